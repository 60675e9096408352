/*
 * Screen for picking a location on a Baidu map, and the address that goes with it. The map starts
 * on coordinates passed in the intent, or on the stored device location when they are missing.
 * When the user pans the map, the new centre is reverse-geocoded into `addr`, and nearby POIs
 * matching `skey` are searched and listed. Tapping a list item or returning from the search screen
 * moves the camera and sets `centerpt` and `addr` directly. `isSelectByList` stops the list's own
 * camera move from starting a second lookup. The send button reports `addr` and the centre through
 * `onSelectPointFinish`, then closes.
 */
package com.qn.ncp.qsy.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.MapType;
import com.qn.ncp.qsy.bll.OnMapItemClickLisenter;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.adapter.AddressAdapter;
import com.qn.ncp.qsy.ui.control.xrecyclerview.XRecyclerView;
import com.qn.ncp.qsy.utils.SelectMapPointEventHandler;

import java.util.ArrayList;
import java.util.List;

public class LocSelectActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @ViewInject(R.id.bt_send)
    Button mBtSend;
    @ViewInject(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @ViewInject(R.id.iv_back)
    ImageView mIvBack;
    @ViewInject(R.id.iv_location)
    ImageView mIvLocation;
    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.iv_center_location)
    ImageView mIvCenterLocation;
    @ViewInject(R.id.iv_search)
    ImageView mIvSearch;
    /**
     * Chosen in `onCreate` from the `maptype` extra. Only `SelectPoint` centres the map at
     * startup.
     */
    MapType mapType = MapType.SelectPoint;

    GeoCoder mGeoCoder;
    SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;
    private List<PoiInfo> mList;
    private AddressAdapter mAddressAdapter;
    /**
     * The point to report and to search around. While it is null, callers fall back to
     * `lat`/`lng`.
     */
    LatLng centerpt;
    /**
     * Page to request next from the nearby search. It is reset to 0 on refresh and set to the
     * returned page plus one after each successful result.
     */
    int poipagenumber = 0;
    /**
     * Starting coordinates, from the intent or from `Storage`. A search-screen result overwrites
     * them.
     */
    double lat = 0;
    double lng = 0;
    /**
     * Address text sent with the result. It is set from the `addr` extra, from reverse geocoding,
     * from a tapped list item or from a search result, whichever happened last.
     */
    String addr = "";
    private Marker mMarker;
    private Marker mSelectByListMarker;
    private Marker mLocationGpsMarker;
    private ObjectAnimator mTransAnimator;
    /**
     * Default keyword used for every nearby POI search on this screen.
     */
    String skey = "楼 路";
    private boolean isSearchData = false;
    /**
     * Set just before a list tap moves the camera, so the next status-change-finish event is
     * skipped once instead of re-geocoding the point the user picked.
     */
    private boolean isSelectByList = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and both search objects. `mPoiSearch` is recreated on each query, so
        // only the latest one is destroyed here.
        mMapView.onDestroy();
        if(mGeoCoder!=null){
            mGeoCoder.destroy();
        }
        if(mPoiSearch!=null){
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // `MapView` must receive the activity's pause and resume so it can suspend and restart
        // rendering.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Animates the map to the point, then zooms to 16. It also sets the blue location marker,
     * using the stored accuracy and heading. It does not change `centerpt`.
     */
    void showloc(double lat,double lng){
        //初始化地图的缩放级别
        LatLng ll = new LatLng(lat,lng);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(Storage.getHandle().loc_radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(Storage.getHandle().loc_direction).latitude(lat)
                .longitude(lng).build();
        Log.d("loc","lat="+lat+",lng="+lng);
        mMapView.getMap().animateMapStatus(update);
        update = MapStatusUpdateFactory.zoomTo(16f);
        mMapView.getMap().animateMapStatus(update);
        mMapView.getMap().setMyLocationData(locData);
    }

    /**
     * Reverse-geocodes a point within a 5000 m radius. The answer arrives later through the
     * listener, so `addr` keeps its previous value until then.
     */
    private void getAddressInfoByLatLong(LatLng point){
        // 反Geo搜索
        OnGetGeoCoderResultListener lsr=new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                //获取地点坐标
                double y=geoCodeResult.getLocation().latitude;
                double x=geoCodeResult.getLocation().longitude;
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String name=reverseGeoCodeResult.getAddress();
                // `addr` is built from city, district, street and street number, not from
                // `getAddress()`.
                addr=reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
                String name2=reverseGeoCodeResult.getCityCode();
            }
        };
        // One `GeoCoder` is created lazily and reused. Each call replaces its listener with a
        // fresh one.
        if(mGeoCoder==null){
            mGeoCoder = GeoCoder.newInstance();
        }

        mGeoCoder.setOnGetGeoCodeResultListener(lsr);
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).radius(5000));
    }

    /**
     * The activity's own listener callbacks are empty. Reverse-geocode results are handled by the
     * listener installed in `getAddressInfoByLatLong`.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    private void initListener() {
        mBtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is addr plus the centre as latitude/longitude strings. centerpt is
                // set in onCreate when a location fix exists, when the map stops moving, on a list
                // tap or after a search result. Until then the starting lat/lng is sent.
                LatLng pt=centerpt!=null?centerpt:new LatLng(lat,lng);
                onSelectPointFinish.onSelectResult(0,addr,String.valueOf(pt.latitude),String.valueOf(pt.longitude));
                finish();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Recentres the map on `lat`/`lng` but searches around the stored device location, so the
        // list can describe a different place from the one shown when the two differ.
        mIvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloc(lat,lng);
                doSearchQuery(true,skey,Storage.getHandle().loc_city,
                        new LatLng(Storage.getHandle().loc_lat,Storage.getHandle().loc_lng));
            }
        });

        // Any touch clears the list-selection flag, so a drag after a list tap is treated as a
        // normal pan.
        mMapView.getMap().setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent motionEvent) {
                isSelectByList=false;
            }
        });

        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The first finish after a list tap is ignored. The tap has already set `centerpt`
                // and `addr`, and a lookup here would overwrite that address.
                if(isSelectByList){
                    isSelectByList=false;
                    return;
                }
                LatLng latLng=mapStatus.target;
                Log.i("location", latLng.toString());
                // Panning updates the reported point at once. The address follows when reverse
                // geocoding returns.
                centerpt=latLng;
                getAddressInfoByLatLong(latLng);
                doSearchQuery(true, skey, Storage.getHandle().loc_city, latLng);
            }
        });
    }

    /**
     * Runs a 5000 m nearby POI search around `lpTemp` for `keyWord`. A refresh asks for page 0 and
     * replaces `mList`. Otherwise it asks for `poipagenumber` and appends. Example: a refresh
     * returns page 0, so `poipagenumber` becomes 1, and the next load-more fetches page 1 and
     * appends it.
     */
    protected void doSearchQuery(boolean isReflsh,String keyWord,String city,LatLng lpTemp) {
        if(mPoiSearch!=null){
            // Each query gets a new `PoiSearch`, and the previous instance is destroyed first.
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener lsr=new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                // Both loading indicators are stopped before the result is checked, so they end on
                // every outcome.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                //获取POI检索结果
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast("未找到结果");
                    return;
                }
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {

                    if (isReflsh&&mList!=null) {
                        mList.clear();
                    }
                    poipagenumber = poiResult.getCurrentPageNum();
                    poipagenumber++;
                    mList.addAll(poiResult.getAllPoi());
                    if (mAddressAdapter != null){
                        mAddressAdapter.setList(mList);
                        if (isReflsh) {
                            // After a refresh the list scrolls back to the top, so the new first
                            // results are visible.
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                        mAddressAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        };

        mPoiSearch.setOnGetPoiSearchResultListener(lsr);
        // The page is reset before the request is built, so a refresh always starts at page 0.
        if(true==isReflsh){
            poipagenumber=0;
        }
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(lpTemp)
                .radius(5000)
                .pageNum(poipagenumber)
                .keyword(keyWord));
    }

    private String[] permissions={Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    void initPermission2() {
        // Runtime checks apply only from API 23. If any one of the three location permissions is
        // missing, all three are requested together.
        if(Build.VERSION.SDK_INT>=23) {
            int i = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int l = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int m = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            if (i != PackageManager.PERMISSION_GRANTED || l != PackageManager.PERMISSION_GRANTED || m != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 321);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_select);
        ViewUtils.inject(this);
        initPermission2();
        // 地图初始化
        mMapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.getMap().setMyLocationEnabled(true);
        addr=getIntent().getStringExtra("addr");
        String slat=getIntent().getStringExtra("lat");
        String slng=getIntent().getStringExtra("lng");
        // If either extra is empty, both coordinates come from `Storage`, so a half-filled pair is
        // never mixed. A non-numeric extra makes `Double.valueOf` throw.
        if(StringUtils.isEmpty(slat)||StringUtils.isEmpty(slng)) {
            lat = Storage.getHandle().loc_lat;
            lng = Storage.getHandle().loc_lng;
        }else{
            lat=Double.valueOf(slat);
            lng=Double.valueOf(slng);
        }
        int tp=getIntent().getIntExtra("maptype",MapType.SelectPoint.getValue());
        // When several values match, the last one wins. With no match, `mapType` stays
        // `SelectPoint`.
        for(MapType t:MapType.values()){
            if(t.getValue()==tp){
                mapType=t;
            }
        }
        if(mapType==MapType.SelectPoint){
            // The map is centred and `centerpt` is set only when a location fix already exists.
            // Otherwise the map keeps its default view until the user moves it.
            if(Storage.getHandle().loc_done){
                centerpt=new LatLng(lat,lng);
                showloc(lat,lng);
            }
        }
        mList = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickLisenter(new OnMapItemClickLisenter() {
            @Override
            public void onItemClick(int position) {
                try {
                    // The flag is set before the camera moves, so the status-change handler sees
                    // it and skips the lookup.
                    isSearchData = false;
                    mIvLocation.setImageResource(R.mipmap.location_gps_black);
                    isSelectByList=true;
                    moveMapCamera(mList.get(position).getLocation().latitude, mList.get(position).getLocation().longitude);
                    centerpt=mList.get(position).getLocation();
                    // `addr` here is city plus POI address, a different format from the
                    // reverse-geocoded one.
                    addr=mList.get(position).getCity()+mList.get(position).getAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), PoiSearchActivity.class);
                // Receives the point chosen on the search screen. `lat`/`lng` are updated as well,
                // so later refreshes with a null `centerpt` still use it. The list flag is not
                // set, so a finish event from this camera move goes through the normal pan path.
                onSelectPointFinish2=new SelectMapPointEventHandler() {
                    @Override
                    public void onSelectResult(int succ, String addrs, String slat, String slng) {
                        double dlat=Double.valueOf(slat);
                        double dlng=Double.valueOf(slng);
                        lat=dlat;
                        lng=dlng;
                        centerpt=new LatLng(lat,lng);
                        addr=addrs;
                        moveMapCamera(dlat, dlng);
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more both search around the current centre, falling
                // back to the starting point.
                doSearchQuery(true,skey,Storage.getHandle().loc_city,centerpt!=null?centerpt:new LatLng(lat,lng));//默认关键词
            }

            @Override
            public void onLoadMore() {
                doSearchQuery(false,skey,Storage.getHandle().loc_city,centerpt!=null?centerpt:new LatLng(lat,lng));//默认关键词
            }
        });
        mIvCenterLocation.setImageResource(R.mipmap.location_on_map);
        // 初始化事件
        initListener();
        // Initial list load around the starting coordinates, run after the listeners are attached
        // so its callbacks can reach the adapter.
        doSearchQuery(true,skey,Storage.getHandle().loc_city,new LatLng(lat,lng));//默认关键词
    }

    private void startTransAnimator() {
        // Starts only when an animator exists and is idle, so repeated calls do not restart a
        // running animation.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();

        }
    }

    /**
     * Jumps straight to zoom 20 with `setMapStatus`, without animation. The status-change listener
     * set in `initListener` still handles the resulting finish event.
     */
    private void moveMapCamera(double latitude, double longitude) {
        if (mMapView != null) {
            LatLng cenpt = new LatLng(latitude, longitude);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(20)
                    .build();

            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

            // 改变地图状态
            mMapView.getMap().setMapStatus(mMapStatusUpdate);
        }
    }

}
