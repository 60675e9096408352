/*
 * Builds the app's home screen: it injects views, wires tap handlers that open other screens or
 * start a barcode scan, and fills four areas from asynchronous Logic.getHandle() requests: a
 * banner of promotion images, a horizontal auto-polling list, a rolling news ticker and a paged
 * list of sale products. onCreateView fixes the order: ViewUtils.inject must run before initview,
 * because the listeners are set on injected fields, and both adapters must exist before the
 * queries whose callbacks call setmData on them. Paging state in pagenumber and maxid is shared
 * between querydata, the list's load-more listener and myresume. Scans return through
 * onActivityResult, which sends URLs to a web page and numeric codes to a product lookup that ends
 * on a scan-result screen.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.BrModel;
import com.qn.lib.net.api.utils.webrequest.model.MxnzpBrQuery;
import com.qn.ncp.qsy.GGType;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.H5MchTypeType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.ProductClassType;
import com.qn.ncp.qsy.bll.ShowSaleType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.define.AddMchProductType;
import com.qn.ncp.qsy.bll.model.GGInfo;
import com.qn.ncp.qsy.bll.model.ProductGGInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.RollNewsInfo;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyRequest;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyResult;
import com.qn.ncp.qsy.bll.request.model.GGResult;
import com.qn.ncp.qsy.bll.request.model.ProductGGListResult;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.bll.request.model.RollNewsListResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.ApplySaleMchActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.MchYWGLActivity;
import com.qn.ncp.qsy.ui.activity.MyWxMchActivity;
import com.qn.ncp.qsy.ui.activity.OpenMiniAppMchActivity;
import com.qn.ncp.qsy.ui.activity.SaleEventActivity;
import com.qn.ncp.qsy.ui.activity.SaleProductDetailActivity;
import com.qn.ncp.qsy.ui.activity.SaleProductListActivity;
import com.qn.ncp.qsy.ui.activity.ScanResultActivity;
import com.qn.ncp.qsy.ui.activity.SearchActivity;
import com.qn.ncp.qsy.ui.activity.UnitListActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;
import com.qn.ncp.qsy.ui.ad.ADViewAdapter;
import com.qn.ncp.qsy.ui.ad.JDAdverView;
import com.qn.ncp.qsy.ui.adapter.HListAdapter;
import com.qn.ncp.qsy.ui.adapter.ProductSaleListAdapter;
import com.qn.ncp.qsy.ui.common.QrScanActivity;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.view.AutoPollRecyclerView;
import com.qn.ncp.qsy.ui.view.GallerySnapHelper;
import com.qn.ncp.qsy.ui.view.WrapContentHeightViewPager;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.SelectAddProductTypeEventHandler;
import com.qn.ncp.qsy.utils.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * Hosts its helper types as inner classes so that their callbacks can reach the injected views,
 * the two adapters and the paging fields directly.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Vertical list adapter over listData, created in onCreateView before the first querydata call
     * so that the response callback can refresh it.
     */
    private ProductSaleListAdapter mAdapter;

    private OnFragmentInteractionListener mListener;

    //获取滚动控件
    @ViewInject(R.id.jdadver)
    private JDAdverView tbView;

    /*
        获取图片滚轮
     */
    private SimpleDraweeView imgView1;
    private SimpleDraweeView imgView2;
    private SimpleDraweeView imgView3;


    /**
     * A single shared listener; it expects each clicked view's tag to hold a ProductClassType and
     * passes it to showproductclass.
     */
    private OnProductClassClick onProductClassClick =new OnProductClassClick();
    //获取菜单
    @ViewInject(R.id.txptsp)
    private TextView mPtsp;
    @ViewInject(R.id.index_home_tip)
    private ImageView mShare;

    @ViewInject(R.id.txTeJIa)
    private TextView mTxTeJIa;
    @ViewInject(R.id.mainSearchText)
    private TextView mSearchText;

    @ViewInject(R.id.txqrcodescan)
    private TextView mQrScan;

    @ViewInject(R.id.txwxapply)
    private TextView mWxApply;

    @ViewInject(R.id.txrzqy)
    private TextView mRzqy;

    @ViewInject(R.id.txNewItems)
    private TextView mTxNewItems;

    @ViewInject(R.id.txapply)
    private TextView mApply;

    @ViewInject(R.id.txbrief)
    private TextView mYWTJ;

    @ViewInject(R.id.txOrder)
    private LinearLayout mTxOrder;



    @ViewInject(R.id.index_home_rb1)
    private RadioButton rb1;
    @ViewInject(R.id.index_home_rb2)
    private RadioButton rb2;
    @ViewInject(R.id.index_home_rb3)
    private RadioButton rb3;
    @ViewInject(R.id.index_home_viewpager)
    private WrapContentHeightViewPager viewPager;

    @ViewInject(R.id.txQBFL)
    private TextView mQBFL;

    @ViewInject(R.id.txDM)
    private TextView mDM;

    @ViewInject(R.id.txSC)
    private TextView mSC;

    @ViewInject(R.id.txMF)
    private TextView mMF;

    @ViewInject(R.id.txZL)
    private TextView mZL;

    @ViewInject(R.id.txQT)
    private TextView mQT;


    @ViewInject(R.id.txSYY)
    private TextView mSYY;

    @ViewInject(R.id.txJSYL)
    private TextView mJSYL;

    @ViewInject(R.id.txRDN)
    private TextView mRDN;

    @ViewInject(R.id.txSG)
    private TextView mSG;

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;

    @ViewInject(R.id.listRecyclerView2)
    AutoPollRecyclerView mRecyclerView2;

    GallerySnapHelper mGallerySnapHelper;

    private RecyclerView.LayoutManager mLayoutManager;

    //促销和新品的gallery
    @ViewInject(R.id.salebanner)
    private Banner ban;

    /**
     * Banner entries from the last successful initgg response, kept so that a banner click
     * position can be mapped back to its GGInfo.
     */
    List<GGInfo> mGGList=null;

    /**
     * Reset to 0 on every refresh; querydata does not read it otherwise.
     */
    int maxid=0;
    /**
     * 1-based number of the next page to request; querydata resets it to 1 on refresh and
     * increments it after each successful non-empty response.
     */
    int pagenumber =1;

    /**
     * Rows shown by mAdapter; a refresh clears them, a load-more appends to them.
     */
    private List<ProductSaleInfo> listData = new ArrayList<>();//原始数据


    /**
     * Replaced as a whole, not appended to, when queryproductgg gets a non-empty list; mAdapter2
     * is pointed at the new list each time.
     */
    private List<ProductGGInfo> productgglist =new ArrayList<>();

    private HListAdapter mAdapter2;
    private RecyclerView.LayoutManager mLayoutManager2;

    /**
     * Latest ticker items; replaced by each non-empty queryrollnews response.
     */
    private List<RollNewsInfo> rollnewslist =new ArrayList<>();

    /**
     * Created on the thread that builds the fragment, so handleMessage runs there and can touch
     * views; message 2 advances the image pager and message 1 builds it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                // Cycles 0, 1, 2, 0: from 2, incrementing gives 3, and 3 % 3 brings it back to
                // page 0.
                nswitch++;
                nswitch %= 3;
                if (nswitch == 0) {
                    viewPager.setCurrentItem(0);
                } else if (nswitch == 1) {
                    viewPager.setCurrentItem(1);
                } else if (nswitch == 2) {
                    viewPager.setCurrentItem(2);
                }
            }
            else if(msg.what == 1){
                initViewPager();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Index of the page the auto-switch last showed; it is kept separately from the pager's own
     * current item.
     */
    int nswitch = 0;
    /**
     * Loop condition for the switching thread; once it is false, the loop exits after its current
     * sleep.
     */
    private boolean autoswitch = true;

    /**
     * While autoswitch stays true, it posts message 2 every 1500 ms; only the sleep runs on this
     * background thread, and the page change runs on the handler's thread.
     */
    Thread thread = new Thread(){
        @Override
        public void run() {
            super.run();
            while(autoswitch){
                handler.sendEmptyMessage(2);
                Log.e("jhd","thread: "+ Thread.currentThread().getName());

                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            Log.e("jhd","thread: over");

        }
    };

    /*
        初始化gridview
     */
    private void initGridView(){
        imgView1 = (SimpleDraweeView)LayoutInflater.from(getActivity()).inflate(R.layout.index_home_gridview,null);
        imgView2 = (SimpleDraweeView)LayoutInflater.from(getActivity()).inflate(R.layout.index_home_gridview,null);
        imgView3 = (SimpleDraweeView)LayoutInflater.from(getActivity()).inflate(R.layout.index_home_gridview,null);
        imgView1.setImageResource(R.drawable.img_home_banner01);
        imgView2.setImageResource(R.drawable.img_home_banner02);
        imgView3.setImageResource(R.drawable.img_home_banner03);
        imgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o =v.getTag();
                if(o instanceof GGInfo){
                    GGInfo n=(GGInfo)o;
                    PageManager.GetHandle().showImage((MainActivity)getActivity(),n.getImgurl());
                }
            }
        });

        imgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o =v.getTag();
                if(o instanceof GGInfo){
                    GGInfo n=(GGInfo)o;
                    PageManager.GetHandle().showImage((MainActivity)getActivity(),n.getImgurl());
                }
            }
        });

        imgView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o =v.getTag();
                if(o instanceof GGInfo){
                    GGInfo n=(GGInfo)o;
                    PageManager.GetHandle().showImage((MainActivity)getActivity(),n.getImgurl());
                }
            }
        });
     }

    /*
        滑动到某一项
     */
    private void initViewPager(){
        List<View> list = new ArrayList<>();
        list.add(imgView1);
        list.add(imgView2);
        list.add(imgView3);
        viewPager.setAdapter(new MyViewPagerAdapter(list));
        // Matches the indicator to page 0 before any page change has fired.
        rb1.setChecked(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rb1.setChecked(true);
                } else if (position == 1) {
                    rb2.setChecked(true);
                } else if (position == 2) {
                    rb3.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan was cancelled.
            if (result.getContents() == null) {
                showToast("已取消");
            } else {
                showToast(result.getContents());
                // The scanned text is routed by its form: an http URL opens a web page with an
                // empty title, a purely numeric string is looked up as a product barcode, and any
                // other text is only shown as a toast.
                if(StringUtil.isHttpUrl(result.getContents())){
                    Intent intent1= new Intent(getActivity(), WebActivity.class);
                    String url = result.getContents();
                    intent1.putExtra("url",url);
                    intent1.putExtra("title","");
                    PageManager.GetHandle().starActivity(intent1);
                }
                else if(StringUtil.isNumString(result.getContents())){
                    // The raw scanned code is kept so that the not-found branch below can still
                    // put it on the result screen.
                    String qr = result.getContents();
                    Logic.getHandle().queryqr(result.getContents(), new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int nRusultCode, Object oRusultObj) {
                            // On a String reply, this branch builds a placeholder and shows the
                            // text, but the result screen is started only from the MxnzpBrQuery
                            // branch.
                            MxnzpBrQuery brdata;
                            if(oRusultObj instanceof String){
                                String str =(String)oRusultObj;
                                brdata = new MxnzpBrQuery();
                                brdata.setCode(-1);
                                brdata.setMsg("商品未找到");
                                BrModel m = new BrModel();
                                m.setBarcode("0");
                                m.setBrand("");
                                m.setGoodsName("");
                                m.setPrice("");
                                m.setStandard("");
                                m.setSupplier("");
                                brdata.setData(m);
                                showToast(str);
                            }
                            else if(oRusultObj instanceof MxnzpBrQuery){
                                MxnzpBrQuery data =(MxnzpBrQuery) oRusultObj;
                                brdata =data;
                                // Code 1 is treated as a hit: the lookup fields are copied into a
                                // BrCodeApplyRequest, and the result screen below opens without
                                // waiting for that request's reply.
                                if(data.getCode() ==1){
                                    showToast(data.getData().getGoodsName());
                                    BrCodeApplyRequest req =new BrCodeApplyRequest();
                                    req.setProductname(data.getData().getGoodsName());

                                    // An empty price from the lookup is sent as "0".
                                    if(StringUtils.isEmpty(data.getData().getPrice()))
                                        req.setPrice("0");
                                    else
                                        req.setPrice(data.getData().getPrice());
                                    req.setBrand(data.getData().getBrand());
                                    req.setBiaozhun(data.getData().getStandard());
                                    req.setProvider(data.getData().getSupplier());
                                    req.setBrcode(data.getData().getBarcode());
                                    req.setDesc("");
                                    req.setBeizhu("");
                                    req.setDescurl("");

                                    // Replies on its own schedule; its toasts may appear after the
                                    // result screen below has already opened.
                                    Logic.getHandle().applybrcode(req, new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int nApplyCode, Object oApplyObj) {
                                            // An error text is shown as a toast. Otherwise a
                                            // BrCodeApplyResult is read, whatever nApplyCode is.
                                            // Result 0 counts as success.
                                            if(!(oApplyObj instanceof BrCodeApplyResult)){
                                                if(oApplyObj instanceof String)
                                                    showToast(oApplyObj.toString());
                                                return;
                                            }
                                            BrCodeApplyResult res =  (BrCodeApplyResult)oApplyObj;
                                            if(res.getResult() ==0 ){
                                            showToast(data.getData().getGoodsName());
                                            }
                                            else {
                                                showToast(res.getResultinfo());
                                            }
                                        }
                                    });
                                }
                                else {
                                    // On a miss, the reply's data is replaced with an empty model
                                    // that carries the scanned code, so that the result screen can
                                    // still show which code was scanned; because brdata is the
                                    // same object as data, this changes the reply itself.
                                    BrModel m = new BrModel();
                                    m.setBarcode(qr);
                                    m.setBrand("");
                                    m.setGoodsName("");
                                    m.setPrice("");
                                    m.setStandard("");
                                    m.setSupplier("");
                                    brdata.setData(m);
                                    showToast(data.getMsg());
                                }

                                // Reached on both hit and miss; it starts from whichever activity
                                // PageManager reports as current, because the callback may arrive
                                // after the user has moved on.
                                Intent intent1 = new Intent(PageManager.GetHandle().getCurrentactivity(), ScanResultActivity.class);
                                intent1.putExtra("title", "商品扫码结果");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("model", brdata);
                                intent1.putExtras(bundle);
                                PageManager.GetHandle().starActivity(intent1);
                            }
                         }
                    });
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * forSupportFragment routes the scan result back to this fragment's onActivityResult rather
     * than to the host activity's.
     */
    public void startqrscan() {
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)  // 扫码类型
                .setCaptureActivity(QrScanActivity.class)
                .setPrompt("请将条码或二维码对准扫描框")
                .setCameraId(0)     // 选择摄像头,可使用前置或者后置
                .setBeepEnabled(true)// 是否开启声音
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }

    /**
     * Every listener here reads fields filled by ViewUtils.inject, so this must run after
     * injection in onCreateView.
     */
    void initview(){
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1= new Intent(getActivity(), SearchActivity.class);
                startActivity(intent1);
            }
        });

        mQrScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startqrscan();
            }
        });
        mPtsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SaleProductListActivity takes its filter from static fields, so they are set
                // before the activity starts; the last writer wins if two screens set them.
                Intent intent = new Intent(getActivity(), SaleProductListActivity.class);
                SaleProductListActivity.productClassType = ProductClassType.ALL;
                SaleProductListActivity.showSaleType = ShowSaleType.Sale_Product;
                startActivity(intent);
            }
        });

        mTxTeJIa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same list screen as the one above, here started through PageManager with the
                // TJZH class instead of ALL.
                Intent intent1= new Intent(getActivity(), SaleProductListActivity.class);
                SaleProductListActivity.showSaleType =ShowSaleType.Sale_Product;
                SaleProductListActivity.productClassType=ProductClassType.TJZH;
                PageManager.GetHandle().starActivity(intent1);
            }
        });

        mTxNewItems.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
                // Opens the event screen and also sets the list screen's static sale type, which
                // stays set for any later list screen that does not overwrite it.
                Intent intent1= new Intent(getActivity(), SaleEventActivity.class);
                SaleProductListActivity.showSaleType =ShowSaleType.Sale_TeJia;
                PageManager.GetHandle().starActivity(intent1);
            }
        });


        mWxApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the merchant-type picker after installing a static callback on
                // BaseActivity, so the choice comes back here rather than through an activity
                // result.
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), OpenMiniAppMchActivity.class);

                // The handler must be in place before starting the activity, because the picker
                // reports through BaseActivity.onSelectAddType.
                BaseActivity.onSelectAddType =new  SelectAddProductTypeEventHandler() {
                    @Override
                    public void onSelectAddProductTypeResult(AddMchProductType addMchProductType, String s) {

                    }

                    @Override
                    public void onSelectMchTypeResult(H5MchTypeType h5MchTypeType, String s) {
                        // Clearing the static handler on the first result makes it one-shot; the
                        // login check is done at result time, not when the button was pressed.
                        BaseActivity.onSelectAddType =null;
                        if(Storage.getHandle().getLoginUser() ==null){
                            showToast("请先登录APP");
                        }
                        else
                        {
                            // Only the two compared types act: one opens the merchant screen and
                            // the other shows a "not yet open" toast; any other type does nothing.
                            if(H5MchTypeType.H5_Wx==h5MchTypeType){
                                Intent intent =new Intent(AppContext.getHandle().getApplicationContext(), MyWxMchActivity.class);
                                PageManager.GetHandle().starActivity(intent);
                            }
                            else if(H5MchTypeType.H5_Zfb==h5MchTypeType){
                                showToast("尚未开通申请,经清期待");
                            }
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });

        mYWTJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get a toast and stay on this screen; the same guard repeats in
                // the next two handlers.
                if(Storage.getHandle().getLoginUser() ==null){
                    showToast("请先登录APP");
                }
                else {
                     Intent intent = new Intent(getActivity(), MchYWGLActivity.class);
                     PageManager.GetHandle().starActivity(intent);
                }
            }
        });

        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser() ==null){
                    showToast("请先登录APP");
                }
                else {
                    Intent intent1 = new Intent(getActivity(), ApplySaleMchActivity.class);
                    // The code 1000 result is not one that IntentIntegrator recognises, so
                    // onActivityResult hands it to super.
                    startActivityForResult(intent1, 1000);
                }
            }
        });

        mRzqy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser() ==null){
                    showToast("请先登录APP");
                }
                else {
                    Intent intent1 = new Intent(getActivity(), UnitListActivity.class);
                    // UnitListActivity reads its mode from static fields, so the type, edit and
                    // select flags and the title must be written before it starts.
                    UnitListActivity.unittype = 3;
                    UnitListActivity.canedit = false;
                    UnitListActivity.canselect = false;
                    UnitListActivity.title = "平台经销商";
                    startActivityForResult(intent1, 1000);
                }
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Sharing goes through the shared wxapi client in AppContext; when the app it
                 // targets is missing, only a toast is shown.
                 if (!AppContext.getHandle().wxapi.isWXAppInstalled()) {
                    showToast("未安装微信");
                }
                else {
                     // The thumbnail comes from a bundled drawable and is turned into the byte
                     // array that the message's thumbData needs.
                     Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.downqr);

                     WXWebpageObject webpage = new WXWebpageObject();
                     webpage.webpageUrl = "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C102022551?appId=C102022551&source=appshare&subsource=C102022551&shareTo=weixin&locale=zh_CN&shareFrom=appmarket";
                     // One message object is built up front and shared by both share buttons; only
                     // the scene differs between them.
                     final WXMediaMessage msg = new WXMediaMessage(webpage);
                     msg.title = "好消息！！！";
                     msg.description = "水滴电商APP上线了,让您轻松拥有自己的微信商铺！";
                     msg.thumbData = FileUtil.bmpToByteArray(bitmap,true);


                     PromptButton btn1=  new PromptButton("分享给好友", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            //分享网页
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each request a transaction id
                            // that differs from earlier ones.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            AppContext.getHandle().wxapi.sendReq(req); //发送到会话
                        }
                    });

                     PromptButton btn2 = new PromptButton( "分享到朋友圈", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            //分享网页
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;//发送到朋友圈
                            AppContext.getHandle().wxapi.sendReq(req); //发送到朋友圈
                        }

                    });
                     // Both choices go into one sheet; the share is sent only when the user taps a
                     // button.
                     showConfrmSheet2("选择分享类型",btn1,btn2);

                }
            }
        });

        // The banner hands each entry from initgg's URL list to displayImage as path, so the cast
        // to String holds for that list.
        ban.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setImageURI(Uri.parse((String)path));
                // Stores the URL on the view so that the image can be identified later from the
                // view alone.
                imageView.setTag(path);
            }

            @Override
            public ImageView createImageView(Context context) {
                // Returning a drawee view lets the plain setImageURI call above load a remote URL.
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                return simpleDraweeView;
            }
        });
    }

    public void initad(){
    }

    /**
     * Called only after the ticker gets data, so the ticker gets its height only once there is
     * something to show. The height is in pixels, and the cast assumes that the ticker's parent is
     * a LinearLayout.
     */
    void showadview(){
        if(tbView != null) {
            LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) tbView.getLayoutParams();
            Params.height=120;
            tbView.setLayoutParams(Params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ViewUtils.inject(this, v);
        instance = this;
        initview();
        initgg();
        initad();

        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductSaleListAdapter(getActivity(), listData, 1);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is switched off, so this list loads more only at its end; both callbacks
        // close the loading indicators before querying again.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Load-more asks for the current pagenumber, which querydata has already advanced
                // past the last page it received.
                querydata(false);
            }
        });
        inithview();
        queryproductgg();
        queryrollnews();
        querydata(true);
        return v;

    }


    /**
     * The horizontal list starts empty on productgglist; the snap helper makes it settle on one
     * item after a fling, and start() begins the auto-polling before any data arrives.
     */
    void inithview(){
        mLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mAdapter2 = new HListAdapter(getActivity(), productgglist, 1);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView2.setAdapter(mAdapter2);
        mGallerySnapHelper = new GallerySnapHelper();
        mGallerySnapHelper.attachToRecyclerView(mRecyclerView2);
        mRecyclerView2.start();
    }

    /**
     * Does nothing for a logged-out user. Each call asks for pages of 10: a refresh loads page 1
     * into an emptied list. For a total of 25, three calls (pages 1, 2 and 3) give 10, 20 and then
     * 25 rows, and at that point load-more is switched off.
     */
    void querydata(boolean bRefresh){
        if(Storage.getHandle().getLoginUser() !=null){
            if(bRefresh){
                maxid=0;
            }
            if(bRefresh){
                pagenumber=1;
            }

            // The isnew value of 3 and the other fixed arguments select which sale products the
            // server returns.
            int isnew=3;
            Logic.getHandle().querysaleproduct(0, "", isnew, pagenumber, 10, 0,0, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int nRusultCode, Object oRusultObj) {
                    // Only result code 100 is read as success, and the object is then cast to
                    // QueryProductSaleResult.
                    if (nRusultCode == 100){
                        QueryProductSaleResult res = (QueryProductSaleResult)oRusultObj;
                        // A zero total clears the rows on refresh only, and drops the footer.
                        if(res.getTotalcount() ==0){
                            if(bRefresh)
                                listData.clear();
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.removeFootView();
                        }
                        else {
                            if(listData ==null)
                                listData =new ArrayList<>();
                            if(bRefresh)
                                listData.clear();
                            if(res.getListdata() !=null) {
                                for (ProductSaleInfo info : res.getListdata()) {
                                    listData.add(info);
                                }
                            }
                            // Advanced only when the total is non-zero, so an empty reply does not
                            // skip a page.
                            pagenumber++;
                            mAdapter.setmData(listData);
                            mAdapter.notifyDataSetChanged();

                            // Also refreshes the horizontal list with whatever productgglist
                            // currently holds.
                            mAdapter2.setmData(productgglist);
                            mAdapter2.notifyDataSetChanged();

                            // Load-more stays on unless the loaded row count exactly equals the
                            // server's total.
                            if(res.getTotalcount()==listData.size()){
                                mRecyclerView.setLoadingMoreEnabled(false);
                                mRecyclerView.removeFootView();
                            }
                        }
                    }
                    else{
                        // On failure, the message comes either from a plain String or from the
                        // result object's resultinfo.
                        if(oRusultObj instanceof String)
                            showToast(oRusultObj.toString());
                        if(oRusultObj instanceof QueryProductSaleResult)
                            showToast(((QueryProductSaleResult)oRusultObj).getResultinfo());
                    }
                }
            });
        }
    }

    /**
     * Forwards the URI only when a listener has been set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void myresume(){
      if((listData ==null ||  listData.size()<=0) &&   Storage.getHandle().getLoginUser() !=null &&Storage.getHandle().isHasLogin() ) {
          if (mRecyclerView != null) {
              querydata(true);
              queryproductgg();
              queryrollnews();
          }
      }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Holds fixed view instances, so pages are added and removed but never recreated.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        List<View> list;

        public MyViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        /*
            这个方法用来实例化页卡
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        /*
        这个方法用来销毁页卡
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; the list keeps it, so the same instance can be added
            // again later.
            container.removeView(list.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "1";
        }
    }
    /**
     * A successful non-empty reply shows the list and points mAdapter2 at the new list; an empty
     * or failed reply leaves the current list and its visibility as they are.
     */
    void queryproductgg(){
        Logic.getHandle().queryproductgg(new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int nRusultCode, Object oRusultObj) {
                if(nRusultCode ==100){
                    ProductGGListResult res =(ProductGGListResult)oRusultObj;
                    if(res.getListdata() !=null && res.getListdata().size()>0 ){
                        mRecyclerView2.setVisibility(View.VISIBLE);
                        productgglist =res.getListdata();
                        mAdapter2.setmData(productgglist);
                        mAdapter2.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * The ticker adapter is created on the first non-empty reply and reused afterwards, and later
     * replies go through setmDatas. It is attached and started only if the ticker view exists at
     * that moment.
     */
    void queryrollnews(){
        Logic.getHandle().queryrollnews(new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int nRusultCode, Object oRusultObj) {
                if (nRusultCode == 100) {
                    RollNewsListResult res = (RollNewsListResult) oRusultObj;
                    if (res.getListdata() != null && res.getListdata().size() > 0) {
                        rollnewslist = res.getListdata();
                        if (adapter == null) {
                            adapter = new ADViewAdapter(rollnewslist);
                            if (tbView != null) {
                                tbView.setAdapter(adapter);
                                tbView.start();
                            }
                        }
                        adapter.setmDatas(rollnewslist);
                        showadview();
                    }
                }
            }
        });
    }

    /**
     * Null until queryrollnews first gets items; that null check keeps the ticker from being given
     * a new adapter on each reply.
     */
    ADViewAdapter adapter =null;

    /**
     * The cast requires the clicked view's tag to be a ProductClassType.
     */
    class OnProductClassClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ProductClassType cl =(ProductClassType)v.getTag();
            showproductclass(cl);
        }
    }

    /**
     * Sets the list screen's static filter before starting it, with the same pattern as the menu
     * handlers in initview.
     */
    void showproductclass(ProductClassType cl){
        Intent intent1= new Intent(getActivity(), SaleProductListActivity.class);
        SaleProductListActivity.productClassType =cl;
        SaleProductListActivity.showSaleType =ShowSaleType.Sale_Product;
        startActivity(intent1);
    }

    /**
     * Loads the banner once. Each relative image path is turned into a full URL with a fixed host
     * prefix, and each click is routed by the entry's getIsSpecialOffer value matched against
     * GGType: a URL entry opens a web page, a product entry fetches that product, a time entry
     * opens the event screen, and any other entry shows its image.
     */
    void initgg(){
        Logic.getHandle().querygg(new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int nRusultCode, Object oRusultObj) {
                if (nRusultCode == 100){
                    GGResult res = (GGResult)oRusultObj;
                    if(res.getListdata() !=null && res.getListdata().size()>0){
                        String[] urls  =new String[res.getListdata().size()];
                        int i=0;
                        for(GGInfo g: res.getListdata()){
                            // For example, an entry with imgurl "img/a.png" becomes the host
                            // prefix followed directly by "img/a.png"; the index i keeps urls in
                            // the same order as the list.
                            urls[i++]="http://api.shop.example" +g.getImgurl();
                        }

                        // Stored before the banner starts, so that click positions line up with
                        // the list that supplied the images.
                        mGGList=res.getListdata();
                        ban.setImages(Arrays.asList(urls));
                        ban.start();
                        ban.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Guards against a click position beyond the stored list.
                                if(mGGList  != null && mGGList.size()>position){
                                    if(mGGList.get(position).getIsSpecialOffer() ==GGType.GG_Url.getValue()) {
                                        Intent intent1 = new Intent(getActivity(), WebActivity.class);
                                        intent1.putExtra("url", "http://api.shop.example//" + mGGList.get(position).getRefurl());
                                        intent1.putExtra("title", "活动说明");
                                        PageManager.GetHandle().starActivity(intent1);
                                    }
                                    else if(mGGList.get(position).getIsSpecialOffer() ==GGType.GG_Product.getValue()){
                                        showWaiting("请稍候");
                                        // Asks for page 1 with page size 1, filtered by the
                                        // entry's sale product id, so the first row is the product
                                        // to show.
                                        Logic.getHandle().querysaleproduct(mGGList.get(position).getSaleproductid(), "", 0, 1, 1, ProductClassType.ALL.getValue(), 0, new OnHttpRequestListener() {
                                            @Override
                                            public void onRequestResult(int nRusultCode, Object oRusultObj) {
                                                // The waiting dialog is hidden before the result is
                                                // checked, so it closes on success and failure
                                                // alike.
                                                hideWaiting();
                                                if (nRusultCode == 100){
                                                    QueryProductSaleResult res = (QueryProductSaleResult)oRusultObj;
                                                    // A zero total or a missing list is shown to the
                                                    // user as a setup error for the event product.
                                                    if(res.getTotalcount() ==0){
                                                        showToast("活动商品配置错误");
                                                    }
                                                    else if(res.getListdata() !=null){
                                                        ProductSaleInfo si = res.getListdata().get(0);
                                                        // The product is passed to the detail screen as a
                                                        // Serializable under "model", from whichever
                                                        // activity is current when the reply arrives.
                                                        Intent intent1= new Intent(PageManager.GetHandle().getCurrentactivity(), SaleProductDetailActivity.class);
                                                        intent1.putExtra("title", "商品明细");
                                                        Bundle bundle = new Bundle();				//创建Bundle对象
                                                        bundle.putSerializable("model", si);		//装入数据
                                                        intent1.putExtras(bundle);
                                                        PageManager.GetHandle().starActivity(intent1);
                                                    }
                                                    else {
                                                        showToast("活动商品配置错误");
                                                    }
                                                }
                                                else{
                                                    if(oRusultObj instanceof String)
                                                        showToast(oRusultObj.toString());
                                                    if(oRusultObj instanceof QueryProductSaleResult)
                                                        showToast(((QueryProductSaleResult)oRusultObj).getResultinfo());
                                                }
                                            }
                                        });
                                    }
                                    else if(mGGList.get(position).getIsSpecialOffer() ==GGType.GG_Time.getValue()){
                                        Intent intent1= new Intent(getActivity(), SaleEventActivity.class);
                                        // Like the menu's event entry, this sets the list screen's
                                        // static sale type before opening the event screen.
                                        SaleProductListActivity.showSaleType =ShowSaleType.Sale_TeJia;
                                        PageManager.GetHandle().starActivity(intent1);
                                    }
                                    else {
                                        // The fallback passes the relative imgurl, without the
                                        // host prefix used for the banner itself, and only when it
                                        // is not empty.
                                        if(!StringUtils.isEmpty(mGGList.get(position).getImgurl()))
                                            PageManager.GetHandle().showImage((BaseActivity)getActivity(),mGGList.get(position).getImgurl());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
