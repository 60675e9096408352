/*
 * Shows a paged list of sale events for the logged-in user, loaded from Logic by cursor. A refresh
 * resets minid to Integer.MAX_VALUE, turns load-more back on and replaces the list. Each
 * successful response appends its items and stores res.getMinid() in minid, and load-more moves on
 * from there. Load-more is switched off once the list holds as many items as the server's total
 * count. Without a login no request is made.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.SaleEventInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventResult;
import com.qn.ncp.qsy.ui.adapter.SaleEventListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SaleEventActivity extends BaseActivity {

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;

    private SaleEventListAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Paging cursor. Integer.MAX_VALUE asks for the first page, and each successful response
     * replaces it with the minid it returns.
     */
    int minid = Integer.MAX_VALUE;

    /**
     * Passed to the adapter, set on it again after each load and redrawn with
     * notifyDataSetChanged.
     */
    private List<SaleEventInfo> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_sale_event);
        ViewUtils.inject(this);

        initheaderbar("特价活动", "", null);
        initview();
        showWaiting(getString(R.string.plswaiting));
        querydata(true);
    }

    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SaleEventListAdapter(this, listData, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                // Both indicators are cleared before the next page is requested, and the query
                // callback clears them again.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(false);

            }
        });
    }

    void querydata(final boolean refresh) {
        // Without a login the waiting dialog and pull indicator are closed so the screen does not
        // hang.
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            hideWaiting();
            mRecyclerView.refreshComplete();
            return;
        }

        // A refresh restarts paging from the first page and turns load-more back on.
        if (refresh) {
            minid = Integer.MAX_VALUE;
            mRecyclerView.setLoadingMoreEnabled(true);
        }

        boolean re = Logic.getHandle().querysaleevent(minid, 0, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {

                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    QueryProductSalesEventResult res = (QueryProductSalesEventResult) obj;
                    // Zero total shows the no-more-data toast. On refresh it also empties the
                    // list, while on load-more the existing items stay.
                    if (res.getTotalcount() == 0) {
                        showToast(getString(R.string.no_more_data));
                        if (refresh && listData != null) {
                            listData.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        if (listData == null) {
                            listData = new ArrayList<>();
                        }
                        // The list is cleared only once new data has arrived, so a failed refresh
                        // keeps the old items.
                        if (refresh) {
                            listData.clear();
                        }
                        if (res.getListdata() != null) {
                            for (SaleEventInfo info : res.getListdata()) {
                                listData.add(info);
                            }
                        }
                        // Stops paging when everything is loaded. For example, with a total of 25
                        // and pages of 10, 10 and 5, the size reaches 25 after the third page and
                        // load-more turns off.
                        if (listData.size() == res.getTotalcount()) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                        // The response's minid becomes the cursor for the next load-more request.
                        minid = res.getMinid();
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure obj is either a message string or a QueryProductSalesEventResult
                    // with resultinfo.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryProductSalesEventResult) {
                        showToast(((QueryProductSalesEventResult) obj).getResultinfo());
                    }
                }
            }
        });
        // A false return is treated as the request not having been sent, so the waiting dialog is
        // hidden here.
        if (!re) {
            hideWaiting();
        }

    }
}
