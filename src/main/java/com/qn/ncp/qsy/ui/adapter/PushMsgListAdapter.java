/*
 * Lists push messages in a RecyclerView, showing send time, title, content and sender name for
 * each PushMessageInfo. onBindViewHolder stores each row's adapter position as its tag. The row's
 * click and long-click listeners route to the adapter's own onClick and onLongClick, which pass
 * that position to an optional XRecyclerView item listener, so the listener receives a position
 * rather than the item.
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
import com.qn.ncp.qsy.bll.model.PushMessageInfo;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;

import java.util.List;

public class PushMsgListAdapter extends RecyclerView.Adapter implements  View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private List<PushMessageInfo> mData;



    /**
     * Set through setmOnItemClickListener; while null, clicks do nothing and long presses are
     * still consumed.
     */
    private XRecyclerView.OnRecyclerViewItemClickListener mOnItemClickListener=null;

    public PushMsgListAdapter(Context context, List<PushMessageInfo> data) {
        this.mContext = context;
        this.mData=data;
    }
    public void setmOnItemClickListener(XRecyclerView.OnRecyclerViewItemClickListener listener)
    {
        mOnItemClickListener=listener;
    }

    /**
     * Replaces the list reference without notifying; the caller must trigger a refresh.
     */
    public void setmData(List<PushMessageInfo> mData) {
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // With a null parent the row root's XML layout params are not resolved against the
            // RecyclerView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msginfo,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the adapter's onClick so click handling lives in one place for
                    // every row.
                    PushMsgListAdapter.this.onClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The adapter's handler decides whether the long press is consumed.
                    return PushMsgListAdapter.this.onLongClick(v);
                }
            });
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());

        }
        PushMsgViewHolder holder= new PushMsgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PushMsgViewHolder holder=(PushMsgViewHolder)viewHolder;
        final PushMessageInfo card= mData.get(position);

        // The raw send time is converted for display by StringUtils.formatDatetimeString before it
        // is shown.
        holder.editdate.setText(StringUtils.formatDatetimeString(card.get_sendtime()));
        holder.title.setText(card.get_msgtitle());
        holder.content.setText(card.get_msgcontent());
        holder.sendcompname.setText(card.get_fromname());

        // The boxed Integer position is what onClick and onLongClick cast back; it reflects the
        // position when the row was last bound.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(mData!=null)
            return mData.size();
        return 0;
    }
    public class PushMsgViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView topimg;
        public TextView title;
        public TextView sendcompname;
        public TextView content;
        public TextView editdate;
        public int id;
        public PushMsgViewHolder(View itemView) {
            super(itemView);
            topimg=(SimpleDraweeView)itemView.findViewById(R.id.msgimage);
            title=(TextView) itemView.findViewById(R.id.txmsgTitle);
            content=(TextView) itemView.findViewById(R.id.txmsgcontent);
            editdate=(TextView) itemView.findViewById(R.id.txmsgtime);
            sendcompname=(TextView)itemView.findViewById(R.id.txmsgsendname);
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag must be the Integer position set in onBindViewHolder, since it is cast
            // directly.
            mOnItemClickListener.onItemClick(view,(Integer) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view,(Integer) view.getTag());
        }
        // The long press is reported as consumed even with no listener set, so no normal click
        // follows it.
        return true;
    }
}
