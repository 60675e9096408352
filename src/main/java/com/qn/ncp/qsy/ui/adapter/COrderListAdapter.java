/*
 * Lists orders, with each row showing contact, address, order code, total, time, merchant name,
 * and a nested XRecyclerView of the order's product lines built by COrderDetailAdapter. The order
 * status decides whether the status label and the action button are visible, and which next status
 * the button reports. Taps on the button or the refund text do not change the order here. They
 * hand a target OrderStatus and the order to the IChangeItemStatusEventHandler given at
 * construction, and a null handler makes them do nothing. Listeners are created again on every
 * bind and capture the bound order, so a recycled row reports for the order it now shows.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.model.COrderInfo;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class COrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private Context mContext;
    private List<COrderInfo> mData;
    /**
     * Replaced each time a new holder sets up its nested list, so only the most recent manager is
     * held here.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private int showStatus;
    private IDataChangedEventHanler dce;
    private IChangeItemStatusEventHandler onStatusChange;

    public COrderListAdapter(Context context, List<COrderInfo> data, int status, IDataChangedEventHanler dd, IChangeItemStatusEventHandler changeevt) {
        mContext = context;
        showStatus = status;
        dce = dd;
        onStatusChange=changeevt;
        setmData(data);
    }

    public void setmData(List<COrderInfo> data)
    {
        mData=data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_corderinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });


        } catch (Exception ex) {
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }

        return new OrderInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderInfoViewHolder holder = (OrderInfoViewHolder)viewHolder;
        final COrderInfo card = mData.get(i);

        // The first bind of a holder builds its nested list and keeps the adapter in the list's
        // tag. Later binds of a recycled holder give the list a new adapter built from the
        // current order's sublist, status and ordertype.
        if( holder.mList.getAdapter()==null){
            // A single vertical column, so the product lines stack one under another.
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            holder.mList.setLayoutManager(mLayoutManager);
            COrderDetailAdapter ad=new COrderDetailAdapter(mContext,card.getSublist(),card.getOrderstatus(),card.getOrdertype());
            holder.mList.setAdapter(ad);
            holder.mList.setTag(ad);
            holder.mList.removeFootView();
        }else{
            COrderDetailAdapter ad=new COrderDetailAdapter(mContext,card.getSublist(),card.getOrderstatus(),card.getOrdertype());
            holder.mList.setAdapter(ad);
            holder.mList.setTag(ad);
        }

        // Visibility of the llhdfk block: shown when islackfee is 1; otherwise shown only for
        // Finished or Received orders whose recvfeename is not empty; hidden in every other case.
        // For example, a Received order with islackfee 0 and an empty recvfeename hides it.
        if(card.getIslackfee()==1){
            holder.mhdfk.setVisibility(View.VISIBLE);
        }else if(card.getOrderstatus()==OrderStatus.Finished.getValue()||card.getOrderstatus()==OrderStatus.Received.getValue()){
            if(!StringUtils.isEmpty(card.getRecvfeename())){
                holder.mhdfk.setVisibility(View.VISIBLE);
            }else{
                holder.mhdfk.setVisibility(View.GONE);
            }
        }else{
            holder.mhdfk.setVisibility(View.GONE);
        }
        holder.mAddress.setText(card.getAddress());
        holder.mPhone.setText(card.getLxrphone());
        holder.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number places no call; a non-empty one is handed to Logic to
                // dial.
                if(!card.getLxrphone().isEmpty()){
                    Logic.getHandle().call(card.getLxrphone());
                }
            }
        });


        holder.mOrderCode.setText(card.getOrdercode());

        holder.mTotalFee.setText(BllUtils.getStrFee(card.getTotalfee()));
        holder.mOrdertime.setText(BllUtils.ctimeStamp2Date(card.getOrdertime()));
        holder.mSHname.setText(card.getUsername());
        holder.mPeisong.setTag(card);




        // NotPay hides both the label and the button. Closed shows the closed label and hides the
        // button. HasPay shows the button, which reports Sending, and Sending shows it reporting
        // Received. Received hides the button although it is still given a Finished listener.
        // Finished hides both. A status matching none of these branches leaves both views as the
        // holder's previous bind set them.
        if(card.getOrderstatus()==OrderStatus.NotPay.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            holder.mPeisong.setVisibility(View.GONE);
        }else if(card.getOrderstatus()==OrderStatus.Closed.getValue()){
            holder.mPaystatus.setVisibility(View.VISIBLE);
            holder.mPaystatus.setText("已关闭");
            holder.mPeisong.setVisibility(View.GONE);
        }
        else if(card.getOrderstatus()==OrderStatus.HasPay.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            holder.mPeisong.setVisibility(View.VISIBLE);
            holder.mPeisong.setText("配送");
            holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onStatusChange!=null){
                        onStatusChange.onItemStatusChanged(OrderStatus.Sending,card);
                    }
                }
            });
        }else if(card.getOrderstatus()==OrderStatus.Sending.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            holder.mPeisong.setVisibility(View.VISIBLE);
            holder.mPeisong.setText("到货");
            holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onStatusChange!=null){
                        onStatusChange.onItemStatusChanged(OrderStatus.Received,card);
                    }
                }
            });
        }else if(card.getOrderstatus()==OrderStatus.Received.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            holder.mPeisong.setVisibility(View.GONE);
            holder.mPeisong.setText("确认");
            holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onStatusChange!=null){
                        onStatusChange.onItemStatusChanged(OrderStatus.Finished,card);
                    }
                }
            });
        }
        else if(card.getOrderstatus()==OrderStatus.Finished.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            holder.mPeisong.setVisibility(View.GONE);
        }


        // Any status other than NotPay makes the refund text report Refund; a NotPay order reports
        // NotPay instead.
        if(card.getOrderstatus()!=OrderStatus.NotPay.getValue()){
            holder.mRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onStatusChange!=null){
                        onStatusChange.onItemStatusChanged(OrderStatus.Refund,card);
                    }
                }
            });
        }else{
            holder.mRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onStatusChange!=null){
                        onStatusChange.onItemStatusChanged(OrderStatus.NotPay,card);
                    }
                }
            });
        }


        // The whole row is tagged with its order, like the other adapters here, so code that reads
        // the row view can reach the bound order.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }


    public class OrderInfoViewHolder extends RecyclerView.ViewHolder {



        public int id;
        public TextView mOrderCode;
        public TextView mTotalFee;
        public TextView mPaystatus;
        public TextView mSHname;
        public XRecyclerView mList;
        public TextView mOrdertime;
        public TextView mPeisong;
        public TextView mPhone;
        public TextView mAddress;
        public TextView mRefund;
        public LinearLayout mhdfk;

        public OrderInfoViewHolder(View itemView)
        {
            super(itemView);
            mOrderCode = (TextView)itemView.findViewById(R.id.txordercode);
            mTotalFee = (TextView)itemView.findViewById(R.id.txtotalfee);
            mPaystatus = (TextView)itemView.findViewById(R.id.txpaystatus);
            mList=(XRecyclerView)itemView.findViewById(R.id.subRecyclerView);
            mSHname=(TextView)itemView.findViewById(R.id.txshanghu);
            mOrdertime=(TextView)itemView.findViewById(R.id.txordertime);
            mPeisong=(TextView)itemView.findViewById(R.id.txstartbtn);
            mPhone=(TextView)itemView.findViewById(R.id.txphone);
            mAddress=(TextView)itemView.findViewById(R.id.txaddress);
            mRefund=(TextView)itemView.findViewById(R.id.txrefuse);
            mhdfk=(LinearLayout)itemView.findViewById(R.id.llhdfk);
        }
    }
}
