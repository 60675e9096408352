/*
 * Splash screen that waits 700 ms and then asks for runtime permissions through the inherited
 * initPermission. Once the permission result arrives, it waits 1300 ms more, sets the user type to
 * 4, clears the first-start flag, opens MainActivity and finishes. The move to MainActivity
 * happens only from onRequestPermissionsResult, and it does not look at which permissions were
 * granted.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.utils.SharedUtils;

public class WellcomeActivity extends BaseActivity {

    int reqtimes = 0;

    /**
     * 6.0权限处理结果回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Grant results are not checked here; startup continues the same way whether permissions
        // were granted or denied.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Storage.getHandle().setusertype(4);
                SharedUtils.putIsFirstStart(getBaseContext(), false);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                WellcomeActivity.this.finish();
                return false;
            }
        }).sendEmptyMessageDelayed(0, 1300);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setwinddowbar();
        setContentView(R.layout.activity_wellcome);

        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                //6.0权限申请
                initPermission();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 700);
    }
}
