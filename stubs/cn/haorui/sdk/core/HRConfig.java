// Stand-in for the Haorui SDK's init config.
package cn.haorui.sdk.core;

public class HRConfig {
    final String appId;
    final String userId;

    private HRConfig(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public static class Builder {
        private String appId;
        private String userId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int type) {
            return this;
        }

        public HRConfig build() {
            return new HRConfig(appId, userId);
        }
    }
}
