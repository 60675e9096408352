/*
 * Shows the payment result layout. On every resume while onConfirmBuyFinish is set, it reports
 * PaySuccess with a fixed success message and a null third argument.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.PayStatus;

public class PayResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent it=getIntent();
        Bundle bd=it.getExtras();
        bd.keySet();

        getIntent().getStringExtra("from_bankabc_param");

        // The handler is not cleared here, so each resume reports success again.
        if (onConfirmBuyFinish!=null)
            onConfirmBuyFinish.onAddtResult(PayStatus.PaySuccess,"支付成功",null);
    }
}
