/*
 * Lists the logged-in merchant's MchProductRollInfo rows with pull-to-refresh and load-more, then
 * sends a chosen count of the selected row to the user id from the senduserid extra. querydata
 * pages downward with minid, which a refresh resets to Integer.MAX_VALUE, and appends into
 * listData; that list stays null until the first successful response. The header button opens a
 * numeric input dialog. Its confirm step checks the selection and the count, calls sendcroll, and
 * on success reports back through onSelectFinished and closes the page.
 */
package com.qn.ncp.qsy.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollListResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectMchRollListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectRollActivity extends BaseActivity {
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;

    //布局管理器
    private RecyclerView.LayoutManager mLayoutManager;
    //数据适配器
    private SelectMchRollListAdapter mAdapter;
    //数据
    private List<MchProductRollInfo> listData = null;
    MchProductRollInfo info = null;
    /**
     * Target user id from the "senduserid" extra; it is 0 when the extra is absent, and it is
     * passed unchanged to sendcroll.
     */
    private int senduserid = 0;
    /**
     * Returns the first row flagged selected, or null when nothing is selected or no data has
     * loaded yet.
     */
    MchProductRollInfo getsel()
    {
        MchProductRollInfo re=null;
        // list is still null until the first successful query
        if(listData==null)
        {
            return re;
        }
        for(MchProductRollInfo i:listData)
        {
            if(i.isselected())
            {
                re=i;
                break;
            }
        }

        return  re;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_roll);
        ViewUtils.inject(this);
        senduserid = getIntent().getIntExtra("senduserid", 0);
        String title = getIntent().getStringExtra("title");

        // A missing or empty title extra falls back to the default header text.
        if (StringUtils.isEmpty(title)) {
            title = "选择卡券";
        }
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new input box is built for each click so every dialog starts blank; the number
                // input type sets the keyboard, but the parsing below still checks the text.
                final EditText et = new EditText(SelectRollActivity.this);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                new AlertDialog.Builder(SelectRollActivity.this).setTitle("请输入赠送数量").setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The selection is only checked once confirm is pressed, so with nothing
                        // selected the user sees a toast and no request is sent.
                        MchProductRollInfo it=getsel();
                        if(it==null)
                        {
                            showToast("请选择卡券");
                            return;
                        }
                        String str=et.getText().toString().trim();
                        // Empty input closes the dialog silently, with no toast and no request.
                        if(StringUtils.isEmpty(str))
                        {
                            return;

                        }
                        int n;
                        try
                        {
                            // Text beyond int range, such as "99999999999", throws
                            // NumberFormatException and gets the same toast as a zero or negative
                            // count.
                            n=Integer.parseInt(str);
                        }
                        catch (NumberFormatException e)
                        {
                            showToast("请输入合法数量");
                            return;
                        }
                        // Only counts of 1 or more are sent; "0" parses but is rejected here.
                        if(n<=0)
                        {
                            showToast("请输入合法数量");
                            return;
                        }
                        showWaiting("请稍候");
                        // When re is false no request was started, so the waiting dialog is closed
                        // below; otherwise the callback closes it.
                        boolean re=Logic.getHandle().sendcroll(senduserid,it.getId(),n,new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if(code==100)
                                {
                                    // On success the caller receives status 0 with an empty string
                                    // rather than the selected row, and then the page closes.
                                    if(onSelectFinished!=null)
                                    {
                                        onSelectFinished.onSelectResult(0,"");
                                    }
                                    finish();
                                    return;
                                }
                                // A string payload is shown and handling ends there; a UnitResult
                                // payload shows its resultinfo text instead.
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                    return;

                                }
                                if (obj instanceof UnitResult) {
                                    showToast(((UnitResult) obj).getResultinfo());
                                }
                            }
                        });
                        if(!re)
                        {
                            hideWaiting();
                        }
                    }
                }).setNegativeButton("取消", null).show();

            }
        });
        initview();
        // initview has to come first because the query callback calls mAdapter, which initview
        // creates.
        querydata(true);

    }


    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // listData is still null at this point, so the adapter starts empty; querydata later hands
        // it the created list through setmData.
        mAdapter = new SelectMchRollListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object data) {


            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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

    /**
     * Paging cursor that moves downward: a refresh resets it to Integer.MAX_VALUE so the first
     * page starts from the top, and each response's minid becomes the next start.
     */
    int minid = 0;

    void querydata(boolean isRefresh) {
        // Without a login there is no unit id to query, so both indicators are stopped and no
        // request is made.
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
            return;
        }
        if (isRefresh) {
            minid = Integer.MAX_VALUE;
        }
        int mchid = Storage.getHandle().getLoginUser().getUnitid();
        Logic.getHandle().querymchroll(mchid, minid, 1, "", new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Both indicators are stopped before the response code is examined, so they end on
                // success and on failure alike.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code == 100) {

                    SaleMchProductRollListResult res = (SaleMchProductRollListResult) obj;
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }
                    if (isRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (MchProductRollInfo p : res.getListdata()) {
                            listData.add(p);
                            // minid is copied from the response once for each listed row, so an
                            // empty or null list leaves the cursor as it was for the next
                            // load-more.
                            minid = res.getMinid();
                        }
                    }


                    // setmData gives the adapter the list created above in place of the null it
                    // was built with.
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                    // Load-more is turned off once the number of rows held reaches the server
                    // total. For example, a total of 5 with 5 rows turns it off, while a total
                    // of 6 with 5 rows leaves it on.
                    if (res.getTotalcount() <= listData.size()) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    return;
                }
                // On failure a string payload is shown directly, and a BaseResult payload shows
                // its resultinfo text.
                if (obj instanceof String) {
                    showToast(obj.toString());
                }
                if (obj instanceof BaseResult) {
                    showToast(((BaseResult) obj).getResultinfo());
                }

            }
        });
    }

}
