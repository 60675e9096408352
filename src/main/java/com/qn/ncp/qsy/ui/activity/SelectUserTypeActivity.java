/*
 * Lets the user choose an account type on a start screen. Two buttons store a numeric type in
 * `Storage` and replace this screen with `MainActivity`. The third button only shows a "coming
 * soon" toast.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Storage;

public class SelectUserTypeActivity extends com.qn.ncp.qsy.ui.activity.BaseActivity {

    @ViewInject(R.id.btnsh)
    Button mSh;

    @ViewInject(R.id.btnjxs)
    Button mJxs;
    @ViewInject(R.id.btnsinglemch)
    Button mBtnSingleMch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_user_type);
        ViewUtils.inject(this);
        // This button changes no stored state, and the screen stays open.
        mBtnSingleMch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能准备中，敬请期待．．．");
            }
        });

        mSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored type must be written before `MainActivity` starts, so the main screen
                // can read it. `finish` removes this chooser from the back stack.
                Storage.getHandle().setusertype(4);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

        mJxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the other button, storing type 3 instead of 4.
                Storage.getHandle().setusertype(3);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
    }
}
