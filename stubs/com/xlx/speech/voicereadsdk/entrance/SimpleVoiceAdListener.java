// Stand-in for the XLX voice SDK's play listener: every callback has an empty default.
package com.xlx.speech.voicereadsdk.entrance;

public class SimpleVoiceAdListener {

    public void onAdClose() {
    }

    public void onAdError(int code) {
    }

    public void onRewardVerify(String tagId, String rewardInfo, String extra) {
    }
}
