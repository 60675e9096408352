/*
 * Receives the WeChat SDK's callback through AppContext.wxapi. handleIntent dispatches to onResp,
 * which stores the error code in Storage and closes this screen. The waiting screen reads the code
 * from Storage afterwards.
 */
package com.qn.ncp.qsy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Storage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat pay result entry: stores the pay error code (0 paid, -1 failed, -2 cancelled) for the paying screen
 * to read in onResume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK does not handle closes the screen at once.
        if (!AppContext.wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent while this instance is reused.
        setIntent(intent);
        AppContext.wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The shared Storage field is the only handoff of the result to the paying screen.
        Storage.getHandle().wxPayErrorCode = resp.errCode;
        finish();
    }
}
