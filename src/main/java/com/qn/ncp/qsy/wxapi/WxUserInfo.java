/*
 * Holds a user-info reply: nickname, sex as an int, city, province, country and avatar url. The
 * class has getters only and sets none of these itself.
 */
package com.qn.ncp.qsy.wxapi;

/**
 * WeChat user-info reply (sns/userinfo).
 */
public class WxUserInfo {
    private String nickname;
    private int sex;
    private String city;
    private String province;
    private String country;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
