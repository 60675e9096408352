/*
 * Shows product tags in a RecyclerView, one row per ProductTagInfo, with the tag name and an
 * optional image. onCreateViewHolder inflates each row and attaches click and long-click listeners
 * that read the bound ProductTagInfo from the row's tag, which onBindViewHolder sets. A click
 * opens MchSaleProductListActivity for that tag and installs a shared
 * BaseActivity.onEditListItemFinish callback that refreshes this whole list when the edit reports
 * success. onItemMove and onItemDissmiss change the backing list in place and then notify only the
 * affected rows, and the view holder reports a 60dp swipe action width.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.ShowType;
import com.qn.ncp.qsy.bll.model.ProductTagInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.MchSaleProductListActivity;
import com.qn.ncp.qsy.ui.view.slideswaphelper.Extension;
import com.qn.ncp.qsy.utils.ItemLongClickEventHandler;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class ProductTagListAdapter extends MyBaseAdapter implements  IOperationData {
    /**
     * Held by reference, as setmData assigns it without copying, so moves and dismissals here also
     * change the caller's list.
     */
    private List<ProductTagInfo> mData;
    private IDataChangedEventHanler dce;
    /**
     * Optional; when null, long presses are still consumed but nothing is reported.
     */
    private ItemLongClickEventHandler onlongclicked = null;

    public ProductTagListAdapter(Context context, List<ProductTagInfo> data, ItemLongClickEventHandler longClickHandler) {
        this.mContext = context;
        setmData(data);
        this.onlongclicked = longClickHandler;
    }

    /**
     * Swaps the list reference only; the caller must call a notify method afterwards for the
     * RecyclerView to redraw.
     */
    public void setmData(List<ProductTagInfo> data)
    {
        mData= data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            // Inflating with a null parent means the row root's XML layout params are not resolved
            // against the RecyclerView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product_tag_info,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so a recycled row opens whichever item it was
                    // last bound to.
                    ProductTagInfo info= (ProductTagInfo) v.getTag();
                    Intent intent= new Intent(PageManager.GetHandle().getCurrentactivity(), MchSaleProductListActivity.class);
                    intent.putExtra("add",false);
                    intent.putExtra("producttag",info.getTagname());
                    intent.putExtra("showtype", ShowType.ViewTag.getValue());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("model",info);
                    intent.putExtras(bundle);

                    // This is a static, shared hook, so each click replaces any handler another
                    // screen installed; a succ value of 0 triggers a full notifyDataSetChanged on
                    // this adapter.
                    BaseActivity.onEditListItemFinish=new ListEditEventHandler() {
                        @Override
                        public void onListEditResult(int succ, Object newObj, String errmsg) {
                            if(succ==0)
                            {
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
                    ProductTagInfo info= (ProductTagInfo) v.getTag();
                    if(onlongclicked!=null)
                    {
                        onlongclicked.onItemLongClicked(info);
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());

        }
        ProductTagListViewHolder holder= new ProductTagListViewHolder(view,dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProductTagListViewHolder holder=(ProductTagListViewHolder)viewHolder;
        final ProductTagInfo card= mData.get(position);
        holder.mTagName.setText(card.getTagname());
        if(!StringUtils.isEmpty(card.getTagimg()))
        {
            // The image path is appended to a fixed host, so getTagimg must hold a path without
            // scheme or host. Empty paths make no request and clear the image.
            holder.mTagimg.setImageURI("http://api.market.example"+card.getTagimg());
        }
        else
        {
            // The String cast selects the setImageURI(String) overload, since a bare null would be
            // ambiguous with the Uri overload.
            holder.mTagimg.setImageURI((String) null);
        }
        // Stored so the listeners attached in onCreateViewHolder can find this row's item.
        holder.itemView.setTag(card);

        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        if(mData!=null)
            return mData.size();
        return 0;
    }
    public class ProductTagListViewHolder extends MyBaseViewHolder  implements Extension {
        public SimpleDraweeView mTagimg;
        public TextView mTagName;
        public int id;
        private IDataChangedEventHanler dce;

        public ProductTagListViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mTagName=(TextView) itemView.findViewById(R.id.txtagname);
            mDel=(TextView)itemView.findViewById(R.id.content_delete);
            mTagimg=(SimpleDraweeView) itemView.findViewById(R.id.imgTag);
        }

        @Override
        public float getActionWidth() {
            return  dip2px(mContext,60f);
        }
        public int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: 60dp at density 1.5
            // gives 90.5, cast to 90, and at density 2.0 gives 120.5, cast to 120.
            return (int) (dpValue * scale + 0.5f);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The backing list is reordered to match the on-screen position.
        mData.add(toPosition, mData.remove(fromPosition));
        // Example: with [A,B,C], moving 0 to 2 removes A to leave [B,C], then inserts it at index
        // 2 to give [B,C,A]; only the moved item is notified, so the other rows are not rebound.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        // The item is removed before notifying so that getItemCount already reports one fewer when
        // the RecyclerView rechecks its count.
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
