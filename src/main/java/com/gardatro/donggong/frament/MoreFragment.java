/*
 * Builds the more screen: fixed buttons for calling, the website, an app sheet, sharing, route
 * choice, downloads, photos, collections and two clause pages, plus a grid of recommended apps fed
 * by two remote downloads. initTuijian starts both downloads with this fragment as the callback.
 * onDownSucc merges each answer with a copy kept in App storage and rebuilds the grid after either
 * answer. The rebuild filters out app ID 3, limits the grid to appNum entries and caches rounded
 * icons in mBm. The app sheet reads the same data and mBm, so it shows whatever the latest
 * download or stored copy provided.
 */
package com.gardatro.donggong.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.AllCommentActivity;
import com.gardatro.donggong.activity.ClauseActivity;
import com.gardatro.donggong.activity.CollectActivity;
import com.gardatro.donggong.activity.DownloadActivity3;
import com.gardatro.donggong.activity.FourTripActivity;
import com.gardatro.donggong.activity.TwoTripActivity;
import com.gardatro.donggong.adapter.MoreMgvAdapter;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.bean.AppBean;
import com.gardatro.donggong.bottomsheet.BottomSheet;
import com.gardatro.donggong.data.Connect;
import com.gardatro.donggong.dialog.LineDialog;
import com.gardatro.donggong.dialog.ShareBottomDialog;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.UtilJson;
import com.gardatro.donggong.util.UtilNet;
import com.gardatro.donggong.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MoreFragment extends BaseFragment implements DownUtil.onDownResult {

    @Bind(R.id.mgd_more)
    MeasureGridView mGridView;

    @Bind(R.id.ll_more_tuijian)
    LinearLayout llMoreTuiJian;
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.ll)
    LinearLayout ll;

    /**
     * How many leading entries of data the grid shows. It stays 0 until a count is read from
     * storage or the network.
     */
    private int appNum;
    /**
     * The recommended apps. Each list answer replaces it wholesale, and initMgvData trims out ID
     * 3. Both grid positions and sheet item ids index into this list.
     */
    private List<AppBean.DsBean> data = new ArrayList<>();
    private MoreMgvAdapter mAdapter;
    /**
     * It starts true and is only read here, so every grid rebuild requests each app icon again.
     */
    private boolean isSame = true;
    /**
     * Icon cache keyed by the full image URL from Connect.getAppImg. Glide fills it
     * asynchronously, and the app sheet reads it.
     */
    private Map<String, Bitmap> mBm = new HashMap<>();

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, null);
        ButterKnife.bind(this, view);
        initTuijian();
        tvHead.setText("更多资讯");
        return view;
    }


    private void initTuijian() {
        //判断是否有网络，有网络才显示推荐应用信息
        if (UtilNet.isNetworkAvailable(getContext())) {
            llMoreTuiJian.setVisibility(View.VISIBLE);
        } else {
            llMoreTuiJian.setVisibility(View.GONE);
        }

        // Both downloads start whatever the network check said, since the check only shows or
        // hides the section. Each result returns through onDownSucc, which tells them apart by
        // URL.
        DownUtil.downJson("https://gl.service.example/ListServiceg.asmx/getTopAppscount?appname=魅力冬宫", this);

        DownUtil.downJson("https://gl.service.example/ListServiceg.asmx/getAppsList?appname=魅力冬宫", this);
    }

    /**
     * Runs once per download and updates either appNum or data, then rebuilds the grid. The grid
     * can therefore be built with one fresh value and one stored value. For example, if the list
     * arrives first, the grid uses the stored count, or 0 if none is stored, until the count
     * answer triggers a second rebuild.
     */
    @Override
    public void onDownSucc(String url, Object obj) {
        //下载应用个数
        if (url.equals("https://gl.service.example/ListServiceg.asmx/getTopAppscount?appname=魅力冬宫")) {


            if (!App.getString("appNum").equals("")) { //先使用本地保存的数据
                // parseInt throws NumberFormatException unless the string is a plain decimal
                // integer, so both the stored value and the answer must be digits only.
                appNum = Integer.parseInt(App.getString("appNum"));
            }

            if (obj != null && !App.getString("appNum").equals(obj)) { //如果获取的网上的数据 同本地数据不一致 ，则刷新本地数据
                appNum = Integer.parseInt((String) obj);
                App.putString("appNum", (String) obj);
            }

        }
        //下载应用列表数据
        if (url.equals("https://gl.service.example/ListServiceg.asmx/getAppsList?appname=魅力冬宫")) {

            // The stored list is read first, so a null answer still leaves the last saved list in
            // place.
            if (!App.getString("appType").equals("")) {
                data = UtilJson.getAppType(App.getString("appType"));
            }

            if (obj != null && !App.getString("appType").equals(obj)) { //如果获取的网上的数据 同本地数据不一致 ，则刷新本地数据
                data = UtilJson.getAppType((String) obj);
                App.putString("appType", (String) obj);
            }
        }

        // A fragment left before the answer has no context to draw the grid with.
        if (getContext() != null) {
            initMgvData();
        }

    }


    /**
     * Rebuilds the grid from data in one loop. The loop removes ID 3 entries in place, copies the
     * first appNum survivors into mgvData and requests an icon for each survivor. Example: IDs
     * [1,3,2,5] with appNum 2. At i=0, app 1 is kept. At i=1, app 3 is removed and i steps back,
     * so app 2 is examined at index 1 and kept. At i=2, app 5 is past the limit. The result is
     * mgvData [1,2] and data [1,2,5].
     */
    private void initMgvData() {

        List<AppBean.DsBean> mgvData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //去掉 ID 为 3 的应用，不在推荐列表里出现
            if (data.size() != 0 && data.get(i).getID() == 3) {
                data.remove(i);
                // Stepping back after a removal makes the loop examine the element that slid into
                // index i. Without it, the app right after each removed one would be skipped.
                i--;
                continue;
            }

            // mgvData is a prefix of the filtered data, so grid position p is also data index p,
            // which the item click below relies on.
            if (data.size() != 0 && i < appNum) {
                mgvData.add(data.get(i));
            }

            if (isSame) {
                // Corner radius in dp: 55 for ID 2, 70 for ID 1 or 3, and 1 otherwise. It is
                // converted to pixels before Glide rounds all four corners.
                int corner = 1;
                int id = data.get(i).getID();
                if (id == 2) {
                    corner = 55;
                }
                if (id == 3 || id == 1) {
                    corner = 70;
                }

                // The target fires after loading finishes, so the index is captured in a final
                // copy. The bitmap is stored under the same URL key that the app sheet looks up.
                final int finalI = i;
                Glide.with(getContext()).load(Connect.getAppImg(data.get(i).getAppImage())).asBitmap()
                        .transform(new RoundedCornersTransformation(getContext(), DensityUtil.dip2px(getContext(), corner), 0, RoundedCornersTransformation.CornerType.ALL))//圆角图片
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mBm.put(Connect.getAppImg(data.get(finalI).getAppImage()), resource);
                            }
                        });
            }
        }

        mAdapter = new MoreMgvAdapter(mgvData, getContext());
        mGridView.setAdapter(mAdapter);
        mGridView.setFocusable(false);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the tapped app's advert URL with ACTION_VIEW, letting the system pick the
                // viewer.
                String url = data.get(position).getAdUrl();
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(it);
            }
        });


    }

    @OnClick({R.id.btn_more_phone, R.id.btn_more_net, R.id.btn_more_apptype})
    void onPhoneAndNet(View view) {

        switch (view.getId()) {
            case R.id.btn_more_phone:
                Intent itPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
                getContext().startActivity(itPhone);
                break;
            case R.id.btn_more_net:
                Uri uri = Uri.parse("http://www.service.example");
                Intent itNet = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(itNet);
                break;

            case R.id.btn_more_apptype:
                // The context is cast to Activity, so this branch needs the fragment to be
                // attached to an Activity.
                BottomSheet.Builder builder = new BottomSheet.Builder((Activity) getContext()).grid();
                BottomSheet sheet = builder
                        .limit(R.integer.bs_initial_grid_row)
                        .title("推荐应用")
                        .build();

                // Each sheet item is given its data index as its id, and the listener receives
                // that id as which, so it maps straight back to data. Icons come from mBm and
                // include only loads that have already finished.
                for (int i = 0; i < data.size(); i++) {
                    CharSequence c = data.get(i).getAppName();
                    builder.sheet(i, new BitmapDrawable(mBm.get(Connect.getAppImg(data.get(i).getAppImage()))),c);
                }

                builder.listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        String url = data.get(which).getAdUrl();
                        Intent dialogIt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(dialogIt);
                    }
                });

                sheet.show();
                break;

        }
    }

    /**
     * Pending launch shared by the two clause cases. Those cases only fill it, and the code after
     * the switch starts and clears it.
     */
    private Intent it;

    @OnClick({R.id.btn_more_share, R.id.btn_more_select,R.id.btn_more_message,R.id.btn_more_download,R.id.btn_more_photo,R.id.btn_more_service,R.id.btn_more_collect})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_more_share:

                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), ll);
                // The share dialog gets a title, a description, a download link and a cover image
                // resolved through Connect.getAppImg.
                shareBottomDialog.setShareContent("魅力冬宫", "示例资讯站的【魅力冬宫】自助游导览，利用多种展示方法，提供冬宫各展厅、藏品、精选参观线路以及其他详细介绍。",
                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.gardatro.donggong");
                shareBottomDialog.setImageUrl(Connect.getAppImg("201406041443195300.jpg"));
                shareBottomDialog.show();

                break;
            case R.id.btn_more_select:

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LineDialog lineDialog = new LineDialog(getContext());
                builder.setView(lineDialog);
                // builder.show creates and shows the dialog, and its handle is kept final so the
                // line dialog callbacks can dismiss it. The two and four callbacks start their
                // route screen first, then dismiss.
                final Dialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(true);
                lineDialog.setOnLineDialogListener(new LineDialog.OnLineDialogListener() {
                    @Override
                    public void onTwoListener() {

                        getContext().startActivity(new Intent(getContext(), TwoTripActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onFourListener() {

                        getContext().startActivity(new Intent(getContext(), FourTripActivity.class));
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancelListener() {
                        dialog.dismiss();
                    }
                });

                break;

            case R.id.btn_more_download:
                startActivity(new Intent(getContext(), DownloadActivity3.class));
                break;

            case R.id.btn_more_photo:

                startActivity(new Intent(getContext(), AllCommentActivity.class));

                break;

            case R.id.btn_more_message:

                it = new Intent();
                it.setClass(getContext(),ClauseActivity.class);
                it.putExtra("message",0);
                break;

            case R.id.btn_more_service:

                it = new Intent();
                it.setClass(getContext(),ClauseActivity.class);
                it.putExtra("message",1);
                break;

            case R.id.btn_more_collect:
                startActivity(new Intent(getContext(),CollectActivity.class));
                break;
        }

        if (it != null) {
            getContext().startActivity(it);
            // Resetting it to null keeps a later click on another button from relaunching the same
            // clause screen.
            it = null;

        }


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
