/*
 * Shows the detail page of one nearby place. getIntentData reads the category (rim_id) and item id
 * from the intent and derives the request and image base URLs. setLayoutConfig relabels and hides
 * rows for that category, and getDataFromUrl fetches the record asynchronously. When the response
 * arrives, onResponse stores the first record in bean, and setData fills the views, positions the
 * map and hides fl. The WearMapView gets each activity lifecycle callback forwarded to it.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.WearMapView;
import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.RimContentBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.dialog.ShareBottomDialog;
import com.gardatro.donggong.turnmap.MyMapView;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilHtml;
import com.gardatro.donggong.util.UtilScreen;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Detail page for one nearby place. rim_id selects the category and indexes introductRes,
 * introductType, star and the gallery titles in onPic, all of length 6, so it must be 0..5.
 */
public class RimContentActivity extends BaseActivity {

    /**
     * id and rim_id come from the intent and build url; picUrl is the prefix that every image file
     * name from bean is appended to.
     */
    private int id;
    private String url, picUrl;
    /**
     * Null until a response with at least one record arrives; every reader in this class checks
     * for null before using it.
     */
    private RimContentBean.DsBean bean;
    @Bind(R.id.iv_rim_top) ImageView ivTop;
    @Bind(R.id.iv_rim_rank) ImageView ivRank;
    @Bind(R.id.tv_rim_pic) TextView tvPicNum;
    @Bind(R.id.tv_rim_cname) TextView tvCName;
    @Bind(R.id.tv_rim_ename) TextView tvEName;
    @Bind(R.id.tv_rim_area) TextView tvArea;
    @Bind(R.id.tv_rim_cuisine) TextView tvType;
    @Bind(R.id.tv_rim_time) TextView tvTime;
    @Bind(R.id.tv_rim_money) TextView tvMoney;
    @Bind(R.id.tv_rim_address) TextView tvAddress;
    @Bind(R.id.tv_rim_eaddress) TextView tvEAddress;
    @Bind(R.id.tv_rim_traffic) TextView tvTraffic;
    @Bind(R.id.tv_rim_introduct1) TextView tvIntroduct1;
    @Bind(R.id.tv_rim_introduct) TextView tvIntroduct;
    @Bind(R.id.tv_rim_book) TextView tvBook;
    @Bind(R.id.tv_rim_point) TextView tvPoint;
    @Bind(R.id.tv_cuisine) TextView tvCuisineName;
    @Bind(R.id.tv_money) TextView tvConsume;
    @Bind(R.id.tv_time) TextView tvOpenTime;

    @Bind(R.id.iv_rim_introduct) ImageView ivIntroduct;
    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.ll_introduct) LinearLayout llIntroduct;
    @Bind(R.id.wearmapview) WearMapView mapView;
    @Bind(R.id.fl) FrameLayout fl;
    /**
     * Created in setData only when the record has coordinates; it stays null otherwise, and
     * onResume then skips re-centring.
     */
    private MyMapView myMapView;
    private AMap aMap;

    /**
     * Indexed by bean.getRecommend() in setData for the star label; with eight entries, that value
     * must lie in 0..7.
     */
    private String[] starLevel={"酒店","家庭式公寓家庭式公寓","二星级","三星级","四星级","五星级","青年旅舍","其他"};
    private int rim_id;
    /**
     * Indexed by rim_id; slots 0 and 1 hold the same entry, as in introductType.
     */
    private int[] introductRes = new int[]{
            R.drawable.nhotel, R.drawable.nhotel, R.drawable.ndinner,
            R.drawable.nview, R.drawable.nclub, R.drawable.nshop
    };
    private String[] introductType = new String[]{
            "酒店介绍", "酒店介绍", "餐厅介绍", "景点介绍", "娱乐介绍", "购物介绍"
    };

    /**
     * Indexed by bean.getRecommend(), but setData reads only indexes 1..5, so the entry at 0 is
     * never shown.
     */
    private int[] star=new int[]{
            R.drawable.star_1, R.drawable.star_1, R.drawable.star_2,
            R.drawable.star_3, R.drawable.star_4, R.drawable.star_5
    };
    private int width,height;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rim_scenic);
        // The map view must receive onCreate with the saved state before anything else touches it;
        // the forwards in onResume, onPause, onSaveInstanceState and onDestroy complete its
        // lifecycle.
        mapView.onCreate(savedInstanceState);
        setIvSize();
        // getIntentData must run before setLayoutConfig and getDataFromUrl, because both read
        // rim_id, and the request needs url.
        getIntentData();
        setLayoutConfig();
        getDataFromUrl();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDefaultFontSize(14);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The layout height of llIntroduct read here is written back to it in setData just before
        // the introduction is loaded into the WebView.
        UtilScreen.getViewSize(llIntroduct);
        ViewGroup.LayoutParams lp= llIntroduct.getLayoutParams();
        height=lp.height;
        L.d("RimcontentActivity_height",height);
    }

    @OnClick(R.id.iv_rim_top)
    void onPic(){
        String[] type=new String[]{"酒店","酒店美图","餐厅美图","景点美图","娱乐美图","购物美图"};
        // With no record yet, or an image count of 0, a tap does nothing. Otherwise NewPicActivity
        // gets the image base URL, image type, count, record ID and a title picked by rim_id.
        if(bean!=null&&bean.getImgNum()!=0) {
            Intent it = new Intent(mContext, NewPicActivity.class);
            it.putExtra("picUrl", picUrl);
            it.putExtra("type", D.getRimImgType(rim_id));
            it.putExtra("imgNum", bean.getImgNum());
            it.putExtra("id", bean.getID());
            it.putExtra("name", type[rim_id]);
            startActivity(it);
        }
    }

    @Override public void onBackPressed() {
        // finish runs first and the slide animation applies to that exit; the superclass back
        // handling is not called.
        finish();
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_back_right);
    }

    /**
     * Sets the introduction heading and icon for the category, then relabels rows and hides those
     * that do not apply. Categories 0 and 3 have no branch and keep the layout defaults apart from
     * the heading and icon.
     */
    private void setLayoutConfig() {
        setText(tvIntroduct, introductType[rim_id]);
        setImageResource(ivIntroduct, introductRes[rim_id]);
        //酒店
        if (rim_id == 1) {
            // Hotels show the star label and nearby row, and hide the area, type and time rows
            // together with their divider views.
            tvPoint.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nearby).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_area).setVisibility(View.GONE);
            findViewById(R.id.view_area).setVisibility(View.GONE);
            findViewById(R.id.ll_type).setVisibility(View.GONE);
            findViewById(R.id.view_type).setVisibility(View.GONE);
            findViewById(R.id.ll_time).setVisibility(View.GONE);
            findViewById(R.id.view_time).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_type)).setText("酒店类型");
            setText(tvConsume,"房价　　");
        }
        //餐厅
        if(rim_id==2){
            setText(tvCuisineName, "餐厅菜系");
            setText(tvConsume, "人均消费");
            setText(tvOpenTime, "营业时间");
        }
        //娱乐
        if(rim_id==4){
            setText(tvCuisineName, "娱乐类型");
            setText(tvOpenTime, "营业时间");
            findViewById(R.id.ll_area).setVisibility(View.GONE);
            findViewById(R.id.view_area).setVisibility(View.GONE);
            findViewById(R.id.ll_price).setVisibility(View.GONE);
            findViewById(R.id.view_price).setVisibility(View.GONE);
        }
        //购物
        if(rim_id==5){
            setText(tvCuisineName, "购物类型");
            setText(tvOpenTime, "营业时间");
            findViewById(R.id.ll_price).setVisibility(View.GONE);
            findViewById(R.id.view_price).setVisibility(View.GONE);
        }
    }

    private void setIvSize() {
        ViewGroup.LayoutParams lp = ivTop.getLayoutParams();
        lp.width = UtilScreen.getScreenWidth(mContext);
        // Keeps the banner at full screen width with a 1152:648 aspect ratio, multiplying before
        // dividing so integer division loses less. For a 1080-pixel-wide screen, 1080 * 648 / 1152
        // = 607. This runs in onCreate before the first layout, so ivTop is measured with these
        // params.
        lp.height = UtilScreen.getScreenWidth(mContext) * 648 / 1152;
    }

    @Override protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override protected boolean isFits() {
        return false;
    }

    @OnClick({R.id.tv_rim_book, R.id.iv_rim_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rim_book:
                // The button is hidden in setData when the place has no web URL, and does nothing
                // until the data has arrived.
                if (bean != null) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getWebUrl()));
                    startActivity(it);
                }
                break;
            case R.id.iv_rim_share:
                // The dialog opens even before the record arrives; the share text and image are
                // filled in only when bean is set.
                ShareBottomDialog dialog = new ShareBottomDialog(this, findViewById(R.id.rim_content));
                if (bean != null) {
                    dialog.setShareContent(bean.getCName(), bean.getIntroduce(), bean.getWebUrl());
                    dialog.setImageUrl(picUrl + bean.getImgPic());
                }
                dialog.show();
                break;
        }
    }

    //设置json 的值
    private void setData() {
        if (bean != null) {
            Picasso.with(mContext).load(picUrl + bean.getImgPic()).into(ivTop);
            setText(tvPicNum, bean.getImgNum() + "张照片");
            setText(tvCName, bean.getCName());
            setText(tvEName, bean.getEName());
            setText(tvArea, bean.getAreaName());
            setText(tvType, bean.getTypeName());
            setText(tvTime, bean.getSEDate());
            // Restaurants (rim_id 2) show the consumption figure instead of the fare. When the
            // chosen value is null or empty, the whole price row and its divider are hidden
            // instead.
            String money=bean.getFare();
            if(rim_id==2){
                money = bean.getConsumption();
            }
            if(TextUtils.isEmpty(money)){
                findViewById(R.id.ll_price).setVisibility(View.GONE);
                findViewById(R.id.view_price).setVisibility(View.GONE);
            }else{
                setText(tvMoney, money);
            }
            setText(tvAddress, bean.getAddress());
            setText(tvEAddress, bean.getEAddress());
            setText(tvPoint, starLevel[bean.getRecommend()]);
            setText(tvTraffic, bean.getTraffic());
            setHtml(tvIntroduct1, bean.getIntroduce());//设置简单介绍
            llIntroduct.getLayoutParams().height=height;
            // The introduction goes both into tvIntroduct1 as HTML text and, wrapped by
            // UtilHtml.getHtmlContent, into the WebView with an empty base URL.
            webView.loadDataWithBaseURL("", UtilHtml.getHtmlContent(bean.getIntroduce()), "text/html", "UTF-8", "");
            //如果没有连接
            if (bean.getWebUrl() == null || TextUtils.isEmpty(bean.getWebUrl())) {
                tvBook.setVisibility(View.GONE);
            }
            // Only values 1..5 pick a star drawable; for example, 3 shows star_3. A value of 0, or
            // 6 and up, leaves ivRank as the layout set it.
            if (bean.getRecommend() > 0 && bean.getRecommend()<star.length) {
                setImageResource(ivRank, star[bean.getRecommend()]);
            }
            //定位
            if (bean.getLAL() != null && !bean.getLAL().equals("")) {
                myMapView=new MyMapView(this,mapView);
                String[] degree=bean.getLAL().split(",");
                myMapView.setDegree(degree[0],degree[1]);
            } else {
                mapView.setVisibility(View.GONE);
            }
        }
        // fl is hidden whether or not a record was found, as onError also does, so it never stays
        // visible once the request has finished.
        fl.setVisibility(View.GONE);
    }

    //json格式数据为：　　数组格式数据
    public void getDataFromUrl() {
        // Asynchronous. On error bean stays null, and fl is hidden with a message.
        OkHttpUtils.get().url(url).build()
              .execute(new StringCallback() {
                  @Override public void onError(Call call, Exception e, int id) {
                      T.show("加载失败");
                      fl.setVisibility(View.GONE);
                  }

                  @Override public void onResponse(String response, int id) {
                      // The body is a JSON array and only its first element is used. An empty
                      // array leaves bean null.
                      List<RimContentBean.DsBean> list = XJson.getJsonResult(response, RimContentBean.DsBean[].class);
                      bean = list.isEmpty() ? null : list.get(0);
                      setData();
                  }
              });
    }

    public void getIntentData() {
        Intent it = getIntent();
        // Both extras default to 1, so an intent without them opens the rim_id 1 layout and
        // requests item 1.
        rim_id = it.getIntExtra("type", 1);
        id = it.getIntExtra("id", 1);
        url = D.getRimContentUrl(rim_id, id);
        picUrl = D.getPicUrl(rim_id);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Re-centres the camera on the place each time the page resumes, once setData has created
        // myMapView.
        if(myMapView!=null){
            myMapView.cameraLocation();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        mapView.onPause();
      }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
