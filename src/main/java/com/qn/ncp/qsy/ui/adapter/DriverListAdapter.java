/*
 * Shows a list of drivers, each row giving the name and phone of one DriverInfo. Binding stores
 * the row's DriverInfo as the item view's tag, and a tap reads that tag back, opens the edit
 * screen for it and installs a static callback. When the edit succeeds, that callback copies the
 * edited phone and name into the same object and redraws the list. The move and dismiss hooks only
 * notify RecyclerView, so the caller changes the list data itself.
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
import com.qn.ncp.qsy.bll.model.DriverInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditDriverActivity;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter implements IOperationData {
    private Context mContext;
    private List<DriverInfo> mData;
    private IDataChangedEventHanler dce;
    private int showStatus;

    public DriverListAdapter(Context context, List<DriverInfo> data, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
    }

    /**
     * Replaces the list reference without notifying RecyclerView; call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setmData(List<DriverInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_driverinfo, null);
            // Each created view gets one listener, and it still acts on whichever driver is bound
            // now because it reads the tag set in onBindViewHolder rather than capturing an item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DriverInfo info = (DriverInfo) v.getTag();
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditDriverActivity.class);
                    // The flag false and the serialized model under the key "model" tell the edit
                    // screen to edit this driver rather than add one.
                    intent.putExtra("add", false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);
                    // The callback goes into a static field on BaseActivity before the activity
                    // starts, so it is in place when the edit screen reports back; a later tap
                    // replaces it.
                    BaseActivity.onEditListItemFinish = new ListEditEventHandler() {
                        @Override
                        public void onListEditResult(int succ, Object newObj, String errmsg) {
                            // Only a result code of 0 is applied. The fields are copied into the
                            // tagged object, which is the list's own element, so the redraw shows
                            // the edit without replacing the entry.
                            if (succ == 0) {
                                DriverInfo newInfo = (DriverInfo) newObj;
                                info.set_tel(newInfo.get_tel());
                                info.set_names(newInfo.get_names());
                                DriverListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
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

        return new DriverInfoViewHolder(view, dce);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final DriverInfoViewHolder holder = (DriverInfoViewHolder) viewHolder;

        DriverInfo card = mData.get(i);
        holder.mShname.setText(card.get_names());
        holder.mPhone.setText(card.get_tel());

        // The click listener reads this tag to learn which driver was tapped.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Only notifies RecyclerView; mData keeps its order, so callers must reorder the list to
     * match.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Caches the name and phone TextViews once per view so binding does no lookups.
     */
    public class DriverInfoViewHolder extends RecyclerView.ViewHolder {
        private IDataChangedEventHanler dce;
        public int id;

        public TextView mShname;
        public TextView mPhone;

        public DriverInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mShname = (TextView) itemView.findViewById(R.id.txshname);
            mPhone = (TextView) itemView.findViewById(R.id.txdianhua);
        }

    }
}
