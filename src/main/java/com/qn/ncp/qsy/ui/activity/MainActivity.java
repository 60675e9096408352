/*
 * Hosts the app's bottom-tab main screen, filling R.id.main_content with one fragment per tab
 * according to the stored user type. A tab click goes to setchecktab, which resets all five tabs
 * to gray through clearchecktab, highlights the chosen one and then calls changeFragment.
 * changeFragment hides the fragments created so far and adds or shows the one for that tab in a
 * single transaction. relayout relabels the second tab from the user type, and the login callback
 * set up in onCreate reruns it; on result 1000 the callback drops the order and business fragments
 * so they are rebuilt. A floating cart is attached only for user types 4 and 5, and the back key
 * must be pressed twice within two seconds to finish.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.ui.fragment.AllSPFragment;
import com.qn.ncp.qsy.ui.fragment.BaseFragment;
import com.qn.ncp.qsy.ui.fragment.DanFragment;
import com.qn.ncp.qsy.ui.fragment.GwcFragment;
import com.qn.ncp.qsy.ui.fragment.HomeFragment;
import com.qn.ncp.qsy.ui.fragment.JxsSPFragment;
import com.qn.ncp.qsy.ui.fragment.JyFragment;
import com.qn.ncp.qsy.ui.fragment.MchMainFragment;
import com.qn.ncp.qsy.ui.fragment.MyFragment;
import com.qn.ncp.qsy.ui.fragment.QySPFragment;
import com.qn.ncp.qsy.ui.fragment.SaleMainFragment;
import com.qn.ncp.qsy.ui.fragment.SaleOrderFragment;
import com.qn.ncp.qsy.ui.fragment.ShspFragment;
import com.qn.ncp.qsy.ui.fragment.TJFragment;
import com.qn.ncp.qsy.utils.LoginEventHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * 主框架
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnHttpRequestListener {
    /**
     * 退出标致
     */
    private static boolean isExit = false;
    /**
     * 退出时间
     */
    private long exitTime = 0;
    /**
     * ViewUtils.inject in onCreate fills these annotated view fields, so they are null until then
     * and clearchecktab, setchecktab and relayout must not run before it.
     */
    @ViewInject(R.id.main_home_img)
    private ImageView main_home_img;
    @ViewInject(R.id.main_home_text)
    private TextView main_home_text;
    @ViewInject(R.id.main_home)
    private LinearLayout main_home;
    @ViewInject(R.id.main_dan1)
    private LinearLayout main_dan1;
    /**
     * The second tab's text and image are bound through the ids tab_text2 and tab_image2, while
     * its container uses main_dan1.
     */
    @ViewInject(R.id.tab_text2)
    private TextView main_dan1_text;
    @ViewInject(R.id.tab_image2)
    private ImageView main_dan1_img;
    @ViewInject(R.id.main_shangpu)
    private LinearLayout main_shangpu;
    @ViewInject(R.id.main_shangpu_image)
    private ImageView main_shangpu_image;

    @ViewInject(R.id.main_shangpu_text)
    private TextView main_shangpu_text;

    @ViewInject(R.id.main_dan2)
    private LinearLayout main_dan2;
    @ViewInject(R.id.main_dan2_img)
    private ImageView main_dan2_img;
    @ViewInject(R.id.main_dan2_text)
    private TextView main_dan2_text;

    @ViewInject(R.id.main_my)
    private LinearLayout main_my;

    @ViewInject(R.id.main_my_image)
    private ImageView main_my_image;
    @ViewInject(R.id.main_my_text)
    private TextView main_my_text;
    private RadioGroup group;
    /**
     * Created as a ShspFragment the first time tab 2 is opened and reused after that; it is a
     * separate field from shsp.
     */
    public BaseFragment frag2;
    public GwcFragment gwc;
    /**
     * Shared by two tabs: tab 1 uses it for user types 4 and 5, and tab 3 uses it for every other
     * type. The login callback removes it and sets it to null so the next visit builds a new one.
     */
    public DanFragment dingdan;
    public HomeFragment home;
    public SaleMainFragment salehome;
    public MyFragment my;
    private FragmentManager fragmentManager;
    public AllSPFragment allsp;
    public QySPFragment qysp;
    public JxsSPFragment jxssp;
    public JyFragment jy;
    public TJFragment tjsp;
    public ShspFragment shsp;
    /**
     * Tab 3 fragment for user types 4 and 5, created on first use.
     */
    public SaleOrderFragment sdingdan;
    public MchMainFragment singleMchHome;
    /**
     * Kept so onDestroy clears AppContext's OnLoginSuccess only while it still points at this
     * instance's handler, leaving a handler set by a newer MainActivity in place.
     */
    private LoginEventHandler loginHandler;

    @Override
    protected void onStart() {
        super.onStart();
        //注册浮动购物车
        if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
            FloatingView.get().attach(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same user-type test as onStart, so attach and detach pair up as long as the
        // type does not change between the two calls.
        if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
            FloatingView.get().detach(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (AppContext.getHandle().OnLoginSuccess == loginHandler) {
            AppContext.getHandle().OnLoginSuccess = null;
        }
        super.onDestroy();
    }
    // 清除所有选中状态
    void clearchecktab() {

        // Puts every tab back to its unselected drawable and gray text, so setchecktab only has to
        // highlight one tab.
        main_home_img.setImageDrawable(getResources().getDrawable(
                R.drawable.home_normal));
        main_home_text.setTextColor(getResources().getColor(R.color.gray));
        main_dan1_text.setTextColor(getResources().getColor(R.color.gray));
        // User types 4 and 5 show the order icon here; every other type shows the business icon.
        if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
            main_dan1_img.setImageDrawable(getResources().getDrawable(
                    R.drawable.dan_normal));
        } else
            main_dan1_img.setImageDrawable(getResources().getDrawable(
                    R.drawable.jy_normal));
        main_shangpu_image.setImageDrawable(getResources().getDrawable(
                R.drawable.icon_homg_di_m));
        main_shangpu_text.setTextColor(getResources().getColor(R.color.gray));
        main_dan2_img.setImageDrawable(getResources().getDrawable(
                R.drawable.order_sale_gray));
        main_dan2_text.setTextColor(getResources().getColor(R.color.gray));
        main_my_image.setImageDrawable(getResources().getDrawable(R.drawable.my_normal));
        main_my_text.setTextColor(getResources().getColor(R.color.gray));
    }

    // 设置选中状态
    void setchecktab(int tab) {
        // Clearing first means a switch never leaves two tabs highlighted. An index outside 0 to 4
        // returns after clearing, so all tabs end up gray and the content is left unchanged.
        clearchecktab();
        switch (tab) {
            case 0:
                main_home_img.setImageDrawable(getResources().getDrawable(
                        R.drawable.home_pressed));
                main_home_text.setTextColor(getResources().getColor(
                        R.color.normal_orange));
                break;
            case 1:
                // Uses the same type test as clearchecktab, so the pressed and normal icons for
                // this tab always come from the same pair.
                if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype())
                    main_dan1_img.setImageDrawable(getResources()
                            .getDrawable(R.drawable.dan_pressed));
                else
                    main_dan1_img.setImageDrawable(getResources()
                            .getDrawable(R.drawable.jy_pressed));
                main_dan1_text.setTextColor(getResources().getColor(
                        R.color.normal_orange));
                break;
            case 2:
                main_shangpu_image.setImageDrawable(getResources()
                        .getDrawable(R.drawable.icon_homg_di_mo));
                main_shangpu_text.setTextColor(getResources().getColor(
                        R.color.normal_orange));
                break;
            case 3:
                main_dan2_img.setImageDrawable(getResources().getDrawable(
                        R.drawable.order_sale_focus));
                main_dan2_text.setTextColor(getResources().getColor(
                        R.color.normal_orange));
                break;
            case 4:
                main_my_image.setImageDrawable(getResources().getDrawable(
                        R.drawable.my_pressed));
                main_my_text
                        .setTextColor(getResources().getColor(R.color.normal_orange));
                break;

            default:
                return;
        }
        // 更改当前frag
        changeFragment(tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_main_v2);
        // Must follow setContentView so the annotated fields find their views; the setchecktab
        // call below depends on them.
        ViewUtils.inject(this);
        fragmentManager = getSupportFragmentManager();
        // This first selection uses whatever user type Storage holds before relayout runs;
        // onCreate selects tab 0 again at its end.
        setchecktab(0);
        topGwc = getResources().getDrawable(R.drawable.main_gwc_selector);
        topSp = getResources().getDrawable(R.drawable.main_sp_selector);
        topQy = getResources().getDrawable(R.drawable.main_qy_selector);
        topJYFX = getResources().getDrawable(R.drawable.main_jyfx_selector);
        topDd = getResources().getDrawable(R.drawable.main_dan_selector);
        saledd = getResources().getDrawable(R.drawable.main_sale_dan_selector);
        // Registered before autologin is started below, so a result delivered through
        // OnLoginSuccess after that call finds this handler. The same object is stored in
        // loginHandler for the check in onDestroy.
        AppContext.getHandle().OnLoginSuccess = loginHandler = new LoginEventHandler() {

            @Override
            public void onRequestResult(int resultCode, String message) {
                hideWaiting();
                // An analytics sign-in is recorded only when Storage actually holds a user.
                if (Storage.getHandle().getLoginUser() != null) {
                    MobclickAgent.onProfileSignIn(Storage.getHandle().getLoginUser().getLoginname());// 登录时的账户统计
                }
                // The login may change the user type, so the second tab is relabeled before
                // anything else.
                relayout();
                // For result 1000 the order, all-products and business fragments are removed and
                // their fields set to null, so changeFragment creates fresh ones for the new user.
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved.
                if (resultCode == 1000) {
                    FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
                    if (dingdan != null)
                        removeTransaction.remove(dingdan);
                    if (allsp != null)
                        removeTransaction.remove(allsp);
                    if (jy != null)
                        removeTransaction.remove(jy);
                    removeTransaction.commitAllowingStateLoss();
                    dingdan = null;
                    allsp = null;
                    jy = null;
                    Storage.getHandle().relayoutdantab = true;
                    // Home fragments that stay in place are refreshed instead of being rebuilt.
                    if (home != null)
                        home.myresume();
                    if (salehome != null)
                        salehome.myresume();
                    if (singleMchHome != null)
                        singleMchHome.myresume();
                }
                // The message is shown for every result code, not only for 1000.
                showToast(message);
            }

        };
        relayout();
        // If a login is already under way, a waiting dialog is shown; the login callback hides it
        // when the result arrives.
        if (Storage.getHandle().isLogining())
            showWaiting(getString(R.string.plswaiting));
        checkupdate();
        AppContext.getHandle().autologin();

        // The floating view is added only for types 4 and 5, but the listener below is set for
        // every type.
        if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
            FloatingView.get().add();
            FloatingView.get().getView().setIconImage(R.drawable.icon_homg_gwch);
        }
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
                showToast("我没了");
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                //点击后进行页面跳转
                Intent intent = new Intent(MainActivity.this, GWCActivity.class);
                startActivity(intent);
            }
        });
        main_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(0);
            }
        });
        main_dan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(1);
            }
        });
        // Both the tab image and its container select tab 2, so a tap on either one switches tabs.
        main_shangpu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(2);
            }
        });
        main_shangpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(2);
            }
        });
        main_dan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(3);
            }
        });
        main_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setchecktab(4);
            }
        });
        // Selects the home tab again after relayout and the login setup, so the home fragment is
        // picked from the user type as it stands now.
        setchecktab(0);
    }

    Drawable topGwc = null;
    Drawable topDd = null;
    Drawable saledd = null;
    Drawable topSp = null;
    Drawable topQy = null;
    Drawable topJYFX = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to exit() instead of super.onKeyDown, so the default back action does not
            // run from here; other keys still reach the superclass.
            return exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears isExit when the delayed message from exit() arrives two seconds after the first back
     * press, which closes the window for a second press.
     */
    Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * isExit is static, so the flag is shared by all MainActivity instances. Example: back at 0 ms
     * shows the toast and schedules a reset at 2000 ms; back at 1500 ms finishes and returns true;
     * back at 2500 ms shows the toast again.
     */
    boolean exit() {
        boolean rc = false;
        if (!isExit) {
            isExit = true;
            showToast("再按一次返回桌面");
            mExitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            rc = true;
        }
        return rc;
    }

    void relayout() {

        if (!Storage.getHandle().isHasLogin())
            Storage.getHandle().setUnitType(4);// 手工设置成采购商，游客登录
        // Types 1 and 2 get the same icon and label, type 3 the same icon with a different label,
        // and 4 and 5 the order selector. Any other type leaves the tab as it is.
        switch (Storage.getHandle().getusertype()) {
            case 1:// 供应商
                main_dan1_img
                        .setBackgroundResource(R.drawable.main_jyfx_selector);
                main_dan1_text
                        .setText("经营分析");
                break;
            case 2:
                main_dan1_img
                        .setBackgroundResource(R.drawable.main_jyfx_selector);
                main_dan1_text
                        .setText("经营分析");
                break;
            case 3:// 销售
                main_dan1_img
                        .setBackgroundResource(R.drawable.main_jyfx_selector);
                main_dan1_text
                        .setText("统计");
                break;
            case 4:// 采购商
            case 5:
                main_dan1_img
                        .setBackgroundResource(R.drawable.main_dan_selector);
                main_dan1_text
                        .setText("采购订单");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Storage.getHandle().getusertype() == 4) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10000 closes this activity whatever the result code is.
        if (10000 == requestCode) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps radio ids to tab indexes and calls changeFragment directly, so tab highlighting is
        // not updated on this path.
        switch (checkedId) {
            case R.id.main_home:
                changeFragment(0);
                break;

            case R.id.main_che:

                changeFragment(1);
                break;

            case R.id.main_dan:

                changeFragment(2);
                break;
            case R.id.main_sale_dan:
                changeFragment(3);
                break;
            case R.id.main_my:

                changeFragment(4);
                break;
        }

    }

    @Override
    public void changeFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        // Hiding comes first in the same transaction, then the target is added on first use or
        // shown. Added fragments stay in the manager, so their state survives tab switches.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0: // 首页
                // Only types 4, 3 and 5 have a branch here, so for types 1 and 2 tab 0 shows
                // nothing. myresume runs on every visit, not only when a fragment is created.
                if (Storage.getHandle().getusertype() == 4) {
                    if (home == null) {
                        home = new HomeFragment();
                        fragmentTransaction.add(R.id.main_content, home);
                    } else
                        fragmentTransaction.show(home);
                    home.myresume();
                } else if (3 == Storage.getHandle().getusertype()) {
                    if (salehome == null) {
                        salehome = new SaleMainFragment();
                        fragmentTransaction.add(R.id.main_content, salehome);
                    } else {
                        fragmentTransaction.show(salehome);
                    }
                    salehome.myresume();
                } else if (5 == Storage.getHandle().getusertype()) {
                    if (singleMchHome == null) {
                        singleMchHome = new MchMainFragment();
                        fragmentTransaction.add(R.id.main_content, singleMchHome);
                    } else {
                        fragmentTransaction.show(singleMchHome);
                    }
                    singleMchHome.myresume();
                }

                break;
            case 1: // 采购单or销售统计
                // Types 1 and 2 match neither branch, so tab 1 also shows nothing for them.
                if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
                    if (dingdan == null) {
                        dingdan = new DanFragment();
                        fragmentTransaction.add(R.id.main_content, dingdan);
                    } else
                        fragmentTransaction.show(dingdan);
                } else {
                    if (Storage.getHandle().getusertype() == 3) {// 如果为销售商
                        if (tjsp == null) {
                            tjsp = new TJFragment();
                            fragmentTransaction.add(R.id.main_content, tjsp);
                        } else
                            fragmentTransaction.show(tjsp);
                    }
                }
                break;
            case 2: // 市场商品
                if (frag2 == null) {
                    frag2 = new ShspFragment();
                    fragmentTransaction.add(R.id.main_content, frag2);
                } else
                    fragmentTransaction.show(frag2);
                break;
            case 3: // 订单
                // Types 4 and 5 get SaleOrderFragment here, while other types reuse DanFragment.
                // The two never collide, because tab 1 shows dingdan only for types 4 and 5.
                if (Storage.getHandle().getusertype() == 4 || 5 == Storage.getHandle().getusertype()) {
                    if (sdingdan == null) {
                        sdingdan = new SaleOrderFragment();
                        fragmentTransaction.add(R.id.main_content, sdingdan);
                    } else
                        fragmentTransaction.show(sdingdan);
                } else {
                    if (dingdan == null) {
                        dingdan = new DanFragment();
                        fragmentTransaction.add(R.id.main_content, dingdan);
                    } else
                        fragmentTransaction.show(dingdan);

                }
                break;
            case 4: // 我
                if (my == null) {
                    my = new MyFragment();
                    fragmentTransaction.add(R.id.main_content, my);
                } else
                    fragmentTransaction.show(my);
                break;

        }


        // This is a plain commit, so a call after the activity state has been saved throws
        // IllegalStateException. The login callback avoids that by using commitAllowingStateLoss.
        fragmentTransaction.commit();
    }

    /**
     * Only the fields checked here are hidden, so any new tab fragment field must be added here or
     * it stays visible under the next fragment shown.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (home != null) {
            fragmentTransaction.hide(home);
        }
        if (salehome != null) {
            fragmentTransaction.hide(salehome);
        }
        if (frag2 != null) {
            fragmentTransaction.hide(frag2);
        }
        if (dingdan != null) {
            fragmentTransaction.hide(dingdan);
        }
        if (my != null) {
            fragmentTransaction.hide(my);
        }
        if (allsp != null) {
            fragmentTransaction.hide(allsp);
        }
        if (qysp != null) {
            fragmentTransaction.hide(qysp);
        }
        if (jxssp != null) {
            fragmentTransaction.hide(jxssp);
        }
        if (jy != null) {
            fragmentTransaction.hide(jy);
        }
        if (tjsp != null) {
            fragmentTransaction.hide(tjsp);
        }
        if (sdingdan != null) {
            fragmentTransaction.hide(sdingdan);
        }

        if (singleMchHome != null) {
            fragmentTransaction.hide(singleMchHome);
        }
    }

    @Override
    public void onRequestResult(int statusCode, Object data) {
        // For status 1000 data is cast to LoginResult and stored, then the JPush alias is set to
        // that user's login name with sequence 1. Any other status clears the stored user.
        if (statusCode == 1000) {
            Storage.getHandle().setLoginUser((LoginResult) data);
            /*JPush推送集成alias设置*/
            JPushInterface.setAlias(getApplicationContext(), 1, Storage.getHandle().getLoginUser().getLoginname());
        } else {
            Storage.getHandle().setLoginUser(null);
        }
    }

}
