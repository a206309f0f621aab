// Stand-in for WindMill's custom interstitial adapter base.
package com.windmill.sdk.custom;

public abstract class WMCustomInterstitialAdapter extends WMCustomVideoAdapter {
}
