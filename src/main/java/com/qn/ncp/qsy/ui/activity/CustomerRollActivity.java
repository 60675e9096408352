/*
 * Shows the CustomerRollInfo entries held by one customer, whose id comes from the intent's
 * "userid" extra, and lets the merchant give that customer another one. querydata fetches the list
 * from queryccustomerrolllist in a single request and puts it into listData, which the adapter
 * shares. The header button opens SelectRollActivity with the customer id. When that screen
 * reports success through the inherited onSelectFinished handler, the list reloads. Every load is
 * guarded by a login check.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.CustomerRollInfo;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerRollListResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.CustomerRollListAdapter;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

public class CustomerRollActivity extends BaseActivity {


    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    private CustomerRollListAdapter mAdapter;

    private List<CustomerRollInfo> listData = new ArrayList<CustomerRollInfo>();

    String querykey = "";
    int page = 1;
    int minid = Integer.MAX_VALUE;
    /**
     * Defaults to 0 when the intent has no "userid" extra. The same id is sent to the query and to
     * SelectRollActivity as "senduserid".
     */
    int userid = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStatusBar();
        setContentView(R.layout.activity_customer_roll);
        ViewUtils.inject(this);

        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default header text.
        if (StringUtils.isEmpty(title))
            title = "客户卡券信息";
        userid = getIntent().getIntExtra("userid", 0);

        initheaderbar(title, "赠送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerRollActivity.this, SelectRollActivity.class);
                intent.putExtra("senduserid", userid);
                intent.putExtra("title", "赠送客户卡券");

                // The handler is assigned before the activity starts so it is in place when the
                // selection returns. A succ of 0 shows a toast and reloads the list.
                onSelectFinished = new SelectEventHandler() {
                    @Override
                    public void onSelectResult(int succ, Object selObj) {
                        if (succ == 0) {
                            showToast("赠送成功");
                            querydata(true);
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });

        initview();

        // querydata calls getLoginUser() without a check, so the first load is skipped when no
        // user is logged in.
        if (Storage.getHandle().getLoginUser() == null) {
            showToast("请先登录APP");
        } else {
            querydata(true);
        }
    }


    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new CustomerRollListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off and the footer is removed because the list comes back in one
        // request; onLoadMore only stops the refresh indicator.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
                // The same login guard as in onCreate, because querydata needs a logged-in user.
                if (Storage.getHandle().getLoginUser() == null) {
                    showToast("请先登录APP");
                    return;
                }
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
            }
        });
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.removeFootView();
    }

    void querydata(final boolean isRefresh) {
        if (isRefresh)
            page = 1;

        Storage.getHandle().getLoginUser().getUnitid();
        // minid is not changed anywhere in this class, so every request sends Integer.MAX_VALUE
        // together with the customer id.
        boolean re = Logic.getHandle().queryccustomerrolllist(userid, minid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                mRecyclerView.refreshComplete();
                hideWaiting();
                if (code == 100) {
                    GetMMchCustomerRollListResult res = (GetMMchCustomerRollListResult) obj;
                    // Returns early; a refresh that finds nothing empties the previous rows.
                    if (res.getTotalcount() == 0) {
                        showToast("没有查询到卡券信息");
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<CustomerRollInfo>();
                    }
                    // On refresh the rows are replaced. A false isRefresh would append them, but
                    // every call in this class passes true.
                    if (isRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (CustomerRollInfo info : res.getListdata()) {
                            listData.add(info);
                        }
                    }
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    // The failure text comes either as a raw String or from a BaseResult's result
                    // info; any other type shows nothing.
                    if (obj instanceof BaseResult) {
                        BaseResult r = (BaseResult) obj;
                        showToast(r.getResultinfo());
                    }
                }
                hideWaiting();
            }
        });

        // A false return means the listener will not fire, so any waiting dialog is hidden here.
        if (!re) {
            hideWaiting();
        }
    }
}
