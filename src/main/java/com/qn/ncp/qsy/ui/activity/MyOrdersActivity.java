/*
 * Shows order totals and a paged order list for a date range, optionally narrowed to one merchant
 * unit. onCreate picks the header by the logged-in user's unit type: type 4 fixes mchid to the
 * user's own unit, and other types get a menu icon. Clicking that icon fetches units with
 * queryunit and shows them in a right-side EasyPopup. initview sets the default range to yesterday
 * through today and wires up the date picker, the refresh text and the list gestures. querydata
 * sends the page, page size, mchid, manager id, day range and status ot to queryordersum, then
 * fills the fee and count labels and the list.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.SHInfo;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.OrderInfo2;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.OrderResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.OrderListAdapter2;
import com.qn.ncp.qsy.ui.adapter.UnitMenuListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.controls.doubledatepicker.DoubleDateSelectDialog2;
import com.qn.ncp.qsy.ui.fragment.SaleMainFragment;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.StringUtil;
import com.special.ResideMenu.ResideMenu;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The filters (startDt, endDt, mchid, ot), the page counter and listData are shared by querydata,
 * the popup callbacks and the date picker, and each of these reloads through querydata(true).
 */
public class MyOrdersActivity extends BaseActivity {

    private DoubleDateSelectDialog2 mDoubleTimeSelectDialog;
    private OrderListAdapter2 mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SaleMainFragment.OnFragmentInteractionListener mListener;

    @ViewInject(R.id.txrefreshorder)
    TextView mRefresh;
    @ViewInject(R.id.txrefresh1)
    TextView mSelDate;
    @ViewInject(R.id.txdayrange)
    TextView mDateRange;
    @ViewInject(R.id.ordermain)
    TextView mRight;
    @ViewInject(R.id.txtotalfee)
    TextView mFee;
    @ViewInject(R.id.txordercount)
    TextView mCount;

    /**
     * Unit popup, built anew each time the unit query replies, unless the reply has zero units.
     * Picking a unit or the all entry dismisses it.
     */
    EasyPopup mCirclePop;
    @ViewInject(R.id.listRecyclerView1)
    XRecyclerView mRecyclerView;

    ResideMenu resideMenu;
    private List<OrderInfo2> listData = new ArrayList<>();
    private List<String> data = new ArrayList<String>();
    List<SHInfo> listdata = null;
    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced after each
     * non-empty successful reply, and count rows are asked for per page.
     */
    int page = 1;
    int count = 6;
    /**
     * Day strings from StringUtil.getDateStr, set by initview and by the date picker.
     */
    String startDt = "";
    String endDt = "";
    int managerid = 0;
    /**
     * Unit filter sent to queryordersum. It is 0 after the all entry is chosen, a picked unit's
     * id, or the user's own unit for type 4.
     */
    int mchid = 0;
    int totalfee = 0;
    int totalcount = 0;
    /**
     * Units shown in the popup. Each successful reply replaces this list, and blank entries are
     * then added to pad it.
     */
    List<UnitInfo> lsunit = new ArrayList<UnitInfo>();
    LinearLayout mParent;
    /**
     * Order status filter, AllPayed for every query made here.
     */
    OrderStatus ot = OrderStatus.AllPayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_my_orders);
        ViewUtils.inject(this);
        // Anchor view the unit popup is shown against.
        mParent = (LinearLayout) this.findViewById(R.id.ordermain);
        // Unit type 4 gets a fixed unit filter. The listener below does nothing while the user
        // stays type 4, because its query runs only when the type is not 4.
        if (Storage.getHandle().getLoginUser().getUnittype() == 4) {
            mchid = Storage.getHandle().getLoginUser().getUnitid();
            initheaderbar2("订单统计", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Storage.getHandle().getLoginUser() == null) {
                        showToast("请先登录APP");
                        return;
                    }
                    if (Storage.getHandle().getLoginUser().getUnittype() != 4) {
                        // The waiting dialog is shown before the unit query and hidden first thing
                        // in its callback.
                        showWaiting(getString(R.string.loading));
                        Logic.getHandle().queryunit(0, "", 0, Integer.MAX_VALUE, 100, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                // Popup content is inflated before the code is checked. On a
                                // failed reply the popup still opens, with the units kept from the
                                // last success, or an empty list the first time.
                                View rootView = getLayoutInflater().inflate(R.layout.view_pop_layer, null);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                rootView.setLayoutParams(lp);
                                if (code == 100) {
                                    UnitResult res = (UnitResult) obj;
                                    // Zero units toasts and returns before any popup is built.
                                    if (res.getTotalcount() == 0) {
                                        showToast("无商户信息");
                                        return;
                                    }

                                    lsunit = res.getListdata();
                                    // For example, 3 units get 7 blank entries appended, giving 10
                                    // rows. Each blank has id 0 and an empty name.
                                    int n = lsunit.size();
                                    // pad the menu with empty entries up to 10 rows
                                    if (n < 10) {
                                        for (int i = 0; i < 10 - n; i++) {
                                            UnitInfo u = new UnitInfo();
                                            u.set_compname("");
                                            u.set_id(0);
                                            lsunit.add(u);
                                        }
                                    }

                                }
                                UnitMenuListAdapter ad = new UnitMenuListAdapter(AppContext.getHandle().getApplicationContext(), lsunit, new IDataChangedEventHanler() {
                                    @Override
                                    public void onAdapterDataChanged(int status, Object o) {
                                        mCirclePop.dismiss();
                                        // The object is cast to UnitInfo, so the adapter must
                                        // report the tapped row's UnitInfo, and status is not
                                        // used.
                                        UnitInfo u = (UnitInfo) o;
                                        // Picking a blank row only closes the popup, because id 0
                                        // is skipped. A real unit becomes the filter and reloads
                                        // from page 1.
                                        if (u.get_id() != 0) {
                                            mchid = u.get_id();
                                            querydata(true);
                                        }
                                    }
                                });
                                RecyclerView.LayoutManager mLayoutManager;
                                mLayoutManager = new StaggeredGridLayoutManager(1,
                                        StaggeredGridLayoutManager.VERTICAL);
                                XRecyclerView listView = (XRecyclerView) rootView.findViewById(R.id.simpleListView);
                                listView.setLayoutManager(mLayoutManager);
                                listView.removeFootView();
                                listView.setPullRefreshEnabled(false);
                                listView.setAdapter(ad);
                                TextView mAll = (TextView) rootView.findViewById(R.id.txmenuall);
                                mAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The all entry clears the unit filter to 0 and reloads
                                        // from page 1.
                                        mCirclePop.dismiss();
                                        mchid = 0;
                                        querydata(true);
                                    }
                                });
                                mCirclePop = EasyPopup.create()
                                        .setContentView(rootView)
                                        .setAnimationStyle(R.style.RightPopAnim)
                                        .setBackgroundDimEnable(true)
                                        .setDimValue((float) 0.2)
                                        .setFocusAndOutsideEnable(true)
                                        .apply();
                                // The popup opens at the right edge of mParent, with zero offsets.
                                mCirclePop.showAtLocation(mParent, Gravity.RIGHT, 0, 0);


                            }
                        });

                    }


                }
            });
        } else {
            // Other unit types keep mchid at 0 until a unit is picked, and show the menu drawable.
            // The click handling repeats the type-4 branch's listener.
            Drawable dr = getResources().getDrawable(R.drawable.menu);
            initheaderbar2("订单统计", dr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Storage.getHandle().getLoginUser() == null) {
                        showToast("请先登录APP");
                        return;
                    }
                    if (Storage.getHandle().getLoginUser().getUnittype() != 4) {
                        showWaiting(getString(R.string.loading));
                        Logic.getHandle().queryunit(0, "", 0, Integer.MAX_VALUE, 100, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                // Same reply handling as in the type-4 branch: the content is
                                // inflated before the code check.
                                View rootView = getLayoutInflater().inflate(R.layout.view_pop_layer, null);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                rootView.setLayoutParams(lp);
                                if (code == 100) {
                                    UnitResult res = (UnitResult) obj;
                                    if (res.getTotalcount() == 0) {
                                        showToast("无商户信息");
                                        return;
                                    }

                                    // Replaces the previous unit list with this reply's list
                                    // before the padding.
                                    lsunit = res.getListdata();
                                    int n = lsunit.size();
                                    // pad the menu with empty entries up to 10 rows
                                    if (n < 10) {
                                        for (int i = 0; i < 10 - n; i++) {
                                            UnitInfo u = new UnitInfo();
                                            u.set_compname("");
                                            u.set_id(0);
                                            lsunit.add(u);
                                        }
                                    }

                                }
                                UnitMenuListAdapter ad = new UnitMenuListAdapter(AppContext.getHandle().getApplicationContext(), lsunit, new IDataChangedEventHanler() {
                                    @Override
                                    public void onAdapterDataChanged(int status, Object o) {
                                        mCirclePop.dismiss();
                                        UnitInfo u = (UnitInfo) o;
                                        // Blank rows carry id 0, so tapping one only closes the
                                        // popup.
                                        if (u.get_id() != 0) {
                                            mchid = u.get_id();
                                            querydata(true);
                                        }
                                    }
                                });
                                RecyclerView.LayoutManager mLayoutManager;
                                mLayoutManager = new StaggeredGridLayoutManager(1,
                                        StaggeredGridLayoutManager.VERTICAL);
                                XRecyclerView listView = (XRecyclerView) rootView.findViewById(R.id.simpleListView);
                                listView.setLayoutManager(mLayoutManager);
                                listView.removeFootView();
                                listView.setPullRefreshEnabled(false);
                                listView.setAdapter(ad);
                                TextView mAll = (TextView) rootView.findViewById(R.id.txmenuall);
                                mAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mCirclePop.dismiss();
                                        mchid = 0;
                                        querydata(true);
                                    }
                                });
                                mCirclePop = EasyPopup.create()
                                        .setContentView(rootView)
                                        .setAnimationStyle(R.style.RightPopAnim)
                                        .setBackgroundDimEnable(true)
                                        .setDimValue((float) 0.2)
                                        .setFocusAndOutsideEnable(true)
                                        .apply();
                                mCirclePop.showAtLocation(mParent, Gravity.RIGHT, 0, 0);


                            }
                        });

                    }
                }
            });
        }

        // initview has to run before querydata, because it sets startDt and endDt and creates
        // mAdapter, which the query and its callback use.
        initview();
        querydata(true);

    }


    /**
     * The two-date dialog is built once and then reused, so the dates computed here apply only to
     * the first opening.
     */
    public void showCustomTimePicker() {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        String nd = StringUtil.getDateStr(c);
        String st = StringUtil.getDateStr(c);
        // en is seven months before today, while st and nd both hold today's date, taken before
        // the shift.
        c.add(Calendar.MONTH, -7);
        String en = StringUtil.getDateStr(c);

        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog2(this, "", en, st, nd);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog2.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, java.lang.String endTime, boolean opt) {
                    // A finished selection stores both days, shows them in the range label and
                    // reloads from page 1.
                    endDt = endTime;
                    startDt = startTime;
                    mDateRange.setText(startTime + "至" + endTime);
                    querydata(true);
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }


    void initview() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The default range covers yesterday and today: endDt is today and startDt is one day
        // earlier.
        endDt = StringUtil.getDateStr(c);
        c.add(Calendar.DATE, -1);
        startDt = StringUtil.getDateStr(c);
        mDateRange.setText(startDt + "至" + endDt);

        mSelDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh text reloads from page 1, without a waiting dialog.
                querydata(true);
            }
        });
        mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        // listData is handed to the adapter here, and again through setmData after each successful
        // reply.
        mAdapter = new OrderListAdapter2(AppContext.getHandle().getApplicationContext(), listData, 0, null, null);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 with the current filters.
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                // Indicators are stopped by the callback when the reply arrives.
                querydata(false);
            }
        });
    }

    /**
     * Returns false without querying when no user is logged in. Otherwise it returns true once the
     * request is issued, whatever queryordersum returns.
     */
    boolean querydata(final boolean refresh) {
        if (Storage.getHandle().getLoginUser() == null) {
            return false;
        }
        int managerid = 0;
        // Users with role code "2" send their own user id as managerid, and all others send 0.
        if (Storage.getHandle().getLoginUser().getRolecode().equals(String.valueOf(2))) {
            managerid = Storage.getHandle().getLoginUser().getUserid();
        }
        if (refresh)
            page = 1;

        // Both day bounds are widened to whole days. For example, a range with the same startDt
        // and endDt asks for that day from 00:00:00 to 23:59:59.
        Logic.getHandle().queryordersum(page, count, mchid, managerid, startDt + " 00:00:00", endDt + " 23:59:59", ot, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Indicators stop on any reply code. Code 100 is success, and other codes toast a
                // String or OrderResult message and leave the list as it was.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code == 100) {
                    OrderResult res = (OrderResult) obj;
                    if (refresh)
                        listData.clear();
                    // The fee and count labels show the reply's totals on every success, load-more
                    // replies included.
                    mFee.setText(BllUtils.getStrFee(res.getRealfee()));
                    mCount.setText(String.valueOf(res.getTotalcount()));
                    // A zero total switches load-more off. A refresh has already emptied the rows,
                    // while a load-more keeps them.
                    if (res.getTotalcount() == 0) {

                        mAdapter.setmData(listData);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        if (listData == null)
                            listData = new ArrayList<>();
                        if (res.getMessagelist() != null) {
                            for (OrderInfo2 info : res.getMessagelist()) {
                                listData.add(info);
                            }
                        }

                        // Load-more stays on until the held rows reach the total. For example,
                        // with a total of 14 and a page size of 6, pages bring 6, 12, then 14
                        // rows, and load-more switches off after the third page.
                        if (res.getTotalcount() <= listData.size()) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }

                        // page advances only after a non-empty success, so a failed or empty reply
                        // asks for the same page again on the next load-more.
                        page = page + 1;
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();

                    }

                } else {
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof OrderResult) {
                        showToast(((OrderResult) obj).getResultinfo());
                    }
                }
            }
        });
        return true;
    }


}
