/*
 * Shows a merchant's per-employee fee records for a date range and a send-status filter, with sums
 * of sent and unsent delivery and business fees and the sales total. initview builds the status
 * radio buttons, sets the range to yesterday through today, wires up the date picker and the list,
 * then loads the first page. Every filter change, refresh or load-more goes through querydata,
 * which reads the shared fields sendFeeStatus, ygid, stdate, endate and minid. A row can be marked
 * as sent after a confirmation sheet: sendmchfee is called, and only that row's status is changed
 * locally.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.SendFeeStatus;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchPushFeeInfo;
import com.qn.ncp.qsy.bll.request.model.MchPushFeeListResult;
import com.qn.ncp.qsy.ui.adapter.IChangeItemStatusEventHandler;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.MchPushFeeListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.controls.doubledatepicker.DoubleDateSelectDialog2;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class MchYWGLActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private RadioGroup radioGroup2;
    @ViewInject(R.id.listRecyclerView1)
    XRecyclerView mRecyclerView;
    private MchPushFeeListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<MchPushFeeInfo> listData= new ArrayList<>();
    private DoubleDateSelectDialog2 mDoubleTimeSelectDialog;

    SendFeeStatus sendFeeStatus =SendFeeStatus.All;//发放状态：全部、已发放、未发放
    int ygid=0;//员工ID，默认0为全部
    /**
     * Paging cursor; a refresh sets it to 1, and each non-empty result sets it to the result's
     * minid plus one.
     */
    int minid=1;//最小id
    /**
     * Dates are strings built by StringUtil.getDateStr or returned by the picker, and are passed
     * unchanged to querymchpushfeelist.
     */
    String stdate="";//查询开始日期

    String endate="";//查询结束日期
    @ViewInject(R.id.txdayrange)
    TextView mDateRange;//日期范围
    @ViewInject(R.id.txpsfee0)
    TextView mpsfee0;//未发放配送费
    @ViewInject(R.id.txywfee0)
    TextView mywfee0;//未发放业务费
    @ViewInject(R.id.txpsfee1)
    TextView mpsfee1;//已发放配送费
    @ViewInject(R.id.txywfee1)
    TextView mywfee1;//已发放业务费
    @ViewInject(R.id.txrefresh1)
    TextView mSelDate;
    @ViewInject(R.id.txorderfee)
    TextView mOrderfee;//销售总额



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_mch_ywgl);
        ViewUtils.inject(this);
        initheaderbar("业务统计","",null);
        // initview also runs the first query, so the views must already be injected when it is
        // called.
        initview();
    }

    void initradio(){

        mTagView = (HorizontalScrollView) findViewById(R.id.hsvtag);
        radioGroup = (RadioGroup) findViewById(R.id.rdtag);
        radioGroup2 = (RadioGroup) findViewById(R.id.rdtag2);

        // The group's own listener is empty; filtering is driven by each button's click listener
        // set in setRaidBtnAttribute.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


            }
        });

        // Tag 0 marks a status button; its view id is set to a SendFeeStatus value, which the
        // click listener maps back to a constant.
        RadioButton radio1 = new RadioButton(this);
        radio1.setTag(0);
        setRaidBtnAttribute(radio1, "全部", SendFeeStatus.All.getValue(), true);
        radioGroup.addView(radio1);
        // The params are read back from the first button after addView. That same object, with its
        // right margin of 10, is then given to the other buttons so they share the spacing.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radio1.getLayoutParams();
        lp.setMargins(0, 0, 10, 0);
        radio1.setLayoutParams(lp);


        RadioButton radio2 = new RadioButton(this);
        radio2.setTag(0);
        setRaidBtnAttribute(radio2, "已发放", SendFeeStatus.HasSend.getValue(), false);
        radioGroup.addView(radio2);
        radio2.setLayoutParams(lp);

        RadioButton radio3 = new RadioButton(this);
        radio3.setTag(0);
        setRaidBtnAttribute(radio3, "未发放", SendFeeStatus.NotSend.getValue(), false);
        radioGroup.addView(radio3);
        radio3.setLayoutParams(lp);

        // Tag 1 marks the employee button in the second group; clicking it only unchecks it, so
        // ygid stays 0.
        RadioButton radio4 = new RadioButton(this);
        radio4.setTag(1);
        setRaidBtnAttribute(radio4, "全部员工", 0, false);
        radioGroup2.addView(radio4);
        radio4.setLayoutParams(lp);
    }
    /**
     * Loads one page of fee records for the current filters; with refresh the cursor restarts at 1
     * and the list is cleared only once a successful reply arrives.
     */
    void querydata(final boolean refresh){
        int mchid=Storage.getHandle().getLoginUser().getUnitid();
        if(true==refresh) {
            minid = 1;//最小id
        }
        Logic.getHandle().querymchpushfeelist(minid, mchid, ygid, sendFeeStatus, stdate, endate, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // The indicators stop on every reply, success or not.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if(code==100){
                    if(listData==null){
                        listData=new ArrayList<>();
                    }
                    if(refresh) {
                        listData.clear();
                    }
                    final MchPushFeeListResult res=(MchPushFeeListResult)obj;
                    // With a total of 0 the list is redrawn and load-more is turned off. Either way
                    // the sum labels show this result's values.
                    if(res.getTotalcount()==0){
                        //总条数为0
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }else {
                        if(res.getListdata()!=null) {
                            // Each record's feedate must have at least 10 characters for
                            // substring(0,10); this trimmed date is also what sendmchfee later
                            // receives.
                            for (MchPushFeeInfo f : res.getListdata()) {
                                //只截取时间YYYY-MM-DD
                                f.setFeedate(f.getFeedate().substring(0,10));
                                listData.add(f);

                            }
                        }
                        //最小值参数
                        minid=res.getMinid();
                        // The next request starts one past the returned minid: a reply with minid
                        // 40 makes the following load-more send 41.
                        minid++;
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                        // Load-more stays available while fewer rows are held than the total, for
                        // example 30 of 75.
                        if(listData.size()<res.getTotalcount()){
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }else{
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                    }
                    //statistics
                    mOrderfee.setText(BllUtils.getStrFee(res.getOrdertotalfee())+"元");
                    // Like the sales total, each sum is formatted by BllUtils.getStrFee and
                    // suffixed with 元; the labels are rewritten on every successful reply,
                    // including load-more.
                    mpsfee1.setText(BllUtils.getStrFee(res.getSumpsfee1())+"元");
                    mywfee1.setText(BllUtils.getStrFee(res.getSumywfee1())+"元");
                    mpsfee0.setText(BllUtils.getStrFee(res.getSumpsfee0())+"元");
                    mywfee0.setText(BllUtils.getStrFee(res.getSumywfee0())+"元");
                }else{
                    // On failure, a toast appears only for a String or BaseResult payload; the
                    // list and sums stay as they were.
                    if(obj instanceof String){
                        showToast(obj.toString());
                    }

                    if(obj instanceof BaseResult){
                        showToast(((BaseResult) obj).getResultinfo());
                    }

                }
            }
        });
    }
    private HorizontalScrollView mTagView;
    /**
     * Styles a filter button and gives it its id, text and checked state; a null button is
     * ignored.
     */
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, int id, boolean ck) {
        if (codeBtn != null) {
            codeBtn.setBackgroundResource(R.drawable.selector_radiogroup);
            // A transparent button drawable hides the radio circle, leaving only the text and
            // background.
            codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            codeBtn.setTextSize(18);
            // The id doubles as the filter value, so status buttons carry SendFeeStatus values and
            // the employee button carries 0.
            codeBtn.setId(id);
            codeBtn.setText(btnContent);
            codeBtn.setChecked(ck);
            codeBtn.setBackgroundResource(R.drawable.text_view_boder_selector);
            codeBtn.setGravity(Gravity.CENTER);
            codeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag decides the action: 0 applies a send-status filter and reloads from
                    // the first page, while any other tag unchecks the button.
                    int nTag=(Integer)v.getTag();
                    if(nTag==0){
                        int st= codeBtn.getId();
                        // Points the field at the constant with that value; the constants
                        // themselves stay unchanged.
                        for (SendFeeStatus fs : SendFeeStatus.values()) {
                            if (fs.getValue() == st) sendFeeStatus = fs;
                        }
                        querydata(true);
                    }else {
                        codeBtn.setChecked(false);
                    }
                }
            });
            // Fresh wrap-content params; initradio later reads these back from the first button
            // and adds its margins.
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            codeBtn.setLayoutParams(rlp);
        }
    }
    /**
     * Opens the double date picker, creating it on the first call only, so the date strings passed
     * to the constructor are those of that first call.
     */
    public void showCustomTimePicker() {
        Calendar c=Calendar.getInstance();
        c.setTime(new Date());

        String nd=StringUtil.getDateStr(c);
        String st=nd;

        // Moving c back a year after nd is taken gives en, the date one year before today; nd is
        // passed twice.
        c.add(Calendar.YEAR,-1);

        String en=StringUtil.getDateStr(c);


        if(mDoubleTimeSelectDialog==null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog2(this, "", en, st, nd);
            // A finished selection replaces both ends of the range, updates the label and reloads
            // from the first page.
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog2.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime, boolean opt) {

                    stdate = startTime;
                    endate = endTime;

                    mDateRange.setText(stdate+"至"+endate);
                    querydata(true);
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // Prevents the same dialog from being shown twice.
        if(!mDoubleTimeSelectDialog.isShowing()){
            mDoubleTimeSelectDialog.show();

        }
    }

    /**
     * Builds the filters and the list, then runs the first query only after the adapter exists,
     * because the query's callback writes to it.
     */
    void initview(){
        initradio();

        //初始化日期为昨天至今天
        Calendar c=Calendar.getInstance();
        c.setTime(new Date());

       // endate must be read before c moves back a day; stdate is read after the move.
       endate=StringUtil.getDateStr(c);


        c.add(Calendar.DAY_OF_MONTH,-1);


        stdate=StringUtil.getDateStr(c);

        mDateRange.setText(stdate+"至"+endate);
        mSelDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        //createRecycleView
        mLayoutManager= new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        // The adapter receives sendFeeStatus as it is now, All; later filter clicks reassign the
        // field but do not change the value already passed.
        mAdapter = new MchPushFeeListAdapter(this, listData,sendFeeStatus, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status,Object o) {
                // Status 0 carries the row's MchPushFeeInfo and asks to pay it; other statuses are
                // ignored.
                if(status==0){
                    final MchPushFeeInfo inf= (MchPushFeeInfo) o;
                    PromptButton btn = new PromptButton("确认", new PromptButtonListener() {


                        @Override
                        public void onClick(PromptButton promptButton) {

                            // Sends the fee for the row's employee, using its trimmed date and its
                            // fee type.
                            Logic.getHandle().sendmchfee(inf.getYgid(), inf.getFeedate(), inf.getFeetype(), new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    // On success only this row's sendstatus becomes 1 and the list
                                    // is redrawn; the sum labels keep their values until the next
                                    // query.
                                    if(code==100){
                                        //更新此对象的发放状态
                                        inf.setSendstatus(1);
                                        mAdapter.notifyDataSetChanged();
                                    }else{
                                        if(obj instanceof String){
                                            showToast(obj.toString());
                                        }
                                        if(obj instanceof BaseResult){
                                            showToast(((BaseResult) obj).getResultinfo());
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // The sheet shows the employee's name, and the request runs only when 确认 is
                    // pressed.
                    showConfrmSheet("确认给"+inf.getYgname()+"发放提成吗？",btn);
                }
            }
        },new IChangeItemStatusEventHandler(){
            @Override
            public void onItemStatusChanged(OrderStatus newstatus,Object o) {
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both indicators are stopped before querying; refresh restarts at minid 1, and
                // load-more continues from the stored minid.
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
        querydata(true);
    }

}
