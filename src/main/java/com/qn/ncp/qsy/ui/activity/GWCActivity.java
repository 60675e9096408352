/*
 * Shows a list of purchasable items grouped by company and lets the user pick items from one
 * company and check them out. querygwc fills listData from the server. The adapter's change
 * callbacks edit the selection flags, delete entries or push new quantities, and each one ends in
 * showfee, which recomputes the per-company subtotals and the selected total. checkout turns the
 * selected items into BuyProductInfo records and sends them to confirmbuy. On success it opens
 * ConfirmOrderActivity and installs an onConfirmBuyFinish handler, which later routes to payment
 * or reloads the list.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AddProductType;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.BuyProductInfo;
import com.qn.ncp.qsy.bll.model.GWCInfo;
import com.qn.ncp.qsy.bll.model.GWCSumInfo;
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductResult;
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayResult;
import com.qn.ncp.qsy.bll.request.model.OrderPayResult;
import com.qn.ncp.qsy.bll.request.model.QueryGWCResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.GWCListAdapter;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.fragment.GwcFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ConfirmBuyEventHandler;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class GWCActivity extends BaseActivity {

    @ViewInject(R.id.gwcRecyclerview)
    private XRecyclerView mRecyclerView;
    @ViewInject(R.id.tv_go_to_pay)
    private TextView mCheck;
    @ViewInject(R.id.tv_total_price)
    private TextView mTotalfee;
    /**
     * Created in initlist with listData still null; querygwc later hands it the filled list
     * through setmData.
     */
    private GWCListAdapter mAdapter;
    /**
     * Stays null until the first successful query with a nonzero total count; every helper that
     * walks it without a null check runs only from adapter callbacks, which need rows to exist.
     */
    private List<GWCSumInfo> listData=null;
    private RecyclerView.LayoutManager mLayoutManager;
    private GwcFragment.OnFragmentInteractionListener mListener;
    /**
     * Not read or changed anywhere in this class; paging goes through minid instead.
     */
    int pagenumber=1;
    /**
     * Paging cursor sent with each query: reset to Integer.MAX_VALUE on refresh so the server
     * returns the newest 20 rows, then replaced with the result's min id.
     */
    int minid= Integer.MAX_VALUE;
    /**
     * First taken from the server result, then overwritten by showfee with the sum over selected
     * items, so the displayed total always reflects local selection.
     */
    int fee=0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a ZXing scan limited to QR formats, using camera 0 with a beep and a saved barcode
     * image; nothing in this class calls it.
     */
    public void startqrscan()
    {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        intentIntegrator.setPrompt("请将条码或二维码对准扫描框");
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.initiateScan();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_gwc);
        ViewUtils.inject(this);
        initheaderbar("我的购物车","",null);
        initlist();
        mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
        // First load runs as a refresh, which clears any list and resets the cursor.
        querygwc(true);
    }

    /**
     * Without a login it shows a toast and returns before any request, so listData stays as it
     * was.
     */
    private void querygwc(final boolean isRefresh)
    {
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            hideWaiting();
            return;
        }
        // Clearing before the request means a refresh that comes back with zero rows leaves an
        // empty list and a 0.0 total.
        if(isRefresh)
        {
            minid = Integer.MAX_VALUE;
            if(listData!=null)
                listData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Asks for 20 rows below minid; the callback both ends the pull-to-refresh animation and
        // hides the waiting dialog.
        boolean re=Logic.getHandle().querygwc(minid, 20, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                mRecyclerView.refreshComplete();
                hideWaiting();
                if(code==100) {
                    QueryGWCResult res= (QueryGWCResult) obj;
                    // An empty result skips the list update and only redraws the total from
                    // whatever listData holds.
                    if(res.getTotalcount()==0)
                    {
                        showfee();
                        return;
                    }
                    if(listData==null)
                        listData=new ArrayList<GWCSumInfo>();
                    // Clearing again here covers rows added between the request and its answer.
                    if(isRefresh) {
                        listData.clear();
                    }
                    if(res.getListdata()!=null)
                    {
                        for(GWCSumInfo it : res.getListdata())
                            listData.add(it);
                    }
                    // Stored for the next page request, although load-more is disabled in
                    // initlist.
                    minid=res.getMinid();
                    fee=res.getFee();
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                    showfee();
                }
                else {
                    if (obj instanceof String)
                        showToast(obj.toString());
                    if(obj instanceof QueryGWCResult) {
                        showToast(((QueryGWCResult) obj).getResultinfo());
                    }
                }
                hideWaiting();
            }
        });
        // A false return means no request went out and no callback will hide the dialog.
        if(!re)
            hideWaiting();
    }

    /**
     * Recomputes, for each company, the subtotal of all its items and, across the whole list, the
     * total of only the selected items. Example: items (2 × 150, selected) and (1 × 300, not
     * selected) give a subtotal of 600 and a fee of 300.
     */
    void showfee()
    {
        if(listData!=null && listData.size()>0) {
            fee=0;
            for(GWCSumInfo it:listData) {
                int sumfee=0;
                for(GWCInfo itm : it.getSublist()) {
                    sumfee+=itm.get_buycount()*itm.get_unitfee();
                    if(itm.isselected()) {
                        fee+=itm.get_buycount()*itm.get_unitfee();
                    }
                }
                it.setSumfee(sumfee);
            }
            mTotalfee.setText(BllUtils.getStrFee(fee));
        }
        else
        {
            // Shown as a literal here, while a nonempty list is formatted through
            // BllUtils.getStrFee, even when its total is 0.
            mTotalfee.setText("0.0");
        }
    }

    /**
     * Linear scan by company id; if several entries share the id, the last one wins. Returns null
     * when none match.
     */
    GWCSumInfo getcompinfo(int cid)
    {
        GWCSumInfo info=null;
        for (GWCSumInfo it : listData) {
            if (it.getCompid() == cid) {
                info = it;
            }
        }
        return info;
    }
    /**
     * Returns the last company entry whose flag is set, or null if none is.
     */
    GWCSumInfo getselectedcompinfo()
    {
        GWCSumInfo info=null;
        for (GWCSumInfo it : listData) {
            if (it.isselected()) {
                info = it;
            }
        }
        return info;
    }

    /**
     * Counts selected items in the first entry with this company id, then stops; an unknown id
     * gives 0.
     */
    int getselectcount(int compid)
    {
        int n=0;
        for (GWCSumInfo it : listData) {
            if(it.getCompid()!=compid)
                continue;
            for(GWCInfo itm : it.getSublist()) {
                if(itm.isselected())
                    n++;
            }
            break;
        }
        return n;
    }
    /**
     * Sets the company flag and every item flag of the first matching entry to the same value.
     */
    void setcompselected(int compid,boolean st)
    {
        for (GWCSumInfo it : listData) {
            if(it.getCompid()!=compid)
                continue;
            it.setIsselected(st);
            for(GWCInfo itm : it.getSublist())
                itm.setIsselected(st);
            break;
        }
    }

    /**
     * Visits only companies whose own flag is set, so item flags under an unflagged company are
     * left as they are.
     */
    void clearallselected()
    {
        for (GWCSumInfo it : listData) {
            if(it.isselected()) {
                it.setIsselected(false);
                for(GWCInfo itm : it.getSublist()) {
                    if(itm.isselected())
                        itm.setIsselected(false);
                }
            }
        }
    }

    private void initlist()
    {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Status codes from the adapter: 1 deletes an item, 3 toggles a whole company, 4 toggles
        // one item, 0 sends an item's changed quantity.
        mAdapter=new GWCListAdapter(AppContext.getHandle().getApplicationContext(),listData,new IDataChangedEventHanler(){
            @Override
            public void onAdapterDataChanged(int status, final Object o) {
                //1-删除类型产品
                if(1==status)
                {
                    final GWCInfo info = (GWCInfo) o;
                    PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            // The item is removed from its company's sublist only after the server
                            // answers with code 100; a failure leaves the list untouched and shows
                            // the error.
                            Logic.getHandle().removegwc(info.get_id(), new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object objr) {
                                    if(code==100)
                                    {
                                        // the item lives in the sublist of its company entry
                                        GWCSumInfo owner=getcompinfo(info.get_salecompid());
                                        if(owner!=null)
                                            owner.getSublist().remove(info);
                                        showfee();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    else
                                    {
                                        if(objr instanceof String)
                                            showToast(objr.toString());
                                        if(objr instanceof BaseResult)
                                        {
                                            showToast(((BaseResult) objr).getResultinfo());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    // The delete runs only if the user taps the confirm button, so the showfee
                    // right after it still sees the item.
                    showConfrmSheet("确认删除吗？",btn);
                    showfee();
                }
                //3-选择商户
                else if(3==status)
                {
                    // Reads the old flag before clearAllSelected resets it, so the toggle flips
                    // the company's previous state rather than false.
                    GWCSumInfo info = (GWCSumInfo) o;
                    boolean sel=info.isselected();
                    // Clearing first drops any selection under another company, so a checkout
                    // never mixes two companies.
                    clearallselected();
                    info.setIsselected(!sel);
                    if(info.isselected()) {
                        setcompselected(info.getCompid(),true);
                    }
                    else {
                        setcompselected(info.getCompid(),false);
                    }
                    showfee();
                }
                //4-选择明细
                else if(4==status)
                {
                    // The company lookup happens before the item flag flips, so gsi is the
                    // previously selected company, if any.
                    GWCInfo info = (GWCInfo) o;
                    GWCSumInfo gsi=getselectedcompinfo();
                    //商户不一致，要先取消之前选择的
                    if(gsi!=null) {
                        if (info.get_salecompid()!=gsi.getCompid())
                            clearallselected();
                    }
                    info.setIsselected(!info.isselected());
                    if(info.isselected()) {
                        // Selecting an item also flags its company, which checkout requires before
                        // it reads that company's items.
                        gsi=getcompinfo(info.get_salecompid());
                        if(gsi!=null) {
                            gsi.setIsselected(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        //检查商户下面是否有选择的
                        if(gsi!=null) {
                            // Deselecting the last selected item of the company also clears the
                            // company flag.
                            int cc=getselectcount(gsi.getCompid());
                            if(cc==0) {
                                gsi.setIsselected(false);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    showfee();
                }
                //0-修改明细数量
                else if(0==status)
                {
                    GWCInfo info = (GWCInfo) o;
                    // The adapter has already written the new buy count into info; this only sends
                    // it to the server, and a failure just shows a toast without rolling back the
                    // local value.
                    Logic.getHandle().addgwc(AddProductType.Sale_Product,info.get_productsaleid(),info.get_eventid(),info.get_buycount(),new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object objr) {
                            if(code!=100){
                                if(objr instanceof String)
                                    showToast(objr.toString());
                                if(objr instanceof BaseResult)
                                {
                                    showToast(((BaseResult) objr).getResultinfo());
                                }
                            }
                        }
                    });
                    // Redraws and recomputes at once with the local count, without waiting for the
                    // server reply.
                    mAdapter.notifyDataSetChanged();
                    showfee();
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Only pull-to-refresh is active; onLoadMore below just ends both animations without
        // loading.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.removeFootView();
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querygwc(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Both lists checked here are the company and item selection flags maintained by the adapter
     * callbacks.
     */
    public void checkout() {
        // Collects only selected items under selected companies. If the list has entries but
        // nothing is selected, a prompt is shown and nothing is sent to confirmbuy.
        List<BuyProductInfo> list = new ArrayList<BuyProductInfo>();
        if(listData!=null && listData.size()>0) {
            for(GWCSumInfo info:listData) {
                if(info.isselected())
                {
                    for(GWCInfo itm:info.getSublist())
                    {
                        if(itm.isselected())
                        {
                            BuyProductInfo it=new BuyProductInfo();
                            it.setGwcid(itm.get_id());
                            it.setSaleproductid(itm.get_productsaleid());
                            // The display name joins the product name and type name with a dash,
                            // for example "Apple-Large".
                            it.setProducttypename(itm.get_productname()+"-"+itm.get_typename());
                            it.setUnitdesc(itm.get_unitdesc());
                            it.setShortimg(itm.get_shortimg());
                            it.setBuycount(itm.get_buycount());
                            list.add(it);
                        }
                    }
                }
            }
            if(list.size()==0)
            {
                showToast("请选择商品");
                return;
            }
            showWaiting(getString(R.string.plswaiting));
            // A false return means no request was sent, so the waiting dialog is hidden right
            // after.
            boolean re=Logic.getHandle().confirmbuy(list, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    hideWaiting();
                    if(code==100)
                    {
                        final ConfirmBuyProductResult res= (ConfirmBuyProductResult) obj;
                        Intent intent=new Intent(GWCActivity.this,ConfirmOrderActivity.class);
                        // The false flag and the serialized confirmation result are what
                        // ConfirmOrderActivity receives.
                        intent.putExtra("add",false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", res);
                        intent.putExtras(bundle);
                        // Must be assigned before ConfirmOrderActivity starts, since later order
                        // and payment outcomes are delivered through this handler.
                        onConfirmBuyFinish=new ConfirmBuyEventHandler() {
                            @Override
                            public void onAddtResult(PayStatus succ, String errmsg, Object obj) {
                                // A created order moves on to payment type selection with the
                                // order id, actual fee, trade number and the company from the
                                // confirmation result, keeping this handler for later payment
                                // outcomes.
                                if(PayStatus.OrderSuccess==succ)
                                {
                                    Intent intent = new Intent(GWCActivity.this, SelectPayTypeActivity.class);
                                    CreateOrderPayResult payres = (CreateOrderPayResult) obj;
                                    intent.putExtra("orderid", payres.getOrderid());
                                    intent.putExtra("fee", payres.getActfee());
                                    intent.putExtra("tradeno", payres.getPayordercode());
                                    intent.putExtra("salecompid", res.getSalecompid());
                                    intent.putExtra("salecompname",res.getSalecompname());
                                    PageManager.GetHandle().starActivity(intent);
                                }
                                else if(PayStatus.PreparePaySuccess==succ)
                                {
                                    OrderPayResult ores= (OrderPayResult) obj;
                                    if(PayType.WeiXin.getValue()==ores.getPaytype())
                                    {

                                    }
                                    else if(PayType.ZhiFuBao.getValue()==ores.getPaytype())
                                    {

                                    }
                                }
                                else if(PayStatus.PayFailed==succ)
                                {
                                    // Every failure outcome, and payment success below, reloads
                                    // the list, shows a message and drops the handler.
                                    querygwc(true);
                                    showToast(errmsg);
                                    onConfirmBuyFinish=null;
                                }
                                else if(PayStatus.PreparePayFailed==succ)
                                {
                                    querygwc(true);
                                    showToast(errmsg);
                                    onConfirmBuyFinish=null;
                                }
                                else if(PayStatus.OrderFailed==succ)
                                {
                                    querygwc(true);
                                    showToast(errmsg);
                                    onConfirmBuyFinish=null;
                                }
                                else if(PayStatus.PaySuccess==succ)
                                {
                                    querygwc(true);
                                    showToast("支付成功");
                                    onConfirmBuyFinish=null;
                                }
                            }
                        };
                        // The confirm page is opened through PageManager rather than startActivity
                        // on this activity.
                        PageManager.GetHandle().starActivity(intent);
                    }
                    else {
                        // Failure details can arrive either as a plain string or inside a
                        // ConfirmBuyProductResult.
                        if (obj instanceof String)
                            showToast(obj.toString());
                        if(obj instanceof ConfirmBuyProductResult) {
                            showToast(((ConfirmBuyProductResult) obj).getResultinfo());
                        }
                    }
                }
            });
            if(!re)
                hideWaiting();
        }
        else
        {
            // Reached when listData is null or empty, for example before the first successful
            // load.
            showToast("购物车未添加商品");
        }
    }
}
