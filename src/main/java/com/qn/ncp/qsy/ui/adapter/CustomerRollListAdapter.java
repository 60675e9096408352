/*
 * Shows a list of CustomerRollInfo items, each with an image, name, face fee, usage text, count
 * and a label chosen from the roll type. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. Tapping a row's image reads the item from the image's tag and passes its image
 * path to PageManager.showImage. onItemMove and onItemDissmiss from IOperationData only notify the
 * view and leave the list as it is.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.CustomerRollInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class CustomerRollListAdapter extends RecyclerView.Adapter implements IOperationData {
    public CustomerRollListAdapter(Context context,List<CustomerRollInfo> items, IDataChangedEventHanler dce){
        mContext=context;
        setmData(items);
        this.dce=dce;
    }
    private List<CustomerRollInfo> mData;
    /**
     * Replaces the list reference only. The caller must notify the adapter afterwards, and a null
     * list shows zero rows.
     */
    public void setmData(List<CustomerRollInfo> data){
        mData=data;
    }
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            // The row is inflated without a parent, and any inflation exception is only logged
            // under fixed tags. The long-click listener returns false, so long presses are not
            // consumed.
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_roll_info, null);
            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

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
        return new CustomerRollViewHolder(mView,dce);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CustomerRollViewHolder viewHolder = (CustomerRollViewHolder) holder;
        CustomerRollInfo card = (CustomerRollInfo) mData.get(position);

        // The image address is a fixed host prefix with the roll image path appended directly.
        viewHolder.mImg.setImageURI("http://api.example" + card.get_rollimg());
        viewHolder.mRollname.setText(card.get_productrollname());
        viewHolder.mFacefee.setText(BllUtils.getStrFee(card.get_facefee()));
        viewHolder.mUsedesc.setText(card.get_usedesc());
        viewHolder.mNums.setText(String.valueOf(card.get_rollcount()));
        // Roll type 0 and roll type 1 each get their own fixed label. Any other value, such as 2
        // or -1, shows "---".
        if(card.get_rolltype()==0){
            viewHolder.mTypeName.setText("商品兑换券");
        }else if(1==card.get_rolltype()){
            viewHolder.mTypeName.setText("商品现金券");
        }else{
            viewHolder.mTypeName.setText("---");
        }
        // The image view gets its own tag, so the click handler reads the item at tap time and
        // stays correct after the holder is rebound.
        viewHolder.mImg.setTag(card);
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerRollInfo ui = (CustomerRollInfo) view.getTag();
                // A null tag or an empty image path makes the tap do nothing.
                if (ui != null && !StringUtils.isEmpty(ui.get_rollimg())) {
                    // mContext is cast to BaseActivity here, so the adapter must be built with a
                    // BaseActivity as its context or this tap throws ClassCastException. The raw
                    // path is passed, not the prefixed address used for the row image.
                    PageManager.GetHandle().showImage(((BaseActivity) mContext), ui.get_rollimg());
                }
            }
        });
        viewHolder.itemView.setTag(card);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both of these only notify the view. The caller must already have moved or removed the
        // entry in mData so that the counts agree.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Caches the six child views found once per inflated row. Binding only sets their content.
     */
    public class CustomerRollViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mImg;
        public TextView mRollname;
        public TextView mTypeName;
        public TextView mUsedesc;
        public TextView mFacefee;
        public TextView mNums;

        private IDataChangedEventHanler dce;
        public int id;


        public CustomerRollViewHolder(View itemView,IDataChangedEventHanler dce) {
            super(itemView);
            mImg = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mRollname = (TextView) itemView.findViewById(R.id.txproductname);
            mTypeName = (TextView) itemView.findViewById(R.id.txtypename);
            mUsedesc = (TextView) itemView.findViewById(R.id.txusedesc);
            mFacefee = (TextView) itemView.findViewById(R.id.txdanjia);
            mNums = (TextView) itemView.findViewById(R.id.txsjsj);

        }

    }
}
