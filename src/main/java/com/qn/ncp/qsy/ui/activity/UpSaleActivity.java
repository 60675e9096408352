/*
 * Edits the sale settings of one product: price, minimum order count, stock and display order. In
 * add mode (intent extra "add" true) it builds a new ProductSaleInfo from the ProductInfo passed
 * as "model". Otherwise it edits the ProductSaleInfo passed as "model". onCreate reads bAdd before
 * initview and filldata. The click handlers read saledata only when clicked, after filldata has
 * set it. Each field opens EditTextActivity and installs a one-shot onEditFinished handler that
 * writes into saledata and the view. The start button sends saledata to Logic.modifysaleproduct
 * and reports back through the inherited add or edit handler.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.EditSaleProductResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;

public class UpSaleActivity extends BaseActivity {
    @ViewInject(R.id.head_icon)
    SimpleDraweeView mIcon;

    @ViewInject(R.id.llfee1)
    LinearLayout mllfee1;
    @ViewInject(R.id.llminnums)
    LinearLayout mllminnums;
    @ViewInject(R.id.llstorenums)
    LinearLayout mllStorenums;
    @ViewInject(R.id.llsortid)
    LinearLayout mllsortid;

    @ViewInject(R.id.txproductnametype)
    TextView mProductNameType;
    @ViewInject(R.id.txFee1)
    TextView mfee1;
    @ViewInject(R.id.txminnums)
    TextView mMinnums;
    @ViewInject(R.id.txstorenums)
    TextView mStorenums;
    @ViewInject(R.id.txsortid)
    TextView mSortid;

    @ViewInject(R.id.btnstart)
    TextView mStart;

    /**
     * adddata is set only in add mode. saledata is the object every editor writes to and the
     * object that is finally submitted.
     */
    ProductInfo adddata = null;
    ProductSaleInfo saledata = null;
    boolean bAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_up_sale);
        ViewUtils.inject(this);
        String title = getIntent().getStringExtra("title");
        bAdd = getIntent().getBooleanExtra("add", false);
        initheaderbar(title, "", null);
        initview();
        filldata();
    }


    /**
     * Listeners are attached only for role code 1. Other users still see the values filled in by
     * filldata, but tapping does nothing.
     */
    void initview() {


        // only role code 1 may edit the sale settings
        if (!Storage.getHandle().getLoginUser().getRolecode().equals(
                String.valueOf(1))) {
            // Hiding the start button leaves no way to submit for other roles.
            mStart.setVisibility(View.GONE);
        } else {
            // The price listener sits on the whole row layout; the other three sit on their value
            // TextViews.
            mllfee1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改产品销售价格");
                    // The editor starts from the stored integer price, formatted for display by
                    // BllUtils.getStrFee.
                    intent.putExtra("value", BllUtils.getStrFee(saledata.get_salefee1()));
                    intent.putExtra("inputtype", InputTextType.Number_money.getValue());
                    intent.putExtra("tips", "填写修改后的产品价格，作为最终销售价格");
                    // The handler is set just before the editor starts. Each handler nulls
                    // onEditFinished when it finishes, so a later edit result cannot reach a stale
                    // field.
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            // Stored as integer hundredths of the shown yuan value: "12.5" becomes
                            // 1250, rounded to the nearest hundredth.
                            try {
                                saledata.set_salefee1((int) Math.round(Float.parseFloat(newval) * 100.0f));
                            } catch (RuntimeException e) {
                                // A parse failure, such as non-numeric text or null, leaves both
                                // saledata and the shown price unchanged.
                                onEditFinished = null;
                                return;
                            }
                            mfee1.setText(newval + "元");
                            onEditFinished = null;
                        }
                    };

                    PageManager.GetHandle().starActivity(intent);
                }
            });


            mMinnums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改产品最小订购数量");
                    intent.putExtra("value", String.valueOf(saledata.get_minsalecount()));
                    intent.putExtra("inputtype", InputTextType.Normal_Number.getValue());
                    intent.putExtra("tips", "填写修改后的产品一次订单最小订购数量");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            // Example: "5" is stored as 5 and shown as "5" followed by the
                            // product's unit description.
                            saledata.set_minsalecount(Integer.parseInt(newval));
                            mMinnums.setText(newval + saledata.get_unitdesc());
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            });


            mStorenums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改产品库存数量");
                    intent.putExtra("value", String.valueOf(saledata.get_storenums()));
                    intent.putExtra("inputtype", InputTextType.Normal_Number.getValue());
                    intent.putExtra("tips", "填写修改后的产品当前库存数量");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            saledata.set_storenums(Integer.parseInt(newval));
                            mStorenums.setText(newval + saledata.get_unitdesc());
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            });

            mSortid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改产品展示排序");
                    intent.putExtra("value", String.valueOf(saledata.get_sortid()));
                    intent.putExtra("inputtype", InputTextType.Normal_Number.getValue());
                    intent.putExtra("tips", "填写修改后的产品排序编号");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            // The sort number is shown bare, without a unit suffix.
                            saledata.set_sortid(Integer.parseInt(newval));
                            mSortid.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            });


            mStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These checks test the displayed texts, not the fields of saledata.
                    if (StringUtils.isEmpty(mfee1.getText().toString().trim())) {
                        showToast("请输入销售价格");
                        return;
                    }

                    if (StringUtils.isEmpty(mMinnums.getText().toString().trim())) {
                        showToast("请输入最小购买数量");
                        return;
                    }


                    if (StringUtils.isEmpty(mStorenums.getText().toString().trim())) {
                        showToast("请输入库存数量");
                        return;
                    }

                    // bAdd chooses the request kind: EditType.Add for a new sale entry,
                    // EditType.Modify for an existing one.
                    EditType tp = EditType.Add;
                    if (!bAdd) {
                        tp = EditType.Modify;
                    }

                    showWaiting(getString(R.string.plswaiting));

                    boolean re = Logic.getHandle().modifysaleproduct(tp, saledata, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            // On code 100, add mode passes 0 and a message to onAddDataFinished,
                            // and edit mode passes 0 and the edited saledata to
                            // onEditDataFinished. The screen closes in both cases; on failure it
                            // stays open.
                            if (code == 100) {
                                if (bAdd) {
                                    if (onAddDataFinished != null) {
                                        onAddDataFinished.onAddtResult(0, "成功");
                                    }
                                } else {
                                    if (onEditDataFinished != null) {
                                        onEditDataFinished.onEditResult(0, saledata);
                                    }
                                }
                                finish();
                            } else {
                                // The error text may arrive as a String or inside an
                                // EditSaleProductResult; each is toasted.
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                }

                                if (obj instanceof EditSaleProductResult) {
                                    showToast(((EditSaleProductResult) obj).getResultinfo());
                                }


                            }
                        }
                    });
                    if (!re) {
                        hideWaiting();
                    }
                }
            });
        }
    }


    /**
     * Must run after bAdd is read, because it decides which object becomes saledata and what the
     * start button says.
     */
    void filldata() {
        //add
        if (bAdd) {
            // Add mode expects a ProductInfo under "model" and copies its catalogue fields into a
            // new sale record.
            adddata = (ProductInfo) getIntent().getSerializableExtra("model");
            saledata = new ProductSaleInfo();

            // The publish date is the current GMT time, formatted by BllUtils.
            String str = BllUtils.formatJsonData(BllUtils.getgmtdatetime());
            saledata.set_pubdate(str);
            // The sale belongs to the logged-in user's unit.
            saledata.set_salecompid(Storage.getHandle().getLoginUser().getUnitid());
            saledata.set_shortimg(adddata.get_shortimg());
            saledata.set_brandid(adddata.get_brandid());
            saledata.set_classid(adddata.get_classid());
            saledata.set_img1(adddata.get_img1());
            saledata.set_img2(adddata.get_img2());
            saledata.set_img3(adddata.get_img3());
            saledata.set_manufatureid(adddata.get_manufatureid());
            saledata.set_productid(adddata.get_id());
            saledata.set_productname(adddata.get_productname());
            saledata.set_subclassid(adddata.get_subclassid());
            saledata.set_salefee(adddata.get_salefee());

            // Every price tier, including the manager price, starts at the product's base price;
            // only salefee1 can be edited on this screen.
            saledata.set_salefee1(adddata.get_salefee());
            saledata.set_salefee2(adddata.get_salefee());
            saledata.set_salefee3(adddata.get_salefee());
            saledata.set_salefeemanager(adddata.get_salefee());

            // New entries start with stock 9999999, minimum order 1, sort 1 and upsale 1, with
            // zero sales and clicks.
            saledata.set_storenums(9999999);
            saledata.set_minsalecount(1);
            saledata.set_typename(adddata.get_typename());
            saledata.set_upsale(1);
            saledata.set_sortid(1);
            saledata.set_salecount(0);
            saledata.set_clickcount(0);

            saledata.set_zhibao(adddata.get_zhibao());
            saledata.set_unitdesc(adddata.get_unitdesc());

            mStart.setText("开始销售");

        } else {
            // Edit mode expects a ProductSaleInfo under "model" and edits that object in place.
            saledata = (ProductSaleInfo) getIntent().getSerializableExtra("model");
            mStart.setText("保存");
        }


        // The header text joins the product name and type with "_".
        mProductNameType.setText(saledata.get_productname() + "_" + saledata.get_typename());
        // The image address is the stored shortimg path appended to a fixed base.
        mIcon.setImageURI("http://api.example" + saledata.get_shortimg());
        mfee1.setText(BllUtils.getStrFee(saledata.get_salefee1()) + "元");

        mMinnums.setText(saledata.get_minsalecount() + saledata.get_unitdesc());
        mStorenums.setText(saledata.get_storenums() + saledata.get_unitdesc());
        mSortid.setText(String.valueOf(saledata.get_sortid()));

        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon opens the full image only when the path is non-empty.
                if (!StringUtils.isEmpty(saledata.get_shortimg())) {
                    PageManager.GetHandle().showImage(UpSaleActivity.this, saledata.get_shortimg());
                }
            }
        });
    }
}
