/*
 * Runs the app's home screen. initViews binds the layout, loads fixed images, sets the download
 * icons from stored flags, starts the banner request, wires the two music buttons, sizes the pager
 * and schedules a 3-second auto-advance. The request callback rebuilds mViews and calls initPage,
 * which installs the adapter and a page listener that cancels and reposts the shared runnable on
 * handler. onDestroyView removes that runnable. Download icons open DownloadActivity3, and the
 * trip panels pause the Player before opening their activity.
 */
package com.gardatro.donggong.frament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.DownloadActivity3;
import com.gardatro.donggong.activity.FourTripActivity;
import com.gardatro.donggong.activity.TwoTripActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.bean.HomeVpBean;
import com.gardatro.donggong.bean.RimAllBean;
import com.gardatro.donggong.dialog.CustomBaseDialog;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilImge;
import com.gardatro.donggong.util.UtilJson;
import com.gardatro.donggong.util.UtilScreen;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.gardatro.donggong.widget.NavImaLayout;
import com.gardatro.donggong.widget.Player;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 主页fragment
 */
public class HomeFragment extends BaseFragment {
    /**
     * These fields are package-private because the generated binder assigns them directly, and it
     * sets them back to null on unbind.
     */
    @Bind(R.id.iv_home_1)
    ImageView iv1;
    @Bind(R.id.iv_home_2)
    ImageView iv2;
    @Bind(R.id.iv_home_3)
    ImageView iv3;
    @Bind(R.id.album_art)
    CircularMusicProgressBar bar;
    @Bind(R.id.album_art_2)
    CircularMusicProgressBar bar2;
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_download_2)
    ImageView ivDownload2;
    @Bind(R.id.vp_home)
    ViewPager vp;
    @Bind(R.id.nil_home)
    NavImaLayout nil;
    /**
     * Holds an intent only between its creation and start in onPlay, then is reset.
     */
    private Intent it;
    private String music, music2;
    private String playing;
    private PagerAdapter mAdapter;
    /**
     * Banner images built from the server response; adapter positions wrap onto this list.
     */
    private List<ImageView> mViews = new ArrayList<>();
    /**
     * Three entries, so max below is 3, the adapter's page count whenever mViews is non-empty.
     */
    int imgs[] = {R.drawable.ipic1, R.drawable.xiaochengxu, R.drawable.duolvxing};
    private List<HomeVpBean> homeBeans = new ArrayList<>();
    private int max = imgs.length;
    /**
     * Bound to the looper of the thread that constructs the fragment; runnable and its reposts run
     * there.
     */
    private Handler handler = new Handler();
    List<RimAllBean.DsBean> data;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come first because initImage, init and initMusic all use the bound fields.
        ButterKnife.bind(this, view);
        // 加载首页图片
        initImage();
        init();

        sendRequestWithOkHttp();

        initMusic();
        // Sets the pager's height from the screen width at a 720:460 ratio. For a width of 1080,
        // 1080*460/720 gives 690. Multiplying before dividing keeps integer precision.
        int sWidth = UtilScreen.getScreenWidth(getContext());
        ViewGroup.LayoutParams lp = vp.getLayoutParams();
        lp.width = sWidth;
        lp.height = sWidth * 460 / 720;
        // The params object is changed in place before the view is first laid out, so the new size
        // takes effect at that layout.
        handler.postDelayed(runnable, 3000);
        return view;
    }

    /**
     * Sends the same request twice. The OkHttpUtils callback builds the banner. The plain thread
     * below passes the raw body to parseJSONWithJSONObject, which only logs it.
     */
    private void sendRequestWithOkHttp() {
       OkHttpUtils.get().url("https://gl.travel-portal.example/VoteService.asmx/GetAppFigure2?appname=%E9%AD%85%E5%8A%9B%E5%86%AC%E5%AE%AB").build().execute(new StringCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {

           }

           @Override
           public void onResponse(String response, int id) {
               // A fragment left before the answer has no context to build views with.
               if (getContext() == null) return;
               // homeBeans is replaced, and mViews rebuilt from it.
               homeBeans = UtilJson.getHomeResult(response);
               mViews.clear();
                // One ImageView per bean; its URL is the fixed upload folder followed by
                // getImgPic().
                for(int i = 0; i< homeBeans.size();i++){
                    L.d("appFigure","https://gl.travel-portal.example/appweb/upload/Figure/" + homeBeans.get(i).getImgPic() );
                    ImageView civ = new ImageView(getContext());
                    civ.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // RGB_565 uses two bytes per pixel instead of four and drops alpha.
                    Picasso.with(getContext()).load("https://gl.travel-portal.example/appweb/upload/Figure/" + homeBeans.get(i).getImgPic()).config(Bitmap.Config.RGB_565).into(civ);
                    civ.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    civ.setAdjustViewBounds(true);
                    mViews.add(civ);
                }
                L.d("devlog",mViews.size()+"------"+mViews.toString());
                // 初始化viewpage
                initPage();
           }


       });

        // A synchronous execute, so it must stay off the main thread; any exception is printed and
        // dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取OkHttpClient对象
                    OkHttpClient client = new OkHttpClient();
                    // 获取Request对象
                    Request request = new Request.Builder().url("https://gl.travel-portal.example/VoteService.asmx/GetAppFigure2?appname=%E9%AD%85%E5%8A%9B%E5%86%AC%E5%AE%AB").build();
                    // 执行请求发送
                    Response response = client.newCall(request).execute();
                    // 解析返回的数据response.body().string()
                    String body = response.body().string();
                    parseJSONWithJSONObject(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Expects an object with a "section" object holding a string "id". A missing key or malformed
     * text throws, and the exception is caught and printed; the id is only logged.
     */
    private void parseJSONWithJSONObject(String jsonData) {

        try {
            JSONObject js = new JSONObject(jsonData);
            JSONObject jsID = js.getJSONObject("section");
            String id = jsID.getString("id");
            L.d("-------------------------------------" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String s) {

    }

    /**
     * 背景音乐图标添加
     */
    private void initMusic() {
        // get(2) needs at least three names for set 4, or it throws IndexOutOfBoundsException.
        music = D.getMusicName(2).get(0);
        music2 = D.getMusicName(4).get(2);
        playing = music;
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button plays the downloaded copy of D.getMusicPath(2) and drives bar;
                // if that file is absent, a CustomBaseDialog is shown instead.
                if (isFileExists(D.getLocalMusic(D.getMusicPath(2)))){
                    Player.getInstance().setFilePath(D.getLocalMusic(D.getMusicPath(2))).setProgressBar(bar).openMusic();
                }else {
                    final CustomBaseDialog dia = new CustomBaseDialog(getContext());
                    dia.show();
                    dia.setCanceledOnTouchOutside(false);
                }
            }
        });
        // Same pattern as bar, but uses the no-argument D.getMusicPath() and drives bar2's
        // progress.
        bar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFileExists(D.getLocalMusic(D.getMusicPath()))){
                    Player.getInstance().setFilePath(D.getLocalMusic(D.getMusicPath())).setProgressBar(bar2).openMusic();
                }else {
                    final CustomBaseDialog dia = new CustomBaseDialog(getContext());
                    dia.show();
                    dia.setCanceledOnTouchOutside(false);
                }
            }
        });

    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExists(String path) {
        // exists() also returns true for a directory at that path.
        File f = new File(path);
        if(!f.exists()) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the flags on resume lets the icons reflect a download finished while another
        // screen was showing.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Only a stored value of exactly 1 shows okdownload; any other value shows idownload.
        if (App.getInt("download") == 1) {
            ivDownload.setImageBitmap(UtilImge.readBitMap(getContext(), R.drawable.okdownload));
        } else {
            ivDownload.setImageBitmap(UtilImge.readBitMap(getContext(), R.drawable.idownload));
        }
        if (App.getInt("download4") == 1) {
            ivDownload2.setImageBitmap(UtilImge.readBitMap(getContext(), R.drawable.okdownload));
        } else {
            ivDownload2.setImageBitmap(UtilImge.readBitMap(getContext(), R.drawable.idownload));
        }
    }

    /**
     * 下载
     */
    @OnClick({R.id.iv_download, R.id.iv_download_2})
    void download(View v){
        // The "down" extra is 2 for the first icon and 4 for the second; any other id starts the
        // activity without it.
        final Intent it = new Intent(getContext(), DownloadActivity3.class);

        switch (v.getId()){
            case R.id.iv_download:
                it.putExtra("down", 2);
                break;
            case R.id.iv_download_2:
                it.putExtra("down", 4);
                break;
            default:break;
        }

        startActivity(it);
    }

    private void initPage() {
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at imgs.length; positions are wrapped onto mViews below, e.g. with 2 views
                // page 2 shows view 0. No images, no pages.
                return mViews.size() == 0 ? 0 : max;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity comparison suffices.
                return view == object;
            }
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Guards against a negative position; with 3 images, -1 % 3 is -1, and adding 3
                // gives 2.
                int p = position % mViews.size();
                if (p < 0) {
                    p = p + mViews.size();
                }

                View view = mViews.get(p);
                // When max exceeds mViews.size(), one view can back two pages. addView throws if
                // the child already has a parent, so it is detached first.
                ViewParent viewParent = view.getParent();
                if(viewParent != null){
                    ViewGroup parent = (ViewGroup)viewParent;
                    parent.removeView(view);
                }
                container.addView(view);
                onClickImage(p);
                return view;
            }
            /**
             * 根据当前位置绑定图片的点击事件
             *
             * @param position
             */
            private void onClickImage(final int position) {
                // p is already below mViews.size(), so the modulo in the listener leaves it
                // unchanged. Index 1 and index 2 each open a link with ACTION_VIEW; any other
                // index does nothing.
                ImageView civ = mViews.get(position);
                civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //轮播图
                        if (position % mViews.size() == 1) {
                            //打开微信文章
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mp.weixin.qq.com/s/7ApOFhiFcjT8Uh9v3Gepcg"));
                            getContext().startActivity(intent);
                        } else if (position % mViews.size() == 2) {
                            //启动h5浏览器
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travel-portal.example/Specialty/duotravel.html"));
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        };
        // Each response installs a fresh adapter over the rebuilt mViews.
        vp.setAdapter(mAdapter);
        // The indicator count is set only when there are images.
        if (mViews.size()!=0){
            nil.setCount(mViews.size());
        }
        // setOnPageChangeListener keeps a single listener, so a later call replaces this one.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                if (mViews.size() != 0){
                    // Maps a page to an indicator dot; with 2 images, page 2 selects dot 0.
                    nil.selectByIndex(position % mViews.size());
                }
                // Any pending auto-advance is cancelled on selection; the idle state below posts
                // it again.
                handler.removeCallbacks(runnable);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe or an automatic move settles, the 3-second wait starts again.
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    handler.postDelayed(runnable, 3000);
                }
            }
        });
    }
    /**
     * Advances one page and reschedules itself every 3 seconds. With 3 images on page 2, next is
     * 3, which is at least 3, so it wraps to 0. With exactly one image it neither moves nor
     * reposts, which stops the cycle.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() != 1){
                int next = vp.getCurrentItem()+1;
                if (next >= mViews.size()){
                    next = 0;
                }
                vp.setCurrentItem(next);
                handler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_two, R.id.rl_four})
    void onPlay(View v){
        // Both panels pause the shared Player before opening their trip activity.
        if (v.getId() == R.id.rl_two) {

            it = new Intent(getContext(), TwoTripActivity.class);

            Player.getInstance().pauseMusic();
        } else if (v.getId() == R.id.rl_four) {

            it = new Intent(getContext(), FourTripActivity.class);

            Player.getInstance().pauseMusic();
        }

        // An unmatched id leaves it null, so nothing starts.
        if (it != null) {
            getContext().startActivity(it);
            // Cleared so the next click starts only the intent it creates itself.
            it = null;
        }
    }

    /**
     * 销毁播放器
     */
    public void destroyMusic(){
        // A static call on Player, unlike the getInstance() calls used elsewhere.
        Player.destroyMusic();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews posts it again for a new view
        handler.removeCallbacks(runnable);
    }

    /**
     * 首页图片加载
     */
    private void initImage() {

        // iv1 is decoded directly, while iv2 and iv3 go through Picasso with 5 dp corners on all
        // sides, no margin, and RGB_565.
        iv1.setImageBitmap(UtilImge.readBitMap(getContext(), R.drawable.ipic1));
        Picasso.with(getContext()).load(R.drawable.ipic2)
                .transform(new RoundedCornersTransformation(DensityUtil.dip2px(getContext(), 5), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .config(Bitmap.Config.RGB_565).into(iv2);
        Picasso.with(getContext()).load(R.drawable.ipic3)
                .transform(new RoundedCornersTransformation(DensityUtil.dip2px(getContext(), 5),
                        0, RoundedCornersTransformation.CornerType.ALL))
                .config(Bitmap.Config.RGB_565).into(iv3);
    }

}
