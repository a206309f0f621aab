// Stand-in for Volcengine MobSec's MSConfig and its builder.
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.List;

public class MSConfig {

    /** Receives MobSec's data reports. */
    public interface DataObserver {
        void onData(String data);
    }

    final String appId;
    final String license;
    final int clientType;
    String channel;
    final List<DataObserver> observers = new ArrayList<>();

    private MSConfig(String appId, String license, int clientType) {
        this.appId = appId;
        this.license = license;
        this.clientType = clientType;
    }

    public static class Builder {

        private final MSConfig config;

        public Builder(String appId, String license, int clientType) {
            config = new MSConfig(appId, license, clientType);
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder addDataObserver(DataObserver observer) {
            config.observers.add(observer);
            return this;
        }

        public MSConfig build() {
            return config;
        }
    }
}
