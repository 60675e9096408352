/*
 * Shows the logged-in user's orders in four swipeable tabs, each backed by an OrderTabData that
 * bundles a page view, a list adapter, a status filter and a paging cursor. onCreateView inflates
 * the four page views and injects the tab bar and pager. If a user is logged in it calls initview
 * at once; otherwise onResume calls it the first time it finds hasinit false. All data flows
 * through querydata2, which asks Logic for 10 orders at a time below minid and either replaces or
 * extends a tab's list. Tabs load lazily when first selected, and the Storage flag relayoutdantab
 * makes onResume clear and rebuild the tabs.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Context;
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
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.OrderInfo;
import com.qn.ncp.qsy.bll.request.model.OrderStatusResult;
import com.qn.ncp.qsy.bll.request.model.QueryOrderResult;
import com.qn.ncp.qsy.ui.adapter.IChangeItemStatusEventHandler;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.OrderListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class DanFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;
    @ViewInject(R.id.dingdanTab)
    private TabLayout dingdanTab;
    @ViewInject(R.id.dingdanViewPager)
    private ViewPager viewPager;

    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Created in inittab2; resettab relies on it already existing.
     */
    MyPagerAdapter2 mPageAdapter;

    public DanFragment() {
        // Required empty public constructor
    }

    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Empties each loaded list and refreshes its adapter but leaves the lists non-null, so these
     * tab objects would not reload on selection.
     */
    private void cleardata() {
        for (OrderTabData otd : tabDataList) {
            if (null != otd.listData) {
                otd.listData.clear();
                otd.mAdapter.setmData(otd.listData);
                otd.mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void resettab() {
        cleardata();
        //只有登录了才需要设置标签
        if (null != Storage.getHandle().getLoginUser()) {
            initlist2();
            mPageAdapter.setData(tabDataList);
            mPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page objects are OrderTabData entries; their views are inflated once in onCreateView and
     * only attached and detached here.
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
        public boolean isViewFromObject(View view, Object object) {
            // A page view belongs to an object when it is the same view stored in that
            // OrderTabData.
            OrderTabData otd = (OrderTabData) object;
            return view == otd.view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position).view);
            return mViewList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // bchanged starts true, so the first position query after a data change returns
            // POSITION_NONE and forces the page to be rebuilt; it is then reset, so later queries
            // fall through to the default POSITION_UNCHANGED.
            OrderTabData otd = (OrderTabData) object;
            if (otd.bchanged) {
                otd.bchanged = false;
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position in the current list, not through the passed object.
            container.removeView(mViewList.get(position).view);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mViewList.get(position).title;
        }

    }

    /**
     * listData stays null until a query returns rows, and onPageSelected uses that null to mean
     * the tab was never loaded.
     */
    public class OrderTabData {
        View view;
        OrderListAdapter mAdapter;
        RecyclerView.LayoutManager mLayoutManager;
        XRecyclerView mRecyclerView;
        OrderStatus status;
        List<OrderInfo> listData = null;
        /**
         * Paging cursor holding the smallest order id loaded so far; Integer.MAX_VALUE means start
         * from the newest.
         */
        int minid;
        String title;
        boolean bchanged = true;

        public OrderTabData(OrderStatus st) {
            status = st;
        }
    }

    /**
     * List order matches pager positions 0 to 3 as built in initlist2.
     */
    ArrayList<OrderTabData> tabDataList = new ArrayList<>();


    /**
     * Binds one page view to its tab data and wires the adapter callbacks and pull-to-refresh, all
     * capturing otd.
     */
    void createtabview(OrderTabData otd, View view, String title) {
        otd.view = view;
        otd.title = title;
        otd.minid = Integer.MAX_VALUE;
        otd.mRecyclerView = (XRecyclerView) view.findViewById(R.id.dingdanRecyclerview);
        //设置RecyclerView 布局
        otd.mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // otd.listData is still null here; querydata2 later hands the adapter its list through
        // setmData.
        otd.mAdapter = new OrderListAdapter(AppContext.getHandle().getApplicationContext(),
                otd.listData, 0, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {
                // Status 1 from the adapter resets the cursor and reloads the tab from the newest
                // order.
                if (1 == status) {
                    otd.minid = Integer.MAX_VALUE;
                    querydata2(otd, true);
                }
            }
        }, new IChangeItemStatusEventHandler() {
            @Override
            public void onItemStatusChanged(OrderStatus newstatus, final Object o) {

                // The status change is sent only after the user confirms in the action sheet.
                PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        OrderInfo info = (OrderInfo) o;
                        Logic.getHandle().editorderstatus(info.getId(), newstatus, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                // Code 100 means success; the order is dropped from this tab,
                                // whose list is filtered by otd.status, and the rows are redrawn.
                                if (100 == code) {
                                    OrderStatusResult result = (OrderStatusResult) obj;
                                    info.setOrderstatus(newstatus.getValue());
                                    otd.listData.remove(info);
                                    otd.mAdapter.notifyDataSetChanged();
                                } else {
                                    // A failure result may arrive as a plain message string or as
                                    // an OrderStatusResult carrying resultinfo.
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof OrderStatusResult) {
                                        showToast(((OrderStatusResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                    }
                });
                showConfrmSheet("确认操作吗？", btn);
            }
        });
        otd.mRecyclerView.setLayoutManager(otd.mLayoutManager);
        otd.mRecyclerView.setAdapter(otd.mAdapter);

        // Pull-to-refresh restarts from the newest order, while load-more continues below the
        // current minid.
        otd.mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                otd.minid = Integer.MAX_VALUE;
                querydata2(otd, true);
            }

            @Override
            public void onLoadMore() {
                querydata2(otd, false);
            }
        });
    }

    /**
     * Uses view1 to view4, so it must run after onCreateView has inflated them; every OrderTabData
     * is created anew each time.
     */
    private void initlist2() {
        tabDataList.clear();
        OrderTabData otd = new OrderTabData(OrderStatus.NotPay);
        createtabview(otd, view1, "未支付");
        tabDataList.add(otd);
        OrderTabData otd1 = new OrderTabData(OrderStatus.HasPay);
        createtabview(otd1, view2, "已支付");
        tabDataList.add(otd1);
        OrderTabData otd2 = new OrderTabData(OrderStatus.Sending);
        createtabview(otd2, view3, "配送中");
        tabDataList.add(otd2);
        OrderTabData otd3 = new OrderTabData(OrderStatus.Received);
        createtabview(otd3, view4, "待确认");
        tabDataList.add(otd3);
    }


    /**
     * refresh replaces the tab's rows; otherwise the results are appended as the next page.
     */
    private void querydata2(final OrderTabData odt, final boolean refresh) {
        //未登录时提示先登录
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            hideWaiting();
        } else {
            // Clears old rows at once so they do not stay visible while the request is pending.
            if (refresh && null != odt.listData) {
                odt.listData.clear();
                odt.mAdapter.notifyDataSetChanged();
            }
            // A false return is treated as no callback coming, so the loader is hidden at the end
            // instead.
            boolean re = Logic.getHandle().queryorder(odt.status,
                    odt.minid, 10, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();

                            // Both indicators are stopped, whichever one started the request.
                            odt.mRecyclerView.refreshComplete();
                            odt.mRecyclerView.loadMoreComplete();
                            if (100 == code) {
                                QueryOrderResult res = (QueryOrderResult) obj;
                                // A total of zero disables load-more and leaves listData as it
                                // was, possibly null.
                                if (res.getTotalcount() == 0) {
                                    showToast(getString(R.string.no_more_data));
                                    odt.mRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    if (refresh) {
                                        if (null == odt.listData) {
                                            odt.listData = new ArrayList<>();
                                        }
                                        odt.listData.clear();
                                    }
                                    if (null != res.getListdata()) {
                                        for (OrderInfo info : res.getListdata()) {
                                            odt.listData.add(info);
                                            // Tracks the lowest id as the next cursor, e.g. rows
                                            // with ids 57 down to 48 give minid 48, and the next
                                            // load-more asks for 10 orders below 48.
                                            odt.minid = (int) Math.min(odt.minid, info.getId());
                                        }
                                    }
                                    odt.mAdapter.setmData(odt.listData);
                                    odt.mAdapter.notifyDataSetChanged();
                                    // Load-more stays enabled until the loaded count reaches the
                                    // server total, e.g. a total of 23 gives pages of 10, 10 and
                                    // 3, and is then switched off.
                                    if (odt.listData.size() == res.getTotalcount()) {
                                        odt.mRecyclerView.setLoadingMoreEnabled(false);
                                    } else {
                                        odt.mRecyclerView.setLoadingMoreEnabled(true);
                                    }
                                }
                            } else {
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                }
                                if (obj instanceof QueryOrderResult) {
                                    showToast(((QueryOrderResult) obj).getResultinfo());
                                }
                            }
                        }
                    });
            if (!re) {
                hideWaiting();
            }
        }
    }


    /**
     * The tab bar takes its titles from getPageTitle through setupWithViewPager.
     */
    private void inittab2(LayoutInflater inflater) {
        mPageAdapter = new MyPagerAdapter2(tabDataList);
        viewPager.setAdapter(mPageAdapter);
        dingdanTab.setupWithViewPager(viewPager);
        dingdanTab.setTabsFromPagerAdapter(mPageAdapter);
        mPageAdapter.notifyDataSetChanged();
        //切换页面时，若该页还没有数据则加载
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                OrderTabData odt = tabDataList.get(position);
                //当查询位置没有数据时
                if (null == odt.listData) {
                    showWaiting(getString(R.string.plswaiting));
                    odt.minid = Integer.MAX_VALUE;
                    querydata2(odt, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before rebuilding, so each request triggers only one reset.
        if (Storage.getHandle().relayoutdantab) {
            Storage.getHandle().relayoutdantab = false;
            resettab();
        }
        // Covers the case where no user was logged in when the view was created.
        if (!hasinit) {
            initview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_dan, container, false);
        // Inflated without a parent because the pager adds them itself in instantiateItem.
        view1 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view2 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view3 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);
        view4 = inflater.inflate(R.layout.dingdan_viewpager_layout, null);

        // Fills the @ViewInject fields dingdanTab and viewPager from v; initview needs them, so
        // this must come first.
        ViewUtils.inject(this, v);

        if (null != Storage.getHandle().getLoginUser()) {
            initview();
        }

        return v;
    }

    boolean hasinit = false;

    public void initview() {
        initlist2();
        inittab2(null);
        // The first tab is queried directly here rather than through onPageSelected, and without
        // showing the loader.
        viewPager.setCurrentItem(0);
        if (tabDataList.size() > 0) {
            querydata2(tabDataList.get(0), true);
        }
        // Set only after setup, so onResume does not build the tabs a second time.
        hasinit = true;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Lets a host receive a Uri from onButtonPressed while mListener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
