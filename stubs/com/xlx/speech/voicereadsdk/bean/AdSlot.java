// Stand-in for the XLX voice SDK's AdSlot and its builder.
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {

    private String resourceId;
    private String userId;

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setResourceId(String resourceId) {
            slot.resourceId = resourceId;
            return this;
        }

        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * This stub drops nickname and media extra, which the real builder stores.
         */
        public Builder setNickname(String nickname) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
