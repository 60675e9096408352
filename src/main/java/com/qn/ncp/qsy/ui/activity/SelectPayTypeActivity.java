/*
 * Lets the user pick a payment method for one order and starts the payment. The order id, trade
 * number, seller name and fee come from Intent extras. Four radio buttons are kept mutually
 * exclusive and set ptype. The pay button either runs the CcbNetPay flow on a background thread,
 * or calls Logic.orderpay and then opens the Tencent WeChat SDK or the ABC bank app with the
 * returned data. The startWxPay and startAbcPay flags are set before leaving for the external app,
 * and onResume reads and clears them to decide which result to check. Outcomes go to
 * onConfirmBuyFinish when it is set.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ccb.ccbnetpay.CcbNetPay;
import com.ccb.ccbnetpay.util.SyncMessageReminder;
import com.example.caller.BankABCCaller;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppConfig;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.model.OrderPayResult;
import com.qn.ncp.qsy.bll.request.model.QueryPayStatusResult;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ccbpay.BusInfoEntity;
import com.qn.ncp.qsy.utils.ccbpay.CCBPayParam;
import com.tencent.mm.opensdk.modelpay.PayReq;

//选择支付方式

public class SelectPayTypeActivity extends BaseActivity implements SyncMessageReminder.OnSyncMessageReceivedListener{

    @ViewInject(R.id.txsalename)
    TextView mSaleName;

    @ViewInject(R.id.txpayfee)
    TextView mFee;

    @ViewInject(R.id.btn_pay_submit)
    Button mPay;

    @ViewInject(R.id.paytype_of_weixin) LinearLayout mllwxpay;
    @ViewInject(R.id.paytype_of_zhifubao) LinearLayout mllzfbpay;
    @ViewInject(R.id.paytype_of_jianhang) LinearLayout mllcbcpay;
    @ViewInject(R.id.paytype_of_nonghang) LinearLayout mllabcpay;

    @ViewInject(R.id.ck_wx)
    RadioButton mWx;
    @ViewInject(R.id.ckzfb)
    RadioButton mZfb;
    @ViewInject(R.id.ckjsyh)
    RadioButton mCCB;
    @ViewInject(R.id.cknyyh)
    RadioButton mABC;
    /**
     * Stays None until a radio button is checked; the pay button refuses to proceed while it is
     * None.
     */
    PayType ptype=PayType.None;
    int orderid=0;
    /**
     * Filled from the "tradeno" extra. For ABC it is replaced by the server's order code before
     * the bank app opens, and onResume queries the status with that code.
     */
    String ordercode="";

    String salecompname="";
    /**
     * Order amount from the "fee" extra. A missing extra or 0 disables the pay button.
     */
    int payfee=0;

    /**
     * Each flag is set only just before handing off to the external app. onResume clears it at
     * once, so the result check runs once per launch.
     */
    boolean startWxPay=false;
    boolean startAbcPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_pay_type);

        ViewUtils.inject(this);


        initheaderbar("选择支付方式","",null);
        // The Alipay and CCB rows start hidden.
        mllzfbpay.setVisibility(View.GONE);
        mllcbcpay.setVisibility(View.GONE);

        initview();
        filldata();
    }

    void filldata(){
        // orderid defaults to 0 when the extra is missing and is not checked here.
        orderid = getIntent().getIntExtra("orderid",0);
        ordercode = getIntent().getStringExtra("tradeno");
        String jxs= getIntent().getStringExtra("salecompname");
        // A missing "salecompname" extra disables paying, though the fee is still read below.
        if(jxs!=null){
            mSaleName.setText(jxs);
            salecompname=jxs;
        }else{
            showToast("参数错误");
            mPay.setEnabled(false);
        }

        int fee= getIntent().getIntExtra("fee",0);
        if(fee!=0 ){
            mFee.setText(BllUtils.getStrFee(fee));
            payfee=fee;
        }else{
            showToast("参数错误");
            mPay.setEnabled(false);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() closes the screen first; then OrderFailed is reported along with a
        // message to pay within the time limit.
        super.onBackPressed();

        if(onConfirmBuyFinish != null){
            onConfirmBuyFinish.onAddtResult(PayStatus.OrderFailed,"订单已创建，请在15分钟内支付",null);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Runs when the user comes back from the external app. wxPayErrorCode 0 reports PaySuccess
        // and closes. -1 and -2 report nothing and stay on this screen. Any other value, for
        // example 1, reports PayFailed but also stays.
        if(true == startWxPay){

            startWxPay=false;

            if(Storage.getHandle().wxPayErrorCode==0){
                String msg="支付成功";
                if(onConfirmBuyFinish != null){
                    onConfirmBuyFinish.onAddtResult(PayStatus.PaySuccess,msg,null);
                }
                finish();
            }else if(-1!=Storage.getHandle().wxPayErrorCode
                    && -2 != Storage.getHandle().wxPayErrorCode){
                String msg ="支付错误";
                if(onConfirmBuyFinish != null){
                    onConfirmBuyFinish.onAddtResult(PayStatus.PayFailed,msg,null);
                }
            }
        }else if(startAbcPay){
            startAbcPay = false;
            Intent it=getIntent();
            Bundle bd = it.getExtras();
            bd.keySet();
            getIntent().getStringExtra("from_bankabc_param");

            showWaiting("请稍候");
            // The payment result is asked from the server by order code. Status "1" reports
            // PaySuccess; any other status reports AbcPayStatus with the server's error text. The
            // screen closes in both cases. A request failure only shows a toast and stays.
            Logic.getHandle().querypaystatus(ordercode, PayType.ABC, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object data) {
                     hideWaiting();

                    if (code == 100) {

                        QueryPayStatusResult res = (QueryPayStatusResult) data;

                        if(res.getStatus().equals("1")){
                            if (onConfirmBuyFinish != null) {
                                onConfirmBuyFinish.onAddtResult(PayStatus.PaySuccess,"支付成功",null);
                            }
                            finish();
                        }else{
                            if (onConfirmBuyFinish != null) {
                                onConfirmBuyFinish.onAddtResult(PayStatus.AbcPayStatus,res.getErrormsg(),null);
                            }
                            finish();
                        }

                    } else {

                        if (data instanceof String) {
                            showToast(data.toString());
                        }
                        if (data instanceof QueryPayStatusResult) {
                            showToast(((QueryPayStatusResult) data).getResultinfo());
                        }
                    }
                }
            });
        }
    }

    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String msg = intent.getStringExtra("sdkremind");
            }
        }
    }

    /**
     * Set to this activity in ccbpay and passed to CcbNetPay and SyncMessageReminder, so their
     * messages reach receivedMessage.
     */
    private SyncMessageReminder.OnSyncMessageReceivedListener listener =null;
    private BusInfoEntity busInfo = null;

    /**
     * Code 2 is the empty-parameter case raised by ccbpay; code 1 logs and shows the message in s.
     * Other codes are ignored.
     */
    @Override
    public void receivedMessage(int i, String s) {
        switch (i) {
            case 2:
                this.showToast("商户url参数串为空");
                break;
            case 1:
                Log.i("---相关异常---",s);
                this.showToast(s);
                break;
            default:
                break;
        }
    }




    /**
     * Builds the parameter string from busInfo and payfee on a new thread and starts the CCB app
     * or H5 payment. An empty string instead posts a code-2 SyncMessageReminder to the UI thread.
     * The method returns true as soon as the thread starts, so the caller's hideWaiting fallback
     * does not run.
     */
    boolean ccbpay(){
        listener = this;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                CCBPayParam urlTest = new CCBPayParam();
                String params = urlTest.make(busInfo, String.valueOf(payfee));

                //验证支付串是否为空
                if (params != null && !"".equals(params)) {
                    //调用建行app或H5支付接口
                    CcbNetPay ccb = new CcbNetPay(SelectPayTypeActivity.this, listener, null);
                    ccb.doStartAppOrH5(params);
                } else {
                    //提醒商户url参数串为空
                    SelectPayTypeActivity.this.runOnUiThread(new SyncMessageReminder(2, "", listener));
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

        return true;
    }


    void initview(){

        // Starting with every button unchecked keeps ptype at None until the user chooses.
        mWx.setChecked(false);
        mZfb.setChecked(false);
        mCCB.setChecked(false);
        mABC.setChecked(false);

        // Each listener acts only when its own button becomes checked: it records the type and
        // unchecks the other three. Those uncheck events call the other listeners, which do
        // nothing because their button is not checked, so there is no loop.
        mZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mZfb.isChecked() == true){
                    ptype= PayType.ZhiFuBao;
                    mWx.setChecked(false);
                    mCCB.setChecked(false);
                    mABC.setChecked(false);
                }

            }
        });

        mWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mWx.isChecked() == true){
                    ptype= PayType.WeiXin;
                    mZfb.setChecked(false);
                    mCCB.setChecked(false);
                    mABC.setChecked(false);
                }
            }
        });

        mCCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mCCB.isChecked() == true){
                    ptype= PayType.CCB;
                    mZfb.setChecked(false);
                    mWx.setChecked(false);
                    mABC.setChecked(false);
                }
            }
        });

        mABC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mABC.isChecked() == true){
                    ptype= PayType.ABC;
                    mZfb.setChecked(false);
                    mWx.setChecked(false);
                    mCCB.setChecked(false);
                }
            }
        });

        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // CCB skips orderpay and starts the CcbNetPay flow directly. WeiXin and ABC first
                // ask the server to prepare the payment.
                if(ptype==PayType.None){
                    showToast("请选择支付方式");
                }else if(ptype==PayType.CCB){
                    showWaiting(getString(R.string.plswaiting));
                    if (!ccbpay()){

                        hideWaiting();

                    }
                }else if(PayType.WeiXin==ptype || ptype == PayType.ABC){
                    showWaiting(getString(R.string.plswaiting));

                    // The branch below follows the paytype returned by the server, not the local
                    // ptype.
                    boolean re = Logic.getHandle().orderpay(orderid,ptype,payfee ,new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object data) {
                            hideWaiting();
                            if (code == 100) {

                                OrderPayResult res = (OrderPayResult) data;
                                // WeChat needs a non-null wxapi and the app installed. The PayReq
                                // combines the fixed AppConfig.WXAPP_ID with signed fields from
                                // the server. startWxPay is set before sendReq so onResume checks
                                // the result when the user returns.
                                if(res.getPaytype()==PayType.WeiXin.getValue()){
                                    if(AppContext.getHandle().wxapi != null){
                                        if(AppContext.getHandle().wxapi.isWXAppInstalled()){

                                            PayReq req = new PayReq();

                                            req.appId			= AppConfig.WXAPP_ID;
                                            req.partnerId		= res.getPartnerid();
                                            req.prepayId		= res.getPrepayid();
                                            req.nonceStr		= res.getNoncestr();
                                            req.timeStamp		= res.getTimestamp();
                                            req.packageValue	= res.getPackagevalue();
                                            req.sign			= res.getSign();

                                            showToast("跳转微信支付");
                                            startWxPay=true;
                                            AppContext.getHandle().wxapi.sendReq(req);
                                        }else{
                                            showToast("未安装微信!");
                                        }
                                    }else{
                                        showToast("未安装微信!");
                                    }
                                }
                                else{
                                    if(res.getPaytype() == PayType.ABC.getValue()) {
                                        // Kept so that onResume queries the status with the code
                                        // the server assigned.
                                        ordercode = res.getOrdercode();
                                        if (!BankABCCaller.isBankABCAvaiable(SelectPayTypeActivity.this)) {
                                            showToast("未安装农行掌上银行");
                                        } else {
                                            // The flag is set before the bank app opens. The app
                                            // gets this package, this activity's class name, "pay"
                                            // and the server token, so that it can return here and
                                            // trigger onResume.
                                            startAbcPay = true;
                                            BankABCCaller.startBankABC(SelectPayTypeActivity.this, "com.qn.ncp.qsy",
                                                    "com.qn.ncp.qsy.ui.activity.SelectPayTypeActivity",
                                                    "pay", res.getAbctokenid());
                                        }
                                    }
                                }
                                // PreparePaySuccess is reported whenever the server prepared the
                                // payment, even when the external app could not be opened.
                                if(onConfirmBuyFinish != null){
                                    onConfirmBuyFinish.onAddtResult(PayStatus.PreparePaySuccess,res.getResultinfo(),res);
                                }
                                showToast(res.getResultinfo());


                            } else {

                                // A failure may carry either a plain String or an OrderPayResult;
                                // each is shown as a toast.
                                if (data instanceof String) {
                                    showToast(data.toString());
                                }
                                if (data instanceof OrderPayResult) {
                                    showToast(((OrderPayResult) data).getResultinfo());
                                }

                            }
                        }
                    });

                    // No callback will come when the request was not started, so the dialog is
                    // closed here.
                    if (!re) {
                        hideWaiting();
                    }
                }
            }
        });

        // Tapping a row checks its radio button, which runs that button's listener above to set
        // ptype and clear the others.
        mllwxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(mWx.isChecked()==false){
                   mWx.setChecked(true);
               }
            }
        });

        mllzfbpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mZfb.isChecked()==false){
                    mZfb.setChecked(true);
                }
            }
        });

        mllabcpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mABC.isChecked()==false){
                    mABC.setChecked(true);
                }
            }
        });

    }

}
