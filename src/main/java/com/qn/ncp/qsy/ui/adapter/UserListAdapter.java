/*
 * Shows a list of UserUnitInfo rows, each with a head icon, user name, company name and a
 * selection mark, and lets the user pick a single row by tapping. onBindViewHolder stores each
 * row's object as the item view's tag, and the click listener set in onCreateViewHolder reads it
 * back, clears the isselect flag on every row, sets it on the tapped one and rebinds the whole
 * list. The list is held by reference, so callers that change it must notify the adapter
 * themselves.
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
import com.qn.ncp.qsy.bll.model.UserUnitInfo;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter implements IOperationData {

    /**
     * Set by reference through setmData; a null list is allowed and shows no rows.
     */
    private List<UserUnitInfo> mData;

    private Context mContext;

    private IDataChangedEventHanler dce;

    private int showStatus;

    public UserListAdapter(Context context, List<UserUnitInfo> data, IDataChangedEventHanler dd) {
        this.mContext = context;
        this.setmData(data);
        this.dce = dd;
    }

    public void setmData(List<UserUnitInfo> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_userinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the UserUnitInfo that onBindViewHolder last bound to this item
                    // view.
                    UserUnitInfo ci = (UserUnitInfo) v.getTag();
                    // single selection: clear all others before selecting this one
                    if (!ci.isselect()) {
                        for (UserUnitInfo i : mData) {
                            i.setIsselect(false);
                        }
                        ci.setIsselect(true);
                    }
                    // Runs even when the tapped row was already selected; nothing changes then,
                    // but every row is redrawn.
                    notifyDataSetChanged();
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
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }
        return new UserInfoViewHolder(view, dce);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserInfoViewHolder holder2 = (UserInfoViewHolder) viewHolder;
        UserUnitInfo card = mData.get(i);
        // A non-empty icon path is appended to a fixed host; an empty one clears the image so a
        // recycled holder does not keep the previous user's picture.
        if (!StringUtils.isEmpty(card.get_headicon())) {
            holder2.imgIcon.setImageURI("http://api.example" + card.get_headicon());
        } else {
            holder2.imgIcon.setImageURI((String) null);
        }
        // Unselected rows hide the mark with GONE, so it takes no space in the row layout.
        if (card.isselect()) {
            holder2.mSelect.setImageResource(R.drawable.select);
            holder2.mSelect.setVisibility(View.VISIBLE);
        } else {
            holder2.mSelect.setVisibility(View.GONE);
        }
        holder2.mUserName.setText(card.get_username());
        holder2.mUserUnit.setText(card.get_compname());
        holder2.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the displayed positions move; mData itself is not reordered here.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    public class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mUserName;
        public TextView mUserUnit;
        public ImageView mSelect;
        public SimpleDraweeView imgIcon;
        public int id;
        private IDataChangedEventHanler dce;

        public UserInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mUserName = (TextView) itemView.findViewById(R.id.txusername);
            mUserUnit = (TextView) itemView.findViewById(R.id.txuserunitname);
            mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);
        }
    }
}
