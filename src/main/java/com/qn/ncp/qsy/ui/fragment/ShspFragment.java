/*
 * Shows a merchant's goods on three swipeable pages (sale products, product coupons and deposit
 * products), each a pull-to-refresh, load-more list filled from paged server queries made through
 * Logic. onCreateView inflates the three page views, binds them to the ViewPager and tab strip,
 * wires the adapters, search boxes and shelf-status radio buttons, and then loads the first page.
 * The other two pages load the first time they are selected while still empty. Each list keeps its
 * own data, minimum-id cursor and filter fields: a refresh resets the cursor and replaces the
 * rows, while load-more appends rows from the saved cursor. The header add button and the scan
 * flow hand control to other activities through static callback fields on BaseActivity, which are
 * assigned before the activity starts and whose results reload the matching list.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.BrModel;
import com.qn.lib.net.api.utils.webrequest.model.MxnzpBrQuery;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.H5MchTypeType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.ShowType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.define.AddMchProductType;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.model.MchYJProductInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.AddMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyRequest;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyResult;
import com.qn.ncp.qsy.bll.request.model.EditMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.GetMchYJSaleListResult;
import com.qn.ncp.qsy.bll.request.model.QueryMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollListResult;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.AddMchSaleProductRollActivity;
import com.qn.ncp.qsy.ui.activity.AddYJSPActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditMchProductActivity;
import com.qn.ncp.qsy.ui.activity.MchSaleProductListActivity;
import com.qn.ncp.qsy.ui.activity.ProductTagListActivity;
import com.qn.ncp.qsy.ui.activity.ScanResultActivity;
import com.qn.ncp.qsy.ui.activity.SelectAddProductTypeActivity;
import com.qn.ncp.qsy.ui.activity.SelectSaleProductActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.MchSaleProductListAdapter;
import com.qn.ncp.qsy.ui.adapter.MchYJProductListAdapter;
import com.qn.ncp.qsy.ui.adapter.SaleMchProductRollListAdapter;
import com.qn.ncp.qsy.ui.common.QrScanActivity;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.MchUpSaleProductEventHandler;
import com.qn.ncp.qsy.utils.SelectAddProductTypeEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;
import com.qn.ncp.qsy.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class ShspFragment extends BaseFragment  {

    /**
     * Tab strip that inittab links to viewPager through setupWithViewPager; its tab titles come
     * from MyPagerAdapter.getPageTitle.
     */
    @ViewInject(R.id.dingdanTab)
    private TabLayout dingdanTab;
    @ViewInject(R.id.myviewPager)
    private ViewPager viewPager;
    /**
     * Header button that opens the add-type picker; its click handler is set at the end of
     * onCreateView.
     */
    @ViewInject(R.id.txHeaderRight)
    private TextView mAdd;
    /**
     * The injected value is replaced in onCreateView by the list found inside the first page view,
     * so every adapter, query and touch handler for sale products works on that page's list.
     */
    @ViewInject(R.id.dingdanRecyclerview)
    private XRecyclerView mRecyclerView1;
    /**
     * Lists of the coupon page (view3) and the deposit page (view2), looked up in onCreateView
     * from their own page views.
     */
    private XRecyclerView mRecyclerView2;
    private XRecyclerView mRecyclerView3;

    /**
     * Search boxes of the sale page and the coupon page. Both page views inflate the same layout,
     * so each box is found by the same id inside its own view.
     */
    private SearchView mSearchView;
    private SearchView mSearchView2;
    /**
     * Tag strips that are hidden while the matching search box is expanded and shown again when it
     * collapses.
     */
    private HorizontalScrollView mTagView;
    private HorizontalScrollView mTagView2;
    /**
     * Shelf-filter groups for the sale page and the coupon page, filled with three buttons each in
     * initsearchradio and initsearchradio2.
     */
    private RadioGroup radioGroup;
    private RadioGroup radioGroup2;
    private RadioButton radioAll;
    private RadioButton radioUp;
    private RadioButton radioDown;
    private int position;

    private RecyclerView.LayoutManager mLayoutManager1;
    private RecyclerView.LayoutManager mLayoutManager2;
    private RecyclerView.LayoutManager mLayoutManager3;
    private MchSaleProductListAdapter mAdapter1;
    private MchYJProductListAdapter mAdapter2;
    private SaleMchProductRollListAdapter mAdapter3;
    /**
     * Tab titles by pager position. The order matches mViewList in inittab (view1, view3, view2),
     * so position 1 is the coupon page and position 2 is the deposit page.
     */
    private String[] title =new String[]{"销售商品", "商品卡券", "押金商品"};
    private List<View> mViewList = new ArrayList<>();
    private View  view1, view2, view3;

    /**
     * Backing lists, null until the first successful query for their page. onPageSelected treats
     * null or empty as not loaded yet.
     */
    private List<MchSaleProductInfo> listData1 = null;
    private List<MchYJProductInfo> listData2 = null;
    private List<MchProductRollInfo>listData3 =null;

    boolean hasinittab = false;
    LayoutInflater inf = null;

    /**
     * Paging cursors for the three lists. A refresh resets a cursor to Integer.MAX_VALUE, each
     * successful response stores the server's minid, and the next load-more sends that value back,
     * for example MAX_VALUE first and then whatever minid the first page returned.
     */
    int minid1 = Integer.MAX_VALUE;
    int minid2 = Integer.MAX_VALUE;
    int minid3 = Integer.MAX_VALUE;
    /**
     * Search keys for the sale list and the coupon list. They are kept after a submit so later
     * pages use the same filter, and they are cleared when the 'all' radio button is chosen.
     */
    String searchkey = "";
    String searchkey2 = "";
    private String productTag = "";
    int classid1 = 0;
    /**
     * Shelf filters taken from the radio button ids: 2 for all, 1 for on shelf and 0 for off
     * shelf. isup drives the sale list, isup2 the coupon list and isup_yj is sent with the deposit
     * query.
     */
    int isup = 2;
    int isup2 =2;
    int isup_yj =2;
    /**
     * Shows a confirmation sheet and only sends the Del edit for the given sale product from the
     * confirm button's handler. Code 100 counts as success. Any other code shows either the plain
     * String message or the result's resultinfo.
     */
    public void  delproduct(final MchSaleProductInfo data){
        PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

                Logic.getHandle().editmchsale(data, EditType.Del, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        if (code == 100){
                            showToast("删除成功");
                            // The list is reloaded from its first page instead of removing the row
                            // locally, so the rows and the cursor match the server after the
                            // delete.
                            querymchproduct(true);
                        }else {
                            if (obj instanceof String){
                                showToast(obj.toString());
                            }else if(obj instanceof EditMchSaleProductResult){
                                EditMchSaleProductResult res = (EditMchSaleProductResult)obj;
                                showToast(res.getResultinfo());
                            }
                        }
                    }
                });

            }
        });
        showConfrmSheet("确认删除吗？", btn);
    }
    /**
     * Loads the coupon list for the logged-in user's unit, filtered by isup2 and searchkey2. With
     * isRefresh the cursor restarts at Integer.MAX_VALUE and the old rows are replaced once the
     * answer arrives; otherwise new rows are appended after those already shown.
     */
    private void querymchroll( final boolean isRefresh){
        // Without a login there is no unit id to query. The list's refresh and load-more spinners
        // are stopped here because no request callback will run to stop them.
        if (!Storage.getHandle().isHasLogin()){
            showToast("请先登录APP");
            mRecyclerView3.loadMoreComplete();
            mRecyclerView3.refreshComplete();
            return;
        }
        if (isRefresh){
            minid3 = Integer.MAX_VALUE;
        }
        int mchid = Storage.getHandle().getLoginUser().getUnitid();
        boolean re = Logic.getHandle().querymchroll( mchid,minid3,isup2,searchkey2, new OnHttpRequestListener() {
           @Override
           public void onRequestResult(int code, Object obj) {
               // Both spinners are stopped before the result is inspected, on success and failure
               // alike, so the list does not stay in a loading state.
               mRecyclerView3.refreshComplete();
               mRecyclerView3.loadMoreComplete();
               if (code == 100){
                   SaleMchProductRollListResult res =(SaleMchProductRollListResult)obj;
                    // Created on first success because the adapter may have been built while this
                    // list was still null.
                    if (listData3 == null){
                        listData3 = new ArrayList<>();
                    }
                   // The list is cleared only after a successful answer, so a failed refresh keeps
                   // the rows already displayed.
                   if (isRefresh){
                       listData3.clear();
                   }
                   if (res.getListdata()!=null){
                       for(MchProductRollInfo info:res.getListdata()){
                           listData3.add(info);
                           // The cursor is taken from the response, so the next load-more
                           // continues below the rows just added.
                           minid3 = res.getMinid();
                       }
                   }
                   // The adapter is given the same list object on every answer and is then told to
                   // redraw everything.
                   mAdapter3.setmData(listData3);
                   mAdapter3.notifyDataSetChanged();

                   if (res.getTotalcount() < listData3.size()){
                       mRecyclerView3.setLoadingMoreEnabled(false);
                   }else {
                       mRecyclerView3.setLoadingMoreEnabled(true);
                   }
               }else {
                   // A failure arrives either as a String message or as a result object carrying
                   // resultinfo; either one becomes a toast.
                   if (obj instanceof String){
                       showToast(obj.toString());
                   }else if (obj instanceof SaleMchProductRollListResult){
                       SaleMchProductRollListResult res =(SaleMchProductRollListResult)obj;
                       showToast(res.getResultinfo());
                   }
               }
           }
       });
        // A false return from the Logic call hides the waiting indicator.
        if (!re){
            hideWaiting();
        }
    }
    /**
     * Loads the deposit list with the same refresh and cursor scheme as querymchroll, filtered
     * only by isup_yj. Failure results are read through BaseResult.
     */
    private void querymchyjsp( final boolean isRefresh){
        // Without a login the spinners are stopped here, since no request is sent.
        if (!Storage.getHandle().isHasLogin()){
            showToast("请先登录APP");
            mRecyclerView2.loadMoreComplete();
            mRecyclerView2.refreshComplete();
            return;
        }
        if (isRefresh){
            minid2= Integer.MAX_VALUE;
        }
        int mchid = Storage.getHandle().getLoginUser().getUnitid();
        boolean re = Logic.getHandle().querymchyjsp( mchid,minid2,isup_yj, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                mRecyclerView2.refreshComplete();
                mRecyclerView2.loadMoreComplete();
                if (code == 100){
                    GetMchYJSaleListResult res =(GetMchYJSaleListResult)obj;
                    if (listData2 == null){
                        listData2 = new ArrayList<>();
                    }
                    // A refresh clears the old rows only once the new page has arrived.
                    if (isRefresh){
                        listData2.clear();
                    }
                    if (res.getListdata()!=null){
                        for(MchYJProductInfo info:res.getListdata()){
                            listData2.add(info);
                            minid2 = res.getMinid();
                        }
                    }
                    mAdapter2.setmData(listData2);
                    mAdapter2.notifyDataSetChanged();

                    if (res.getTotalcount() < listData2.size()){
                        mRecyclerView2.setLoadingMoreEnabled(false);
                    }else {
                        mRecyclerView2.setLoadingMoreEnabled(true);
                    }
                }else {
                    if (obj instanceof String){
                        showToast(obj.toString());
                    }else if (obj instanceof BaseResult){
                        BaseResult res =(BaseResult)obj;
                        showToast(res.getResultinfo());
                    }
                }
            }
        });
        if (!re){
            hideWaiting();
        }
    }
    /**
     * Loads the sale-product list using the current search key, class id, product tag, shelf
     * filter and cursor for the logged-in user's unit. Refresh resets the cursor and replaces the
     * rows on success, and load-more appends.
     */
    private  void querymchproduct( final boolean isRefresh){
        // Without a login the spinners are stopped here, because no callback will do it.
        if (!Storage.getHandle().isHasLogin()){
            showToast("请先登录APP");
            mRecyclerView1.loadMoreComplete();
            mRecyclerView1.refreshComplete();
            return;
        }
        if (isRefresh){
            minid1 = Integer.MAX_VALUE;
        }
        int classid = classid1;
        int minid = minid1;
        int mchid = Storage.getHandle().getLoginUser().getUnitid();
        boolean re = Logic.getHandle().querymchsale(searchkey, classid, productTag, isup, minid, mchid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Spinners are stopped first, whatever the result.
                mRecyclerView1.refreshComplete();
                mRecyclerView1.loadMoreComplete();
                if (code == 100){
                    QueryMchSaleProductResult res = (QueryMchSaleProductResult)obj;
                    if (listData1 == null){
                        listData1 = new ArrayList<>();
                    }
                    if (isRefresh){
                        listData1.clear();
                    }
                    if (res.getListdata()!= null){
                        for (MchSaleProductInfo info :res.getListdata()){
                            listData1.add(info);
                        }
                        // The cursor is read once per response, and only when the response carries
                        // a list, so an empty answer leaves the previous cursor in place.
                        minid1 = res.getMinid();
                    }
                    mAdapter1.setmData(listData1);
                    mAdapter1.notifyDataSetChanged();
                    // Load-more stays enabled while fewer rows are held than the server's total.
                    // With 20 of 45 loaded it is on; with 45 of 45 it is turned off.
                    if (listData1 != null){
                        if (listData1.size() < res.getTotalcount()){
                            mRecyclerView1.setLoadingMoreEnabled(true);
                        }else {
                            mRecyclerView1.setLoadingMoreEnabled(false);
                        }
                    }

                }else {
                    // Failure text comes either as a String or from the query result's resultinfo.
                    if (obj instanceof String){
                        showToast(obj.toString());
                    }else if (obj instanceof QueryMchSaleProductResult){
                        QueryMchSaleProductResult res =(QueryMchSaleProductResult)obj;
                        showToast(res.getResultinfo());
                    }
                }
            }
        });
        if (!re){
            hideWaiting();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    // 设置radio属性
    private void setRaidBtnAttribute(final RadioButton codeBtn, String btnContent, int id,
                                     boolean ck) {

        // Styles a sale-page filter button and makes its id the shelf filter value it applies. A
        // null button is ignored.
        if (codeBtn != null) {
            codeBtn.setBackgroundResource(R.drawable.selector_radiogroup);
            // A transparent drawable replaces the radio circle so only the text and background
            // show.
            codeBtn.setButtonDrawable(new ColorDrawable(0));
            codeBtn.setTextSize(18);
            codeBtn.setId(id);
            codeBtn.setText(btnContent);
            codeBtn.setChecked(ck);
            codeBtn.setBackgroundResource(R.drawable.text_view_boder_selector);
            codeBtn.setGravity(Gravity.CENTER);
            codeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Ids 0, 1 and 2 are the filter values. Choosing one stores it in isup and
                    // reloads the sale list from the top. Id 2, labelled 全部 (all), also drops the
                    // search key, so the list becomes fully unfiltered.
                    if (codeBtn.getId() < 3){
                        isup = codeBtn.getId();
                        if (2 == codeBtn.getId()){
                            searchkey = "";
                        }
                        querymchproduct(true);
                    }
                }
            });

            // Gives the button LinearLayout params, which initsearchradio reads back and casts
            // after adding the button to its RadioGroup.
            final LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            codeBtn.setLayoutParams(rlp);
        }
    }
    /**
     * Same styling as setRaidBtnAttribute, but for the coupon page: a click writes isup2, clears
     * searchkey2 on id 2 and reloads through querymchroll.
     */
    private void setRaidBtnAttribute2(final RadioButton codeBtn, String btnContent, int id,
                                      boolean ck) {

        if (codeBtn != null) {
            codeBtn.setBackgroundResource(R.drawable.selector_radiogroup);
            codeBtn.setButtonDrawable(new ColorDrawable(0));
            codeBtn.setTextSize(18);
            codeBtn.setId(id);
            codeBtn.setText(btnContent);
            codeBtn.setChecked(ck);
            codeBtn.setBackgroundResource(R.drawable.text_view_boder_selector);
            codeBtn.setGravity(Gravity.CENTER);
            codeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (codeBtn.getId() < 3){
                        isup2 = codeBtn.getId();
                        if (2 == codeBtn.getId()){
                            searchkey2 = "";
                        }
                        querymchroll(true);
                    }
                }
            });

            final LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            codeBtn.setLayoutParams(rlp);
        }
    }
    /**
     * Wires the sale page's search box, tag strip and shelf-filter buttons. It needs view1 already
     * inflated and getActivity non-null for the new buttons.
     */
    private void initsearchradio( ){
        mSearchView = (SearchView)view1.findViewById(R.id.searchview);
        mTagView = (HorizontalScrollView)view1.findViewById(R.id.hsvtag);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // The tag strip is hidden while the search box is open. It comes back on submit,
                // on close, or when the sale list is touched.
                mTagView.setVisibility(View.GONE);
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchkey = query;
                querymchproduct(true);
                mSearchView.setQuery("", false);
                mSearchView.clearFocus();
                mSearchView.onActionViewCollapsed();
                mTagView.setVisibility(View.VISIBLE);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true without acting means typing alone does not filter; only a submit
                // does.
                return true;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (mTagView.getVisibility() != View.VISIBLE) {
                    mTagView.setVisibility(View.VISIBLE);
                }
                // Returning false lets SearchView run its own close handling after the tag strip
                // is restored.
                return false;
            }
        });
        radioGroup = (RadioGroup)view1.findViewById(R.id.rdtag);
        // Selection is acted on by each button's click listener set in setRaidBtnAttribute, so
        // this group listener has nothing to do.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            }
        });
        // Buttons are added in the order all (id 2, checked), on shelf (id 1), off shelf (id 0).
        RadioButton button = new RadioButton(getActivity());
        setRaidBtnAttribute(button, "全部", 2, true);
        radioGroup.addView(button);
        // The params set in setRaidBtnAttribute are read back after addView, given a 10-pixel
        // right margin, and then shared by all three buttons.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.setMargins(0, 0, 10, 0);
        button.setLayoutParams(layoutParams);

        RadioButton button1 = new RadioButton(getActivity());
        setRaidBtnAttribute(button1, "已上架", 1, false);
        radioGroup.addView(button1);
        button1.setLayoutParams(layoutParams);
        RadioButton button2 = new RadioButton(getActivity());
        setRaidBtnAttribute(button2, "未上架", 0, false);
        radioGroup.addView(button2);
        button2.setLayoutParams(layoutParams);

    }
    /**
     * Same setup as initsearchradio for the coupon page (view3). It writes searchkey2 and reloads
     * through querymchroll.
     */
    private void initsearchradio2( ){
        mSearchView2 = (SearchView)view3.findViewById(R.id.searchview);
        mTagView2 = (HorizontalScrollView)view3.findViewById(R.id.hsvtag);
        mSearchView2.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchView2.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView2.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                mTagView2.setVisibility(View.GONE);
            }
        });
        mSearchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The key is kept in searchkey2 so later load-more calls on the coupon list use
                // the same filter.
                searchkey2 = query;
                querymchroll(true);
                mSearchView2.setQuery("", false);
                mSearchView2.clearFocus();
                mSearchView2.onActionViewCollapsed();
                mTagView2.setVisibility(View.VISIBLE);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        mSearchView2.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (mTagView2.getVisibility() != View.VISIBLE) {
                    mTagView2.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        radioGroup2 = (RadioGroup)view3.findViewById(R.id.rdtag);
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            }
        });
        // Buttons all (id 2, checked), on shelf (id 1) and off shelf (id 0), sharing one params
        // object with a 10-pixel right margin.
        RadioButton button = new RadioButton(getActivity());
        setRaidBtnAttribute2(button, "全部", 2, true);
        radioGroup2.addView(button);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.setMargins(0, 0, 10, 0);
        button.setLayoutParams(layoutParams);

        RadioButton button1 = new RadioButton(getActivity());
        setRaidBtnAttribute2(button1, "已上架", 1, false);
        radioGroup2.addView(button1);
        button1.setLayoutParams(layoutParams);
        RadioButton button2 = new RadioButton(getActivity());
        setRaidBtnAttribute2(button2, "未上架", 0, false);
        radioGroup2.addView(button2);
        button2.setLayoutParams(layoutParams);

    }
    /**
     * Starts a zxing scan bound to this fragment through forSupportFragment, so the result returns
     * to this fragment's onActivityResult. QrScanActivity is the capture screen, any barcode
     * format is accepted, and the beep and barcode image are enabled.
     */
    public void startqrscan(){
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(ShspFragment.this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setCaptureActivity(QrScanActivity.class);
        intentIntegrator.setPrompt("请将条码或二维码对准扫描框");
        intentIntegrator.setCameraId(0);//前置or后置
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.initiateScan();
    }
    /**
     * Handles the scan started by startqrscan. parseActivityResult returns null for results that
     * did not come from the scanner, and those go to the superclass. A null content means the scan
     * was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null)
        {
            if (result.getContents() == null)
            {
                showToast("已取消");
            }
            else
            {
                showToast(result.getContents());
                // An http URL opens in WebActivity with an empty title. A string of digits is
                // treated as a product barcode and looked up. Any other content only gets the
                // toast above.
                if (StringUtil.isHttpUrl(result.getContents())){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    //需传递的网址
                    String url = result.getContents();
                    intent.putExtra("url", url);
                    intent.putExtra("title", "");
                    PageManager.GetHandle().starActivity(intent);
                }else if (StringUtil.isNumString(result.getContents())){
                    // The scanned code is kept in a final local so the lookup callback can place
                    // it in the not-found model.
                    final String qr = result.getContents();
                    Logic.getHandle().queryqr(result.getContents(), new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            MxnzpBrQuery brdata = null;
                            // A String answer is an error message. A placeholder result with code
                            // -1, barcode "0" and empty fields is built so the result page can
                            // still open.
                            if (obj instanceof String){
                                String str = (String)obj;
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
                            }else if (obj instanceof MxnzpBrQuery){
                                MxnzpBrQuery data = (MxnzpBrQuery)obj;
                                 brdata = data;
                                // Code 1 means the barcode was found. The product is then also
                                // submitted with applybrcode, with an empty price sent as "0" and
                                // the description fields left empty.
                                if (data.getCode() == 1){
                                    showToast(data.getData().getGoodsName());
                                    BrCodeApplyRequest req = new BrCodeApplyRequest();
                                    req.setProductname(data.getData().getGoodsName());
                                    if (StringUtils.isEmpty(data.getData().getPrice())){
                                        req.setPrice("0");
                                    }else {
                                        req.setPrice(data.getData().getPrice());
                                    }
                                    req.setBrand(data.getData().getBrand());
                                    req.setBiaozhun(data.getData().getStandard());
                                    req.setProvider(data.getData().getSupplier());
                                    req.setBrcode(data.getData().getBarcode());
                                    req.setDesc("");
                                    req.setBeizhu("");
                                    req.setDescurl("");
                                    Logic.getHandle().applybrcode(req, new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            // Only a BrCodeApplyResult carries a status. A String
                                            // is shown as an error, and anything else is ignored.
                                            if (!(obj instanceof BrCodeApplyResult)) {
                                                if (obj instanceof String) {
                                                    showToast(obj.toString());
                                                }
                                                return;
                                            }
                                            BrCodeApplyResult res = (BrCodeApplyResult) obj;
                                            // Result 0 counts as accepted and shows the product
                                            // name again; any other value shows the server's
                                            // resultinfo.
                                            if (res.getResult() == 0) {
                                                showToast(data.getData().getGoodsName());
                                            } else {
                                                showToast(res.getResultinfo());
                                            }
                                        }
                                    });
                                }else {
                                    // Not found: the lookup's own result is kept, but its data is
                                    // replaced with an empty model holding the scanned code, and
                                    // the lookup's msg is shown.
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
                            }
                            // The result page opens as soon as the lookup answers, whether the
                            // barcode was found or not. In the found case it is started right
                            // after applybrcode is called, not from that call's callback.
                            Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), ScanResultActivity.class);
                            intent.putExtra("title", "商品扫码结果");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", brdata);
                            intent.putExtras(bundle);
                            PageManager.GetHandle().starActivity(intent);

                        }
                    });

                }
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Builds the screen, and the order of steps matters. ViewUtils.inject must bind viewPager,
     * dingdanTab and mAdd before inittab and the click handler use them. The three lists must be
     * found before initlist sets their adapters. mAdapter1 must exist before querymchproduct
     * delivers rows to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shsp, container, false);

        // Page views are inflated without a parent because MyPagerAdapter attaches them to the
        // pager itself. view1 and view3 share a layout with a search box and tags; view2 uses a
        // plain list layout.
        view1 = inflater.inflate(R.layout.viewpager_product_layout_with_tag, null);
        view2 = inflater.inflate(R.layout.viewpager_product_layout_shsp, null);
        view3 = inflater.inflate(R.layout.viewpager_product_layout_with_tag, null);
        ViewUtils.inject(ShspFragment.this,v);
        // Replaces the injected list with the one inside view1, which is the list that actually
        // appears on the first page.
        mRecyclerView1 = (XRecyclerView)view1.findViewById(R.id.listrecyclerview);
        mRecyclerView2 = (XRecyclerView)view2.findViewById(R.id.listrecyclerview);
        mRecyclerView3 = (XRecyclerView)view3.findViewById(R.id.listrecyclerview);
        inittab(inflater);
        initlist( );
        initsearchradio();
        initsearchradio2();

        // Only the sale page is loaded up front; the coupon and deposit pages load when first
        // selected.
        querymchproduct(true);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every add path needs the logged-in user, so the picker is not opened without a
                // login.
                if (!Storage.getHandle().isHasLogin()){
                    showToast("请先登录APP");
                    return;
                }
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectAddProductTypeActivity.class);
                    // The picker reports its choice through the static
                    // BaseActivity.onSelectAddType. The handler is therefore set before the
                    // activity starts, and it clears itself on the first result.
                    BaseActivity.onSelectAddType = new SelectAddProductTypeEventHandler() {
                        @Override
                        public void onSelectAddProductTypeResult(AddMchProductType type, String errmsg) {
                            BaseActivity.onSelectAddType = null;
                            // Custom add: a null model opens EditMchProductActivity as a blank
                            // form, and a success code of 0 reloads the sale list.
                            if (AddMchProductType.MCH_Custom_Add == type){
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditMchProductActivity.class);
                                intent.putExtra("title", "添加自定义销售商品");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("model", null);
                                intent.putExtras(bundle);
                                BaseActivity.onAddDataFinished = new AddDataEventHandler() {
                                    @Override
                                    public void onAddtResult(int succ, String errmsg) {
                                        if (succ == 0){
                                            querymchproduct(true);
                                        }
                                    }
                                };
                                PageManager.GetHandle().starActivity(intent);
                            }else if (AddMchProductType.MCH_ADD_YJ == type){
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddYJSPActivity.class);
                                PageManager.GetHandle().starActivity(intent);
                            }else  if (AddMchProductType.MCH_Add_Tag == type){
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), ProductTagListActivity.class);
                                PageManager.GetHandle().starActivity(intent);
                            }else  if (AddMchProductType.MCH_Add_Roll == type){
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), MchSaleProductListActivity.class);
                                intent.putExtra("add", false);
                                intent.putExtra("producttag", "");
                                intent.putExtra("showtype", ShowType.SingleSelect.getValue());
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                BaseActivity.onSelectFinished = new SelectEventHandler() {
                                    @Override
                                    public void onSelectResult(int succ, Object selObj) {
                                        // The select handler clears itself before acting, so a
                                        // later selection made elsewhere does not reach it.
                                        BaseActivity.onSelectFinished = null;
                                        if (succ == 0 && selObj != null) {
                                            MchSaleProductInfo sp = ( MchSaleProductInfo)selObj;
                                            Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddMchSaleProductRollActivity.class);
                                            intent.putExtra("add", true);
                                            intent.putExtra("title", "添加商品卡券");
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("model", sp);
                                            bundle.putSerializable("value", null);
                                            intent.putExtras(bundle);
                                            BaseActivity.onAddDataFinished = new AddDataEventHandler() {
                                                @Override
                                                public void onAddtResult(int succ, String errmsg) {
                                                    if (succ == 0){
                                                        showToast("添加成功");
                                                        querymchroll(true);
                                                    }
                                                }
                                            };
                                            PageManager.GetHandle().starActivity(intent);
                                        }
                                    }
                                };
                                PageManager.GetHandle().starActivity(intent);
                            }else  if (AddMchProductType.MCH_Scan_Add == type){
                                startqrscan();
                            }else if (AddMchProductType.MCh_Select_Add==type){
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectSaleProductActivity.class);
                                intent.putExtra("title", "选择我的销售商品");
                                BaseActivity.onSelectFinished = new SelectEventHandler() {
                                    @Override
                                    public void onSelectResult(int succ, Object selObj) {
                                        BaseActivity.onSelectFinished = null;
                                        if (succ == 0 && selObj != null) {
                                            ProductSaleInfo sp = ( ProductSaleInfo)selObj;
                                            showToast("添加商品成功,刷新界面显示");
                                            Logic.getHandle().addmchsaleproduct(sp.get_id(), new OnHttpRequestListener() {
                                                @Override
                                                public void onRequestResult(int code, Object obj) {
                                                    if (code == 100){
                                                        querymchproduct(true);
                                                    }else {
                                                        if (obj instanceof String){
                                                            showToast(obj.toString());
                                                        }else if(obj instanceof AddMchSaleProductResult){
                                                            AddMchSaleProductResult res = (AddMchSaleProductResult)obj;
                                                            showToast(res.getResultinfo());
                                                        }
                                                    }

                                                }
                                            });
                                        }
                                    }
                                };
                                PageManager.GetHandle().starActivity(intent);
                            }

                        }

                        @Override
                        public void onSelectMchTypeResult(H5MchTypeType type, String errmsg) {

                        }
                    };

                        // The picker is started only after its static handler is in place, so its
                        // result can reach this fragment.
                        PageManager.GetHandle().starActivity(intent);

            }
        });

        return  v;
    }
    /**
     * Builds the deposit list with a one-column staggered grid, an adapter whose callbacks toggle
     * items on or off the shelf, and refresh and load-more hooks that call querymchyjsp.
     */
    private void inityjlist( ) {
        mLayoutManager2 = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mAdapter2 = new MchYJProductListAdapter(AppContext.getHandle().getApplicationContext(), listData2, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {
                if (status == -1){
                    MchProductRollInfo dd = (MchProductRollInfo)o;
                    final OptType type = OptType.Down;
                    OptType ot ;
                    if (dd.getDelflag() ==0){
                        ot = OptType.Down;
                        dd.setDelflag(1);
                    }else {
                        ot = OptType.Up;
                        dd.setDelflag(0);
                    }
                    showWaiting("请稍候");
                    boolean re = Logic.getHandle().updownmchroll(ot.getValue(), dd, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100){
                                mAdapter3.notifyDataSetChanged();
                            }else {
                                if (obj instanceof String){
                                    showToast(obj.toString());
                                }else if (obj instanceof BaseResult ){
                                    BaseResult res =(BaseResult)obj;
                                    showToast(res.getResultinfo());
                                }
                            }
                        }
                    });
                    if (!re){
                        hideWaiting();
                    }
                }else if (-3 ==status){
                    MchYJProductInfo dd = (MchYJProductInfo)o;
                    final OptType type = OptType.Down;
                    OptType ot ;
                    if (dd.getDelflag() ==0){
                        ot = OptType.Down;
                        dd.setDelflag(1);
                    }else {
                        ot = OptType.Up;
                        dd.setDelflag(0);
                    }
                    // The flag is changed on the object before the request is sent. On code 100
                    // the adapter is told to redraw the list, and the waiting indicator is hidden
                    // in the callback either way.
                    showWaiting("请稍候");
                    boolean re = Logic.getHandle().edityjsale(dd, ot, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100){
                                mAdapter2.notifyDataSetChanged();
                            }else {
                                if (obj instanceof String){
                                    showToast(obj.toString());
                                }else if (obj instanceof BaseResult ){
                                    BaseResult res =(BaseResult)obj;
                                    showToast(res.getResultinfo());
                                }
                            }
                        }
                    });
                    if (!re){
                        hideWaiting();
                    }
                }
            }
        });
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView2.setAdapter(mAdapter2);
        // Pull-down reloads from the first page, and scrolling to the end appends the next page
        // from minid2.
        mRecyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querymchyjsp(true);
            }

            @Override
            public void onLoadMore() {
                querymchyjsp(false);
            }
        });
    }
    /**
     * Builds the coupon list with a one-column staggered grid. The adapter reports status -1 to
     * toggle a coupon's shelf state through updownmchroll.
     */
    private void initrolllist( ) {
        mLayoutManager3 = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mAdapter3 = new SaleMchProductRollListAdapter(AppContext.getHandle().getApplicationContext(), listData3, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status,  Object o) {
                if (status == -1){
                    MchProductRollInfo dd = (MchProductRollInfo)o;
                    final OptType type = OptType.Down;
                    OptType ot ;
                    // A delflag of 0 becomes 1 and sends Down; any other value becomes 0 and sends
                    // Up. The new flag is set on the object before the request.
                    if (dd.getDelflag() ==0){
                        ot = OptType.Down;
                        dd.setDelflag(1);
                    }else {
                        ot = OptType.Up;
                        dd.setDelflag(0);
                    }
                    // The waiting indicator is hidden in the callback, or right away when the
                    // Logic call returns false.
                    showWaiting("请稍候");
                    boolean re = Logic.getHandle().updownmchroll(ot.getValue(), dd, new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100){
                                mAdapter3.notifyDataSetChanged();
                            }else {
                                if (obj instanceof String){
                                    showToast(obj.toString());
                                }else if (obj instanceof SaleMchProductRollResult ){
                                    SaleMchProductRollResult res =(SaleMchProductRollResult)obj;
                                    showToast(res.getResultinfo());
                                }
                            }
                        }
                    });
                    if (!re){
                        hideWaiting();
                    }
                }
            }
        });
        mRecyclerView3.setLayoutManager(mLayoutManager3);
        mRecyclerView3.setAdapter(mAdapter3);
        // Refresh reloads coupons from the top; load-more continues from minid3.
        mRecyclerView3.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querymchroll(true);
            }

            @Override
            public void onLoadMore() {
                querymchroll(false);
            }
        });

    }

    /**
     * Builds the sale list, then the coupon and deposit lists, and registers the fragment's
     * handlers for added data and shelf changes. It must run after the three lists have been found
     * in onCreateView.
     */
    private void initlist( ){
        mLayoutManager1 = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mAdapter1 = new  MchSaleProductListAdapter(AppContext.getHandle().getApplicationContext(), listData1, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status,  Object o) {
                // Status -1 from the sale adapter is a delete request and goes through the
                // confirmation in delproduct.
                if (status == -1){
                    delproduct((MchSaleProductInfo)o);
                }
            }
        });
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querymchproduct(true);
            }
            @Override
            public void onLoadMore() {
                querymchproduct(false);
            }
        });
        // Any touch on the sale list empties and collapses its search box and brings the tag strip
        // back. Returning false leaves the touch to the list, so scrolling still works.
        mRecyclerView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchView.setQuery("",false);
                mSearchView.clearFocus();
                mSearchView.onActionViewCollapsed();
                mTagView.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // The coupon and deposit adapters are created here as well, so all three lists have
        // adapters before any query callback uses them.
        initrolllist();

        inityjlist();
        // An empty handler is installed for added data, so results delivered through this field
        // cause no reload.
        onAddDataFinished = new AddDataEventHandler() {
            @Override
            public void onAddtResult(int succ, String errmsg) {

            }
        };
        // Shelf changes for a sale product arrive with the product object. Its isup is set to
        // updown before the Modify edit is sent, and on code 100 the adapter redraws the row.
        onUpDownProduct = new MchUpSaleProductEventHandler() {
            @Override
            public void onUpDownProductResult(int mchproductid, int updown,Object obj) {
                showWaiting("请稍候");
                MchSaleProductInfo data =(MchSaleProductInfo)obj;
                data.set_isup(updown);
                boolean re = Logic.getHandle().editmchsale(data, EditType.Modify, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        hideWaiting();
                        if (code == 100){
                            mAdapter1.notifyDataSetChanged();
                        }else {
                            if (obj instanceof String){
                                showToast(obj.toString());
                            }else if(obj instanceof EditMchSaleProductResult){
                                EditMchSaleProductResult res = (EditMchSaleProductResult)obj;
                                showToast(res.getResultinfo());
                            }
                        }
                    }
                });
                if (!re){
                    hideWaiting();
                }
            }
        };
    }

    /**
     * 初始化TAB
     */
    private void inittab(LayoutInflater inflater) {
        // Collects the page views in pager order: sale products, coupons, deposit products. The
        // title array follows the same order.
        inf = inflater;
        // 初始化View
        hasinittab = true;
        mViewList.add(view1);
        mViewList.add(view3);
        mViewList.add(view2);


        // 用TabLayout 绑定 ViewPager

        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
        // The adapter is set before setupWithViewPager so the tabs can be built from its page
        // titles.
        viewPager.setAdapter(mAdapter);
        dingdanTab.setupWithViewPager(viewPager);
        dingdanTab.setTabsFromPagerAdapter(mAdapter);
        // Pages 1 and 2 load on selection while their list is null or empty. Page 0 is not handled
        // because onCreateView already loads it. A page that came back empty is queried again each
        // time it is selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 1:
                        if (listData3 == null || listData3.size() == 0){
                            querymchroll(  true);
                        }
                        break;
                    case 2:
                        if (listData2 == null || listData2.size() == 0){
                            querymchyjsp(  true);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 适配器
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds the page views built in onCreateView. The pager never creates views here; it only
         * attaches and detaches these.
         */
        private List<View> mViewList;
        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }
        @Override
        public int getCount() {
            // One page per view in the list, three as built by inittab.
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which is why instantiateItem returns the view it
            // added.
            return view == object;
        }

        /**
         * 初始化子项
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added to the container when the page comes into range and removed again
            // in destroyItem.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(mViewList.get(position));

        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from the title array by position, which lines up with the view order
            // in mViewList.
            return title[position];
        }
    }

}
