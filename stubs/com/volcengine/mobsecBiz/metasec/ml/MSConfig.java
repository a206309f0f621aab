// Stand-in for Volcengine MobSec's MSConfig and its builder.
package com.volcengine.mobsecBiz.metasec.ml;

public class MSConfig {

    /** Receives MobSec's data reports. */
    public interface DataObserver {
        void onData(String data);
    }

    public static class Builder {

        public Builder(String appId, String license, int clientType) {
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder addDataObserver(DataObserver observer) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig();
        }
    }
}
