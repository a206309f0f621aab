// Stand-in for Aliyun's StsInfoService: holds the current STS token.
package com.aliyun.svideo.base.sts;

public class StsInfoService {

    private static final StsInfoService INSTANCE = new StsInfoService();

    private StsTokenInfo tokenInfo;

    public static StsInfoService getInstance() {
        return INSTANCE;
    }

    public void setStsTokenInfo(StsTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public StsTokenInfo getStsTokenInfo() {
        return tokenInfo;
    }
}
