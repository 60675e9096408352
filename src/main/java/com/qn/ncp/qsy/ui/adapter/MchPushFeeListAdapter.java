/*
 * Shows a list of fee payout records in a RecyclerView, one row per MchPushFeeInfo with its
 * formatted amount, date, employee name, a fee-type icon and a payout status label.
 * onBindViewHolder stores each record as its row view's tag. The click listener set up in
 * onCreateViewHolder reads that tag at click time and passes the record to the data-changed
 * handler with code 0. The list is held by reference, and a null list counts as empty.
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

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.SendFeeStatus;
import com.qn.ncp.qsy.bll.model.MchPushFeeInfo;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class MchPushFeeListAdapter extends RecyclerView.Adapter {

	/**
	 * The context is used to inflate rows, and dd receives every row click.
	 */
	public MchPushFeeListAdapter(Context context, List<MchPushFeeInfo> data, SendFeeStatus status, IDataChangedEventHanler dd, IChangeItemStatusEventHandler chanageevt) {
		super();

		this.mContext = context;
		this.sendFeeStatus = status;
		dce = dd;
		this.onStatusChange = chanageevt;

		// The caller's list is kept as given, not copied, so later changes to it show up after the
		// next notify call.
		this.setmData(data);

	}

	public void setmData(List<MchPushFeeInfo> mData) {
		this.mData = mData;
	}

	public class MchPushFeeListViewHolder extends RecyclerView.ViewHolder {

		public TextView mTotalFee;
		public TextView mOrdertime;
		public TextView mSendstatus;
		public TextView mUsername;
		public ImageView mImg;
		public int id;

		public MchPushFeeListViewHolder(View itemView) {
			super(itemView);

			mImg = (ImageView) itemView.findViewById(R.id.imgfeetype);
			mTotalFee = (TextView) itemView.findViewById(R.id.txsendfee);
			mSendstatus = (TextView) itemView.findViewById(R.id.txsendstatus);
			mUsername = (TextView) itemView.findViewById(R.id.txygname);
			mOrdertime = (TextView) itemView.findViewById(R.id.txdate);

		}

	}

	private List<MchPushFeeInfo> mData;
	private SendFeeStatus sendFeeStatus;
	private Context mContext;
	private BaseActivity activity;
	private IDataChangedEventHanler dce;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View view = null;
		try {

			view = LayoutInflater.from(mContext).inflate(R.layout.item_mch_push_fee_info2, null);

			view.setOnClickListener(new View.OnClickListener() {
				/**
				 * 传入view为recyclerView中的某个view
				 *
				 * @param v
				 */
				@Override
				public void onClick(View v) {

					// The tag is set on each bind, so a recycled row reports the record it
					// currently shows, not the one it was first created for.
					dce.onAdapterDataChanged(0, v.getTag());

				}
			});

			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {

					// Returning false leaves a long press unconsumed, so long presses get no
					// handling here.
					return false;
				}
			});

		}
		catch (Exception e) {

			Log.e(">>>", e.getLocalizedMessage());
			Log.e(">>>>>>>", e.getMessage());

		}
		return new MchPushFeeListViewHolder(view);

	}

	private RecyclerView.LayoutManager mLayoutManager;
	private IChangeItemStatusEventHandler onStatusChange;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		MchPushFeeListViewHolder holder = (MchPushFeeListViewHolder) viewHolder;
		MchPushFeeInfo card = mData.get(i);
		holder.mTotalFee.setText(BllUtils.getStrFee(card.getTcfee()));
		holder.mOrdertime.setText(card.getFeedate());
		holder.mUsername.setText(card.getYgname());

		// Fee type 0 gets the transport icon, and any other value, for example 1 or 2, gets the
		// number icon.
		if (card.getFeetype() == 0) {
			holder.mImg.setImageResource(R.drawable.button_order_transport);
		}
		else {
			holder.mImg.setImageResource(R.drawable.button_order_number);
		}

		// Only status 1 shows the "已发放" (issued) label. Every other value, including 0, shows
		// "未发放" (not issued).
		if (card.getSendstatus() == 1) {
			holder.mSendstatus.setText("已发放");
		}
		else {
			holder.mSendstatus.setText("未发放");
		}

		holder.itemView.setTag(card);

	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of a NullPointerException.
		return mData != null ? mData.size() : 0;
	}
}
