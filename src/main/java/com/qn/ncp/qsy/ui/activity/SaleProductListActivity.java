/*
 * Shows a paged list of products for sale, filtered by a product category picked from a right-side
 * sliding menu and by an optional search keyword. onCreate builds the header, the menu and the
 * list, then loads page one. Every load goes through querydata, which sends the current category,
 * sale mode, keyword and page number to Logic and fills the shared listData in the callback. A
 * refresh restarts at page 1, and a load-more continues from the stored page. The static
 * productClassType and showSaleType fields hold the category and mode, and a menu click changes
 * the category and reloads.
 */
package com.qn.ncp.qsy.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.ProductClassType;
import com.qn.ncp.qsy.bll.ShowSaleType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;
import com.qn.ncp.qsy.ui.adapter.ProductSaleListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.List;

public class SaleProductListActivity extends BaseActivity {
    /**
     * Static, so the value outlives this activity instance. onCreate reads both fields for the
     * title, querydata reads both for every request, and a menu click overwrites productClassType.
     */
    public static ProductClassType productClassType = ProductClassType.ALL;
    public static ShowSaleType showSaleType = ShowSaleType.Sale_Product;

    private ProductSaleListAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    int maxid = 0;
    /**
     * Next page to request. It is reset to 1 on refresh and goes up by one only after a successful
     * reply with a non-zero total. For example, a refresh asks for page 1 and leaves 2, and the
     * next load-more asks for page 2 and leaves 3.
     */
    int pagenumber = 1;
    int minid = Integer.MAX_VALUE;
    @ViewInject(R.id.searchEditText)
    private EditText mSerchText;
    @ViewInject(R.id.txBackText)
    private TextView mTxBack;
    /**
     * The adapter is built with this list, and the callbacks clear it and append to it in place
     * before notifying the adapter.
     */
    private List<ProductSaleInfo> listData = new ArrayList<>();
    int productsaleid = 0;
    /**
     * Search keyword sent with every query. The search box sets it, trimmed, and it is kept for
     * later refreshes and load-more calls until the next search.
     */
    private String querykey = "";
    ResideMenu resideMenu;

    /**
     * Builds the right-side menu with one item per ProductClassType value, in enum order. Each
     * item's tag holds its type, so the shared click handler knows which category was picked.
     */
    void initmenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.color.gray);
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.7f);
        resideMenu.setFitsSystemWindows(true);
        resideMenu.setTop(0);

        for (ProductClassType pt : ProductClassType.values()) {
            ResideMenuItem item = new ResideMenuItem(this, pt.getDrawableid(), pt.getName());
            item.setBackground(getResources().getDrawable(R.drawable.selector_textview2));
            item.setScaleX(1.0f);

            item.setTag(pt);
            resideMenu.addMenuItem(item, ResideMenu.DIRECTION_RIGHT);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching category empties the list and redraws it at once so old rows are
                    // not shown, then a refresh with the waiting dialog reloads page 1 for the new
                    // category. mAdapter is created in initview, which onCreate runs right after
                    // initmenu, so it exists by the time the user can click.
                    productClassType = (ProductClassType) v.getTag();
                    settitle(productClassType.getName());
                    listData.clear();
                    mAdapter.notifyDataSetChanged();
                    querydata(true, true);
                    resideMenu.closeMenu();
                }
            });
        }

        // Only the right-side menu is used, so swiping for the left side is turned off. The open
        // and close callbacks do nothing.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setMenuListener(new ResideMenu.OnMenuListener() {
            @Override
            public void openMenu() {
            }

            @Override
            public void closeMenu() {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);

    }

    /**
     * Sets up a single-column vertical list over listData, the pull-to-refresh and load-more
     * hooks, the back button and the keyboard search action.
     */
    void initview() {
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductSaleListAdapter(this, listData, 1);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list's loading indicators are ended before the request starts and again in
                // the request callback. Refresh and load-more run without the waiting dialog.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                querydata(true, false);

            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(false, false);

            }
        });

        mTxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });

        mSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is consumed. A non-empty box replaces querykey and
                // reloads from page 1, while an empty box keeps the old keyword and sends no
                // request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = mSerchText.getText().toString();
                    if (!StringUtils.isEmpty(text)) {
                        querykey = mSerchText.getText().toString().trim();
                        querydata(true, true);

                    }
                    flag = true;
                }
                return flag;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_product_list);
        ViewUtils.inject(this);

        String title = "";
        Drawable drawable = null;
        // Only Sale_Product mode shows the category name and a menu icon in the header. Other
        // modes show the mode's own name with no icon, but the header click still opens the menu.
        if (showSaleType == ShowSaleType.Sale_Product) {
            title = productClassType.getName();
            drawable = getResources().getDrawable(R.drawable.menu);
        } else
            title = showSaleType.getName();
        initheaderbar2(title, drawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
            }
        });

        // The menu is built first because dispatchTouchEvent needs resideMenu. The first query is
        // sent last, so its callback finds the adapter already set up.
        initmenu();
        initview();

        querydata(true, true);

    }

    /**
     * Loads one page for the current category, mode and keyword. With bRefresh it restarts at page
     * 1 and replaces the rows when the results arrive; otherwise it appends. bshowWait shows the
     * waiting dialog. Without a login it only shows a toast and sends no request.
     */
    void querydata(boolean bRefresh, boolean bshowWait) {
        if (bRefresh) {
            maxid = 0;
        }
        if (!Storage.getHandle().isHasLogin()) {
            showToast("请先登录APP");


        } else {


            if (bshowWait)
                showWaiting(getResources().getString(R.string.plswaiting));

            if (bRefresh) {
                pagenumber = 1;


            }
            // The sale mode is sent as a number: Sale_New gives 1, Sale_Paihang 2 and Sale_Fav 3.
            // Any other mode, including Sale_Product, gives 0.
            int isnew = 0;
            if (showSaleType == ShowSaleType.Sale_New) {
                isnew = 1;
            } else if (showSaleType == ShowSaleType.Sale_Paihang) {
                isnew = 2;
            } else if (showSaleType == ShowSaleType.Sale_Fav) {
                isnew = 3;
            }
            // The arguments, in order, are productsaleid, the keyword, the mode number, the page
            // number, a fixed 10, the category value and 0. The callback below handles the reply.
            boolean re = Logic.getHandle().querysaleproduct(productsaleid, querykey, isnew, pagenumber, 10, productClassType.getValue(), 0, new OnHttpRequestListener() {

                @Override
                public void onRequestResult(int code, Object data) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    hideWaiting();

                    // Only code 100 is handled as success. Any other code shows the message
                    // carried in data when it is a String or a QueryProductSaleResult.
                    if (code == 100) {
                        QueryProductSaleResult res = (QueryProductSaleResult) data;
                        // A zero total empties the rows on refresh, keeps them on load-more, and
                        // leaves pagenumber unchanged.
                        if (res.getTotalcount() == 0) {
                            showToast(getString(R.string.no_more_data));
                            if (bRefresh) {
                                listData.clear();
                            }
                            mAdapter.notifyDataSetChanged();

                            return;
                        }

                        if (listData == null)
                            listData = new ArrayList<ProductSaleInfo>();
                        // Rows are cleared here, after the reply, so a refresh that returns a
                        // non-100 code leaves the old rows visible.
                        if (bRefresh) {
                            listData.clear();
                        }


                        if (res.getListdata() != null) {
                            for (ProductSaleInfo info : res.getListdata()) {
                                listData.add(info);
                            }
                        }


                        // The page counter goes up even when getListdata() returned null, as long
                        // as the total count was non-zero.
                        pagenumber++;
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        if (data instanceof String)
                            showToast(data.toString());
                        if (data instanceof QueryProductSaleResult)
                            showToast(((QueryProductSaleResult) data).getResultinfo());
                    }
                    hideWaiting();
                }


            });
            // When querysaleproduct returns false, the waiting dialog is hidden here as well.
            if (!re)
                hideWaiting();


        }
    }


}
