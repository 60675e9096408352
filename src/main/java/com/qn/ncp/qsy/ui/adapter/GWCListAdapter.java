/*
 * Shows the cart grouped by seller: each GWCSumInfo row has the seller name, the group's total fee
 * and a group checkbox. Each row also hosts a nested XRecyclerView that shows the group's products
 * through GWCDetailAdapter. The nested adapter gets the same IDataChangedEventHanler, so the
 * product events (codes 0, 1 and 4) and the group checkbox event (code 3) all reach one handler. A
 * checkbox click triggers a full refresh here, which rebinds every group and its nested list from
 * the model.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.GWCSumInfo;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.view.slideswaphelper.Extension;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class GWCListAdapter extends RecyclerView.Adapter implements IOperationData {
    private Context mContext;
    private List<GWCSumInfo> mData;
    private IDataChangedEventHanler dce;
    private RecyclerView.LayoutManager mLayoutManager;
    private int showStatus;

    public GWCListAdapter(Context context, List<GWCSumInfo> data, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setmData(List<GWCSumInfo> data) {
        mData = data;
    }

    /**
     * Only tells RecyclerView about the move; the backing list must be reordered by the caller.
     */
    public void move(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gwcsuminfo, null);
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

        return new GWCSumInfoViewHolder(view, dce);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final GWCSumInfoViewHolder holder = (GWCSumInfoViewHolder) viewHolder;
        final GWCSumInfo card = mData.get(i);


        holder.mCompName.setText(card.getCompname());
        holder.mSumfee.setText(BllUtils.getStrFee(card.getSumfee()));
        // The box shows the model's selection, and the tag lets the listener act on the group
        // bound now rather than one captured earlier.
        holder.mCheckComp.setChecked(card.isselected());
        holder.mCheckComp.setTag(card);
        holder.mCheckComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GWCSumInfo card = (GWCSumInfo) v.getTag();
                // Reports code 3 with the group, then redraws so every group and nested product
                // picks up whatever selection the handler wrote into the models.
                dce.onAdapterDataChanged(3, card);
                GWCListAdapter.this.notifyDataSetChanged();
            }
        });

        // A fresh holder has no nested adapter yet, so it gets a single-column vertical layout, a
        // new GWCDetailAdapter over this group's sublist kept as the list's tag, and load-more and
        // the footer turned off. A recycled holder takes its adapter from that tag and only swaps
        // in the new group's sublist, so no adapter is rebuilt on rebind.
        if (holder.mList.getAdapter() == null) {
            // The field keeps only the most recently created layout manager; each nested list
            // holds its own instance.
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            holder.mList.setLayoutManager(mLayoutManager);
            GWCDetailAdapter ad = new GWCDetailAdapter(mContext, card.getSublist(), dce);
            holder.mList.setAdapter(ad);
            holder.mList.setTag(ad);
            holder.mList.setLoadingMoreEnabled(false);
            holder.mList.removeFootView();
        } else {
            GWCDetailAdapter ad = (GWCDetailAdapter) holder.mList.getTag();
            ad.setmData(card.getSublist());
            ad.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Holds the group checkbox, name, total and nested product list, found once per created view.
     */
    public class GWCSumInfoViewHolder extends RecyclerView.ViewHolder implements Extension {
        private IDataChangedEventHanler dce;
        public int id;

        public CheckBox mCheckComp;
        public TextView mCompName;
        public TextView mSumfee;
        public XRecyclerView mList;

        public GWCSumInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mCheckComp = (CheckBox) itemView.findViewById(R.id.ckcompname);
            mCompName = (TextView) itemView.findViewById(R.id.txcompname);
            mSumfee = (TextView) itemView.findViewById(R.id.txtotalfee);
            mList = (XRecyclerView) itemView.findViewById(R.id.gwcsublistrv);
        }

        @Override
        public float getActionWidth() {
            // 100 dp in pixels, computed with the outer adapter's context.
            return dip2px(mContext, 100);
        }
    }

    /**
     * Same rounding as in GWCDetailAdapter: 100 dp at density 3 gives 300.5, cast to 300.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
