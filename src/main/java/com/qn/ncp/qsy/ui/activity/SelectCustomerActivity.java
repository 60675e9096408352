/*
 * Lists customers with search and paging, in a mode chosen by the "querytype" extra. A nonzero
 * querytype makes it a picker whose header button returns the first flagged customer through
 * onSelectFinished. With 0, tapping a row opens EditCustomerActivity and copies the edited fields
 * back into that row. querydata sends querykey and the minid cursor to Logic for 10 rows, and its
 * callback appends them, flags rows whose id is in the cuurent array and moves the cursor. Search
 * submit, clearing the search text, pull-to-refresh and load-more all go through querydata.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.CustomerInfo;
import com.qn.ncp.qsy.bll.request.model.QueryCustomerResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectCustomerAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户
 */
public class SelectCustomerActivity extends BaseActivity {
    /**
     * 当前选择的值
     */
    int[]            cuurent = null;
    /**
     * Search text sent with every query; onQueryTextSubmit sets it and clearing the search box
     * resets it to empty.
     */
    private String querykey = "";
    /**
     * 最小ID
     */
    int minid = 0;
    /**
     * 0 means browse mode and anything else picker mode; it is read from the intent in onCreate
     * and checked by the header setup, the adapter and the tap handler.
     */
    int querytype = 0;
    /**
     * 查询结果列表
     */
    private        List<CustomerInfo>          listData      = new ArrayList<>();
    /**
     * 单个客户信息
     */
    CustomerInfo info = null;
    /**
     * 编辑列表
     */
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * 列表数据适配器
     */
    private SelectCustomerAdapter mAdapter;
    /**
     * 列表数据适配器的布局
     */
    private RecyclerView.LayoutManager  mLayoutManager;
    /**
     * 搜索
     */
    @ViewInject(R.id.searchview)
    SearchView mSearch;
    //最新搜索条件
    String searchkey = "";

    /**
     * Scans listData in order and returns the first row flagged as selected, or null when none is
     * flagged or the list is empty.
     */
    private CustomerInfo getSelectItem() {
        CustomerInfo current = null;
        for (CustomerInfo item : listData) {
            if (item.isselect()) {
                current = item;
                break;
            }
        }
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        // Keeps the soft keyboard hidden when the screen opens, even though the search view is
        // expanded below.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_select_customer);
        ViewUtils.inject(this);
        // "value" holds the ids of the customers to preselect; it is null when missing, and
        // querydata then flags nothing.
        cuurent=getIntent().getIntArrayExtra("value");
        querytype=getIntent().getIntExtra("querytype",0);
        String title=getIntent().getStringExtra("title");
        //设置搜索
        mSearch.setIconifiedByDefault(true);
        mSearch.setSubmitButtonEnabled(true);
        // Expands the search field at once instead of showing only its icon; onCreate clears the
        // focus it takes at the end.
        mSearch.onActionViewExpanded();
        mSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only picker mode gets a select button; browse mode gets a header with empty button text
        // and no listener.
        if(querytype!=0) {
            initheaderbar(title, "选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择返回数据
                    CustomerInfo it=getSelectItem();
                    if(it==null){
                        // With no flagged row the user sees a toast and the activity stays open.
                        showToast("请选择客户");
                    }else {
                        if(onSelectFinished !=null){
                            onSelectFinished.onSelectResult(0,it);
                        }
                        finish();
                    }
                }
            });
        }else{
            initheaderbar(title, "", null);
        }
        initview();
        showWaiting(getString(R.string.loading));
        querydata(true);
        // Runs after the first query has started, to drop the keyboard and focus left by the
        // expanded search view.
        closesoftkey();
        mSearch.clearFocus();
    }

    /**
     * 初始化界面
     */
    void initview() {
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submitted search resets paging and replaces the list with the matches for s.
                querykey=s;
                querydata(true);
                closesoftkey();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text removes the filter and reloads from the start; any other edit
                // does nothing until the search is submitted.
                if(newText.equals("")){
                    querykey="";
                    querydata(true);
                    closesoftkey();
                }
                return true;
            }
        });
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectCustomerAdapter(this, listData, querytype,new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int eventtype, Object obj) {
                // Only browse mode reacts to row taps; in picker mode this callback does nothing.
                if(querytype==0){
                    //查看详情
                    final CustomerInfo info = (CustomerInfo) obj;
                    //显示客户编辑
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);
                    // The handler is stored on the activity before the editor starts. When it
                    // fires, the address, user name and phone are copied onto the tapped row
                    // object and the adapter is notified, so the list updates without a new query.
                    onEditListItemFinish=new ListEditEventHandler() {
                        @Override
                        public void onListEditResult(int operatetype, Object newinfo, String resultinfo) {
                            CustomerInfo ndata= (CustomerInfo) newinfo;
                            //更新到列表
                            info.setAddr(ndata.getAddr());
                            info.setUsername(ndata.getUsername());
                            info.setPhone(ndata.getPhone());
                            mAdapter.notifyDataSetChanged();
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both indicators are stopped before the query, and the callback stops them again
                // when the response arrives.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata( false);
            }
        });
    }


    /**
     * 查询数据
     */
    void querydata(final boolean bRefresh) {
        if(bRefresh){
            // A refresh sets the cursor to 99999999 for the first page; later pages pass whatever
            // maxid the last response returned.
            minid=99999999;
        }
        boolean re = false;
        // Sends the search key, the cursor and a page size of 10; a false return hides the waiting
        // dialog below instead of waiting for the callback.
        re=Logic.getHandle().querycustomer(querykey,minid,10,new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int returncode, Object returnObject) {
                hideWaiting();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (returncode == 100) {
                    QueryCustomerResult res = (QueryCustomerResult) returnObject;
                    if(listData ==null){
                        listData =new ArrayList<>();
                    }
                    // The list is cleared and filled before the total count is checked, so a
                    // refresh that returns no rows leaves the list empty.
                    if (bRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (CustomerInfo info : res.getListdata()) {
                            if(cuurent!=null) {
                                // Example: with value {3, 8}, a customer whose id is 8 is flagged,
                                // and the inner loop stops at the first matching id.
                                for (int item : cuurent) {
                                    if (item == info.getId()) {
                                        info.setIsselect(true);
                                        break;
                                    }
                                }
                            }
                            listData.add(info);
                        }
                    }
                    // With a total of 0 the cursor is kept and the adapter is still notified.
                    if (res.getTotalcount() == 0) {
                        mAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.no_more_data));
                    } else {
                        //刷新界面
                        minid=res.getMaxid();
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    //显示错误信息
                    if (returnObject instanceof String) {
                        showToast(returnObject.toString());
                    }
                    //显示错误信息
                    if (returnObject instanceof QueryCustomerResult) {
                        showToast(((QueryCustomerResult) returnObject).getResultinfo());
                    }
                }
            }
        } );
        if (!re) {
            hideWaiting();
        }
    }
}
