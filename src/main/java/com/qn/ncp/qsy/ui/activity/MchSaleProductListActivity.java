/*
 * Shows the logged-in merchant's sale products in a scrolling list, filtered by an optional tag
 * and search key and paged with a minimum-id cursor. The intent's "showtype" picks the mode. In
 * view-tag mode the button opens a second copy of this screen in multi-select mode and adds the
 * products picked there to the current tag. In the select modes the chosen items go back through
 * onSelectFinished and the screen closes. querydata is the one loading path: refresh, load-more,
 * search and a successful tag add all go through it, and each success rewrites listData, minid and
 * the load-more switch.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.ShowType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.request.model.QueryMchSaleProductResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.IDataChangedEventHanler;
import com.qn.ncp.qsy.ui.adapter.MchSaleProductListAdapter2;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.util.ArrayList;
import java.util.List;

public class MchSaleProductListActivity extends BaseActivity {

    @ViewInject(R.id.listRecyclerView)
    XRecyclerView mRecyclerView;
    @ViewInject(R.id.txSearch)
    private TextView mTxSearch;//选择或添加button
    @ViewInject(R.id.searchEditText)
    private EditText mSerchText;//搜索输入框
    @ViewInject(R.id.txBackText)
    private TextView mTxBack;
    int isup=2;//是否上架2为全部

    private MchSaleProductListAdapter2 mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ShowType showType=ShowType.ViewTag;
    /**
     * Paging cursor sent to the server; querydata(true) resets it to Integer.MAX_VALUE, and each
     * successful result that carries a list replaces it with the result's minid.
     */
    int minid=Integer.MAX_VALUE;//最小值
    int classid=0;//分类id
    /**
     * The adapter is given this same list, and the select button reads each item's isselect flag
     * from it.
     */
    private List<MchSaleProductInfo> listData= new ArrayList<>();
    /**
     * Tag sent with every query and, in view-tag mode, the tag that picked products are added to;
     * it comes from the "producttag" extra.
     */
    private String productTag="";
    String searchkey="";//搜索字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_mch_sale_product_list);
        ViewUtils.inject(this);
        // The integer extra is used as an index into ShowType.values(), so it is read as a
        // position in the enum's declaration order; the default is ShowType.View's value.
        int nt=getIntent().getIntExtra("showtype",ShowType.View.getValue());
        showType=ShowType.values()[nt];
        productTag=getIntent().getStringExtra("producttag");
        initview();

        // The first load runs as a refresh, so the list is cleared and the cursor starts from
        // Integer.MAX_VALUE.
        querydata(true);
    }

    /**
     * Collects the ids of every item whose isselect flag is set, in list order; the result is
     * empty when nothing is selected.
     */
    private ArrayList<Integer> getSelectItem(){
        ArrayList<Integer> ls=new ArrayList<>();
        for (MchSaleProductInfo it: listData) {
            if(it.isselect()){
                ls.add(it.get_id());
            }
        }
        return ls;
    }
    /**
     * Returns the first selected item in list order, or null when none is selected; only
     * single-select mode reports this object.
     */
    private MchSaleProductInfo getSelectItemObj(){
        MchSaleProductInfo rst=null;
        for (MchSaleProductInfo it: listData) {
            if(it.isselect()){
                rst=it;
                break;
            }
        }
        return rst;
    }
    void initview(){
        //返回按钮
        mTxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       //选择或者添加按钮
        if(showType==ShowType.SingleSelect||showType==ShowType.MutiSelect) {
            mTxSearch.setText("选择");
        }else if(showType==ShowType.ViewTag){
            mTxSearch.setText("添加");
        }
        mTxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showType==ShowType.SingleSelect||showType==ShowType.MutiSelect) {
                    //选择
                    ArrayList<Integer> it=getSelectItem();
                    // An empty selection shows a toast and keeps the screen open.
                    if(it.size()<=0){
                        showToast("请选择商品");
                    }else{
                        // Single select reports the item object while multi select reports the id
                        // list; in both cases the screen closes, even when no handler is set.
                        if(onSelectFinished!=null){
                            if(showType==ShowType.SingleSelect){
                                onSelectFinished.onSelectResult(0, getSelectItemObj());
                            }else{
                                onSelectFinished.onSelectResult(0, it);
                            }
                        }
                        finish();
                    }
                }else if(showType==ShowType.ViewTag){
                    //添加标签
                    Intent newintent=new Intent(PageManager.GetHandle().getCurrentactivity(),MchSaleProductListActivity.class);
                    newintent.putExtra("add",false);
                    newintent.putExtra("producttag","");
                    newintent.putExtra("showtype",ShowType.MutiSelect.getValue());
                    Bundle bundle = new Bundle();
                    newintent.putExtras(bundle);
                    // The handler is set before the picker starts; it casts the reported object to
                    // a list of ids, which matches what multi-select mode passes.
                    onSelectFinished=new SelectEventHandler() {
                        @Override
                        public void onSelectResult(int succ, Object selObj) {
                            if(succ==0){
                                List<Integer> ls= (List<Integer>) selObj;
                                //添加商品到标签中
                                Logic.getHandle().addsaleproducttag(ls, OptType.Add, productTag, new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        if(code==100){
                                            querydata(true);
                                        }else{
                                            if(obj instanceof String){
                                                showToast(obj.toString());
                                            }
                                            if(obj instanceof BaseResult){
                                                showToast(((BaseResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });


                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(newintent);
                }
            }
        });
       //搜索输入框
        mSerchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle=false;
                // Only the IME search action is consumed. Empty or whitespace-only input trims to
                // an empty key, which lists all products again.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    handle=true;
                    String input = mSerchText.getText().toString();
                    searchkey = input.trim();
                    querydata(true);
                }

                return handle;
            }
        });
        // A one-column vertical staggered grid, so the items are laid out as a single list.
        mLayoutManager= new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        // The adapter shares listData and receives showType; its data-change callback is left
        // empty.
        mAdapter = new MchSaleProductListAdapter2(this, listData,showType, new IDataChangedEventHanler() {

            @Override
            public void onAdapterDataChanged(int status,Object o) {

            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The indicators are stopped at once and again when the query's callback arrives;
                // a refresh restarts paging while load-more continues from the current minid.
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
//门店绑定的商品
    void querydata(final boolean refresh){
        // Without a login nothing is requested; the indicators are stopped so the list does not
        // stay in its loading state.
        if(!Storage.getHandle().isHasLogin()){
            showToast("请先登录APP");
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }else {
            if(refresh) {
                // Example: a refresh sends Integer.MAX_VALUE; if the reply carries minid 57, the
                // next load-more sends 57.
                minid = Integer.MAX_VALUE;//最小值
            }
            int mchid=Storage.getHandle().getLoginUser().getUnitid();
            showWaiting("请稍候");
            // The request takes the current searchkey, classid, productTag, isup and minid. The
            // waiting dialog is hidden in the callback, or right after the call when querymchsale
            // returns false.
            boolean re= Logic.getHandle().querymchsale(searchkey, classid,productTag, isup, minid, mchid, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    hideWaiting();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    if(code==100){
                        final QueryMchSaleProductResult res=(QueryMchSaleProductResult)obj;
                        if(listData==null){
                            listData=new ArrayList<>();
                        }
                        // A refresh replaces the list, while load-more appends to it.
                        if(refresh) {
                            listData.clear();
                        }
                        // When the result has no list, minid keeps its previous value.
                        if(res.getListdata()!=null) {
                            for (MchSaleProductInfo f : res.getListdata()) {
                                listData.add(f);
                            }
                            //最小值参数
                            minid=res.getMinid();
                        }
                        mAdapter.setmData(listData);
                        mAdapter.notifyDataSetChanged();
                        if(listData!=null){
                            // Load-more stays on while fewer rows are held than the server's
                            // total: with 20 loaded and a total of 45 it is enabled, and at 45 it
                            // is turned off.
                            if(listData.size()<res.getTotalcount()){
                                mRecyclerView.setLoadingMoreEnabled(true);
                            }else{
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    }else{
                        // Failures show a toast only when obj is a String or a
                        // QueryMchSaleProductResult; the list is left as it was.
                        if(obj instanceof String){
                            showToast(obj.toString());
                        }

                        if(obj instanceof QueryMchSaleProductResult){
                            showToast(((QueryMchSaleProductResult) obj).getResultinfo());
                        }

                    }
                }
            });
            if(!re){
                hideWaiting();
            }

        }
    }
}
