/*
 * Lets the user pay a subscription fee for an account by choosing a period of 1, 3, 6 or 12 months
 * and a channel, WeChat Pay or Alipay. onCreate resolves the target user from the intent or from
 * the login. querydata then fetches the fee table into cinfo and selects the yearly option, while
 * the period listeners set fee, feeold and nmonth and filldata redraws the prices. The pay button
 * sends chargefee, and the server's reply picks the channel: WeChat results are read back in
 * onResume, and Alipay results arrive in their own callback. After a success, mHandler waits 1.5
 * s, reports todate through onCargeFinished and finishes.
 */
package com.qn.ncp.qsy.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ChargeInfo;
import com.qn.ncp.qsy.bll.request.model.ChargePlatFeeResult;
import com.qn.ncp.qsy.bll.request.model.QueryChargeFeeResult;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.pay.PayZfb;
import com.tencent.mm.opensdk.modelpay.PayReq;

//充值
public class ChargeActivity  extends  BaseActivity{
    @ViewInject(R.id.ckzfb)
    RadioButton mZfb;

    @ViewInject(R.id.ck_wx)
    RadioButton mWx;

    @ViewInject(R.id.tv0)
    TextView mFeeMon;

    @ViewInject(R.id.tv1)
    TextView mFeeSea;

    @ViewInject(R.id.tv2)
    TextView mFeeHalf;

    @ViewInject(R.id.tv3)
    TextView mFeeYear;

    @ViewInject(R.id.btn_pay_submit)
    Button mPay;

    @ViewInject(R.id.paytype_of_weixin)
    LinearLayout mllwxpay;

    @ViewInject(R.id.paytype_of_zhifubao)
    LinearLayout mllzfbpay;

    @ViewInject(R.id.txsalename)
    TextView mPlatform;
    @ViewInject(R.id.txchargename)
    TextView mChargename;

    @ViewInject(R.id.txpayfee)
    TextView mPayFee;

    @ViewInject(R.id.txpayfeeold)
    TextView mPayFeeOld;

    /**
     * Stays None until a radio button is checked, and the pay button refuses to continue while it
     * is None.
     */
    PayType ptype = PayType.None;
    /**
     * Fee table from querychargefee. It is null before the response and after a failed one; while
     * null, period taps leave fee unchanged and filldata draws nothing.
     */
    ChargeInfo cinfo = null;
    /**
     * Price of the selected period as sent to chargefee; a value of 0 blocks payment.
     */
    int fee = 0;
    /**
     * Months for the selected period. It starts at 12 to match the yearly option that a successful
     * fee query selects.
     */
    int nmonth=12;
    /**
     * Filled from the charge response and passed to onCargeFinished after a successful payment.
     */
    String todate="";
    int userid=0;
    String username="";
    /**
     * Undiscounted price shown struck through, derived by dividing fee by the selected period's
     * discount factor and truncating to int.
     */
    int feeold=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_charge);
        ViewUtils.inject(this);
        initheaderbar("帐号充值","",null);
        // A userid of 0, which is also the result when the extra is absent, means the logged-in
        // user is charged; otherwise the caller chooses the account and its display name.
        userid = getIntent().getIntExtra("userid",0);
        username = getIntent().getStringExtra("username");
        if(userid==0)
        {
            userid =  Storage.getHandle().getLoginUser().getUserid();
            username =  Storage.getHandle().getLoginUser().getNickname();
        }
        mChargename.setText(username);
        // querydata only starts the request, so the filldata call below runs while cinfo is still
        // null and draws nothing; the response draws the prices later.
        querydata();
        initview();
        mPlatform.setText("水滴商户平台");

        filldata();
    }

    /**
     * Set just before the WeChat request is sent, so the next onResume knows the user is coming
     * back from the payment app and reads the stored result only once.
     */
    boolean startWxPay=false;
    @Override
    protected void onResume() {
        super.onResume();
        if(true == startWxPay)
        {
            startWxPay = false;
            String str = "";
            // wxPayErrorCode is read from the shared Storage: 0 is success, -1 failure, -2 a user
            // cancel and any other value an error. Only success schedules closing the screen.
            if (Storage.getHandle().wxPayErrorCode==0) {
                str = "支付成功";
                showToast(str);
                // The 1.5 s delay lets the toast show before the handler reports the result and
                // finishes the activity.
                mHandler.sendEmptyMessageDelayed(0,1500);

            }else if (Storage.getHandle().wxPayErrorCode==-1) {
                str = "支付失败";
                showToast(str);
            }else if (Storage.getHandle().wxPayErrorCode==-2) {
                str = "用户取消支付";
                showToast(str);
            }else{
                str = "支付错误";
                showToast(str);
            }
        }

    }

    void filldata() {
        if (null != cinfo) {
            mPayFee.setText(BllUtils.getStrFee(fee) + "元");
            mPayFeeOld.setText("(" + BllUtils.getStrFee(feeold) + ")");
            //设置横线
            mPayFeeOld.setPaintFlags(mPayFeeOld.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }
    void querydata(){

        Logic.getHandle().querychargefee(new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                if (code== 100)
                {
                    QueryChargeFeeResult res = (QueryChargeFeeResult)obj;
                    // A successful query always selects the yearly option. For example, a year fee
                    // of 100 gives feeold (int)(100/0.9) = 111.
                    cinfo = res.getData();
                    mFeeYear.setSelected(true);
                    fee = cinfo.getYearfee();
                    feeold = (int)(fee/0.9);
                    filldata();

                }else{
                    // On failure fee is set to 0, which makes the pay button refuse to charge, and
                    // feeold follows as 0.
                    cinfo = null;
                    fee = 0;
                    feeold = (int)(fee/0.9);
                    filldata();

                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof BaseResult) {
                        showToast(((BaseResult) obj).getResultinfo());
                    }

                }
            }
        });

    }
    void startwxpay(ChargePlatFeeResult res) {
        //微信支付
        if(AppContext.getHandle().wxapi==null || !AppContext.getHandle().wxapi.isWXAppInstalled() ) {
            showToast("未安装微信!");

        }else{
            // Every PayReq field is copied from the server's charge response; nothing is computed
            // locally.
            PayReq req = new PayReq();
            req.appId = res.getAppid();
            req.partnerId = res.getPartnerid();
            req.prepayId = res.getPrepayid();
            req.nonceStr = res.getNoncestr();
            req.timeStamp = res.getTimestamp();
            req.packageValue = res.getPackagevalue();
            req.sign = res.getSign();
            showToast("跳转微信支付");
            // Set before sendReq so that onResume, which runs when the user comes back, checks the
            // payment result.
            startWxPay = true;
            AppContext.getHandle().wxapi.sendReq(req);
        }
    }
    void startzfbpay(ChargePlatFeeResult res){
        // The Alipay call receives the response's noncestr as its payment argument, and only
        // listener code 2100 counts as success.
        PayZfb.getHandle().pay(res.getNoncestr(), new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                if (code==2100) {
                    showToast("支付成功");
                    mHandler.sendEmptyMessageDelayed(0,1500);
                }else{
                    showToast("支付失败");
                }
            }
        });
    }
    void initview(){


        mFeeYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each period tap first clears all four selections so that only one option stays
                // highlighted.
                clearselected();
                mFeeYear.setSelected(true);
                if(cinfo!=null){
                    fee = cinfo.getYearfee();
                    feeold= (int)(fee/0.9);
                    nmonth = 12;

                }
                filldata();

            }
        });
        mFeeHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearselected();
                mFeeHalf.setSelected(true);
                if(cinfo!=null){
                    fee = cinfo.getHalffee();
                    // Half-year uses a factor of 0.95: a fee of 100 gives feeold (int)(100/0.95) =
                    // 105.
                    feeold= (int)(fee/0.95);
                    nmonth=6;
                }
                filldata();

            }
        });
        mFeeMon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearselected();
                mFeeMon.setSelected(true);
                if(cinfo!=null){
                    fee = cinfo.getMonthfee();
                    // The monthly option has no discount, so the struck-through price equals fee.
                    feeold = fee;
                    nmonth=1;
                }
                filldata();

            }
        });
        mFeeSea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearselected();
                mFeeSea.setSelected(true);
                if(cinfo!=null){
                    fee= cinfo.getSeafee();
                    // Quarterly uses a factor of 0.98: a fee of 100 gives feeold (int)(100/0.98) =
                    // 102.
                    feeold= (int)(fee/0.98);
                    nmonth=3;
                }
                filldata();
            }
        });

        mZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean ischeck) {

                // Each listener records its payment type and unchecks the other button, which
                // keeps the two choices exclusive.
                if (mZfb.isChecked()) {
                    ptype = PayType.ZhiFuBao;
                    mWx.setChecked(false);
                }

            }
        });

        mWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mWx.isChecked()) {
                    ptype = PayType.WeiXin;
                    mZfb.setChecked(false);
                }

            }
        });

        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order, a payment type first and then a nonzero fee, before any
                // request is sent.
                if(ptype ==PayType.None){
                    showToast("请选择支付方式");
                }else if(fee==0){
                    showToast("请求费率错误,请返回重新打开本页面");
                }
                else {
                    showWaiting(getString(R.string.plswaiting));
                    // The unit id always comes from the logged-in user, even when userid was
                    // supplied by the intent.
                    boolean re = Logic.getHandle().chargefee(userid, ptype, fee,nmonth, Storage.getHandle().getLoginUser().getUnitid(), new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100) {
                                ChargePlatFeeResult res = (ChargePlatFeeResult) obj;
                                todate = res.getTodate();
                                // The channel is chosen by the paytype the server returns, not by
                                // ptype; a value matching neither channel starts no payment.
                                if (res.getPaytype() == PayType.WeiXin.getValue()) {
                                    startwxpay(res);
                                } else if (res.getPaytype() == PayType.ZhiFuBao.getValue()) {
                                    startzfbpay(res);
                                }

                            } else {
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                }
                                if (obj instanceof BaseResult) {
                                    showToast(((BaseResult) obj).getResultinfo());
                                }
                            }
                        }
                    });
                    if (!re)
                        hideWaiting();
                }

            }
        });
    }
    void getselected(){

    }
    void clearselected(){
        mFeeHalf.setSelected(false);
        mFeeMon.setSelected(false);
        mFeeSea.setSelected(false);
        mFeeYear.setSelected(false);
    }

    /**
     * Any message, whatever its what value, reports success with todate to onCargeFinished when it
     * is set and then closes the screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(onCargeFinished!=null)
                onCargeFinished.onChargeFinish(0,todate);
            ChargeActivity.this.finish();
        }
    };

}
