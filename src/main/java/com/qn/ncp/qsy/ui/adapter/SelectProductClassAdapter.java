/*
 * Lists product classes (ProductClassInfo), each with an icon and a name, and lets the user select
 * one. The row click listener is attached once in onCreateViewHolder and finds its item through
 * the row's tag. onBindViewHolder sets that tag on every bind, so a recycled row always acts on
 * the item it currently shows. The selection is the isselect flag on items in the shared mData
 * list, and each tap redraws the whole list.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;

import java.util.List;

public class SelectProductClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		IOperationData {
	private List<ProductClassInfo> mData;
	private Context mContext;

	private int showStatus;
	private IDataChangedEventHanler dce;

	public SelectProductClassAdapter(Context p, List<ProductClassInfo> data,
			IDataChangedEventHanler ddc) {
		mContext = p;
		setmData(data);
		dce = ddc;
	}

	/**
	 * Replaces the list reference without notifying, so callers must call notifyDataSetChanged; a
	 * null list gives zero rows.
	 */
	public void setmData(List<ProductClassInfo> mData) {
		this.mData = mData;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		try {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_unitselectinfo, null);
			// Reads the item from the tag set in onBindViewHolder. Tapping an unselected item
			// clears every flag and selects that item, while tapping the selected one leaves it
			// selected and only redraws.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProductClassInfo info = (ProductClassInfo) v.getTag();
					if( !info.isselect()){
						//设置其它项为false
						for(ProductClassInfo temp : mData){
							temp.setIsselect(false);
						}
						info.setIsselect(true);
					}
					notifyDataSetChanged();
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

		return new ProductClassInfoViewHolder(view, dce);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProductClassInfoViewHolder myholder = (ProductClassInfoViewHolder) holder;
		ProductClassInfo card = mData.get(position);
		// A non-empty path is appended to a fixed host prefix; an empty path clears the icon so a
		// recycled row does not keep the previous class's picture.
		if (!StringUtils.isEmpty(card.get_classimg())) {
			myholder.imgIcon.setImageURI("http://api.example" + card.get_classimg());
		} else {
			myholder.imgIcon.setImageURI((String) null);
		}
		// Shows the check mark only on the selected class and uses GONE otherwise, so recycled
		// rows drop a stale mark.
		if (card.isselect()) {
			myholder.mSelect.setImageResource(R.drawable.select);
			myholder.mSelect.setVisibility(View.VISIBLE);
		} else {
			myholder.mSelect.setVisibility(View.GONE);
		}

		myholder.mUserName.setText(card.get_classname());

		// The row click listener depends on this tag, so it has to be set on every bind.
		myholder.itemView.setTag(card);
	}

	// 用来判断RecyclerView中总的个数
	@Override
	public int getItemCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Both operations only notify the RecyclerView; mData must already reflect the move or
		// removal.
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDissmiss(int position) {
		notifyItemRemoved(position);
	}

	public class ProductClassInfoViewHolder extends RecyclerView.ViewHolder {
		public int id;

		public SimpleDraweeView imgIcon;

		public TextView mUserName;
		public ImageView mSelect;

		private IDataChangedEventHanler dce;

		public ProductClassInfoViewHolder(View itemView,
				IDataChangedEventHanler ddce) {
			super(itemView);
			mUserName = (TextView) itemView.findViewById(R.id.txusername);
			mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
			imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);
		}
	}
}
