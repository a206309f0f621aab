// Stand-in for the XLX voice SDK's entrance: gives the ad manager.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

public class SpeechVoiceSdk {

    private static final VoiceAdManager MANAGER = new VoiceAdManager();

    public static void init(Context ctx, VoiceConfig cfg) {
    }

    public static VoiceAdManager getAdManger() {
        return MANAGER;
    }
}
