/*
 * Shows a pageable user list and returns the user flagged in the adapter to `onSelectFinished`
 * when the header's confirm button is pressed. `querydata` is the single loader. Refresh resets
 * the `maxid` cursor to 0 and replaces `listData`. Load-more appends the next page of 10 and then
 * stores the server's cursor. The adapter holds the same list instance, and the `XRecyclerView`
 * gestures drive refresh and load-more.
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
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.bll.request.model.UserListResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.UserListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends BaseActivity {

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;


    private RecyclerView.LayoutManager mLayoutManager;
    int cuurent = 0;
    private UserListAdapter mAdapter;
    private String querykey = "";
    /**
     * Cursor for the next page. It is 0 after a refresh and otherwise the last `maxid` the server
     * returned.
     */
    int maxid = 0;
    private List<UserUnitInfo> listData = new ArrayList<UserUnitInfo>();
    UserUnitInfo info = null;

    /**
     * Returns the first row flagged selected in display order, or null if the user has not picked
     * anyone.
     */
    private UserUnitInfo getSelectItem() {
        for (UserUnitInfo it : listData) {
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
        setContentView(R.layout.activity_select_user);
        ViewUtils.inject(this);

        cuurent = getIntent().getIntExtra("value", 0);
        String title = getIntent().getStringExtra("title");

        // Confirm shows a toast and stays open when nothing is selected. Otherwise it passes the
        // user with status 0 to the callback, if one is set, and closes.
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUnitInfo it = getSelectItem();
                if(it == null)
                {
                    showToast("请选择用户");
                } else {
                    if (onSelectFinished != null) {
                        onSelectFinished.onSelectResult(0, it);
                    }
                    finish();
                }
            }
        });
        initview();
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    void initview() {

        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The adapter receives `listData` itself, and its change callback does nothing.
        mAdapter = new UserListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object obj) {

            }

        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Each gesture closes both loading indicators immediately and issues a query; the response
        // callback closes them again.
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


    //获取用户
    void querydata(boolean bRefresh)
    {
        // Paging restarts from the beginning only on refresh; load-more keeps the saved cursor.
        if (bRefresh)
            maxid = 0;

        // Unlike the unit picker, the return value of the request call is not checked, so
        // `hideWaiting` runs only from this callback.
        Logic.getHandle().queryuserlist(querykey, 0, maxid, 10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int i, Object o) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                // Code 100 means success, and the payload is then read as a `UserListResult`.
                if (i == 100) {
                    UserListResult res = (UserListResult) o;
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
                    // Guards against a nulled list before it is cleared or appended to.
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }

                    // Rows are replaced only once a non-empty page has arrived, so a failed
                    // refresh keeps the previous list visible.
                    if (bRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (UserUnitInfo info : res.getListdata()) {
                            listData.add(info);
                        }
                    }
                    // The saved cursor moves forward only on a non-empty success, so an empty or
                    // failed load-more asks for the same page next time.
                    maxid = res.getMaxid();
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                } else {

                    // Failure payloads are shown only when they are a string or a `UnitResult`.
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
}
