// Stand-in for a Qiyi ad slot: code id and timeout in ms.
package com.mcto.sspsdk;

public class QyAdSlot {
    final String codeId;
    final int timeout;

    private QyAdSlot(String codeId, int timeout) {
        this.codeId = codeId;
        this.timeout = timeout;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;
        private int timeout = 3000;

        /**
         * Ignores its argument, as splashLogo does; the Qiyi SDK's builder keeps both.
         */
        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder splashLogo(int resId) {
            return this;
        }

        public Builder timeout(int millis) {
            this.timeout = millis;
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(codeId, timeout);
        }
    }
}
