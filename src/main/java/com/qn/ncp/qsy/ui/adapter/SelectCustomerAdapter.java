/*
 * Lists customers with avatar, name, address and phone, and handles row taps in one of two modes
 * chosen at construction. In mode 0 a tap reports the customer to the callback with code 0. In any
 * other mode a tap makes the customer the single selected item and redraws. Tapping the phone
 * number starts a call through Logic. The selection flag is stored on the CustomerInfo objects of
 * the caller's list.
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
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.CustomerInfo;

import java.util.List;

public class SelectCustomerAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<CustomerInfo> mData;
    private Context mContext;
    private int showStatus;
    private IDataChangedEventHanler dce;

    public SelectCustomerAdapter(Context Context, List<CustomerInfo> data, int qutp, IDataChangedEventHanler dd) {
        mContext = Context;
        setmData(data);
        dce = dd;
        // Field initializers run before the constructor body, so the default 0 below is always
        // overwritten by qutp.
        querytype = qutp;
    }

    // 0: a click reports the customer; otherwise a click selects it
    int querytype = 0;


    /**
     * Replaces the list reference only; the caller triggers the redraw.
     */
    public void setmData(List<CustomerInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_customerinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerInfo info = (CustomerInfo) v.getTag();
                    // Selection mode: every other item is unflagged and the tapped one flagged. An
                    // already-selected item stays selected.
                    if (querytype != 0) {
                        if (!info.isselect()) {
                            for (CustomerInfo it : mData) {
                                it.setIsselect(false);
                            }
                            info.setIsselect(true);
                        }
                        notifyDataSetChanged();
                    } else {
                        // The callback is called without a null check, so a non-null callback is
                        // required when querytype is 0.
                        dce.onAdapterDataChanged(0, info);
                    }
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
        CustomerInfoViewHolder holder = new CustomerInfoViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CustomerInfoViewHolder holder = (CustomerInfoViewHolder) viewHolder;
        final CustomerInfo card = mData.get(i);

        // Headicon is used as a complete URI with no host prefix. A null URI clears any image left
        // over from a recycled row.
        if (!StringUtils.isEmpty(card.getHeadicon())) {
            holder.imgIcon.setImageURI(card.getHeadicon());
        } else {
            holder.imgIcon.setImageURI((String) null);
        }
        if (card.isselect()) {
            holder.mSelect.setImageResource(R.drawable.select);
            holder.mSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mSelect.setVisibility(View.GONE);
        }
        holder.mUserName.setText(card.getUsername());
        holder.mAddress.setText(card.getAddr());
        holder.mPhone.setText(card.getPhone());
        // The listener is rebound on every bind and captures this row's customer; an empty number
        // starts no call.
        holder.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!StringUtils.isEmpty(card.getPhone())) {
                    Logic.getHandle().call(card.getPhone());
                }
            }
        });
        // The row click listener reads the customer back from this tag.
        holder.itemView.setTag(card);
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Only notifies; the caller moves the element in mData first.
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
     * Caches the name, phone, address, check-mark and avatar views of one item_customerinfo row.
     */
    public class CustomerInfoViewHolder
            extends RecyclerView
            .ViewHolder {
        public int id;
        //用户名称
        public TextView mUserName;
        //联系电话
        public TextView mPhone;
        //地址
        public TextView mAddress;
        private IDataChangedEventHanler dce;
        //选中标记
        public ImageView mSelect;
        //头像
        public SimpleDraweeView imgIcon;

        public CustomerInfoViewHolder(View itemView, final IDataChangedEventHanler dce) {
            super(itemView);
            mUserName = (TextView) itemView.findViewById(R.id.txusername);
            mSelect = (ImageView) itemView.findViewById(R.id.selectflag);

            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);
            mPhone = (TextView) itemView.findViewById(R.id.txPhone);
            mAddress = (TextView) itemView.findViewById(R.id.txaddress);
        }

    }
}
