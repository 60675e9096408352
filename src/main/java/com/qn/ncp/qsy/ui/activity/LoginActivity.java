/*
 * Runs a login screen that takes a phone number plus either a password or an SMS code, and can
 * also start a WeChat authorization. The current mode lives in the shared Storage singleton's
 * login type: the toggle link flips it and setlogintype redraws the second input field to match.
 * The login button validates the fields, MD5-hashes the secret, saves the credentials to Storage
 * and calls Logic.login. On code 1000 with an accepted unit type, the user is stored, a JPush
 * alias is set and the activity finishes with result 1000. The WeChat path sets a flag on click;
 * onResume then reads the authorization outcome that other code placed in Storage and logs in with
 * login type WeiXin.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.MD5;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.btnlogin) 
	private Button mBtnLogin;

	@ViewInject(R.id.txlogintype) 
	private TextView mLoginType;

	@ViewInject(R.id.txforget) 
	private TextView mForget;

	@ViewInject(R.id.txregnew) 
	private TextView mRegnew;
	
	@ViewInject(R.id.login_qq)
	TextView tv_login_qq;
	@ViewInject(R.id.login_weixin)
	TextView tv_login_weixin;
	@ViewInject(R.id.login_weibo)
	TextView tv_login_weibo;
	@ViewInject(R.id.login_zhifubao)
	TextView tv_login_zhifubao;
	
	@ViewInject(R.id.login_click_up_click_down)
	ImageView login_click_up_click_down;
	@ViewInject(R.id.login_container)
	LinearLayout container;
	@ViewInject(R.id.tanchu)
	LinearLayout tanchu;
	@ViewInject(R.id.needmiss)
	LinearLayout needmiss;
	
	private boolean isUp=false;
	/**
	 * Set true only when WeChat accepted the auth request, so onResume can tell a return from
	 * WeChat apart from any other resume.
	 */
	private boolean startWxLogin=false;

	@ViewInject(R.id.login_phone)
	private EditText mLoginPhone;

	@ViewInject(R.id.txyzmtitle)
	private TextView mYzmTitle;

	@ViewInject(R.id.txyzhint)
	private EditText mYzmHint;

	@ViewInject(R.id.txyzmbtn) 
	private TextView mBtnYzm;

	@ViewInject(R.id.wxlogin) 
	private TextView mWxLogin;
	
	public String wxOpenId ="";
	public String wxAccess_token="";
	public String nickName = "" ;
	public int sex = 0;  //普通用户性别
	public String headImgUrl = ""; 
	public String city = ""; //普通用户城市
	public String country = ""; //普通用户个人资料填写的国家
	public String province = ""; //普通用户个人资料填写的省份
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindowStatusBar2();
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		
		initheaderbar("手机号快捷登录", "", null);

		//默认弹密码登录吧
		Storage.getHandle().setLoginType(LoginType.Account);
		initview();
	}
	
	/**
	 * ZFb, QQ, WeiXin and Account all share the password layout, and Phone gets the SMS-code
	 * layout with the code button shown. A login type outside these cases leaves the views as they
	 * were.
	 */
	void setlogintype()
	{
		switch(Storage.getHandle().getLoginType())
		{
		case ZFb:
		case QQ:
		case WeiXin:
		case Account:
			mBtnYzm.setVisibility(View.INVISIBLE);
			mYzmTitle.setText("密码");
			mYzmHint.setHint("请输入密码");
			mLoginType.setText("使用手机短信验证码登录");
			mYzmHint.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;

		case Phone:
			mBtnYzm.setVisibility(View.VISIBLE);
			mYzmTitle.setText("验证码");
			mYzmHint.setHint("请输入验证码");
			// The visible-password variation keeps the code readable while it is typed, unlike the
			// masked password mode above.
			mYzmHint.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mLoginType.setText("使用密码登录");
			break;
		}
	}
	
	
	void initview() {
		mForget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PageManager.GetHandle()
						.getCurrentactivity(),
						com.qn.ncp.qsy.ui.activity.ForgetPassActivity.class);
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		mRegnew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PageManager.GetHandle()
						.getCurrentactivity(),
						com.qn.ncp.qsy.ui.activity.RegisterUserActivity.class);
				PageManager.GetHandle().starActivity(intent);
			}
		});
		
		mWxLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null API or a missing WeChat app falls through to the "not installed" toast.
				// If the app is installed but sendReq returns false, the handler returns silently
				// and leaves startWxLogin unchanged.
				if(AppContext.getHandle().wxapi!=null)
				{
					if(AppContext.getHandle().wxapi.isWXAppInstalled())
					{
						final SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						req.state = "wechat_sdk_demo_test";
						boolean re = AppContext.getHandle().wxapi.sendReq(req);
						if (true == re) {
							startWxLogin = true;
							showToast("跳转微信登录");
						}
						return;
					}
				}
				startWxLogin = false;
				showToast("未安装微信!");
			}
		});
		
		mBtnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String pass = mYzmHint.getText().toString().trim();
				String user = mLoginPhone.getText().toString().trim();
				if(StringUtils.isEmpty(user)){
					showToast("用户名不能为空");
					return;
				}				
				if(StringUtils.isEmpty(pass)){
					if(Storage.getHandle().getLoginType()==LoginType.Phone) {
						showToast("请输入验证码");
					}else {
						showToast("请输入密码");
					}
					return;
				}
				
				// The password and the SMS code are hashed the same way, so only the digest is
				// stored and sent.
				pass = MD5.getMessageDigest(pass.getBytes());
				
				// These values are written before the request is made, so Storage holds them even
				// if the login later fails.
				Storage.getHandle().setStoredUserCode(user);
				Storage.getHandle().setStoredPassword(pass);
				Storage.getHandle().setStoreLoginType(Storage.getHandle().getLoginType());
				LoginActivity.this.showWaiting(getString(R.string.plswaiting));
				
				Logic.getHandle().login(
						user,
						pass, 
						Storage.getHandle().getLoginType(), 0,
						new OnHttpRequestListener() {
							@Override
							public void onRequestResult(int code, final Object obj) {
								LoginActivity.this.hideWaiting();
								String toaststr = "登陆成功";
								int res = 1000;
								if (code == 1000) {
									res=1000;
									// Only unit type 4 is accepted. Any other type still counts as
									// a server success, but the user is not stored, the activity
									// stays open, and listeners get 1001 with the error text.
									if (4 != ((LoginResult) obj).getUnittype()) {
										res=1001;
										toaststr = "用户单位类型错误";
									} else {
										Storage.getHandle().setLoginUser(
												(LoginResult) obj);
										Storage.getHandle().setHasLogin(true);
										JPushInterface.setAlias(LoginActivity.this.getApplicationContext(),
												1, Storage.getHandle().getLoginUser().getLoginname());
										setResult(1000);
										finish();
									}
									// The success text is never toasted here; it only reaches the
									// app-wide OnLoginSuccess listener, which is also told about a
									// wrong unit type.
									if(AppContext.getHandle().OnLoginSuccess!=null)
									{
										AppContext.getHandle().OnLoginSuccess.onRequestResult(res, toaststr);
									}
									
								} else {
									// On failure the stored session is cleared. The error is shown
									// from a String payload when there is one, and otherwise the
									// payload is read as a LoginResult.
									Storage.getHandle().setLoginUser(null);
									Storage.getHandle().setHasLogin(false);
									if(obj instanceof String)
									{
										showToast(obj.toString());
									}
									else
									{
										LoginResult res1 =(LoginResult)obj;
										showToast(res1.getResultinfo());
									}
								}
							}
						});
			}
		});

		mLoginType.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only Phone and Account swap with each other. While the type is QQ, WeiXin or
				// ZFb, a click just redraws the current layout.
				switch(Storage.getHandle().getLoginType())
				{
				case Phone:
					Storage.getHandle().setLoginType(LoginType.Account);
					break;
				case Account:
					Storage.getHandle().setLoginType(LoginType.Phone);
					break;
				}
				setlogintype();
			}
		});

		
		mLoginPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The login button is enabled once the phone field holds at least five characters:
				// "1380" disables it and "13800" enables it.
				if (mLoginPhone.getText().toString().length() >= 5) {
					mBtnLogin.setEnabled(true);
					Log.e("jhd1", "login-set-true");
				} else {
					mBtnLogin.setEnabled(false);
					Log.e("jhd1", "login-set-false");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Applies the initial layout after the listeners exist, using the Account default set in
		// onCreate.
		setlogintype();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(startWxLogin)
		{
			// The flag is cleared first so that later resumes do not repeat the WeChat login.
			startWxLogin = false;
			// Falls back to the password layout whether or not the authorization succeeded, so a
			// cancelled or failed attempt leaves the normal form.
			Storage.getHandle().setLoginType(LoginType.Account);
			setlogintype();
		    // provsucc and proverrorinfo are filled in elsewhere after WeChat returns. Without
		    // success, any error text is shown and no login request is made.
		    if(!Storage.getHandle().provsucc)
		    {
		    	if(!StringUtils.isEmpty(Storage.getHandle().proverrorinfo))
		    	{
		    		showToast(Storage.getHandle().proverrorinfo);
		    	}
		    	return;
		    }
			// Consumes the authorization result so it cannot trigger a second login.
			Storage.getHandle().provsucc = false;
			Storage.getHandle().proverrorinfo = "";
			showToast("已授权,正在登录..");
			showWaiting(getString(R.string.plswaiting));
			Storage.getHandle().setLoginType(LoginType.WeiXin);
			Storage.getHandle().setStoragedUnionid(Storage.getHandle().wxUnionId);
			Storage.getHandle().setStoredUserCode(Storage.getHandle().wxOpenId);
			// The WeChat login sends the union id as the user name with the fixed password "1",
			// while the open id is what gets saved as the stored user code.
			Storage.getHandle().setStoredPassword("1");
			Storage.getHandle().setStoreLoginType(Storage.getHandle().getLoginType());
			Logic.getHandle().login(
					Storage.getHandle().wxUnionId,
					"1", Storage.getHandle().getLoginType(), 0,
					new OnHttpRequestListener() {
						@Override
						public void onRequestResult(int code, final Object obj) {
							LoginActivity.this.hideWaiting();
							String toaststr = "登陆成功";
							int res = 1000;
							if (code == 1000) {
								res=1000;
								LoginResult lr = (LoginResult) obj;
								// Unlike the button login, the accepted unit type here comes from
								// Storage.getusertype() rather than the fixed value 4.
								if (Storage.getHandle().getusertype() != lr.getUnittype()) {
									res=1001;
									toaststr = "用户单位类型错误";
								} else {
									Storage.getHandle().setLoginUser(
											(LoginResult) obj);
									Storage.getHandle().setHasLogin(true);
									JPushInterface.setAlias(LoginActivity.this.getApplicationContext(),
											1, Storage.getHandle().getLoginUser().getLoginname());
									toaststr = "登陆成功";
									setResult(1000);
									finish();
								}
								if(AppContext.getHandle().OnLoginSuccess!=null)
								{
									AppContext.getHandle().OnLoginSuccess.onRequestResult(res, toaststr);
								}
							} else {
								Storage.getHandle().setLoginUser(null);
								Storage.getHandle().setHasLogin(false);
								// A failed WeChat login also resets the type to Account, which
								// matches the layout already drawn at the start of onResume.
								Storage.getHandle().setLoginType(LoginType.Account);
								if(obj instanceof String)
								{
									showToast(obj.toString());
								}
								else
								{
									LoginResult res1 =(LoginResult)obj;
									showToast(res1.getResultinfo());
								}
							}
						}
					});
		}
	}
}
