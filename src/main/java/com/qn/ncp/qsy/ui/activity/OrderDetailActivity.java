/*
 * Displays the detail lines of one order passed in by the caller. onCreate reads the serialized
 * OrderInfo2 from the "model" extra, the header title from "title" and a flag from "add". initview
 * then binds the order's getDingdanxianglist items to an OrderDetailAdapter2 inside the
 * XRecyclerView.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.OrderInfo2;
import com.qn.ncp.qsy.bll.model.OrderInfo2Detail;
import com.qn.ncp.qsy.ui.adapter.OrderDetailAdapter2;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    OrderInfo2 data=null;
    boolean bAdd=false;
    private RecyclerView.LayoutManager mLayoutManager;
    private OrderDetailAdapter2 mAdapter;

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView   mRecyclerView;


    private List<OrderInfo2Detail> listData =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_order_detail);
        ViewUtils.inject(this);
        Intent intent =getIntent();
        // The caller must supply "model". Without it data is null, and reading its list below
        // throws.
        data=(OrderInfo2)getIntent().getSerializableExtra("model");
        String title= intent.getStringExtra("title");
        initheaderbar(title,"",null);
        bAdd=getIntent().getBooleanExtra("add",false);
        // The adapter receives this same list object, so the screen shows exactly the detail
        // entries carried by the passed order.
        listData  =data.getDingdanxianglist();
        initview();
    }
    void  initview(){

        // A staggered grid with one span lays the items out as a single vertical column.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new OrderDetailAdapter2(this, listData,1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The footer is removed and pull-to-refresh is turned off, so the list is a fixed display
        // with no loading controls.
        mRecyclerView.removeFootView();
        mRecyclerView.setPullRefreshEnabled(false);

    }


}
