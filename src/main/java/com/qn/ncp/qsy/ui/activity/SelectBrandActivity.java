/*
 * Shows a paged list of product brands and returns the one the user picked through
 * onSelectFinished when the header's select button is pressed. onCreate reads the title and the
 * preselected brand id from the intent, builds the list in initview, then calls querydata(true)
 * for the first page. querydata asks Logic for 20 brands after the maxid cursor. Its callback
 * fills listData, flags the brand whose _id equals cuurent, and stores the returned maxid for the
 * next load-more. Pull-to-refresh resets the cursor to 0, and load-more continues from it.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.BrandInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductBrandResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectBrandAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌
 */
public class SelectBrandActivity extends BaseActivity {
    /**
     * 当前选择的值
     */
    int            cuurent = 0;
    /**
     * 查询结果列表
     */
    private        List<BrandInfo>          listData      = new ArrayList<>();
    /**
     * 单个品牌信息
     */
    BrandInfo info = null;
    /**
     * 编辑列表
     */
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * 列表数据适配器
     */
    private SelectBrandAdapter mAdapter;
    /**
     * 列表数据适配器的布局
     */
    private RecyclerView.LayoutManager  mLayoutManager;
    //最大ID
    int maxid=0;

    /**
     * Scans listData in order and returns the first row flagged as selected; it returns null when
     * no row is flagged, including when the list is empty.
     */
    private BrandInfo getSelectItem() {
        BrandInfo current = null;
        for (BrandInfo item : listData) {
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
        setContentView(R.layout.activity_select_brand);
        ViewUtils.inject(this);
        String title=getIntent().getStringExtra("title");
        // The "value" extra is the id of the brand to preselect; when it is absent it is 0, which
        // querydata treats as no preselection.
        cuurent=getIntent().getIntExtra("value",0);
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择返回数据
                BrandInfo it=getSelectItem();
                // With no flagged row the user only sees a toast and the activity stays open.
                if(it==null){
                    showToast("请选择品牌");
                }else {
                    if(onSelectFinished !=null){
                        // Result type 0 with the chosen BrandInfo; finish still runs when no
                        // listener is set.
                        onSelectFinished.onSelectResult(0,it);
                    }
                    finish();
                }
            }
        });
        initview();
        // The request callback dismisses this dialog, and querydata dismisses it at once when the
        // request call returns false.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    /**
     * 初始化界面
     */
    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectBrandAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int eventtype, Object obj) {
                //暂时没用户点击事件(点击只是选择,不跳转其他页面)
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
            // A refresh restarts paging from id 0, so the first page is fetched again.
            maxid=0;
        }
        boolean re = false;
        // Requests up to 20 brands after maxid; a false return skips the wait and hides the dialog
        // below.
        re=Logic.getHandle().queryproductbrand(maxid,20,new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int returncode, Object returnObject) {
                hideWaiting();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Only code 100 is handled as success; for any other code the message is shown if
                // returnObject is a String or a UnitResult.
                if (returncode == 100) {
                    QueryProductBrandResult res = (QueryProductBrandResult) returnObject;
                    // With a total of 0 maxid is left unchanged; a refresh empties the rows,
                    // load more keeps them on screen.
                    if (res.getTotalcount() == 0) {
                        showToast(getString(R.string.no_more_data));
                        if (bRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if(listData ==null){
                            listData =new ArrayList<>();
                        }
                        if (bRefresh) {
                            listData.clear();
                        }
                        if (res.getListdata() != null) {
                            for (BrandInfo info : res.getListdata()) {
                                // Example: opened with value 7, only brands whose _id is 7 are
                                // flagged; with value 0 no row is flagged. cuurent is never reset,
                                // so the same brand is flagged again after a refresh.
                                if(cuurent!=0) {
                                    if (info.get_id() == cuurent) {
                                        info.setIsselect(true);
                                    }
                                }
                                listData.add(info);
                            }
                        }
                        //刷新界面
                        maxid=res.getMaxid();
                        // listData is handed to the adapter again before notifying, so the adapter
                        // shows the merged rows.
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    //显示错误信息
                    if (returnObject instanceof String) {
                        showToast(returnObject.toString());
                    }
                    //显示错误信息
                    if (returnObject instanceof UnitResult) {
                        showToast(((UnitResult) returnObject).getResultinfo());
                    }
                }
            }
        } );
        if (!re) {
            hideWaiting();
        }
    }
}
