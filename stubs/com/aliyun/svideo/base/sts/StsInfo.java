// Stand-in for Aliyun's StsInfo: the server's STS answer, filled by fastjson into its public fields.
package com.aliyun.svideo.base.sts;

public class StsInfo {

    public String SecurityToken;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String Region;
}
