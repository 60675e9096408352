/*
 * Starts the app once and can log in again unaided: onCreate publishes the instance and starts
 * Fresco, the location helper and the WeChat API. autologin reads the saved account from Storage,
 * calls Logic.login, writes the outcome back to Storage and then tells OnLoginSuccess. Storage's
 * logining flag is set before the request and cleared when the reply arrives.
 */
package com.qn.ncp.qsy.bll;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.utils.LoginEventHandler;
import com.qn.ncp.qsy.utils.MyLocation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: starts images, location and WeChat, and logs in again with the stored account.
 */
public class AppContext extends Application {
    /**
     * Set in onCreate and null before that, so callers of getHandle must allow for null.
     */
    private static AppContext instance = null;
    public static IWXAPI wxapi = null;
    /** Receives every login result: 1000 success, 1001 failure, with the text to show. */
    public LoginEventHandler OnLoginSuccess = null;

    public static AppContext getHandle() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so code run during start-up finds the instance instead of
        // seeing null.
        instance = this;
        super.onCreate();
        Fresco.initialize(this);
        MyLocation.getHandle().init(this);
        wxapi = WXAPIFactory.createWXAPI(this, AppConfig.WXAPP_ID, true);
        wxapi.registerApp(AppConfig.WXAPP_ID);
    }

    /** Logs in with the stored account, if any; the result goes to OnLoginSuccess. */
    public void autologin() {
        final Storage st = Storage.getHandle();
        final LoginType lt = st.getStoreLoginType();
        // WeChat accounts use the stored unionid as the user name; every other type uses the
        // stored user code.
        String user = lt == LoginType.WeiXin ? st.getStoragedUnionid() : st.getStoredUserCode();
        String pass = st.getStoredPassword();
        // Without both values no request is made and OnLoginSuccess is never called.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
            return;
        }
        st.setLogining(true);
        Logic.getHandle().login(user, pass, lt, 0, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Cleared first so the flag drops on success and failure alike.
                st.setLogining(false);
                String msg = "登陆成功";
                if (code == 1000) {
                    st.setLoginUser((LoginResult) obj);
                    st.setHasLogin(true);
                    st.setLoginType(lt);
                    JPushInterface.setAlias(AppContext.this, 1, st.getLoginUser().getLoginname());
                } else {
                    st.setLoginUser(null);
                    st.setHasLogin(false);
                    // Uses the server text when the reply parsed as LoginResult, else
                    // String.valueOf, which gives "null" for a null reply.
                    msg = obj instanceof LoginResult ? ((LoginResult) obj).getResultinfo() : String.valueOf(obj);
                }
                if (OnLoginSuccess != null) {
                    // Any code other than 1000 reaches the handler as 1001.
                    OnLoginSuccess.onRequestResult(code == 1000 ? 1000 : 1001, msg);
                }
            }
        });
    }
}
