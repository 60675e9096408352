/*
 * Runs an Alipay payment on a background thread and reports the outcome to the most recent
 * listener. pay stores the listener and builds a PayTask on PageManager's current activity. payV2
 * then blocks the worker thread until it returns. The status becomes message 2100 or 2101 with a
 * channel label, and mHandler forwards that message to onPayResult.
 */
package com.qn.ncp.qsy.utils.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.ui.PageManager;

import java.util.Map;

public class PayZfb {
    private static PayZfb instance = null;

    public static PayZfb getHandle() {
        if (instance == null) {
            instance = new PayZfb();
        }
        return instance;
    }

    private PayZfb() {

    }

    /**
     * Overwritten by each pay call, so overlapping payments all report to the last listener.
     */
    public OnHttpRequestListener onPayResult = null;

    public void pay(final String val, OnHttpRequestListener listener) {
        onPayResult = listener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PageManager.GetHandle().currentactivity);
                // payV2 blocks until it returns, which is why it runs off the calling thread.
                Map<String, String> result = alipay.payV2(val, true);
                Log.i("zfbres", result.toString());
                String rescode = result.get("resultStatus").toString();
                Message msg = new Message();

                // Only a resultStatus of "9000" gives 2100; any other status, including an empty
                // one, gives 2101.
                if (rescode.equals("9000")) {
                    msg.what = 2100;

                } else {
                    msg.what = 2101;
                }
                msg.obj = "支付宝";
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The message is sent from the worker thread to this handler, so the listener runs on the
     * thread that created this instance.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg1) {
            switch (msg1.what) {
                case 2100:
                case 2101: {
                    if (onPayResult != null) {
                        onPayResult.onRequestResult(msg1.what, msg1.obj);
                    }
                    break;
                }
            }
        }
    };
}
