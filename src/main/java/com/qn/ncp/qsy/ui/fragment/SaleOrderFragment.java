/*
 * Shows the merchant's sale orders in five status tabs of a ViewPager, each tab being a paged,
 * pull-to-refresh list filled from the server. initview builds one OrderTabData per status through
 * initlist2 and createtabview, hands the shared tabDataList to MyPagerAdapter2, and loads the
 * first tab; other tabs load the first time they are selected. querydata2 pages ten orders at a
 * time, using each tab's lowest order id as the cursor. Item actions raised by the list adapter
 * open confirmation sheets or edit and select activities, then call Logic and update the tab's
 * list when the result code is 100. onResume rebuilds every tab when the relayoutdantab flag in
 * Storage is set.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.COrderInfo;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.bll.request.model.COrderChangeFeeResult;
import com.qn.ncp.qsy.bll.request.model.COrderRefundResult;
import com.qn.ncp.qsy.bll.request.model.COrderStatusResult;
import com.qn.ncp.qsy.bll.request.model.QueryCOrderResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.DriverListActivity;
import com.qn.ncp.qsy.ui.activity.EditTextActivity;
import com.qn.ncp.qsy.ui.adapter.COrderListAdapter;
import com.qn.ncp.qsy.ui.adapter.IChangeItemStatusEventHandler;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class SaleOrderFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;

    private int position;

    @ViewInject(R.id.dingdanTab)
    private TabLayout dingdanTab;
    @ViewInject(R.id.dingdanViewPager)
    private ViewPager viewPager;

    /**
     * Page views inflated once in onCreateView, one per tab; initlist2 attaches the same five
     * views to new tab records each time it rebuilds them.
     */
    private View view1, view2, view3, view4, view5;
    MyPagerAdapter2 mPageAdapter;

    /**
     * Becomes true after initview has run. If no user was logged in when onCreateView ran,
     * onResume calls initview later, and resettab is only allowed once this is true.
     */
    boolean hasinit = false;

    public SaleOrderFragment() {
    }
    /**
     * Holds the state of one status tab: the status filter, its page view and title, its list and
     * adapter, and the paging cursor.
     */
    public  class OrderTabData
    {
        String title;
        /**
         * Starts true so getItemPosition reports each new record once as POSITION_NONE, which
         * makes the pager drop the old records after resettab.
         */
        boolean bchanged = true;
        View view;
        COrderListAdapter mAdapter;
        RecyclerView.LayoutManager mLayoutManager;
        XRecyclerView mRecyclerView;
        /**
         * Null means the tab has never received data; onPageSelected uses this to decide whether
         * to load it, and the first successful refresh creates the list.
         */
        List<COrderInfo> listData = null;
        OrderStatus status;
        /**
         * Lowest order id received so far, passed to querycorder as the cursor so the next page
         * continues below it; Integer.MAX_VALUE starts again from the newest orders.
         */
        int  minid;
        public OrderTabData(OrderStatus Status)
        {
            this.status = Status;
        }
    }

    /**
     * Tab records in pager order, so a pager position is an index into this list; the pager
     * adapter holds this same list object.
     */
    ArrayList<OrderTabData> tabDataList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Empties and redraws only the tabs that have loaded data; tabs whose listData is still null
     * are skipped.
     */
    private void cleardata(){
        for(OrderTabData otd:tabDataList) {
            if (otd.listData != null) {
                otd.listData.clear();
                otd.mAdapter.setmData(otd.listData);
                otd.mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the old lists first so their rows vanish, then, only with a logged-in user, builds
     * fresh records (null lists, reset cursors) and swaps them into the pager.
     */
    private void resettab(){
        cleardata();

        if(Storage.getHandle().getLoginUser()!=null) {
            initlist2();

            mPageAdapter.setData(tabDataList);
            mPageAdapter.notifyDataSetChanged();
            // The current page does not fire onPageSelected, so it is queried directly.
            querydata2(tabDataList.get(viewPager.getCurrentItem()),true);
        }
    }

    /**
     * Sends the new status together with a driver id. On success the order is marked and removed
     * from this tab, because it no longer matches the tab's status filter. The same success toast
     * is shown for every status passed in. On failure the message comes either as a String or from
     * the result's resultinfo, so both types are checked.
     */
    void setstatus(final OrderTabData otd, final COrderInfo info, int driverid, final OrderStatus newstatus)
    {
        Logic.getHandle().editcorderstatus(driverid, info.getId(), newstatus, new OnHttpRequestListener(){
            @Override
            public void onRequestResult(int code, Object obj) {
                if(code==100){
                    showToast("配送成功");
                    COrderStatusResult result = (COrderStatusResult)obj;
                    info.setOrderstatus(newstatus.getValue());
                    otd.listData.remove(info);
                    otd.mAdapter.notifyDataSetChanged();
                }
                else{
                    if(obj instanceof String){
                        showToast(obj.toString());
                    }
                    if(obj instanceof COrderStatusResult){
                        showToast(((COrderStatusResult)obj).getResultinfo());
                    }
                }
            }
        });
    }
    /**
     * Binds a tab record to its page: resets the cursor, creates the adapter over listData (null
     * for a new record until the first load), and wires the item and paging handlers that call
     * back into querydata2 and setstatus.
     */
    void createtabview(final OrderTabData otd, View view, String title)
    {
        otd.view = view;
        otd.title = title;
        otd.minid =Integer.MAX_VALUE;
        otd.mRecyclerView = (XRecyclerView)view.findViewById(R.id.dingdanRecyclerview);
        otd.mLayoutManager = new StaggeredGridLayoutManager( 1, StaggeredGridLayoutManager.VERTICAL);
        otd.mAdapter = new COrderListAdapter(AppContext.getHandle().getApplicationContext(),otd.listData, 0, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {
                // Status 1 from the adapter makes the tab reload from the newest order.
                if(1 == status){
                    otd.minid =Integer.MAX_VALUE;
                    querydata2(otd,true);
                }
            }
        }, new IChangeItemStatusEventHandler() {
            @Override
            public void onItemStatusChanged(final OrderStatus newstatus, final Object o) {
                // The requested new status picks the action: Sending, NotPay (price change),
                // Refund or Received; any other value does nothing.
                final COrderInfo info = (COrderInfo)o;
                final int driverid = info.getDriverid();
                if(newstatus==OrderStatus.Sending) {
                    // A user whose role code is 3 may either pick a driver or deliver in person;
                    // any other user only confirms and delivers in person.
                    if (3 == Integer.parseInt(Storage.getHandle().getLoginUser().getRolecode())) {
                        PromptButton btn1 = new PromptButton("指定配送人员", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), DriverListActivity.class);
                                intent.putExtra("isselect", true);
                                // The selection result comes back through a static callback on
                                // BaseActivity, so it is set before DriverListActivity starts; the
                                // selected object is cast to UserUnitInfo and its user id becomes
                                // the driver id.
                                BaseActivity.onSelectFinished = new SelectEventHandler() {
                                    @Override
                                    public void onSelectResult(int succ, Object selObj) {
                                        final UserUnitInfo di = (UserUnitInfo) selObj;
                                        setstatus(otd, info, di.get_userid(), newstatus);
                                    }
                                };
                                PageManager.GetHandle().starActivity(intent);
                            }
                        });
                        PromptButton btn2 = new PromptButton("我去配送", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                setstatus(otd, info, Storage.getHandle().getLoginUser().getUserid(), newstatus);
                            }
                        });
                        showConfrmSheet2("是否选择配送人员？", btn1, btn2);
                    } else {
                        PromptButton btn1 = new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                setstatus(otd, info, Storage.getHandle().getLoginUser().getUserid(), newstatus);
                            }
                        });
                        showConfrmSheet("确定配送吗？", btn1);
                    }
                }
                else if(newstatus==OrderStatus.NotPay)
                {
                    // The current fee is shown as text through BllUtils.getStrFee, and the edit
                    // activity is limited to money input.
                    int  fee = info.getTotalfee();
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改订单价格");
                    intent.putExtra("value", BllUtils.getStrFee(fee));
                    intent.putExtra("inputtype", InputTextType.Number_money.getValue());
                    intent.putExtra("tips","填写修改后的订单价格");
                    BaseActivity.onEditFinished = new EditEventHandler(){
                        @Override
                        public void onEditResult(int succ, String newval,String errmsg) {
                            // The entered text is scaled by 100 into the integer unit of
                            // getTotalfee, so "12.5" becomes 1250, rounded to the nearest fen.
                            // Text that is not a number keeps the old price.
                            final int newfee;
                            try {
                                newfee = (int)Math.round(Double.valueOf(newval)*100);
                            } catch (RuntimeException e) {
                                // The static edit callback is cleared on both the error path and
                                // the normal path, so it fires only once for this edit.
                                BaseActivity.onEditFinished = null;
                                return;
                            }
                            // On success both the total and the real fee take the new value; the
                            // order stays in its tab because it is still unpaid and is only
                            // redrawn.
                            Boolean re = Logic.getHandle().editccorderfee(info.getId(), newfee, new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    if(code==100){
                                        info.setTotalfee(newfee);
                                        info.setRealfee(newfee);
                                        showToast("订单修改成功，请通知客户支付");
                                        otd.mAdapter.notifyDataSetChanged();
                                    }
                                    else{
                                        if(obj instanceof String){
                                            showToast(obj.toString());
                                        }
                                        if(obj instanceof COrderChangeFeeResult){
                                            showToast(((COrderChangeFeeResult)obj).getResultinfo());
                                        }
                                    }
                                }
                            });
                            BaseActivity.onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
                else if(newstatus == OrderStatus.Refund){
                    // Refunding needs a confirmation first; refundcorder is called with two empty
                    // strings. On success the order leaves this tab and no toast is shown.
                    PromptButton btn2 = new PromptButton("退款", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            final COrderInfo info = (COrderInfo)o;
                            Logic.getHandle().refundcorder(info.getId(), "", "", new OnHttpRequestListener(){
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    if(code==100){
                                        COrderRefundResult result = (COrderRefundResult)obj;
                                        info.setOrderstatus(newstatus.getValue());
                                        otd.listData.remove(info);
                                        otd.mAdapter.notifyDataSetChanged();
                                    }
                                    else{
                                        if(obj instanceof String){
                                            showToast(obj.toString());
                                        }
                                        if(obj instanceof COrderRefundResult){
                                            showToast(((COrderRefundResult)obj).getResultinfo());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    showConfrmSheet("确认要退款给客户吗？", btn2);
                }
                else if(newstatus==OrderStatus.Received){
                    // An order with islackfee 0 needs only a receipt confirmation. Otherwise the
                    // user is asked whether the owed fee was collected; only "客户已付款" proceeds, and
                    // "未付款" just closes the sheet. Both paths keep the order's existing driver id.
                    if(info.getIslackfee() == 0) {
                        PromptButton btn = new PromptButton("是", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                setstatus(otd, info, driverid, newstatus);
                            }
                        });
                        showConfrmSheet("客户是否已收到商品？", btn);
                    }
                    else {
                        PromptButton btn1 = new PromptButton("客户已付款", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                setstatus(otd, info, driverid, newstatus);
                            }
                        });
                        PromptButton btn2 = new PromptButton("未付款", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                            }
                        });
                        showConfrmSheet2("客户欠费是否已收款？", btn1, btn2);
                    }
                }
            }
        });
        // A staggered grid with a span count of 1 in vertical orientation gives a single-column
        // list.
        otd.mRecyclerView.setLayoutManager(otd.mLayoutManager);
        otd.mRecyclerView.setAdapter(otd.mAdapter);
        // Pull-to-refresh resets the cursor and replaces the list; load-more keeps minid so the
        // next page continues below the last order shown.
        otd.mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                otd.minid =Integer.MAX_VALUE;
                querydata2(otd,true);
            }

            @Override
            public void onLoadMore() {
                querydata2(otd,false);
            }
        });
    }
    /**
     * Rebuilds the five records in a fixed order: NotPay, HasPay, Sending, Received, Finished. The
     * pager and onPageSelected index tabDataList by position, so this order sets the tab order.
     * Each record starts with a null list.
     */
    private void initlist2()
    {
        tabDataList.clear();
        OrderTabData otd = new OrderTabData(OrderStatus.NotPay);
        createtabview(otd,view1, "未支付");
        tabDataList.add(otd);

        OrderTabData otd1 = new OrderTabData(OrderStatus.HasPay);
        createtabview(otd1,view2, "已支付");
        tabDataList.add(otd1);

        OrderTabData otd2 = new OrderTabData(OrderStatus.Sending);
        createtabview(otd2,view3, "配送中");
        tabDataList.add(otd2);

        OrderTabData otd3 = new OrderTabData(OrderStatus.Received);
        createtabview(otd3,view4, "待确认");
        tabDataList.add(otd3);

        OrderTabData otd4 = new OrderTabData(OrderStatus.Finished);
        createtabview(otd4,view5, "已完成");
        tabDataList.add(otd4);
    }

    /**
     * Requests one page of ten orders with the tab's status and the user's unit id, below
     * otd.minid.
     */
    private void querydata2(final OrderTabData otd, final boolean refresh)
    {
        // Without a login no request is made, and the waiting dialog that onPageSelected may have
        // shown is hidden here.
        if(!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            hideWaiting();
        }
        else {
            // On refresh the current rows are cleared at once so stale orders are not shown while
            // the request runs.
            if(refresh && otd.listData!=null){
                otd.listData.clear();
                otd.mAdapter.notifyDataSetChanged();
            }
            int mchid = Storage.getHandle().getLoginUser().getUnitid();
            boolean re = Logic.getHandle().querycorder(otd.status, mchid, otd.minid, 10, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    hideWaiting();
                    // Both loading indicators are stopped, whether a refresh or a load-more
                    // started the call.
                    otd.mRecyclerView.refreshComplete();
                    otd.mRecyclerView.loadMoreComplete();
                    if(code==100){
                        QueryCOrderResult res = (QueryCOrderResult)obj;
                        // A total count of 0 returns before listData is created, so a never-loaded
                        // tab keeps a null list and onPageSelected will query it again the next
                        // time it is selected.
                        if(res.getTotalcount() == 0){
                            showToast(getString(R.string.no_more_data));
                            otd.mRecyclerView.setLoadingMoreEnabled(false);
                            return;
                        }

                        if(refresh) {
                            if(otd.listData==null) otd.listData = new ArrayList<COrderInfo>();
                            otd.listData.clear();
                        }

                        if(res.getListdata()!=null) {
                            for(COrderInfo info : res.getListdata()){
                                otd.listData.add(info);
                                // Tracks the smallest id for the cursor. For example, ids 50, 48
                                // and 47 leave minid at 47, which the next load-more passes on.
                                // getId's value is narrowed to int.
                                if(info.getId() < otd.minid) otd.minid = (int)info.getId();
                            }
                        }

                        otd.mAdapter.setmData(otd.listData);
                        otd.mAdapter.notifyDataSetChanged();

                        // Load-more stays on until the list holds every order the server counts.
                        // With a total of 25, it is on after 10 and 20 rows and turned off at 25.
                        if(otd.listData.size() == res.getTotalcount()) {
                            otd.mRecyclerView.setLoadingMoreEnabled(false);
                        }
                        else{
                            otd.mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    }
                    else{
                        if(obj instanceof String){
                            showToast(obj.toString());
                        }
                        if(obj instanceof QueryCOrderResult){
                            showToast(((QueryCOrderResult)obj).getResultinfo());
                        }
                    }
                }
            });
            // False means no request was sent, so no callback will hide the waiting dialog.
            if(!re) {
                hideWaiting();
            }
        }
    }
    private void inittab2(LayoutInflater inflater)
    {

        // The adapter receives tabDataList itself, so later changes to that list reach the pager
        // once it is notified.
        mPageAdapter = new MyPagerAdapter2(tabDataList);

        viewPager.setAdapter(mPageAdapter);
        dingdanTab.setupWithViewPager(viewPager);
        dingdanTab.setTabsFromPagerAdapter(mPageAdapter);
        mPageAdapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tab is loaded only the first time it is selected, while its list is still
                // null; the waiting dialog shown here is hidden by querydata2's callback.
                OrderTabData odt = tabDataList.get(position);
                if(odt.listData==null) {
                    showWaiting(getString(R.string.plswaiting));
                    odt.minid=Integer.MAX_VALUE;
                    querydata2(odt,true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // The flag is cleared before the reset so that one request causes one rebuild. If initview
        // has not run yet, the branch below builds everything instead.
        if(Storage.getHandle().relayoutdantab) {
            Storage.getHandle().relayoutdantab = false;
            if(hasinit) resettab();
        }

        if(!hasinit){
            initview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sale_order, container, false);

        // Inflated with a null parent because the pager adds each view to its container in
        // instantiateItem.
        view1 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view2 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view3 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view4 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view5 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);

        // The injection must happen before initview, because it binds dingdanTab and viewPager.
        ViewUtils.inject(this, v);
        if(Storage.getHandle().getLoginUser()!=null) {
            initview();
        }
        return v;
    }
    /**
     * Builds the tabs and the pager, then queries tab 0 directly, as resettab does for the current
     * tab, and marks the fragment as initialised.
     */
    public void initview()
    {
        initlist2();

        inittab2(null);
        viewPager.setCurrentItem(0);
        if(tabDataList.size()>0) {
            querydata2(tabDataList.get(0),true);
        }

        hasinit = true;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Pages are OrderTabData records rather than views; each record carries its prebuilt page
     * view.
     */
    class MyPagerAdapter2 extends PagerAdapter {
        private List<OrderTabData> mViewList;
        boolean bchange = false;
        public MyPagerAdapter2(List<OrderTabData> mViewList) {
            this.mViewList = mViewList;
        }

        public void setData(List<OrderTabData> mViewList) {
            bchange = true;
            this.mViewList = mViewList;
        }
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object){
            // Matches a page view to its record by identity, since the record itself is the page
            // key returned by instantiateItem.
            OrderTabData otd = (OrderTabData)object;
            return view == otd.view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view instead of inflating one, and returns the record as the key.
            container.addView(mViewList.get(position).view);
            return mViewList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            OrderTabData otd = (OrderTabData)object;
            // A changed tab is reported once as gone so the pager rebuilds it
            if(otd.bchanged){
                otd.bchanged=false;
                return POSITION_NONE;
            }
            else {
                // After the one-time POSITION_NONE, the base PagerAdapter answers
                // POSITION_UNCHANGED, so the page is kept on later updates.
                return super.getItemPosition(object);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of the record now at this position in the current list.
            container.removeView(mViewList.get(position).view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the records, so setupWithViewPager shows the Chinese status
            // names set in initlist2.
            return mViewList.get(position).title;
        }
    }
}
