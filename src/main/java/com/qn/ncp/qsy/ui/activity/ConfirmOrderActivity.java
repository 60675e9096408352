/*
 * Shows a purchase confirmation built from the ConfirmBuyProductResult that the launching intent
 * carries under "model", and places a WeiXin-pay order for it. onCreate fills the header labels
 * and, through initview, the product list. The pay button sends the total fee, company ids,
 * address and product list to Logic's createorderpay. The reply is reported through toasts and,
 * when set, through the onConfirmBuyFinish handler inherited from BaseActivity, and a success or a
 * 102 reply then closes the screen.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductResult;
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayResult;
import com.qn.ncp.qsy.ui.adapter.ConfirmBuyProductAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;

public class ConfirmOrderActivity extends BaseActivity {

    @ViewInject(R.id.txbuycompname)
    TextView mBuyComp;
    @ViewInject(R.id.txrecvaddr)
    TextView mAddr;
    @ViewInject(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @ViewInject(R.id.tssalecompname)
    TextView mSaleComp;
    @ViewInject(R.id.txtotalfee)
    TextView mTotalFee;
    @ViewInject(R.id.txstartbtn)
    TextView mPayBtn;

    /**
     * Set once in onCreate. It stays null when the intent has no model; initview is then never
     * run, so the pay button never gets a listener.
     */
    private ConfirmBuyProductResult confirmData=null;
    private RecyclerView.LayoutManager mLayoutManager;
    private ConfirmBuyProductAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStatusBar();
        setContentView(R.layout.activity_confirm_order);
        // ViewUtils.inject must run after setContentView so the @ViewInject fields resolve, and
        // every later view access depends on it.
        ViewUtils.inject(this);

        initheaderbar("确认购买","",null);

        confirmData= (ConfirmBuyProductResult) getIntent().getSerializableExtra("model");
        if(confirmData==null)
        {
            showToast("确认信息错误");
            // The method returns before initview because initview dereferences confirmData. The
            // screen then shows only its header and a disabled button.
            mPayBtn.setEnabled(false);
            return;
        }
        else
        {
            initview();

            mBuyComp.setText(confirmData.getBuycompname());
            mAddr.setText(confirmData.getSendaddress());
            mSaleComp.setText(confirmData.getSalecompname());
            mTotalFee.setText(BllUtils.getStrFee(confirmData.getActtotalpayfee()));
        }
    }

    void initview(){
        // A one-column vertical staggered grid lays the rows out as a plain list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ConfirmBuyProductAdapter(this, confirmData.getListdata());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Paging and pull refresh are turned off because the whole product list arrives in the
        // intent at once.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.removeFootView();
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting dialog stays up until the response listener or the false-return
                // branch below hides it.
                showWaiting(getString(R.string.plswaiting));
                // The two middle arguments are fixed at 0 and "", and the pay type is always
                // WeiXin.
                boolean re= Logic.getHandle().createorderpay(confirmData.getActtotalpayfee(), confirmData.getSalecompid(),
                        confirmData.getBuycompid(), 0, "", confirmData.getSendaddress(), PayType.WeiXin, confirmData.getListdata(),
                        new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                // Code 100 is handled as a created order: the CreateOrderPayResult
                                // goes to the handler with OrderSuccess, and the screen closes.
                                if(code==100)
                                {
                                    CreateOrderPayResult res=(CreateOrderPayResult)obj;
                                    showToast(res.getResultinfo());
                                    if(onConfirmBuyFinish!=null)
                                    {
                                        onConfirmBuyFinish.onAddtResult(PayStatus.OrderSuccess,res.getResultinfo(),res);
                                    }
                                    finish();
                                }
                                else if(code==102)
                                {
                                    // Code 102 is handled as a refused order. The button is
                                    // disabled, the handler gets OrderFailed with a null result,
                                    // and the screen still closes.
                                    CreateOrderPayResult res=(CreateOrderPayResult)obj;
                                    showToast(res.getResultinfo());
                                    mPayBtn.setEnabled(false);
                                    if(onConfirmBuyFinish!=null)
                                    {
                                        onConfirmBuyFinish.onAddtResult(PayStatus.OrderFailed,res.getResultinfo(),null);
                                    }
                                    finish();
                                }
                                else
                                {
                                    // Any other code keeps the screen open so the user can press
                                    // pay again. The message is read from a String or a
                                    // CreateOrderPayResult, and any other type shows nothing.
                                    if(obj instanceof  String)
                                    {
                                        showToast(obj.toString());
                                    }
                                    if(obj instanceof  CreateOrderPayResult)
                                    {
                                        CreateOrderPayResult p=(CreateOrderPayResult)obj;
                                        showToast(p.getResultinfo());
                                    }
                                }
                            }
                        });
                // A false return means the listener will not fire, so the dialog has to be hidden
                // here.
                if(!re)
                {
                    hideWaiting();
                }
            }
        });
    }
}
