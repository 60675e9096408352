/*
 * Registers a merchant by phone and SMS code with a six-character password, or signs in through
 * WeChat authorization. The code button validates the number, requests an SMS, keeps the code
 * returned by the server in yzm and starts a countdown. The register button checks the typed code
 * against yzm and the password length, then calls login with LoginType.Phone for the stored phone.
 * The WeChat button sends an authorization request and sets startWxLogin. On return, onResume
 * reads the outcome from Storage and, on success, logs in with the WeChat open id. A successful
 * login stores the user, sets the push alias, returns result 1000, closes the screen and notifies
 * AppContext.OnLoginSuccess if a handler is set.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.bll.request.model.SMSResult;
import com.qn.ncp.qsy.utils.CountDownUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class RegisterUserActivity extends BaseActivity {

    @ViewInject(R.id.login_phone)
    private EditText mLoginPhone;
    @ViewInject(R.id.txyzmtitle)
    private TextView mYzmTitle;
    @ViewInject(R.id.txyzhint)
    private EditText mYzmHint;
    @ViewInject(R.id.txmmhint)
    private EditText mMM;
    @ViewInject(R.id.txyzmbtn)
    private TextView mBtnYzm;
    @ViewInject(R.id.btnlogin)
    private Button mBtnLogin;
    @ViewInject(R.id.txlogintype)
    private TextView mLoginType;
    @ViewInject(R.id.wxlogin)
    private TextView mWxLogin;

    /**
     * Code from the last successful SMS response. It stays empty until then, which makes the
     * register check fail.
     */
    private String yzm = "";
    private String phone = "";
    private String mm = "";
    /**
     * Set only when the WeChat request was sent, so onResume handles the authorization outcome
     * once, on the next resume.
     */
    private boolean startWxLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_register_user);
        ViewUtils.inject(this);
        initheaderbar("商户注册", "", null);
        // Account is the default login type while this screen is open. onResume also restores it
        // after a WeChat attempt.
        Storage.getHandle().setLoginType(LoginType.Account);
        initview();
    }

    /**
     * Sends the credentials with type lt and the literal 1. The callback records the outcome in
     * Storage.
     */
    void login(String acc, final String pwd, final LoginType lt) {
        showWaiting(getString(R.string.plswaiting));
        Logic.getHandle().login(acc, pwd, lt, 1,new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                // Login treats only code 1000 as success, unlike the SMS request, which uses 100.
                if (code == 1000) {
                    LoginResult result = (LoginResult) obj;
                    Storage.getHandle().setLoginUser((LoginResult) obj);
                    Storage.getHandle().setHasLogin(true);
                    Storage.getHandle().setLoginType(lt);
                    // Uses the stored login name as the JPush alias, with sequence 1, so pushes
                    // can target this account.
                    JPushInterface.setAlias(getApplicationContext(), 1, Storage.getHandle().getLoginUser().getLoginname());
                    String toaststr = "登陆成功";
                    int res = 1000;
                    // Reports 1000 to a caller that started this screen for a result. finish()
                    // only schedules closing, so the OnLoginSuccess handler below still runs.
                    setResult(res);
                    finish();
                    if (AppContext.getHandle().OnLoginSuccess != null) {
                        AppContext.getHandle().OnLoginSuccess.onRequestResult(res, toaststr);
                    }
                } else {
                    // A failed login clears the stored user and the login flag but still records
                    // the attempted type.
                    Storage.getHandle().setLoginUser(null);
                    Storage.getHandle().setHasLogin(false);
                    Storage.getHandle().setLoginType(lt);
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    } else {
                        // Any failure result that is not a String is cast to LoginResult to read
                        // its message.
                        LoginResult res = (LoginResult) obj;
                        showToast(res.getResultinfo());
                    }
                }
            }
        });
    }

    void initview() {
        // The shared login layout is switched to SMS mode: the code button is shown and the field
        // takes numeric input.
        mBtnYzm.setVisibility(View.VISIBLE);
        mYzmTitle.setText("验证码");
        mYzmHint.setHint("请输入验证码");
        mYzmHint.setInputType(InputType.TYPE_CLASS_NUMBER);
        mWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no WeChat API or no WeChat installed, the flag is cleared so onResume does
                // nothing.
                if (AppContext.getHandle().wxapi == null
                        || !AppContext.getHandle().wxapi.isWXAppInstalled()) {
                    startWxLogin = false;
                    showToast("未安装微信!");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The flag is set only when sendReq reports the request as sent.
                boolean re = AppContext.getHandle().wxapi.sendReq(req);
                if (true == re) {
                    startWxLogin = true;
                    showToast("跳转微信登录");
                }
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String y = mYzmHint.getText().toString();

                // Same check as for a phone change: the code must have arrived and match after
                // trimming.
                if (StringUtils.isEmpty(yzm.trim()) || !(y.trim().equals(yzm.trim()))) {
                    showToast("验证码不正确");
                    return;
                } else {
                    // The password must be exactly 6 characters. For example, "12345" and
                    // "1234567" are rejected and "123456" passes. The characters themselves are
                    // not checked.
                    y = mMM.getText().toString();
                    if (StringUtils.isEmpty(y)) {
                        showToast("请输入6位密码");
                        return;
                    }
                    if (y.length() != 6) {
                        showToast("请输入6位密码");
                        return;
                    }
                    // phone holds the number typed at the last tap of the code button, not the
                    // field's current text.
                    login(phone, y, LoginType.Phone);
                }
            }
        });
        mBtnYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before validation, so an invalid number still overwrites phone.
                phone = mLoginPhone.getText().toString();
                if (!StringUtils.isPhone(phone)) {
                    showToast("电话号码不合法");
                    return;
                } else {
                    showWaiting(getString(R.string.plswaiting));
                    Logic.getHandle().sendsms(phone, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100) {
                                showToast("发送成功");
                                new CountDownUtil(mBtnYzm)
                                        .setCountDownMillis(60000)
                                        .setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .start();
                                SMSResult r = (SMSResult) obj;
                                yzm = r.getVerifycode();
                            } else {
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                }
                                if (obj instanceof BaseResult) {
                                    showToast(((BaseResult) obj).getResultinfo());
                                }
                            }
                        }
                    });

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startWxLogin) {
            // Cleared first so later resumes do not repeat the attempt.
            startWxLogin = false;
            Storage.getHandle().setLoginType(LoginType.Account);
            // On failure the stored error is shown only when there is one, and the type stays
            // Account.
            if (!Storage.getHandle().provsucc) {
                if (!StringUtils.isEmpty(Storage.getHandle().proverrorinfo)) {
                    showToast(Storage.getHandle().proverrorinfo);
                }
            } else {
                // The success flag and error are reset so the next WeChat attempt starts clean.
                Storage.getHandle().provsucc = false;
                Storage.getHandle().proverrorinfo = "";
                showToast("已授权,正在登录..");

                showWaiting(getString(R.string.plswaiting));
                Storage.getHandle().setLoginType(LoginType.WeiXin);
                // Saves the open id as the user code, "1" as the password and WeiXin as the login
                // type, then logs in with the same values.
                Storage.getHandle().setStoredUserCode(Storage.getHandle().wxOpenId);
                Storage.getHandle().setStoredPassword("1");
                Storage.getHandle().setStoreLoginType(Storage.getHandle().getLoginType());

                login(Storage.getHandle().wxOpenId, "1", LoginType.WeiXin);
            }
        }
    }

}
