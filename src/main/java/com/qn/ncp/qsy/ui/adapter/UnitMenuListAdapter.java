/*
 * Lists units by name only, as a plain text menu. Binding puts each UnitInfo on its row's tag, and
 * the row's click listener hands that record to the IDataChangedEventHanler with code 0, leaving
 * any further action to that listener. The adapter keeps no selection or edit state of its own.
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
import com.qn.ncp.qsy.bll.model.UnitInfo;

import java.util.List;

public class UnitMenuListAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<UnitInfo> mData;
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;

    public UnitMenuListAdapter(Context context, List<UnitInfo> data, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
    }


    /**
     * Swaps the list reference without notifying; a null list shows as empty.
     */
    public void setmData(List<UnitInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the record set by onBindViewHolder; with no listener the tap does
                    // nothing.
                    final UnitInfo info = (UnitInfo) v.getTag();
                    if (dce != null)
                        dce.onAdapterDataChanged(0, info);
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
        UnitMenuListAdapter.UserInfoViewHolder holder = new UnitMenuListAdapter.UserInfoViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitMenuListAdapter.UserInfoViewHolder h = (UnitMenuListAdapter.UserInfoViewHolder) holder;
        UnitInfo card = mData.get(position);
        h.mText.setText(card.get_compname());
        // The click listener finds the record only through this tag, so it is reset on every bind
        // of a reused row.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only signals the move; mData must already hold the new order.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        // Only signals the removal; the item must already be taken out of mData.
        notifyItemRemoved(position);
    }

    /**
     * Holds the single text view of the item_textview layout.
     */
    public class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mText;
        public int id;
        private IDataChangedEventHanler dce;

        public UserInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.ListTextView);
        }
    }

}
