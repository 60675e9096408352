/*
 * Starts location updates from the Baidu location SDK, copies each fix into the shared Storage
 * object and uploads the position through Logic at most once a minute. The caller must run init
 * with the Application before any fixes arrive. It sets the map SDK to BD09LL coordinates,
 * registers the listener, sets up the client and starts it. The single instance from getHandle
 * owns the client and the listener, and each callback overwrites Storage's loc_* fields with the
 * latest values.
 */
package com.qn.ncp.qsy.utils;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;

public class MyLocation {
    private static MyLocation instance = null;

    private MyLocation() {

    }

    public static MyLocation getHandle() {
        if (instance == null) {
            instance = new MyLocation();
        }
        return instance;
    }

    public LocationClient mLocationClient = null;
    /**
     * Created together with the instance and registered in init; its timestamps last across
     * callbacks, and the upload throttle depends on that.
     */
    public BDLocationListener myListener = new MyLocationListenner();


    public void init(Application ctx) {
        SDKInitializer.initialize(ctx);

    /**
     * 设置地理坐标系类型
     */
        SDKInitializer.setCoordType(CoordType.BD09LL);


        //声明LocationClient类
        mLocationClient = new LocationClient(ctx);
        //注册监听函数
        mLocationClient.registerLocationListener( myListener );

        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 5000 ms, so with the 60 s upload gap about one fix in twelve leads
        // to an upload.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        long curDate = 0;
        long uploadDate = 0;
        /**
         * Smallest gap between uploads, 1*60*1000 = 60000 ms; uploadDate starts at 0, so the first
         * fix uploads.
         */
        long sep = 1*60*1000;
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            do {
                // The do/while(false) lets break skip the remaining steps: a null location changes
                // nothing, and a throttled fix updates Storage without an upload.
                if (location==null){
                    break;
                }

                Storage.getHandle().loc_done = true;
                Storage.getHandle().loc_direction = location.getDirection();
                Storage.getHandle().loc_radius = location.getRadius();
                Storage.getHandle().loc_lat = location.getLatitude();
                Storage.getHandle().loc_lng = location.getLongitude();
                Storage.getHandle().loc_addr = location.getAddrStr();
                Storage.getHandle().loc_city = location.getCity();

                String lat = String.valueOf(location.getLatitude());
                String lng = String.valueOf(location.getLongitude());
                String addr = location.getAddrStr();

                // 上传位置最多每分钟一次
                curDate = System.currentTimeMillis();
                // For example, after an upload at t=0, a fix at t=55000 ms gives 55000 < 60000 and
                // breaks; a fix at t=60000 passes and resets uploadDate.
                if (curDate-uploadDate<sep){
                    break;
                }
                uploadDate = System.currentTimeMillis();

                // The result is ignored, and uploadDate is already set, so a failed upload is not
                // retried until a full minute has passed.
                Logic.getHandle().uploadloc(lat, lng, addr, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int _nResult, Object object) {

                    }
                });

            }while (false);

        }
    }
}
