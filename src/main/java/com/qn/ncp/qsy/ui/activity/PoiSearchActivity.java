/*
 * Runs a nearby keyword search with the map SDK's PoiSearch around the location held in Storage,
 * and lists the hits. The header button and the keyboard action both call search. Results arrive
 * asynchronously in onGetPoiResult, which rebuilds two parallel lists that a tap then reads from.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.Storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by keyword around the current location; a tapped place goes back through
 * onSelectPointFinish2 (address, latitude, longitude as strings).
 */
public class PoiSearchActivity extends BaseActivity {
    @ViewInject(R.id.etPoiKey)
    EditText mKey;
    @ViewInject(R.id.lvPoi)
    ListView mList;

    /**
     * Parallel to the adapter's strings: the row at position i on screen is pois.get(i), and the
     * click handler relies on that.
     */
    private final List<PoiInfo> pois = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private PoiSearch mPoiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_poi_search);
        ViewUtils.inject(this);
        initheaderbar("搜索地点", "搜索", v -> search());
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            // The position maps straight into pois; this holds because onGetPoiResult adds to both
            // lists together and skips the same entries in each.
            PoiInfo p = pois.get(position);
            if (onSelectPointFinish2 != null) {
                // The first argument is the literal 0, and the address is the city and the address
                // joined with no separator.
                onSelectPointFinish2.onSelectResult(0, p.getCity() + p.getAddress(),
                        String.valueOf(p.getLocation().latitude), String.valueOf(p.getLocation().longitude));
            }
            finish();
        });
        mKey.setOnEditorActionListener((v, actionId, event) -> {
            // Runs for any editor action and returns true, so the event is treated as handled.
            search();
            return true;
        });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Both lists are emptied before the error check, so a failed search leaves an
                // empty list rather than the previous hits.
                pois.clear();
                mAdapter.clear();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("未找到结果");
                    return;
                }
                for (PoiInfo p : result.getAllPoi()) {
                    // Places without coordinates are dropped, so the click handler does not read a
                    // null location.
                    if (p.getLocation() != null) {
                        pois.add(p);
                        mAdapter.add(p.getName() + "\n" + p.getCity() + p.getAddress());
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
    }

    void search() {
        String key = mKey.getText().toString().trim();
        if (key.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        closesoftkey();
        // Only page 0 is requested, with radius 50000, so hits beyond the first page are not
        // listed.
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(Storage.getHandle().loc_lat, Storage.getHandle().loc_lng))
                .radius(50000).pageNum(0).keyword(key));
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK search object; the null check covers onDestroy running before onCreate
        // reached newInstance.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }
}
