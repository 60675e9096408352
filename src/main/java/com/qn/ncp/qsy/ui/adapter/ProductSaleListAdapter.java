/*
 * Shows ProductSaleInfo records as RecyclerView rows with name, manufacturer, unit, first sale
 * fee, stock count and sale company name. Tapping the thumbnail opens the full image when a short
 * image path exists. Tapping the row body branches on the logged-in user's unit type at click
 * time: types other than 4 open UpSaleActivity for editing, with a one-shot static handler copying
 * four fields back, while type 4 opens SaleProductDetailActivity read-only. Type 4 users also get
 * a button that hands the record to the static BaseActivity.onAddGWCData handler; for others that
 * button is hidden.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.SaleProductDetailActivity;
import com.qn.ncp.qsy.ui.activity.UpSaleActivity;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

public class ProductSaleListAdapter extends RecyclerView.Adapter {
    private Context mContext;  // 用于加载布局
    private List<ProductSaleInfo> mData; // 列表数据
    /**
     * Set from the constructor's status argument, replacing the initial 1.
     */
    int selectstatus=1;

    // 构造函数，传入要加载的数据
    public ProductSaleListAdapter(Context context, List<ProductSaleInfo> data, int status) {
        mContext = context;
        // 设置数据
        setmData(data);
        selectstatus=status;
    }

    // 设置数据
    public void setmData(List<ProductSaleInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 用于创建ViewHolder
        View view = null;
        try {
            // Unlike row creation in ProductListAdapter, no listeners are attached here; each bind
            // installs fresh ones.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_saleproductinfo, null);
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());
        }
        return new ProductSaleInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 用于对RecyclerView当中的item数据进行绑定

        // 获得自定义的ViewHolder
        ProductSaleInfoViewHolder holder = (ProductSaleInfoViewHolder) viewHolder;
        // 获得当前条目的数据
        final ProductSaleInfo card = mData.get(position);

        holder.mProductName.setText(card.get_productname());
        holder.mCompName.setText(card.get_manufaturename());
        holder.mUnits.setText(card.get_unitdesc());
        holder.mUnitFee.setText(BllUtils.getStrFee(card.get_salefee1()));
        holder.imgIcon.setImageURI("http://shop-api.example"+card.get_shortimg());
        // The tag and a new listener are set on every bind, replacing the previous row's, so a
        // recycled holder opens the image of its current record.
        holder.imgIcon.setTag(card);
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSaleInfo saleInfo=(ProductSaleInfo)v.getTag();
                // Skips a missing tag or an empty image path, so showImage always gets a non-empty
                // path.
                if(saleInfo!=null && !StringUtils.isEmpty(saleInfo.get_shortimg())) {
                    // The cast requires the adapter to be constructed with a BaseActivity as its
                    // context; any other context throws ClassCastException on tap.
                    PageManager.GetHandle().showImage((BaseActivity) mContext, saleInfo.get_shortimg());
                }
            }
        });

        // The stock count is shown as plain digits, e.g. 0 becomes "0".
        holder.mUpDate.setText(String.valueOf(card.get_storenums()));
        holder.mSendCompName.setText(card.get_salecompname());

        // 设置数据
        holder.mllproduct.setTag(card);
        holder.mUpproduct.setTag(card);

        holder.mllproduct.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Final so the edit callback writes into the same instance held in mData.
                final ProductSaleInfo info=(ProductSaleInfo)v.getTag();
                // 单位类型 4 只能查看商品明细，其他类型可修改销售产品信息
                if(Storage.getHandle().getLoginUser().getUnittype()!= 4) {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), UpSaleActivity.class);
                    intent.putExtra("add", false);
                    intent.putExtra("title", "查看/修改销售产品信息");
                    Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);
                    // Single static slot on BaseActivity; assigning replaces any waiting handler,
                    // and the handler clears it before acting.
                    BaseActivity.onEditDataFinished = new EditDataEventHandler() {
                        @Override
                        public void onEditResult(int succ, Object newobj) {
                            BaseActivity.onEditDataFinished = null;
                            if (succ == 0) {
                                ProductSaleInfo newInfo = (ProductSaleInfo) newobj;
                                // Only fee, stock, sort id and minimum sale count are copied;
                                // name, manufacturer, image and sale company keep their old values
                                // until the list is reloaded.
                                info.set_salefee1(newInfo.get_salefee1());
                                info.set_storenums(newInfo.get_storenums());
                                info.set_sortid(newInfo.get_sortid());
                                info.set_minsalecount(newInfo.get_minsalecount());
                                // Redraws all rows because the edited position is not tracked.
                                notifyDataSetChanged();
                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
                else
                {
                    // Read-only path: no result handler is registered, so nothing in the row
                    // changes afterwards.
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SaleProductDetailActivity.class);
                    intent.putExtra("title", "商品明细");
                    Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);

                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });

        if(Storage.getHandle().getLoginUser().getUnittype()!=4)
        {
            // Users other than type 4 only have the button hidden and never get a listener for it.
            holder.mUpproduct.setVisibility(View.GONE);
        }
        else{
            holder.mUpproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final ProductSaleInfo data=(ProductSaleInfo)v.getTag();
                    // Taps do nothing when no handler is registered; this slot is not cleared
                    // here, so the same handler receives every tap.
                    if(BaseActivity.onAddGWCData!=null)
                    {
                        // Result code 1 is passed along with the tapped record.
                        BaseActivity.onAddGWCData.onAddProductResult(1,data);
                    }
                }
            });
        }

        // itemView also carries the record, though the listeners above read their tags from
        // imgIcon, mllproduct and mUpproduct.
        holder.itemView.setTag(card);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        // 返回数据集的长度
        return mData != null ? mData.size() : 0;
    }

    // ViewHolder
    public class ProductSaleInfoViewHolder extends RecyclerView.ViewHolder {

        public int id;
        public SimpleDraweeView imgIcon;
        // 介绍文字
        public TextView mProductName;
        public TextView mCompName;
        public TextView mUnitFee;
        public TextView mUnits;

        public LinearLayout mUpproduct;
        public TextView mUpSale;
        public View mline1;

        public TextView mSendCompName;
        public TextView mUpDate;

        public LinearLayout mllproduct;
        public LinearLayout mllbutton;
        // 通过super,持有item布局view引用
        public ProductSaleInfoViewHolder(View itemView) {
            super(itemView);
            // 此处相当于activity 中的findViewbyId
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mUpproduct=(LinearLayout)itemView.findViewById(R.id.llupproduct);
            mline1=itemView.findViewById(R.id.viewvline1);
            mUpSale = (TextView) itemView.findViewById(R.id.btnxg);

            mSendCompName = (TextView) itemView.findViewById(R.id.txxsgs);
            mUpDate = (TextView) itemView.findViewById(R.id.txsjsj);

            mllproduct =(LinearLayout)itemView.findViewById(R.id.llproduct);
            mllbutton =(LinearLayout)itemView.findViewById(R.id.llbutton);
        }
    }
}
