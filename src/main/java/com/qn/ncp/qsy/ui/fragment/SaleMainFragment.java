/*
 * Shows a sales dashboard of order counts, fee totals and two summary lists, all filled from
 * querysalesum responses. onCreateView binds the views, sets up both lists with empty adapters and
 * wires each order or refresh area to querydata with one QuerySaleSumType. myresume starts a full
 * load only while saledata is still null. The querydata callback writes only the sections named by
 * the response's query type and keeps the last successful result in saledata.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.QuerySaleSumType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.model.QuerySaleSumResult;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.ProductSaleSumListAdapter;
import com.qn.ncp.qsy.ui.adapter.UnitSumListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;

public class SaleMainFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;

    public SaleMainFragment() {
        // Required empty public constructor
    }

    //--------------
    @ViewInject(R.id.listRecyclerView1)
    XRecyclerView mRecyclerView1;
    @ViewInject(R.id.listRecyclerView2)
    XRecyclerView mRecyclerView2;

    private RecyclerView.LayoutManager mLayoutManager1;
    private RecyclerView.LayoutManager mLayoutManager2;

    /**
     * Both adapters start with null data; querydata fills them with the unit list and the product
     * list from the response.
     */
    private UnitSumListAdapter mAdapter1;
    private ProductSaleSumListAdapter mAdapter2;
    @ViewInject(R.id.txrefresh1)
    TextView mRefresh1;
    @ViewInject(R.id.txrefreshsh)
    TextView mRefresh2;
    @ViewInject(R.id.txrefreshsp)
    TextView mRefresh3;
    @ViewInject(R.id.llorders1)
    LinearLayout mllOrder1;
    @ViewInject(R.id.llorders2)
    LinearLayout mllOrder2;
    @ViewInject(R.id.llorders3)
    LinearLayout mllOrder3;
    //--------------------------end
    @ViewInject(R.id.txwaitpay)
    TextView mWaitPay;
    @ViewInject(R.id.txwaitsend)
    TextView mWaitSend;
    @ViewInject(R.id.txwaitenter)
    TextView mWaitEnter;
    @ViewInject(R.id.txFeeDay)
    TextView mFeeDay;
    @ViewInject(R.id.txFeeWeek)
    TextView mFeeWeek;
    @ViewInject(R.id.txFeeMonth)
    TextView mFeeMonth;
    @ViewInject(R.id.txTitleView)
    TextView mTitle;



    /**
     * Does nothing until a user is logged in and the views exist (mTitle non-null). The title
     * joins unit name and nickname, so unit A and nick B give "A-B". A full query runs only while
     * saledata is null, so after any successful query, later resumes refresh only the title.
     */
    @Override
    public void myresume() {
        if(Storage.getHandle().getLoginUser()!=null&&Storage.getHandle().isHasLogin()&&mTitle!=null) {
            mTitle.setText(Storage.getHandle().getLoginUser().getUnitname()+"-"+Storage.getHandle().getLoginUser().getNickname());
            if(saledata==null) {
                querydata(QuerySaleSumType.All);
            }
        }
    }

    /**
     * Fixed paging sent with every summary query, page 1 with pagecount 5; nothing here changes
     * either value.
     */
    int pagenumber=1;
    int pagecount=5;
    /**
     * Holds the last successful response of any type. Being non-null only means some query has
     * succeeded, not that a full load was done.
     */
    QuerySaleSumResult saledata=null;
    public void querydata(QuerySaleSumType tp)
    {
        // When logged out no request is sent, so clicks before login do nothing.
        if(Storage.getHandle().getLoginUser()!=null&&Storage.getHandle().isHasLogin()) {
            Logic.getHandle().querysalesum(pagenumber, pagecount,tp, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int rscode, Object extendObject) {
                    // Result code 100 counts as success, and the cast below relies on extendObject
                    // then being a QuerySaleSumResult.
                    if (rscode == 100) {
                        // Each section below updates only when the response's querytype is All or
                        // its own type, so a Fees refresh leaves counts and lists unchanged. The
                        // type is read from the response, not from the tp argument.
                        saledata = (QuerySaleSumResult) extendObject;
                        //订单信息
                        if(saledata.getQuerytype()== QuerySaleSumType.All.getValue()||saledata.getQuerytype()== QuerySaleSumType.Orders.getValue()) {
                            mWaitPay.setText(String.valueOf(saledata.getWaitpaycount()));
                            mWaitSend.setText(String.valueOf(saledata.getWaitsendcount()));
                            mWaitEnter.setText(String.valueOf(saledata.getWaitentercount()));
                        }
                        //销售统计
                        if(saledata.getQuerytype()== QuerySaleSumType.All.getValue()||saledata.getQuerytype()== QuerySaleSumType.Fees.getValue()) {
                            mFeeDay.setText(BllUtils.getStrFee(saledata.getDayfee()));
                            mFeeMonth.setText(BllUtils.getStrFee(saledata.getMonthfee()));
                            mFeeWeek.setText(BllUtils.getStrFee(saledata.getWeekfee()));
                        }
                        //商户统计
                        if(saledata.getQuerytype()== QuerySaleSumType.All.getValue()||saledata.getQuerytype()== QuerySaleSumType.Mch.getValue()) {
                            // Replaces the adapter's data wholesale and redraws the whole list.
                            mAdapter1.setmData(saledata.getLsunit());
                            mAdapter1.notifyDataSetChanged();
                        }
                        //商品统计
                        if(saledata.getQuerytype()== QuerySaleSumType.All.getValue()||saledata.getQuerytype()== QuerySaleSumType.Product.getValue()) {
                            mAdapter2.setmData(saledata.getLsproduct());
                            mAdapter2.notifyDataSetChanged();
                        }
                    } else {
                        // On failure, the message comes either from a plain string or from the
                        // result's resultinfo; any other object shows no toast.
                        if (extendObject instanceof String)
                            showToast(extendObject.toString());
                        if (extendObject instanceof QuerySaleSumResult)
                            showToast(((QuerySaleSumResult) extendObject).getResultinfo());
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_sale_main, container, false);
        ViewUtils.inject(this,v);
        // Both lists are static: pull-to-refresh and load-more are off and the footers are
        // removed, so new data arrives only through the refresh texts and the order areas.
        mRecyclerView1.setPullRefreshEnabled(false);
        mRecyclerView2.setPullRefreshEnabled(false);
        mRecyclerView1.setLoadingMoreEnabled(false);
        mRecyclerView2.setLoadingMoreEnabled(false);
        mRecyclerView1.removeFootView();
        mRecyclerView2.removeFootView();

        // A one-span vertical staggered grid lays the items out as a plain vertical list.
        mLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The change handler is empty, so adapter events are ignored.
        mAdapter1 = new UnitSumListAdapter(getContext(), null, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int event, Object o) {
            }
        });
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mRecyclerView1.setAdapter(mAdapter1);

        mLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter2 = new ProductSaleSumListAdapter(getContext(), null, 0);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        mRecyclerView2.setAdapter(mAdapter2);


        // All three order areas request only the Orders section.
        mllOrder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Orders);
                BaseActivity act=(BaseActivity)getActivity();
            }
        });
        mllOrder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Orders);
            }
        });
        mllOrder3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Orders);
            }
        });

        // Each refresh text reloads a single section: fees here, then the merchant summary, then
        // the product summary.
        mRefresh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Fees);
            }
        });
        mRefresh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Mch);
            }
        });
        mRefresh3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querydata(QuerySaleSumType.Product);
            }
        });
        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
