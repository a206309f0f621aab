// Stand-in for the XLX voice SDK's VoiceConfig and its builder.
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig();
        }
    }
}
