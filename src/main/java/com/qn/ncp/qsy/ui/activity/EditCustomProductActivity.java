/*
 * Edits the unit price that one customer pays for one product, starting from a CustomProductInfo
 * passed as the "model" extra. filldata shows the customer, the product, the original sale price
 * and the current custom price. Tapping the new price opens EditTextActivity, and the typed amount
 * comes back through the inherited onEditFinished hook, which writes it into model as integer
 * hundredths. Save sends model's ids and price, then on success passes the same model to
 * onEditListItemFinish and closes the page.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.CustomProductInfo;
import com.qn.ncp.qsy.bll.model.EditCustomMchProductResult;
import com.qn.ncp.qsy.bll.request.model.CustomProductResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;

/**
 * EditCustomProductActivity
 * <p/>
 * 指定客户商品价格编辑界面
 */
public class EditCustomProductActivity extends BaseActivity {

    @ViewInject(R.id.txsave)
    TextView mSave;

    @ViewInject(R.id.product_icon)
    SimpleDraweeView mProductIcon;
    @ViewInject(R.id.customer_icon)
    SimpleDraweeView mCustomerIcon;
    @ViewInject(R.id.txproductname)
    TextView mProduct;
    @ViewInject(R.id.txcustomer)
    TextView mCustomer;
    @ViewInject(R.id.lloldfee)
    LinearLayout mllOldfee;
    @ViewInject(R.id.txoldfee)
    TextView mOldfee;
    @ViewInject(R.id.llnewfee)
    LinearLayout mllnewfee;
    @ViewInject(R.id.txnewfee)
    TextView mNewfee;

    //是否是新建企业产品列表数据
    boolean bAdd = false;
    /**
     * Required: filldata and both click handlers dereference it, so the "model" extra must be
     * present.
     */
    CustomProductInfo model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initWindowStatusBar();
        this.setContentView(R.layout.activity_edit_custom_product);
        ViewUtils.inject(this);
        bAdd = getIntent().getBooleanExtra("add", true);
        model = (CustomProductInfo) getIntent().getSerializableExtra("model");
        newfee = getIntent().getIntExtra("newfee",0);
        initheaderbar("指定客户价格", "", null);
        // filldata runs before initview; both read model, which has just been read from the
        // intent.
        filldata();
        initview();
    }

    void initview(){
        mllnewfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent to = new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
                to.putExtra("title","修改商品单价");
                // The editor opens with the current price formatted from hundredths, using the
                // money input type.
                to.putExtra("value", BllUtils.getStrFee(model.getBuyunitfee()));
                to.putExtra("inputtype", InputTextType.Number_money.getValue());
                to.putExtra("tips","填写修改后的商品单价");
                // The inherited hook is set just before the editor starts and cleared in both
                // branches, so it handles a single result.
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int what, String editstring, String errormsg) {
                        // The typed yuan amount is stored as an integer count of hundredths, e.g.
                        // "12.5" becomes 1250. Text that is not a number keeps the old price.
                        int fee;
                        try {
                            // Math.round avoids truncation error: 0.29*100 is 28.999999999999996,
                            // which a plain cast would make 28, while rounding gives 29. Null or
                            // non-numeric text throws a RuntimeException, which keeps the old
                            // price.
                            fee = (int) Math.round(Double.valueOf(editstring)*100);
                        } catch (RuntimeException e) {
                            onEditFinished = null;
                            return;
                        }
                        // The label shows the text exactly as typed, while model keeps the rounded
                        // hundredths.
                        mNewfee.setText(editstring+"元");
                        model.setBuyunitfee(fee);
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(to);

            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaiting("请稍候");
                // The price sent is whatever buyunitfee holds now, including an edit made above. A
                // false return means nothing was sent, so the dialog is closed after the call.
                boolean re = Logic.getHandle().editcustomproduct(model.getId(), model.getMchid(),
                        model.getMchproductid(),
                        model.getCustomerid(),
                        model.getBuyunitfee(), new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int RequestState, Object t) {
                        //关闭等待对话框
                        hideWaiting();
                        if (RequestState == 100) {
                            showToast("保存成功");

                            if (onEditListItemFinish != null) {
                                // The listener receives the same model instance, carrying the new
                                // buyunitfee.
                                onEditListItemFinish.onListEditResult(0, model, "保存成功");
                            }
                            finish();
                        } else {
                            if (t instanceof String) {
                                showToast(t.toString());
                            }
                            // A failure payload is either a message String or an
                            // EditCustomMchProductResult with resultinfo.
                            if (t instanceof EditCustomMchProductResult) {
                                showToast(((EditCustomMchProductResult) t).getResultinfo());
                            }
                        }
                    }
                });

                if (re == false) {
                    hideWaiting();
                }
            }
        });
    }

    private ImageView headImage = null;
    boolean canedit = true;
    int  newfee = 0;

    void filldata() {
        mCustomerIcon.setImageURI(model.getHeadicon());
        // The product image path is appended to a fixed host, while the customer icon is used as a
        // complete URI.
        mProductIcon.setImageURI("http://api.example"+model.getShortimg());
        mCustomer.setText(model.getUsername());
        mProduct.setText(model.getProductname());
        // The old price comes from salefee and the new price from buyunitfee; both are hundredths
        // formatted by BllUtils.getStrFee.
        mOldfee.setText(BllUtils.getStrFee(model.getSalefee())+"元");
        mNewfee.setText(BllUtils.getStrFee(model.getBuyunitfee())+"元");
    }
}
