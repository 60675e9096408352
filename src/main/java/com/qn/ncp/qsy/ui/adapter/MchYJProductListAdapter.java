/*
 * Binds MchYJProductInfo records to recycler rows, showing name, description, unit, YJ fee, type
 * and a logo image. Each row's item is stored as the tag of its clickable views, so the listeners
 * act on whichever item is currently bound. Tapping the product opens AddYJSPActivity with "add"
 * set to false. Through the static BaseFragment.onEditDataFinished handler, the saved fields are
 * then copied back into the same item before redrawing. The status button does not change the
 * item; it reports the item with code -3 to the IDataChangedEventHanler passed to the constructor.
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
import com.qn.ncp.qsy.bll.model.MchYJProductInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.AddYJSPActivity;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

public class MchYJProductListAdapter extends RecyclerView.Adapter {
    private List<MchYJProductInfo> mData;
    private Context mContext;
    /**
     * Receives status-button taps. When it is null, those taps are ignored.
     */
    private IDataChangedEventHanler onDataChanged;

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list appear after
     * the next notify call.
     */
    public MchYJProductListAdapter(Context context, List<MchYJProductInfo> data, IDataChangedEventHanler onchanged) {
        this.mContext = context;
        setmData(data);
        onDataChanged = onchanged;
    }

    public void setmData(List<MchYJProductInfo> data) {
        this.mData = data;
    }

    /**
     * A single layout serves every row, so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mchsale_yj_productinfo, null);
        } catch (Exception ex) {
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }


        return new MchSaleYJProductInfoViewHolder(view);
    }

    /**
     * Rebinds a possibly recycled holder to the item at position and re-tags its clickable views
     * with that item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MchSaleYJProductInfoViewHolder holder = (MchSaleYJProductInfoViewHolder) viewHolder;
        final MchYJProductInfo card = mData.get(position);
        holder.mProductName.setText(card.getProductname());
        holder.mCompName.setText(card.getProductdesc());
        holder.mUnits.setText(card.getUnitdesc());
        // The displayed fee is the YJ fee, formatted by BllUtils.getStrFee.
        holder.mUnitFee.setText(BllUtils.getStrFee(card.getYjfee()));

        // The logo path is appended to a fixed host prefix to form the image URI.
        holder.imgIcon.setImageURI("http://api.example" + card.getLogimg());
        holder.imgIcon.setTag(card);
        holder.mGuige.setText(card.getTypename());
        // An icon tap opens the full image only when the tagged item has a non-empty logo path.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchYJProductInfo d = (MchYJProductInfo) v.getTag();
                if (d != null && !StringUtils.isEmpty(d.getLogimg())) {
                    PageManager.GetHandle().showFragmentImage(d.getLogimg());
                }
            }
        });
        holder.mllproduct.setTag(card);

        holder.mUpproduct.setTag(card);
        holder.mllproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchYJProductInfo info = (MchYJProductInfo) v.getTag();

                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddYJSPActivity.class);
                intent.putExtra("add", false);
                intent.putExtra("title", "查看/修改押金商品信息");
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", info);
                intent.putExtras(bundle);
                // The static handler replaces any handler set earlier and has to be in place
                // before the activity starts.
                BaseFragment.onEditDataFinished = new EditDataEventHandler() {
                    @Override
                    public void onEditResult(int succ, Object newobj) {
                        // Clears itself first so the handler runs for one result only.
                        BaseFragment.onEditDataFinished = null;
                        if (succ == 0) {
                            // On code 0, copies the returned fields into the existing item, so its
                            // list position and id stay the same.
                            MchYJProductInfo info2 = (MchYJProductInfo) newobj;
                            info.setProductname(info2.getProductname());
                            info.setDelflag(info2.getDelflag());
                            info.setYjfee(info2.getYjfee());
                            info.setMchid(info2.getMchid());
                            info.setUnitdesc(info2.getUnitdesc());
                            info.setTypename(info2.getTypename());
                            info.setProductdesc(info2.getProductdesc());
                            info.setImg1(info2.getImg1());
                            info.setImg2(info2.getImg2());
                            info.setImg3(info2.getImg3());
                            info.setLogimg(info2.getLogimg());
                            info.setStorenum(info2.getStorenum());
                            info.setMinnum(info2.getMinnum());

                            // Redraws every row because this item's position is not tracked here.
                            notifyDataSetChanged();
                        }
                    }
                };

                PageManager.GetHandle().starActivity(intent);
            }
        });
        Resources res = mContext.getResources();                    // 获取资源
        Drawable dra = null;
        // 根据资源id获取资源中的图片对象
        if (card.getDelflag() == 0) {
            dra = res.getDrawable(R.drawable.dec_r);
            holder.mUpSale.setText("下架");
        } else {
            dra = res.getDrawable(R.drawable.add_r);
            holder.mUpSale.setText("上架");
        }

        // setCompoundDrawables needs bounds on the drawable to draw it, so the intrinsic size is
        // set first.
        dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
        // 第一个0是距左边距离，
        // 第二个0是距上边距离，
        holder.mUpSale.setCompoundDrawables(dra, null, null, null);

        holder.mUpSale.setTag(card);
        holder.mUpSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured when the row was bound, which is the same item stored in
                // the tag.
                if (onDataChanged != null) {
                    onDataChanged.onAdapterDataChanged(-3, card);
                }
            }
        });

        holder.itemView.setTag(card);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up each row view once when the holder is created, so binding reuses the references.
     */
    public class MchSaleYJProductInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mUnitFee;
        public TextView mUnits;
        public TextView mCompName;
        public LinearLayout mUpproduct;
        public View mline1;
        public TextView mUpSale;
        public TextView mSendCompName;
        public TextView mUpDate;
        public TextView mMch;

        public TextView mGuige;
        public TextView mDel;
        public LinearLayout mllproduct;


        public MchSaleYJProductInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mUpproduct = (LinearLayout) itemView.findViewById(R.id.llupproduct);
            mline1 = (View) itemView.findViewById(R.id.viewvline1);
            mUpSale = (TextView) itemView.findViewById(R.id.txupdown);
            mSendCompName = (TextView) itemView.findViewById(R.id.txxsgs);
            mUpDate = (TextView) itemView.findViewById(R.id.txsjsj);
            mllproduct = (LinearLayout) itemView.findViewById(R.id.llproduct);

            mGuige = (TextView) itemView.findViewById(R.id.txguige);
            mDel = (TextView) itemView.findViewById(R.id.txdel);
        }
    }


}
