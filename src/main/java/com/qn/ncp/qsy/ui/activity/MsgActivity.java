/*
 * Shows a pull-to-refresh list of push messages fetched in batches with querypushmsg, using a
 * message-id cursor. onCreate builds the list, then starts a refresh behind a waiting dialog. The
 * XRecyclerView refresh and load-more gestures call querydata with true or false. querydata resets
 * the cursor on refresh, and its callback stops both indicators, replaces or extends listData,
 * stores the next cursor and notifies the adapter.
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
import com.qn.ncp.qsy.bll.model.PushMessageInfo;
import com.qn.ncp.qsy.bll.request.model.QueryPushResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.PushMsgListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {

    private PushMsgListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Cursor sent with each query. Integer.MAX_VALUE starts from the top, and each successful
     * non-empty reply replaces it with the reply's minid so that load-more asks for the following
     * batch.
     */
    private int minid = Integer.MAX_VALUE;
    /**
     * Rows shown by the list. The list is handed to the adapter when initview builds it, and again
     * through setmData after each successful fill.
     */
    private List<PushMessageInfo> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_msg);
        ViewUtils.inject(this);
        initheaderbar("我的消息", "", null);
        initview();
        // The callback of this first query uses mAdapter, which initview creates, so initview has
        // to run before querydata.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    protected void querydata(final boolean isRefresh) {


        if (isRefresh)
            minid = Integer.MAX_VALUE;
        // The callback hides the waiting dialog when a reply comes in, and a false return from
        // querypushmsg also hides it below.
        boolean re = Logic.getHandle().querypushmsg(minid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Both indicators are stopped whichever gesture started the query. Code 100 is the
                // success path, and any other code toasts the message carried by a String or a
                // UnitResult.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    QueryPushResult res = (QueryPushResult) obj;
                    // A zero total turns load-more off; a refresh empties the rows, load-more keeps
                    // them. A later refresh that returns rows turns it back on.
                    if (res.getTotalcount() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    } else {
                        if (listData == null)
                            listData = new ArrayList<>();
                        if (isRefresh) {
                            listData.clear();
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                        if (res.getLsmsg() != null) {
                            for (PushMessageInfo info : res.getLsmsg()) {
                                listData.add(info);
                            }
                        }
                        // The next load-more starts from this id. For example, a reply with minid
                        // 40 makes the next querydata(false) send 40.
                        minid= res.getMinid();

                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof UnitResult) {
                        showToast(((UnitResult) obj).getResultinfo());
                    }
                }
                hideWaiting();
            }
        });
        if (!re) {
            hideWaiting();
        }


    }

    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        mAdapter = new PushMsgListAdapter(this, listData);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Indicators are stopped before querying again, and stopped once more when the
                // reply arrives.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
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


}
