/*
 * Lists units (SelectUnitInfo), each with an icon and a name, and lets the user select one. The
 * row click listener is attached once in onCreateViewHolder and gets its item from the row tag
 * that onBindViewHolder sets on every bind. The choice is stored as the isselect flag on items in
 * the shared mData list, and every tap redraws all rows with notifyDataSetChanged.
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
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;

import java.util.List;

public class SelectUnitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		IOperationData {
	private List<SelectUnitInfo> mData;
	private Context mContext;

	private int showStatus;
	private IDataChangedEventHanler dce;

	public SelectUnitListAdapter(Context p, List<SelectUnitInfo> data,
			IDataChangedEventHanler ddc) {
		mContext = p;
		setmData(data);
		dce = ddc;
	}

	/**
	 * Replaces the list reference only, with no notification, so callers must call
	 * notifyDataSetChanged; a null list gives zero rows.
	 */
	public void setmData(List<SelectUnitInfo> mData) {
		this.mData = mData;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		try {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_unitselectinfo, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping an unselected unit clears every flag and selects that unit; for
					// example, with unit A selected, tapping B leaves only B selected. Tapping the
					// selected unit keeps it selected.
					SelectUnitInfo info = (SelectUnitInfo) v.getTag();
					if( !info.isselect()){
						//设置其它项为false
						for(SelectUnitInfo temp : mData){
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

		return new UserInfoViewHolder(view, dce);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		UserInfoViewHolder myholder = (UserInfoViewHolder) holder;
		SelectUnitInfo card = mData.get(position);
		// An empty icon path clears the image so a recycled row does not show the previous unit's
		// icon; otherwise the path follows a fixed host prefix.
		if (!StringUtils.isEmpty(card.getIconurl())) {
			myholder.imgIcon.setImageURI("http://api.example" + card.getIconurl());
		} else {
			myholder.imgIcon.setImageURI((String) null);
		}
		// The check mark shows only for the selected unit and is GONE for the others.
		if (card.isselect()) {
			myholder.mSelect.setImageResource(R.drawable.select);
			myholder.mSelect.setVisibility(View.VISIBLE);
		} else {
			myholder.mSelect.setVisibility(View.GONE);
		}

		myholder.mUserName.setText(card.getUnitname());

		// The click listener from onCreateViewHolder reads this tag, so it must be reset on each
		// bind.
		myholder.itemView.setTag(card);
	}

	// 用来判断RecyclerView中总的个数
	@Override
	public int getItemCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Both operations only notify the RecyclerView, so the caller has to update mData first.
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDissmiss(int position) {
		notifyItemRemoved(position);
	}

	public class UserInfoViewHolder extends RecyclerView.ViewHolder {
		public int id;

		public SimpleDraweeView imgIcon;

		public TextView mUserName;
		public ImageView mSelect;

		private IDataChangedEventHanler dce;

		/**
		 * Finds the name, check-mark and icon views by id once per created row.
		 */
		public UserInfoViewHolder(View itemView,
				IDataChangedEventHanler ddce) {
			super(itemView);
			mUserName = (TextView) itemView.findViewById(R.id.txusername);
			mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
			imgIcon = (SimpleDraweeView) itemView.findViewById(R.id._icon);
		}
	}
}
