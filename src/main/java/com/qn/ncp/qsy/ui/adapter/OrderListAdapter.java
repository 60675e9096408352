/*
 * Lists orders, each with header fields, a nested list of its line items and action labels chosen
 * by order status and by the logged-in user's unit type. A holder gets its nested
 * OrderDetailAdapter on its first bind, keeps it in the child list's tag, and later binds swap
 * that adapter's data. Actions leave through the two constructor callbacks. A pay click opens
 * SelectPayTypeActivity and installs a static BaseActivity.onConfirmBuyFinish handler that reports
 * a finished payment to IDataChangedEventHanler. Delivery, arrival and confirm clicks pass the
 * next OrderStatus to IChangeItemStatusEventHandler.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.OrderInfo;
import com.qn.ncp.qsy.bll.request.model.OrderPayResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.SelectPayTypeActivity;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ConfirmBuyEventHandler;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Overwritten each time a fresh holder builds its nested list, so it refers only to the most
     * recent one.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private List<OrderInfo> mData;
    private int showStatus;
    private IDataChangedEventHanler dce;
    private BaseActivity activity;
    private IChangeItemStatusEventHandler onStatusChange;


    /**
     * Either callback may be null; every call site checks before invoking it.
     */
    public OrderListAdapter(Context context, List<OrderInfo> data, int status, IDataChangedEventHanler dd, IChangeItemStatusEventHandler changeevt) {
        this.mContext = context;
        showStatus = status;
        this.dce = dd;
        this.onStatusChange = changeevt;
        setmData(data);
    }


    public void setmData(List<OrderInfo> orders) {
        this.mData = orders;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderInfoViewHolder holder = (OrderInfoViewHolder) viewHolder;
        final OrderInfo card = (OrderInfo) mData.get(position);

        // A child list with no adapter means this holder has never been bound.
        if(holder.mList.getAdapter()==null) {

            // A one-column vertical staggered grid lays the line items out as a plain vertical
            // list.
            mLayoutManager = new StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.VERTICAL);
            holder.mList.setLayoutManager(mLayoutManager);
            OrderDetailAdapter ad = new OrderDetailAdapter(mContext, card.getSublist(), 0);
            holder.mList.setAdapter(ad);
            // The tag lets later binds of this holder fetch the same child adapter in the else
            // branch.
            holder.mList.setTag(ad);
            // The nested list is shown without its footer view.
            holder.mList.removeFootView();
        }
        else {
            OrderDetailAdapter ad = (OrderDetailAdapter) holder.mList.getTag();
            // A recycled holder still shows the previous order's items until the data is swapped
            // and the adapter notified.
            ad.setmData(card.getSublist());
            ad.notifyDataSetChanged();
        }

        holder.mOrderCode.setText(card.getOrdercode());
        holder.mTotalFee.setText(BllUtils.getStrFee(card.getTotalfee()));
        holder.mOrdertime.setText(BllUtils.ctimeStamp2Date(card.getOrdertime()));
        holder.mSHname.setText(card.getOrderusercompname());
        // The tag is set on every bind so that it follows the order this row currently shows.
        holder.mPeisong.setTag(card);

        // Each status branch below sets the visibility of both mPaystatus and mPeisong, because
        // holders are reused across orders.
        if(card.getOrderstatus()== OrderStatus.NotPay.getValue()) {
            holder.mPaystatus.setVisibility(View.VISIBLE);
            // Restores the layout's original label, which the holder captured, since the Closed
            // branch overwrites the text of this same view.
            holder.mPaystatus.setText(holder.mPayText);
            holder.mPaystatus.setTag(card);
            holder.mPaystatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order's id, real fee, code and seller company travel as extras for the
                    // payment screen.
                    Intent intent=new Intent(AppContext.getHandle().getApplicationContext(),SelectPayTypeActivity.class);
                    intent.putExtra("orderid",card.getId());
                    intent.putExtra("fee",card.getRealfee());
                    intent.putExtra("tradeno",card.getOrdercode());
                    intent.putExtra("salecompid",card.getSalecompid());
                    intent.putExtra("salecompname",card.getSalecompname());
                    // The handler lives in a static field, so only one pending payment callback
                    // exists at a time, and opening another pay screen replaces it.
                    BaseActivity.onConfirmBuyFinish = new ConfirmBuyEventHandler() {
                        @Override
                        public void onAddtResult(PayStatus succ, String errmsg, Object result) {
                            // For PreparePaySuccess the result is cast to OrderPayResult, and no
                            // branch on its pay type acts yet.
                            if (succ == PayStatus.PreparePaySuccess) {
                                OrderPayResult ores = (OrderPayResult) result;
                                if (PayType.WeiXin.getValue() == ores.getPaytype()) {
                                } else if (PayType.ZhiFuBao.getValue() == ores.getPaytype()) {
                                } else {
                                }
                            } else if (PayStatus.PaySuccess == succ) {
                                //支付成功
                                BaseActivity.onConfirmBuyFinish=null;
                                // After a payment succeeds the static handler has just been
                                // cleared, and then code 1 and the order go to the data-changed
                                // callback. A PayFailed result only clears the handler.
                                if(dce!=null)
                                    dce.onAdapterDataChanged(1,card); //更新数据
                            } else if (PayStatus.PayFailed == succ) {
                                //支付失败
                                BaseActivity.onConfirmBuyFinish=null;
                            }
                        }
                    };
                    // Started through PageManager rather than mContext, using an intent built on
                    // the application context.
                    PageManager.GetHandle().starActivity(intent);
                }
            });
            holder.mPeisong.setVisibility(View.GONE);
        }
        else if(card.getOrderstatus()== OrderStatus.Closed.getValue()){
            //已关闭
            holder.mPaystatus.setVisibility(View.VISIBLE);
            holder.mPaystatus.setText("已关闭");
            // Clears any pay listener left from an earlier NotPay order shown in this recycled
            // row.
            holder.mPaystatus.setOnClickListener(null);
            holder.mPeisong.setVisibility(View.GONE);

        }
        else if(card.getOrderstatus()== OrderStatus.HasPay.getValue()){
            //已支付
            holder.mPaystatus.setVisibility(View.GONE);
            // Users with unit type 4 get no delivery action here; all other users get "配送", which
            // requests Sending.
            if(Storage.getHandle().getLoginUser().getUnittype()==4) {
                holder.mPeisong.setVisibility(View.GONE);
            }
            else {
                holder.mPeisong.setVisibility(View.VISIBLE);
                holder.mPeisong.setText("配送");
                holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onStatusChange!=null){
                            // Only reports the requested status; the adapter does not change the
                            // order or refresh the row itself.
                            onStatusChange.onItemStatusChanged(OrderStatus.Sending,card);
                        }
                    }
                });
            }
        }
        else if(card.getOrderstatus()== OrderStatus.Sending.getValue()){
            //配送中
            holder.mPaystatus.setVisibility(View.GONE);
            // Here too unit type 4 sees nothing, while other users get "到货", which requests
            // Received.
            if(Storage.getHandle().getLoginUser().getUnittype()==4) {
                holder.mPeisong.setVisibility(View.GONE);
            }
            else {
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
            }
        }
        else if(card.getOrderstatus()== OrderStatus.Sending.getValue()){
            holder.mPaystatus.setVisibility(View.GONE);
            if(Storage.getHandle().getLoginUser().getUnittype()==4) {
                holder.mPeisong.setVisibility(View.GONE);
            }
            else {
                holder.mPeisong.setVisibility(View.VISIBLE);
                holder.mPeisong.setText("到货");
                holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
            }
        }
        else if(card.getOrderstatus()==OrderStatus.Received.getValue()){
            //已到货
            holder.mPaystatus.setVisibility(View.GONE);
            // This check is the reverse of the ones above: only unit type 4 gets "确认", which
            // requests Finished, and all other users see no action.
            if(Storage.getHandle().getLoginUser().getUnittype()==4) {
                holder.mPeisong.setVisibility(View.VISIBLE);
                holder.mPeisong.setText("确认");
                holder.mPeisong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onStatusChange!=null){
                            //更新完成状态
                            onStatusChange.onItemStatusChanged(OrderStatus.Finished,card);
                        }
                    }
                });
            }
            else {
                holder.mPeisong.setVisibility(View.GONE);
            }
        }

        // Stored for every row, whatever its status.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Holds one order row's views plus the pay label's default text.
     */
    public class OrderInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public TextView mOrderCode;
        public TextView mPaystatus;
        public TextView mSHname;
        public TextView mTotalFee;
        public TextView mOrdertime;
        public TextView mPeisong;
        public XRecyclerView mList;
        private CharSequence mPayText;

        public OrderInfoViewHolder(View itemView) {
            super(itemView);
            mOrderCode = (TextView) itemView.findViewById(R.id.txordercode);
            mTotalFee = (TextView) itemView.findViewById(R.id.txtotalfee);
            mPaystatus = (TextView) itemView.findViewById(R.id.txpaystatus);
            // Captured once from the inflated layout so that NotPay rows can restore it after a
            // Closed order reused this holder.
            mPayText = mPaystatus.getText();
            mList = (XRecyclerView) itemView.findViewById(R.id.subRecyclerView);
            mSHname=(TextView)itemView.findViewById(R.id.txshanghu);
            mOrdertime=(TextView)itemView.findViewById(R.id.txordertime);
            mPeisong=(TextView)itemView.findViewById(R.id.txstartbtn);
        }

    }
}
