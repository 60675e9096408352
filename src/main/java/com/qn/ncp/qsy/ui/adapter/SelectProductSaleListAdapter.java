/*
 * Lists products for sale (ProductSaleInfo) with name, maker, unit, price and image, and lets the
 * user select one product. onBindViewHolder fills each row and attaches a new listener to the
 * product area that captures the bound item directly, so the tap acts on that item. Tapping the
 * image opens it through PageManager. The selected state is the isselect flag on items in the
 * shared mData list, and each selection tap redraws all rows.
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
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class SelectProductSaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private List<ProductSaleInfo> mData;
	private Context mContext;

	/**
	 * Holds the status passed in; the constructor always overwrites the default of 1.
	 */
	int selectstatus = 1;

	public SelectProductSaleListAdapter(Context p, List<ProductSaleInfo> data,int status) {
		mContext = p;
		setmData(data);
		selectstatus = status;
	}

	/**
	 * Swaps the list reference without notifying, so callers must call notifyDataSetChanged; a
	 * null list gives zero rows.
	 */
	public void setmData(List<ProductSaleInfo> mData) {
		this.mData = mData;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		try {
			// No listeners are set here; every listener is attached per bind in onBindViewHolder.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_select_saleproductinfo, null);

		} catch (Exception ex) {
			Log.e(">>>", ex.getLocalizedMessage());
			Log.e(">>>>>>>", ex.getMessage());
		}

		return new ProductSaleInfoViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ProductSaleInfoViewHolder myholder = (ProductSaleInfoViewHolder) holder;
		final ProductSaleInfo card = mData.get(position);

		myholder.mProductName.setText(card.get_productname());
		myholder.mCompName.setText(card.get_manufaturename());

		myholder.mUnits.setText(card.get_unitdesc());
		// The price shown is sale fee 1, formatted by BllUtils.getStrFee.
		myholder.mUnitFee.setText(BllUtils.getStrFee(card.get_salefee1()));

		// The short image path is appended to a fixed host prefix to form the full URL.
		myholder.imgIcon.setImageURI("http://api.example" + card.get_shortimg());

		myholder.mllproduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keeps a single selection: an unselected product clears every flag and becomes
				// the only selected one, while tapping the selected product keeps it selected and
				// just redraws.
				if( !card.isselect() ){
					for(ProductSaleInfo temp : mData){
						temp.setIsselect(false);
					}
					card.setIsselect(true);
				}
				notifyDataSetChanged();
			}
		});

		myholder.imgIcon.setTag(card);
		myholder.imgIcon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ProductSaleInfo info = (ProductSaleInfo)v.getTag();
				if( info != null && !StringUtils.isEmpty(info.get_shortimg())){
					// mContext must be a BaseActivity or this cast throws on tap, and products
					// without an image path are ignored.
					PageManager.GetHandle().showImage((BaseActivity) mContext,info.get_shortimg());
				}
			}
		});
		// The check mark is visible only for the selected product and GONE otherwise, which clears
		// marks left on recycled rows.
		if (card.isselect()) {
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


	public class ProductSaleInfoViewHolder extends RecyclerView.ViewHolder {
		public int id;

		public SimpleDraweeView imgIcon;

		public TextView mProductName;
		public TextView mCompName;
		public TextView mUnitFee;
		public TextView mUnits;
		public LinearLayout mllview;
		public ImageView mSelect;
		public LinearLayout mllproduct;

		/**
		 * Looks up the row's child views by id once, so binding does not search the layout again.
		 */
		public ProductSaleInfoViewHolder(View itemView) {
			super(itemView);
			imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
			mProductName = (TextView) itemView.findViewById(R.id.txproductname);
			mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
			mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
			mCompName = (TextView) itemView.findViewById(R.id.txCompName);
			mllview = (LinearLayout)itemView.findViewById(R.id.llview);
			mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
			mllproduct = (LinearLayout)itemView.findViewById(R.id.llproduct);
		}
	}
}
