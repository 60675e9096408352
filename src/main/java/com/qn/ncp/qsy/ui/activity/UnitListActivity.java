/*
 * Shows a paged list of unit records and lets the user either add a new one or pick one and hand
 * it back. The static fields configure the screen before it opens: title, the unit type to query,
 * and whether it is in edit mode or select mode. querydata fetches pages from Logic.queryunit and
 * uses minid as a cursor: a refresh resets it, and each successful page stores the response's
 * value for the next load-more. listData is shared with UnitListAdapter. Selection is kept as a
 * flag on each UnitInfo, and the adapter's change callback keeps only one id selected.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.UnitListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.ui.view.MyActionSheet;

import java.util.ArrayList;
import java.util.List;

public class UnitListActivity extends BaseActivity {
    /**
     * These static fields are read in onCreate and querydata. Because they are static, a value set
     * for one opening stays in place for later openings until a caller changes it.
     */
    public static String title = "我的商户";
    public static int unittype = 0;

    /**
     * If both flags are true, select mode wins. The header label becomes the select text, and the
     * click handler takes the select branch and returns before the edit branch.
     */
    public static boolean canedit = true;
    public static boolean canselect = false;

    private String querykey = "";
    /**
     * Integer.MAX_VALUE marks "start from the top". querydata resets it on every refresh and
     * replaces it with the response's minid after each non-empty page.
     */
    private int minid = Integer.MAX_VALUE;
    private int mchlevel = 0;

    /**
     * The adapter receives this same list instance, so clearing or appending here changes what it
     * shows once notifyDataSetChanged runs.
     */
    private List<UnitInfo> listData = new ArrayList<>();

    private RecyclerView.LayoutManager mLayoutManager;
    private UnitListAdapter mAdapter;
    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;

    private MyActionSheet actionSheet;

    /**
     * Matches by id rather than by reference, so a fresh UnitInfo with the same id still selects
     * the listed row; every row with that id is flagged.
     */
    void setsel(UnitInfo it) {
        for (UnitInfo itm : listData) {
            if (itm.get_id() == it.get_id()) {
                itm.setIsselected(true);
            }
        }
    }


    void clearsel() {
        for (UnitInfo itm : listData) {
            itm.setIsselected(false);
        }
    }


    /**
     * Returns the first flagged row, or null when none is flagged. The header click relies on null
     * to refuse a selection.
     */
    UnitInfo getsel() {
        for (UnitInfo itm : listData) {
            if (itm.isselected()) {
                return itm;
            }
        }
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_my_sh);
        ViewUtils.inject(this);

        String add = "";

        if (canedit) {
            add = "添加";
        }

        if (canselect) {
            add = "选择";
        }


        initheaderbar(title, add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canselect) {
                    UnitInfo retu = getsel();
                    if (retu == null) {
                        showToast("请选择一个经销商");
                        return;
                    }

                    // In select mode, result code 0 and the chosen row go to the inherited
                    // onSelectFinished handler before the screen closes.
                    if (onSelectFinished != null) {
                        onSelectFinished.onSelectResult(0, retu);
                    }
                    finish();
                    return;
                }


                if (canedit) {
                    // The add checks run in order: not logged in, then unit type 4 at merchant
                    // level 3, then unit type 2. Each failing check shows a toast and stops.
                    if (!Storage.getHandle().isHasLogin()) {
                        showToast("请先登录APP");
                        return;
                    }

                    if (Storage.getHandle().getUnitType() == 4 && Storage.getHandle().getLoginUser().getMchlevel() == 3) {
                        showToast("三级商户不允许添加子商户");
                        return;
                    }

                    if (Storage.getHandle().getUnitType() == 2) {
                        showToast("生产厂家不允许添加商户");
                        return;
                    }

                    // Opens EditUnitActivity with add=true; only that flag is put in the intent.
                    addunit(4);
                }
            }
        });
        initview();
        showWaiting(getString(R.string.loading));
        querydata(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 triggers a reload, and it restarts from the first page.
        if (resultCode == 1002) {
            querydata(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void querydata(final boolean isRefresh) {

        if (isRefresh) {
            minid = Integer.MAX_VALUE;
        }

        boolean re = Logic.getHandle().queryunit(unittype, querykey, 0, minid, 10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Both indicators are stopped because this callback serves both pull-to-refresh
                // and load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                hideWaiting();
                if (code == 100) {

                    UnitResult res = (UnitResult) obj;
                    // A zero total stops here; a refresh empties the rows, load-more keeps them
                    // and minid.
                    if (res.getTotalcount() == 0) {
                        if (isRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        showToast(getString(R.string.no_more_data));
                        return;
                    }

                    // Guards against a null listData before rows are appended.
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }

                    if (isRefresh) {
                        listData.clear();
                    }

                    if (res.getListdata() != null) {
                        for (UnitInfo itm : res.getListdata()) {
                            listData.add(itm);
                        }
                    }


                    // Example: if a page reports minid 57, the next load-more passes 57, and a
                    // refresh puts MAX_VALUE back.
                    minid = res.getMinid();

                    // Hands the adapter the same list again, then redraws so new or cleared rows
                    // appear.
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // On failure the error text may come back as a plain String or inside a
                    // UnitResult; each is shown as a toast.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }

                    if (obj instanceof UnitResult) {
                        showToast(((UnitResult) obj).getResultinfo());
                    }
                }
                hideWaiting();

            }
        });
        if (!re) {
            hideWaiting();
        }

    }

    void addunit(int unittype) {
        Intent intent = new Intent(this, EditUnitActivity.class);
        intent.putExtra("add", true);
        PageManager.GetHandle().starActivity(intent);
    }


    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // When a row reports that it became selected, every flag is cleared and then set again by
        // id, so one id stays selected. A deselect just redraws.
        mAdapter = new UnitListAdapter(this, listData, canedit, canselect, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object o) {
                UnitInfo u = (UnitInfo) o;
                if (u.isselected()) {
                    clearsel();
                    setsel(u);
                }
                mAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The indicators are stopped before querying, and the result callback stops them
                // again when data arrives.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                querydata(false);
            }
        });


    }
}
