/*
 * Lists the per-customer prices set for one sale product and lets the user add a new one. The
 * product is a MchSaleProductInfo taken from the intent's "model" extra. querydata fetches pages
 * of 10 rows from querycustomproduct, using minid as a cursor: a refresh resets it to
 * Integer.MAX_VALUE, and each non-empty page stores the server's minid for the next load-more.
 * Adding takes two screens in order, SelectCustomerActivity and then EditCustomProductActivity
 * with a prefilled CustomProductInfo. Both report back through handler fields inherited from
 * BaseActivity, and a successful edit or a 1002 activity result reloads the list from the top.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.CustomProductInfo;
import com.qn.ncp.qsy.bll.model.CustomerInfo;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.request.model.CustomProductResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.CustomProductListAdapter;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.view.MyActionSheet;
import com.qn.ncp.qsy.utils.ListEditEventHandler;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

public class CustProductFeeListActivity extends BaseActivity {


    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    private CustomProductListAdapter mAdapter;
    /**
     * The adapter is handed this list in initview. querydata then changes it in place and notifies
     * the adapter.
     */
    private List<CustomProductInfo> listData=new ArrayList<CustomProductInfo>();
    private MyActionSheet actionSheet;

    private String  querykey="";
    /**
     * Paging cursor, where Integer.MAX_VALUE means start from the first page. For example, if the
     * first page returns minid 57, the next load-more sends 57.
     */
    private int    minid=Integer.MAX_VALUE;
    /**
     * Must be present in the intent, because querydata and addcustom call its getters without a
     * null check.
     */
    MchSaleProductInfo info=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStatusBar();
        setContentView(R.layout.activity_cust_product_fee_list);
        ViewUtils.inject(this);


        info=(MchSaleProductInfo)getIntent().getSerializableExtra("model");
        initheaderbar("指定商户产品价格", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs the logged-in user's unit id as the merchant id, so it is refused
                // without a login.
                if (!Storage.getHandle().isHasLogin()) {
                    showToast("请先登录APP");
                } else {
                    addcustom();
                }
            }
        });

        initview();

        // Hidden by querydata's listener, or by its false-return branch if no request goes out.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 reloads the list; any other result leaves it as it is.
        if(resultCode==1002)
        {
            querydata(true);
        }
    }

    protected void querydata(boolean isRefresh) {
        if (isRefresh)
            minid = Integer.MAX_VALUE;

        // getLoginUser() is called without a check, so a logged-in user is a precondition for
        // every query, including the first one from onCreate.
        int mchid=Storage.getHandle().getLoginUser().getUnitid();

        // The page size is fixed at 10, and the product id from the intent limits the rows to that
        // product.
        boolean re = Logic.getHandle().querycustomproduct(querykey, mchid,info.get_id(),  minid, 10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Both indicators are stopped on every reply, whatever the code, so neither
                // spinner stays stuck.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                hideWaiting();
                if (code == 100) {
                    CustomProductResult res = (CustomProductResult) obj;
                    // Returns early and keeps the cursor; a refresh that finds no rows empties
                    // the list, a load-more keeps the rows on screen.
                    if (res.getTotalcount() == 0) {
                        showToast(getString(R.string.no_more_data));
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<CustomProductInfo>();
                    }
                    // A refresh replaces the rows and a load-more appends them. For example, 10
                    // rows on screen plus a page of 10 gives 20.
                    if (isRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (CustomProductInfo info : res.getListdata()) {
                            listData.add(info);
                        }
                    }
                    // The cursor is updated only after a non-empty success. A failed or empty
                    // reply leaves it unchanged, so the next load-more asks for the same position
                    // again.
                    minid = res.getMinid();

                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The failure text comes either as a raw String or inside a
                    // CustomProductResult; any other type produces no toast.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if(obj instanceof CustomProductResult)
                    {
                        CustomProductResult r=(CustomProductResult)obj;
                        showToast(r.getResultinfo());
                    }
                }
                hideWaiting();
            }
        });
        // A false return means the listener will not fire, so the dialog is hidden here.
        if (!re) {
            hideWaiting();
        }
    }

    void addcustom()
    {
        Intent intent = new Intent(CustProductFeeListActivity.this, SelectCustomerActivity.class);
        intent.putExtra("querytype", 1);
        // The handler is assigned before the activity starts so it is in place when the selection
        // returns. Only succ 0 with a non-null CustomerInfo goes on to the edit screen.
        onSelectFinished = new SelectEventHandler() {
            @Override
            public void onSelectResult(int succ, Object selObj) {
                if (succ == 0) {
                    final CustomerInfo c = (CustomerInfo) selObj;
                    if (c != null) {
                        Intent intent = new Intent(CustProductFeeListActivity.this, EditCustomProductActivity.class);

                        // The new row has id 0 and starts from the product's own sale fee for both
                        // salefee and buyunitfee. It copies the chosen customer's id, name and
                        // icon plus the product's id, name and image, and the "add" extra marks it
                        // as new.
                        CustomProductInfo cc=new CustomProductInfo();
                        cc.setSalefee(info.get_salefee());
                        cc.setId(0);
                        cc.setMchid(Storage.getHandle().getLoginUser().getUnitid());
                        cc.setCustomerid(c.getId());
                        cc.setMchproductid(info.get_id());
                        cc.setHeadicon(c.getHeadicon());
                        cc.setUsername(c.getUsername());
                        cc.setShortimg(info.get_shortimg());
                        cc.setBuyunitfee(info.get_salefee());
                        cc.setProductname(info.get_productname());


                        intent.putExtra("add", true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", cc);
                        intent.putExtras(bundle);

                        // A successful edit (succ 0) reloads the list from the top.
                        onEditListItemFinish = new ListEditEventHandler() {
                            @Override
                            public void onListEditResult(int succ, Object newObj, String errmsg) {
                                onEditDataFinished = null;
                                if (succ == 0) {
                                    querydata(true);
                                }
                            }
                        };
                        PageManager.GetHandle().starActivity(intent);
                    }
                }
            }
        };
        PageManager.GetHandle().starActivity(intent);
    }

    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new CustomProductListAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The indicators are stopped before the query is sent; the query's listener stops
                // them again when the reply arrives.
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
