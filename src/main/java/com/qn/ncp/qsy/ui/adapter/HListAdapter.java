/*
 * Shows ProductGGInfo entries, each as an image with a title. A tap on the image opens WebActivity
 * with the entry's title and one link, chosen in this order: the video URL, then the page URL,
 * then the image path on the fixed server prefix. If none of them is set, the tap does nothing.
 * The status given to the constructor is only stored.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.ProductGGInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import java.util.List;

public class HListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ProductGGInfo> mData;
    /**
     * Defaults to 1 and is overwritten by the constructor.
     */
    int selectstatus = 1;

    public HListAdapter(Context context, List<ProductGGInfo> data, int status) {
        mContext = context;
        setmData(data);
        selectstatus = status;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setmData(List<ProductGGInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            // No listeners are put on the row view itself; only the image reacts to taps.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hshow_info, null);

        } catch (Exception ex) {
            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }
        return new ProductSaleInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductSaleInfoViewHolder holder = (ProductSaleInfoViewHolder) viewHolder;

        final ProductGGInfo card = mData.get(i);

        holder.mProductName.setText(card.getGgtitle());

        holder.imgIcon.setImageURI("http://shop-api.example" + card.getImgurl());
        holder.imgIcon.setTag(card);
        // The listener captures this bind's card and is replaced on every bind, so a recycled
        // image opens its current entry.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first non-empty of video URL, page URL and image path wins, and each branch
                // starts the same screen with only the URL differing.
                if (!StringUtils.isEmpty(card.getVideourl())) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", card.getVideourl());
                    intent.putExtra("title", card.getGgtitle());
                    PageManager.GetHandle().starActivity(intent);
                } else if (!StringUtils.isEmpty(card.getHttpurl())) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", card.getHttpurl());
                    intent.putExtra("title", card.getGgtitle());
                    PageManager.GetHandle().starActivity(intent);
                } else if (!StringUtils.isEmpty(card.getImgurl())) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // The image path gets the same server prefix used to load the image above.
                    intent.putExtra("url", "http://shop-api.example" + card.getImgurl());
                    intent.putExtra("title", card.getGgtitle());
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });

        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }

    public class ProductSaleInfoViewHolder extends RecyclerView.ViewHolder {
        public int id;
        public SimpleDraweeView imgIcon;
        public TextView mProductName;

        public ProductSaleInfoViewHolder(View itemView) {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView) itemView.findViewById(R.id.txtitle);
        }

    }
}
