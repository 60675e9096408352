/*
 * Builds the form for adding or editing a deposit product. With no "model" extra it starts a new
 * product with defaults for the logged-in unit; otherwise it edits the passed product. Each text
 * row opens EditTextActivity through the shared static BaseActivity.onEditFinished handler, and
 * each image row opens a PhotoPickUtil that uploads the picked bitmap and keeps the returned path.
 * Every change goes into the single data object and its label. The header's save button validates
 * data, sends it through Logic.edityjsale as Add or Edit, then finishes and notifies the static
 * result callbacks.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchYJProductInfo;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil.OnPhotoPickedlistener;

import java.io.ByteArrayOutputStream;

//押金商品编辑或添加
public class AddYJSPActivity extends BaseActivity{

	@ViewInject(R.id.llunit)
	LinearLayout mllUnit;
	@ViewInject(R.id.llunitfee)
	LinearLayout mllUnitfee;
	@ViewInject(R.id.llproductname)	
	LinearLayout mllProductname;	
	@ViewInject(R.id.lltypename)
	LinearLayout mllTypename;
	@ViewInject(R.id.llproductdesc)
	LinearLayout mllDesc;
	
	@ViewInject(R.id.llstorenums)
	LinearLayout mllStroenums;
	
	@ViewInject(R.id.llimage1)
	LinearLayout mllImg1;
	
	@ViewInject(R.id.llimage2)
	LinearLayout mllImg2;
	
	@ViewInject(R.id.llimage3)
	LinearLayout mllImg3;
	
	@ViewInject(R.id.producticon)
	SimpleDraweeView mIcon;
	
	@ViewInject(R.id.lllogo)
	LinearLayout mLogo;
	
	@ViewInject(R.id.txproductname)
	TextView mProductname;	
	@ViewInject(R.id.txunitfee)
	TextView mUnitfee;
	@ViewInject(R.id.txproductdesc)
	TextView mDesc;
	@ViewInject(R.id.txUnit)
	TextView mUnit;
	@ViewInject(R.id.txtypename)
	TextView mTypename;
	
	@ViewInject(R.id.txstorenums)
	TextView mStorenums;

	@ViewInject(R.id.smimage1)
	SimpleDraweeView mImg1;

	@ViewInject(R.id.smimage2)
	SimpleDraweeView mImg2;	
	
	@ViewInject(R.id.smimage3)
	SimpleDraweeView mImg3;	
	
	
	/**
	 * Each image click runs clearimg before creating its picker, so at most one of these four is
	 * non-null; onActivityResult relies on this to give a result to just the picker that asked for
	 * it.
	 */
	PhotoPickUtil shortimg = null;  //图标
	PhotoPickUtil img1 = null;
	PhotoPickUtil img2 = null;
	PhotoPickUtil img3 = null;
	//true：添加，false：修改
	boolean bAdd = false;
	/**
	 * The product being built. Every text edit and upload writes into it and save sends it as it
	 * stands, so it is non-null once onCreate has run.
	 */
	MchYJProductInfo data = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.initWindowStatusBar();
		setContentView(R.layout.activity_add_yjsp);
		
		ViewUtils.inject(this);
		
		
		// A missing or empty title falls back to the add-product title, even when a model is
		// passed for editing.
		String title = getIntent().getStringExtra("title");
		if(StringUtils.isEmpty(title))
			title = "添加押金商品";
		// The presence of the serialized "model" extra alone decides the mode: absent means add,
		// present means edit.
		data = (MchYJProductInfo)getIntent().getSerializableExtra("model");
		if(data == null){
			bAdd = true;
			data = new MchYJProductInfo();
			// Defaults for a new product. A fee of 0 fails the save check, so the user must enter
			// a price; stock starts at 9999 and the image and text fields start empty.
			data.setYjfee(0);
			data.setMinnum(1);
			data.setLogimg("");
			data.setImg1("");
			data.setImg2("");
			data.setImg3("");
			data.setProductdesc("");
			data.setTypename("");
			data.setUnitdesc("");
			data.setStorenum(9999);
			mUnitfee.setText("0元");
			// A new product belongs to the unit of the logged-in user.
			data.setMchid(Storage.getHandle().getLoginUser().getUnitid());
		}
		else
			bAdd = false;

		// Runs after the defaults are set so the labels show either the new defaults or the passed
		// product.
		filldata();
		initheaderbar(title, "保存", new OnClickListener() {			
			@Override
			public void onClick(View v)
			{
				// Checks run in order and stop at the first missing field with a toast. A fee of 0
				// counts as missing, so a typed price of "0.004" (rounded to 0 cents) is also
				// rejected.
				if(StringUtils.isEmpty(data.getLogimg())){
					showToast("请添加商品图标");
					return;
				}
				if(StringUtils.isEmpty(data.getProductname())){
					showToast("请录入商品名称");
					return;
				}
				if(data.getYjfee() == 0){
					showToast("请录入商品单价");
					return;
				}
				if(StringUtils.isEmpty(data.getUnitdesc())){
					showToast("请录入商品销售单位");
					return;
				}
				if(StringUtils.isEmpty(data.getTypename())){
					showToast("请录入商品规格");
					return;
				}
				
				
				if(StringUtils.isEmpty(data.getUnitdesc()))
					data.setUnitdesc("");
				// Image paths are optional; empty ones are set to an empty string before sending.
				if(StringUtils.isEmpty(data.getImg1()))
					data.setImg1("");
				if(StringUtils.isEmpty(data.getImg2()))
					data.setImg2("");
				if(StringUtils.isEmpty(data.getImg3()))
					data.setImg3("");
				
				// bAdd, fixed in onCreate, picks the operation sent to the server.
				OptType optType = OptType.Add;
				if(!bAdd)
					optType = OptType.Edit;
				Logic.getHandle().edityjsale(data, optType, new OnHttpRequestListener()
				{					
					@Override
					public void onRequestResult(int resultCode, Object obj)
					{
						// A result code of 100 is treated as success; anything else shows the
						// error carried in obj.
						if(resultCode == 100){
							
							if(bAdd){
								
								showToast("添加成功");
								// The activity finishes before the callbacks run; the listener
								// still holds data, so the edit callback gets the saved object.
								finish();
								if(BaseFragment.onAddDataFinished != null){									
									BaseFragment.onAddDataFinished.onAddtResult(0, "添加成功");
								}
								// Adds notify two static callbacks, the fragment one and this
								// activity's inherited one; edits notify only the fragment one.
								if(onAddDataFinished != null){									
									onAddDataFinished.onAddtResult(0, "添加成功");
								}
							}
							else{
								showToast("修改成功");
								finish();
								if(BaseFragment.onEditDataFinished != null){									
									BaseFragment.onEditDataFinished.onEditResult(0, data);//保存修改的数据
								}
							}
						}
						else{
							// The failure payload may be a plain message or a BaseResult; any
							// other type shows no toast.
							if(obj instanceof String){
								showToast(obj.toString());
							}
							if(obj instanceof BaseResult){
								showToast(((BaseResult)obj).getResultinfo());
							}
						}
					}
				});

			}
		});
		
		initview();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{

		// Android's RESULT_CANCELED is 0, so a cancelled pick or crop is dropped entirely, and
		// super is not called in that case either.
		if (resultCode != 0)
		{
			if (shortimg != null)
				shortimg.pickResult(requestCode, resultCode, intent);
			if (img1 != null)
				img1.pickResult(requestCode, resultCode, intent);
			if (img2 != null)
				img2.pickResult(requestCode, resultCode, intent);
			if (img3 != null)
				img3.pickResult(requestCode, resultCode, intent);
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	
	
	void initview(){
		mIcon.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Tapping a preview opens the full image only once an uploaded path exists; before
				// upload, taps do nothing.
				if(data != null && !StringUtils.isEmpty(data.getLogimg()))
					PageManager.GetHandle().showImage(AddYJSPActivity.this, data.getLogimg());
			}
		});
		
		mImg1.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				if(data != null && !StringUtils.isEmpty(data.getImg1()))
					PageManager.GetHandle().showImage(AddYJSPActivity.this, data.getImg1());
			}
		});
		
		mImg2.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				if(data != null && !StringUtils.isEmpty(data.getImg2()))
					PageManager.GetHandle().showImage(AddYJSPActivity.this, data.getImg2());
			}
		});
		
		mImg3.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				if(data != null && !StringUtils.isEmpty(data.getImg3()))
					PageManager.GetHandle().showImage(AddYJSPActivity.this, data.getImg3());
			}
		});
		
		
		
		//图标
		mLogo.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears all pickers so only this new one will receive the next activity result.
				clearimg();
				shortimg = new PhotoPickUtil(AddYJSPActivity.this, new OnPhotoPickedlistener()
				{
					@Override
					public void photoPicked(String uri, Bitmap bmp)
					{
						if(bmp != null){
							// The local bitmap is shown before the upload. If the upload fails,
							// the preview stays while data keeps its previous path.
							mIcon.setImageBitmap(bmp);
							//上传图片获取图片路径
							ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
							// The waiting dialog is closed either in the request callback or
							// straight away when uploadfile returns false.
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener()
							{								
								@Override
								public void onRequestResult(int resultCode, Object obj)
								{
									hideWaiting();
									if(resultCode == 100){
										UploadFileResult res = (UploadFileResult)obj;
										// Only the server's path is stored, and save later sends
										// this path.
										data.setLogimg(res.getFilepathname());
										showToast("上传图片成功");
									}
									else{
										if(obj instanceof String){
											showToast(obj.toString());
										}
										if(obj instanceof UploadFileResult){
											showToast(((UploadFileResult)obj).getResultinfo());
										}
									}
								}
							});
							// A false return from uploadfile closes the waiting dialog at once,
							// since the dialog opened above would otherwise stay open.
							if(!re)
								hideWaiting();
						}
					}
				});

				shortimg.doPickPhotoAction3(true, 240, 230);

			}
		});
		
		
		mllProductname.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改商品名称");
				intent.putExtra("value", data.getProductname());
				intent.putExtra("tips", "填写修改后的商品名称");
				intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
				// EditTextActivity reports back through this one static slot, so it is set just
				// before the start and cleared in the callback. This stops a later edit from
				// reaching a stale handler. succ and errmsg are ignored.
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{
						// The returned text is stored as given, including an empty string, which
						// save will then reject.
						data.setProductname(newval);
						mProductname.setText(newval);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
				
			}
		});
		
		//商品库存
		mllStroenums.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改商品库存");
				// The stock is passed as an int extra, unlike the string values of the other rows.
				intent.putExtra("value", data.getStorenum());
				intent.putExtra("inputtype", InputTextType.Normal_Number.getValue());
				intent.putExtra("tips", "填写商品库存");
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{					
						// Text that is not a number keeps the old stock and label.
						int val;
						try {
							// Integer.valueOf throws NumberFormatException for text such as "abc"
							// or an empty string. It is caught as RuntimeException, and the
							// handler is still cleared before returning.
							val = Integer.valueOf(newval);
						} catch (RuntimeException e) {
							BaseActivity.onEditFinished = null;
							return;
						}
						// The label shows the raw text, so "050" displays as typed while 50 is
						// stored.
						mStorenums.setText(newval);
						data.setStorenum(val);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		mllUnitfee.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改商品单价");
				// The stored fee is an integer in cents and is turned back into display text for
				// editing.
				intent.putExtra("value", BllUtils.getStrFee(data.getYjfee()));
				intent.putExtra("inputtype", InputTextType.Number_money.getValue());
				intent.putExtra("tips", "填写修改后的商品单价");
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{
						// Text that is not a number keeps the old price and label.
						//元转分，四舍五入避免浮点误差
						int fee;
						try {
							// Example: "0.1" times 100 gives 10.000000000000002, which rounds to
							// 10 cents; "12.5" gives 1250.
							fee =(int)Math.round( Double.valueOf(newval) * 100 );
						} catch (RuntimeException e) {
							BaseActivity.onEditFinished = null;
							return;
						}
						// The label shows the typed text plus the currency suffix, not a
						// reformatted amount.
						mUnitfee.setText(newval+"元");
						data.setYjfee(fee);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		
		mllUnit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改商品计量单位");
				intent.putExtra("value", data.getUnitdesc());
				intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
				intent.putExtra("tips", "填写修改后单位");
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{
						data.setUnitdesc(newval);
						mUnit.setText(newval);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		mllTypename.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改规格");
				intent.putExtra("value", data.getTypename());
				intent.putExtra("tips", "填写修改后商品规格");
				// No input type extra is sent here or for the description, unlike the other rows.
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{
						data.setTypename(newval);
						mTypename.setText(newval);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		
		mllDesc.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
				intent.putExtra("title", "修改商品描述");
				intent.putExtra("value", data.getProductdesc());
				intent.putExtra("tips", "填写商品描述信息");
				BaseActivity.onEditFinished = new EditEventHandler()
				{					
					@Override
					public void onEditResult(int succ, String newval, String errmsg)
					{
						data.setProductdesc(newval);
						mDesc.setText(newval);
						BaseActivity.onEditFinished = null;
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		mllImg1.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Same flow as the icon row, but the uploaded path goes to img1.
				clearimg();
				img1 = new PhotoPickUtil(AddYJSPActivity.this, new OnPhotoPickedlistener()
				{
					@Override
					public void photoPicked(String uri, Bitmap bmp)
					{
						if(bmp != null){
							mImg1.setImageBitmap(bmp);
							//上传图片获取图片路径
							ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener()
							{								
								@Override
								public void onRequestResult(int resultCode, Object obj)
								{
									hideWaiting();
									if(resultCode == 100){
										UploadFileResult res = (UploadFileResult)obj;
										data.setImg1(res.getFilepathname());
										showToast("上传图片成功");
									}
									else{
										if(obj instanceof String){
											showToast(obj.toString());
										}
										if(obj instanceof UploadFileResult){
											showToast(((UploadFileResult)obj).getResultinfo());
										}
									}
								}
							});
							if(!re)
								hideWaiting();
						}
					}
				});

				img1.doPickPhotoAction3(true, 240, 230);
			}
		});
		
		
		mllImg2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Same flow as the icon row, but the uploaded path goes to img2.
				clearimg();
				img2 = new PhotoPickUtil(AddYJSPActivity.this, new OnPhotoPickedlistener()
				{
					@Override
					public void photoPicked(String uri, Bitmap bmp)
					{
						if(bmp != null){
							mImg2.setImageBitmap(bmp);
							//上传图片获取图片路径
							ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener()
							{								
								@Override
								public void onRequestResult(int resultCode, Object obj)
								{
									hideWaiting();
									if(resultCode == 100){
										UploadFileResult res = (UploadFileResult)obj;
										data.setImg2(res.getFilepathname());
										showToast("上传图片成功");
									}
									else{
										if(obj instanceof String){
											showToast(obj.toString());
										}
										if(obj instanceof UploadFileResult){
											showToast(((UploadFileResult)obj).getResultinfo());
										}
									}
								}
							});
							if(!re)
								hideWaiting();
						}
					}
				});

				img2.doPickPhotoAction3(true, 240, 230);
			}
		});
		
		
		mllImg3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Same flow as the icon row, but the uploaded path goes to img3.
				clearimg();
				img3 = new PhotoPickUtil(AddYJSPActivity.this, new OnPhotoPickedlistener()
				{
					@Override
					public void photoPicked(String uri, Bitmap bmp)
					{
						if(bmp != null){
							mImg3.setImageBitmap(bmp);
							//上传图片获取图片路径
							ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
							showWaiting(getString(R.string.plswaiting));
							boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener()
							{								
								@Override
								public void onRequestResult(int resultCode, Object obj)
								{
									hideWaiting();
									if(resultCode == 100){
										UploadFileResult res = (UploadFileResult)obj;
										data.setImg3(res.getFilepathname());
										showToast("上传图片成功");
									}
									else{
										if(obj instanceof String){
											showToast(obj.toString());
										}
										if(obj instanceof UploadFileResult){
											showToast(((UploadFileResult)obj).getResultinfo());
										}
									}
								}
							});
							if(!re)
								hideWaiting();
						}
					}
				});

				img3.doPickPhotoAction3(true, 240, 230);
			}
		});
	}
	
	
			
	/**
	 * Dropping the old pickers means a late result cannot reach a picker the user has moved away
	 * from.
	 */
	void clearimg(){
		shortimg = null;
		img1 = null;
		img2 = null;
		img3 = null;
		
	}
	
	void filldata(){
		// Stored image paths are relative and are appended to a fixed image host prefix for
		// display.
		mIcon.setImageURI("http://images.example"+data.getLogimg());
		mProductname.setText(data.getProductname());
		// The fee in cents is formatted by BllUtils.getStrFee and shown with the currency suffix,
		// so a new product shows the zero fee in that format.
		mUnitfee.setText(BllUtils.getStrFee(data.getYjfee())+"元");
		mStorenums.setText(String.valueOf(data.getStorenum()));
		mUnit.setText(data.getUnitdesc());
		mTypename.setText(data.getTypename());
		mDesc.setText(data.getProductdesc());
		mImg1.setImageURI("http://images.example"+data.getImg1());
		mImg2.setImageURI("http://images.example"+data.getImg2());
		mImg3.setImageURI("http://images.example"+data.getImg3());
	}
	
}
