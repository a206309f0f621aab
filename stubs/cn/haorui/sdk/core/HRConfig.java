// Stand-in for the Haorui SDK's init config.
package cn.haorui.sdk.core;

public class HRConfig {

    public static class Builder {

        /**
         * This setter ignores its value, unlike the SDK's builder, which keeps it.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int type) {
            return this;
        }

        public HRConfig build() {
            return new HRConfig();
        }
    }
}
