/*
 * Lists ProductRollInfo records fetched in batches with queryroll, behind a login check. onCreate
 * sets up the list and starts a refresh under a waiting dialog. Pull-to-refresh and load-more call
 * querydata with true or false. querydata returns early with a toast when no one is logged in and
 * resets the id cursor on refresh. Its callback replaces or extends listData, switches load-more
 * off once every row has arrived, and stores the next cursor.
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
import com.qn.ncp.qsy.bll.model.ProductRollInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventResult;
import com.qn.ncp.qsy.bll.request.model.QuerySaleProductRollResult;
import com.qn.ncp.qsy.ui.adapter.CardRollListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCardRollActivity extends BaseActivity {
    private CardRollListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Id cursor sent to queryroll. It is Integer.MAX_VALUE on refresh, then the reply's maxid
     * after each non-empty reply.
     */
    int minid = Integer.MAX_VALUE;

    private List<ProductRollInfo> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_sale_event);
        ViewUtils.inject(this);
        initheaderbar("我的卡券", "", null);
        initview();
        showWaiting(getString(R.string.plswaiting));
        querydata(true);
    }

    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        // listData is handed to the adapter here, and again through setmData after each non-empty
        // reply.
        mAdapter = new CardRollListAdapter(this, listData, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Unlike load-more, refresh leaves stopping the indicator to the query callback or
                // to the not-logged-in branch.
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(false);
            }
        });
    }

    void querydata(final boolean refresh) {
        // Without a login no request is made, so the waiting dialog and the refresh indicator are
        // cleared here because no callback will clear them.
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            hideWaiting();
            mRecyclerView.refreshComplete();
            return;
        }
        if (refresh) {
            minid = Integer.MAX_VALUE;
            // Refresh turns load-more back on, and the callback turns it off again once all rows
            // are held.
            mRecyclerView.setLoadingMoreEnabled(true);
        }
        // The second argument is always 0 here. A false return hides the waiting dialog below.
        boolean re = Logic.getHandle().queryroll(minid,0, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    QuerySaleProductRollResult res = (QuerySaleProductRollResult) obj;
                    // An empty result toasts; a refresh empties the rows, load-more keeps them.
                    if (res.getTotalcount() == 0) {
                        showToast(getString(R.string.no_more_data));
                        if (refresh) {
                            listData.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (listData == null)
                            listData = new ArrayList<>();
                        if (refresh) {
                            listData.clear();
                        }

                        if (res.getListdata() != null) {
                            for (ProductRollInfo info : res.getListdata()) {
                                listData.add(info);
                            }
                        }
                        // Load-more stops once the held count equals the total. For example, with
                        // a total of 8, replies of 5 and then 3 rows reach 8 and switch it off.
                        if (listData.size() == res.getTotalcount())
                            mRecyclerView.setLoadingMoreEnabled(false);

                        minid = res.getMaxid();
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();

                    }

                } else {
                    // Any code other than 100 toasts the message from a String or a
                    // QueryProductSalesEventResult, and the list stays unchanged.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryProductSalesEventResult) {
                        showToast(((QueryProductSalesEventResult) obj).getResultinfo());
                    }
                }
            }
        });

        if (!re) {
            hideWaiting();
        }
    }

}
