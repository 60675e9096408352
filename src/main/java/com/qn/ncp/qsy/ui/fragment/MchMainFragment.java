/*
 * Shows the signed-in user's unit name as a title and fills a product list from one sale-product
 * query. onCreateView inflates the layout, binds the views, wires the adapter to listData and then
 * calls myresume. myresume does the loading. The adapter and the request callback share the one
 * listData list, so each refill happens in place and is then announced with notifyDataSetChanged.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.ui.adapter.ProductSaleListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of the single-merchant mode (usertype 5): the unit's name and the products on sale.
 */
public class MchMainFragment extends BaseFragment {
    @ViewInject(R.id.txMchTitle)
    TextView mTitle;
    @ViewInject(R.id.rvMchProducts)
    RecyclerView mRecyclerView;

    /**
     * The adapter receives this same list object, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final List<ProductSaleInfo> listData = new ArrayList<>();
    private ProductSaleListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mch_main, container, false);
        // Fills the @ViewInject fields from v. Before this, mTitle and mRecyclerView are null.
        ViewUtils.inject(this, v);
        mAdapter = new ProductSaleListAdapter(getActivity(), listData, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Runs only after the adapter is set, because a successful reply calls
        // mAdapter.notifyDataSetChanged.
        myresume();
        return v;
    }

    /** Reloads the page; does nothing before the view exists. */
    @Override
    public void myresume() {
        // A null title means onCreateView has not injected the views yet, so there is nothing to
        // show the result in.
        if (mTitle == null) {
            return;
        }
        // Both checks must pass: a stored user object with the logged-in flag off still counts as
        // signed out.
        if (Storage.getHandle().getLoginUser() == null || !Storage.getHandle().isHasLogin()) {
            mTitle.setText("请先登录APP");
            return;
        }
        mTitle.setText(Storage.getHandle().getLoginUser().getUnitname());
        // The reply arrives asynchronously through the listener below, and the title is already
        // set by then.
        Logic.getHandle().querysaleproduct(0, "", 0, 1, 0, 0, 0, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Code 100 is the only case that replaces the list. A reply with a null list
                // leaves the page empty rather than stale.
                if (code == 100) {
                    listData.clear();
                    QueryProductSaleResult res = (QueryProductSaleResult) obj;
                    if (res.getListdata() != null) {
                        listData.addAll(res.getListdata());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (obj instanceof QueryProductSaleResult) {
                    showToast(((QueryProductSaleResult) obj).getResultinfo());
                } else {
                    showToast(String.valueOf(obj));
                }
            }
        });
    }
}
