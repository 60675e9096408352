/*
 * Shows the activity_update_mch layout and adds no behaviour of its own.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;

import com.qn.ncp.qsy.R;

public class MyWxMchUpdateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mch);
    }
}
