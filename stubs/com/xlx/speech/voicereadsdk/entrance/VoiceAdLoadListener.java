// Stand-in for the XLX voice SDK's load listener.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {

    void onAdLoadSuccess(String adId);

    void onAdLoadError(int code, String message);
}
