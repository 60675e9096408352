/*
 * Shows vouchers in a RecyclerView. Each row gives the minimum spend in a label, the validity
 * window from start time to end time, and the voucher amount, all formatted through BllUtils. Rows
 * get no click handling, and the data is replaced only through setmData.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.ProductRollInfo;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class CardRollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ProductRollInfo> mData;

    public CardRollListAdapter(Context context, List<ProductRollInfo> data, int status) {
        mContext = context;
        setmData(data);
    }

    public void setmData(List<ProductRollInfo> data)
    {
        mData=data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            // A null root means the layout's own root layout params are ignored; the row takes
            // whatever params the RecyclerView assigns.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cardrolltinfo, null);


        } catch (Exception ex) {
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }
        return new CardRollInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardRollInfoViewHolder holder = (CardRollInfoViewHolder)viewHolder;
        ProductRollInfo card = mData.get(i);
         // The minimum fee is formatted by getStrFee and wrapped in a fixed prefix and a fixed
         // suffix.
         holder.mRollname.setText("代金券-满" + BllUtils.getStrFee(card.getMinfee()) + "元使用");
         // Start and end timestamps are converted separately and joined with a hyphen, giving a
         // start date, a hyphen and an end date in whatever format ctimeStamp2Date returns.
         String str = BllUtils.ctimeStamp2Date(card.getStarttime())
                 + "-" + BllUtils.ctimeStamp2Date(card.getEndtime());
         holder.mRollTime.setText(str);
         // The voucher amount uses the same getStrFee formatting as the minimum fee, followed by a
         // currency suffix.
         holder.mRollFee.setText(BllUtils.getStrFee(card.getRollfee()) + "元");
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter created before its data is set shows an
        // empty list instead of failing.
        return mData!=null?mData.size():0;
    }


    public class CardRollInfoViewHolder extends RecyclerView.ViewHolder {



        public int id;
        public TextView mRollname;
        public TextView mRollFee;
        public TextView mRollTime;



        public CardRollInfoViewHolder(View itemView)
        {
            super(itemView);
            mRollname = (TextView)itemView.findViewById(R.id.txrollname);
            mRollFee = (TextView)itemView.findViewById(R.id.txdjjje);
            mRollTime = (TextView)itemView.findViewById(R.id.txksysj);

        }
    }
}
