/*
 * Lists custom product prices and lets the user open an entry for editing or delete it. A row
 * click reads the CustomProductInfo stored as the row's tag, registers a static edit-finished
 * handler on BaseActivity, and starts EditCustomProductActivity. The delete label opens a confirm
 * sheet. Its button sends the item through Logic.editcustomproduct, and the list redraws when the
 * request returns code 100. onItemMove and onItemDissmiss come from IOperationData and only notify
 * the view.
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
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.model.CustomProductInfo;
import com.qn.ncp.qsy.bll.model.EditCustomMchProductResult;
import com.qn.ncp.qsy.bll.request.model.CustomProductResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditCustomProductActivity;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class CustomProductListAdapter extends RecyclerView.Adapter implements IOperationData {
    public CustomProductListAdapter(Context context,List<CustomProductInfo> items, IDataChangedEventHanler dce){
        mContext=context;
        setmData(items);
        this.dce=dce;
    }
    private List<CustomProductInfo> mData;
    /**
     * Swaps the list reference without notifying the view, so callers must trigger a redraw
     * themselves. A null list shows zero rows.
     */
    public void setmData(List<CustomProductInfo> data){
        mData=data;
    }
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_product_info, null);
            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag is set in onBindViewHolder and read again on every click, so a
                    // recycled row always opens the item it currently shows.
                    CustomProductInfo info=(CustomProductInfo)view.getTag();
                    Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditCustomProductActivity.class);

                    // The extras carry add=false and the item serialized under the key "model".
                    // CustomProductInfo must therefore be Serializable for putSerializable to
                    // accept it.
                    intent.putExtra("add",false);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("model",info);
                    intent.putExtras(bundle);
                    // The handler is a static field on BaseActivity, so the latest click
                    // overwrites it. It is set before the activity starts so a result can reach
                    // it. Whatever the edit status, it only redraws rows from the current mData.
                    BaseActivity.onEditListItemFinish=new ListEditEventHandler() {
                        @Override
                        public void onListEditResult(int editStatus, Object result, String msgCode) {
                            notifyDataSetChanged();
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);

                }
            });
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    return false;
                }
            });

        }
        catch (Exception ee){
            Log.e(">>>",ee.getLocalizedMessage());
            Log.e(">>>>>>>",ee.getMessage());
        }
        return new CustomProductInfoViewHolder(mView,dce);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CustomProductInfoViewHolder viewHolder = (CustomProductInfoViewHolder) holder;
        CustomProductInfo card = (CustomProductInfo) mData.get(position);

        // The image address is a fixed host prefix with the short image path appended directly.
        viewHolder.imgIcon.setImageURI("http://api.example" + card.getShortimg());
        viewHolder.mCustomer.setText(card.getUsername());
        // The new fee shows the buy unit fee and the old fee shows the sale fee, both formatted by
        // BllUtils.getStrFee.
        viewHolder.mNewFee.setText(BllUtils.getStrFee(card.getBuyunitfee()));
        viewHolder.mOldFee.setText( BllUtils.getStrFee(card.getSalefee()));
        viewHolder.mProductName.setText(card.getProductname());
        // The delete label carries its own tag, so its listener finds the item without using the
        // holder's position. A fresh listener replaces the previous one on every bind.
        viewHolder.mDel.setTag(card);
        viewHolder.mDel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The confirm button is built first and handed to showConfrmSheet. No request is sent
            // when the label is tapped; the request goes out only when the user presses this
            // button in the sheet.
            PromptButton cancel=new PromptButton( "确认", new PromptButtonListener() {
                @Override
                public void onClick( PromptButton promptButton) {
                        // The item is read from the tapped view's tag at confirm time. Its ids and
                        // buy unit fee are passed to Logic.editcustomproduct, and the response
                        // arrives in the listener below.
                        CustomProductInfo ii = (CustomProductInfo) view.getTag();
                        Logic.getHandle().editcustomproduct(ii.getId(), ii.getMchid(), ii.getMchproductid(), ii.getCustomerid(), ii.getBuyunitfee(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int resultCode, Object result) {
                                // Only code 100 triggers a redraw. This callback does not edit
                                // mData, so the redraw shows the list exactly as it stands.
                                if (resultCode == 100) {

                                    notifyDataSetChanged();




                                } else {
                                    // For any other code, feedback goes to the current activity as
                                    // a toast when the result is a String or a result object of
                                    // the checked type.
                                    if (result instanceof String) {
                                        PageManager.GetHandle().getCurrentactivity().showToast(result.toString());
                                    }
                                    if (result instanceof CustomProductResult) {
                                        PageManager.GetHandle().getCurrentactivity().showToast(((EditCustomMchProductResult) result).getResultinfo());
                                    }

                                }
                            }
                        });



                }
            });
            PageManager.GetHandle().getCurrentactivity().showConfrmSheet("确认删除吗？", cancel);


        }
    });
        // This is the tag that the row click listener in onCreateViewHolder reads back.
        viewHolder.itemView.setTag(card);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both of these only notify the RecyclerView. The caller must already have moved or
        // removed the entry in mData, so that positions and getItemCount agree with the
        // notification.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Holds the row's child views, found once when the row is inflated. The delete label is kept
     * here so each bind can attach its tag and listener.
     */
    public class CustomProductInfoViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mOldFee;
        public TextView mNewFee;
        public TextView mCustomer;
        public TextView mDel;
        private IDataChangedEventHanler dce;
        public int id;


        public CustomProductInfoViewHolder(View itemView,IDataChangedEventHanler dce) {
            super(itemView);
            mProductName = (TextView) itemView.findViewById(R.id.txproductname);
            mOldFee = (TextView) itemView.findViewById(R.id.txoldfee);
            mNewFee = (TextView) itemView.findViewById(R.id.txnewfee);
            mCustomer = (TextView) itemView.findViewById(R.id.txcustomer);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.product_icon);
            mDel = (TextView) itemView.findViewById(R.id.txdel);

        }

    }
}
