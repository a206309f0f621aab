// Stand-in for the Kuaishou ad SDK's entry point: init takes the config; there is no SDK behind it.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    public static void init(Context context, SdkConfig sdkConfig) {
    }
}
