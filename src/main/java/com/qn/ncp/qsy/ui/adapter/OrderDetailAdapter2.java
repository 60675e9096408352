/*
 * Displays the line items of one order, with product, manufacturer, unit, unit price, image,
 * bought and given quantities and line total for each. onCreateViewHolder inflates a row and the
 * holder looks up its child views once. onBindViewHolder copies one OrderInfo2Detail into those
 * views and stores the item as the row's tag. The list is held by reference, so whoever changes it
 * must notify the adapter.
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
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.OrderInfo2Detail;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class OrderDetailAdapter2 extends RecyclerView.Adapter {
    private Context mContext;
    private List<OrderInfo2Detail> mData;


    public OrderDetailAdapter2(Context context, List<OrderInfo2Detail> data, int status) {
        this.mContext = context;
        setmData(data);
    }


    /**
     * Only swaps the list reference; RecyclerView redraws after the caller invokes a notify
     * method.
     */
    public void setmData(List<OrderInfo2Detail> orders) {
        this.mData = orders;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            // With a null parent, the layout params of the XML root are not resolved against the
            // RecyclerView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ordersublist2, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the item that onBindViewHolder stored as the row tag.
                    OrderInfo2Detail sublist = (OrderInfo2Detail) v.getTag();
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
        return new OrderDetailInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderDetailInfoViewHolder holder = (OrderDetailInfoViewHolder) viewHolder;
        // The position stays within the list's bounds because getItemCount reports the list's
        // size.
        OrderInfo2Detail card = (OrderInfo2Detail) mData.get(position);

        holder.mProductName.setText(card.get_productname());
        holder.mCompName.setText(card.get_manufaturename());
        holder.mUnits.setText(card.get_unitdesc());
        // Both the unit price and the line total go through BllUtils.getStrFee for display.
        holder.mUnitFee.setText(BllUtils.getStrFee(card.get_unitfee()));
        // The item's short image path is appended to a fixed base address, and the Fresco view
        // loads the result asynchronously.
        holder.imgIcon.setImageURI("http://api.shop.example"+card.get_shortimg());

        holder.mNums.setText(String.valueOf(card.get_buycount()));
        holder.mHeji.setText(BllUtils.getStrFee(card.get_totalfee()));
        holder.mAddNums.setText(String.valueOf(card.get_givecount()));

        // The row tag is what the click listener reads back.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Caches the row's child views so that binding does no lookups.
     */
    public class OrderDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public TextView mProductName;
        public TextView mCompName;
        public TextView mUnits;
        public TextView mUnitFee;
        public SimpleDraweeView imgIcon;
        public TextView mNums;
        public TextView mHeji;
        public TextView mAddNums;

        public OrderDetailInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName=(TextView)itemView.findViewById(R.id.txCompName);
            mHeji = (TextView) itemView.findViewById(R.id.txhejifee);
            mNums=(TextView)itemView.findViewById(R.id.txshuliang);
            mAddNums=(TextView)itemView.findViewById(R.id.txaddnums);
        }

    }
}
