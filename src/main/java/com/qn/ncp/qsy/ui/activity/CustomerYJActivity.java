/*
 * Lists one customer's deposit records and lets the operator refund a deposit that has not been
 * refunded yet. onCreate reads the optional "title" and "userid" extras, builds the list in
 * initview, and loads data only when a user is logged in. querydata fills the shared listData from
 * the server, and pull-to-refresh reloads it. Tapping a row either reports that the deposit is
 * already refunded or asks for confirmation and calls backyj. On success, backyj marks that row
 * refunded locally and redraws it without re-querying.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.CustomerYJInfo;
import com.qn.ncp.qsy.bll.request.model.BackYjResult;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerYJListResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.CustomerYJListAdapter;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * CustomerYJActivity
 * <p/>
 * 客户押金列表页面
 */
public class CustomerYJActivity extends BaseActivity {


    /**
     * Filled by ViewUtils.inject in onCreate, so it is null until then and initview must run after
     * the injection.
     */
    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter at construction and again through setmData,
     * so clearing or appending here changes what the adapter shows.
     */
    private List<CustomerYJInfo> listData = new ArrayList<CustomerYJInfo>();

    private RecyclerView.LayoutManager mLayoutManager;
    private CustomerYJListAdapter mAdapter;
    String querykey = "";
    int page = 1;
    /**
     * Sent with every list query; it starts at Integer.MAX_VALUE and nothing in this class changes
     * it.
     */
    int minid = Integer.MAX_VALUE;
    /**
     * The customer whose deposits are listed, taken from the "userid" extra and 0 when the extra
     * is absent.
     */
    int userid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initWindowStatusBar();
        this.setContentView(R.layout.activity_customer_yj);
        ViewUtils.inject(this);
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title)) {
            title = "客户押金信息";
        }
        userid = getIntent().getIntExtra("userid",0);
        initheaderbar(title, "", null);
        initview();

        // querydata dereferences getLoginUser(), so it is only reached when a user is logged in.
        if (Storage.getHandle().getLoginUser() == null) {
            showToast("请先登录APP");
        } else {
            querydata(true);
        }
    }

    //退还押金
    void backyj(final CustomerYJInfo card){
        // Sends the record id and the customer's user id. State 100 is the success code that every
        // callback in this class tests for.
        Logic.getHandle().backyj(card.getId(), card.getUserid(), new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int RequestState, Object t) {
                if(RequestState==100){
                    BackYjResult res = (BackYjResult) t;
                    showToast(res.getResultinfo());
                    // Writing 1 locally matches the value the tap handler treats as already
                    // refunded, so a second tap on this row shows a toast instead of another
                    // request.
                    card.setYjstatus(1);
                    mAdapter.notifyDataSetChanged();
                }else{
                    if (t instanceof String) {
                        // On failure the message goes to whatever activity PageManager reports as
                        // current, which need not be this one if the user has navigated away.
                        PageManager.GetHandle().getCurrentactivity().showToast(t.toString());
                    }
                    if (t instanceof BaseResult) {
                        PageManager.GetHandle().getCurrentactivity().showToast(((BaseResult) t).getResultinfo());
                    }
                }
            }
        });
    }

    void initview() {

        // A staggered grid with one span behaves as a plain vertical list.
        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        mAdapter = new CustomerYJListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int what, final Object data) {
                // The adapter reports a row tap as event 0, with that row's CustomerYJInfo as
                // data.
                if (what == 0) {
                    final CustomerYJInfo info = (CustomerYJInfo) data;
                    if(info.getYjstatus()==1){
                        showToast("客户押金已退还");
                    }else{
                        PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                backyj(info);
                            }
                        });
                        showConfrmSheet("确认退还客户押金吗？",btn);
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off: the footer is removed below, and onLoadMore only closes the indicator.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is closed at once, and the query callback closes it again
                // when the response arrives.
                mRecyclerView.refreshComplete();
                if (Storage.getHandle().getLoginUser() == null) {
                    showToast("请先登录APP");
                } else {
                    querydata(true);
                }
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
            }
        });
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.removeFootView();
    }


    /**
     * A refresh replaces the list and a non-refresh appends to it. page is reset here but is not
     * passed in the request.
     */
    void querydata(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        Storage.getHandle().getLoginUser().getUnitid();
        // The call returns false when no request was started; in that case the callback never
        // runs, so the waiting dialog is hidden here.
        boolean re = Logic.getHandle().queryccustomeryjlist(
                userid,minid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int RequestState,Object t) {
                mRecyclerView.refreshComplete();

                hideWaiting();

                if (RequestState == 100) {
                    GetMMchCustomerYJListResult res = (GetMMchCustomerYJListResult) t;
                    // An empty result returns early; on a refresh the rows already shown are
                    // cleared first.
                    if (res.getTotalcount() == 0) {
                        showToast("没有查询到押金信息");
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<CustomerYJInfo>();
                    }
                    if (isRefresh) {
                        listData.clear();
                    }

                    // A non-zero total with a null list is tolerated; a refresh then just leaves
                    // the list cleared.
                    if(res.getListdata()!=null) {
                        for (CustomerYJInfo info : res.getListdata()) {
                            listData.add(info);
                        }
                    }
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();

                } else {
                    if (t instanceof String) {
                        showToast(t.toString());
                    }
                    if (t instanceof BaseResult) {
                        showToast(((BaseResult) t).getResultinfo());
                    }
                }
                hideWaiting();
            }
        });

        if (re == false) {
            hideWaiting();
        }
    }
}
