// Stand-in for Aliyun's STS result listener.
package com.aliyun.apsara.alivclittlevideo.sts;

import com.aliyun.svideo.base.sts.StsTokenInfo;

public interface OnStsResultListener {

    void onSuccess(StsTokenInfo tokenInfo);

    void onFail();
}
