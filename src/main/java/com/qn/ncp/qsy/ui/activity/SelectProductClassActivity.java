/*
 * Lets the user pick one product class from a paged list loaded for the merchant id in the intent,
 * and hands it back through onSelectFinished. onCreate reads the intent extras, builds the header
 * bar and list, then runs the first refresh. querydata fills listData, which the adapter shares,
 * and uses maxid as the paging cursor between calls. The header button returns whichever row is
 * flagged selected. When the canadd extra is true, an add row opens EditTextActivity, sends the
 * entered name as a new class, and then reloads the list.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;
import com.qn.ncp.qsy.bll.request.model.QueryProductClassResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.SelectProductClassAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.EditEventHandler;

import java.util.ArrayList;
import java.util.List;

public class SelectProductClassActivity extends BaseActivity {

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Class code to preselect, taken from the "value" extra; 0 means no preselection, because
     * querydata only marks rows when it is nonzero.
     */
    int cuurent = 0;
    //布局管理器
    private RecyclerView.LayoutManager mLayoutManager;
    //数据适配器
    private SelectProductClassAdapter mAdapter;
    /**
     * The adapter is given this same list object in initview, so clearing or appending here and
     * then calling notifyDataSetChanged changes what is shown.
     */
    private List<ProductClassInfo> listData = new ArrayList<>();
    @ViewInject(R.id.txadd)
    TextView mAdd;
    ProductClassInfo info=null;
    @ViewInject(R.id.addclass)
    LinearLayout mlladd;
    /**
     * Returns the first row whose selected flag is set, or null when none is; the header button
     * treats null as nothing chosen.
     */
    private ProductClassInfo getSelectItem()
    {
        ProductClassInfo re=null;
        for(ProductClassInfo q:listData)
        {
            if(q.isselect())
            {
                re=q;
                break;
            }
        }
        return re;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_select_product_class);
        ViewUtils.inject(this);
        String title = getIntent().getStringExtra("title");
        mchid=getIntent().getIntExtra("mchid",0);
        canadd=getIntent().getBooleanExtra("canadd",false);
        // The add row is shown only when the caller passes canadd true; a missing extra defaults
        // to false and hides it.
        if(!canadd)
        {
            mlladd.setVisibility(View.GONE);
        }else{
            mlladd.setVisibility(View.VISIBLE);
        }
        cuurent = getIntent().getIntExtra("value", 0);
        // The header action hands back the selected class with status 0 and closes the page; with
        // no selection it shows a toast and the page stays open.
        initheaderbar(title, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductClassInfo it = getSelectItem();
                if (it == null) {
                    showToast("请选择类别");
                    return;
                }
                if (onSelectFinished != null) {
                    onSelectFinished.onSelectResult(0, it);
                }
                finish();

            }
        });
        // initview must run before querydata, because the query callback calls mAdapter and
        // initview is what creates it.
        initview();
        showWaiting(this.getString(R.string.loading));
        querydata(true);
    }

    /**
     * Paging cursor: reset to 0 on refresh, then replaced by the maxid the server returns, so each
     * load-more asks for up to 20 rows after the last page.
     */
    int maxid = 0;
    int mchid=0;
    void querydata(boolean bRefresh) {
        if (bRefresh) {
            maxid = 0;
        }
        // When re is false the request never started, so the waiting dialog is closed below;
        // otherwise the callback closes it.
        boolean re = Logic.getHandle().queryproductclass(mchid, maxid, 20, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                // Both indicators are stopped whatever the result, since this one callback serves
                // both refresh and load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code == 100) {
                    QueryProductClassResult res = (QueryProductClassResult) obj;
                    // A total count of 0 returns early; a refresh empties the rows already shown,
                    // a load-more keeps them.
                    if (res.getTotalcount()==0) {
                        showToast(SelectProductClassActivity.this.getString(R.string.no_more_data));
                        if (bRefresh) {
                            listData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }
                    if (bRefresh) {
                        listData.clear();
                    }
                    if (res.getListdata() != null) {
                        for (ProductClassInfo p: res.getListdata()) {
                            // Rows whose class code matches the intent value come back already
                            // selected, so the earlier choice shows as ticked; with cuurent at 0
                            // no row is marked.
                            if(cuurent!=0&&p.get_classcode()==cuurent)
                            {
                                p.setIsselect(true);
                            }
                            listData.add(p);
                        }
                    }
                    maxid = res.getMaxid();
                    mAdapter.setmData(listData);
                    mAdapter.notifyDataSetChanged();

                } else {

                    // On failure the payload may be a plain message string or a result object
                    // carrying resultinfo, and either one is shown as a toast.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryProductClassResult) {
                        showToast(((QueryProductClassResult) obj).getResultinfo());
                    }
                }

            }
        });

        if (!re) {
            hideWaiting();
        }

    }
    void initview( ) {
        mLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new SelectProductClassAdapter(this, listData, new IDataChangedEventHanler() {
            @Override
            public void onAdapterDataChanged(int status, Object data) {


            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The pull indicators are closed before the query is sent, and the callback closes
                // them again when the response arrives.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                querydata(true);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Passing false keeps the rows already listed and appends the page that follows
                // maxid.
                querydata(false);
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inttext=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                inttext.putExtra("title","添加类别");
                inttext.putExtra("value","");
                inttext.putExtra("tips","请填写类别名称");
                // The handler is stored on BaseActivity before the edit page starts, and it sets
                // itself back to null after one use so a later edit does not run this add again.
                BaseActivity.onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String keyid) {
                        ProductClassInfo d=new ProductClassInfo();
                        d.set_id(0);
                        d.set_classname(newval);
                        // The new class is saved under the logged-in user's unit id, not under the
                        // mchid extra that the list query uses.
                        d.setMchid(Storage.getHandle().getLoginUser().getUnitid());
                        showWaiting("请稍候...");
                        Logic.getHandle().editproductclass(d, EditType.Add, new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if(code==100)
                                {
                                    showToast("添加成功");
                                    // After a successful add, a full refresh reloads from maxid 0
                                    // so the new class appears in the list.
                                    querydata(true);
                                }
                            }


                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(inttext);

            }
        });
    }

    boolean canadd=false;
}
