/*
 * Common base for the app's screens, and each instance registers itself with PageManager so that
 * the screen in front is the one PageManager acts on. The static handler fields are shared by
 * every screen and nothing here resets them, so a handler stays set until it is overwritten. The
 * header helpers look views up by id, so they work only after setContentView has loaded a layout
 * with those ids.
 */
package com.qn.ncp.qsy.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AddProductType;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.SaleEventInfo;
import com.qn.ncp.qsy.itf.ChargeResultEventHandler;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.AddGWCEventHandler;
import com.qn.ncp.qsy.utils.ConfirmBuyEventHandler;
import com.qn.ncp.qsy.utils.EditDataEventHandler;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.ListEditEventHandler;
import com.qn.ncp.qsy.utils.SelectAddProductTypeEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;
import com.qn.ncp.qsy.utils.SelectMapPointEventHandler;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base of every screen: toasts, waiting dialog, header bar (header_bar.xml), confirm sheets, and the static
 * callback slots a screen sets before opening another one.
 */
public class BaseActivity extends AppCompatActivity {

    public static EditEventHandler onEditFinished = null;
    public static SelectEventHandler onSelectFinished = null;
    public static ConfirmBuyEventHandler onConfirmBuyFinish = null;
    public static SelectAddProductTypeEventHandler onSelectAddType = null;
    public static AddDataEventHandler onAddDataFinished = null;
    public static ListEditEventHandler onEditListItemFinish = null;
    public static EditDataEventHandler onEditDataFinished = null;
    public static SelectMapPointEventHandler onSelectPointFinish = null;
    /**
     * PoiSearchActivity reports through this second slot, so a handler placed in
     * onSelectPointFinish is left untouched.
     */
    public static SelectMapPointEventHandler onSelectPointFinish2 = null;
    public static ChargeResultEventHandler onCargeFinished = null;

    /**
     * Cart buttons of the product lists, the event list and the product detail: nums is the quantity for the
     * cart line, data the ProductSaleInfo or SaleEventInfo row.
     */
    public static AddGWCEventHandler onAddGWCData = new AddGWCEventHandler() {
        @Override
        public void onAddProductResult(int nums, Object data) {
            // Both ids come from the row type: a ProductSaleInfo gives its own id and its sale
            // event id, and a SaleEventInfo gives its product sale id and its own id.
            int productsaleid, eventid;
            if (data instanceof ProductSaleInfo) {
                productsaleid = ((ProductSaleInfo) data).get_id();
                eventid = ((ProductSaleInfo) data).get_saleeventid();
            } else if (data instanceof SaleEventInfo) {
                productsaleid = ((SaleEventInfo) data).getProductsaleid();
                eventid = ((SaleEventInfo) data).getId();
            } else {
                return;
            }
            // For a ProductSaleInfo with id 7, sale event 3 and nums 2, this calls
            // addgwc(Sale_Product, 7, 3, 2); a false return is answered with the login prompt
            // below rather than through the listener.
            boolean sent = Logic.getHandle().addgwc(AddProductType.Sale_Product, productsaleid, eventid, nums, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    // Code 100 counts as success; any other code shows the result info of a
                    // BaseResult, or else the object's string form, which is "null" for null.
                    if (code == 100) {
                        toast("已加入购物车");
                    } else {
                        toast(obj instanceof BaseResult ? ((BaseResult) obj).getResultinfo() : String.valueOf(obj));
                    }
                }
            });
            if (!sent) {
                toast("请先登录APP");
            }
        }
    };

    protected TextView mRight;
    /**
     * At most one waiting dialog is tracked; showWaiting dismisses the previous one before
     * creating a new one, so repeated calls do not stack dialogs.
     */
    private PromptDialog waitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageManager.GetHandle().setCurrentactivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume keeps PageManager pointing at the visible screen when the
        // user comes back to an earlier one.
        PageManager.GetHandle().setCurrentactivity(this);
    }

    /**
     * Static and bound to the application context, so the static cart handler can show a toast
     * without holding any screen.
     */
    static void toast(String msg) {
        Toast.makeText(AppContext.getHandle().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        toast(msg);
    }

    public void showWaiting(String msg) {
        hideWaiting();
        waitDialog = new PromptDialog(this);
        waitDialog.setViewAnimDuration(0);
        waitDialog.showLoading(msg);
    }

    /**
     * Does nothing when no dialog is showing, and clears the field so that a second call is a
     * no-op.
     */
    public void hideWaiting() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void showError(String msg) {
        new PromptDialog(this).showError(msg);
    }

    public void showConfrmSheet(String title, PromptButton btn) {
        showSheet(title, btn);
    }

    public void showConfrmSheet2(String title, PromptButton btn, PromptButton btn2) {
        showSheet(title, btn, btn2);
    }

    public void showConfrmSheet3(String title, PromptButton btn, PromptButton btn2, PromptButton btn3, PromptButton btn4, PromptButton btn5) {
        showSheet(title, btn, btn2, btn3, btn4, btn5);
    }

    /**
     * Builds the sheet buttons with a cancel button first; two buttons passed in give an array of
     * three, with the caller's buttons at indexes 1 and 2.
     */
    private void showSheet(String title, PromptButton... btns) {
        PromptButton[] all = new PromptButton[btns.length + 1];
        all[0] = new PromptButton("取消", null);
        all[0].setTextColor(Color.parseColor("#0076ff"));
        System.arraycopy(btns, 0, all, 1, btns.length);
        new PromptDialog(this).showAlertSheet(title, true, all);
    }

    /** Title, back view (finishes the screen) and right-hand text; an empty right text hides the right view. */
    public void initheaderbar(String title, String right, View.OnClickListener onRight) {
        initback(title);
        // mRight is null when the layout lacks txHeaderRight, and in that case only the title and
        // the back view are set.
        if (mRight != null) {
            mRight.setText(right);
            mRight.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
            mRight.setOnClickListener(onRight);
        }
    }

    /** Like initheaderbar with an icon on the right; a null icon hides the right view. */
    public void initheaderbar2(String title, Drawable right, View.OnClickListener onRight) {
        initback(title);
        if (mRight != null) {
            // The text is cleared so that only the icon shows, and the icon is placed on the left
            // side within the view's own bounds.
            mRight.setText("");
            mRight.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
            mRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
            mRight.setOnClickListener(onRight);
        }
    }

    private void initback(String title) {
        settitle(title);
        View back = findViewById(R.id.txHeaderBack);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        // Looked up again on every header call, so mRight follows the current layout; it is null
        // until one of the header methods runs.
        mRight = (TextView) findViewById(R.id.txHeaderRight);
    }

    public void settitle(String title) {
        TextView tv = (TextView) findViewById(R.id.txHeaderTitle);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void initWindowStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_navbar_back_color));
        }
    }

    public void initWindowStatusBar2() {
        initWindowStatusBar();
    }

    /** Full-screen window for the splash. */
    public void setwinddowbar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Asks for the dangerous permissions the app uses; the answer arrives in onRequestPermissionsResult. */
    public void initPermission() {
        // Request code 100 tags the answer to this batch.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 100);
    }

    public void closesoftkey() {
        // When nothing has focus, the decor view's window token is used instead, so the keyboard
        // still closes.
        View v = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /** There is no update server: nothing to check. */
    public void checkupdate() {
    }

    /** Shrinks a bitmap to at most 120 px on its longer side (WeChat share thumbnail). */
    public static Bitmap compressScale(Bitmap bmp) {
        // The scale factor is capped at 1: 240x480 gives 120/480 = 0.25 and so 60x120, while
        // 100x50 gives min(1, 1.2) = 1 and keeps its size.
        float s = Math.min(1f, 120f / Math.max(bmp.getWidth(), bmp.getHeight()));
        // Each side is kept at least 1 px: 1000x2 scales by 0.12 to 120 x round(0.24) = 0, which
        // becomes 1, because createScaledBitmap rejects a zero size.
        return Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * s)),
                Math.max(1, Math.round(bmp.getHeight() * s)), true);
    }

    public void changeFragment(int index) {
    }
}
