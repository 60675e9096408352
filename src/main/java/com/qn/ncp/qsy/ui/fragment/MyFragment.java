/*
 * Builds the account screen. onCreateView inflates the layout, binds the annotated views through
 * ViewUtils and attaches click handlers in initui, and onResume calls filldata to repaint the
 * header from the login user held by Storage. Most rows check login state in Storage at click
 * time, then either show a toast or open another screen through PageManager or
 * startActivityForResult. One row clears the stored login, but the header keeps showing the old
 * user until the next onResume runs filldata again.
 */
package com.qn.ncp.qsy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.DriverListActivity;
import com.qn.ncp.qsy.ui.activity.EditUnitActivity;
import com.qn.ncp.qsy.ui.activity.LoginActivity;
import com.qn.ncp.qsy.ui.activity.MsgActivity;
import com.qn.ncp.qsy.ui.activity.MyCardRollActivity;
import com.qn.ncp.qsy.ui.activity.MyOrdersActivity;
import com.qn.ncp.qsy.ui.activity.MyQrCodeActivity;
import com.qn.ncp.qsy.ui.activity.MySelfActivity;
import com.qn.ncp.qsy.ui.activity.MyUnitActivity;
import com.qn.ncp.qsy.ui.activity.MyWxMchActivity;
import com.qn.ncp.qsy.ui.activity.SelectCustomerActivity;
import com.qn.ncp.qsy.ui.activity.UnitListActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;

public class MyFragment extends BaseFragment {

    /**
     * Only read by onButtonPressed; while it is null, presses are ignored.
     */
    private OnFragmentInteractionListener mListener;

    public MyFragment() {
        // Required empty public constructor
    }

    //------------控件
    @ViewInject(R.id.index_my_list1_touxiang)
    private SimpleDraweeView mIcon;
    @ViewInject(R.id.txys)
    private TextView mYs;
    @ViewInject(R.id.txnickname)
    private TextView mNick;
    @ViewInject(R.id.lluserinfo)
    private LinearLayout mUserInfo;
    @ViewInject(R.id.txmyphone)
    private TextView mPhone;
    @ViewInject(R.id.myshanghu)
    private LinearLayout mMyshanghu;
    @ViewInject(R.id.llmycardroll)
    private LinearLayout mllmycardroll;
    @ViewInject(R.id.llmycustomer)
    private LinearLayout mllmycustomer;
    @ViewInject(R.id.llmysiji)
    private LinearLayout mllsiji;
    @ViewInject(R.id.llmessage)
    private LinearLayout mllMessage;
    @ViewInject(R.id.llmyshangpu)
    private LinearLayout mllMyshangpu;
    @ViewInject(R.id.llmyunit)
    private LinearLayout mllMyunit;

    @ViewInject(R.id.llmyqr)
    private LinearLayout mllmyqr;

    @ViewInject(R.id.llmyorders)
    private LinearLayout mllmyorder;

    @ViewInject(R.id.llhisorder)
    private LinearLayout mllHisOrder;

    @ViewInject(R.id.llshzc)
    private LinearLayout mllRegsh;
    /**
     * Shows the login user's wxmchstatus text, or a default when that is empty, and is blanked
     * when logged out.
     */
    @ViewInject(R.id.mymchshatus)
    private TextView mMchStatus;

    @ViewInject(R.id.llautostart)
    private LinearLayout mllautostart;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after ViewUtils.inject, because every listener is attached to an injected field.
     * Each handler reads Storage when clicked, so a login made after setup is seen without running
     * this again.
     */
    void initui()
    {
        mYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intent = new Intent(getActivity(), WebActivity.class);
                // Opens WebActivity with a fixed page address and a title extra; this row needs no
                // login.
                String url="http://web.example/appyszc.htm";
                _intent.putExtra("url",url);
                _intent.putExtra("title","隐私政策");
                PageManager.GetHandle().starActivity(_intent);
            }
        });
        mUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=null;
                // The same row routes to LoginActivity when logged out and to MySelfActivity
                // otherwise, so it serves as both login and profile entry.
                if(!Storage.getHandle().isHasLogin())
                    intent=new Intent(getActivity(), LoginActivity.class);
                else
                    intent=new Intent(getActivity(), MySelfActivity.class);
                PageManager.GetHandle().starActivity(intent);
            }
        });
        mMyshanghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard tests getLoginUser() for null, whereas the message, register and shop
                // rows test isHasLogin(); these are separate values in Storage, set by separate
                // calls.
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), UnitListActivity.class);
                    // Configuration reaches UnitListActivity through static fields instead of
                    // intent extras, so they are assigned before the launch, overwriting whatever
                    // an earlier caller left: editable, not for selection, unit type 0.
                    UnitListActivity.canedit=true;
                    UnitListActivity.canselect=false;
                    UnitListActivity.unittype=0;
                    // Several rows share request code 1000, and this fragment's onActivityResult
                    // only passes results on to super.
                    startActivityForResult(_intent,1000);
                }
            }
        });
        mllmycardroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), MyCardRollActivity.class);
                    startActivityForResult(_intent,1000);
                }
            }
        });
        mllmycustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), SelectCustomerActivity.class);
                    // Opens the customer picker under the given title, with querytype and value
                    // both 0.
                    _intent.putExtra("title","我的客户");
                    _intent.putExtra("querytype",0);
                    _intent.putExtra("value",0);
                    startActivityForResult(_intent,1000);
                }
            }
        });

        mllautostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes PageManager's currentactivity rather than getActivity(), so the page
                // opens from whichever activity PageManager tracks as current.
                PageManager.GetHandle().openAutostartPage(PageManager.GetHandle().currentactivity);
            }
        });

        mllmyqr.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View v) {
            if(Storage.getHandle().getLoginUser()==null)
            {
                showToast("请先登录APP");
            }
            else
            {
                // Same pattern as the card, order and driver rows: a null login user gets a toast;
                // otherwise the screen opens for result under code 1000.
                Intent _intent=new Intent(getActivity(), MyQrCodeActivity.class);
                startActivityForResult(_intent,1000);
            }
        }
        });

        mllmyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), MyOrdersActivity.class);
                    startActivityForResult(_intent,1000);
                }
            }
        });

        mllsiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), DriverListActivity.class);
                    // isselect false opens the driver list for browsing rather than for picking
                    // one.
                    _intent.putExtra("isselect",false);
                    startActivityForResult(_intent,1000);
                }
            }
        });

        mllMyunit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().getLoginUser()==null)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), MyUnitActivity.class);
                    PageManager.GetHandle().starActivity(_intent);
                }
            }
        });
        mllHisOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored session with no login check: the user, the login flag, the
                // user type (set to 0) and the stored user code are all reset. The header is not
                // repainted here, so it keeps the old user until filldata runs on resume.
                Storage.getHandle().setLoginUser(null);
                Storage.getHandle().setHasLogin(false);
                Storage.getHandle().setusertype(0);
                Storage.getHandle().setStoredUserCode("");
                showToast("清除成功");
            }
        });
        mllMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message and shop rows gate on isHasLogin() instead of on the user object.
                if(Storage.getHandle().isHasLogin()==false)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    Intent _intent=new Intent(getActivity(), MsgActivity.class);
                    PageManager.GetHandle().starActivity(_intent);
                }
            }
        });
        mllRegsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().isHasLogin()==false)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    // Unit type 4 combined with merchant level 3, and unit type 2, are refused
                    // with a toast. Any other combination opens EditUnitActivity in add mode.
                    if(Storage.getHandle().getUnitType()==4&&Storage.getHandle().getLoginUser().getMchlevel()==3)
                    {
                        showToast("三级商户不允许添加子商户");
                    }
                    else if(Storage.getHandle().getUnitType()==2)
                    {
                        showToast("生产厂家不允许添加商户");
                    }
                    else {
                        // Built from the application context instead of getActivity(), and started
                        // through PageManager.
                        Intent _intent = new Intent(AppContext.getHandle().getApplicationContext(), EditUnitActivity.class);
                        _intent.putExtra("add", true);
                        PageManager.GetHandle().starActivity(_intent);
                    }
                }
            }
        });
        mllMyshangpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Storage.getHandle().isHasLogin()==false)
                {
                    showToast("请先登录APP");
                }
                else
                {
                    // Also launched from the application context through PageManager.
                    Intent _intent=new Intent(AppContext.getHandle().getApplicationContext(), MyWxMchActivity.class);
                    PageManager.GetHandle().starActivity(_intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume makes the header reflect login or profile changes made on screens
        // opened from this fragment.
        filldata();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_my, container, false);
        // Injection has to come before initui, which dereferences the injected views.
        ViewUtils.inject(this,v);
        initui();
        return v;
    }

    void filldata()
    {
        String url="";
        if(Storage.getHandle().getLoginUser()!=null) {
            // The user's head icon path is appended to a fixed server prefix to form the image
            // URI.
            mIcon.setImageURI("http://api.example" + Storage.getHandle().getLoginUser().getHeadicon());
            mNick.setText(Storage.getHandle().getLoginUser().getNickname());
            // A missing or empty phone falls back to a not-set text.
            if(!StringUtils.isEmpty(Storage.getHandle().getLoginUser().getPhone()))
                mPhone.setText(Storage.getHandle().getLoginUser().getPhone());
            else
                mPhone.setText("手机号未设置");
            // Starts from a default not-applied text, replaced by the user's wxmchstatus when that
            // is non-empty.
            String mwyxmchtext="未申请";
            if(!StringUtils.isEmpty(Storage.getHandle().getLoginUser().getWxmchstatus()))
                mwyxmchtext=Storage.getHandle().getLoginUser().getWxmchstatus();
            mMchStatus.setText(mwyxmchtext);
        }
        else
        {
            // With no login user, the image and texts are reset to their logged-out defaults,
            // including a tap-to-login prompt in place of the nickname.
            mIcon.setImageURI(url);
            mNick.setText("点击登录");
            mPhone.setText("手机号未设置");
            mMchStatus.setText("");
        }
    }

    /**
     * Forwards the uri to mListener when one is set; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
