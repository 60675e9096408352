/*
 * Lists a merchant's sale products, binding name, manufacturer, unit, price, spec and a
 * Fresco-loaded thumbnail for each row. Clicking the thumbnail opens an enlarged image through
 * PageManager. Clicking the merchant label opens CustProductFeeListActivity, and clicking the row
 * body opens EditMchProductActivity. Both activities report back through the static
 * BaseFragment.onEditDataFinished callback. Each of those clicks overwrites the callback, and the
 * callback clears itself before acting, so only the most recent launch gets the result. The shelf
 * toggle does not change the item itself; it hands the product and its target state to
 * BaseFragment.onUpDownProduct.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.CustProductFeeListActivity;
import com.qn.ncp.qsy.ui.activity.EditMchProductActivity;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditDataEventHandler;

import java.util.List;

public class MchSaleProductListAdapter extends RecyclerView.Adapter {

	public MchSaleProductListAdapter(Context context, List<MchSaleProductInfo> data, IDataChangedEventHanler onchanged) {
		super();

		this.mContext = context;
		// The list reference is kept, not copied. Edits made by the edit-screen callback change
		// its elements in place.
		this.setmData(data);
		this.onDataChanged = onchanged;
	}

	public void setmData(List<MchSaleProductInfo> mData) {
		this.mData = mData;
	}

	private IDataChangedEventHanler onDataChanged;

	public class MchSaleProductInfoViewHolder extends RecyclerView.ViewHolder {

		public TextView mProductName;
		public TextView mUnits;
		public TextView mUnitFee;
		public SimpleDraweeView imgIcon;
		public int id;
		public TextView mGuige;
		public TextView mCompName;
		public TextView mUpSale;
		public TextView mSendCompName;
		public TextView mUpDate;
		public TextView mDel;
		public TextView mMch;
		public View mline1;
		public LinearLayout mllproduct;
		public LinearLayout mUpproduct;

		public MchSaleProductInfoViewHolder(View itemView) {
			super(itemView);
			imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
			mProductName = (TextView) itemView.findViewById(R.id.txproductname);
			mUnitFee = (TextView) itemView.findViewById(R.id.txdanjia);
			mUnits = (TextView) itemView.findViewById(R.id.txdanwei);
			mCompName = (TextView) itemView.findViewById(R.id.txCompName);
			mUpproduct = (LinearLayout)itemView.findViewById(R.id.llupproduct);
			mline1 = (View)itemView.findViewById(R.id.viewvline1);
			mUpSale = (TextView) itemView.findViewById(R.id.txupdown);
			mSendCompName = (TextView) itemView.findViewById(R.id.txxsgs);
			mUpDate = (TextView) itemView.findViewById(R.id.txsjsj);
			mllproduct = (LinearLayout) itemView.findViewById(R.id.llproduct);
			mMch = (TextView) itemView.findViewById(R.id.txmch);
			mGuige = (TextView) itemView.findViewById(R.id.txguige);
			mDel = (TextView) itemView.findViewById(R.id.txdel);
		}

	}

	private List<MchSaleProductInfo> mData;
	private Context mContext;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View view = null;
		try {

			view = LayoutInflater.from(mContext).inflate(R.layout.item_mchsaleproductinfo, null);

		}
		catch (Exception e) {

			Log.e(">>>", e.getLocalizedMessage());
			Log.e(">>>>>>>", e.getMessage());

		}
		return new MchSaleProductInfoViewHolder(view);

	}

	private RecyclerView.LayoutManager mLayoutManager;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		MchSaleProductInfoViewHolder holder = (MchSaleProductInfoViewHolder) viewHolder;
		final MchSaleProductInfo card = mData.get(i);
		holder.mProductName.setText(card.get_productname());
		holder.mCompName.setText(card.get_manufature());
		holder.mUnits.setText(card.get_unitdesc());
		holder.mUnitFee.setText(BllUtils.getStrFee(card.get_salefee()));
		// The thumbnail URI is the fixed host prefix with the product's short image path appended.
		holder.imgIcon.setImageURI("http://images.example" + card.get_shortimg());
		// Click handlers read the product from the view tag rather than capturing it, so recycled
		// rows act on the product they currently show.
		holder.imgIcon.setTag(card);
		holder.mGuige.setText(card.get_typename());
		holder.imgIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MchSaleProductInfo d = (MchSaleProductInfo) v.getTag();
				if (d != null) {
					// A null tag or an empty image path makes the click do nothing.
					if (!StringUtils.isEmpty(d.get_shortimg())) {

						PageManager.GetHandle().showFragmentImage(d.get_shortimg());
					}
				}
			}
		});

		holder.mllproduct.setTag(card);
		holder.mUpproduct.setTag(card);
		holder.mMch.setTag(card);
		holder.mMch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MchSaleProductInfo info = (MchSaleProductInfo) v.getTag();
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), CustProductFeeListActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("model", info);
				intent.putExtras(mBundle);
				// The callback is a single static slot shared with other screens. It must be set
				// before the activity starts so it is in place when the result arrives.
				BaseFragment.onEditDataFinished = new EditDataEventHandler() {
					@Override
					public void onEditResult(int succ, Object newobj) {
						// The slot is cleared first, so a later result from another screen cannot
						// fire this handler again.
						BaseFragment.onEditDataFinished = null;
						// Only result code 0 refreshes the list; the returned object is ignored on
						// this path.
						if (succ == 0) {

							MchSaleProductListAdapter.this.notifyDataSetChanged();

						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		holder.mllproduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The product is final so the result callback below can write the edited values
				// back into this same list element.
				final MchSaleProductInfo info = (MchSaleProductInfo) v.getTag();

				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditMchProductActivity.class);
				intent.putExtra("add", true);
				intent.putExtra("title", "查看/修改销售商品信息");
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("model", info);
				intent.putExtras(mBundle);
				BaseFragment.onEditDataFinished = new EditDataEventHandler() {
					@Override
					public void onEditResult(int succ, Object newobj) {
						BaseFragment.onEditDataFinished = null;
						if (succ == 0) {
							// newobj is cast to MchSaleProductInfo, and each listed field is
							// copied into the existing element instead of replacing it in the
							// list. The id is not among the copied fields, so the row keeps its
							// identity and notifyDataSetChanged redraws it with the new values.
							MchSaleProductInfo newInfo = (MchSaleProductInfo) newobj;
							info.set_classname(newInfo.get_classname());
							info.set_isup(newInfo.get_isup());
							info.set_salefee(newInfo.get_salefee());
							info.set_productdetailurl(newInfo.get_productdetailurl());
							info.set_mchid(newInfo.get_mchid());
							info.set_zhibao(newInfo.get_zhibao());
							info.set_brand(newInfo.get_brand());
							info.set_classcode(newInfo.get_classcode());
							info.set_classid(newInfo.get_classid());
							info.set_classimg(newInfo.get_classimg());
							info.set_img1(newInfo.get_img1());
							info.set_img2(newInfo.get_img2());
							info.set_img3(newInfo.get_img3());
							info.set_manufature(newInfo.get_manufature());
							info.set_productname(newInfo.get_productname());
							info.set_productdesc(newInfo.get_productdesc());
							info.set_typename(newInfo.get_typename());
							info.set_unitdesc(newInfo.get_unitdesc());
							info.set_sortid(newInfo.get_sortid());
							info.set_shortimg(newInfo.get_shortimg());

							MchSaleProductListAdapter.this.notifyDataSetChanged();

						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		Resources res = mContext.getResources();
		Drawable dra;
		// When the product is up (isup 1), the toggle shows the dec_r icon and the "下架" label. Any
		// other value shows add_r with "上架".
		if (card.get_isup() == 1) {
			dra = res.getDrawable(R.drawable.dec_r);
			holder.mUpSale.setText("下架");
		}
		else {
			dra = res.getDrawable(R.drawable.add_r);
			holder.mUpSale.setText("上架");
		}

		// setCompoundDrawables draws only within the bounds set on the drawable. Without this line
		// the icon has empty bounds and would not appear.
		dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());

		holder.mUpSale.setCompoundDrawables(dra, null, null, null);
		holder.mUpSale.setTag(card);
		holder.mUpSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MchSaleProductInfo data = (MchSaleProductInfo) v.getTag();
				// If no screen has registered an up/down handler, the click has no effect.
				if (BaseFragment.onUpDownProduct != null) {
					int isup = data.get_isup();
					// The target state flips: 0 becomes 1, and any other value, for example 1,
					// becomes 0. The handler receives the id, the target state and the product,
					// and the adapter leaves isup unchanged.
					int ss = 0;
					if (data.get_isup() == 0) {
						ss = 1;
					}
					else {
						ss = 0;
					}
					BaseFragment.onUpDownProduct.onUpDownProductResult(data.get_id(), ss, data);
				}
			}
		});


		// The whole row also carries its product, matching the tags on the clickable children.
		holder.itemView.setTag(card);

	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		return mData != null ? mData.size() : 0;
	}
}
