/*
 * Gives fragment subclasses shared UI helpers: short toasts, PromptDialog action sheets, success
 * and error popups, a loading indicator, and a header bar read from the hosting activity. The
 * dialog references and the event-handler fields are static, so every instance of every subclass
 * shares one copy of each. showWaiting, showConfrmSheet2 and hideWaiting all go through the single
 * promptDialog, and the first two dismiss whatever it held before creating a new one.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.itf.QRScanResultEventHandler;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.EditDataEventHandler;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.ListEditEventHandler;
import com.qn.ncp.qsy.utils.MchUpSaleProductEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import me.leefeng.promptlibrary.OnAdClickListener;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

public class BaseFragment extends Fragment {

    /**
     * Static, so one value is shared by all fragment instances and outlives any single fragment;
     * this class only declares these handlers and never assigns or calls them.
     */
    protected static EditEventHandler onEditFinished = null;
    protected static SelectEventHandler onSelectFinished = null;
    public static ListEditEventHandler onEditListItemFinish = null;
    public static QRScanResultEventHandler onScanResult = null;
    public static AddDataEventHandler onAddDataFinished = null;
    public static EditDataEventHandler onEditDataFinished = null;


    /**
     * Shared by the loading indicator and the two-button sheet, so hiding the loader also closes
     * an open sheet and the reverse.
     */
    static PromptDialog promptDialog = null;
    static PromptDialog configDialog = null;
    static PromptDialog succDialog = null;
    static PromptDialog errDialog = null;


    /**
     * Uses the application context from AppContext rather than getActivity().
     */
    public void showToast(String title) {
        Toast.makeText(AppContext.getHandle().getApplicationContext(), title, Toast.LENGTH_SHORT).show();
    }

    public static MchUpSaleProductEventHandler onUpDownProduct = null;

    public Fragment instance = null;

    /**
     * 显示对话框
     *
     * @param title
     */
    protected void showConfrmSheet(String title, PromptButton btn) {
        // Unlike promptDialog, the previous configDialog is replaced without being dismissed
        // first.
        configDialog = new PromptDialog(getActivity());
        // The cancel button has no listener, so tapping it only closes the sheet.
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        configDialog
                .showAlertSheet(title, true, cancle, btn);
    }

    public void showConfrmSheet2(String title, PromptButton btn, PromptButton btn2) {
        // Closes an earlier loader or sheet so two prompts never stack on the same reference.
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
        promptDialog = new PromptDialog(getActivity());
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        promptDialog
                .showAlertSheet(title, true, cancle, btn, btn2);
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void myresume() {

    }


    protected void initheaderbar2(String title, Drawable drright, @Nullable View.OnClickListener onRightClick) {
        // Header views are looked up in the activity layout, not the fragment's own view; if a
        // view is missing, that part is skipped.
        TextView mRight = (TextView) getActivity().findViewById(R.id.txHeaderRight);
        if (null != mRight) {
            // The drawable goes on the left of the text, and a null drawable hides the right
            // button entirely.
            mRight.setCompoundDrawablesWithIntrinsicBounds(drright, null, null, null);
            if (null != drright) {
                mRight.setVisibility(View.VISIBLE);
            } else {
                mRight.setVisibility(View.GONE);
            }
            if (null != mRight) {
                mRight.setOnClickListener(onRightClick);
            }
        }

        TextView mTitle = (TextView) getActivity().findViewById(R.id.txHeaderTitle);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void showSuccess(String msg) {

        // Each call builds a new dialog bound to the current activity.
        succDialog = new PromptDialog(getActivity());
        succDialog
                .showSuccess(msg);
    }

    protected void showError(String msg) {
        errDialog = new PromptDialog(getActivity());
        errDialog
                .showError(msg);
    }

    /**
     * 弹出正在等待框
     */
    protected void showWaiting(String msg) {
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
        promptDialog = new PromptDialog(getActivity());
        // A zero animation duration makes the loader appear at once.
        promptDialog.setViewAnimDuration(0);
        promptDialog
                .showLoading(msg);

    }

    protected void showAd(String url, OnAdClickListener listener) {
        // Only sets the backdrop alpha on the existing promptDialog, so showWaiting or
        // showConfrmSheet2 must have run first.
        promptDialog.getDefaultBuilder().backAlpha(150);
    }

    /**
     * 隐藏对话框
     */
    protected void hideWaiting() {
        // Closes whatever promptDialog currently holds, including a sheet from showConfrmSheet2.
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
    }


}
