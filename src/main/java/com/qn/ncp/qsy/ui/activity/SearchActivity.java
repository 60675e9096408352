/*
 * Free-text product search. The user types a keyword and presses the keyboard search action, and
 * querydata sends it to Logic with no category or mode filter, filling listData page by page.
 * Pull-to-refresh reloads from page 1 with the same keyword, and load-more fetches the next page.
 * The back text closes the screen, while the second header text, labelled "取消", only hides the
 * soft keyboard. Nothing is loaded until the first search.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.ui.adapter.ProductSaleListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.txBackText)
    private TextView mTxBack;
    @ViewInject(R.id.txSearch)
    private TextView mTxSearch;
    @ViewInject(R.id.searchEditText1)
    private EditText mSerchText;
   @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    private String querykey = "";
    int maxid=0;
    private ProductSaleListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Next page to request. It is 1 after a refresh and goes up by one after each successful reply
     * with a non-zero total, so page 1 is followed by page 2.
     */
    int pagenumber=1;
    int minid=Integer.MAX_VALUE;
    /**
     * Passed to the adapter when it is built and updated in place. The same list is handed to the
     * adapter again after each page.
     */
    private List<ProductSaleInfo> listData=new ArrayList<>();
    void initview(){
        mTxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mTxSearch.setText("取消");
        // Hides the keyboard only when the window has a decor view; the screen stays open.
        mTxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if(view!=null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });
        mSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // A non-empty box replaces querykey with its trimmed text and reloads from page 1,
                // while an empty box sends nothing. The search action is reported as handled
                // either way.
                if(actionId== EditorInfo.IME_ACTION_SEARCH)
                {
                    String text=mSerchText.getText().toString();
                    if(!StringUtils.isEmpty( text)) {
                        querykey=mSerchText.getText().toString().trim();
                        querydata(true,true);
                    }
                    flag=true;
                }
                return flag;
            }
        });
        // A single-column vertical staggered grid over listData. Refresh and load-more end the
        // list's loading indicators before querying, without the waiting dialog.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductSaleListAdapter(this, listData, 1);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                querydata(true,false);

            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(false,false);

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStatusBar();

        setContentView(R.layout.activity_search);
        ViewUtils.inject(this);
        initview();
    }
    /**
     * Loads one page for querykey; without a login it only shows a toast. With bRefresh it
     * restarts at page 1 and clears the rows before the request, so the list is empty while
     * waiting and stays empty if the reply fails or has a zero total. Otherwise it appends.
     */
    void querydata(boolean bRefresh,boolean bshowWait){
        if(bRefresh)
        {
            maxid=0;
        }
        if(!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");

        }
        else {
            if(bshowWait)
                showWaiting(getResources().getString(R.string.plswaiting));

            if(bRefresh) {
                pagenumber = 1;
                listData.clear();

            }
            // The search is unfiltered: productsaleid, the mode number, the category value and the
            // last argument are all 0, with a fixed 10 after the page number.
            boolean re= Logic.getHandle().querysaleproduct(0,querykey,0,pagenumber,10,0,0,new OnHttpRequestListener() {

                @Override
                public void onRequestResult(int code, Object data) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    hideWaiting();
                    // Only code 100 counts as success. Other codes show the message from data when
                    // it is a String or a QueryProductSaleResult.
                    if(code == 100) {
                        QueryProductSaleResult res = (QueryProductSaleResult) data;
                        // A zero total keeps pagenumber and the current rows and only redraws.
                        if(res.getTotalcount()==0)
                        {
                            showToast(getString(R.string.no_more_data));
                            mAdapter.notifyDataSetChanged();

                            return;
                        }

                        if(listData==null)
                            listData=new ArrayList<ProductSaleInfo>();
                        if(bRefresh)
                        {
                            listData.clear();
                        }


                        if(res.getListdata()!=null) {
                            for (ProductSaleInfo info : res.getListdata()) {
                                listData.add(info);
                            }
                        }


                        // Goes up even when getListdata() is null, as long as the total was
                        // non-zero.
                        pagenumber++;
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();

                    }
                    else
                    {
                        if (data instanceof String)
                            showToast(data.toString());
                        if (data instanceof QueryProductSaleResult)
                            showToast(((QueryProductSaleResult) data).getResultinfo());
                    }
                    hideWaiting();
                }


            });
            // When querysaleproduct returns false, the waiting dialog is hidden here too.
            if(!re)
                hideWaiting();


        }
    }
}
