// Stand-in for the XLX voice SDK's VoiceConfig and its builder.
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {

    public String appId;
    public String appSecret;
    public boolean debug;

    public static class Builder {

        private final VoiceConfig config = new VoiceConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public VoiceConfig build() {
            return config;
        }
    }
}
