/*
 * Shows a paged list of sale-to-merchant applications and lets a logged-in user file a new one by
 * picking a unit. onCreate wires the header button, builds the list in initview and starts the
 * first load. querydata fetches pages of 10 using minid as a cursor; the pull-to-refresh listener
 * resets that cursor and the load-more listener keeps it. A unit picked in UnitListActivity
 * arrives through the onSelectFinished handler, which sends an apply request and then reloads from
 * the top.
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
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.Sale2mchInfo;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.ApplySaleMchResult;
import com.qn.ncp.qsy.bll.request.model.QueryApplySaleMchResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SaleMchListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.view.MyActionSheet;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleMchActivity  extends BaseActivity {

    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SaleMchListAdapter mAdapter;

    private String querykey = "";
    /**
     * Paging cursor passed to querysale2mch. Integer.MAX_VALUE means start from the first page,
     * and each successful non-empty response replaces it with the server's minid.
     */
    private int minid = Integer.MAX_VALUE;
    private int mchlevel=0;

    private MyActionSheet actionSheet;
    /**
     * Owned by the activity and handed to the adapter in initview; querydata clears and refills
     * this same list and then passes it to the adapter again through setmData.
     */
    private List<Sale2mchInfo> listData = new ArrayList<Sale2mchInfo>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_apply_sale_mch);
        ViewUtils.inject(this);
        initheaderbar("销售申请","选择经销商",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header action needs a logged-in user; without one it only shows a toast.
                if (false == Storage.getHandle().isHasLogin()) {
                    showToast("请先登录APP");
                    return;
                }
                selectsalecomp();
            }
        });
        initview();
        // The waiting dialog shown here is hidden when the first response arrives, or straight
        // away if the request is not sent.
        showWaiting(getString(R.string.loading));
        querydata(true);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 from a child started for result triggers a full reload; any other
        // result leaves the list as it is.
        if (resultCode == 1002) {
            querydata(true);
        }

    }
    //取数据
    protected void querydata(final boolean isRefresh) {
        // A refresh restarts paging from the top by restoring the initial cursor value.
        if (isRefresh) {
            minid = Integer.MAX_VALUE;
        }
        // The returned flag tells whether the request was sent; when it is false the waiting
        // dialog is hidden right after the call.
        boolean re = Logic.getHandle().querysale2mch("", minid, 10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Both indicators are cleared whichever gesture started the load, so neither
                // spinner is left running.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    QueryApplySaleMchResult res = (QueryApplySaleMchResult) obj;
                    // A zero total toasts and returns before the cursor moves; a refresh empties
                    // the rows, load-more keeps them.
                    if (res.getTotalcount() == 0) {
                        showToast(getString(R.string.no_more_data));
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<Sale2mchInfo>();
                    }
                    if (isRefresh)
                        listData.clear();

                    if (res.getListdata() != null) {
                        for (Sale2mchInfo rinfo : res.getListdata()) {
                            listData.add(rinfo);
                        }
                    }
                    // Example: if a first page returns minid 57, the next load-more sends 57
                    // instead of Integer.MAX_VALUE.
                    minid = res.getMinid();
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure the message comes from either a plain string or the result
                    // object's resultinfo, depending on the object's type.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryApplySaleMchResult) {
                        showToast(((QueryApplySaleMchResult) obj).getResultinfo());
                    }
                }

                hideWaiting();
            }
        });
        if (!re)
            hideWaiting();

    }
    /**
     * Configures UnitListActivity through its static fields before starting it, so type 3, no
     * editing and selection mode stay set on that class after this call.
     */
    void selectsalecomp(){

        Intent intent = new Intent(ApplySaleMchActivity.this, UnitListActivity.class);
        UnitListActivity.unittype = 3;
        UnitListActivity.canedit=false;
        UnitListActivity.canselect=true;
        // The handler is stored in the inherited onSelectFinished field before the picker starts.
        // Only succ 0 leads to an apply request, and the selected object is then cast to UnitInfo.
        onSelectFinished = new SelectEventHandler() {
            @Override
            public void onSelectResult(int succ, Object selObj)
            {
                if(succ==0){
                    final UnitInfo u = (UnitInfo)selObj;
                    showWaiting("请稍候...");
                    // The first two arguments are always 0 and an empty string; only the picked
                    // unit's salecompid varies between requests.
                    boolean re = Logic.getHandle().applysale2mch(0, "", u.get_salecompid(), new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            // On success (100) the list reloads from the top so the new application
                            // appears.
                            if (code == 100) {
                                ApplySaleMchResult r = (ApplySaleMchResult)obj;
                                showToast(r.getResultinfo());
                                querydata(true);
                            } else {
                                showToast(String.valueOf(obj));
                            }
                            return;
                        }
                    });
                    if(!re)
                        hideWaiting();
                }
            }
        };

        startActivityForResult(intent, 1000);


    }

    void initview() {

        // A one-column vertical staggered grid lays the rows out like a plain vertical list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SaleMchListAdapter(ApplySaleMchActivity.this, listData,true,new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Indicators are cleared at once, and the request callback clears them again when
                // the response arrives.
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
