/*
 * Shows a customer passed in the "model" extra and lets the user change its name, phone and
 * address, then save them through Logic.editmchcustomer. Name and phone are edited on
 * EditTextActivity. Before that screen starts, a handler is put into onEditFinished that copies
 * the returned text into uname or uphone and into the label. The address is read from its EditText
 * only at save time. After a 100 result the new values are copied into info, passed to
 * onEditListItemFinish 1500 ms later, and the screen goes back; two other rows open
 * CustomerYJActivity and CustomerRollActivity for the same customer id.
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
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.CustomerInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.EditEventHandler;

public class EditCustomerActivity extends BaseActivity {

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

    @ViewInject(R.id.llroll)
    LinearLayout mllroll;

    @ViewInject(R.id.llyajin)
    LinearLayout mllyajin;

    /**
     * Set once in onCreate from the "model" extra and read there at once, so the starting Intent
     * must carry a CustomerInfo under that key.
     */
    CustomerInfo info = null;

    /**
     * Working copies seeded from info in onCreate, so a field the user never touches is sent back
     * unchanged; info itself changes only after a successful save.
     */
    String uname = "", uphone = "", uaddr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_edit_customer);
        ViewUtils.inject(this);
        initheaderbar("客户信息", "", null);
        info = (CustomerInfo) getIntent().getSerializableExtra("model");
        String tittle = "客户信息";

        uaddr = info.getAddr();
        uname = info.getUsername();
        uphone = info.getPhone();

        initheaderbar(tittle, "", null);

        mName.setText(info.getUsername());
        mPhone.setText(info.getPhone());
        // The address is shown in the EditText named mTxPass, and save reads it back from there
        // rather than from uaddr's initial value.
        mTxPass.setText(info.getAddr());

        initview();
    }

    void initview() {
        mllyajin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Both viewer screens receive only a title and the customer id under "userid".
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), CustomerYJActivity.class);
                intent.putExtra("title", "查看客户押金");
                intent.putExtra("userid", info.getId());
                PageManager.GetHandle().starActivity(intent);
            }
        });

        mllroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), CustomerRollActivity.class);
                intent.putExtra("title", "查看客户卡券");
                intent.putExtra("userid", info.getId());
                PageManager.GetHandle().starActivity(intent);
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The address is taken from the EditText at save time, while name and phone come
                // from uname and uphone as set by the edit callbacks.
                uaddr = mTxPass.getText().toString().trim();

                // Only the name is required; an empty phone or address is still sent.
                if (StringUtils.isEmpty(uname)) {
                    showToast("请输入姓名");
                } else {
                    // Sends the customer id and enterprise id from info with the three working
                    // values; the outcome arrives in onRequestResult.
                    Logic.getHandle().editmchcustomer(info.getId(), info.getEnterpriseid(), uname, uphone, uaddr, new OnHttpRequestListener() {

                        @Override
                        public void onRequestResult(int resultCode, Object resultValue) {
                            // Only result code 100 counts as success; info is changed only in this
                            // branch, so a failed save leaves it as received.
                            if (resultCode == 100) {
                                info.setUsername(uname);
                                info.setPhone(uphone);
                                info.setAddr(uaddr);
                                showToast("保存成功");
                                // Report the change and go back after the toast has been visible for a moment
                                Handler h = new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message arg0) {
                                        // Hands the updated info back with code 0 and an empty
                                        // message before leaving the screen.
                                        onEditListItemFinish.onListEditResult(0, info, "");
                                        onBackPressed();
                                        return false;
                                    }
                                });
                                h.sendEmptyMessageDelayed(0, 1500);
                            } else {
                                // String is final, so at most one of these two checks matches; a
                                // value of any other type shows no message.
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
                intent.putExtra("title", "修改客户姓名");
                intent.putExtra("value", info.getUsername());
                intent.putExtra("tips", "填写修改后的客户姓名");
                // The callback is installed just before the editor starts and clears itself after
                // one result, so the next row click starts with a fresh handler.
                onEditFinished = new EditEventHandler() {

                    @Override
                    public void onEditResult(int resultCode, String newVal, String errmsg) {

                        // resultCode and errmsg are ignored; the new name lives only in uname and
                        // the label until save sends it.
                        uname = newVal;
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
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "修改客户电话");
                intent.putExtra("value", info.getPhone());
                // Asks the editor for a numeric keyboard; the returned phone is stored as given,
                // with no check on this screen.
                intent.putExtra("inputtype", InputTextType.Number_phone.getValue());
                intent.putExtra("tips", "填写修改后的客户电话");
                onEditFinished = new EditEventHandler() {

                    @Override
                    public void onEditResult(int resultCode, String newVal, String errmsg) {
                        uphone = newVal;
                        mPhone.setText(newVal);
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
    }
}
