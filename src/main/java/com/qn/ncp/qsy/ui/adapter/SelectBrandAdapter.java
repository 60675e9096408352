/*
 * Shows brands as a single-choice list. Tapping a row clears the select flag on every BrandInfo in
 * the list, sets it on the tapped one, and redraws. Binding then shows the check mark only on the
 * flagged item. The selection lives in the data objects, so the caller reads it back from its own
 * list. The move and dismiss operations only send notifications, so the caller must change the
 * list before calling them.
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
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.BrandInfo;

import java.util.List;

/**
 * The IOperationData methods below only notify RecyclerView and never change mData.
 */
public class SelectBrandAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<BrandInfo> mData;
    private Context mContext;
    private int showStatus;
    private IDataChangedEventHanler dce;

    public SelectBrandAdapter(Context Context, List<BrandInfo> data, IDataChangedEventHanler dd) {
        mContext = Context;
        setmData(data);
        dce = dd;

    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setmData(List<BrandInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_unitselectinfo, null);
            // The listener is attached once per created view. It gets its record from the tag set
            // in onBindViewHolder, so it follows the item when the view is recycled.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandInfo info = (BrandInfo) v.getTag();
                    // Tapping the item that is already selected keeps it selected; there is no
                    // deselect. For example, with items A (selected) and B, tapping B clears A and
                    // flags B, while tapping A changes nothing.
                    if (!info.isselect()) {
                        for (BrandInfo info1 : mData) {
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
        BrandViewHolder holder = new BrandViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BrandViewHolder holder = (BrandViewHolder) viewHolder;
        final BrandInfo card = mData.get(i);
        // The image is set when a path exists and cleared otherwise. The path is appended to a fixed host prefix.
        if (!StringUtils.isEmpty(card.get_brandimg())) {
            holder.imgIcon.setImageURI("http://api.example" + card.get_brandimg());
        } else {
            holder.imgIcon.setImageURI((String) null);
        }
        // Unselected rows use GONE rather than INVISIBLE, so the mark takes no space.
        if (card.isselect()) {
            holder.mSelect.setImageResource(R.drawable.select);
            holder.mSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mSelect.setVisibility(View.GONE);
        }
        holder.mUserName.setText(card.get_brandname());
        // This tag is what the click listener casts back to BrandInfo.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * The caller must already have moved the element in mData, or the rows will show mismatched
     * data.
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
     * Holds the name, check-mark and icon views of one row of item_unitselectinfo.
     */
    public class BrandViewHolder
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

        public BrandViewHolder(View itemView, final IDataChangedEventHanler dce) {
            super(itemView);
            mUserName = (TextView) itemView.findViewById(R.id.txusername);
            mSelect = (ImageView) itemView.findViewById(R.id.selectflag);

            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);

        }

    }
}
