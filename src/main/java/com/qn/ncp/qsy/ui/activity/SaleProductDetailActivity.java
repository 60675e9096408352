/*
 * Shows one sale product's details, lets the user choose a quantity, and starts a one-item
 * purchase. onCreate reads the product and an optional sale event from the intent, fills the text
 * views, and builds the quantity controls and image banner in initview. It then shows the passed
 * event, or asks the server for one through queryevent. The chosen quantity lives only as the text
 * of mNums: the plus and minus buttons, the hidden mInput field, the keyboard-close listener,
 * add-to-cart and checkout all read it back with Integer.parseInt. checkout sends the item to
 * confirmbuy, opens ConfirmOrderActivity and installs onConfirmBuyFinish, which reacts to each
 * order and payment status.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.model.BuyProductInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.SaleEventInfo;
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductResult;
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayResult;
import com.qn.ncp.qsy.bll.request.model.OrderPayResult;
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ConfirmBuyEventHandler;
import com.qn.ncp.qsy.utils.SoftKeyboardStateHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every ViewInject field is bound only by ViewUtils.inject in onCreate, so all of them are null
 * until that call has run.
 */
public class SaleProductDetailActivity extends BaseActivity {
    @ViewInject(R.id.txnametype)
    private TextView mNameType;
    @ViewInject(R.id.txfee)
    private TextView mFee;
    @ViewInject(R.id.index_home_rb1)
    private RadioButton rb1;
    @ViewInject(R.id.index_home_rb2)
    private RadioButton rb2;
    @ViewInject(R.id.index_home_rb3)
    private RadioButton rb3;
    /**
     * Set only by initGridView, which inflates each from index_image_view with aspect ratio 0.5
     * and a fixed banner drawable.
     */
    private SimpleDraweeView imgView1;
    private SimpleDraweeView imgView2;
    private SimpleDraweeView imgView3;

    @ViewInject(R.id.txdetailhdmc)
    private TextView mEventName;
    @ViewInject(R.id.txdetailhdsj)
    private TextView mEventTime;
    @ViewInject(R.id.txdetailhdsm)
    private TextView mEventDesc;
    /**
     * Holds the chosen quantity as text; each handler parses it with Integer.parseInt, so its text
     * has to stay a decimal integer.
     */
    @ViewInject(R.id.txOrderNums)
    private TextView mNums;

    @ViewInject(R.id.txdetailsccj)
    private TextView mManufacture;
    @ViewInject(R.id.txdetailjxs)
    private TextView mSaleComp;
    @ViewInject(R.id.txdetaillb)
    private TextView mClass;
    @ViewInject(R.id.txdetailpp)
    private TextView mGrand;
    @ViewInject(R.id.txdetailgg)
    private TextView mTypename;
    @ViewInject(R.id.txdetaildw)
    private TextView mUnit;
    @ViewInject(R.id.txdetailzbq)
    private TextView mZB;
    @ViewInject(R.id.txdetailcpjj)
    private TextView mJJ;
    @ViewInject(R.id.txdetailcpxx)
    private TextView mDetail;
    @ViewInject(R.id.salebanner)
    private Banner ban;

    /**
     * Edit field revealed by tapping mNums; its text is copied into mNums on each change and again
     * when the soft keyboard closes.
     */
    @ViewInject(R.id.inputnums)
    private EditText mInput;
    @ViewInject(R.id.iv_sub)
    private TextView mSub;
    @ViewInject(R.id.iv_add)
    private TextView mAdd;
    @ViewInject(R.id.txAddgwc)
    private TextView mAddGwc;
    @ViewInject(R.id.txbuy)
    private TextView mBuy;

    /**
     * Product from the "model" extra; while it is null, filldata shows a failure toast, the banner
     * is not set up and checkout refuses to run.
     */
    ProductSaleInfo info = null;
    /**
     * Event from the "event" extra; when present it is shown as passed and no event query is made.
     */
    SaleEventInfo eventInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_sale_product_detail);
        // Must run before initview and filldata, since both dereference the injected views.
        ViewUtils.inject(this);
        Intent intent = getIntent();
        // A missing extra key yields null here, and the later code checks for that null.
        info = (ProductSaleInfo) getIntent().getSerializableExtra("model");
        eventInfo = (SaleEventInfo) getIntent().getSerializableExtra("event");
        String title = intent.getStringExtra("title");
        initheaderbar(title, "", null);
        initview();
        filldata();
        // The event block is filled from the server only when the caller passed no event;
        // a passed event is shown as it is.
        // queryevent reads info.get_id(), so it needs the "model" extra to be present.
        if (eventInfo == null && info != null) {
            queryevent();
        } else if (eventInfo != null) {
            showevent(eventInfo);
        }
    }

    /**
     * The period line is the start and end timestamps, each formatted by BllUtils.ctimeStamp2Date,
     * joined by "-".
     */
    void showevent(SaleEventInfo ev) {
        mEventName.setText(ev.getEventname());
        mEventDesc.setText(ev.getEventdesc());
        mEventTime.setText(BllUtils.ctimeStamp2Date(ev.getStarttime()) + "-" + BllUtils.ctimeStamp2Date(ev.getEndtime()));
    }

    /**
     * Copies product fields into the views; on a null product it shows a toast and leaves every
     * view as the layout set it.
     */
    void filldata() {
        if (info == null) {
            showToast("加载数据失败");
            return;
        }
        // Name and type are joined with "-", so a product "Apple" of type "Large" shows
        // "Apple-Large"; checkout builds the same label.
        mNameType.setText(info.get_productname() + "-" + info.get_typename());
        // The price shown is salefee1 formatted by BllUtils.getStrFee.
        mFee.setText(BllUtils.getStrFee(info.get_salefee1()));
        mManufacture.setText(info.get_manufaturename());
        mSaleComp.setText(info.get_salecompname());
        mClass.setText(info.get_classname());
        mGrand.setText(info.get_brandname());
        mUnit.setText(info.get_unitdesc());
        mTypename.setText(info.get_typename());
        mZB.setText(info.get_zhibao());
        mJJ.setText(info.get_productdesc());
        // The detail URL is shown as plain text, not loaded.
        mDetail.setText(info.get_productdetailurl());
    }

    private void initGridView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        imgView1 = (SimpleDraweeView) inflater.inflate(R.layout.index_image_view, null);
        imgView2 = (SimpleDraweeView) inflater.inflate(R.layout.index_image_view, null);
        imgView3 = (SimpleDraweeView) inflater.inflate(R.layout.index_image_view, null);
        imgView1.setAspectRatio(0.5f);
        imgView2.setAspectRatio(0.5f);
        imgView3.setAspectRatio(0.5f);
        imgView1.setImageResource(R.drawable.img_home_banner01);
        imgView2.setImageResource(R.drawable.img_home_banner02);
        imgView3.setImageResource(R.drawable.img_home_banner03);
    }


    /**
     * Asks for the product's sale events, passing Integer.MAX_VALUE as the first argument, and
     * shows only the first event returned.
     */
    public void queryevent() {
        showWaiting(getString(R.string.plswaiting));
        boolean re = Logic.getHandle().querysaleevent(Integer.MAX_VALUE, info.get_id(), new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                // Code 100 is the success code here; any other code shows either a String message
                // or the result's resultinfo.
                if (code == 100) {
                    QueryProductSalesEventResult res = (QueryProductSalesEventResult) obj;
                    // A zero total or an empty list shows no event, leaving the event views
                    // unchanged.
                    if (res.getTotalcount() == 0 || res.getListdata().size() <= 0) {
                        return;
                    }
                    showevent(res.getListdata().get(0));
                } else {
                    if (obj instanceof String)
                        showToast(obj.toString());
                    if (obj instanceof QueryProductSalesEventResult)
                        showToast(((QueryProductSalesEventResult) obj).getResultinfo());
                }
            }
        });
        // A false return hides the waiting indicator here, because otherwise only the result
        // callback closes it.
        if (!re) {
            hideWaiting();
        }
    }

    /**
     * Buys the shown product directly: builds a one-item list, asks the server to confirm it, then
     * hands over to the order confirmation page.
     */
    public void checkout() {
        List<BuyProductInfo> list = new ArrayList<>();
        if (info == null) {
            showToast("加载数据失败");
            return;
        }
        // Stock is checked only here, not when the count is raised: with 5 in stock a count of 6
        // is refused with a toast, while 5 passes.
        int nums = Integer.parseInt(mNums.getText().toString());
        if (nums > info.get_storenums()) {
            showToast("库存数量不足.");
            return;
        }
        // The item carries gwcid 0, the product id, the same name-type label as the title, the
        // unit, the thumbnail and the chosen count.
        BuyProductInfo it = new BuyProductInfo();
        it.setGwcid(0);
        it.setSaleproductid(info.get_id());
        it.setProducttypename(info.get_productname() + "-" + info.get_typename());
        it.setUnitdesc(info.get_unitdesc());
        it.setShortimg(info.get_shortimg());
        it.setBuycount(nums);
        list.add(it);
        showWaiting(getString(R.string.plswaiting));
        boolean re = Logic.getHandle().confirmbuy(list, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                if (code == 100) {
                    // Final because the status handler below reads the seller id and name from
                    // this confirm result.
                    final ConfirmBuyProductResult res = (ConfirmBuyProductResult) obj;
                    Intent intent = new Intent(SaleProductDetailActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("add", false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", res);
                    intent.putExtras(bundle);
                    // The handler is stored in the onConfirmBuyFinish field inherited from
                    // BaseActivity before the confirm page starts, so it is in place when that
                    // flow reports a status.
                    onConfirmBuyFinish = new ConfirmBuyEventHandler() {
                        @Override
                        public void onAddtResult(PayStatus succ, String errmsg, Object obj) {
                            if (PayStatus.OrderSuccess == succ) {
                                //订单提交成功，跳转至支付选择页面
                                Intent intent = new Intent(SaleProductDetailActivity.this, SelectPayTypeActivity.class);
                                // The type of obj depends on the status: CreateOrderPayResult for
                                // OrderSuccess, OrderPayResult for PreparePaySuccess.
                                CreateOrderPayResult payres = (CreateOrderPayResult) obj;
                                // The payment page gets the order id, the fee actually charged,
                                // the pay order code as trade number, and the seller from the
                                // confirm result.
                                intent.putExtra("orderid", payres.getOrderid());
                                intent.putExtra("fee", payres.getActfee());
                                intent.putExtra("tradeno", payres.getPayordercode());
                                intent.putExtra("salecompid", res.getSalecompid());
                                intent.putExtra("salecompname", res.getSalecompname());
                                PageManager.GetHandle().starActivity(intent);
                            } else if (PayStatus.PreparePaySuccess == succ) {
                                OrderPayResult ores = (OrderPayResult) obj;
                                if (PayType.WeiXin.getValue() == ores.getPaytype()) {
                                } else if (PayType.ZhiFuBao.getValue() == ores.getPaytype()) {
                                }
                            } else if (PayStatus.PayFailed == succ) {
                                //支付失败，请前往我的-支付订单重新提交
                                showToast("订单支付失败，请从我的未支付订单中重新支付");
                                // After a payment failure the handler is cleared but this page
                                // stays open; PreparePayFailed, PaySuccess and AbcPayStatus also
                                // close it.
                                onConfirmBuyFinish = null;
                            } else if (PayStatus.PreparePayFailed == succ) {
                                //发起支付失败，请前往我的-支付订单重新提交
                                showToast("订单支付失败，请从我的未支付订单中重新支付");
                                onConfirmBuyFinish = null;
                                finish();
                            } else if (PayStatus.OrderFailed == succ) {
                                //订单提交失败
                                showToast(errmsg);
                                // An order that fails shows the server's errmsg rather than a
                                // fixed text.
                                onConfirmBuyFinish = null;
                            } else if (PayStatus.PaySuccess == succ) {
                                //支付成功
                                showToast("支付成功");
                                onConfirmBuyFinish = null;
                                finish();
                            } else if (PayStatus.AbcPayStatus == succ) {
                                showToast(errmsg);
                                onConfirmBuyFinish = null;
                                finish();
                            }
                        }
                    };
                    // Starts the confirm page through PageManager, with the confirm result under
                    // "model" and "add" set to false.
                    PageManager.GetHandle().starActivity(intent);
                } else {
                    // On failure the message comes either as a String or inside a
                    // ConfirmBuyProductResult.
                    if (obj instanceof String)
                        showToast(obj.toString());
                    if (obj instanceof ConfirmBuyProductResult)
                        showToast(((ConfirmBuyProductResult) obj).getResultinfo());
                }
            }
        });
        if (!re) {
            hideWaiting();
        }
    }

    /**
     * Wires quantity editing, keyboard handling, cart, buy and banner behaviour; it runs before
     * filldata but also reads info for the banner.
     */
    void initview() {
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field keeps the current count: with mNums at "3", clearing the field
                // leaves 3, while typing "12" sets 12.
                int nums = Integer.parseInt(mNums.getText().toString());
                if (!StringUtils.isEmpty(mInput.getText().toString())) {
                    nums = Integer.parseInt(mInput.getText().toString());
                }
                mNums.setText(String.valueOf(nums));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the same copy after the edit is applied, so mNums matches the field's
                // final text.
                int nums = Integer.parseInt(mNums.getText().toString());
                if (!StringUtils.isEmpty(mInput.getText().toString())) {
                    nums = Integer.parseInt(mInput.getText().toString());
                }
                mNums.setText(String.valueOf(nums));
            }
        });
        // Watches the login_container view for the soft keyboard; closing it performs a last sync
        // into mNums and hides the edit field again.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(
                findViewById(R.id.login_container));
        softKeyboardStateHelper
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        int nums = Integer.parseInt(mNums.getText().toString());
                        if (!StringUtils.isEmpty(mInput.getText().toString())) {
                            nums = Integer.parseInt(mInput.getText().toString());
                        }
                        mNums.setText(String.valueOf(nums));
                        mInput.setVisibility(View.GONE);
                    }
                });
        mNums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the edit field and forces focus onto it so that typing can start.
                mInput.setVisibility(View.VISIBLE);
                mInput.setFocusable(true);
                mInput.setFocusableInTouchMode(true);
                mInput.requestFocus();  //强制焦点

            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nums = Integer.parseInt(mNums.getText().toString());
                // No upper bound is applied here; a count above stock is caught only by checkout.
                nums += 1;
                mNums.setText(String.valueOf(nums));
            }
        });
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nums = Integer.parseInt(mNums.getText().toString());
                nums -= 1;
                // The count never drops below 1: 2 becomes 1, and 1 becomes 0 and is raised back
                // to 1.
                if (nums <= 1) nums = 1;
                mNums.setText(String.valueOf(nums));
            }
        });
        mAddGwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-to-cart passes the count and product to the inherited onAddGWCData callback,
                // and does nothing when either one is null.
                if (info != null && onAddGWCData != null) {
                    int nums = Integer.parseInt(mNums.getText().toString());
                    onAddGWCData.onAddProductResult(nums, info);
                }
            }
        });
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });

        // Banner items are SimpleDraweeViews; displayImage loads the path string as a URI and
        // keeps the path in the view's tag.
        ban.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setImageURI(Uri.parse((String) path));
                imageView.setTag(path);
            }

            @Override
            public ImageView createImageView(Context context) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                return simpleDraweeView;
            }
        });
        // Each of the three URLs is the fixed server address followed by the product's img1, img2
        // or img3 path; the banner is filled and started only when the product is present.
        String[] urls = new String[3];
        if (info != null) {
            urls[0] = "http://api.example" + info.get_img1();
            urls[1] = "http://api.example" + info.get_img2();
            urls[2] = "http://api.example" + info.get_img3();
            ban.setImages(Arrays.asList(urls));
            ban.start();
            ban.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A click on position 0, 1 or 2 opens that image's relative path, not the full
                    // URL, and is skipped when the path is empty.
                    if (0 == position) {
                        if (!StringUtils.isEmpty(info.get_img1())) {
                            PageManager.GetHandle().showImage(SaleProductDetailActivity.this, info.get_img1());
                        }
                    } else if (1 == position) {
                        if (!StringUtils.isEmpty(info.get_img2())) {
                            PageManager.GetHandle().showImage(SaleProductDetailActivity.this, info.get_img2());
                        }
                    } else if (2 == position) {
                        if (!StringUtils.isEmpty(info.get_img3())) {
                            PageManager.GetHandle().showImage(SaleProductDetailActivity.this, info.get_img3());
                        }
                    }

                }
            });
            ban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image whose path is held in the clicked view's tag, and only when
                    // that tag has non-empty text.
                    if (v.getTag() != null && !StringUtils.isEmpty(v.getTag().toString())) {
                        PageManager.GetHandle().showImage(SaleProductDetailActivity.this, v.getTag().toString());
                    }
                }
            });
        }
    }


}
