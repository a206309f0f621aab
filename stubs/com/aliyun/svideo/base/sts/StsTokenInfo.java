// Stand-in for Aliyun's StsTokenInfo: the STS credentials.
package com.aliyun.svideo.base.sts;

public class StsTokenInfo {

    private String securityToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String region;

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
