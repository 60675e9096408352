/*
 * Shows a read-only list of products being confirmed for purchase in a RecyclerView. The
 * constructor stores the context and the list. onCreateViewHolder inflates one row layout and
 * wraps it in ConfirmBuyProductViewHolder, which looks up every child view once. onBindViewHolder
 * then copies one ProductConfirmInfo's fields into those cached views. The list reference is held
 * rather than copied, so after setmData, or after any change to the list, the owner must call a
 * RecyclerView notify method before rows redraw.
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
import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class ConfirmBuyProductAdapter extends RecyclerView.Adapter {
    public ConfirmBuyProductAdapter(Context context,List<ProductConfirmInfo> items){
        mContext=context;
        setmData(items);
    }
    private List<ProductConfirmInfo> mData;
    /**
     * Replaces only the list reference and does not notify the RecyclerView, so callers must
     * follow it with notifyDataSetChanged or similar. A null list is accepted and counts as zero
     * rows.
     */
    public void setmData(List<ProductConfirmInfo> data){
        mData=data;
    }
    private Context mContext;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            // The row is inflated without a parent, so the root's layout width and height
            // attributes are not resolved against the RecyclerView. The long-click listener
            // returns false, so a long press is not consumed.
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_ordersublist, null);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    return false;
                }
            });
        }
        catch (Exception ee){
            Log.e(">>>",ee.getLocalizedMessage());
            Log.e(">>>>>>>",ee.getMessage());
        }
        return new ConfirmBuyProductViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ConfirmBuyProductViewHolder viewHolder = (ConfirmBuyProductViewHolder) holder;
        // RecyclerView only passes positions from 0 to getItemCount()-1, so mData is non-null
        // whenever a row is bound.
        ProductConfirmInfo card = (ProductConfirmInfo) mData.get(position);
        viewHolder.mProductName.setText(card.getProducttypename());
        viewHolder.mCompName.setText(card.getManufacturename());
        viewHolder.mUnits.setText(card.getUnitdesc());
        // Unit fee and sum fee are both formatted by BllUtils.getStrFee. Buy count and give count
        // are plain integers turned into text.
        viewHolder.mUnitFee.setText(BllUtils.getStrFee(card.getUnitfee()));
        // The image address is a fixed host prefix with the item's short image path appended
        // directly, with no separator added.
        viewHolder.imgIcon.setImageURI("http://api.example" + card.getShortimg());
        viewHolder.mNums.setText(String.valueOf(card.getBuycount()) );
        viewHolder.mHeji.setText(BllUtils.getStrFee(card.getSumfee()));
        viewHolder.mGiveNums.setText(String.valueOf(card.getGivecount()));
        viewHolder.mEventDesc.setText(card.getEventdesc());
        // Stores the bound item on the row so code holding only the view can read it back.
        viewHolder.itemView.setTag(card);
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before any data arrives.
        return mData == null ? 0 : mData.size();
    }
    /**
     * Holds the row's child views, found once per inflated row, so binding does not repeat
     * findViewById lookups.
     */
    public class ConfirmBuyProductViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mCompName;
        public TextView mUnitFee;
        public TextView mUnits;
        public TextView mNums;
        public TextView mHeji;
        public TextView mGiveNums;
        public TextView mEventDesc;

        public int id;

        public ConfirmBuyProductViewHolder(View itemView) {
            super(itemView);


            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mHeji = (TextView) itemView.findViewById(R.id.txhejifee);
            mNums = (TextView) itemView.findViewById(R.id.txshuliang);
            mGiveNums = (TextView) itemView.findViewById(R.id.txaddnums);
            mEventDesc = (TextView) itemView.findViewById(R.id.txeventdesc);

        }
    }
}
