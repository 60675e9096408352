/*
 * Binds a list of merchant sale products to recycler rows, and each row behaves according to one
 * display mode chosen at construction: view, tag view, single-select or multi-select.
 * onBindViewHolder fills a row from the item at its position and stores that item as the tag of
 * the clickable views, and each click handler reads the item back from that tag. Tapping a product
 * either opens the edit screen through modifyproduct or changes select flags, depending on the
 * mode. Edit and price-list results come back through the static BaseFragment.onEditDataFinished
 * handler, which updates the item and redraws. The list-up button only reports a toggled status to
 * BaseFragment.onUpDownProduct and leaves the item unchanged.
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
import com.qn.ncp.qsy.bll.ShowType;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.CustProductFeeListActivity;
import com.qn.ncp.qsy.ui.activity.EditMchProductActivity;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

public class MchSaleProductListAdapter2 extends RecyclerView.Adapter {
    private List<MchSaleProductInfo> mData;
    private Context mContext;
    private IDataChangedEventHanler onDataChanged;
    /**
     * Display mode. It defaults to View, but the constructor sets it from its argument, and both
     * onBindViewHolder and the product click handler branch on it.
     */
    private ShowType showtype = ShowType.View;

    /**
     * Keeps the caller's list reference through setmData, so later changes the caller makes to
     * that list appear after the next notify call.
     */
    public MchSaleProductListAdapter2(Context context, List<MchSaleProductInfo> data, final ShowType st, IDataChangedEventHanler onchanged) {
        this.mContext = context;
        this.showtype = st;
        setmData(data);
        onDataChanged = onchanged;
    }

    public void setmData(List<MchSaleProductInfo> data) {
        this.mData = data;
    }

    /**
     * All rows use one layout, so viewType is not consulted when inflating.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mchsaleproductinfo2, null);
        } catch (Exception ex) {
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }


        return new MchSaleProductInfo2ViewHolder(view);
    }

    /**
     * Opens the edit screen for one item and installs a one-shot result handler. On result code 0,
     * the handler copies the edited fields from the returned object into the same item instance
     * held in mData. The row therefore updates in place without replacing the list entry, and the
     * item's id is not among the copied fields.
     */
    void modifyproduct(final MchSaleProductInfo info) {
        Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditMchProductActivity.class);
        intent.putExtra("add", true);
        intent.putExtra("title", "查看/修改销售商品信息");
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", info);
        intent.putExtras(bundle);
        // The handler is a static field shared across screens, so setting it here replaces any
        // handler set earlier. It has to be set before the activity starts so the result reaches
        // this item.
        BaseFragment.onEditDataFinished = new EditDataEventHandler() {
            @Override
            public void onEditResult(int succ, Object newobj) {
                // Clears itself before anything else so a later edit result is not applied to this
                // item again.
                BaseFragment.onEditDataFinished = null;
                if (succ == 0) {
                    MchSaleProductInfo info2 = (MchSaleProductInfo) newobj;
                    info.set_classname(info2.get_classname());
                    info.set_isup(info2.get_isup());
                    info.set_salefee(info2.get_salefee());
                    info.set_productdetailurl(info2.get_productdetailurl());
                    info.set_mchid(info2.get_mchid());
                    info.set_zhibao(info2.get_zhibao());
                    info.set_brand(info2.get_brand());
                    info.set_classcode(info2.get_classcode());
                    info.set_classid(info2.get_classid());
                    info.set_classimg(info2.get_classimg());
                    info.set_img1(info2.get_img1());
                    info.set_img2(info2.get_img2());
                    info.set_img3(info2.get_img3());
                    info.set_manufature(info2.get_manufature());
                    info.set_productname(info2.get_productname());
                    info.set_productdesc(info2.get_productdesc());
                    info.set_typename(info2.get_typename());

                    info.set_unitdesc(info2.get_unitdesc());
                    info.set_sortid(info2.get_sortid());
                    info.set_shortimg(info2.get_shortimg());

                    // Redraws every row because the item's position is not tracked here.
                    notifyDataSetChanged();
                }
            }
        };

        PageManager.GetHandle().starActivity(intent);
    }

    /**
     * Counts selected items by scanning the whole list. It is only used to cap multi-selection.
     */
    private int getSelectItemcount() {
        int n = 0;
        for (MchSaleProductInfo it : mData) {
            if (it.isselect()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Rebinds a possibly recycled holder to the item at position. Every view with a click listener
     * also gets that item as its tag, so the listeners act on the current item and not on the one
     * the holder showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MchSaleProductInfo2ViewHolder holder = (MchSaleProductInfo2ViewHolder) viewHolder;
        final MchSaleProductInfo card = mData.get(position);
        holder.mProductName.setText(card.get_productname());
        holder.mCompName.setText(card.get_manufature());
        holder.mUnits.setText(card.get_unitdesc());
        holder.mUnitFee.setText(BllUtils.getStrFee(card.get_salefee()));

        // The item's short image path is appended to a fixed host prefix to form the image URI.
        holder.imgIcon.setImageURI("http://api.example" + card.get_shortimg());
        holder.imgIcon.setTag(card);
        holder.mGuige.setText(card.get_typename());
        // Tapping the icon opens the full image only when the tagged item has a non-empty short
        // image path.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchSaleProductInfo d = (MchSaleProductInfo) v.getTag();
                if (d != null && !StringUtils.isEmpty(d.get_shortimg())) {
                    PageManager.GetHandle().showFragmentImage(d.get_shortimg());
                }
            }
        });

        holder.mllproduct.setTag(card);

        // Both select modes show the check marker from the item's flag and hide the merchant link
        // row and the list-up button, so selection is the only action in those modes.
        if (showtype == ShowType.SingleSelect || showtype == ShowType.MutiSelect) {
            if (card.isselect()) {
                holder.mSelected.setVisibility(View.VISIBLE);
            } else {
                holder.mSelected.setVisibility(View.GONE);
            }
            holder.mllMch.setVisibility(View.GONE);
            holder.mUpSale.setVisibility(View.GONE);
        } else if (showtype == ShowType.View) {
            holder.mllMch.setVisibility(View.VISIBLE);
            holder.mUpSale.setVisibility(View.VISIBLE);
        } else if (showtype == ShowType.ViewTag) {
            holder.mUpSale.setVisibility(View.GONE);
            holder.mllMch.setVisibility(View.GONE);
            holder.mSelected.setVisibility(View.GONE);
        }

        holder.mMch.setTag(card);
        // Opens CustProductFeeListActivity for the tagged item. On result code 0 it only redraws,
        // because nothing is copied back into the item here.
        holder.mMch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchSaleProductInfo info = (MchSaleProductInfo) v.getTag();
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), CustProductFeeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", info);
                intent.putExtras(bundle);
                BaseFragment.onEditDataFinished = new EditDataEventHandler() {
                    @Override
                    public void onEditResult(int succ, Object newobj) {
                        BaseFragment.onEditDataFinished = null;
                        if (succ == 0) {
                            notifyDataSetChanged();
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // View and ViewTag modes open the edit screen. The select modes change select flags and
        // then redraw every row.
        holder.mllproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchSaleProductInfo info = (MchSaleProductInfo) v.getTag();
                if (showtype == ShowType.View || showtype == ShowType.ViewTag) {
                    modifyproduct(info);
                } else {
                    if (showtype == ShowType.MutiSelect) {
                        // Multi-select is capped at 8. With 8 items already selected, tapping an
                        // unselected item returns with no change. Tapping a selected item still
                        // deselects it, because the count check only applies to unselected items.
                        if (!card.isselect() && getSelectItemcount() >= 8) {
                            return;
                        }
                        card.setIsselect(card.isselect() ? false : true);
                    } else {
                        // Single-select clears every flag and then sets this one, so afterwards
                        // only this item is selected. Tapping the item that is already selected
                        // leaves it selected.
                        if (card.isselect() == false) {
                            //设置其他为未选中，自己为选中
                            for (MchSaleProductInfo it : mData) {
                                it.setIsselect(false);
                            }
                            card.setIsselect(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        Resources res = mContext.getResources();                    // 获取资源
        // The icon and label come from get_isup: a value of 1 shows dec_r with one label, and any
        // other value shows add_r with the other label.
        Drawable dra = null;
        // 根据资源id获取资源中的图片对象
        if (card.get_isup() == 1) {
            dra = res.getDrawable(R.drawable.dec_r);
            holder.mUpSale.setText("下架");
        } else {
            dra = res.getDrawable(R.drawable.add_r);
            holder.mUpSale.setText("上架");
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first.
        dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
        // 第一个0是距左边距离，
        // 第二个0是距上边距离，
        holder.mUpSale.setCompoundDrawables(dra, null, null, null);

        holder.mUpSale.setTag(card);
        holder.mUpSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchSaleProductInfo data = (MchSaleProductInfo) v.getTag();
                if (BaseFragment.onUpDownProduct != null) {
                    data.get_isup();
                    // The new status is the opposite of the current one: 0 becomes 1, and 1 or any
                    // other value becomes 0. If no handler is set, the tap does nothing.
                    int newstatus = data.get_isup() == 0 ? 1 : 0;
                    BaseFragment.onUpDownProduct.onUpDownProductResult(data.get_id(), newstatus, data);
                }
            }
        });

        holder.itemView.setTag(card);
    }

    /**
     * A null list counts as empty, so the adapter can exist before data is supplied.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not search the
     * layout again.
     */
    public class MchSaleProductInfo2ViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public TextView mStorenums;
        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mUnitFee;
        public TextView mUnits;
        public TextView mCompName;
        public View mline1;
        public TextView mUpSale;
        public TextView mSendCompName;
        public TextView mSalecount;
        public TextView mMch;
        public TextView mGuige;
        public TextView mDel;
        public LinearLayout mllproduct, mllMch, mSelected;


        public MchSaleProductInfo2ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mline1 = (View) itemView.findViewById(R.id.viewvline1);
            mUpSale = (TextView) itemView.findViewById(R.id.txupdown);
            mSendCompName = (TextView) itemView.findViewById(R.id.txxsgs);
            mSalecount = (TextView) itemView.findViewById(R.id.txsjsj);
            mllproduct = (LinearLayout) itemView.findViewById(R.id.llproduct);
            mMch = (TextView) itemView.findViewById(R.id.txmch);
            mllMch = (LinearLayout) itemView.findViewById(R.id.llmch);
            mGuige = (TextView) itemView.findViewById(R.id.txguige);
            mDel = (TextView) itemView.findViewById(R.id.txdel);
            mSelected = (LinearLayout) itemView.findViewById(R.id.llselect);
        }
    }


}
