/*
 * Lets the user change their phone number after confirming it with an SMS code. The code button
 * checks the typed number, asks the server to send an SMS, stores the code returned in the
 * response in yzm and starts a 60-second countdown on the button. The confirm button accepts only
 * when the typed code matches yzm. It then reports phone to the onEditFinished handler and closes
 * the screen. The code button sets phone each time it is tapped, so the reported number is the one
 * typed at the last tap.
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

public class PhoneActivity extends BaseActivity {

    @ViewInject(R.id.login_phone)
    private EditText mLoginPhone;
    @ViewInject(R.id.txyzhint)
    private EditText mYzmHint;
    @ViewInject(R.id.txyzmbtn)
    private TextView mBtnYzm;
    @ViewInject(R.id.btnlogin)
    private Button mBtnLogin;

    /**
     * Code from the last successful SMS response. It stays empty until one arrives, and while
     * empty the confirm check always fails.
     */
    private String yzm = "";
    /**
     * Read from the input field at each tap of the code button, before the number is validated.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_phone);
        // Runs after setContentView so that the @ViewInject fields can be bound to views in the
        // inflated layout.
        ViewUtils.inject(this);
        initheaderbar("修改手机号码","",null);
        initview();
    }

    void initview() {
        mBtnYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = mLoginPhone.getText().toString();
                if (!StringUtils.isPhone(phone)) {
                    showToast("电话号码不合法");
                    return;
                } else {
                    showWaiting(getString(R.string.plswaiting));
                    // The waiting dialog shown above is hidden first thing in this callback,
                    // whatever the result.
                    Logic.getHandle().sendsms(phone, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            // For sendsms, code 100 means the SMS was sent, and obj is then an
                            // SMSResult that carries the code.
                            if (code == 100) {
                                showToast("发送成功");
                                // Starts a 60000 ms (60 s) countdown on the code button, using the
                                // two colors given here.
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
                                // On failure obj may be a plain message or a BaseResult, and
                                // either one is shown as a toast.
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
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String y = mYzmHint.getText().toString();

                // Rejects the input when no code has arrived yet or when the trimmed texts differ.
                // For example, yzm "4821" and input " 4821 " pass, while input "4812" fails.
                if (yzm.trim().length() == 0 || !(y.trim().equals(yzm.trim()))) {
                    showToast("验证码不正确");
                    return;
                } else {
                    // Result 0 is passed with the current phone value and an empty message.
                    // finish() then returns to the calling screen.
                    onEditFinished.onEditResult(0,phone,"");
                    finish();
                }
            }
        });
    }
}
