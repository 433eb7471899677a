/*
 * Wraps an AMap map shown in a WearMapView so that one destination can be marked and navigated to.
 * The constructor sets the map up once through initMap: traffic on, gestures and zoom buttons off,
 * a default point stored in degree, and a camera move to that point. setDegree replaces the point,
 * moves the camera to it and drops a marker. Tapping the marker toggles its info window, and
 * tapping that window opens a MapDialog aimed at the stored point if location permission is
 * granted. cameraLocation re-centres on whatever point degree holds last.
 */
package com.gardatro.donggong.turnmap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.WearMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gardatro.donggong.R;
import com.gardatro.donggong.dialog.MapDialog;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.lzy.okgo.OkGo;

/**
 * 地图封装类
 */

public class MyMapView {

    private AMap aMap;

    private Context mContext;

    /**
     * Index 0 is latitude and index 1 is longitude, both decimal strings; the info-window click
     * and cameraLocation read them, so they must parse with Double.parseDouble.
     */
    private String[] degree = new String[2];

    public MyMapView(Context mContext, WearMapView mapView) {
        this.mContext = mContext;
        initMap(mapView);
    }

    /**
     * 传入经纬度
     */
    public void setDegree(String la, String lo) {
        // The strings are stored before parsing, so a non-numeric value still overwrites degree
        // even though parseDouble then throws NumberFormatException.
        degree[0] = la;
        degree[1] = lo;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(la),
                Double.parseDouble(lo)), 14));
        ImageView iv = new ImageView(OkGo.getContext());
        iv.setImageResource(R.drawable.red_marker);
        iv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(mContext, 20), DensityUtil.dip2px(mContext, 32)));
        // Each call adds a new marker and keeps the earlier ones, so repeated calls leave several
        // markers on the map. The icon is rendered from the ImageView built above through
        // fromView.
        aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(la),
                Double.parseDouble(lo))).title("")
                .snippet("导航").icon(BitmapDescriptorFactory.fromView(iv)));
    }

    /**
     * 将镜头移到当前经纬度
     */
    public void cameraLocation() {
        MapsInitializer.loadWorldGridMap(true);
        if (aMap != null && degree != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(degree[0]),
                    Double.parseDouble(degree[1])), 14));
        }
    }

    private void initMap(WearMapView mapView) {
        aMap = mapView.getMap();
        //设置实时路况开关
        aMap.setTrafficEnabled(true);
        //手势的影藏和显示
        aMap.getUiSettings().setAllGesturesEnabled(false);
        //缩放按钮隐藏
        aMap.getUiSettings().setZoomControlsEnabled(false);
        degree[0] = "22.559442";
        degree[1] = "113.882263";
        //点击效果
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();// 显示此marker的信息窗口
                }
                // Returning true reports the click as handled, so the toggle above is the only
                // reaction to a marker tap.
                return true;
            }
        });

        //添加权限判断
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The permission is checked against the fixed package name string, not one read
                // from mContext; if it is not granted, the else branch runs and no dialog opens.
                if (mContext.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.gardatro.donggong")
                        == PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    MapDialog mapDialog = new MapDialog(mContext);
                    mapDialog.setDestination(degree[0], degree[1]);
                    builder.setView(mapDialog);
                    builder.show();
                } else {
                    T.show("请先允许定位权限");
                }
            }
        });
        //自定义infoWindow
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // The returned TextView is used as the whole window, so every marker shows the
                // same text whatever its title or snippet.
                TextView textView = new TextView(mContext);
                textView.setText("导航");
                L.d("marker Period == " + (marker.getPeriod() - 1));
                return textView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Starts at zoom 12 on the default point; setDegree and cameraLocation later use zoom 14.
        MapsInitializer.loadWorldGridMap(true);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(degree[0]),
                Double.parseDouble(degree[1])), 12));
    }
}
