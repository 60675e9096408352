/*
 * Shows a searchable, paged list of sale products and returns the one the user marks through
 * onSelectFinished. initview wires the back text, the confirm text, the keyboard search action,
 * and the list's refresh and load-more. querydata fetches pages of 10 by pagenumber using the
 * current querykey, and appends them to listData, which the adapter shares. onCreate loads the
 * first page with the waiting dialog shown.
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
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.ui.adapter.SelectProductSaleListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectSaleProductActivity extends BaseActivity {


    @ViewInject(R.id.txBackText)
    private TextView mTxBack;
    @ViewInject(R.id.txSearch)
    private TextView mTxSearch;
    @ViewInject(R.id.searchEditText)
    private EditText mSerchText;
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    //布局管理器
    private RecyclerView.LayoutManager mLayoutManager;
    //数据适配器
    private SelectProductSaleListAdapter mAdapter;


    private List<ProductSaleInfo> listData = new ArrayList<>();
    /**
     * Search term sent with every query; it stays empty until a non-blank keyboard search, and it
     * is kept for later refresh and load-more calls.
     */
    private String querykey = "";
    private String productTag = "";


    /**
     * Returns the first row flagged selected, or null when none is.
     */
    private ProductSaleInfo getSelectItem() {

        ProductSaleInfo info = null;
        for (ProductSaleInfo i : listData) {
            if (i.isselect()) {
                info = i;
                break;
            }
        }
        return info;
    }

    void initview() {

        mTxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        mTxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this view confirms the choice: it returns status 0 with the selected
                // product, or shows a toast and stays open when none is selected.
                ProductSaleInfo it = getSelectItem();
                if (it == null) {
                    showToast("请选择要销售的商品");
                    return;

                }
                if (onSelectFinished != null) {
                    onSelectFinished.onSelectResult(0, it);
                }
                finish();

            }
        });
        mSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; empty text is consumed without a
                // query, so the previous querykey stays in effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String str = mSerchText.getText().toString();
                    if (StringUtils.isEmpty(str)) {
                        return true;
                    }
                    // The term is trimmed before it is stored, and the refresh that follows shows
                    // the waiting dialog.
                    querykey = mSerchText.getText().toString().trim();
                    querydata(true, true);
                    return true;

                }
                return false;
            }
        });
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectProductSaleListAdapter(this, listData, 1);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A pull refresh reloads from page 1 without the waiting dialog, since the list
                // shows its own indicator.
                querydata(true, false);

            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Load-more requests the current pagenumber and appends the results to the rows
                // already shown.
                querydata(false, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_sale_product);
        ViewUtils.inject(this);
        initview();
        querydata(true, true);

    }

    int maxid = 0;
    /**
     * Page counter: reset to 1 on refresh and raised only after a successful response with a
     * nonzero total, so loading page 1 makes the next load-more ask for page 2.
     */
    int pagenumber = 1;
    int minid = Integer.MAX_VALUE;

    void querydata(boolean bRefresh, boolean bshowWait) {
        if (bRefresh) {
            maxid = 0;
        }
        // No request is made without a login; this check returns before the list is cleared.
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");
            return;
        }
        if (bshowWait) {
            showWaiting(this.getResources().getString(R.string.plswaiting));
        }

        // A refresh empties the shown rows before the request is sent, so the list stays empty if
        // the request fails.
        if (bRefresh) {
            pagenumber = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
        }


        // Asks for 10 rows per page; when re is false the request never started, so the waiting
        // dialog is closed at the end.
        boolean re = Logic.getHandle().querysaleproduct(0, querykey, 0, pagenumber, 10, 0, 0, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {

                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    QueryProductSaleResult res = (QueryProductSaleResult) obj;
                    // A total count of 0 shows a toast and leaves pagenumber unchanged; on a
                    // refresh the rows were already cleared before the request.
                    if (res.getTotalcount() == 0) {
                        showToast(SelectSaleProductActivity.this.getString(R.string.no_more_data));
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }
                    if (bRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (ProductSaleInfo p : res.getListdata()) {
                            listData.add(p);

                        }
                    }
                    pagenumber++;
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();

                } else {

                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryProductSaleResult) {
                        showToast(((QueryProductSaleResult) obj).getResultinfo());
                    }
                }


                hideWaiting();


            }
        });

        if (!re) {
            hideWaiting();
        }

    }


}
