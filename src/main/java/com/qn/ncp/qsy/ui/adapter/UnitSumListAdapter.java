/*
 * Shows each unit with its logo, name and a formatted sum of fees. A tap on the card opens
 * EditUnitActivity for that unit, and the edited values come back through the static
 * BaseActivity.onEditListItemFinish handler, which copies them onto the same UnitInfo before a
 * full redraw. A tap on the logo opens the image through PageManager instead. Both listeners find
 * their record through view tags set in onBindViewHolder, so the tags must be refreshed on each
 * bind.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditUnitActivity;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class UnitSumListAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<UnitInfo> mData;
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;


    public UnitSumListAdapter(Context context, List<UnitInfo> data, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
    }


    /**
     * Only swaps the list reference; the caller must notify, and a null list counts as empty.
     */
    public void setmData(List<UnitInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sh_salesum_info, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the UnitInfo set on the item view by the last bind.
                    final UnitInfo info = (UnitInfo) v.getTag();
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditUnitActivity.class);
                    intent.putExtra("add", false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);
                    // Assigned just before the edit screen starts so this adapter receives that
                    // edit's result; because the field is static, any later assignment elsewhere
                    // replaces it.
                    BaseActivity.onEditListItemFinish = new ListEditEventHandler() {
                        @Override
                        public void onListEditResult(int succ, Object newObj, String errmsg) {
                            // Only a succ of 0 copies anything; values go onto the object already
                            // in mData, so the list keeps its reference and notifyDataSetChanged
                            // shows the new fields.
                            if (succ == 0) {
                                UnitInfo newInfo = (UnitInfo) newObj;
                                info.set_logoimg(newInfo.get_logoimg());
                                info.set_comptype(newInfo.get_comptype());
                                info.set_sendaddr1(newInfo.get_sendaddr1());
                                info.set_addr(newInfo.get_addr());
                                info.set_bankcardcode(newInfo.get_bankcardcode());
                                info.set_compname(newInfo.get_compname());
                                info.set_contact(newInfo.get_contact());
                                info.set_img1(newInfo.get_img1());
                                info.set_managerid(newInfo.get_managerid());
                                info.set_mchid(newInfo.get_mchid());
                                info.set_phone(newInfo.get_phone());
                                info.set_salecompid(newInfo.get_salecompid());
                                info.set_salecompname(newInfo.get_salecompname());
                                info.set_upmchid(newInfo.get_upmchid());
                                info.set_upmchname(newInfo.get_upmchname());
                                info.set_username(newInfo.get_username());
                                notifyDataSetChanged();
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
        UnitInfoViewHolder holder = new UnitInfoViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        UnitInfoViewHolder h = (UnitInfoViewHolder) holder;
        UnitInfo card = mData.get(position);

        h.mShname.setText(card.get_compname());
        // The fee text is BllUtils.getStrFee applied to the unit's summed fee.
        h.mSumFee.setText(BllUtils.getStrFee(card.get_unitsumfee()));
        // Same rule as the main unit list: a non-empty relative path is appended to the fixed
        // host, and an empty one clears the image so a reused view does not show the previous
        // logo.
        if (!StringUtils.isEmpty(card.get_logoimg()))
            h.imgIcon.setImageURI("http://api.example" + card.get_logoimg());
        else
            h.imgIcon.setImageURI((Uri) null);
        // The icon needs its own tag because its listener receives the icon view, not the item
        // view.
        h.imgIcon.setTag(card);
        // A new listener is set on each bind; it reads the tag instead of capturing card, and
        // ignores units with no logo. mContext must be a BaseActivity for the cast to succeed.
        h.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitInfo unit = (UnitInfo) v.getTag();
                if (unit != null && !StringUtils.isEmpty(unit.get_logoimg())) {
                    PageManager.GetHandle().showImage((BaseActivity) mContext, unit.get_logoimg());
                }
            }
        });
        // The card's click listener reads the record only from this tag.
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
        // Only signals the removal; the item must already be out of mData.
        notifyItemRemoved(position);
    }

    /**
     * Holds the name, logo and fee views found once per inflated card.
     */
    public class UnitInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mShname;
        public SimpleDraweeView imgIcon;
        public TextView mSumFee;
        public int id;
        private IDataChangedEventHanler dce;

        public UnitInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mShname = (TextView) itemView.findViewById(R.id.txshname);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.unit_icon);
            mSumFee = (TextView) itemView.findViewById(R.id.txunitsumfee);
        }
    }

}
