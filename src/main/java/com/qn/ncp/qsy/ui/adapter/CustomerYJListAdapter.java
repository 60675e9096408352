/*
 * Lists CustomerYJInfo entries with a name, total fee, buy count and a status label. A tap on each
 * row's action label is forwarded to the IDataChangedEventHanler given at construction. Binding
 * only fills views, and the adapter never edits its own data, leaving any follow-up to that
 * handler. onItemMove and onItemDissmiss from IOperationData only notify the view.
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
import com.qn.ncp.qsy.bll.model.CustomerYJInfo;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class CustomerYJListAdapter extends RecyclerView.Adapter implements IOperationData {
    public CustomerYJListAdapter(Context context, List<CustomerYJInfo> items, IDataChangedEventHanler dce){
        mContext=context;
        setmData(items);
        this.dce=dce;
    }
    private List<CustomerYJInfo> mData;
    public void setmData(List<CustomerYJInfo> data){
        // Replaces the list reference without notifying. A null list shows zero rows.
        mData=data;
    }
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            // The row is inflated without a parent, and inflation exceptions are only logged. The
            // long-click listener returns false, so the press is not consumed.
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_yj_info, null);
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
        return new CustomerYJViewHolder(mView,dce);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CustomerYJViewHolder viewHolder = (CustomerYJViewHolder) holder;
        // card is final so the click listener below can capture the item bound at this position.
        final CustomerYJInfo card = (CustomerYJInfo) mData.get(position);

        viewHolder.mYjname.setText(card.getProductyjname());
        // The total fee is formatted by BllUtils.getStrFee. The buy count is shown as a plain
        // integer.
        viewHolder.mYjfee.setText(BllUtils.getStrFee(card.getTotalfee()));
        viewHolder.mNums.setText(String.valueOf(card.getBuycount()));
        // Status 0 and status 1 each map to a fixed label. Any other value, such as 2, gets a
        // third fallback label.
        if(card.getYjstatus()==0){
            viewHolder.mStatus.setText("正常");
        }else if(1==card.getYjstatus()){
            viewHolder.mStatus.setText("已退还");
        }else{
            viewHolder.mStatus.setText("未知");
        }
        // A new listener replaces the one from the row's previous item on each bind, so a tap
        // always reports the card currently bound.
        viewHolder.mTuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends code 0 together with the item to the handler. dce is called without a null
                // check, so it must be non-null by the time of any tap.
                dce.onAdapterDataChanged(0,card);
            }
        });

        viewHolder.itemView.setTag(card);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both of these only notify the view. The caller must already have changed mData to match.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    public class CustomerYJViewHolder extends RecyclerView.ViewHolder {

        public TextView mYjname;
        public TextView mYjfee;
        public TextView mNums;
        public TextView mTuihuan;
        public TextView mStatus;
        private IDataChangedEventHanler dce;
        public int id;


        /**
         * Looks up the five child views once per inflated row.
         */
        public CustomerYJViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mYjname = (TextView) itemView.findViewById(R.id.txyjname);
            mYjfee = (TextView) itemView.findViewById(R.id.txyjfee);
            mNums = (TextView) itemView.findViewById(R.id.txnums);
            mTuihuan = (TextView) itemView.findViewById(R.id.txtuihuan);
            mStatus = (TextView) itemView.findViewById(R.id.txstatus);


        }

    }
}
