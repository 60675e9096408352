/*
 * Shows a list of ProductInfo records as RecyclerView rows with name, manufacturer, unit,
 * formatted sale fee and a thumbnail. Tapping a row opens AddProductActivity in edit mode and
 * registers a one-shot handler in the static BaseActivity.onEditDataFinished slot. That handler
 * copies the edited fields back into the same list object and redraws. When the logged-in user's
 * unit type is 3, rows also show a sale control: a nonzero sale company id shows a check mark,
 * otherwise a confirmed tap opens UpSaleActivity and, on success, stamps the record with the
 * user's unit id. Listeners find their record through view tags written during binding.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.AddProductActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.UpSaleActivity;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class ProductListAdapter extends RecyclerView.Adapter {
    private Context mContext;  // 用于加载布局
    /**
     * Held by reference, so the edit and add callbacks below change entries in the caller's list
     * directly.
     */
    private List<ProductInfo> mData; // 列表数据

    // 构造函数，传入要加载的数据
    public ProductListAdapter(Context context, List<ProductInfo> data, int status) {
        mContext = context;
        // 设置数据
        setmData(data);
    }

    // 设置数据
    public void setmData(List<ProductInfo> data) {
        // Only swaps the reference; nothing here calls notifyDataSetChanged, so the caller must
        // refresh the view after replacing the data.
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 用于创建ViewHolder
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_productinfo, null);

            // The listener is attached once per created view, not per bind, so it must read the
            // record from the view tag; onBindViewHolder rewrites that tag on itemView each time
            // the view is reused for a new position.
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    // Kept final so the edit callback can write into this exact object, which is
                    // the same instance stored in mData.
                    final ProductInfo info=(ProductInfo)v.getTag();
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddProductActivity.class);
                    intent.putExtra("add", false);
                    intent.putExtra("title","查看/修改产品信息");
                    Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                    bundle.putSerializable("model", info);
                    intent.putExtras(bundle);
                    // BaseActivity.onEditDataFinished is a single static slot: assigning here
                    // replaces any handler already waiting, and the handler clears the slot as its
                    // first step so a later report does not reach it.
                    BaseActivity.onEditDataFinished=new EditDataEventHandler() {
                        @Override
                        public void onEditResult(int succ, Object newobj) {
                            BaseActivity.onEditDataFinished=null;
                            // Only a result code of 0 applies the changes; any other code leaves
                            // the row as it was.
                            if(succ==0) {
                                ProductInfo newInfo=(ProductInfo)newobj;
                                // Fields are copied onto the existing object instead of replacing
                                // the list entry, so the row tag and mData stay in step; fields
                                // not listed, such as the sale company id, manufacturer name and
                                // sale fee, keep their old values.
                                info.set_shortimg(newInfo.get_shortimg());
                                info.set_productname(newInfo.get_productname());
                                info.set_typename(newInfo.get_typename());
                                info.set_zhibao(newInfo.get_zhibao());
                                info.set_unitdesc(newInfo.get_unitdesc());
                                info.set_img1(newInfo.get_img1());
                                info.set_img2(newInfo.get_img2());
                                info.set_img3(newInfo.get_img3());
                                info.set_classid(newInfo.get_classid());
                                info.set_brandid(newInfo.get_brandid());
                                info.set_productdesc(newInfo.get_productdesc());
                                notifyDataSetChanged();
                            }
                        }
                    };
                    // The handler is registered before the activity starts so it is in place
                    // whenever that activity reports back.
                    PageManager.GetHandle().starActivity(intent);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());
        }
        return new ProductInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 用于对RecyclerView当中的item数据进行绑定

        // 获得自定义的ViewHolder
        ProductInfoViewHolder holder = (ProductInfoViewHolder) viewHolder;
        // 获得当前条目的数据
        ProductInfo card = mData.get(position);

        holder.mProductName.setText(card.get_productname());
        holder.mCompName.setText(card.get_manufaturename());
        holder.mUnits.setText(card.get_unitdesc());
        holder.mUnitFee.setText(BllUtils.getStrFee(card.get_salefee()));
        // get_shortimg holds a relative path; a fixed server prefix is prepended to form the URI
        // that Fresco loads.
        holder.imgIcon.setImageURI("http://shop-api.example"+card.get_shortimg());
        // 单位类型 3 可将产品添加为销售产品
        if(Storage.getHandle().getLoginUser().getUnittype()== 3)
        {
            // Visibility is set in both branches because holders are recycled, so each bind must
            // reset what a previous row may have changed.
            holder.mUpproduct.setVisibility(View.VISIBLE);
            holder.mline1.setVisibility(View.VISIBLE);
            // A nonzero sale company id means the product is already on sale; the listener is
            // removed so a recycled holder that earlier showed a "+" row cannot start another add.
            // Example: a holder bound to id 0 gets the listener, then rebound to id 12 loses it.
            if(card.get_salecompid()!=0) {
                holder.mUpSale.setText("√");
                holder.mUpSale.setTextColor(Color.GREEN);
                holder.mUpproduct.setOnClickListener(null);
                Drawable dr= mContext.getResources().getDrawable(R.drawable.noupproduct);
                holder.mUpSale.setCompoundDrawablesWithIntrinsicBounds(null,dr,null,null);
            }
            else {
                holder.mUpSale.setText("+");
                holder.mUpSale.setTextColor(mContext.getResources().getColor(R.color.normal_orange));
                // The listener below reads the record back from this tag, which is rewritten on
                // each bind.
                holder.mUpproduct.setTag(card);
                holder.mUpproduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        final ProductInfo info=(ProductInfo)v.getTag();

                        // UpSaleActivity is started only when the user presses the confirm button
                        // on the sheet.
                        PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), UpSaleActivity.class);
                                intent.putExtra("add", true);
                                intent.putExtra("title","添加销售产品信息");
                                Bundle bundle = new Bundle();                               // 将数据放置于 Bundle 中传入 intent
                                bundle.putSerializable("model", info);
                                intent.putExtras(bundle);
                                // Another single static slot, BaseActivity.onAddDataFinished; it
                                // is replaced here and cleared when the result arrives.
                                BaseActivity.onAddDataFinished=new AddDataEventHandler() {
                                    @Override
                                    public void onAddtResult(int succ, String errmsg) {
                                        BaseActivity.onAddDataFinished=null;
                                        if(succ==0) {
                                            // Setting the sale company id to the user's unit id
                                            // makes the next bind take the check-mark branch for
                                            // this record, and notifyDataSetChanged triggers that
                                            // bind.
                                            info.set_salecompid(Storage.getHandle().getLoginUser().getUnitid());
                                            notifyDataSetChanged();
                                            BaseActivity.onAddDataFinished=null;
                                        }
                                    }
                                };
                                PageManager.GetHandle().starActivity(intent);
                            }
                        });

                        // The sheet appears on whichever activity PageManager reports as current,
                        // with the confirm button as its action.
                        PageManager.GetHandle().getCurrentactivity().showConfrmSheet("确认添加销售吗？",btn);
                    }
                });
                Drawable dr= mContext.getResources().getDrawable(R.drawable.upproduct);
                holder.mUpSale.setCompoundDrawablesWithIntrinsicBounds(null,dr,null,null);
            }
        }
        else
        {
            // For any unit type other than 3 the sale control and its divider are hidden.
            holder.mUpproduct.setVisibility(View.GONE);
            holder.mline1.setVisibility(View.GONE);
        }
        // 设置数据
        holder.itemView.setTag(card);
    }

    /**
     * A null list counts as empty, so the adapter can be built before data arrives.
     */
    @Override
    public int getItemCount() {
        // 返回数据集的长度
        return mData != null ? mData.size() : 0;
    }

    // ViewHolder
    public class ProductInfoViewHolder extends RecyclerView.ViewHolder {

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


        // 通过super,持有item布局view引用
        public ProductInfoViewHolder(View itemView) {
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
        }
    }
}
