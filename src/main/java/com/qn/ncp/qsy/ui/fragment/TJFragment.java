/*
 * Shows an order summary: a paged list of orders, plus the total fee and order count, for a date
 * range, an optional merchant and the order status in ot. onCreateView injects the views, wires
 * the header menu, then runs initview and querydata(true). The date picker, refresh button,
 * pull-to-refresh, load-more and merchant popup all lead back into querydata. Those callbacks
 * share page, startDt/endDt, mchid and listData with it. querydata's callback uses mRecyclerView,
 * mAdapter, mFee and mCount, so the views must be injected and initview run before the first
 * query.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.SHInfo;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.OrderInfo2;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.OrderResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.OrderListAdapter2;
import com.qn.ncp.qsy.ui.adapter.UnitMenuListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.controls.doubledatepicker.DoubleDateSelectDialog2;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.StringUtil;
import com.special.ResideMenu.ResideMenu;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TJFragment extends  BaseFragment {
    /**
     * Status filter passed to every summary query; nothing shown here changes it from AllPayed.
     */
    OrderStatus ot=OrderStatus.AllPayed;
    private SaleMainFragment.OnFragmentInteractionListener mListener;
    private DoubleDateSelectDialog2 mDoubleTimeSelectDialog;
    @ViewInject(R.id.listRecyclerView1)
    XRecyclerView mRecyclerView ;
    @ViewInject(R.id.txHeaderTitle)
    TextView mTitle;
    EasyPopup mCirclePop;
    @ViewInject(R.id.txHeaderRight)
    TextView mRight;//菜单
    @ViewInject(R.id.txrefresh1)
    TextView mSelDate;
    @ViewInject(R.id.txdayrange)
    TextView mDateRange;
    @ViewInject(R.id.txrefreshorder)
    TextView mRefresh;
    @ViewInject(R.id.txtotalfee)
    TextView mFee;
    @ViewInject(R.id.txordercount)
    TextView mCount;
    /**
     * Layout found in the host activity, not in this fragment's view; the merchant popup is
     * anchored to it.
     */
    RelativeLayout mParent;
    ResideMenu resideMenu;
    /**
     * Plain date strings; querydata appends " 00:00:00" to the start and " 23:59:59" to the end so
     * both whole days are covered.
     */
    String startDt ="";
    String endDt ="";
    private RecyclerView.LayoutManager mLayoutManager;
    private  OrderListAdapter2 mAdapter;
    /**
     * Rows gathered across pages; only a successful refresh response clears it.
     */
    private List<OrderInfo2>listData=new ArrayList<OrderInfo2>();
    private List<String>data=new ArrayList<String>();
    List<SHInfo> listdata=null;
    /**
     * page is the next page to request and count is the page size, so six rows per request. An
     * mchid of 0 queries all merchants; the "all" menu entry resets it to 0.
     */
    int page=1,count=6,managerid=0,mchid=0,totalfee=0,totalcount=0;
    /**
     * True while a summary request is in flight; only onLoadMore checks it, so pull-to-refresh can
     * still start a second request.
     */
    boolean loading=false;
    List<UnitInfo> lsunit = new ArrayList<UnitInfo>();
    /**
     * Builds the date dialog lazily, passing today twice and the date seven months back. Because
     * the dialog is cached, these bounds stay as computed on the first open.
     */
    public void showCustomTimePicker(){
        Calendar c=Calendar.getInstance();c.setTime(new Date());
        String nd= StringUtil.getDateStr(c);
        String st= StringUtil.getDateStr(c);
        // Runs after st and nd are taken, so only en is moved seven months back.
        c.add(Calendar.MONTH,-7);
        String en= StringUtil.getDateStr(c);

        if(mDoubleTimeSelectDialog==null){
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog2(getContext(),"",en,st,nd);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog2.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime,boolean opt) {
                    // A picked range replaces the current one and reloads from page 1, dropping
                    // the rows already loaded.
                    endDt = endTime;
                    startDt=startTime;
                    mDateRange.setText(startTime+"至"+endTime);
                    querydata(true);
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        // Showing only when not already visible avoids stacking the same dialog on repeated taps.
        if(!mDoubleTimeSelectDialog.isShowing()){
            mDoubleTimeSelectDialog.show();
        }
    }
    void initview(){
        // Default range is yesterday to today, i.e. two full calendar days once querydata adds the
        // times.
        Calendar c=Calendar.getInstance();c.setTime(new Date());
        endDt = StringUtil.getDateStr(c);
        c.add(Calendar.DATE,-1);
        startDt = StringUtil.getDateStr(c);
        mDateRange.setText(startDt+"至"+endDt);
        mSelDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(true);
            }
        });
        // 初始化RecyclerView的信息类
        mLayoutManager=  new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        mAdapter=new OrderListAdapter2(AppContext.getHandle().getApplicationContext(), listData, 0,null,null);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querydata(true);
            }
            @Override
            public void onLoadMore() {
                // Both indicators stop at once, before the pending check, so a skipped load-more
                // does not leave a spinner running. Otherwise it requests the current value of
                // page.
                mRecyclerView.refreshComplete();  mRecyclerView.loadMoreComplete();
                if(loading) return;
                querydata(false);
            }
        });
    }
    /**
     * Returns false only when no user is logged in; true means a request was sent, not that it
     * succeeded. Users with role code "2" send their own user id as managerid, and everyone else
     * sends 0. The local managerid hides the field of the same name.
     */
    boolean querydata(final boolean refresh){
        boolean ret=false;
        if (Storage.getHandle().getLoginUser() == null) {
            return ret;
        }else{
            int managerid = 0;
            if (Storage.getHandle().getLoginUser().getRolecode().equals(String.valueOf(2))) {//管理员
                managerid = Storage.getHandle().getLoginUser().getUserid();
            }
            // A refresh restarts at page 1; page moves forward only after a successful response
            // that has rows.
            if(refresh)  page=1;
            loading=true;
            Logic.getHandle().queryordersum(page,
                    count, mchid, managerid, startDt +" 00:00:00", endDt +" 23:59:59",
                    ot,
                    new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int actionId, Object res) {
                            // Indicators and the loading flag are reset before checking the
                            // outcome, so failures also unblock load-more.
                            mRecyclerView.refreshComplete();  mRecyclerView.loadMoreComplete();
                            loading=false;
                            // Only actionId 100 is treated as success; anything else goes to the
                            // toast branch.
                            if (actionId == 100) {
                                OrderResult result = (OrderResult) res;
                                // Clearing at response time keeps the old rows on screen until new
                                // data arrives.
                                if (refresh) {listData.clear();}
                                mFee.setText(BllUtils.getStrFee(result.getRealfee()));
                                mCount.setText(String.valueOf(result.getTotalcount()));
                                // With a zero total the cleared list is shown and load-more is
                                // turned off.
                                if(result.getTotalcount()==0){
                                    mAdapter.setmData(listData);
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    if(listData==null){listData=new ArrayList<OrderInfo2>();}
                                    if(result.getMessagelist()!=null) {
                                        for (OrderInfo2 UnitInfo : result.getMessagelist()) {
                                            listData.add(UnitInfo);
                                        }
                                    }
                                    // Load-more stays on until the row count reaches the total.
                                    // With a total of 14: after page 1 there are 6 rows, after
                                    // page 2 there are 12, and page 3 adds 2, so 14 == 14 turns it
                                    // off, with page ending at 4.
                                    if(result.getTotalcount()==listData.size()){
                                        mRecyclerView.setLoadingMoreEnabled(false);
                                    }else{
                                        mRecyclerView.setLoadingMoreEnabled(true);
                                    }
                                    page++;
                                    mAdapter.setmData(listData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            else{
                                // The error text comes either as a plain string or inside an
                                // OrderResult's resultinfo.
                                if(res instanceof String){ showToast((String)res);}
                                if(res instanceof OrderResult){showToast(((OrderResult)res).getResultinfo());}
                            }
                        }
                    });
            return true;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_tj, container, false);
        ViewUtils.inject(this,v);

        // Needs the activity to be attached with a R.id.mainid layout; otherwise the popup has no
        // anchor.
        mParent = ((RelativeLayout)getActivity().findViewById(R.id.mainid) );//Activity
        Drawable dr = getResources().getDrawable( R.drawable.menu);
        mTitle.setText("订单统计");

        mRight.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user no merchant request is made.
                if (Storage.getHandle().getLoginUser() == null) {
                    showToast("请先登录APP");
                    return;
                } else {
                    showWaiting(getString(R.string.loading));
                    Logic.getHandle().queryunit(0, "", 0, Integer.MAX_VALUE, 100, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int actionId, Object res) {
                            // The spinner is hidden before any branch, so it clears on success,
                            // failure and the empty case alike.
                            hideWaiting();
                            View contentView = getLayoutInflater().inflate(R.layout.view_pop_layer, null, false);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            contentView.setLayoutParams(lp);
                            if (actionId == 100) {
                                UnitResult result = (UnitResult) res;
                                if (result.getTotalcount() == 0) {
                                    showToast("无商户信息");
                                    return;
                                }
                                // On failure the error text is shown and no popup opens.
                                lsunit = result.getListdata();
                                // Pads the merchant list to at least ten rows with blank entries
                                // of id 0; for example, 3 merchants get 7 blanks.
                                int n = lsunit.size();
                                if (n < 10) {
                                    for (int i = 0; i < (10 - n); i++) {
                                        UnitInfo u = new UnitInfo();
                                        u.set_compname("");
                                        u.set_id(0);
                                        lsunit.add(u);
                                    }
                                }
                            } else {
                                if (res instanceof String) { showToast((String) res); }
                                return;
                            }
                            UnitMenuListAdapter ad = new UnitMenuListAdapter(AppContext.getHandle().getApplicationContext(), lsunit, new IDataChangedEventHanler() {
                                @Override
                                public void onAdapterDataChanged(int viewId, Object obj) {
                                    // The popup closes on any tap, but only a real merchant (id
                                    // not 0) changes the filter, so padding rows do nothing else.
                                    mCirclePop.dismiss();
                                    UnitInfo u = (UnitInfo) obj;
                                    if (u.get_id() != 0) {
                                        mchid = u.get_id();
                                        querydata(true);
                                    }
                                }
                            });
                            RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            XRecyclerView listView = (XRecyclerView) contentView.findViewById(R.id.simpleListView);

                            listView.setLayoutManager(mLayoutManager);
                            // The popup list is a plain list, with no footer and no
                            // pull-to-refresh.
                            listView.removeFootView();
                            listView.setPullRefreshEnabled(false);
                            listView.setAdapter(ad);

                            // The "all" entry removes the merchant filter and reloads from page 1.
                            TextView mAll=(TextView)contentView.findViewById(R.id.txmenuall);
                            mAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCirclePop.dismiss();
                                    mchid = 0;
                                    querydata(true);
                                }
                            });
                            // A new popup is built on every menu tap and replaces the reference
                            // the item handlers dismiss.
                            mCirclePop = EasyPopup.create()
                                    .setContentView(contentView)
                                    .setAnimationStyle(R.style.RightPopAnim)
                                    .setBackgroundDimEnable(true)
                                    .setDimValue(0.2f)
                                    .setFocusAndOutsideEnable(true)
                                    .apply();
                            // Slides in at the right edge of the activity layout found in
                            // onCreateView.
                            mCirclePop.showAtLocation(mParent, Gravity.RIGHT, 0, 0);
                        }
                    });
                }
            }
        });
        // initview sets the dates and the adapter that the first querydata depends on, so it must
        // run first.
        initview();
        querydata(true);
        return  v;
    }

    /**
     * Forwards the Uri only when a listener has been set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
