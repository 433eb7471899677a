/*
 * Shows an introduction screen for a single venue: names, opening time, traffic notes, addresses,
 * an HTML description in a WebView, a header image, a map marker and up to three product links.
 * initViews binds the views, sets up the AMap map with a default centre, fills the screen from a
 * cached JSON string when one exists, and then requests the same data over HTTP. It redraws only
 * when the answer differs from the cache. setData is the one place that copies the first record
 * into the views and into the degree, imgNum and link fields, which onResume, onPic, onClick and
 * the map listeners read later. The fragment forwards its own resume, pause, save and destroy
 * calls to the map view.
 */
package com.gardatro.donggong.frament;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.WearMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.PicActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.bean.IntroductBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.dialog.MapDialog;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilHtml;
import com.gardatro.donggong.widget.TouchImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class IntroductFragment extends BaseFragment {
    /**
     * Saved state captured in initViews and passed to mapView.onCreate by initMap.
     */
    private Bundle bundle;
    private List<IntroductBean.DsBean> data;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.tv_introduct_cname)
    TextView tvCname;
    @Bind(R.id.tv_introduct_ename)
    TextView tvEname;
    @Bind(R.id.tv_introduct_time)
    TextView tvTime;
    @Bind(R.id.tv_introduct_traffic)
    TextView tvTraffic;
    @Bind(R.id.tv_introduct_content)
    TextView tvContent;
    @Bind(R.id.tv_introduct_address)
    TextView tvAddress;
    @Bind(R.id.tv_introduct_Raddress)
    TextView tvRAddress;
    @Bind(R.id.ll_introduct_product1)
    LinearLayout llProduct1;
    @Bind(R.id.ll_introduct_product2)
    LinearLayout llProduct2;
    @Bind(R.id.ll_introduct_product3)
    LinearLayout llProduct3;
    @Bind(R.id.ll_introduct_ticket)
    LinearLayout llTicket;
    @Bind(R.id.tv_introduct_product1)
    TextView tvProduct1;
    @Bind(R.id.tv_introduct_product2)
    TextView tvProduct2;
    @Bind(R.id.tv_introduct_product3)
    TextView tvProduct3;
    @Bind(R.id.tv_introduct_product1_link)
    TextView tvlink1;
    @Bind(R.id.tv_introduct_product2_link)
    TextView tvlink2;
    @Bind(R.id.tv_introduct_product3_link)
    TextView tvlink3;
    @Bind(R.id.webview)
    WebView webView;
    /**
     * First element of data; setData reads only this record.
     */
    private IntroductBean.DsBean bean;
    @Bind(R.id.tv_pic_num)
    TextView tvNum;
    /**
     * Latitude at index 0 and longitude at index 1, kept as strings. Both are null until initMap
     * sets the defaults, and are later replaced by the record's split LAL value.
     */
    private String[] degree = new String[2];
    @Bind(R.id.WearMapView)
    WearMapView mapView;
    private AMap aMap;
    @Bind(R.id.tiv)
    TouchImageView tiv;
    /**
     * Picture count from the latest record, handed to PicActivity by onPic; 0 until setData runs.
     */
    private int imgNum;
    @Bind(R.id.sv)
    ScrollView sv;
    /**
     * Product URLs from the latest record. onClick opens a link only when its field is non-null.
     */
    private String link1;
    private String link2;
    private String link3;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.iv_load)
    ImageView iv;
    @Bind(R.id.tv_net)
    TextView tvNet;


    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * The map is configured only when aMap is not yet held, but mapView.onCreate is called on
     * every run.
     */
    private void initMap() {
        // Forwards the saved bundle to the map view before the map object is read from it.
        mapView.onCreate(bundle);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
            //实时路况
            aMap.setTrafficEnabled(true);
            // Gestures and zoom buttons are off, so the map moves only when the code animates the
            // camera.
            aMap.getUiSettings().setAllGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Default centre used until a record supplies LAL; onResume and the info-window dialog
            // also read these values.
            degree[0] = "22.559442";
            degree[1] = "113.882263";
            // 设置maker点击事件监听
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    // A marker click toggles its info window. Returning true marks the click as
                    // handled by this listener.
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                    return true;
                }
            });

            // 设置InfoWindow点击事件监听
            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Checks the coarse location permission for this app's own package. Only when
                    // it is granted does a dialog holding a MapDialog open; otherwise T.show is
                    // given a request to allow location first.
                    boolean locationPermission = getContext().getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                            "com.gardatro.donggong") == PackageManager.PERMISSION_GRANTED;
                    if (locationPermission) {
                        //已授权
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        MapDialog dialog = new MapDialog(getContext());
                        // degree is read at click time, so it holds the record's coordinates once
                        // setData has run, or the defaults before that.
                        dialog.setDestination(degree[0], degree[1]);
                        builder.setView(dialog);
                        builder.show();
                    } else {
                        T.show("请先允许定位权限");
                    }

                }
            });
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // The whole info window is a plain TextView with the navigation label. Because
                    // this method returns a view, getInfoContents is not consulted.
                    TextView textView = new TextView(getContext());
                    textView.setText("导航");
                    L.d("marker Period == " + (marker.getPeriod() - 1));
                    return textView;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
            MapsInitializer.loadWorldGridMap(true);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    Double.parseDouble(degree[0]), Double.parseDouble(degree[1])), 12));
        }
    }

    /**
     * 定位设置
     */
    public void cameraLocation(String la, String lo, int level) {
        // The camera move is skipped when the map is not set up or la is null, as is true of
        // degree before initMap fills it.
        MapsInitializer.loadWorldGridMap(true);
        if (aMap != null && la != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(la), Double.parseDouble(lo)), level));
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation makes the annotated fields non-null for the setup below.
        View v = inflater.inflate(R.layout.fragment_introduct, null);
        ButterKnife.bind(this, v);
        // These WebView settings are applied once here; setData later loads the description HTML
        // with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDefaultFontSize(14);
        // This must be stored before initMap, which passes it to mapView.onCreate.
        bundle = savedInstanceState;
        initMap();
        // Cached data is shown first. When getString("introduct") is true, the text App holds
        // under that key is parsed and drawn at once, before the network answer arrives.
        if (getString("introduct")) {
            data = XJson.getJsonResult(App.getString("introduct"), IntroductBean.DsBean[].class);
            bean = data.get(0);
            setData();
        }
        // The network request always runs. On failure, tvNet replaces the iv loading image, and
        // the user can tap rl to retry through loadData.
        OkHttpUtils.get().url("https://api.tours.example/WinterService.asmx/GetIntroduce?appid=1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvNet.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // A fragment left before the answer has no context to draw with.
                if (response != null && getContext() != null) {
                    // The screen is redrawn only when the response differs from the cached text,
                    // so an identical answer leaves the cached drawing in place. The new text is
                    // stored first so that later comparisons use it.
                    if (!App.getString("introduct").equals(response)) {
                        App.putString("introduct", response);
                        data = XJson.getJsonResult(response, IntroductBean.DsBean[].class);
                        bean = data.get(0);
                        setData();
                    }
                }

            }
        });
        return v;
    }


    @OnClick(R.id.rl)
    void loadData(){
        // Shows the loading image and disables rl so repeated taps cannot start overlapping
        // requests. onError enables it again; a successful setData hides rl instead.
        tvNet.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        rl.setEnabled(false);
        OkHttpUtils.get().url("https://api.tours.example/WinterService.asmx/GetIntroduce?appid=1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvNet.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                rl.setEnabled(true);

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null && getContext() != null) {
                    if (!App.getString("introduct").equals(response)) {
                        App.putString("introduct", response);
                        data = XJson.getJsonResult(response, IntroductBean.DsBean[].class);
                        bean = data.get(0);
                        setData();
                    }
                }

            }
        });
    }

    @OnClick(R.id.iv_top)
    void onPic() {
        // Opens PicActivity with the image base path, the request type, imgNum from the latest
        // record, a title and a picture type of 1.
        Intent it = new Intent(getContext(), PicActivity.class);
        it.putExtra("picUrl", "https://api.tours.example/Winter/Upload/winter/");
        it.putExtra("type", "GetIntroduceimages");
        it.putExtra("imgNum", imgNum);
        it.putExtra("name", "魅力冬宫");
        it.putExtra("pictype", 1);


        startActivity(it);
    }

    @OnClick({R.id.tv_introduct_product1_link, R.id.tv_introduct_product2_link, R.id.tv_introduct_product3_link})
    void onClick(View v) {
        Intent it = null;
        // The clicked view's id picks which stored link to open, and a null link leaves it null so
        // nothing starts. Example: tapping the second link while link2 is set starts an
        // ACTION_VIEW intent for that URL.
        switch (v.getId()) {
            case R.id.tv_introduct_product1_link:
                if (link1 != null) {
                    it = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
                }
                break;
            case R.id.tv_introduct_product2_link:
                if (link2 != null) {
                    it = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
                }
                break;
            case R.id.tv_introduct_product3_link:
                if (link3 != null) {
                    it = new Intent(Intent.ACTION_VIEW, Uri.parse(link3));
                }
                break;
        }
        if (it != null) {
            getContext().startActivity(it);
        }
    }

    /**
     * Does nothing when bean is null, which leaves every view as it was.
     */
    private void setData() {
        if (bean != null) {
            setText(tvCname, bean.getCName());
            setText(tvEname, bean.getRName());
            setText(tvTime, bean.getOpenTime());
            setText(tvTraffic, bean.getTraffic());
            setText(tvAddress, bean.getCAddress());
            setText(tvRAddress, bean.getRAddress());
            // picnumber is parsed into imgNum and also shown with the photo suffix; for example
            // "8" gives imgNum 8 and the label 8张照片.
            imgNum = Integer.parseInt(bean.getPicnumber());
            setText(tvNum, bean.getPicnumber() + "张照片");
            // The description passes through UtilHtml.getHtmlContent and is then loaded as UTF-8
            // HTML with an empty base URL and history.
            webView.loadDataWithBaseURL("", UtilHtml.getHtmlContent(bean.getContent()), "text/html", "UTF-8", "");
            // The header image URL is the upload base path followed by the record's picture name.
            Glide.with(getContext()).load("https://api.tours.example/Winter/Upload/winter/" + bean.getPicname()).into(ivTop);
             /*地图定位*/
            if (!bean.getLAL().equals("")) {
                // LAL holds "latitude,longitude". For example, "22.559442,113.882263" splits into
                // degree[0]="22.559442" and degree[1]="113.882263", which the camera, the marker,
                // the info-window dialog and onResume then use.
                degree = bean.getLAL().split(",");
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        Double.parseDouble(degree[0]), Double.parseDouble(degree[1])), 12));

                ImageView iv = new ImageView(getContext());
                iv.setImageResource(R.drawable.red_marker);
                // The marker icon is drawn from a red-marker ImageView sized 20 by 32 dp,
                // converted to pixels with DensityUtil.
                iv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 32)));
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(degree[0]), Double.parseDouble(degree[1])))
                        .title("")
                        .snippet("导航")
                        .icon(BitmapDescriptorFactory.fromView(iv));

                // a newer record moves the marker rather than adding a second
                aMap.clear();
                aMap.addMarker(markerOption);

            }
            String p1 = bean.getProduct1();
            String p2 = bean.getProduct2();
            String p3 = bean.getProduct3();
            setText(tvProduct1, p1);
            setText(tvProduct2, p2);
            setText(tvProduct3, p3);
            link1 = bean.getProdurl1();
            link2 = bean.getProdurl2();
            link3 = bean.getProdurl3();
            // The ticket block is hidden only when all three names are null. Each product row and
            // its link are hidden separately when that product's name is null or empty.
            if (p1 == null && p2 == null && p3 == null) {
                llTicket.setVisibility(View.GONE);
            }
            if (p1 == null || TextUtils.isEmpty(p1)) {
                llProduct1.setVisibility(View.GONE);
                tvlink1.setVisibility(View.GONE);
            }
            if (p2 == null || TextUtils.isEmpty(p2)) {
                llProduct2.setVisibility(View.GONE);
                tvlink2.setVisibility(View.GONE);
            }
            if (p3 == null || TextUtils.isEmpty(p3)) {
                llProduct3.setVisibility(View.GONE);
                tvlink3.setVisibility(View.GONE);
            }
            // rl, the retry target, is hidden once a record has been drawn.
            rl.setVisibility(View.GONE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the map view resumes, the camera is recentred on degree at zoom 12.
        mapView.onResume();
        cameraLocation(degree[0], degree[1], 12);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
