/*
 * Holds the token, openid and unionid of an OAuth token reply; the class has getters only and
 * never sets them itself.
 */
package com.qn.ncp.qsy.wxapi;

/**
 * WeChat OAuth access-token reply (sns/oauth2/access_token).
 */
public class WxAccessToken {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
