/*
 * Shows sale events in a RecyclerView, one row per SaleEventInfo, with product name, event image,
 * date range, description and two labelled values chosen by event type. onBindViewHolder binds
 * each row and stores the SaleEventInfo as the tag of the image, the product area and the add
 * button, so each click listener reads its item from its own view at click time. Tapping the image
 * opens an image viewer. Tapping the product area copies the event's product fields into a
 * ProductSaleInfo and opens SaleProductDetailActivity. The add button is shown only to logged-in
 * users of unit type 4, and it reports the event through the shared BaseActivity.onAddGWCData
 * callback.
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
import com.qn.ncp.qsy.bll.model.SaleEventInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.SaleProductDetailActivity;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class SaleEventListAdapter extends RecyclerView.Adapter {
    private List<SaleEventInfo> mData;

    private Context mContext;

    public SaleEventListAdapter(Context context, List<SaleEventInfo> data, int showtype) {
        this.mContext = context;
        // The list is kept by reference; setmData does not copy it or notify the RecyclerView.
        setmData(data);
    }

    public void setmData(List<SaleEventInfo> data)
    {
        mData= data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            // Inflating with a null parent means the row root's XML layout params are not resolved
            // against the RecyclerView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_saleeventinfo,null);
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());

        }
        ProductSaleInfoViewHolder holder= new ProductSaleInfoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProductSaleInfoViewHolder holder=(ProductSaleInfoViewHolder)viewHolder;
        final SaleEventInfo card= mData.get(position);

        holder.mProductName.setText(card.getProductname());

        // Type 0 labels the two values as original price and event price, shows both unit labels,
        // and formats the fees with BllUtils.getStrFee. Type 1 labels them as purchase quantity
        // and gift quantity. For any other type neither branch runs, so these six views keep what
        // they showed from their previous binding.
        if(card.getEventtype()==0) {
            holder.mCond.setText("原价:");
            holder.mHd.setText("活动价:");
            holder.mUnit1.setVisibility(View.VISIBLE);
            holder.mUnit2.setVisibility(View.VISIBLE);

            holder.mNewFee.setText(BllUtils.getStrFee(card.getNewfee()));
            holder.mUnitFee.setText(BllUtils.getStrFee(card.getSalefee1()));
        }
        else if(1==card.getEventtype())
        {
            // INVISIBLE rather than GONE keeps the unit labels' space, so the row layout does not
            // shift between the two event types.
            holder.mUnit1.setVisibility(View.INVISIBLE);
            holder.mUnit2.setVisibility(View.INVISIBLE);
            holder.mCond.setText("购买数量:");
            holder.mHd.setText("赠送数量:");

            // In this branch mNewFee shows the gift count and mUnitFee the purchase condition,
            // each as a plain integer.
            holder.mNewFee.setText(String.valueOf(card.getGivecount()));
            holder.mUnitFee.setText(String.valueOf(card.getBuycond()));
        }

        // The image path is appended to the fixed host without an emptiness check, unlike the
        // click handler below.
        holder.imgIcon.setImageURI("http://api.market.example" + card.getEventimg());
        holder.imgIcon.setTag(card);
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaleEventInfo eventInfo= (SaleEventInfo)v.getTag();
                // The viewer opens only when the row's event has a non-empty image path, and it
                // receives the raw path rather than the full URL.
                if(eventInfo!=null&& !StringUtils.isEmpty(eventInfo.getEventimg()))
                {
                    // mContext is cast to BaseActivity, so this adapter must be created with a
                    // BaseActivity as its context.
                    PageManager.GetHandle().showImage((BaseActivity)mContext,eventInfo.getEventimg());
                }
            }
        });


        String str= BllUtils.ctimeStamp2Date(card.getStarttime())+"-"+BllUtils.ctimeStamp2Date( card.getEndtime());
        holder.mUpDate.setText(str);
        holder.mDesc.setText(card.getEventdesc());

        // Both views carry the event, so their listeners read it at click time instead of
        // capturing card.
        holder.mllproduct.setTag(card);
        holder.mUpproduct.setTag(card);
        holder.mllproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from PageManager's current activity, not from mContext.
                Intent intent= new Intent(PageManager.GetHandle().getCurrentactivity(), SaleProductDetailActivity.class);
                intent.putExtra("title","商品明细");

                Bundle bundle=new Bundle();
                SaleEventInfo info=(SaleEventInfo) v.getTag();
                // The detail screen takes a ProductSaleInfo, so one is built field by field from
                // the event.
                ProductSaleInfo saleInfo=new ProductSaleInfo();
                // The remark is set to an empty string, not copied from the event.
                saleInfo.set_beizhu("");
                saleInfo.set_shortimg(info.getShortimg());
                saleInfo.set_salefee(info.getSalefee());
                saleInfo.set_salefee1(info.getSalefee1());
                saleInfo.set_salefee2(info.getSalefee2());
                saleInfo.set_salefee3(info.getSalefee3());
                saleInfo.set_sortid(info.getSortid());
                saleInfo.set_classname(info.getClassname());
                saleInfo.set_unitdesc(info.getUnitdesc());
                saleInfo.set_typename(info.getTypename());
                // The product sale record's id comes from getProductsaleid, while set_saleeventid
                // below receives the event's own id.
                saleInfo.set_id(info.getProductsaleid());
                saleInfo.set_productid(info.getProductid());
                saleInfo.set_img1(info.getImg1());
                saleInfo.set_img2(info.getImg2());
                saleInfo.set_img3(info.getImg3());
                saleInfo.set_manufaturename(info.getManufaturename());
                saleInfo.set_productdesc(info.getProductdesc());
                saleInfo.set_productdetailurl(info.getProductdetailurl());
                saleInfo.set_productname(info.getProductname());
                saleInfo.set_salecompname(info.getSalecompname());
                saleInfo.set_brandname(info.getBrandname());
                saleInfo.set_salecompid(info.getSalecompid());
                saleInfo.set_saleeventid(info.getId());
                saleInfo.set_zhibao(info.getZhibao());
                // Sent under the key "model"; putSerializable requires ProductSaleInfo to be
                // Serializable.
                bundle.putSerializable("model",saleInfo);
                intent.putExtras(bundle);
                PageManager.GetHandle().starActivity(intent);

            }
        });

        // The add button is shown only when the logged-in user's unit type is 4; otherwise it is
        // GONE and takes no space. getLoginUser is called on every bind, so a user must be logged
        // in while this list is shown.
        if(Storage.getHandle().getLoginUser().getUnittype()!=4) {
            holder.mUpproduct.setVisibility(View.GONE);
        }
        else{
            holder.mUpproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaleEventInfo data= (SaleEventInfo)v.getTag();
                    // The static onAddGWCData hook may be unset, in which case the tap does
                    // nothing; when set, it receives 1 and the row's event.
                    if(BaseActivity.onAddGWCData!=null)
                    {
                        BaseActivity.onAddGWCData.onAddProductResult(1,data);
                    }
                }
            });
        }

        holder.itemView.setTag(card);

    }

    @Override
    public int getItemCount() {
        if(mData!=null)
            return mData.size();
        return 0;
    }
    /**
     * Looks each row view up once when the row is created, so that binding does no view lookups.
     */
    public class ProductSaleInfoViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mNewFee;
        public TextView mUnitFee;

        public TextView mDesc;
        public TextView mCompName;

        public LinearLayout mUpproduct;
        public View mline1;
        public TextView mUpSale;
        public TextView mSendCompName;
        public TextView mUpDate;
        public LinearLayout mllproduct;

        public int id;

        public TextView mCond;
        public TextView mHd;
        public TextView mUnit1;
        public TextView mUnit2;

        public ProductSaleInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon=(SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName=(TextView) itemView.findViewById(R.id.txproductname);
            mUnitFee=(TextView) itemView.findViewById(R.id.txdanjia);
            mNewFee=(TextView) itemView.findViewById(R.id.txhdfee);
            mDesc=(TextView)itemView.findViewById(R.id.txeventdesc);
            mCompName=(TextView)itemView.findViewById(R.id.txCompName);
            mUpproduct=(LinearLayout)itemView.findViewById(R.id.llupproduct);
            mline1=(View)itemView.findViewById(R.id.viewvline1);
            mUpSale=(TextView)itemView.findViewById(R.id.btnxg);
            mSendCompName=(TextView)itemView.findViewById(R.id.txxsgs);
            mUpDate=(TextView)itemView.findViewById(R.id.txsjsj);
            mllproduct=(LinearLayout)itemView.findViewById(R.id.llproduct);
            mCond = (TextView) itemView.findViewById(R.id.txcond);
            mHd = (TextView) itemView.findViewById(R.id.txhd);
            mUnit1 = (TextView) itemView.findViewById(R.id.unit1);
            mUnit2 = (TextView) itemView.findViewById(R.id.unit2);
        }
    }
}
