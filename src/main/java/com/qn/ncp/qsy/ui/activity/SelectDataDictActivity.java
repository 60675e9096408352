/*
 * Shows paged entries of one dictionary type and returns the flagged entry through
 * onSelectFinished when the header's select button is pressed. onCreate reads the dictionary type,
 * the value type and the current value from the intent, then initview sets up the list and
 * querydata(true) loads the first 10 entries after maxid. The preselection compares entry names
 * with defvalstr when valuetype is 0, and dict values with defvalint otherwise. querydata only
 * sends a request while querytype is 0, its initial value in this class. Pull-to-refresh resets
 * the cursor to 0, and load-more continues from the maxid of the last response.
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
import com.qn.ncp.qsy.bll.model.DataDictInfo;
import com.qn.ncp.qsy.bll.request.model.QueryDataDictResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectDataDictAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择字典数据
 */
public class SelectDataDictActivity extends BaseActivity {
    /**
     * 当前选择的值
     */
    int            cuurent = 0;
    private String querykey = "";
    /**
     * 最大ID
     */
    int maxid = 0;
    /**
     * Stays 0 in this class; querydata sends a request only when it is 0.
     */
    int querytype = 0;
    /**
     * 查询结果列表
     */
    private        List<DataDictInfo>          listData      = new ArrayList<>();
    /**
     * 单个字典数据信息
     */
    DataDictInfo info = null;
    /**
     * 编辑列表
     */
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * 列表数据适配器
     */
    private SelectDataDictAdapter mAdapter;
    /**
     * 列表数据适配器的布局
     */
    private RecyclerView.LayoutManager  mLayoutManager;
    /**
     * 字典类别
     */
    String dicttype="";
    /**
     * 值类别
     */
    int valuetype=0;
    /**
     * 值
     */
    int defvalint=0;
    /**
     * String form of the preselected value, read from the intent when valuetype is not 1 and
     * compared with entry names when valuetype is 0.
     */
    String defvalstr="";

    /**
     * Scans listData in order and returns the first flagged entry, or null when none is flagged or
     * the list is empty.
     */
    private DataDictInfo getSelectItem() {
        DataDictInfo current = null;
        for (DataDictInfo item : listData) {
            if (item.isselect()) {
                current = item;
                break;
            }
        }
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_data_dict);
        ViewUtils.inject(this);
        // valuetype 1 means the "value" extra is an int; any other value reads it as a String.
        valuetype=getIntent().getIntExtra("valuetype",0);
        if(valuetype==1){
            defvalint=getIntent().getIntExtra("value",0);
        }else{
            defvalstr=getIntent().getStringExtra("value");
        }
        dicttype=getIntent().getStringExtra("dicttype");
        // Here cuurent is only a flag: 1 when a "value" extra was passed, which turns on
        // preselection in querydata.
        cuurent=getIntent().hasExtra("value")?1:0;
        String title=getIntent().getStringExtra("title");
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择返回数据
                DataDictInfo it=getSelectItem();
                if(it==null){
                    // With no flagged entry the user sees a toast and the activity stays open.
                    showToast("请选择");
                }else {
                    if(onSelectFinished !=null){
                        // Result type 0 with the chosen DataDictInfo; finish still runs when no
                        // listener is set.
                        onSelectFinished.onSelectResult(0,it);
                    }
                    finish();
                }
            }
        });
        initview();
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    /**
     * 初始化界面
     */
    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectDataDictAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int eventtype, Object obj) {
                //暂时没用户点击事件(点击只是选择,不跳转其他页面)
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both indicators are stopped before the query, and the callback stops them again
                // when the response arrives.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata( false);
            }
        });
    }


    /**
     * 查询数据
     */
    void querydata(final boolean bRefresh) {
        if(bRefresh){
            // A refresh restarts paging from id 0.
            maxid=0;
        }
        boolean re = false;
        if(querytype==0){
            // Requests up to 10 entries of dicttype after maxid; the callback below is the only
            // place the dialog is hidden when this call returns true.
            re=Logic.getHandle().querydatadict(dicttype,0,maxid,10,new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int returncode, Object returnObject) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    if (returncode == 100) {
                        QueryDataDictResult res = (QueryDataDictResult) returnObject;
                        // With a total of 0 maxid is left unchanged; a refresh empties the rows,
                        // load more keeps them on screen.
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            if (bRefresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }else{
                            if(listData ==null){
                                listData =new ArrayList<>();
                            }
                            if (bRefresh) {
                                listData.clear();
                            }
                            if (res.getListdata() != null) {
                                for (DataDictInfo info : res.getListdata()) {
                                    if(cuurent!=0) {
                                        // Example: with valuetype 1 and value 5, entries whose
                                        // dict value is 5 are flagged; with valuetype 0 the entry
                                        // names are compared with defvalstr. For any other
                                        // valuetype the int branch runs with defvalint still 0.
                                        if(valuetype==0){
                                            if (info.get_dictname().equals(defvalstr)) {
                                                info.setIsselect(true);
                                            }
                                        }else{
                                            if (info.get_dictvalue()==defvalint) {
                                                info.setIsselect(true);
                                            }
                                        }
                                    }
                                    listData.add(info);
                                }
                            }
                            //刷新界面
                            maxid=res.getMaxid();
                            mAdapter.setmData(listData);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //显示错误信息
                        if (returnObject instanceof String) {
                            showToast(returnObject.toString());
                        }
                        //显示错误信息
                        if (returnObject instanceof QueryDataDictResult) {
                            showToast(((QueryDataDictResult) returnObject).getResultinfo());
                        }
                    }
                }
            } );
        }
        // When querytype is not 0 no request is made and re stays false, so the waiting dialog is
        // hidden here at once.
        if (!re) {
            hideWaiting();
        }
    }
}
