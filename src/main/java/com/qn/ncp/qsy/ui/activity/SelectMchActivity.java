/*
 * Shows a paged, searchable list of units the user can pick one from, and returns the pick through
 * onSelectFinished. Pages come from Logic.getHandle().queryupunit when querytype is 0 or
 * queryproductpunit when it is 1, ten rows at a time, keyed by querykey and the maxid cursor.
 * Refresh resets maxid and replaces the rows; load-more appends them. Each result callback writes
 * into listData, the same list the adapter shows, then notifies the adapter. The confirm button
 * scans that list for a row flagged selected, passes it to onSelectFinished and closes the screen.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import com.qn.ncp.qsy.bll.request.model.SelectUpUnitQueryResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectUnitListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectMchActivity extends BaseActivity {

    @ViewInject(R.id.txBackText)
    private TextView mTxBack;
    @ViewInject(R.id.txSearch)
    private TextView mTxSearch;
    @ViewInject(R.id.searchEditText)
    private EditText mSerchText;

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;



    /**
     * When non-zero, any fetched row whose id equals this value is flagged selected before it is
     * added, so an earlier choice shows as picked.
     */
    int cuurent=0;
    /**
     * Search text sent with every query. It starts empty and is replaced only by a search action
     * with non-empty text, so later refreshes and load-mores keep the last key.
     */
    private String querykey="";
    /**
     * Paging cursor. It is set to 0 on refresh and then to the server's getMaxid() after each
     * non-empty page, so the next load-more continues from the last row received.
     */
    int maxid=0;
    int querytype=0;
    private RecyclerView.LayoutManager mLayoutManager;
    private SelectUnitListAdapter mAdapter;
    /**
     * The adapter shows this list, so queries clear it or append to it in place and then call
     * notifyDataSetChanged.
     */
    private List<SelectUnitInfo> listData=new ArrayList<>();
    SelectUnitInfo info=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_mch);

        // Must run before initview, because the @ViewInject fields stay null until injection.
        ViewUtils.inject(this);

        initview();
        // The waiting dialog is closed by the request callback, or right away in querydata if the
        // request is not started.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    void initview(){
        mTxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is not tracked in a field; it is found again on each click from
                // the rows' isselect flags.
                SelectUnitInfo it=getSelectItem();
                if(null==it){
                    showToast("请选择商户");
                }else{
                    if(onSelectFinished != null){
                        // The callback is optional; the screen closes either way once a row is
                        // selected.
                        onSelectFinished.onSelectResult(0,it);
                    }
                    finish();
                }
            }
        });

        mSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled. Returning true consumes it even when the box
                // is empty; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String sname = mSerchText.getText().toString();
                    if (!StringUtils.isEmpty(sname)) {
                        querykey=mSerchText.getText().toString().trim();
                        querydata(true);
                    }
                    return true;
                }

                return false;
            }
        });

        // A staggered grid with one vertical column lays rows out as a plain vertical list.
        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectUnitListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int action, Object obj) {

            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both loading indicators are stopped before the request is sent; the result
                // callback stops them again.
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
     * Returns the first row whose isselect() is true, or null when no row is flagged or the list
     * is empty.
     */
    private SelectUnitInfo getSelectItem(){

        SelectUnitInfo info=null;
        Iterator<SelectUnitInfo> it = listData.iterator();
        while(it.hasNext()){
            info= it.next();
            if(info.isselect()==true){
                return info;
            }
        }

        return null;
    }

    /**
     * bRefresh true starts from maxid 0 and replaces the rows; false asks for the ten rows after
     * the current maxid and appends them. The result arrives later in onRequestResult. The boolean
     * returned by the Logic call tells whether the request was started.
     */
    void querydata(final boolean bRefresh){

        if (bRefresh){
            maxid=0;
        }
        boolean re=false;
        if(querytype == 0) {

            re = Logic.getHandle().queryupunit(querykey, maxid, 10, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object data) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // 100 is the only code treated as success; any other code shows the message
                    // carried by data.
                    if (code == 100) {
                        SelectUpUnitQueryResult res = (SelectUpUnitQueryResult) data;
                        // A total count of 0 shows a toast. On refresh the old rows are cleared;
                        // on load-more they stay.
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            // On load-more the rows already shown are kept.
                            if (bRefresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {

                            if(listData == null){
                                listData=new ArrayList<SelectUnitInfo>();
                            }
                            // Refresh replaces the page. For example, after loading 20 rows, a
                            // refresh that returns 10 leaves 10.
                            if (bRefresh){
                                listData.clear();
                            }
                            if (res.getListdata() != null) {
                                for (SelectUnitInfo info : res.getListdata()) {

                                    if(cuurent !=0){
                                        if(info.getId()==cuurent){
                                            info.setIsselect(true);
                                        }
                                    }

                                    listData.add(info);
                                }
                            }

                            // Moves the cursor only when rows came back, so an empty load-more
                            // leaves maxid as it was.
                            maxid = res.getMaxid();
                            mAdapter.setmData(listData);
                            mAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // A failure may carry either a plain message String or a UnitResult; each
                        // is shown as a toast.
                        if (data instanceof String) {
                            showToast(data.toString());
                        }

                        if (data instanceof UnitResult) {
                            showToast(((UnitResult) data).getResultinfo());
                        }

                    }

                }
            });

        }else if( 1 == querytype){
            // Same paging, selection and error handling as the querytype 0 branch, with rows from
            // queryproductpunit. A change to one branch needs the same change in the other.
            re = Logic.getHandle().queryproductpunit(querykey, maxid, 10, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object data) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    if (code == 100) {
                        SelectUpUnitQueryResult res = (SelectUpUnitQueryResult) data;
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            if (bRefresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {

                            if(listData == null){
                                listData=new ArrayList<SelectUnitInfo>();
                            }
                            if (bRefresh){
                                listData.clear();
                            }
                            if (res.getListdata() != null) {
                                for (SelectUnitInfo info : res.getListdata()) {

                                    if(cuurent !=0){
                                        if(info.getId()==cuurent){
                                            info.setIsselect(true);
                                        }
                                    }

                                    listData.add(info);
                                }
                            }

                            maxid = res.getMaxid();
                            mAdapter.setmData(listData);
                            mAdapter.notifyDataSetChanged();

                        }
                    } else {
                        if (data instanceof String) {
                            showToast(data.toString());
                        }

                        if (data instanceof UnitResult) {
                            showToast(((UnitResult) data).getResultinfo());
                        }

                    }

                }
            });

        }

        // No callback will come when the request was not started, so the dialog is closed here. A
        // querytype other than 0 or 1 also leaves re false.
        if (!re) {
            hideWaiting();
        }
    }

}
