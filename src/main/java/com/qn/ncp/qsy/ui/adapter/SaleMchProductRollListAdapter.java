/*
 * Shows a list of product coupon records (MchProductRollInfo) as cards with name, issuing unit,
 * type label, fee, image and a shelf toggle, and turns taps into actions. Tapping the toggle hands
 * the record to the owner's callback. Tapping the image opens a full-image view. Tapping the card
 * body opens the edit screen. Before that screen starts, a handler is placed in the static
 * BaseActivity.onEditDataFinished field, and it writes the edited values back into the same list
 * object. The list is held by reference, so edits and redraws act on the caller's own data.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.AddMchSaleProductRollActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

public class SaleMchProductRollListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; the edit handler changes elements of this list in place, and
     * getItemCount treats null as an empty list.
     */
    private List<MchProductRollInfo> mData;
    private Context mContext;
    /**
     * May be null; the toggle click checks for this before calling it.
     */
    private IDataChangedEventHanler onDataChanged;

    public SaleMchProductRollListAdapter(Context Context, List<MchProductRollInfo> data, IDataChangedEventHanler onchanged) {
        mContext = Context;
        setmData(data);
        onDataChanged = onchanged;
    }


    /**
     * Only swaps the reference and sends no notification, so the caller must call
     * notifyDataSetChanged to show the new list.
     */
    public void setmData(List<MchProductRollInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mchproductrollinfo, null);
        } catch (Exception e) {
            Log.e(">>>", e.getLocalizedMessage());
            Log.e(">>>>>>>", e.getMessage());
        }
        SaleMchProductRollInfoViewHolder holder = new SaleMchProductRollInfoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SaleMchProductRollInfoViewHolder holder = (SaleMchProductRollInfoViewHolder) viewHolder;
        // The record is also stored as a tag on the image, the card body and the row, so listeners
        // can read back whichever record the recycled view now shows.
        final MchProductRollInfo card = mData.get(i);
        holder.mProductName.setText(card.getProductrollname());
        holder.mCompName.setText(card.getSendunitname());
        // Rolltype 0 is labelled as an exchange coupon, 1 as a cash coupon, and any other value as
        // unknown.
        if (card.getRolltype() == 0) {
            holder.mGuige.setText("商品兑换券");
        } else if (1 == card.getRolltype()) {
            holder.mGuige.setText("商品现金券");
        } else {
            holder.mGuige.setText("未知");
        }
        holder.mUnitFee.setText(BllUtils.getStrFee(card.getRollfee()));
        // The stored image path is relative and is appended to a fixed host prefix to form the
        // URL.
        holder.imgIcon.setImageURI("http://api.example" + card.getRollimg());
        holder.imgIcon.setTag(card);
        // A new listener is attached on every bind and captures this position's record, so it
        // always reports the record currently shown; -1 is the code passed with it.
        holder.mUpSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDataChanged != null) {
                    onDataChanged.onAdapterDataChanged(-1, card);
                }
            }
        });
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MchProductRollInfo d = (MchProductRollInfo) view.getTag();
                // Opens the viewer only when a path exists, and passes the raw relative path
                // rather than the prefixed URL used for display.
                if (d != null && !StringUtils.isEmpty(d.getRollimg())) {
                    PageManager.GetHandle().showFragmentImage(d.getRollimg());
                }
            }
        });
        holder.mllproduct.setTag(card);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.mllproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record from the tag set during binding, so the edit targets the record
                // bound when the tap happens.
                final MchProductRollInfo info = (MchProductRollInfo) view.getTag();
                Intent intentedit = new Intent(PageManager.GetHandle().getCurrentactivity(), AddMchSaleProductRollActivity.class);
                // The extras put the edit screen in modify mode with its title, and the record
                // travels as the serializable "value" entry.
                intentedit.putExtra("add",false);
                intentedit.putExtra("title", "修改商品卡券信息");
                Bundle bd = new Bundle();
                bd.putSerializable("value", info);
                bd.putSerializable("model", null);
                intentedit.putExtras(bd);
                // The handler must be in the static field before the activity starts, because the
                // edit screen reports through it. It sets the field back to null on its first
                // call, so a later edit cannot reuse a stale handler. The screen returns a
                // separate object, so its fields are copied into the list's own object, and
                // notifyDataSetChanged redraws the row.
                BaseActivity.onEditDataFinished = new EditDataEventHandler() {
                    @Override
                    public void onEditResult(int succ, Object newobj) {
                        BaseActivity.onEditDataFinished = null;
                        // Only a result code of 0 applies the edit; any other code leaves the
                        // record unchanged.
                        if (succ == 0) {
                            MchProductRollInfo newInfo = (MchProductRollInfo) newobj;
                            info.setProductrollname(newInfo.getProductrollname());
                            info.setUsedesc(newInfo.getUsedesc());
                            info.setFacefee(newInfo.getFacefee());
                            info.setRolltype(newInfo.getRolltype());
                            info.setProductname(newInfo.getProductname());
                            info.setDelflag(newInfo.getDelflag());
                            info.setExpiretime(newInfo.getExpiretime());
                            info.setRollfee(newInfo.getRollfee());
                            info.setRollimg(newInfo.getRollimg());
                            info.setStorenum(newInfo.getStorenum());
                            info.setUsedesc(newInfo.getUsedesc());
                            info.setMchproductid(newInfo.getMchproductid());
                            info.setMchid(newInfo.getMchid());
                            info.setSendunitname(newInfo.getSendunitname());
                            notifyDataSetChanged();
                        }

                    }
                };
                PageManager.GetHandle().starActivity(intentedit);
            }
        });
        Resources res = mContext.getResources();
        Drawable dra;
        // A delflag of 1 shows the put-on-shelf label with the add icon; every other value shows
        // the take-off-shelf label with the decrease icon.
        if (card.getDelflag() == 1) {
            dra = res.getDrawable(R.drawable.add_r);
            holder.mUpSale.setText("上架");
        } else {
            dra = res.getDrawable(R.drawable.dec_r);
            holder.mUpSale.setText("下架");
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size (for example 24×24 gives 0,0,24,24).
        dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
        holder.mUpSale.setCompoundDrawables(dra, null, null, null);
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Caches the child views of one card so binding avoids repeated lookups; the views are found
     * once, when the holder is created.
     */
    public class SaleMchProductRollInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        //图像
        public SimpleDraweeView imgIcon;
        //商品名称
        public TextView mProductName;
        //综合价
        public TextView mUnitFee;
        //单位
        public TextView mUnits;
        //销售公司
        public TextView mCompName;
        public LinearLayout mUpproduct;
        public View mline1;
        public TextView mUpSale;
        public TextView mSendCompName;
        //上架时间
        public TextView mUpDate;
        public LinearLayout mllproduct;
        public TextView mDel;
        //商品规格
        public TextView mGuige;
        //商户名称
        public TextView mMch;

        /**
         * Looks up each child by ID in item_mchproductrollinfo.
         */
        public SaleMchProductRollInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mUpproduct = (LinearLayout) itemView.findViewById(R.id.llupproduct);
            mline1 = itemView.findViewById(R.id.viewvline1);
            mUpSale = (TextView) itemView.findViewById(R.id.txupdown);
            mSendCompName= (TextView) itemView.findViewById(R.id.txxsgs);
            mUpDate = (TextView) itemView.findViewById(R.id.txsjsj);
            mllproduct = (LinearLayout) itemView.findViewById(R.id.llproduct);
            mDel = (TextView) itemView.findViewById(R.id.txdelroll);
            mGuige = (TextView) itemView.findViewById(R.id.txguige);
        }
    }


}
