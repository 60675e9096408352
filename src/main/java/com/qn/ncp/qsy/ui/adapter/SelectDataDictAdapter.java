/*
 * Shows data dictionary entries as a single-choice list, using the same row layout as the brand
 * picker. A row tap reads the entry from the row's tag, clears the flag on every entry, flags the
 * tapped one and redraws. Binding sets only the entry name and the check mark. Move and dismiss
 * only send notifications for changes the caller has already made to the list.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.DataDictInfo;

import java.util.List;

public class SelectDataDictAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<DataDictInfo> mData;
    private Context mContext;
    private int showStatus;
    private IDataChangedEventHanler dce;

    public SelectDataDictAdapter(Context Context, List<DataDictInfo> data, IDataChangedEventHanler dd) {
        mContext = Context;
        setmData(data);
        dce = dd;

    }

    /**
     * Swaps the list reference without notifying RecyclerView.
     */
    public void setmData(List<DataDictInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_unitselectinfo, null);
            // Attached once per created view; the record comes from the tag that onBindViewHolder
            // sets, so it tracks recycling.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataDictInfo info = (DataDictInfo) v.getTag();
                    // A second tap on the selected entry leaves it selected. For example, entries
                    // X, Y, Z with Y selected: tapping Z leaves only Z flagged.
                    if (!info.isselect()) {
                        for (DataDictInfo info1 : mData) {
                            info1.setIsselect(false);
                        }
                        info.setIsselect(true);
                    }
                    notifyDataSetChanged();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(">>>", e.getLocalizedMessage());
            Log.e(">>>>>>>", e.getMessage());
        }
        DataDictInfoViewHolder holder = new DataDictInfoViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DataDictInfoViewHolder holder = (DataDictInfoViewHolder) viewHolder;
        final DataDictInfo card = mData.get(i);
        // The mark is shown only for the flagged entry; other rows hide it with GONE.
        if (card.isselect()) {
            holder.mSelect.setImageResource(R.drawable.select);
            holder.mSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mSelect.setVisibility(View.GONE);
        }
        holder.mUserName.setText(card.get_dictname());
        // This tag is read back by the click listener above.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Does not reorder mData; the caller must do that before notifying.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);

    }

    public class DataDictInfoViewHolder
            extends RecyclerView
            .ViewHolder {
        public int id;
        //名称
        public TextView mUserName;
        private IDataChangedEventHanler dce;
        //选中标记
        public ImageView mSelect;
        //图标
        public SimpleDraweeView imgIcon;

        /**
         * Looks up the row's views by ID in item_unitselectinfo.
         */
        public DataDictInfoViewHolder(View itemView, final IDataChangedEventHanler dce) {
            super(itemView);
            mUserName = (TextView) itemView.findViewById(R.id.txusername);
            mSelect = (ImageView) itemView.findViewById(R.id.selectflag);

            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);

        }

    }
}
