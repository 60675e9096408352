/*
 * Shows the signed-in user's shopping cart as a list of groups of items, keeps the total-fee label
 * in step with it, and turns the selected groups into a purchase. onCreateView injects the views,
 * builds the list in initlist, wires the pay button to checkout and runs the first load. onResume
 * reloads only when a shared Storage flag asks for it. querygwc is the one path that refills
 * listData, minid and fee from the server, and the adapter callback, pull-to-refresh and the
 * closing payment outcomes all call back into it with a refresh. checkout sends the chosen items
 * to confirmbuy, opens the order confirmation screen and registers a static handler on
 * BaseActivity that reacts to later order and payment results.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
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
import com.qn.ncp.qsy.bll.request.model.RemoveGWCResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.ConfirmOrderActivity;
import com.qn.ncp.qsy.ui.activity.SelectPayTypeActivity;
import com.qn.ncp.qsy.ui.adapter.GWCListAdapter;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ConfirmBuyEventHandler;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class GwcFragment extends BaseFragment {
    private OnFragmentInteractionListener mListener;
    @ViewInject(R.id.tv_go_to_pay)
    private TextView mCheck;

    /**
     * Groups of cart items shown by the adapter. It stays null until the first successful query
     * that returns items, so showfee and checkout test for null before reading it.
     */
    private List<GWCSumInfo> listData = null;

    @ViewInject(R.id.gwcRecyclerview)
    private XRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    @ViewInject(R.id.tv_total_price)
    private TextView mTotalfee;
    private GWCListAdapter mAdapter;
    /**
     * Raw integer total from the last successful non-empty query, turned into display text by
     * BllUtils.getStrFee in showfee.
     */
    int fee = 0;

    public GwcFragment() {
        // Required empty public constructor
    }


    @Override
    public void onResume() {
        super.onResume();
        // The Storage flag is shared with other screens; it is cleared before querying so one set
        // flag causes one reload, and no reload happens when nothing set it.
        if(Storage.getHandle().isRefreshgwc())
        {
            Storage.getHandle().setRefreshgwc(false);
            querygwc(true);
        }
    }
    private void querygwc(final boolean isRefresh)
    {
        // Without a login no request is made, but the refresh spinner and waiting dialog are still
        // stopped so the list does not stay busy.
        if(!Storage.getHandle().isHasLogin())
        {
            showToast("请先登录APP");
            mRecyclerView.refreshComplete();
            hideWaiting();
        }
        else
        {
            // A refresh restarts paging from the top and empties the list at once, so stale rows
            // disappear before the response arrives.
            if(isRefresh) {
                minid = Integer.MAX_VALUE;
                if (listData != null) {
                    listData.clear();
                }
                mAdapter.notifyDataSetChanged();
            }
            // Asks for a page of 20 groups after the cursor minid; a false result means the
            // request was not sent, and that case is handled below.
            boolean re = Logic.getHandle().querygwc( minid, 20, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    // The spinners are stopped for every outcome, success or failure.
                    mRecyclerView.refreshComplete();
                    hideWaiting();
                    // 100 is the success code checked by every request callback in this class.
                    if(code== 100)
                    {
                        QueryGWCResult re = (QueryGWCResult) obj;
                        // An empty cart returns before touching listData; on a refresh the list
                        // was already cleared above, so showfee prints 0.0.
                        if(re.getTotalcount()==0)
                        {
                            showfee();
                            return ;
                        }
                        if(listData==null)
                            listData = new ArrayList<GWCSumInfo>();
                        // A refresh replaces the groups, while a non-refresh call appends the new
                        // page after the existing ones.
                        if(isRefresh)
                            listData.clear();
                        if(re.getListdata()!=null)
                            for(GWCSumInfo item : re.getListdata())
                            {
                                listData.add(item);
                            }
                        minid = re.getMinid();
                        fee = re.getFee();
                        // The list is handed to the adapter here because listData may still have
                        // been null when the adapter was built in initlist.
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                        showfee();
                    }
                    else
                    {
                        // A failure payload may be a plain message string or a result object
                        // carrying resultinfo; either is shown as a toast.
                        if(obj instanceof String)
                        {
                            showToast((String)obj);
                        }
                        if(obj instanceof QueryGWCResult)
                        {
                            showToast(((QueryGWCResult) obj).getResultinfo());
                        }
                    }
                    hideWaiting();
                }
            });
            if(!re)
            {
                hideWaiting();
            }
        }
    }

    /**
     * Paging cursor sent to querygwc: it starts at Integer.MAX_VALUE, is reset to that value on
     * each refresh and takes getMinid from each successful response.
     */
    int minid = Integer.MAX_VALUE;
    int pagenumber = 1;

    /**
     * With no groups the label reads 0.0; otherwise it shows the stored fee, so it changes only
     * after querygwc has stored a new value.
     */
    void showfee()
    {
        if(listData==null || listData.size()<=0)
        {
            mTotalfee.setText("0.0");
            return;
        }
        mTotalfee.setText(BllUtils.getStrFee(fee));
    }

    private void initlist()
    {

        // One span in vertical orientation makes the staggered grid act as a single-column list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new GWCListAdapter(AppContext.getHandle().getApplicationContext(), listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {
                // Both statuses assume the payload is the GWCInfo of the row that changed.
                final GWCInfo info = (GWCInfo) o;
                // Status 0 sends the item's current buy count to the server, and a success reloads
                // the cart with its new total. Status 1 asks for confirmation before deleting.
                if(status==0) {
                    //add
                    Logic.getHandle().addgwc(AddProductType.Sale_Product, info.get_productsaleid(), info.get_eventid()
                            , info.get_buycount(), new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    if(code==100)
                                        querygwc(true);
                                }
                            });
                    // This runs at once with the old fee, before addgwc answers; the new total
                    // arrives only through the querygwc call made on success.
                    showfee();
                }
                if(1==status)
                {
                    BaseActivity activity = (BaseActivity)getActivity();
                    PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            Logic.getHandle().removegwc(info.get_id(), new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    if(code==100)
                                    {
                                        // The item is removed from every group locally so the row
                                        // disappears before the reload finishes.
                                        for(GWCSumInfo sum : listData)
                                        {
                                            sum.getSublist().remove(info);
                                        }
                                        showfee();
                                        mAdapter.notifyDataSetChanged();
                                        // The reload then brings the server's grouping and total
                                        // after the deletion.
                                        querygwc(true);
                                    }
                                    else
                                    {
                                        if(obj instanceof String)
                                        {
                                            showToast((String)obj);
                                        }
                                        if(obj instanceof RemoveGWCResult)
                                        {
                                            showToast(((RemoveGWCResult) obj).getResultinfo());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    // Nothing is deleted unless the user taps the confirm button in this sheet.
                    showConfrmSheet("确认删除吗？",btn);
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is turned off and its footer removed, so onLoadMore only stops the spinners if
        // it is ever called.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void checkout() {

        List<BuyProductInfo> list = new ArrayList<BuyProductInfo>();
        // This requires at least one loaded group. If no group is selected, a prompt is shown
        // and nothing is sent to confirmbuy.
        if(listData!=null && listData.size()>0)
        {
            for (GWCSumInfo sum : listData)
            {
                if (sum.isselected())
                {
                    for (GWCInfo itm : sum.getSublist())
                    {
                        BuyProductInfo it = new BuyProductInfo();
                        it.setGwcid(itm.get_id());
                        it.setSaleproductid(itm.get_productsaleid());
                        // The display name joins product and type with a dash, for example
                        // productname A and typename B give A-B.
                        it.setProducttypename(itm.get_productname() + "-" + itm.get_typename());
                        it.setUnitdesc(itm.get_unitdesc());
                        it.setShortimg(itm.get_shortimg());
                        it.setBuycount(itm.get_buycount());
                        list.add(it);
                    }
                }
            }
            if(list.size()==0)
            {
                showToast("请选择商品");
                return;
            }
            // The waiting dialog is hidden first thing in the callback, or below if confirmbuy
            // returns false.
            showWaiting(getString(R.string.plswaiting));
            boolean re = Logic.getHandle().confirmbuy(list, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    hideWaiting();
                    if(code==100) {
                        final ConfirmBuyProductResult re = (ConfirmBuyProductResult) obj;
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // The confirmation screen gets add set to false and the
                        // ConfirmBuyProductResult as the serializable model.
                        intent.putExtra("add",false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", re);
                        intent.putExtras(bundle);
                        // This static handler is set before the confirmation screen starts so that
                        // later screens can report order and payment results here. The failure and
                        // payment-success branches clear it, while OrderSuccess and
                        // PreparePaySuccess leave it in place for later results.
                        BaseActivity.onConfirmBuyFinish = new ConfirmBuyEventHandler() {
                            @Override
                            public void onAddtResult(PayStatus succ, String errmsg, Object obj) {
                                // A created order opens pay-type selection with the order id,
                                // actual fee and pay order code from the payment result, plus the
                                // seller id and name from the earlier confirmation result.
                                if(PayStatus.OrderSuccess == succ)
                                {
                                    Intent intent = new Intent(getActivity(), SelectPayTypeActivity.class);
                                    CreateOrderPayResult res1 = (CreateOrderPayResult)obj;
                                    intent.putExtra("orderid", res1.getOrderid());
                                    intent.putExtra("fee",res1.getActfee());
                                    intent.putExtra("tradeno",res1.getPayordercode());
                                    intent.putExtra("salecompid",re.getSalecompid());
                                    intent.putExtra("salecompname",re.getSalecompname());
                                    PageManager.GetHandle().starActivity(intent);
                                }
                                else if(PayStatus.PreparePaySuccess == succ)
                                {
                                    // This local re is the OrderPayResult, not the confirmation
                                    // result read in the branch above.
                                    OrderPayResult re = (OrderPayResult)obj;
                                    if(PayType.WeiXin.getValue()==re.getPaytype())
                                    {
                                    }
                                    else if(PayType.ZhiFuBao.getValue()==re.getPaytype())
                                    {
                                    }
                                }
                                else if(PayStatus.PayFailed == succ)
                                {
                                    // Each failure branch reloads the cart, shows the error
                                    // message and clears the static handler.
                                    querygwc(true);
                                    showToast(errmsg);
                                    BaseActivity.onConfirmBuyFinish =null;
                                }
                                else if(PayStatus.PreparePayFailed == succ)
                                {
                                    querygwc(true);
                                    showToast(errmsg);
                                    BaseActivity.onConfirmBuyFinish =null;
                                }
                                else if(PayStatus.OrderFailed == succ)
                                {
                                    querygwc(true);
                                    showToast(errmsg);
                                    BaseActivity.onConfirmBuyFinish =null;
                                }
                                else if(PayStatus.PaySuccess == succ)
                                {
                                    // A completed payment also reloads the cart before the handler
                                    // is cleared.
                                    querygwc(true);
                                    showToast("支付成功");
                                    BaseActivity.onConfirmBuyFinish =null;
                                }
                            }
                        };
                        // The handler above is already registered when the confirmation screen
                        // starts.
                        PageManager.GetHandle().starActivity(intent);

                    }
                    else
                    {
                        if(obj instanceof String)
                        {
                            showToast((String)obj);
                        }
                        if(obj instanceof ConfirmBuyProductResult)
                        {
                            showToast(((ConfirmBuyProductResult) obj).getResultinfo());
                        }
                    }
                }
            });
            if(!re)
            {
                hideWaiting();
            }
        }
        else
        {
            // An empty cart gets its own message, separate from the one shown when groups exist
            // but none is selected.
            showToast("购物车未添加商品");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_gwc, container, false);
        // Injection fills the annotated view fields from v; it must come before initlist and the
        // click listener, which both use them.
        ViewUtils.inject(this, v);

        initlist();
        mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
        // The first load always refreshes; onResume adds another reload only if the Storage flag
        // is set.
        querygwc(true);
        return v;
    }


    /**
     * The event is forwarded only when a listener has been set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
