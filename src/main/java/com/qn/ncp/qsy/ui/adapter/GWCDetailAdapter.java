/*
 * Lists the products of one cart group, showing for each GWCInfo its image, product and seller
 * names, unit fee, quantity and line total. Binding tags the row's controls with the item, and the
 * listeners read it back to report changes to the shared IDataChangedEventHanler. Each report
 * carries an integer code: 0 after a quantity change, 1 for delete and 4 for the selection
 * checkbox. The minus and plus buttons update the quantity and total text at once and write the
 * new count into the item before reporting. Move and dismiss only notify RecyclerView and leave
 * the list order to the caller.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.GWCInfo;
import com.qn.ncp.qsy.ui.view.slideswaphelper.Extension;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class GWCDetailAdapter extends RecyclerView.Adapter implements IOperationData {
    private Context mContext;
    private List<GWCInfo> mData;
    private IDataChangedEventHanler dce;
    private RecyclerView.LayoutManager mLayoutManager;
    private int showStatus;

    public GWCDetailAdapter(Context context, List<GWCInfo> data, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
    }

    /**
     * Replaces the list reference without notifying; GWCListAdapter calls notifyDataSetChanged
     * right after this when it reuses the adapter.
     */
    public void setmData(List<GWCInfo> data) {
        mData = data;
    }

    /**
     * Only tells RecyclerView about the move; the backing list must already be reordered.
     */
    public void move(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gwcinfo, null);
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
        return new GWCDetailInfoViewHolder(view, dce);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final GWCDetailInfoViewHolder holder = (GWCDetailInfoViewHolder) viewHolder;

        GWCInfo card = mData.get(i);
        // The item's image path is appended to a fixed server prefix to form the URI that the
        // Fresco view loads.
        holder.mIcon.setImageURI("http://shop-api.example" + card.get_shortimg());
        holder.mProductName.setText(card.get_productname());
        holder.mCompName.setText(card.get_salecompname());
        // Fees are ints formatted by BllUtils.getStrFee; the two trailing spaces pad the count
        // text.
        holder.mTotalFee.setText(BllUtils.getStrFee(card.get_totalfee()));
        holder.mTotalCount.setText(String.valueOf(card.get_buycount()) + "  ");
        holder.mUnitFee.setText(BllUtils.getStrFee(card.get_unitfee()));


        holder.itemView.setTag(card);

        // Tagging each control with the item lets its listener act on the item bound now, since
        // recycled holders receive new items.
        holder.mDelBtn.setTag(card);
        holder.mTotalCount.setTag(card);
        holder.mSelProduct.setTag(card);

        holder.mSelProduct.setChecked(card.isselected());
        // Listeners are set again on every bind, replacing the previous ones. The checked state
        // comes from isselected(), so after code 4 is reported the full refresh redraws the box
        // from whatever the handler wrote into the model.
        holder.mSelProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GWCInfo card = (GWCInfo) v.getTag();
                dce.onAdapterDataChanged(4, card);
                GWCDetailAdapter.this.notifyDataSetChanged();
            }
        });


        holder.mTotalCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.mDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dce != null) {
                    GWCInfo info = (GWCInfo) v.getTag();
                    // The delete is only reported with code 1; removing the item from the list and
                    // refreshing is up to the handler.
                    dce.onAdapterDataChanged(1, info);
                }
            }
        });

        holder.mSub.setTag(card);
        holder.mAdd.setTag(card);
        // The minus and plus listeners take the item from the tag but also capture this holder so
        // they can rewrite its count and total texts.
        holder.mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GWCInfo data = (GWCInfo) v.getTag();
                int cc = data.get_buycount();
                cc--;
                // The count never drops below 1: with a count of 1, a tap gives 0, which is
                // clamped back to 1, so the item is reported again with count 1.
                if (cc <= 1)
                    cc = 1;
                holder.mTotalCount.setText(String.valueOf(cc));
                int unitfee = data.get_unitfee();
                // The line total is recomputed as count times unit fee before formatting, for
                // example 3 × 250 = 750.
                holder.mTotalFee.setText(BllUtils.getStrFee(cc * unitfee));
                // The new count is written into the item and reported only when a handler exists;
                // otherwise only the displayed texts change.
                if (dce != null) {
                    data.set_buycount(cc);
                    dce.onAdapterDataChanged(0, data);
                }
            }
        });

        holder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GWCInfo data = (GWCInfo) v.getTag();
                int cc = data.get_buycount();
                // No upper limit is applied to the quantity here.
                cc++;
                holder.mTotalCount.setText(String.valueOf(cc));
                int unitfee = data.get_unitfee();
                holder.mTotalFee.setText(BllUtils.getStrFee(cc * unitfee));
                if (dce != null) {
                    data.set_buycount(cc);
                    dce.onAdapterDataChanged(0, data);
                }
            }
        });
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
     * Holds the row's views, looked up once when the holder is created, and supplies a fixed
     * action width for Extension.
     */
    public class GWCDetailInfoViewHolder extends RecyclerView.ViewHolder implements Extension {
        private IDataChangedEventHanler dce;
        public int id;

        public SimpleDraweeView mIcon;
        public TextView mProductName;
        public TextView mCompName;
        public TextView mTotalFee;
        public TextView mShowtime;
        public TextView mDelBtn;
        public TextView mSub;
        public TextView mAdd;
        public TextView mTotalCount;
        public TextView mUnitFee;
        public CheckBox mSelProduct;
        public TextView mUnit1;
        public TextView mUnit2;
        public TextView mBtnStart;
        public LinearLayout slideItem;

        public GWCDetailInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mSelProduct = (CheckBox) itemView.findViewById(R.id.ckselectproduct);
            mIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.productnametype);
            mUnitFee = (TextView) itemView.findViewById(R.id.txUnitFee);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mShowtime = (TextView) itemView.findViewById(R.id.txShowTime);
            slideItem = (LinearLayout) itemView.findViewById(R.id.mainslid);
            mTotalFee = (TextView) itemView.findViewById(R.id.txTotalFee);
            mTotalCount = (TextView) itemView.findViewById(R.id.txOrderNums);
            mUnit1 = (TextView) itemView.findViewById(R.id.txunit1);
            mUnit1 = (TextView) itemView.findViewById(R.id.txDanwei);
            mSub = (TextView) itemView.findViewById(R.id.iv_sub);
            mAdd = (TextView) itemView.findViewById(R.id.iv_add);
            mDelBtn = (TextView) itemView.findViewById(R.id.txdelgwc);
        }

        @Override
        public float getActionWidth() {
            // 100 dp converted to pixels with the outer adapter's context.
            return dip2px(mContext, 100);
        }
    }

    /**
     * Converts dp to px by screen density and adds 0.5 before the int cast to round to the nearest
     * pixel: 100 dp at density 2.625 gives 262.5 + 0.5 = 263.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
