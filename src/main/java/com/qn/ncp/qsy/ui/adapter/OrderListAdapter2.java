/*
 * Lists OrderInfo2 orders with a colored status label and opens OrderDetailActivity for a tapped
 * row. onBindViewHolder stores each order as the row tag. The click listener, set once in
 * onCreateViewHolder, reads that tag back, so one listener serves whichever order the recycled row
 * currently shows. The order reaches the detail screen as a Serializable extra under "model",
 * along with "add" set to false and a fixed title.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.model.OrderInfo2;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.OrderDetailActivity;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class OrderListAdapter2 extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Never assigned in this adapter because rows here have no nested list.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private List<OrderInfo2> mData;
    private int showStatus;
    private IDataChangedEventHanler dce;
    private BaseActivity activity;
    private IChangeItemStatusEventHandler onStatusChange;


    public OrderListAdapter2(Context context, List<OrderInfo2> data, int status, IDataChangedEventHanler dd, IChangeItemStatusEventHandler changeevt) {
        this.mContext = context;
        showStatus = status;
        this.dce = dd;
        this.onStatusChange = changeevt;
        setmData(data);
    }


    /**
     * Only swaps the list reference; the caller must notify the adapter for rows to redraw.
     */
    public void setmData(List<OrderInfo2> orders) {
        this.mData = orders;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            // With a null parent, the layout params of the XML root are not resolved against the
            // RecyclerView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo2, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the order most recently bound to this row by onBindViewHolder.
                    OrderInfo2 order = (OrderInfo2) v.getTag();

                    // PageManager's current activity serves as the intent's context.
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(),
                            OrderDetailActivity.class);
                    intent.putExtra("add",false);
                    intent.putExtra("title","查看订单明细");

                    Bundle bundle=new Bundle();
                    // putSerializable accepts only a Serializable, so OrderInfo2 has to remain one
                    // for this to compile.
                    bundle.putSerializable("model", order);
                    intent.putExtras(bundle);
                    PageManager.GetHandle().starActivity(intent);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        } catch (Exception ex) {
            // Inflation errors are logged under short tags instead of being rethrown.
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }
        return new OrderInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderInfoViewHolder holder = (OrderInfoViewHolder) viewHolder;
        final OrderInfo2 card = (OrderInfo2) mData.get(position);

        holder.mOrderCode.setText(card.get_ordercode());
        holder.mTotalFee.setText(BllUtils.getStrFee(card.get_totalfee()));
        holder.mOrdertime.setText(BllUtils.ctimeStamp2Date(card.get_ordertime()));
        holder.mSHname.setText(card.get_merchantname());


        // Each known status sets both the label's text and its ARGB color. A status matching none
        // of these branches leaves both as the last bind of this holder left them.
        if(card.get_orderstatus()== OrderStatus.NotPay.getValue()) {
            holder.mStatus.setTextColor(0xFFFF0000);
            holder.mStatus.setText("未支付");
        }
        else if(card.get_orderstatus()== OrderStatus.Closed.getValue()){
            //已关闭
            holder.mStatus.setTextColor(0xFF888888);
            holder.mStatus.setText("已关闭");
        }
        else if(card.get_orderstatus()== OrderStatus.HasPay.getValue()){
            //已支付
            holder.mStatus.setTextColor(0xFFFFFF00);
            holder.mStatus.setText("已支付");
        }
        else if(card.get_orderstatus()== OrderStatus.Sending.getValue()){
            //配送中
            holder.mStatus.setTextColor(0xFF00FF00);
            holder.mStatus.setText("配送中");
        }
        else if(card.get_orderstatus()==OrderStatus.Received.getValue()){
            //已到货
            holder.mStatus.setTextColor(0xFF00FF00);
            holder.mStatus.setText("已到货");
        }
        else if(card.get_orderstatus()==OrderStatus.Finished.getValue()){
            //已完成
            holder.mStatus.setTextColor(0xFF00FF00);
            holder.mStatus.setText("已完成");
        }

        // Must run on every bind, because the click listener relies on this tag to know which
        // order the row shows.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Looks up only the five views that onBindViewHolder fills, once per inflated row.
     */
    public class OrderInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public TextView mOrderCode;
        public TextView mPaystatus;
        public TextView mSHname;
        public TextView mTotalFee;
        public TextView mOrdertime;
        public TextView mStatus;
        public XRecyclerView mList;

        public OrderInfoViewHolder(View itemView) {
            super(itemView);
            mOrderCode = (TextView) itemView.findViewById(R.id.txordercode);
            mTotalFee = (TextView) itemView.findViewById(R.id.txtotalfee);
            mSHname=(TextView)itemView.findViewById(R.id.txshanghu);
            mOrdertime=(TextView)itemView.findViewById(R.id.txordertime);
            mStatus=(TextView)itemView.findViewById(R.id.txorderstatus);
        }

    }
}
