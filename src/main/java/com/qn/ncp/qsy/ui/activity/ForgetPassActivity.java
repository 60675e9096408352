/*
 * Starts a password reset by phone. The code button checks the typed number and calls
 * Logic.resetpsssword with it, and the verify code from the returned SMSResult is kept in yzm.
 * showWaiting covers the request, and on success a 60-second countdown runs on the same button.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.request.model.SMSResult;
import com.qn.ncp.qsy.utils.CountDownUtil;

public class ForgetPassActivity extends BaseActivity {

    @ViewInject(R.id.login_phone)
    private EditText mLoginPhone;

    @ViewInject(R.id.txmmhint)
    private EditText mMM;

    @ViewInject(R.id.txyzhint)
    private EditText mYzmHint;

    @ViewInject(R.id.wxlogin)
    private TextView mWxLogin;

    @ViewInject(R.id.txyzmtitle)
    private TextView mYzmTitle;

    @ViewInject(R.id.txyzmbtn)
    private TextView mBtnYzm;

    @ViewInject(R.id.txlogintype)
    private TextView mLoginType;

    @ViewInject(R.id.btnlogin)
    private Button mBtnLogin;

    private boolean startWxLogin = false;

    /**
     * yzm takes the code from a successful request; phone holds the number last submitted from the
     * button.
     */
    private String yzm = "";
    private String phone = "";
    private String mm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_forget_pass);
        ViewUtils.inject(this);
        initheaderbar("重置用户密码", "", null);
        initview();
    }

    void initview() {

        mBtnYzm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The number is not trimmed, so any spaces reach StringUtils.isPhone as typed.
                phone = mLoginPhone.getText().toString();
                if (!StringUtils.isPhone(phone)) {
                    showToast("电话号码不合法");
                } else {
                    showWaiting(getString(R.string.plswaiting));
                    Logic.getHandle().resetpsssword(phone, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int resultCode, Object resultValue) {
                            // The waiting indicator is hidden first, on success and failure alike.
                            hideWaiting();
                            if (resultCode == 100) {
                                showToast("发送成功");
                                // One-minute countdown on the send button before another code can be requested
                                new CountDownUtil(mBtnYzm).setCountDownMillis(60000)
                                        .setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray)
                                        .setOnClickListener(new View.OnClickListener() {
                                            // The listener handed to CountDownUtil does nothing
                                            // when clicked.
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).start();
                                // A 100 result is expected to carry an SMSResult; any other type
                                // fails this cast with ClassCastException, and a new code
                                // overwrites the earlier one in yzm.
                                SMSResult r = (SMSResult) resultValue;
                                yzm = r.getVerifycode();
                            } else {
                                // String is final, so at most one of these checks matches; other
                                // result types show nothing.
                                if (resultValue instanceof String) {
                                    showToast(resultValue.toString());
                                }
                                if (resultValue instanceof BaseResult) {
                                    showToast(((BaseResult) resultValue).getResultinfo());
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
