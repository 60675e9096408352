/*
 * Shows ProductSaleInfo records as summary rows with name, manufacturer, thumbnail and a summed
 * fee from get_sumfee. Tapping the thumbnail opens the full image when a short image path exists.
 * Tapping the row body checks the logged-in user's unit type at click time: types other than 4
 * open UpSaleActivity for editing, with a one-shot static handler on BaseActivity copying edited
 * fields back, while type 4 opens SaleProductDetailActivity read-only. Both listeners are
 * reinstalled on each bind and read their record from view tags.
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

public class ProductSaleSumListAdapter extends RecyclerView.Adapter {
    private Context mContext;  // 用于加载布局
    /**
     * Held by reference; the edit callback changes entries of the caller's list in place.
     */
    private List<ProductSaleInfo> mData; // 列表数据

    // 构造函数，传入要加载的数据
    public ProductSaleSumListAdapter(Context context, List<ProductSaleInfo> data, int status) {
        mContext = context;
        // 设置数据
        setmData(data);
    }

    // 设置数据
    public void setmData(List<ProductSaleInfo> data) {
        // Swaps the reference without notifying; callers refresh the view themselves.
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 用于创建ViewHolder
        View view = null;
        try {
            // No listeners here; binding installs them so each one matches the row's current
            // record.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_salesum_productinfo, null);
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
        // The fee shown is get_sumfee formatted by BllUtils.getStrFee.
        holder.mSumFee.setText(BllUtils.getStrFee(card.get_sumfee()));
        // get_shortimg holds a relative path, so a fixed server prefix is prepended before Fresco
        // loads it.
        holder.imgIcon.setImageURI("http://shop-api.example"+card.get_shortimg());
        holder.imgIcon.setTag(card);
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSaleInfo saleInfo=(ProductSaleInfo)v.getTag();
                if(saleInfo!=null && !StringUtils.isEmpty(saleInfo.get_shortimg())) {
                    // The cast requires a BaseActivity context; the guard above ensures a
                    // non-empty path is passed.
                    PageManager.GetHandle().showImage((BaseActivity) mContext, saleInfo.get_shortimg());
                }
            }
        });

       // The click listener reads the record back from this tag, which is rewritten on each bind.
       holder.mllproduct.setTag(card);
       // Unit type is read when the row is tapped, not when bound, so the branch follows whoever
       // is logged in at that moment.
       holder.mllproduct.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
               // 单位类型 4 只能查看商品明细，其他类型可修改销售产品信息
               if(Storage.getHandle().getLoginUser().getUnittype()!=4) {
                   final ProductSaleInfo info = (ProductSaleInfo) v.getTag();
                   Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), UpSaleActivity.class);
                   intent.putExtra("add", false);
                   intent.putExtra("title", "查看/修改销售产品信息");
                   Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                   bundle.putSerializable("model", info);
                   intent.putExtras(bundle);
                   // Single static slot; assigning replaces any waiting handler, and the handler
                   // clears it before acting so it runs once.
                   BaseActivity.onEditDataFinished = new EditDataEventHandler() {
                       @Override
                       public void onEditResult(int succ, Object newobj) {
                           BaseActivity.onEditDataFinished = null;
                           if (succ == 0) {
                               ProductSaleInfo newInfo = (ProductSaleInfo) newobj;
                               // Four fields are copied, but get_sumfee is not among them, so the
                               // summed fee shown in the row stays unchanged after an edit until
                               // the list is reloaded.
                               info.set_salefee1(newInfo.get_salefee1());
                               info.set_storenums(newInfo.get_storenums());
                               info.set_sortid(newInfo.get_sortid());
                               info.set_minsalecount(newInfo.get_minsalecount());
                               // Redraws every row, since the edited position is not tracked.
                               notifyDataSetChanged();
                           }
                       }
                   };
                   PageManager.GetHandle().starActivity(intent);
               }
               else
               {
                   final ProductSaleInfo info = (ProductSaleInfo) v.getTag();
                   // Read-only detail page; no result handler is registered.
                   Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SaleProductDetailActivity.class);
                   intent.putExtra("title", "商品明细");
                   Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                   bundle.putSerializable("model", info);
                   intent.putExtras(bundle);

                   PageManager.GetHandle().starActivity(intent);
               }
            }
        });
        // 设置数据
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

        public TextView mSumFee;

        public LinearLayout mllproduct;
        // 通过super,持有item布局view引用
        public ProductSaleInfoViewHolder(View itemView) {
            // Each child is looked up once per holder, so binding does not search the hierarchy
            // again.
            super(itemView);
            // 此处相当于activity 中的findViewbyId
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mCompName = (TextView) itemView.findViewById(R.id.txCompName);
            mSumFee = (TextView) itemView.findViewById(R.id.txsumfee);

            mllproduct =(LinearLayout)itemView.findViewById(R.id.llproduct);
        }
    }
}
