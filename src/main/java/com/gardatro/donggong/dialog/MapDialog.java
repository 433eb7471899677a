/*
 * Lists which navigation apps from mapArray are installed and, on a tap, launches the chosen one
 * with a route built from stored coordinates. The constructor inflates the layout, binds listView,
 * fills appInfos through getMapInfo and gives that list to an AppInfoAdapter. onItemClick then
 * indexes the same list by the tapped position. The endpoint fields are read only when a tap
 * builds the intent, so setOrigin, setDestination and the location callback can change them at any
 * time before that.
 */
package com.gardatro.donggong.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.turnmap.AppInfo;
import com.gardatro.donggong.turnmap.AppInfoAdapter;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.LocationBean;
import com.gardatro.donggong.util.T;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the apps from mapArray that are installed on the device. Tapping one starts navigation to
 * lat/lon. When none are installed, a single entry opens the market page instead.
 */
public class MapDialog extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * getMapInfo matches these names against installed packages, and onItemClick compares the
     * tapped entry's package with them to pick the URI format.
     */
    final String MAP_GAODE = "com.autonavi.minimap";//高德地图
    final String MAP_BAIDU = "com.baidu.BaiduMap";//百度地图
    final String MAP_GOOGLE = "com.google.android.apps.maps";
    /**
     * Endpoints are kept as strings and pasted into the URIs unchanged.
     */
    String address = "宝安体育馆";
    String lat = "22.559442";
    String lon = "113.882263";
    String originAddress = "兰光科技园";
    String originLat = "22.553930";
    String originLong = "113.941960";
    @Bind(R.id.listview)
    ListView listView;
    String[] mapArray = {
        MAP_GAODE,
        MAP_BAIDU,
        MAP_GOOGLE
    };
    private Context mContext;
    /**
     * onItemClick uses a list position directly as an index into this list, so it must stay the
     * same list that was handed to the adapter.
     */
    private List<AppInfo> appInfos = new ArrayList<>();
    private AppInfoAdapter adapter;

    /**
     * Example: setDestination("30.1", "120.2") makes the next MAP_GOOGLE tap carry
     * daddr=30.1,120.2.
     */
    public void setDestination(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public void setOrigin(String lat, String lon) {
        this.originLat = lat;
        this.originLong = lon;
    }

    public MapDialog(Context context) {
        this(context, null);
    }

    public MapDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // ButterKnife.bind must run before listView is used, or the next line finds it null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_maplist, this, true);
        ButterKnife.bind(this, view);
        listView.setOnItemClickListener(this);
        appInfos = getMapInfo(Arrays.asList(mapArray));
        // If no package matched, one placeholder entry built with the extra true flag keeps the
        // list from being empty, and onItemClick sends that entry to the market page.
        if (appInfos.size() == 0) {
            Drawable icon = mContext.getResources().getDrawable(R.drawable.icon_gaode);
            appInfos.add(new AppInfo("高德地图", icon, MAP_GAODE, true));
        }

        // Only done changes state, by replacing the origin; on error the previous origin stays and
        // a toast is shown.
        LocationBean bean = new LocationBean(getContext());
        bean.setLocationListener(new LocationBean.LocationListener() {
            @Override
            public void done(String lat, String lon) {
                setOrigin(lat, lon);
                L.d("str[0]", lat);
                L.d("str[1]", lon);
            }

            @Override
            public void error() {
                T.show("定位失败");
            }
        });

        adapter = new AppInfoAdapter(appInfos, mContext);
        listView.setAdapter(adapter);
    }

    /**
     * Keeps the installed packages whose name is in list and loads a label and icon for each. The
     * result follows the package manager's order, not mapArray's order, and a null package list
     * gives an empty result.
     */
    private List<AppInfo> getMapInfo(List<String> list) {
        List<AppInfo> appInfos = new ArrayList<>();
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (list.contains(packName)) {
                    PackageInfo packageInfo = packageInfos.get(i);

                    String appName = packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
                    Drawable icon = packageInfo.applicationInfo.loadIcon(mContext.getPackageManager());
                    L.d("appName", appName);
                    appInfos.add(new AppInfo(appName, icon, packName));
                }
            }
        }
        return appInfos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        L.d("<<<==onItemClick==>>>");
        //如果有没安装地图按钮需求, 这里处理点击事件
        if (appInfos.size() == 1 && appInfos.get(position).isNeedDownload()) {
            Uri uri = Uri.parse("market://details?id=" + MAP_GAODE);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        } else {
            //否则开始导航
            String packName = appInfos.get(position).getPackName();
            Intent intent = null;
            //高德地图
            if (packName.equals(MAP_GAODE)) {
                try {
                    // This URI carries only the destination; the origin fields are not used for
                    // MAP_GAODE.
                    intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                        "行车记录仪&poiname=" + address + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else if (packName.equals(MAP_BAIDU)) {
                try {
                    // Intent.getIntent reads the part after #Intent; as intent settings, here the
                    // scheme and the target package, up to end.
                    intent = Intent.getIntent("intent://map/direction?origin=latlng:" + originLat + "," + originLong +
                        "|name:" + originAddress + "&destination=latlng:" + lat + "," + lon + "|name:" + address +
                        "&mode=driving&coord_type=gcj02" +
                        "&src=com.example.maplisttest|MapListTest#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            } else if (packName.equals(MAP_GOOGLE)) {

                // setClassName pins this view intent to that package's activity. For example,
                // origin 1.5,2.5 and destination 3.5,4.5 give saddr=1.5,2.5&daddr=3.5,4.5.
                intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr="+originLat +","+originLong+"&daddr=" + lat+","+lon+ "&avoid=highway&language=zh-CN")
                );
                intent.setClassName(MAP_GOOGLE,
                    "com.google.android.maps.MapsActivity");
            }

            mContext.startActivity(intent);
        }
    }
}
