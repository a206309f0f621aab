// Stand-in for WindMill's custom rewarded-video adapter base.
package com.windmill.sdk.custom;

public abstract class WMCustomRewardAdapter extends WMCustomVideoAdapter {
}
