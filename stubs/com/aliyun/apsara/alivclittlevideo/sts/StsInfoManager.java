// Stand-in for Aliyun's StsInfoManager: asks its OnStsRequest when a token is wanted and keeps the one it is given.
package com.aliyun.apsara.alivclittlevideo.sts;

import com.aliyun.svideo.base.sts.StsTokenInfo;

public class StsInfoManager {

    public interface OnStsRequest {
        void onResult(OnStsResultListener listener);
    }

    private static final StsInfoManager INSTANCE = new StsInfoManager();

    private OnStsRequest request;
    private StsTokenInfo tokenInfo;

    public static StsInfoManager getInstance() {
        return INSTANCE;
    }

    public void init(OnStsRequest request) {
        this.request = request;
    }

    /** Wants a fresh token: asks the registered request, which answers through the listener. */
    public void refreshStsToken(OnStsResultListener listener) {
        if (request == null) {
            listener.onFail();
        } else {
            request.onResult(listener);
        }
    }

    public void setStsTokenInfo(StsTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public StsTokenInfo getStsTokenInfo() {
        return tokenInfo;
    }
}
