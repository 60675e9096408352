/*
 * Shows two paged, pull-to-refresh product lists, enterprise products on the first page and dealer
 * products on the second, with the pages and tabs that appear chosen by the logged-in user's unit
 * type and role. onCreateView inflates both pages, sets up the pager through inittab, builds the
 * adapters in initlist and then loads the first batch of each list. queryproduct pages by an id
 * cursor (minid) taken from each server result, while querysaleproduct pages by a page counter
 * (pagenumber); both append or replace rows in their callbacks and are called again by the lists'
 * refresh and load-more events. The add button chains two activities through static callbacks on
 * BaseActivity: pick a producing unit, add a product, then refresh the enterprise list.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import com.qn.ncp.qsy.bll.request.model.MsgType;
import com.qn.ncp.qsy.bll.request.model.QueryProductResult;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.AddProductActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.SelectUnitActivity;
import com.qn.ncp.qsy.ui.adapter.ProductListAdapter;
import com.qn.ncp.qsy.ui.adapter.ProductSaleListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing enterprise products and dealer products in tabs.
 */
public class AllSPFragment extends BaseFragment {

    /**
     * Page titles, indexed by pager position through MyPagerAdapter.getPageTitle.
     */
    private String[] title = {"企业商品", "经销商商品"};

    /**
     * Pages handed to MyPagerAdapter; the adapter keeps this same list, and onCreateView clears it
     * before inittab appends pages.
     */
    private List<View> mViewList = new ArrayList<View>();
    private View view1, view2;
    private OnFragmentInteractionListener mListener;
    private int position;
    @ViewInject(R.id.txAdd)
    private TextView mAdd;
    @ViewInject(R.id.dingdanTab)
    private TabLayout dingdanTab;
    @ViewInject(R.id.myviewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.dingdanRecyclerview)
    private XRecyclerView mRecyclerView1;
    /**
     * The injected value of mRecyclerView1 is replaced in onCreateView by the list inside view1;
     * mRecyclerView2 comes from view2.
     */
    private XRecyclerView mRecyclerView2;
    private XRecyclerView mRecyclerView3;

    private ProductListAdapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager1;
    /**
     * Stays null until the first non-empty result; the adapter is created with this null value and
     * receives the list later through setmData.
     */
    private List<ProductInfo> listData1 = null;

    private ProductSaleListAdapter mAdapter2;
    private RecyclerView.LayoutManager mLayoutManager2;
    private List<ProductSaleInfo> listData2 = null;
    /**
     * Set only when inittab ran while logged in, so queryproduct can build the pages later, using
     * the inflater saved in inf.
     */
    boolean hasinittab = false;
    LayoutInflater inf = null;
    /**
     * Next page to request for dealer products: reset to 1 on refresh and incremented after each
     * non-empty result, so load-more asks for page 2, 3 and so on.
     */
    int pagenumber = 1;
    /**
     * Cursor sent with the enterprise product query: Integer.MAX_VALUE on refresh, afterwards the
     * minid reported by the last result, so the next load continues from there.
     */
    int minid = Integer.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void querysaleproduct(final boolean isRefresh) {
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
        } else {
            if(isRefresh)
            {
                // A refresh restarts at page 1, and the rows are cleared only once the answer
                // arrives, so the old list stays visible meanwhile.
                pagenumber=1;
            }
            boolean re=Logic.getHandle().querysaleproduct(0,"",0,pagenumber,10,0,0,new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    // Both spinners are stopped first, whatever the outcome, so a failed request
                    // does not leave the list stuck refreshing or loading.
                    mRecyclerView2.refreshComplete();
                    mRecyclerView2.loadMoreComplete();
                    // Code 100 is treated as success; any other code carries either a message
                    // string or a result object with resultinfo.
                    if (code == 100) {
                        QueryProductSaleResult res = (QueryProductSaleResult) obj;
                        // A zero total keeps the page number; a refresh also empties the rows.
                        if(res.getTotalcount()==0)
                        {
                            showToast(getString(R.string.no_more_data));
                            if(isRefresh && listData2!=null)
                            {
                                listData2.clear();
                                mAdapter2.notifyDataSetChanged();
                            }
                            return;
                        }else {
                            if(listData2==null)
                            {
                                listData2=new ArrayList<ProductSaleInfo>();
                            }
                            // A refresh replaces the rows; load-more keeps them and appends the
                            // new page after them.
                            if(isRefresh)
                            {
                                listData2.clear();
                            }
                            if(res.getListdata()!=null) {
                                for(ProductSaleInfo i : res.getListdata()) {
                                    listData2.add(i);
                                }
                            }
                            // Advanced only after rows were added, so a failed or empty request
                            // asks for the same page again next time.
                            pagenumber++;
                            // Hands the same list instance to the adapter each time; it is created
                            // only once.
                            mAdapter2.setmData(listData2);
                            mAdapter2.notifyDataSetChanged();
                        }
                    } else {
                        if (obj instanceof String) {
                            showToast(obj.toString());
                        }
                        if (obj instanceof QueryProductSaleResult) {
                            QueryProductSaleResult res = (QueryProductSaleResult) obj;
                            showToast(res.getResultinfo());
                        }
                    }
                    hideWaiting();
                }
            });
            // A false return from the request call hides the waiting indicator right away.
            if(!re)
            {
                hideWaiting();
            }
        }
    }
    private void queryproduct(final boolean isRefresh) {
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
        } else {
            // If onCreateView ran before login, the pages were never built; they are built now
            // with the inflater saved in inf.
            if(!hasinittab)
            {
                inittab(inf);
            }
            if(isRefresh)
            {
                minid= Integer.MAX_VALUE;
            }
            MsgType.Temp tp = MsgType.Temp.QueryProduct;
            // Unit type 3 uses a different query message type; all other users use QueryProduct.
            if(Storage.getHandle().getLoginUser().getUnittype()==3)
            {
                tp = MsgType.Temp.QueryProductHasSaleid;
            }
            boolean re=Logic.getHandle().queryproduct(tp,"" ,minid,10,0,0,new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    mRecyclerView1.refreshComplete();
                    mRecyclerView1.loadMoreComplete();
                    if (code == 100) {
                        QueryProductResult res = (QueryProductResult) obj;
                        // Same empty-result handling as querysaleproduct: the cursor is kept, and
                        // a refresh empties the rows.
                        if(res.getTotalcount()==0)
                        {
                            showToast(getString(R.string.no_more_data));
                            if(isRefresh && listData1!=null)
                            {
                                listData1.clear();
                                mAdapter1.notifyDataSetChanged();
                            }
                            return;
                        }else {
                            if(listData1==null)
                            {
                                listData1=new ArrayList<ProductInfo>();
                            }
                            if(isRefresh)
                            {
                                listData1.clear();
                            }
                            if(res.getListdata()!=null) {
                                for(ProductInfo i : res.getListdata()) {
                                    listData1.add(i);
                                }
                            }
                            // Example: the first refresh sends Integer.MAX_VALUE; if the result
                            // reports minid 57, the next load-more sends 57.
                            minid=res.getMinid();
                            mAdapter1.setmData(listData1);
                            mAdapter1.notifyDataSetChanged();
                        }
                    } else {
                        if (obj instanceof String) {
                            showToast(obj.toString());
                        }
                        // Failures may arrive as a plain string or as a UnitResult carrying
                        // resultinfo.
                        if (obj instanceof UnitResult) {
                            UnitResult res = (UnitResult) obj;
                            showToast(res.getResultinfo());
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

    private void initlist() {
        // A one-column vertical staggered grid behaves like a plain vertical list.
        mLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter1 = new ProductListAdapter(AppContext.getHandle().getApplicationContext(), listData1, 0);
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mRecyclerView1.setAdapter(mAdapter1);
        // Pulling down calls queryproduct(true) to reload from the start; reaching the end calls
        // queryproduct(false) to append.
        mRecyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // load refresh data from server
                queryproduct(true);
            }
            @Override
            public void onLoadMore() {
                // load more data from server
                queryproduct(false);
            }
        });

        mLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter2 = new ProductSaleListAdapter(AppContext.getHandle().getApplicationContext(), listData2, 1);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView2.setAdapter(mAdapter2);
        // Same wiring for the dealer list, calling querysaleproduct with true on refresh and false
        // on load-more.
        mRecyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // load refresh data from server
                querysaleproduct(true);
            }
            @Override
            public void onLoadMore() {
                // load more data from server
                querysaleproduct(false);
            }
        });

    }

    private void inittab(LayoutInflater inflater) {
        // Saved so queryproduct can call inittab again later with the same inflater.
        inf=inflater;
        if (Storage.getHandle().isHasLogin()) {
            // Set before the role checks, so a user whose type matches no branch is still marked
            // as done and gets no pages.
            hasinittab=true;
            // Unit type 4 gets no pages at all.
            if (Storage.getHandle().getLoginUser().getUnittype() == 4) {
            } else
            if ((Storage.getHandle().getLoginUser().getUnittype() == 3 && Storage.getHandle().getLoginUser().getRolecode().equals(String.valueOf(1))) || (Storage.getHandle().getLoginUser().getUnittype() == 1)) {
                mViewList.add(view1);
                mViewList.add(view2);

                MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
                viewPager.setAdapter(mAdapter);
                dingdanTab.setupWithViewPager(viewPager);
                // Re-reads the tab titles from the pager adapter after setupWithViewPager has
                // linked the two.
                dingdanTab.setTabsFromPagerAdapter(mAdapter);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else
                if ((Storage.getHandle().getLoginUser().getUnittype() == 3 && Storage.getHandle().getLoginUser().getRolecode().equals(String.valueOf(2)))) {
                    // only the dealer product page, without tabs
                    mViewList.add(view2);
                    // Here the dealer list is the only page, at position 0, and the tab strip is
                    // hidden.
                    MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
                    viewPager.setAdapter(mAdapter);
                    dingdanTab.setupWithViewPager(viewPager);
                    dingdanTab.setTabsFromPagerAdapter(mAdapter);
                    dingdanTab.setVisibility(View.GONE);
                }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Layout inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        View v = inflater.inflate(R.layout.fragment_allsp, container,false);

        // The same page layout is inflated twice, giving each page its own recycler view.
        view1 = inflater.inflate(R.layout.viewpager_product_layout, null);
        view2 = inflater.inflate(R.layout.viewpager_product_layout, null);
        // Injection fills the annotated fields from the fragment layout; the page lists are looked
        // up from view1 and view2 afterwards.
        ViewUtils.inject(this,v);
        mRecyclerView1 = (XRecyclerView)view1.findViewById(R.id.listrecyclerview);
        mRecyclerView2 = (XRecyclerView)view2.findViewById(R.id.listrecyclerview);
        mViewList.clear();
        // inittab must run after view1 and view2 exist, and initlist after both recycler views are
        // found, since both use them.
        inittab(inflater);
        initlist();
        // Called even when logged out; queryproduct then only shows the login toast.
        queryproduct(true);
        // Dealer products are loaded only for logged-in users whose unit type is not 2.
        if(Storage.getHandle().isHasLogin() && Storage.getHandle().getLoginUser().getUnittype()!=2)
        {
            querysaleproduct(true);
        }
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectUnitActivity.class);
                // The extras title, value and querytype configure SelectUnitActivity to pick a
                // producing unit.
                intent.putExtra("title","选择生产企业");
                intent.putExtra("value",0);
                intent.putExtra("querytype",1);
                // The handler goes into a static field on BaseActivity before the activity starts,
                // so the picker can report back through it.
                BaseActivity.onSelectFinished=new SelectEventHandler() {
                    @Override
                    public void onSelectResult(int succ, Object selObj) {
                        // succ 0 with a selected unit means success; the handler is cleared only
                        // on this path and stays registered otherwise.
                        if(succ==0 && selObj!=null)
                        {
                            SelectUnitInfo u=(SelectUnitInfo)selObj;
                            // The chosen unit's icon, id and name are passed so AddProductActivity
                            // knows which producer the new product belongs to.
                            Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddProductActivity.class);
                            intent.putExtra("title","添加企业产品");
                            intent.putExtra("uniticon",u.getIconurl());
                            intent.putExtra("manufactureid",u.getId());
                            intent.putExtra("manufacturename",u.getUnitname());
                            intent.putExtra("add",true);
                            PageManager.GetHandle().starActivity(intent);
                            // Registered after the activity starts, since the result is reported
                            // later.
                            BaseActivity.onAddDataFinished= new AddDataEventHandler() {
                                @Override
                                public void onAddtResult(int succ, String errmsg) {
                                    if(succ==0) {
                                        // A successful add reloads the enterprise list from the
                                        // start.
                                        queryproduct(true);
                                    }else
                                    {
                                        showToast(errmsg);
                                    }
                                    // Unregisters itself, so it runs at most once.
                                    BaseActivity.onAddDataFinished=null;
                                }
                            };
                            BaseActivity.onSelectFinished=null;
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        return v;
    }

    /**
     * Forwards the uri to mListener when one is set; otherwise nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Pager adapter over a fixed list of ready-made views; each page object is the view itself.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;
        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }
        @Override
        public int getCount() {
            return mViewList.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity is enough because instantiateItem returns the page view itself as its key.
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the view to the container and returns it as the page key.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view at that position from the container.
            container.removeView(mViewList.get(position));
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Looks the title up by position in the title array shared by both pages.
            return title[position];
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
