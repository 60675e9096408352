// Stand-in for leefeng's promptlibrary PromptDialog (not served by any registry): loading, success/error
// notices and a bottom action sheet, each shown as an android.app.Dialog over the activity.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private Dialog dialog;
    private long animDuration = -1;
    private int backAlpha = -1;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public class Builder {
        public Builder backAlpha(int alpha) {
            backAlpha = alpha;
            return this;
        }
    }

    public Builder getDefaultBuilder() {
        return new Builder();
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String msg) {
        LinearLayout box = box(LinearLayout.HORIZONTAL);
        box.addView(new ProgressBar(activity));
        box.addView(text(msg, Color.BLACK));
        open(box, Gravity.CENTER, false);
    }

    public void showSuccess(String msg) {
        // The result is marked by a text symbol before the message, whereas promptlibrary shows an
        // icon for success and for error.
        notice("\u2714 " + msg);
    }

    public void showError(String msg) {
        notice("\u2716 " + msg);
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        LinearLayout box = box(LinearLayout.VERTICAL);
        box.addView(text(title, Color.GRAY));
        final Dialog[] d = new Dialog[1];
        for (final PromptButton b : buttons) {
            TextView tv = text(b.text, b.textColor);
            tv.setOnClickListener(v -> {
                if (b.listener != null) b.listener.onClick(b);
                d[0].dismiss();
            });
            box.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        d[0] = open(box, Gravity.BOTTOM, cancelable);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void notice(String msg) {
        LinearLayout box = box(LinearLayout.HORIZONTAL);
        box.addView(text(msg, Color.BLACK));
        final Dialog d = open(box, Gravity.CENTER, true);
        box.postDelayed(d::dismiss, 1500);
    }

    private LinearLayout box(int orientation) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(orientation);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        return box;
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(activity);
        int p = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setText(s);
        return tv;
    }

    private Dialog open(View content, int gravity, boolean cancelOnOutside) {
        dismiss();
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCanceledOnTouchOutside(cancelOnOutside);
        Window w = d.getWindow();
        w.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a duration of 0 has an effect here, switching the window animations off. Any other
        // value is ignored, while promptlibrary uses it as the length of its show and hide
        // animation.
        if (animDuration == 0) w.setWindowAnimations(0);
        if (backAlpha >= 0) w.setDimAmount(backAlpha / 255f);
        d.show();
        return dialog = d;
    }
}
