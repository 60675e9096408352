/*
 * Shows a form that either creates a merchant unit or edits an existing one, depending on the
 * "add" intent extra. In add mode, field edits only update the local RegUnitUserRequest and the
 * screen, and the header's save action checks the required fields and sends the whole request
 * once. In edit mode the save button is hidden, and each change goes to the server at once through
 * modifyunit or regunituser. In edit mode the screen, the request and the UnitInfo are updated
 * only after a 100 result. Text editors and pickers are separate activities that report back
 * through the static BaseActivity.onEditFinished and onSelectFinished handlers, which are set just
 * before each one starts. The logo goes through PhotoPickUtil, which gets picker results forwarded
 * from onActivityResult.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.ModifyUnitType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserRequest;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.view.MyActionSheet;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.io.ByteArrayOutputStream;

public class EditUnitActivity extends BaseActivity{

	/**
	 * Each mll row layout is the tap target that opens an editor, and the TextView next to it
	 * shows the current value; ViewUtils.inject in onCreate fills these fields.
	 */
	@ViewInject(R.id.unitname)
	LinearLayout mllUnitName;
	@ViewInject(R.id.txunitname)
	TextView mUnitname;
	
	@ViewInject(R.id.llshh)
	LinearLayout mllMchid;
	@ViewInject(R.id.txshh)
	TextView mMchid;
	
	@ViewInject(R.id.llyhkh)
	LinearLayout mllBankcard;
	@ViewInject(R.id.txyhkh)
	TextView mBankCard;
	
	@ViewInject(R.id.llContact)
	LinearLayout mllContact;
	@ViewInject(R.id.txLxr)
	TextView mContact;

	@ViewInject(R.id.llphone)
	LinearLayout mllPhone;
	@ViewInject(R.id.txlxdh)
	TextView mPhone;

	@ViewInject(R.id.llmanager)
	LinearLayout mllManager;
	@ViewInject(R.id.llmanager)
	LinearLayout mManagerClick;
	@ViewInject(R.id.txYwy)
	TextView mManager;
	@ViewInject(R.id.llupunit)
	LinearLayout mllUpunit;
	@ViewInject(R.id.txupunit)
	TextView mUpunit;
	
	@ViewInject(R.id.unit_icon)
	SimpleDraweeView  mIcon;

	@ViewInject(R.id.lllogo)
	LinearLayout mLogo;

	@ViewInject(R.id.txqydz)
	TextView mAddr;
	@ViewInject(R.id.lladdress)
	LinearLayout mllAddress;
	@ViewInject(R.id.txqylx)
	LinearLayout mllUnitType;
	
	@ViewInject(R.id.txpsdz1)
	TextView mSendAddr;
	@ViewInject(R.id.llpsdz)
	LinearLayout mllSendAddress;

	@ViewInject(R.id.vshangji)
	ImageView mImageShangji;
	@ViewInject(R.id.vywjl)
	ImageView mImageYwjl;
	
	/**
	 * Set near the end of initview; onActivityResult forwards picker results to it only when it is
	 * non-null.
	 */
	PhotoPickUtil photo = null;
	
	private MyActionSheet actionSheet;
	
	
	/**
	 * True when creating a unit; read from the "add" extra, which defaults to true when absent.
	 * Every editor checks it to decide whether a change stays local until save or goes to the
	 * server at once.
	 */
	boolean bAdd = false;
	/**
	 * Collects the unit's values. In edit mode filldata seeds it from info, and confirmed field
	 * edits keep it in step, so the whole-record regunituser calls (save, manager, upper unit)
	 * send current values.
	 */
	RegUnitUserRequest model = new RegUnitUserRequest();
	
	/**
	 * The unit from the "model" extra, or a fresh UnitInfo in add mode; server-confirmed edits are
	 * copied into it, and it is handed back through onEditListItemFinish when leaving in edit
	 * mode.
	 */
	UnitInfo info = null;
	private ImageView headImage = null;
	boolean canedit = true;
	/**
	 * In edit mode, reports info with any confirmed changes to the static onEditListItemFinish
	 * handler before finishing; in add mode nothing is reported here, and the save path relies on
	 * setResult instead.
	 */
	@Override
	public void onBackPressed() {
		if(!bAdd&&onEditListItemFinish!=null)
		{
			onEditListItemFinish.onListEditResult(0, info,"成功");
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initWindowStatusBar();
		setContentView(R.layout.activity_edit_unit);
		ViewUtils.inject(this);
		// Because the default is true, an intent without "add" opens a blank form, and in add mode
		// any "model" extra is replaced by an empty UnitInfo.
		bAdd = this.getIntent().getBooleanExtra("add", true);
		info = (UnitInfo) this.getIntent().getSerializableExtra("model");
		if(bAdd)
		{
			info = new UnitInfo();
		}
		// The header's right action is the save button, which is hidden below in edit mode, so
		// this handler only does work when adding.
		initheaderbar("我的商户", "保存", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in screen order and only the first empty one is reported;
				// merchant number and bank card are not required.
				if(mUnitname.getText().length()<=0)
				{
					showToast("请输入商户名称");
				}
				else if(mContact.getText().length()<=0)
				{
					showToast("请输入联系人姓名");
				}
				else if(mPhone.getText().length()<=0)
				{
					showToast("请输入联系人手机号");
				}
				else if(mAddr.getText().length()<=0)
				{
					showToast("请输入企业地址");
				}
				else if(mSendAddr.getText().length()<=0)
				{
					showToast("请输入收货地址");
				}
				else
				{
					// Edit type 0 is used for this create call, while the manager and upper-unit
					// pickers send 1; company type is 4 here, as in filldata.
					model.setEdittype(0);
					model.setCompname(mUnitname.getText().toString().trim());
					model.setMchid(mMchid.getText().toString().trim());
					model.setBankcardcode(mBankCard.getText().toString().trim());
					model.setContact(mContact.getText().toString().trim());
					model.setPhone(mPhone.getText().toString().trim());
					model.setAddr(mAddr.getText().toString().trim());
					model.setSendaddr1(mSendAddr.getText().toString().trim());
					model.setComptype(4);
					// Logo path, manager, sales company and upper unit are not read from the
					// screen; filldata, the pickers or the photo upload have already put them on
					// model.
					Logic.getHandle().regunituser(model,new OnHttpRequestListener() {
						
						@Override
						public void onRequestResult(int code, Object obj) {
							// 100 is the success code checked for every request in this class. On
							// success the server's message is shown, the sent values are mirrored
							// into info, and the screen closes with result code 1002.
							if(code==100)
							{
								showToast(((RegUnitUserResult)obj).getResultinfo());
								info.set_compname(model.getCompname());
								info.set_mchid(model.getMchid());
								info.set_bankcardcode(model.getBankcardcode());
								info.set_contact(model.getContact());
								info.set_phone(model.getPhone());
								info.set_addr(model.getAddr());
								info.set_upmchid(model.getUpmchid());
								info.set_salecompid(model.getSalecompid());
								info.set_sendaddr1(model.getSendaddr1());
								setResult(1002);
								onBackPressed();
							}
							else
							{
								// A failure may carry a plain message string or a
								// RegUnitUserResult, and either one is shown; any other object
								// gives no toast.
								if (obj instanceof String) {
									showToast(obj.toString());
								}
								if (obj instanceof RegUnitUserResult) {
									showToast(((RegUnitUserResult) obj)
										.getResultinfo());
								}
							}
						}
					});
		
				}
			}
		});
		// Editing saves each field on its own, so the save button is hidden.
		if(!bAdd){
			mRight.setVisibility(View.GONE);
		}
		// filldata seeds model and the screen; initview then wires the editors, the photo picker
		// and the type-4 restrictions.
		filldata();
		initview();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture returns before reaching PhotoPickUtil or the superclass.
		if(resultCode == RESULT_CANCELED){
		        return;
        }
		if(photo!=null)
			photo.pickResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * In edit mode, copies info into model, using the unit id as both id and unitid and the phone
	 * as login name, then shows model's values. In add mode model starts empty, so the fields are
	 * blank and the upper-unit defaults come from the logged-in user's unit type.
	 */
	void filldata()
	{
		if(!bAdd)
		{
			model.setUpmchid(info.get_upmchid());
			model.setComptype(4);
			model.setId(info.get_id());
			model.setSalecompid(info.get_salecompid());
			model.setLogoimg(info.get_logoimg());
			model.setImg1(info.get_img1());
			model.setCompname(info.get_compname());
			model.setAddr(info.get_addr());
			model.setSendaddr1(info.get_sendaddr1());
			model.setBankcardcode(info.get_bankcardcode());
			model.setContact(info.get_contact());
			model.setPhone(info.get_phone());
			model.setManagerid(info.get_managerid());
			model.setMchid(info.get_mchid());
			model.setUnitid(info.get_id());
			model.setLoginname(info.get_phone());
		}
		mUnitname.setText(model.getCompname());
		mAddr.setText(model.getAddr());
		mContact.setText(model.getContact());
		mPhone.setText(model.getPhone());
		mMchid.setText(model.getMchid());
		mBankCard.setText(model.getBankcardcode());
		// Builds the logo URL by appending the stored relative path to a fixed prefix; if there is
		// no logo path yet, Java string concatenation appends the text null.
		mIcon.setImageURI("http://api.example"+model.getLogoimg());
		// Manager and upper-unit names come from info, because model holds only their ids.
		mManager.setText(info.get_username());
		mSendAddr.setText(model.getSendaddr1());
		mUpunit.setText(info.get_upmchname());
		if(bAdd)
		{
			// Type 1 leaves the upper unit to the picker row. Type 4 copies sales company, upper
			// unit and manager from the user's own unit at level 3. Any other type takes the
			// user's unit as upper unit at level 2, with the row hidden.
			if(1 == Storage.getHandle().getLoginUser().getUnittype())
			{
				mllUpunit.setVisibility(View.VISIBLE);
				
			}
			else if(4 == Storage.getHandle().getLoginUser().getUnittype())
			{
				mllUpunit.setVisibility(View.GONE);
				//显示上级是销售点
				mUpunit.setText(Storage.getHandle().getLoginUser().getUnitname());
				//设置上级为销售点
				model.setSalecompid(Storage.getHandle().getLoginUser().getSalecompid());
				//设置上级商户
				model.setUpmchid(Storage.getHandle().getLoginUser().getUnitid());
				//设置业务负责人
				mllManager.setVisibility(View.GONE);
				// The manager row is hidden just above, so this value from the logged-in user is
				// what the save request sends.
				model.setManagerid(Storage.getHandle().getLoginUser().getManagerid());
				model.setMchlevel(3);
			}
			else
			{
				mllUpunit.setVisibility(View.GONE);
				mUpunit.setText(Storage.getHandle().getLoginUser().getUnitname());
				model.setUpmchid(Storage.getHandle().getLoginUser().getUnitid());
				model.setMchlevel(2);
			}
			
		}
	}
	
	/**
	 * Wires a handler for each row. The text rows open EditTextActivity with a title, the current
	 * value and a tip, after setting the static onEditFinished. Since that handler is shared, only
	 * the editor opened last has a live handler.
	 */
	void initview()
	{
		mIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the stored logo full size, only once a logo path exists.
				if(info!=null&&!StringUtils.isEmpty(info.get_logoimg()))
				{
					PageManager.GetHandle().showImage(EditUnitActivity.this, info.get_logoimg());
				}
			}
		});
		mLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The true flag and the 240 and 200 values pass straight to PhotoPickUtil; the
				// chosen bitmap comes back through photoPicked below.
				photo.doPickPhotoAction3(true, 240, 200);
			}
		});
		
		
		mllUnitName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改商户名称");
				intent.putExtra("value", model.getCompname());
				intent.putExtra("tips", "填写修改后的商户名称");
				// Registered before the editor starts so that it is in place when the editor
				// reports back; only newval is used.
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						// When adding, the value is kept locally until save. When editing, only
						// this field is sent with modifyunit, the unit id and Unit_Name. Screen,
						// info and model change only on success, so after a failure the old value
						// still shows.
						if(bAdd)
						{
							model.setCompname(newval);
							mUnitname.setText(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_Name, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										mUnitname.setText(newval);
										info.set_compname(newval);
										model.setCompname(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							// In edit mode the handler is cleared as soon as the request is sent,
							// before it answers.
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		// Same flow as the name row, for the merchant number with Unit_Mchid.
		mllMchid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改商户编号");
				intent.putExtra("value", model.getMchid());
				intent.putExtra("tips", "填写修改后的商户编号");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mMchid.setText(newval);
							model.setMchid(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_Mchid, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_mchid(newval);
										model.setMchid(newval);
										mMchid.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		// Same flow as the name row, for the bank card number with Unit_BankCard.
		mllBankcard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改商户交易银行卡号");
				intent.putExtra("value", model.getBankcardcode());
				intent.putExtra("tips", "填写修改后的商户平台交易使用的卡号");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mBankCard.setText(newval);
							model.setBankcardcode(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_BankCard, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_bankcardcode(newval);
										model.setBankcardcode(newval);
										mBankCard.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		// Same flow as the name row, for the contact name with Unit_Contact.
		mllContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改联系人");
				intent.putExtra("value", model.getContact());
				intent.putExtra("tips", "填写修改后的单位联系人姓名");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mContact.setText(newval);
							model.setContact(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_Contact, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_contact(newval);
										model.setContact(newval);
										mContact.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		// Same flow as the name row, for the phone with Unit_Phone.
		mllPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改单位电话");
				intent.putExtra("value", model.getPhone());
				intent.putExtra("tips", "填写修改后的单位联系人电话");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mPhone.setText(newval);
							model.setPhone(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_Phone, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_phone(newval);
										model.setPhone(newval);
										// The login name follows the phone, as filldata seeds it
										// from the phone, so later whole-record regunituser calls
										// send the new number as login name.
										model.setLoginname(newval);
										mPhone.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		// Opens SelectUserActivity with the current manager id; the choice comes back as a
		// UserUnitInfo through the static onSelectFinished.
		mllManager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),SelectUserActivity.class);
				intent.putExtra("title", "选择业务员");
				intent.putExtra("value", model.getManagerid());
				BaseActivity.onSelectFinished =new SelectEventHandler() {
					
					@Override
					public void onSelectResult(int succ,final Object selObj) {
						// A choice counts only when succ is 0 and an object is present; otherwise
						// nothing changes and the handler stays registered.
						if(succ==0&&selObj!=null)
						{
							final UserUnitInfo u = (UserUnitInfo)selObj;
							// model changes before the request because regunituser sends the whole
							// record; on failure the ids are restored from info, which still holds
							// the last confirmed values.
							model.setManagerid(u.get_userid());
							model.setSalecompid(u.get_compid());
							if(bAdd)
							{
								mManager.setText(u.get_username());
							}
							else{
								// Edit type 1 sends the existing unit as a modification, carrying
								// every field in model.
								model.setEdittype(1);//修改
								Logic.getHandle().regunituser(model, new OnHttpRequestListener() {
									
									@Override
									public void onRequestResult(int code, Object obj) {
										if(code==100)
										{
											mManager.setText(u.get_username());
											info.set_username(u.get_username());
											info.set_managerid(u.get_userid());
											info.set_salecompname(u.get_compname());
											info.set_salecompid(u.get_compid());
											showToast("修改成功");
										}
										else
										{
											model.setManagerid(info.get_managerid());
											model.setSalecompid(info.get_salecompid());
											if (obj instanceof String) {
												showToast(obj.toString());
											}
											if (obj instanceof RegUnitUserResult) {
												showToast(((RegUnitUserResult) obj)
													.getResultinfo());
											}
										}
									}
								});
							}
							BaseActivity.onSelectFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});

		// Opens SelectUnitActivity, passing model's manager id as the value extra; the chosen
		// SelectUnitInfo's id becomes upmchid.
		mllUpunit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),SelectUnitActivity.class);
				intent.putExtra("title", "选择上级单位");
				intent.putExtra("value", model.getManagerid());
				BaseActivity.onSelectFinished =new SelectEventHandler() {
					
					@Override
					public void onSelectResult(int succ,final Object selObj) {
						if(succ==0&&selObj!=null)
						{
							final SelectUnitInfo u = (SelectUnitInfo)selObj;
							model.setUpmchid(u.getId());
							if(bAdd)
							{
								mUpunit.setText(u.getUnitname());
							}
							else{
								model.setEdittype(1);//修改
								Logic.getHandle().regunituser(model, new OnHttpRequestListener() {
									
									@Override
									public void onRequestResult(int code, Object obj) {
										if(code==100)
										{
											mUpunit.setText(u.getUnitname());
											info.set_upmchname(u.getUnitname());
											info.set_upmchid(u.getId());
											showToast("修改成功");
										}
										else
										{
											// Restores the last confirmed upper unit from info, as
											// the manager picker does.
											model.setUpmchid(info.get_upmchid());
											if (obj instanceof String) {
												showToast(obj.toString());
											}
											if (obj instanceof RegUnitUserResult) {
												showToast(((RegUnitUserResult) obj)
													.getResultinfo());
											}
										}
									}
								});
							}
							BaseActivity.onSelectFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		
		// Same flow as the name row, for the unit address with Unit_Addr.
		mllAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改单位地址");
				intent.putExtra("value", model.getAddr());
				intent.putExtra("tips", "填写修改后的单位地址");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mAddr.setText(newval);
							model.setAddr(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_Addr, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_addr(newval);
										model.setAddr(newval);
										mAddr.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		// Same flow as the name row, for the delivery address with Unit_SendAddr.
		mllSendAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(PageManager.GetHandle().getCurrentactivity(),EditTextActivity.class);
				intent.putExtra("title", "修改配送地址");
				intent.putExtra("value", model.getSendaddr1());
				intent.putExtra("tips", "填写修改后的单位配送地址");
				BaseActivity.onEditFinished = new EditEventHandler() {
					
					@Override
					public void onEditResult(int succ,final String newval,final String errmsg) {
						if(bAdd)
						{
							mSendAddr.setText(newval);
							model.setSendaddr1(newval);
						}
						else
						{
							Logic.getHandle().modifyunit(newval,model.getUnitid(), ModifyUnitType.Unit_SendAddr, "", "", new OnHttpRequestListener() {
								
								@Override
								public void onRequestResult(int code, Object obj) {
									if(code==100)
									{
										info.set_sendaddr1(newval);
										model.setSendaddr1(newval);
										mSendAddr.setText(newval);
										showToast("修改成功");
									}
									else
									{
										if (obj instanceof String) {
											showToast(obj.toString());
										}
										if (obj instanceof RegUnitUserResult) {
											showToast(((RegUnitUserResult) obj)
												.getResultinfo());
										}
									}
								}
							});
							BaseActivity.onEditFinished = null;
						}
					}
				};
				PageManager.GetHandle().starActivity(intent);
			}
		});
		// The picker callback shows the bitmap at once, then compresses it and uploads the bytes
		// as png under the logged-in user's unit id, with a waiting dialog covering the upload.
		photo = new PhotoPickUtil(this, new PhotoPickUtil.OnPhotoPickedlistener() {
			
			@Override
			public void photoPicked(String filePath,final Bitmap imagePicked) {
				mIcon.setImageBitmap(imagePicked);
				ByteArrayOutputStream baos = FileUtil.compressupimg(imagePicked);
				showWaiting(getString(R.string.plswaiting));
				boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(),new OnHttpRequestListener() {							
					@Override
					public void onRequestResult(int code, Object obj) {
						// Hidden first, so the dialog closes on both success and failure.
						hideWaiting();
						if(code==100)
						{
							final UploadFileResult res = (UploadFileResult)obj;
							// When adding, the returned server path is kept in model so the save
							// request includes it. When editing, it is also stored on the unit
							// with Unit_Icon, and info changes only after that succeeds.
							if(bAdd)
							{
								model.setLogoimg(res.getFilepathname());
								showToast("上传文件成功");
							}
							else
							{
								Logic.getHandle().modifyunit(res.getFilepathname(),model.getUnitid(), ModifyUnitType.Unit_Icon, "", "", new OnHttpRequestListener() {
									
									@Override
									public void onRequestResult(int code, Object obj) {
										if(code==100)
										{
											info.set_logoimg(res.getFilepathname());
											model.setLogoimg(res.getFilepathname());
											showToast("修改成功");
										}
										else
										{
											if (obj instanceof String) {
												showToast(obj.toString());
											}
											if (obj instanceof RegUnitUserResult) {
												showToast(((RegUnitUserResult) obj)
													.getResultinfo());
											}
										}
									}
								});
							}
						}
						else
						{
							if (obj instanceof String) {
								showToast(obj.toString());
							}
							if (obj instanceof RegUnitUserResult) {
								showToast(((RegUnitUserResult) obj)
									.getResultinfo());
							}
						}
					}
				});
				// A false return from uploadfile hides the dialog here; otherwise only the request
				// callback hides it.
				if(!re)
				{
					hideWaiting();
				}
			}
		});
		
		//单位类型为4的用户不能修改上级单位和业务员
		if(Storage.getHandle().getLoginUser().getUnittype()==4)
		{
			// Both rows lose their click handlers set earlier in this method, and their arrow
			// images are hidden to match.
			mImageShangji.setVisibility(View.GONE);
			mImageYwjl.setVisibility(View.GONE);
			mllManager.setOnClickListener(null);
			mllUpunit.setOnClickListener(null);
		}
	}
	

}
