/*
 * Shows merchant product coupons (MchProductRollInfo) in a RecyclerView and lets the user pick one
 * of them. onCreateViewHolder inflates a row and MchRollInfoViewHolder looks up its child views.
 * onBindViewHolder then fills those views from the item at that position and wires the taps on the
 * image and on the product area. The selection lives in the isselected flag of the items in the
 * shared mData list, so whoever owns that list reads the choice from it. Each selection tap
 * redraws every row with notifyDataSetChanged.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class SelectMchRollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        IOperationData {
	private List<MchProductRollInfo> mData;
	private Context mContext;

	private int showStatus;
	private IDataChangedEventHanler dce;

	public SelectMchRollListAdapter(Context p, List<MchProductRollInfo> data,
			IDataChangedEventHanler ddc) {
		mContext = p;
		setmData(data);
		dce = ddc;
	}

	/**
	 * Only swaps the list reference and sends no change notification, so callers must call
	 * notifyDataSetChanged afterwards; a null list gives zero rows.
	 */
	public void setmData(List<MchProductRollInfo> mData) {
		this.mData = mData;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		try {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_select_mchproductrollinfo, null);
			// Taps on the row itself do nothing, and long presses return false so they are not
			// consumed; choosing an item happens on the inner product layout wired in
			// onBindViewHolder.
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

		return new MchRollInfoViewHolder(view, dce);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final MchRollInfoViewHolder myholder = (MchRollInfoViewHolder) holder;
		final MchProductRollInfo card = mData.get(position);

		myholder.mProductName.setText(card.getProductrollname());
		// Roll type 0 shows the exchange-coupon label, 1 shows the cash-coupon label, and any
		// other value shows the unknown label.
		if( card.getRolltype() == 0) {
			myholder.mGuige.setText("商品兑换券");
		}else if( 1 == card.getRolltype()){
			myholder.mGuige.setText("商品现金券");
		}else{
			myholder.mGuige.setText("未知");
		}
		myholder.mUnitFee.setText(BllUtils.getStrFee(card.getRollfee()));

		// The stored image path is appended to a fixed host prefix to form the full URL, while the
		// full-image view below is given the raw stored path.
		myholder.imgIcon.setImageURI("http://api.example" + card.getRollimg());
		myholder.imgIcon.setTag(card);
		// The listener reads the item back from the image's tag and ignores taps when there is no
		// item or the image path is empty.
		myholder.imgIcon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MchProductRollInfo info = (MchProductRollInfo)v.getTag();
				if( info != null && !StringUtils.isEmpty(info.getRollimg())){
					PageManager.GetHandle().showFragmentImage(info.getRollimg());
				}
			}
		});

		myholder.mllproduct.setTag(card);
		myholder.mllproduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MchProductRollInfo info = (MchProductRollInfo) v.getTag();
				// Keeps a single selection: tapping an unselected item clears the flag on every
				// item and sets it on this one. For example, with A selected, tapping B leaves
				// only B selected. Tapping the item that is already selected keeps it selected,
				// because nothing here clears it.
				if( !info.isselected()){
					//设置其它项为false
					for(MchProductRollInfo temp : mData ){
						temp.setIsselected(false);
					}
					info.setIsselected(true);
				}
				notifyDataSetChanged();
			}
		});

		// The check mark is shown only for the selected item and set to GONE otherwise, because a
		// recycled holder may still show it from an earlier item.
		if (card.isselected()) {
			myholder.mSelect.setImageResource(R.drawable.select);
			myholder.mSelect.setVisibility(View.VISIBLE);
		} else {
			myholder.mSelect.setVisibility(View.GONE);
		}
		myholder.itemView.setTag(card);
	}

	// 用来判断RecyclerView中总的个数
	@Override
	public int getItemCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// This method and onItemDissmiss only tell the RecyclerView about the change, so the
		// caller must already have moved or removed the item in mData or the rows and data fall
		// out of step.
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDissmiss(int position) {
		notifyItemRemoved(position);
	}

	public class MchRollInfoViewHolder extends RecyclerView.ViewHolder {
		public int id;

		public ImageView mSelect;

		public SimpleDraweeView imgIcon;

		public TextView mProductName;
		public TextView mSendCompName;
		public TextView mUnitFee;
		public TextView mUnits;
		public LinearLayout mUpproduct;
		public TextView mMch;
		public TextView mUpDate;
		public TextView mUpSale;
		public TextView mDel;
		public View mline1;
		public LinearLayout mllproduct;
		public TextView mGuige;

		/**
		 * Only the views looked up here are assigned, so any other view field has to be found here
		 * before onBindViewHolder can use it.
		 */
		public MchRollInfoViewHolder(View itemView,
				IDataChangedEventHanler ddce) {
			super(itemView);
			mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
			imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
			mProductName = (TextView) itemView.findViewById(R.id.txproductname);
			mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
			mUnits = (TextView) itemView.findViewById(R.id.txdanwei);

			mUpproduct = (LinearLayout) itemView
					.findViewById(R.id.llupproduct);
			mllproduct = (LinearLayout) itemView
					.findViewById(R.id.llproduct);
			mGuige = (TextView)itemView.findViewById(R.id.txguige);
		}
	}


}
