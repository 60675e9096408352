/*
 * Lets a merchant create or edit one sale product and save it to the server. onCreate chooses a
 * mode: with no "model" extra it builds a new record, optionally prefilled from a "scandata"
 * extra; otherwise it edits the record it was given. filldata copies the record into the views,
 * and initview wires each row. Text rows open an edit screen and write the reply back, list rows
 * open a selection screen, and image rows pick a photo, upload it and keep the returned path. The
 * shared record `data` collects every change until the header's save button checks it and sends it
 * as an add or a modify.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.BrModel;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.DataDictInfo;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;
import com.qn.ncp.qsy.bll.request.model.EditMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil.OnPhotoPickedlistener;
import com.qn.ncp.qsy.utils.SelectEventHandler;
import com.qn.ncp.qsy.utils.StringUtil;

import java.io.ByteArrayOutputStream;

public class EditMchProductActivity extends BaseActivity {
	@ViewInject(R.id.producticon)
	SimpleDraweeView mIcon;
	@ViewInject(R.id.txproductname)
	TextView mProductname;
	@ViewInject(R.id.txunitfee)
	TextView mUnitfee;
	@ViewInject(R.id.txywfee)
	TextView mYwfee;
	@ViewInject(R.id.txstorenums)
	TextView mStorenums;
	@ViewInject(R.id.txclass)
	TextView mClass;
	@ViewInject(R.id.txUnit)
	TextView mUnit;
	@ViewInject(R.id.txtypename)
	TextView mTypename;
	@ViewInject(R.id.txbrand)
	TextView mBrand;
	@ViewInject(R.id.txzhibao)
	TextView mZhibao;
	@ViewInject(R.id.txproductdesc)
	TextView mDesc;
	@ViewInject(R.id.smimage1)
	SimpleDraweeView mImg1;
	@ViewInject(R.id.smimage2)
	SimpleDraweeView mImg2;
	@ViewInject(R.id.smimage3)
	SimpleDraweeView mImg3;
	@ViewInject(R.id.txpsfee)
	TextView mPsfee;
	@ViewInject(R.id.lltypename)
	LinearLayout mllTypename;
	@ViewInject(R.id.txmanufacture)
	TextView mManufacture;
	@ViewInject(R.id.llmanufacturename)
	LinearLayout mllManufacture;
	@ViewInject(R.id.llproductname)
	LinearLayout mllProductname;
	@ViewInject(R.id.llywfee)
	LinearLayout mllywfee;
	@ViewInject(R.id.llstorenums)
	LinearLayout mllStroenums;
	@ViewInject(R.id.llpsfee)
	LinearLayout mllpsfee;
	@ViewInject(R.id.llclass)
	LinearLayout mllClass;
	@ViewInject(R.id.llunit)
	LinearLayout mllUnit;
	@ViewInject(R.id.llbrand)
	LinearLayout mllBrand;
	@ViewInject(R.id.llzhibao)
	LinearLayout mllZhibao;
	@ViewInject(R.id.llproductdesc)
	LinearLayout mllDesc;
	@ViewInject(R.id.llimage1)
	LinearLayout mllImg1;
	@ViewInject(R.id.llimage2)
	LinearLayout mllImg2;
	@ViewInject(R.id.llimage3)
	LinearLayout mllImg3;
	@ViewInject(R.id.llunitfee)
	LinearLayout mllUnitfee;
	@ViewInject(R.id.lllogo)
	LinearLayout mLogo;
	@ViewInject(R.id.smdescimg1)
	SimpleDraweeView mDescImg1;
	@ViewInject(R.id.smdescimg2)
	SimpleDraweeView mDescImg2;
	@ViewInject(R.id.smdescimg3)
	SimpleDraweeView mDescImg3;
	@ViewInject(R.id.lldescimg1)
	LinearLayout mlldescimg1;
	@ViewInject(R.id.lldescimg2)
	LinearLayout mlldescimg2;
	@ViewInject(R.id.lldescimg3)
	LinearLayout mlldescimg3;
	
	/**
	 * There is one photo picker per image slot. clearimg nulls all of them before a new one is
	 * made, so each one lives only for a single pick.
	 */
	PhotoPickUtil shortimg = null;
	PhotoPickUtil img1 = null;
	PhotoPickUtil img2 = null;
	PhotoPickUtil img3 = null;
	PhotoPickUtil descimg1 = null;
	PhotoPickUtil descimg2 = null;
	PhotoPickUtil descimg3 = null;
	/**
	 * This is true when no "model" extra arrived. It decides whether the save sends EditType.Add
	 * or Modify and which static listeners are told afterwards.
	 */
	boolean bAdd = false;

	/**
	 * This is the record every handler writes into and the save sends. Fees are held as integers
	 * in hundredths, so 350 means 3.50.
	 */
	MchSaleProductInfo data = null;
	/**
	 * The scan result is read only in add mode, to prefill name, brand, spec, manufacturer and
	 * price.
	 */
	BrModel scandata = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns before any picker or the base class sees it.
		if (resultCode == BaseActivity.RESULT_CANCELED)
			return;
		// only the picker opened last is non-null (see clearimg)
		if (shortimg != null)
			shortimg.pickResult(requestCode, resultCode, data);
		if (img1 != null)
			img1.pickResult(requestCode, resultCode, data);
		if (img2 != null)
			img2.pickResult(requestCode, resultCode, data);
		if (img3 != null)
			img3.pickResult(requestCode, resultCode, data);
		if (descimg1 != null)
			descimg1.pickResult(requestCode, resultCode, data);
		if (descimg2 != null)
			descimg2.pickResult(requestCode, resultCode, data);
		if (descimg3 != null)
			descimg3.pickResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each image row calls this just before it assigns its own picker.
	 */
	void clearimg() {
		shortimg = null;
		img1 = null;
		img2 = null;
		img3 = null;
		descimg1 = null;
		descimg2 = null;
		descimg3 = null;
	}

	/**
	 * Each stored image path is appended to the same fixed base string to build the URI the view
	 * loads. Fees go through BllUtils.getStrFee and get the "元" suffix.
	 */
	void filldata() {
		mIcon.setImageURI("http://files.example" + data.get_shortimg());
		mManufacture.setText(data.get_manufature());
		mProductname.setText(data.get_productname());
		mUnitfee.setText(BllUtils.getStrFee(data.get_salefee())+"元");
		mPsfee.setText(BllUtils.getStrFee(data.get_psfee())+"元");
		mYwfee.setText(BllUtils.getStrFee(data.get_ywfee())+"元");
		mStorenums.setText(String.valueOf(data.get_storenums()));
		mClass.setText(data.get_classname());
		mUnit.setText(data.get_unitdesc());
		mTypename.setText(data.get_typename());
		mBrand.setText(data.get_brand());
		mZhibao.setText(data.get_zhibao());
		mDesc.setText(data.get_productdesc());
		mImg1.setImageURI("http://files.example" + data.get_img1());
		mImg2.setImageURI("http://files.example" + data.get_img2());
		mImg3.setImageURI("http://files.example" + data.get_img3());
		mDescImg1.setImageURI("http://files.example" + data.get_descimg1());
		mDescImg2.setImageURI("http://files.example" + data.get_descimg2());
		mDescImg3.setImageURI("http://files.example" + data.get_descimg3());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be injected before filldata, initheaderbar and initview, because all three
		// touch the injected fields.
		super.onCreate(savedInstanceState);

		initWindowStatusBar();
		setContentView(R.layout.activity_edit_mch_product);
		ViewUtils.inject(this);
		String title = getIntent().getStringExtra("title");
		// Without a title extra, the header falls back to the add-product title.
		if ( StringUtils.isEmpty(title) )
			title = "添加销售商品";
		
		data = (MchSaleProductInfo) getIntent().getSerializableExtra("model");
		scandata = (BrModel) getIntent().getSerializableExtra("scandata");
		// No record was passed, so this is add mode. The new record gets an empty detail URL, a
		// zero sale fee and the login user's unit id as merchant id.
		if (data == null) {
			bAdd = true;
			data = new MchSaleProductInfo();
			data.set_productdetailurl("");
			data.set_salefee(0);
			data.set_mchid(Storage.getHandle().getLoginUser().getUnitid());
			
			// The scanned standard goes into typename and the scanned supplier into the
			// manufacturer field.
			if ( scandata != null ) {
				data.set_productname(scandata.getGoodsName());
				data.set_brand(scandata.getBrand());
				data.set_typename(scandata.getStandard());
				data.set_manufature(scandata.getSupplier());
				int ff = 0;
				String s = scandata.getPrice();
				// The price is used only when it is non-empty and passes isDecString, and the cast
				// truncates toward zero. Example: "12.5" becomes 12.5 * 100 = 1250.
				if ( !StringUtils.isEmpty(s) && StringUtil.isDecString(s)) {
					ff = (int)(Float.parseFloat(s)*100);
					data.set_salefee(ff);
				}
				mUnitfee.setText(BllUtils.getStrFee(ff)+"元");
			}
			
		} else {
			bAdd = false;
		}
		// This runs in both modes, so an edited record shows its saved values and a new one shows
		// its prefilled ones.
		filldata();

		// The save button runs the checks in order and stops at the first one that fails, showing
		// its message. Nothing is sent until all required fields pass.
		initheaderbar(title, "保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon path is set only after a successful upload in the logo row, so a picked
				// image that failed to upload still blocks saving.
				if ( StringUtils.isEmpty(data.get_shortimg()) ) {
					showToast("请添加商品图标");
					return;
				}
				if (StringUtils.isEmpty(data.get_manufature())) {
					showToast("请录入生产厂商");
					return;
				}
				if (StringUtils.isEmpty(data.get_productname())) {
					showToast("请录入商品名称");
					return;
				}
				// The fee is in hundredths, so 0 means no price was entered, none was scanned, or
				// the reply rounded to zero.
				if (data.get_salefee() == 0) {
					showToast("请录入商品单价");
					return;
				}
				if (StringUtils.isEmpty(data.get_unitdesc())) {
					showToast("请录入商品销售单位");
					return;
				}
				if (StringUtils.isEmpty(data.get_typename())) {
					showToast("请录入商品规格");
					return;
				}
				if (StringUtils.isEmpty(data.get_brand())) {
					showToast("请录入商品品牌");
					return;
				}
				if (StringUtils.isEmpty(data.get_zhibao())) {
					showToast("请录入商品保质期");
					return;
				}
				// Description and the three gallery images are optional. An empty value is
				// replaced with "" before sending. The three description images are not checked
				// here.
				if (StringUtils.isEmpty(data.get_productdesc())) {
					data.set_productdesc("");
				}
				if (StringUtils.isEmpty(data.get_img1())) {
					data.set_img1("");
				}
				if (StringUtils.isEmpty(data.get_img2())) {
					data.set_img2("");
				}
				if (StringUtils.isEmpty(data.get_img3())) {
					data.set_img3("");
				}
				// bAdd was fixed in onCreate, so the same screen always saves in the mode it
				// opened with.
				EditType et = EditType.Add;
				if ( !bAdd )
					et = EditType.Modify;
				Logic.getHandle().editmchsale(data, et, new OnHttpRequestListener() {
					
					@Override
					public void onRequestResult(int code, Object obj) {
						// Code 100 is the success code here, as it is in the upload callbacks. The
						// screen finishes first and then notifies the static listeners.
						if (code == 100) {
							if (bAdd) {
								showToast("添加成功");
								finish();
								// In add mode, both the fragment and the activity add-listeners
								// get (0, "添加成功"), each only if it is set.
								if (BaseFragment.onAddDataFinished != null)
									BaseFragment.onAddDataFinished.onAddtResult(0, "添加成功");
								if ( BaseActivity.onAddDataFinished != null )
									BaseActivity.onAddDataFinished.onAddtResult(0, "添加成功");
							} else {
								showToast("修改成功");
								finish();
								// In modify mode, only the fragment edit-listener is told, and it
								// receives the edited record itself.
								if (BaseFragment.onEditDataFinished != null)
									BaseFragment.onEditDataFinished.onEditResult(0, data);
							}
						}else {
							if (obj instanceof String)
								showToast(obj.toString());
							if (obj instanceof EditMchSaleProductResult)
								showToast(((EditMchSaleProductResult) obj).getResultinfo());
						}
					}
				});
			}
		});

		initview();
	}

	/**
	 * Wires every row's click handler. It reads `data` when a click happens, not when it is wired,
	 * so it must run after onCreate has set the record.
	 */
	void initview() {
		// Tapping the icon previews the stored server path, not the local bitmap. It does nothing
		// until a path exists, either from the passed record or from a successful upload.
		mIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_shortimg()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_shortimg());
				}
			}
		});
		
		mImg1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_img1()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_img1());
				}
			}
		});
		mImg2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_img2()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_img2());
				}
			}
		});
		mImg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_img3()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_img3());
				}
			}
		});
		mDescImg1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_descimg1()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_descimg1());
				}
			}
		});
		mDescImg2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_descimg2()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_descimg2());
				}
			}
		});
		mDescImg3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( data != null && !StringUtils.isEmpty(data.get_descimg3()) ) {
					PageManager.GetHandle().showImage(EditMchProductActivity.this, data.get_descimg3());
				}
			}
		});
		
		// Clearing the pickers first makes sure onActivityResult forwards this pick only to the
		// new icon picker.
		mLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				shortimg = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {
					@Override
					public void photoPicked(String path, Bitmap b) {
						// The pick result reaches this method through onActivityResult and
						// pickResult. A null bitmap leaves both the view and the record unchanged.
						if (b != null) {
							// The preview changes at once, before the upload finishes, so the
							// screen can show an image the record does not yet hold.
							mIcon.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							// The compressed bitmap is uploaded under the login user's unit id
							// with the arguments 0 and "png". The waiting dialog is closed in the
							// listener.
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											// Only a successful upload stores the returned path.
											// On failure the record keeps its old icon path while
											// the view shows the new bitmap.
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_shortimg(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof UploadFileResult)
													showToast(((UploadFileResult) obj).getResultinfo());
											}
										}
									});
							// When uploadfile returns false, the waiting dialog is closed here
							// instead of in the listener.
							if (!re)
								hideWaiting();
						}
					}
				});
				// This starts the pick. Its result returns through onActivityResult to photoPicked
				// above.
				shortimg.doPickPhotoAction3(true, 240, 230);
			}
		});

		// Text rows share one pattern. An Intent carries title, current value, input type and tips
		// to EditTextActivity, and a one-shot handler in the inherited onEditFinished field takes
		// the reply.
		mllManufacture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改生产厂家名称");
				it.putExtra("value", data.get_manufature());
				it.putExtra("inputtype", InputTextType.Normal_text.getValue());
				it.putExtra("tips", "填写修改后的生产厂家名称");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						// The reply is stored as-is whatever succ holds, and the handler then
						// clears itself so a later reply cannot reach it.
						data.set_manufature(newval);
						mManufacture.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The product name uses the same edit pattern. The name is required by the save.
		mllProductname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品名称");
				it.putExtra("value", data.get_productname());
				it.putExtra("tips", "填写修改后的商品名称");
				it.putExtra("inputtype", InputTextType.Normal_text.getValue());

				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						data.set_productname(newval);
						mProductname.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		mllywfee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A money input type is requested, so the reply is expected to be a decimal amount
				// in yuan.
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品业务提成");
				// The current fee is sent in display form, e.g. 350 becomes "3.50". The returned
				// string is multiplied by 100 and rounded back into hundredths.
				it.putExtra("value", BllUtils.getStrFee(data.get_ywfee()));
				it.putExtra("inputtype", InputTextType.Number_money.getValue());
				it.putExtra("tips", "填写修改后的商品销售业务提成");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						// Text that is not a number keeps the old fee. Example: "3.5" is stored
						// as 350.
						int fee;
						try {
							fee = (int) Math.round(Double.valueOf(newval) * 100);
						} catch (RuntimeException e) {
							onEditFinished = null;
							return;
						}
						// The label shows the text exactly as typed, with "元" added, so "3.5"
						// appears as "3.5元" rather than in getStrFee form.
						mYwfee.setText(newval+"元");
						data.set_ywfee(fee);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The stock count is sent as its raw value, not formatted, and a whole-number input type
		// is requested.
		mllStroenums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品库存");
				it.putExtra("value", data.get_storenums());
				it.putExtra("inputtype", InputTextType.Normal_Number.getValue());
				it.putExtra("tips", "填写商品库存");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						// The label is set from the reply text, and the parsed integer then goes
						// into the record.
						mStorenums.setText(newval);
						int val = Integer.valueOf(newval);
						data.set_storenums(val);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The delivery fee uses the same hundredths conversion as the commission. Example: "0.05"
		// gives 0.05 * 100, rounded to 5.
		mllpsfee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品配送提成");
				// The current fee goes out in display form, so the edit screen starts from text
				// like "0.05".
				it.putExtra("value", BllUtils.getStrFee(data.get_psfee()));
				it.putExtra("inputtype", InputTextType.Number_money.getValue());
				it.putExtra("tips", "填写修改后的商品配送提成");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						int fee;
						try {
							fee = (int) Math.round(Double.valueOf(newval) * 100);
						} catch (RuntimeException e) {
							onEditFinished = null;
							return;
						}
						// The handler returns early on unparseable text, so this label and the
						// record change only together.
						mPsfee.setText(newval+"元");
						data.set_psfee(fee);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The unit price uses the same conversion as the other two fees.
		mllUnitfee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品单价");
				it.putExtra("value", BllUtils.getStrFee(data.get_salefee()));
				it.putExtra("inputtype", InputTextType.Number_money.getValue());
				it.putExtra("tips", "填写修改后的商品单价");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						// This is the only fee the save checks. A reply that rounds to 0 here
						// blocks saving.
						int fee;
						try {
							// Math.round returns a long here, which is narrowed to int before it
							// is stored.
							fee = (int) Math.round(Double.valueOf(newval) * 100);
						} catch (RuntimeException e) {
							onEditFinished = null;
							return;
						}
						mUnitfee.setText(newval+"元");
						data.set_salefee(fee);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The sales unit is plain text and required by the save.
		mllUnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品计量单位");
				it.putExtra("value", data.get_unitdesc());
				it.putExtra("inputtype", InputTextType.Normal_text.getValue());
				it.putExtra("tips", "填写修改后单位");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						data.set_unitdesc(newval);
						mUnit.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The class row opens a selection screen. It passes the current class id, allows adding
		// new classes, and sends the login user's unit id as mchid.
		mllClass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectProductClassActivity.class);
				it.putExtra("title", "选择产品类别");
				it.putExtra("value", data.get_classid());
				it.putExtra("canadd", true);
				it.putExtra("mchid", Storage.getHandle().getLoginUser().getUnitid());
				// The selection comes back through the inherited onSelectFinished field instead of
				// onEditFinished.
				onSelectFinished = new SelectEventHandler() {

					@Override
					public void onSelectResult(int succ, Object selObj) {
						// Only succ == 0 with a non-null selection is applied, and only then is
						// the handler cleared.
						if (succ == 0 && selObj != null) {
							ProductClassInfo u = (ProductClassInfo) selObj;
							// Only the class code goes into the record. The class name is just
							// shown.
							data.set_classid(u.get_classcode());
							mClass.setText(u.get_classname());
							onSelectFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// No inputtype extra is sent for the spec, unlike the other text rows.
		mllTypename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改规格");
				it.putExtra("value", data.get_typename());
				it.putExtra("tips", "填写修改后商品规格");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						// The spec is required by the save. Here it is stored unchecked, so an
						// empty reply blocks saving later.
						data.set_typename(newval);
						mTypename.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The brand row also sends no input type. Its value is required at save time.
		mllBrand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品品牌");
				it.putExtra("value", data.get_brand());
				it.putExtra("tips", "填写修改后商品品牌");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						data.set_brand(newval);
						mBrand.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});

		// The shelf-life row picks from a data dictionary. It passes the dictionary type name,
		// valuetype 0 and the current shelf-life text.
		mllZhibao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectDataDictActivity.class);
				it.putExtra("title", "选择质保期");
				it.putExtra("dicttype", "保质类型");
				it.putExtra("valuetype", 0);
				it.putExtra("value", data.get_zhibao());
				onSelectFinished = new SelectEventHandler() {
					@Override
					public void onSelectResult(int succ, Object selObj) {
						if (succ == 0 && selObj != null) {
							// Inside the handler, `it` names the selected dictionary entry and
							// shadows the outer Intent.
							DataDictInfo it = (DataDictInfo) selObj;
							// The entry's display name, not a code, is stored as the shelf life,
							// and that is what the save checks for emptiness.
							data.set_zhibao(it.get_dictname());
							mZhibao.setText(it.get_dictname());
							onSelectFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(it);
			}
		});
		// The description is optional. An empty reply is stored here and sent as "" on save.
		mllDesc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				it.putExtra("title", "修改商品描述");
				it.putExtra("value", data.get_productdesc());
				it.putExtra("tips", "填写商品描述信息");
				onEditFinished = new EditEventHandler() {

					@Override
					public void onEditResult(int succ, String newval, String errmsg) {
						data.set_productdesc(newval);
						mDesc.setText(newval);
						onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(it);

			}
		});
		// Gallery image 1 follows the icon's pick-and-upload flow, but stores the returned path in
		// img1.
		mllImg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				img1 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mImg1.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												// The path is kept only on success. The save sends
												// "" for this slot if it was never set.
												data.set_img1(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof UploadFileResult)
													showToast(((UploadFileResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				img1.doPickPhotoAction3(true, 240, 230);
			}
		});

		// Gallery image 2 uses the same flow as image 1, writing to img2.
		mllImg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				img2 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mImg2.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_img2(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof UploadFileResult)
													showToast(((UploadFileResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				img2.doPickPhotoAction3(true, 240, 230);
			}
		});
		
		// Gallery image 3 uses the same flow, writing to img3.
		mllImg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				img3 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mImg3.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_img3(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof UploadFileResult)
													showToast(((UploadFileResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				img3.doPickPhotoAction3(true, 240, 230);
			}
		});
		// Description image 1 follows the same flow into descimg1. The save neither checks these
		// images nor replaces empty ones.
		mlldescimg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				descimg1 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mDescImg1.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_descimg1(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												// In the description-image uploads, the failure
												// message is read through BaseResult instead of
												// UploadFileResult.
												if (obj instanceof BaseResult)
													showToast(((BaseResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				descimg1.doPickPhotoAction3(true, 240, 230);
			}
		});
		// Description image 2 follows the same flow into descimg2.
		mlldescimg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				descimg2 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mDescImg2.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_descimg2(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof BaseResult)
													showToast(((BaseResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				descimg2.doPickPhotoAction3(true, 240, 230);
			}
		});
		
		// Description image 3 follows the same flow into descimg3.
		mlldescimg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearimg();
				descimg3 = new PhotoPickUtil(EditMchProductActivity.this, new OnPhotoPickedlistener() {

					@Override
					public void photoPicked(String path, Bitmap b) {
						if (b != null) {
							mDescImg3.setImageBitmap(b);
							ByteArrayOutputStream baos = FileUtil.compressupimg(b);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
									0, "png", baos.toByteArray(), new OnHttpRequestListener() {
										@Override
										public void onRequestResult(int code, Object obj) {
											hideWaiting();
											if (code == 100) {
												UploadFileResult res = (UploadFileResult) obj;
												data.set_descimg3(res.getFilepathname());
												showToast("上传图片成功");
											} else {
												if (obj instanceof String)
													showToast(obj.toString());
												if (obj instanceof BaseResult)
													showToast(((BaseResult) obj).getResultinfo());
											}
										}
									});
							if (!re)
								hideWaiting();
						}
					}
				});
				descimg3.doPickPhotoAction3(true, 240, 230);
			}
		});


	} // initview
}
