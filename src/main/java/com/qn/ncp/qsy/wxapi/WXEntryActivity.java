/*
 * Receives WeChat SDK callbacks for login and sharing, records the outcome in the shared Storage,
 * and then closes. onCreate passes the launching intent to the SDK, which calls onReq or onResp. A
 * successful share sets sharesucc. A successful login trades the code for an access token, then
 * fetches the user profile; both requests are asynchronous. Each onResp branch ends with finish(),
 * in the login case from the last request's callback. provsucc and proverrorinfo describe the
 * result.
 */
package com.qn.ncp.qsy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qn.lib.net.api.utils.HttpUtil;
import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppConfig;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Storage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxentry);
        super.onCreate(savedInstanceState);
        // The returned value is discarded; this call comes before the static wxapi is read.
        AppContext.getHandle();
        // The SDK reads the intent and dispatches it to onReq or onResp on this activity.
        AppContext.wxapi.handleIntent(getIntent(), this);
    }

    private void getUserInfo(String access_token, String openid) {

        String test_weixin_url = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
        new HttpUtil();
        // Token and openid are inserted as raw text, with no URL encoding.
        test_weixin_url = test_weixin_url.replace("ACCESS_TOKEN", access_token).replace("OPENID", openid);
        // The request is a POST with an empty body. If the reply does not parse into WxUserInfo,
        // it counts as a failure with a generic error message.
        HttpUtil.doPostAsyn(test_weixin_url, "", new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(String requst) {
                WxUserInfo wxu = (WxUserInfo) JsonUtils.fromJSON(requst, WxUserInfo.class);
                if (wxu != null) {
                    Storage.getHandle().nickName = wxu.getNickname();
                    Storage.getHandle().city = wxu.getCity();
                    Storage.getHandle().country = wxu.getCountry();
                    Storage.getHandle().province = wxu.getProvince();
                    Storage.getHandle().sex = wxu.getSex();
                    Storage.getHandle().headImgUrl = wxu.getHeadimgurl();
                    Storage.getHandle().provsucc = true;
                    Storage.getHandle().proverrorinfo = "";
                } else {
                    Storage.getHandle().provsucc = false;
                    Storage.getHandle().proverrorinfo = "获取用户信息错误";
                }
                // Closes the activity whether the profile was stored or not, ending the login
                // flow.
                finish();
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("wx", "start...");
    }

    private void getAccessToken(String code) {
        String test_weixin_url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";

        new HttpUtil();

        test_weixin_url = test_weixin_url.replace("APPID", AppConfig.WXAPP_ID);
        test_weixin_url = test_weixin_url.replace("SECRET", AppConfig.WXAppSecret).replace("CODE", code).replace("authorization_code", "authorization_code");

        HttpUtil.doPostAsyn(test_weixin_url, "", new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(String requst) {
                WxAccessToken tk = (WxAccessToken) JsonUtils.fromJSON(requst, WxAccessToken.class);
                // The access token and openid are both required. unionid is stored even when it is
                // null.
                if (tk != null && tk.getAccess_token() != null && tk.getOpenid() != null) {
                    Storage.getHandle().wxOpenId = tk.getOpenid();
                    Storage.getHandle().wxUnionId = tk.getUnionid();
                    Storage.getHandle().wxAccess_token = tk.getAccess_token();
                    // Token fields are saved first, then the profile request is chained, and that
                    // request finishes the activity.
                    getUserInfo(tk.getAccess_token(), tk.getOpenid());
                } else {
                    Storage.getHandle().provsucc = false;
                    Storage.getHandle().proverrorinfo = "获取用户信息错误";
                    finish();
                }
            }
        });
    }

    @Override
    public void onResp(BaseResp baseResp) {
        getIntent();
        // Auth-denied and user-cancel both record the same refusal message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Storage.getHandle().provsucc = false;
                Storage.getHandle().proverrorinfo = "用户拒绝授权";
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Storage.getHandle().provsucc = false;
                Storage.getHandle().proverrorinfo = "用户拒绝授权";
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Share replies are recognized by their type. Any other successful reply is
                // treated as an auth response, and its code starts the token exchange.
                if (baseResp instanceof SendMessageToWX.Resp) {
                    Storage.getHandle().sharesucc = true;
                    finish();
                } else {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    getAccessToken(code);
                }
                break;
            // Any other error code records a generic cancel message and closes.
            default:
                Storage.getHandle().provsucc = false;
                Storage.getHandle().proverrorinfo = "未知原因取消";
                finish();
                break;
        }
    }
}
