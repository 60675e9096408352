/*
 * Shows the logged-in user's profile and lets them change it. filldata copies the user held by
 * Storage into the views, and initview wires each row to an edit flow. A picked photo is uploaded
 * and then saved with modifyuser. Text edits open EditTextActivity or PhoneActivity and come back
 * through the onEditFinished handler, and the fee row opens ChargeActivity and returns through
 * onCargeFinished. A server reply with errcode 100 is treated as success and updates both the
 * Storage user and the matching view. WeChat binding takes two steps: the click sends an auth
 * request and sets startbind, and the next onResume finishes the bind from values in Storage.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.MD5;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.ModifyUserType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.BindOpenidResult;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.itf.ChargeResultEventHandler;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.view.VerticalScrollView;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class MySelfActivity extends BaseActivity {
    @ViewInject(R.id.vscrollview)
    VerticalScrollView mScrollview;
    @ViewInject(R.id.head_icon)
    SimpleDraweeView mIcon;
    @ViewInject(R.id.txnicheng)
    TextView mNick;
    @ViewInject(R.id.txptzh)
    TextView mAcc;
    @ViewInject(R.id.txsjh)
    TextView mPhone;
    @ViewInject(R.id.txexpiredate)
    TextView mExpriedate;
    @ViewInject(R.id.lllogo)
    LinearLayout mllLogo;
    @ViewInject(R.id.llnicheng)
    LinearLayout mllNick;
    @ViewInject(R.id.llptzh)
    LinearLayout mllAccount;
    @ViewInject(R.id.llsjh)
    LinearLayout mllPhone;
    @ViewInject(R.id.llxgmm)
    LinearLayout mllLoginpass;
    @ViewInject(R.id.llcharge)
    LinearLayout mllPayPass;
    @ViewInject(R.id.btnlogout)
    TextView mLogout;
    @ViewInject(R.id.txglwx)
    TextView mWechat;
    @ViewInject(R.id.llglwx)
    LinearLayout mllWechat;
    /**
     * Set only after sendReq accepts the WeChat auth request. onResume uses it to tell a return
     * from WeChat apart from any other resume, and clears it before acting so one request leads to
     * at most one bind attempt.
     */
    boolean startbind=false;

    /**
     * Photo picker whose callback does the whole avatar change: preview the bitmap, turn it into
     * bytes with FileUtil.compressupimg, upload it, then record the uploaded path on the user with
     * modifyuser.
     */
    PhotoPickUtil photo = new PhotoPickUtil(this, new PhotoPickUtil.OnPhotoPickedlistener() {
        @Override
        public void photoPicked(String pathname, Bitmap bmp) {
            // The preview is set before the upload starts, so it stays on screen whatever the
            // server answers.
            mIcon.setImageBitmap(bmp);
            ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
            showWaiting(getString(R.string.plswaiting));
            // Uploads the bytes as a png file under the logged-in user's unit id, and the listener
            // below receives the outcome.
            boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int errcode, Object result) {
                    hideWaiting();
                    if (errcode == 100) {
                        final UploadFileResult res = (UploadFileResult) result;
                        // oldicon is captured before the stored path is overwritten so it can be
                        // put back if modifyuser fails.
                        final String oldicon = Storage.getHandle().getLoginUser().getHeadicon();
                        // The Storage user points at the new file before the server confirms it,
                        // and the failure branch of modifyuser rolls this back.
                        Storage.getHandle().getLoginUser().setHeadicon(res.getFilepathname());

                        Logic.getHandle().modifyuser(res.getFilepathname(), ModifyUserType.User_Icon, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int errcode, Object result) {
                                if (errcode == 100) {
                                    Storage.getHandle().getLoginUser().setHeadicon(res.getFilepathname());
                                    showToast("修改头像成功");
                                } else {
                                    Storage.getHandle().getLoginUser().setHeadicon(oldicon);
                                    // A failure carries either a plain String message or a
                                    // RegUnitUserResult whose info text is shown. Any other result
                                    // type shows nothing.
                                    if (result instanceof String)
                                        showToast(result.toString());
                                    if (result instanceof RegUnitUserResult) {
                                        RegUnitUserResult res = (RegUnitUserResult) result;
                                        showToast(res.getResultinfo());
                                    }
                                }
                            }
                        });

                    } else {
                        // The upload failed, so no profile change is requested and the stored icon
                        // path is left as it was.
                        if (result instanceof String)
                            showToast(result.toString());
                        if (result instanceof RegUnitUserResult) {
                            RegUnitUserResult res = (RegUnitUserResult) result;
                            showToast(res.getResultinfo());
                        }
                    }
                }
            });
            // A false return is treated as the request not having been sent, so the waiting
            // indicator is closed here instead of in the callback.
            if (re==false)
                hideWaiting();
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_my_self);
        ViewUtils.inject(this);
        initheaderbar("个人信息", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Order matters: a view keeps only its last click listener, and filldata sets the WeChat
        // row's listener after initview does.
        initview();
        filldata();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a resume that follows a sent WeChat auth request goes on. The flag is cleared first
        // so a later resume does not retry.
        if (!startbind) return;
        startbind=false;
        // provsucc and proverrorinfo in Storage carry the authorization outcome. On failure the
        // error text is shown only when it is non-empty, and no bind is attempted.
        if (Storage.getHandle().provsucc==false){
            if (StringUtils.isEmpty( Storage.getHandle().proverrorinfo)==false)
                showToast(Storage.getHandle().proverrorinfo);
            return;
        }
        // Reset before binding so the same authorization result is not used twice.
        Storage.getHandle().provsucc=false;
        Storage.getHandle().proverrorinfo="";

        showToast("已授权,正在绑定..");
        showWaiting(getString(R.string.plswaiting));
       // Binds the union id and nickname from Storage to this account. On success the WeChat
       // nickname also replaces the profile nickname locally, and the row stops taking clicks.
       boolean re= Logic.getHandle().bindopenid( Storage.getHandle().wxUnionId, Storage.getHandle().nickName, 1, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int errcode, Object result) {
                hideWaiting();
                if (errcode==100){
                    BindOpenidResult res=(BindOpenidResult)result;
                    showToast(res.getResultinfo());
                    Storage.getHandle().getLoginUser().setNickname( Storage.getHandle().nickName);
                    mNick.setText( Storage.getHandle().nickName);
                    Storage.getHandle().getLoginUser().setWxopenid( Storage.getHandle().wxUnionId);
                    mWechat.setText("已绑定微信登录");
                    mllWechat.setClickable(false);
                }else{
                    if (result instanceof  String) {
                        showToast(result.toString());
                    }else {
                        // Any failure result that is not a String is cast to BindOpenidResult for
                        // its info text.
                        BindOpenidResult res = (BindOpenidResult) result;
                        showToast(res.getResultinfo());
                    }
                }
            }
        });
       // Same rule as the upload: a false return closes the indicator at once.
       if (re==false) hideWaiting();
    }

    /**
     * Copies the Storage login user into the views and sets the WeChat row to its bound or unbound
     * state. It needs a logged-in user whose head icon path is not null.
     */
    void  filldata(){
       // Values starting with http are used as is. Any other value is treated as a path on the API
       // host, so "/up/a.png" is loaded from the host followed by "/up/a.png".
       if( Storage.getHandle().getLoginUser().getHeadicon().startsWith("http"))
           mIcon.setImageURI( Storage.getHandle().getLoginUser().getHeadicon());
       else
           mIcon.setImageURI("http://api.example"+ Storage.getHandle().getLoginUser().getHeadicon());
       mNick.setText( Storage.getHandle().getLoginUser().getNickname());
       mAcc.setText( Storage.getHandle().getLoginUser().getLoginname());
       mPhone.setText( Storage.getHandle().getLoginUser().getPhone());
       mExpriedate.setText( Storage.getHandle().getLoginUser().getExpireddate());
       // A non-empty wx open id means the account is already bound, so the row is made both
       // non-clickable and disabled. Otherwise the row invites a bind.
       if ( StringUtils.isEmpty(Storage.getHandle().getLoginUser().getWxopenid())==false){
           mWechat.setText("已绑定微信登录");
           mllWechat.setClickable(false);
           mllWechat.setEnabled(false);
       }else{
           mWechat.setText("点击绑定微信帐号登录");
           mllWechat.setClickable(true);
       }

        mllWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binding needs a logged-in account, since the later bindopenid call attaches the
                // WeChat identity to it.
                if (Storage.getHandle().isHasLogin()==false){
                    showToast("请先登录APP");
                    return ;
                }
                // A missing API handle is treated the same as WeChat not being installed, and
                // startbind stays false so onResume does nothing.
                if (AppContext.getHandle().wxapi==null || AppContext.getHandle().wxapi.isWXAppInstalled()==false) {
                    startbind=false;
                    showToast("未安装微信!");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo is the WeChat OpenSDK scope that asks for the user's profile,
                // and state is passed back unchanged with the auth response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";

                // startbind is set only when sendReq reports that the request was handed to
                // WeChat, so a failed send leaves onResume idle.
                boolean re=AppContext.getHandle().wxapi.sendReq(req);
                if (true==re) {
                    startbind = true;
                    showToast("跳转微信绑定");
                }
            }
        });
    }
    void initview(){
        // Returning false from onDrag declines drag-and-drop events on the scroll view.
        mScrollview.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                return false;
            }
        });
        mllLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back through onActivityResult into the photoPicked
                // callback above.
                photo.doPickPhotoAction3(true, 240,230);
            }
        });
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full image only when a head icon path is stored. The raw stored value
                // is passed, without the host prefix that filldata adds.
                if (StringUtils.isEmpty( Storage.getHandle().getLoginUser().getHeadicon())==false)
                    PageManager.GetHandle().showImage(MySelfActivity.this,  Storage.getHandle().getLoginUser().getHeadicon());
            }
        });
        mllNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is stored before EditTextActivity starts so it is in place when the
                // edited value comes back. It sends the new nickname and updates Storage and the
                // view only on errcode 100.
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改昵称");
                it.putExtra("value", Storage.getHandle().getLoginUser().getNickname());
                it.putExtra("tips","修改昵称让你的朋友更容易记住你");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int okcancel, final String newvalue, String oldvalue) {
                        Logic.getHandle().modifyuser(newvalue, ModifyUserType.User_Nick, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int errcode, Object result) {
                                if (errcode==100){
                                    Storage.getHandle().getLoginUser().setNickname(newvalue);
                                    mNick.setText(newvalue);
                                    showToast("修改成功");
                                }else{
                                    if (result instanceof  String)
                                        showToast(result.toString());
                                    if (result instanceof  RegUnitUserResult) {
                                        RegUnitUserResult res = (RegUnitUserResult) result;
                                        showToast(res.getResultinfo());
                                    }
                                }
                            }
                        });
                        // Cleared right after the request is sent, so this handler is used for one
                        // edit only.
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        mllAccount.setEnabled(false);
        mllAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same edit flow as the nickname row, applied to the login name with
                // ModifyUserType.User_Acc.
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改登录帐号");
                it.putExtra("value", Storage.getHandle().getLoginUser().getLoginname());
                it.putExtra("tips","修改平台登录帐号更容易记录");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int okcancel, final String newvalue, String oldvalue) {
                        Logic.getHandle().modifyuser(newvalue, ModifyUserType.User_Acc, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int errcode, Object result) {
                                if (errcode==100){
                                    Storage.getHandle().getLoginUser().setLoginname(newvalue);
                                    mAcc.setText(newvalue);
                                    showToast("修改成功");
                                }else{
                                    if (result instanceof  String)
                                        showToast(result.toString());
                                    if (result instanceof  RegUnitUserResult) {
                                        RegUnitUserResult res = (RegUnitUserResult) result;
                                        showToast(res.getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });
        mllPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PhoneActivity is started without extras and hands the new number back through
                // the same onEditFinished handler.
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), PhoneActivity.class);
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int okcancel, final String newvalue, String oldvalue) {
                        Logic.getHandle().modifyuser(newvalue, ModifyUserType.User_Phone, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int errcode, Object result) {
                                if (errcode==100){
                                    Storage.getHandle().getLoginUser().setPhone(newvalue);
                                    mPhone.setText(newvalue);
                                    showToast("修改成功");
                                }else{
                                    if (result instanceof  String)
                                        showToast(result.toString());
                                    if (result instanceof  RegUnitUserResult) {
                                        RegUnitUserResult res = (RegUnitUserResult) result;
                                        showToast(res.getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });
        mllLoginpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password editor starts empty and uses the password input type, so the
                // current password is never shown.
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改登录密码");
                it.putExtra("value", "");
                it.putExtra("inputtype", InputTextType.Password.getValue());
                it.putExtra("tips","更改登录密码");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int okcancel, final String newvalue, String oldvalue) {
                        // Only the MD5 digest of the new password's bytes, in the platform default
                        // charset, is sent, and nothing is kept locally on success.
                        String newpass=MD5.getMessageDigest(newvalue.getBytes());
                        Logic.getHandle().modifyuser(newpass, ModifyUserType.User_LoginPass, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int errcode, Object result) {
                                if (errcode==100){
                                    showToast("修改成功");
                                }else{
                                    if (result instanceof  String)
                                        showToast(result.toString());
                                    if (result instanceof  RegUnitUserResult) {
                                        RegUnitUserResult res = (RegUnitUserResult) result;
                                        showToast(res.getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        mllPayPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fee screen needs a logged-in account, so without one it only shows a toast.
                if (Storage.getHandle().isHasLogin()==false){
                    showToast("请先登录软件");
                    return ;
                }
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), ChargeActivity.class);
                // ChargeActivity reports back through onCargeFinished. The handler clears itself
                // first, and isok 0 is the success case whose todate becomes the new expiry date
                // in Storage and on screen.
                onCargeFinished = new ChargeResultEventHandler() {
                    @Override
                    public void onChargeFinish(int isok, final String todate) {
                        onCargeFinished=null;
                        if (isok==0){
                            Storage.getHandle().getLoginUser().setExpireddate(todate);
                            mExpriedate.setText(todate);
                        }
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        mllWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "关联微信帐号");
                it.putExtra("value", Storage.getHandle().getLoginUser().getNickname());
                it.putExtra("tips","设置关联微信帐号");
                PageManager.GetHandle().starActivity(it);
            }
        });
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs only after the user confirms it in the sheet.
                PromptButton btn=new PromptButton("退出", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        // Clears the login state kept in Storage and resets the login type to
                        // Account and the user type to 4 before leaving.
                        Storage.getHandle().setLoginUser(null);
                        Storage.getHandle().setHasLogin(false);
                        Storage.getHandle().setStoredUserCode("");
                        Storage.getHandle().setStoreLoginType(LoginType.Account);
                        Storage.getHandle().setusertype(4);
                        setResult(10000);
                        finish();
                        // System.exit ends the whole process right after finish, so nothing else
                        // in the app keeps running on the cleared session.
                        System.exit(0);
                    }
                });
                showConfrmSheet("确认退出吗？",btn);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A resultCode of 0 is RESULT_CANCELED, and a cancelled result reaches neither the photo
        // picker nor the base class.
        if (resultCode != 0 ) {
            photo.pickResult(requestCode, resultCode, intent);
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
