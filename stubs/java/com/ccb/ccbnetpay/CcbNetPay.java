// Stand-in for the CCB pay SDK (not served by any registry; bank billing): the CCB app is never present,
// so starting a payment only reports code 1 with that message; nothing is paid.
package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.util.SyncMessageReminder;

public class CcbNetPay {
    private final Activity activity;
    private final SyncMessageReminder.OnSyncMessageReceivedListener listener;

    public CcbNetPay(Activity activity, SyncMessageReminder.OnSyncMessageReceivedListener listener, Object extra) {
        this.activity = activity;
        this.listener = listener;
    }

    public void doStartAppOrH5(String params) {
        activity.runOnUiThread(new SyncMessageReminder(1, "未安装建设银行客户端", listener));
    }
}
