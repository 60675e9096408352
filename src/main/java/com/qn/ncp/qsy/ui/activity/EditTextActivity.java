/*
 * Generic one-field editor: the caller passes title, starting value, hint text and an input type
 * code as extras. The saved text goes back through onEditFinished, and then the screen closes. The
 * type code picks the keyboard or key filter, and Normal_Number also turns on a number check at
 * save time.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.utils.BllUtils;

public class EditTextActivity extends BaseActivity {

    @ViewInject(R.id.txcontent)
    EditText mTextValue;

    @ViewInject(R.id.txtips)
    TextView mTips;

    /**
     * Stays Normal_text unless the type code is Normal_Number, which is the only branch below that
     * assigns it.
     */
    InputTextType inputType = InputTextType.Normal_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_edit_text);
        ViewUtils.inject(this);
        String title = getIntent().getStringExtra("title");
        String val = getIntent().getStringExtra("value");
        String tips = getIntent().getStringExtra("tips");
        // A missing "inputtype" extra falls back to Normal_text, which leaves the layout's default
        // keyboard in place.
        int tp = getIntent().getIntExtra("inputtype", InputTextType.Normal_text.getValue());
        if (tp != InputTextType.Normal_text.getValue()) {
            if (tp == InputTextType.Number_money.getValue()) {
                // Money allows digits with a decimal point; the phone branch below allows plain
                // digits only.
                mTextValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tp == InputTextType.Number_phone.getValue()) {
                mTextValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (tp == InputTextType.Normal_Number.getValue()) {
                inputType = InputTextType.Normal_Number;
            }else if (tp == InputTextType.Password.getValue()) {
                // Password input limited to ASCII letters and digits
                mTextValue.setKeyListener(new DigitsKeyListener() {

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        // Upper- and lower-case letters and digits are the only characters
                        // accepted; spaces and symbols are dropped as they are typed.
                        char[] ac = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
                        return ac;
                    }
                });
            }
        }
        mTextValue.setText(val);
        mTips.setText(tips);

        initheaderbar(title, "保存", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The trimmed text is both validated and returned, so surrounding spaces never
                // reach the caller.
                String str = mTextValue.getText().toString().trim();
                if (inputType == InputTextType.Number_phone && !BllUtils.isMobileNo(str)) {
                    showToast("请输入正确的手机号码");
                } else if (inputType == InputTextType.Normal_Number && !BllUtils.isNumber(str)) {
                    showToast("请输入合法数字");
                } else {
                    // With no handler set, the text is dropped but the screen still closes; the
                    // result code is always 0 with an empty message.
                    if (onEditFinished != null) {
                        onEditFinished.onEditResult(0, str, "");
                    }
                    finish();
                }
            }
        });
    }
}
