/*
 * Shows the lines of one order as display rows. Each row takes product name, manufacturer, unit,
 * unit price, bought and given counts, line total and event name from an OrderDetailInfo. On the
 * product icon, a tap opens the full image when the item has a short image path. The row-level
 * listeners are attached once per holder and find their item through the tag that onBindViewHolder
 * sets.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.OrderDetailInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    private List<OrderDetailInfo> mData;
    private Context mContext;

    public OrderDetailAdapter(Context context, List<OrderDetailInfo> data, int status) {
        this.mContext = context;
        setmData(data);
    }

    public void setmData(List<OrderDetailInfo> data) {
        this.mData = data;
    }

    /**
     * Row listeners are attached once at inflation rather than on each bind. They read the item
     * from the view's tag, so they always see the item bound most recently.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ordersublist, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailInfo tag = (OrderDetailInfo) v.getTag();

                }
            });
            // Returning false leaves the long press unconsumed, so default long-press handling
            // still runs.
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


        return new OrderDetailInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderDetailInfoViewHolder holder = (OrderDetailInfoViewHolder) viewHolder;
        final OrderDetailInfo card = mData.get(position);
        holder.mProductName.setText(card.getProductname());
        holder.mCompName.setText(card.getManufaturename());
        holder.mUnits.setText(card.getUnitdesc());
        // The unit price comes from salefee1, and the line total shows totalfee as supplied rather
        // than a count times price. Both are formatted by BllUtils.getStrFee.
        holder.mUnitFee.setText(BllUtils.getStrFee(card.getSalefee1()));

        holder.imgIcon.setImageURI("http://api.example" + card.getShortimg());
        holder.imgIcon.setTag(card);
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailInfo d = (OrderDetailInfo) v.getTag();
                if (d != null && !StringUtils.isEmpty(d.getShortimg())) {
                    PageManager.GetHandle().showFragmentImage(d.getShortimg());
                }
            }
        });

        // Counts pass through String.valueOf because setText with an int argument is taken as a
        // string resource id.
        holder.mNums.setText(String.valueOf(card.getBuycount()));
        holder.mHeji.setText(BllUtils.getStrFee(card.getTotalfee()));
        holder.mAddNums.setText(String.valueOf(card.getGivecount()));
        holder.mEventName.setText(card.getEventname());


        // The click listener from onCreateViewHolder reads this tag, so it has to be set on every
        // bind.
        holder.itemView.setTag(card);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class OrderDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;

        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mUnitFee;
        public TextView mUnits;
        public TextView mCompName;
        public TextView mHeji;
        public TextView mNums;
        public TextView mAddNums;
        public TextView mEventName;

        public OrderDetailInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mHeji = (TextView) itemView.findViewById(R.id.txhejifee);
            mNums = (TextView) itemView.findViewById(R.id.txshuliang);
            mAddNums = (TextView) itemView.findViewById(R.id.txaddnums);
            mEventName = (TextView) itemView.findViewById(R.id.txeventdesc);
        }
    }


}
