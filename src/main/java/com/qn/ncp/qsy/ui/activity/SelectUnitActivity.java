/*
 * Shows a pageable list of units to pick from and hands the chosen one to the `onSelectFinished`
 * callback from the header's confirm button. The intent extras decide which endpoint to query and
 * which unit starts out marked. `querydata` fills the shared `listData`, which the adapter
 * renders. On a refresh it restarts paging at `maxid` 0. Each successful page stores the cursor
 * the server returns, so the next load-more continues from there. The pull-to-refresh and
 * load-more gestures of the `XRecyclerView` both route into `querydata`.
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
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import com.qn.ncp.qsy.bll.request.model.SelectUpUnitQueryResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectUnitListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitActivity extends BaseActivity {
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Id of the unit to pre-mark, taken from the "value" extra. Because the match check requires a
     * nonzero value, 0 means no unit starts selected.
     */
    int cuurent = 0;
    private SelectUnitListAdapter mAdapter;
    private String querykey = "";
    /**
     * Paging cursor sent with each query. It is reset to 0 on refresh and replaced by the server's
     * `maxid` after each non-empty page.
     */
    int maxid = 0;
    int querytype = 0; // 0 查询上级单位 1 查询产品单位
    /**
     * The adapter is built on this same list, so in-place edits here show up after
     * `notifyDataSetChanged`.
     */
    private List<SelectUnitInfo> listData = new ArrayList<SelectUnitInfo>();
    SelectUnitInfo info = null;

    /**
     * Scans rows in display order and returns the first one flagged selected, or null when nothing
     * is flagged. The adapter is expected to set the flags when the user taps a row.
     */
    private SelectUnitInfo getSelectItem() {
        for (SelectUnitInfo it : listData) {
            if (it.isselect()) {
                return it;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_unit);
        ViewUtils.inject(this);

        // `querytype` defaults to 0, so callers that pass no "querytype" extra get the upper-unit
        // query.
        cuurent = getIntent().getIntExtra("value", 0);
        querytype = getIntent().getIntExtra("querytype", 0);
        String title = getIntent().getStringExtra("title");


        // The confirm button refuses to close with a toast when no row is flagged. Otherwise it
        // reports the flagged item with status 0 and finishes; `finish` runs even if no callback
        // is registered.
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUnitInfo it = getSelectItem();
                if (it == null) {
                    showToast("请选择单位");
                } else {
                    if (onSelectFinished != null) {
                        onSelectFinished.onSelectResult(0, it);
                    }
                    finish();
                }


            }
        });
        initview();
        // The waiting dialog shown here is dismissed either in the request callback or, if the
        // request never starts, at the end of `querydata`.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    void initview() {

        // A staggered grid with one column behaves as a plain vertical list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The data-change handler is left empty, so adapter events do not trigger any reload here.
        mAdapter = new SelectUnitListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object obj) {

            }

        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Both gestures end the header and footer indicators at once and then start a query. The
        // callback ends them again when the response arrives.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(true);

            }

            @Override
            public void onLoadMore() {
                //加载更多
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(false);
            }
        });


    }

    /**
     * A refresh restarts from cursor 0 and replaces the rows; a load-more sends the saved cursor
     * and appends. Pages are requested 10 at a time. For example, if the first refresh gets maxid
     * 57 back, the next load-more sends 57.
     */
    void querydata(boolean bRefresh) {
        if (bRefresh)
            maxid = 0;

        boolean re = false;
        //查询上级单位
        if (querytype == 0) {
            // `re` is what the request call returns; it stays false when the call returns false or
            // when `querytype` is neither 0 nor 1.
            re = Logic.getHandle().queryupunit(querykey, maxid, 10, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int i, Object o) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                    // Only result code 100 is treated as success, and then the payload is cast to
                    // the paged unit result.
                    if (i == 100) {
                        SelectUpUnitQueryResult res = (SelectUpUnitQueryResult) o;
                        // Returns early and leaves maxid unchanged; a refresh that finds nothing
                        // empties the rows, load-more keeps them.
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            if (bRefresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Recreates the list if it was nulled, before any `clear` or `add`.
                        if(listData == null){
                            listData = new ArrayList<>();
                        }

                        // The old rows are cleared only after a successful non-empty response, so
                        // they stay on screen while the request is in flight or if it fails.
                        if (bRefresh) {
                            listData.clear();
                        }
                        if (res.getListdata() != null) {
                            for (SelectUnitInfo  info : res.getListdata()) {

                                // Marks the incoming unit whose id equals the preselected id, so
                                // the confirm button can return it without a tap. This is applied
                                // on every page, including appended ones.
                                if(cuurent != 0 && info.getId() == cuurent){
                                    info.setIsselect(true);
                                }

                                listData.add(info);
                            }
                        }

                        // Stores the server's cursor for the next load-more.
                        maxid = res.getMaxid();
                        // Re-points the adapter at the current list, which matters if the null
                        // guard above replaced the list instance.
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    } else {

                        // On failure the payload may be a plain message string or a `UnitResult`
                        // carrying a message. Any other payload is dropped without feedback.
                        if (o instanceof String) {
                            showToast(o.toString());
                        }

                        if (o instanceof UnitResult) {
                            UnitResult res = (UnitResult) o;
                            showToast(res.getResultinfo());
                        }
                    }

                }
            });


        }else if(1 == querytype ) {
            // Same paging, preselection and error handling as the branch above, but against the
            // product-unit endpoint.
            re = Logic.getHandle().queryproductpunit(querykey, maxid, 10, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int i, Object o) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                    if (i == 100) {
                        SelectUpUnitQueryResult res = (SelectUpUnitQueryResult) o;
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            if (bRefresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        if(listData == null){
                            listData = new ArrayList<>();
                        }


                        if (bRefresh) {
                            listData.clear();
                        }
                        if (res.getListdata() != null) {
                            for (SelectUnitInfo  info : res.getListdata()) {

                                if(cuurent != 0 && info.getId() == cuurent){
                                    info.setIsselect(true);
                                }

                                listData.add(info);
                            }
                        }

                        maxid = res.getMaxid();
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    } else {

                        if (o instanceof String) {
                            showToast(o.toString());
                        }

                        if (o instanceof UnitResult) {
                            UnitResult res = (UnitResult) o;
                            showToast(res.getResultinfo());
                        }
                    }

                }
            });

           }

        // Without a started request no callback will arrive, so the waiting dialog is closed here
        // instead.
        if(!re){
            hideWaiting();
        }
    }
}
