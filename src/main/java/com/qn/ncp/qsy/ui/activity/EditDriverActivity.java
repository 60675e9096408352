/*
 * Adds or edits a staff account; the "add" extra (default true) chooses between a blank
 * UserUnitInfo tied to the logged-in user's unit and the one passed as "model". Name and phone are
 * edited on EditTextActivity and PhoneActivity, whose results come back through onEditFinished and
 * are written straight into info. Save builds a MchUserInfo from info and checks name and phone.
 * It then adds an MD5 password digest for a new account or the user id for an edit, and calls
 * Logic.editmchuser with the unit id; after a 100 result it goes back 1500 ms later.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.MD5;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchUserInfo;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.EditEventHandler;

public class EditDriverActivity extends BaseActivity {

    @ViewInject(R.id.txsjname)
    TextView mName;

    @ViewInject(R.id.txlxdh)
    TextView mPhone;

    @ViewInject(R.id.txdlmm)
    EditText mTxPass;

    @ViewInject(R.id.sjname)
    LinearLayout mllname;

    @ViewInject(R.id.llphone)
    LinearLayout mllphone;

    @ViewInject(R.id.btnsave)
    TextView mSave;

    /**
     * Holds the values being edited; the name and phone callbacks write into it, and save reads
     * from it, not from the labels.
     */
    UserUnitInfo info = null;
    /**
     * Stays Add unless the "add" extra is false; it decides whether save sends a password digest
     * or a user id.
     */
    EditType editType = EditType.Add;
    boolean bAdd = false;

    /**
     * Role code sent with every save; being public and static, a value set anywhere applies to
     * every later save from any instance of this screen.
     */
    public static int roleType = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_edit_driver);
        ViewUtils.inject(this);
        initheaderbar("司机", "", null);
        // A missing extra means add mode, so a caller that edits must pass false together with a
        // UserUnitInfo under "model".
        bAdd = getIntent().getBooleanExtra("add", true);
        info = (UserUnitInfo) getIntent().getSerializableExtra("model");
        String tittle = "编辑员工信息";
        if (bAdd) {
            // In add mode the passed model is replaced: id 0, empty text fields, and the login
            // user's unit id as company.
            info = new UserUnitInfo();
            tittle = "添加";
            info.setId(0);
            info.set_username("");
            info.set_phone("");
            info.set_loginname("");
            info.set_pass("");
            info.set_compid(Storage.getHandle().getLoginUser().getUnitid());
        } else {
            editType = EditType.Modify;
            // In edit mode the password field is read-only and no password is sent.
            mTxPass.setEnabled(false);
        }

        initheaderbar(tittle, "", null);

        mName.setText(info.get_username());
        mPhone.setText(info.get_phone());
        mTxPass.setText(info.get_pass());

        initview();
    }

    void initview() {

        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                MchUserInfo data = new MchUserInfo();
                // Both modes set the id from get_userid, and an empty beizhu is sent every time.
                data.setId(info.get_userid());
                data.setBeizhu("");
                // Checks run in order and stop at the first failure, showing one toast.
                if (StringUtils.isEmpty(info.get_username())) {
                    showToast("请输入姓名");
                } else if (!StringUtils.isPhone(info.get_phone())) {
                    showToast("请输入合法电话号码");
                } else {
                    data.setPhone(info.get_phone());
                    data.setRolecode(roleType);
                    if (editType == EditType.Add) {
                        // New accounts need a 6-character password, sent as an MD5 digest
                        if (StringUtils.isEmpty(mTxPass.getText().toString()) || mTxPass.getText().toString().length() != 6) {
                            showToast("请输入6位密码");
                            return;
                        }
                        // Example: "123456" passes the length check and only its digest is stored
                        // in data; "12345" shows the toast and returns before any request is made.
                        String pass = MD5.getMessageDigest(mTxPass.getText().toString().getBytes());
                        data.setPass(pass);
                    } else {
                        // An edit identifies the account by user id and sends no password.
                        data.setUserid(info.get_userid());
                    }
                    data.setUsername(info.get_username());
                    // The unit id is taken from the login user at save time, not from info.
                    Logic.getHandle().editmchuser(editType, Storage.getHandle().getLoginUser().getUnitid(), data, new OnHttpRequestListener() {

                        @Override
                        public void onRequestResult(int resultCode, Object resultValue) {
                            // Only code 100 is success; no result is reported to a caller, the
                            // screen just goes back after the toast.
                            if (resultCode == 100) {
                                showToast("保存成功");
                                Handler h = new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message arg0) {
                                        onBackPressed();
                                        return false;
                                    }
                                });
                                h.sendEmptyMessageDelayed(0, 1500);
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
        mllname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "修改员工姓名");
                intent.putExtra("value", info.get_username());
                intent.putExtra("tips", "填写修改后的员工姓名");
                // Installed just before launch and cleared after its first result; the new name
                // goes into info, which save reads.
                onEditFinished = new EditEventHandler() {

                    @Override
                    public void onEditResult(int resultCode, String newVal, String errmsg) {
                        info.set_username(newVal);
                        mName.setText(newVal);
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);

            }
        });

        mllphone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // PhoneActivity gets no extras, so it does not see the current phone; the text it
                // returns replaces info's phone and is only checked by isPhone at save.
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), PhoneActivity.class);
                onEditFinished = new EditEventHandler() {

                    @Override
                    public void onEditResult(int resultCode, String newVal, String errmsg) {
                        info.set_phone(newVal);
                        mPhone.setText(newVal);
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
    }
}
