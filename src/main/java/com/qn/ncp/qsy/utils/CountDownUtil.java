package com.qn.ncp.qsy.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * Count-down on a send-code button: while counting it shows the seconds left, is disabled and takes the
 * counting colour; at the end it gets its text, colour and clickability back, and its own send handler sends again.
 */
public class CountDownUtil {
    private final TextView btn;
    private long millis = 60000;
    private int enabledColor = android.R.color.holo_blue_light;
    private int countingColor = android.R.color.darker_gray;

    public CountDownUtil(TextView btn) {
        this.btn = btn;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.millis = millis;
        return this;
    }

    public CountDownUtil setCountDownColor(int enabledColorRes, int countingColorRes) {
        enabledColor = enabledColorRes;
        countingColor = countingColorRes;
        return this;
    }

    /** The callers' handler for taps while counting: the button is disabled then, so no tap reaches it. */
    public CountDownUtil setOnClickListener(View.OnClickListener l) {
        return this;
    }

    public void start() {
        final CharSequence text = btn.getText();
        btn.setEnabled(false);
        btn.setBackgroundColor(ContextCompat.getColor(btn.getContext(), countingColor));
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                btn.setText((left + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btn.setText(text);
                btn.setEnabled(true);
                btn.setBackgroundColor(ContextCompat.getColor(btn.getContext(), enabledColor));
            }
        }.start();
    }
}
