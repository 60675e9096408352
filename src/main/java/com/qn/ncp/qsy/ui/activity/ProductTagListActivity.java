/*
 * Shows the logged-in user's product tags in a one-column list and lets the user reload, delete
 * and add tags. querydata asks Logic for the tags from the cursor minid. On success it fills
 * listData, clearing it first on a refresh, and hands the list to the adapter. A long press opens
 * a confirmation sheet, and the tag is removed from listData only after the server reports
 * success. The header's add button opens AddProductTagActivity after installing the inherited
 * onAddDataFinished handler, and a success result reloads the whole list.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.ProductUnitType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductTagInfo;
import com.qn.ncp.qsy.bll.request.model.ProductTagListResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.ProductTagListAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.ItemLongClickEventHandler;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class ProductTagListActivity extends BaseActivity {

    @ViewInject(R.id.shRecyclerView)
    XRecyclerView mRecyclerView;

    private ProductTagListAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Passed to the adapter when it is built and set on it again through setmData after each load.
     * Every change is followed by notifyDataSetChanged.
     */
    private List<ProductTagInfo> listData = new ArrayList<>();

    /**
     * Cursor passed to queryproducttaglist. Nothing in this class changes it, so every request
     * uses Integer.MAX_VALUE.
     */
    int minid = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_product_tag_list);
        ViewUtils.inject(this);

        initheaderbar("商品标签", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding needs a logged-in session. Without one the tap only shows a toast.
                if (!Storage.getHandle().isHasLogin()) {
                    showToast("请先登录APP");
                    return;
                }
                addtag();
            }
        });
        initview();
        // querydata hides this dialog in its callback, or directly when no request is sent.
        showWaiting(getString(R.string.loading));
        querydata(true);
    }

    void initview() {
        // A staggered grid with one span lays items out as a plain vertical list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductTagListAdapter(this, listData, new ItemLongClickEventHandler() {
            @Override
            public void onItemLongClicked(final Object obj) {
                // Held in final variables so the nested button and request callbacks can reach the
                // long-pressed tag. Nothing is deleted until the user taps the confirm button in
                // the sheet.
                final ProductTagInfo data = (ProductTagInfo) obj;
                final PromptButton btn = new PromptButton("确认", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        // Reuses the edit request with OptType.Del to delete the tag on the
                        // server.
                        Logic.getHandle().producttagedit(OptType.Del, data, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    // The item leaves the local list only on code 100, so a failed
                                    // delete keeps it on screen and shows the error instead.
                                    listData.remove(data);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });

                    }
                });
                showConfrmSheet("确认删除吗？", btn);

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Loading more is off and the footer is removed, so the list is a single page and only
        // pull-to-refresh reloads it.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Closes the pull indicator at once. The query callback calls refreshComplete
                // again when the data arrives.
                mRecyclerView.refreshComplete();
                querydata(true);
            }

            @Override
            public void onLoadMore() {

                // Load-more is disabled above, so this only clears the indicator if it is ever
                // triggered.
                mRecyclerView.refreshComplete();

            }
        });
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.removeFootView();
    }


    /**
     * refresh true replaces the list, and false would append to it. Only this class's refresh
     * paths call this method, always with true. With no logged-in user nothing is requested and
     * only the waiting dialog is hidden.
     */
    void querydata(final boolean refresh) {

        if (Storage.getHandle().getLoginUser() != null) {
            Storage.getHandle().getLoginUser().getUnitid();

            // A false return is treated as the request not having been sent, so the dialog is
            // hidden below instead of in the callback.
            boolean re = Logic.getHandle().queryproducttaglist(minid, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {

                    mRecyclerView.refreshComplete();
                    hideWaiting();
                    if (code == 100) {
                        ProductTagListResult res = (ProductTagListResult) obj;
                        // An empty result on refresh empties the list, so tags deleted elsewhere
                        // do not linger. Without refresh the list is left unchanged.
                        if (res.getTotalcount() == 0) {
                            if (refresh) {
                                listData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            return;
                        } else {
                            if (listData == null) {
                                listData = new ArrayList<>();
                            }
                            // Clearing happens only once a non-empty result has arrived, so a
                            // failed refresh keeps the old items visible.
                            if (refresh) {
                                listData.clear();
                            }
                            if (res.getListdata() != null) {
                                for (ProductTagInfo info : res.getListdata()) {
                                    listData.add(info);
                                }
                            }
                            // Hands the updated list to the adapter before the redraw.
                            mAdapter.setmData(listData);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure obj is either a message string or a ProductTagListResult
                        // holding resultinfo.
                        if (obj instanceof String) {
                            showToast(obj.toString());
                        }
                        if (obj instanceof ProductTagListResult) {
                            showToast(((ProductTagListResult) obj).getResultinfo());
                        }
                    }
                    hideWaiting();
                }
            });
            if (!re) {
                hideWaiting();
            }
        } else {
            hideWaiting();
        }
    }

    void addtag() {
        // Builds the intent from the activity that PageManager reports as current. It passes the
        // Mch product unit value under the extra key "pruducttype".
        Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), AddProductTagActivity.class);
        intent.putExtra("pruducttype", ProductUnitType.Mch.getValue());
        // Installed before the screen starts so the add screen can report back. succ 0 means
        // success and triggers a full reload, and any other value shows errmsg.
        onAddDataFinished = new AddDataEventHandler() {
            @Override
            public void onAddtResult(int succ, String errmsg) {
                if (succ != 0) {
                    showToast(errmsg);
                } else {
                    querydata(true);
                }
            }
        };
        PageManager.GetHandle().starActivity(intent);
    }
}
