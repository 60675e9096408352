/*
 * Lists the staff of the logged-in user's unit in one of two modes, chosen by the "isselect"
 * extra. In manage mode, the header's right button offers two roles and opens EditDriverActivity
 * to add a staff member. In select mode, the right button hands the first marked row to the
 * inherited onSelectFinished callback and closes the page. querydata loads staff by query key,
 * unit id and minid, and turns each row's raw expiry string into a display date before adding it
 * to the list that the adapter shares.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.bll.request.model.UserList2Result;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.UserList2Adapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * DriverListActivity
 * <p/>
 * 员工列表
 */
public class DriverListActivity extends BaseActivity {


    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;
    private List<UserUnitInfo> listData = new ArrayList<UserUnitInfo>();

    private RecyclerView.LayoutManager mLayoutManager;
    private UserList2Adapter mAdapter;
    String querykey = "";
    int page = 1;
    int minid = Integer.MAX_VALUE;
    boolean isselect = false;

    /**
     * Scans in list order and returns the first row whose isselect() is true. It returns null for
     * an empty list or when no row is marked.
     */
    private UserUnitInfo getSelectItem(){
        for (UserUnitInfo item : listData) {
            if(item.isselect()==true){
                return item;
            }
        }
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initWindowStatusBar();
        this.setContentView(R.layout.activity_driver_list);
        ViewUtils.inject(this);
        // Absent extra means manage mode; true switches the title, the button label and the
        // adapter into selection mode.
        isselect = getIntent().getBooleanExtra("isselect", false);
        String title = "我的员工";
        String right = "添加";
        if (true == isselect) {
            title = "选择员工";
            right = "选择";
        }
        initheaderbar(title, right,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check comes first because both branches depend on server data tied to
                // the logged-in unit.
                if(Storage.getHandle().isHasLogin() == false){
                    showToast("请先登录APP");
                    return ;
                }
                if(isselect==false){
                    PromptButton btn1 = new PromptButton("业务经理", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            Intent to = new Intent(DriverListActivity.this, EditDriverActivity.class);
                            to.putExtra("add",true);
                            // roleType is set on the class rather than in the Intent, so it must
                            // be assigned before the activity starts. Here 5 is the manager button
                            // and 4 the driver button.
                            EditDriverActivity.roleType = 5;
                            PageManager.GetHandle().starActivity(to);
                        }
                    });
                    PromptButton btn2 = new PromptButton("配送司机", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            Intent to = new Intent(DriverListActivity.this, EditDriverActivity.class);
                            to.putExtra("add",true);
                            EditDriverActivity.roleType = 4;
                            PageManager.GetHandle().starActivity(to);
                        }
                    });
                    showConfrmSheet2("选择员工角色",btn1,btn2);
                }else{
                    UserUnitInfo it = getSelectItem();
                    if (it == null) {
                        showToast("请选择员工");
                        return;
                    } else {
                        // The selection is delivered only if a listener was registered, but the
                        // page finishes either way.
                        if (onSelectFinished != null) {
                            onSelectFinished.onSelectResult(0, it);
                        }
                        finish();
                    }
                }
            }
        });
        initview();

        if (Storage.getHandle().getLoginUser() == null) {
            showToast("请先登录APP");
        } else {
            // The waiting dialog is shown only for the first load; pull-to-refresh relies on the
            // list's own indicator.
            showWaiting(getString(R.string.loading));
            querydata(true);
        }
    }
    void initview() {

        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        // The adapter receives isselect so it can render selection; the empty handler means row
        // events trigger nothing here.
        mAdapter = new UserList2Adapter(this, listData, isselect, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int what, final Object data) {
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The indicator is closed before querying, and the query callback closes it again.
                mRecyclerView.refreshComplete();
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


    /**
     * A refresh clears and replaces the rows; otherwise rows are appended. page is reset but not
     * sent.
     */
    void querydata(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        // Throws if nobody is logged in, which is why both callers check getLoginUser() first.
        final int mchid = Storage.getHandle().getLoginUser().getUnitid();
        // A false return means no request was sent and the callback will not run, so the dialog is
        // hidden after the call.
        boolean re = Logic.getHandle().queryuserlist2(
                querykey,mchid,minid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int RequestState,Object t) {
                mRecyclerView.refreshComplete();

                hideWaiting();

                if (RequestState == 100) {
                    UserList2Result res = (UserList2Result) t;
                    // An empty result returns early; on a refresh the rows already shown are
                    // cleared first.
                    if (res.getTotalcount() == 0) {
                        // Zero staff is reported as a prompt to add delivery staff, and a refresh
                        // also empties the list shown.
                        showToast("请在【我的员工】中添加配送工");
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<UserUnitInfo>();
                    }
                    if (isRefresh) {
                        listData.clear();
                    }

                    if(res.getListdata()!=null) {
                        for (UserUnitInfo info : res.getListdata()) {
                            //将过期时间转成正常格式
                            String exd = info.get_expireddate();
                            // A null or empty expiry is displayed as "未知" (unknown).
                            if (StringUtils.isEmpty(exd)) {
                                info.set_expireddate("未知");
                            } else {
                                // Only strings longer than 19 characters are converted. Characters
                                // 6 through 18 must be 13 digits of epoch milliseconds for
                                // Long.parseLong, and they are reformatted as yyyy-MM-dd in the
                                // device time zone. Shorter strings are kept as they are.
                                if (exd.length() > 19) {
                                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar calender = Calendar.getInstance();
                                    exd = exd.substring(6, 19);
                                    Date dt = new Date(Long.parseLong(exd));
                                    calender.setTime(dt);
                                    exd = ft.format(calender.getTime());
                                    info.set_expireddate(exd);
                                }
                            }
                            listData.add(info);
                        }
                    }
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();

                } else {
                    if (t instanceof String) {
                        showToast(t.toString());
                    }
                    // A failure payload is either a message String or a UserList2Result carrying
                    // its resultinfo text.
                    if (t instanceof UserList2Result) {
                        showToast(((UserList2Result) t).getResultinfo());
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
