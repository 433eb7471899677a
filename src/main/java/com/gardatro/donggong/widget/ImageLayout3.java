/*
 * Draws a background image with tappable point markers laid over it, each marker carrying a popup
 * with a listen button and a title. setPoints must come before setImgBg, which sizes both layers
 * and builds one marker per point through addPoints and initPopup. Tapping a marker (onClick)
 * shows its popup, hides the others and makes that popup's listen button and title the current ib
 * and tvTitle. playMusic and stopMusic then drive these along with the host's bottom text, bottom
 * image, progress bar, handler and runnable. The title and the go button call skipJdContent, which
 * releases any audio and opens a detail activity with the point's position.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.JdContentActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.bean.PointSimple;
import com.gardatro.donggong.data.XianLu;
import com.gardatro.donggong.listener.PointListener;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilImge;
import com.gardatro.donggong.util.UtilScreen;
import com.gardatro.donggong.util.ZipUtil;
import com.gardatro.donggong.view.BottomView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageLayout3 extends FrameLayout implements View.OnClickListener {

    /**
     * Marker images in the order of points; each one's tag is its popup LinearLayout, and that
     * popup's tag is the index into points, so a click can walk from view to point.
     */
    private List<ImageView> mViews = new ArrayList<>();
    /**
     * True while nothing plays; playMusic picks play or stop from it.
     */
    protected boolean isIdle = true;
    Context mContext;
    ImageView imgBg;
    ArrayList<PointSimple> points;
    FrameLayout layouPoints;
    private BottomView mBottomView;
    private ImageView bottomImageView;
    /**
     * Both are supplied by the host and must be set before any play, stop or marker click, since
     * those post or remove mRunnable on mHandler.
     */
    public Handler mHandler;
    public Runnable mRunnable;
    protected MediaPlayer mp;
    private CircularMusicProgressBar progressBar;
    public int duration;
    protected TextView tvTitle;
    private PointListener mPointListener;
    /**
     * Index set through setTag(int); the marker with this index never opens its popup and only
     * releases audio when tapped.
     */
    private int end;
    /**
     * Listen buttons and titles are added in initPopup once per marker, so index i here matches
     * index i in mViews.
     */
    protected List<ImageButton> mImageButtons = new ArrayList<>();
    protected List<TextView> mTextViews = new ArrayList<>();
    /**
     * Listen button of the last tapped marker; it is assigned only in onClick, so playMusic and
     * stopMusic need a marker tap first.
     */
    protected ImageButton ib;
    private TextView bottomTextView;
    private Class contentCls;

    public ImageLayout3(Context context) {
        this(context, null);
    }

    public ImageLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's own children.
        View view = inflate(context, R.layout.layout_imgview_point, this);
        imgBg = (ImageView) view.findViewById(R.id.imgBg);
        layouPoints = (FrameLayout) view.findViewById(R.id.layouPoints);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imgBg != null) {
            imgBg.setImageDrawable(null);
        }
        // Releases the player as the view leaves the window, so no audio outlives it.
        pauseMusic();
    }

    /**
     * Drops the player entirely, so the next playMusic builds a new one; it leaves isIdle and the
     * on-screen play state as they were.
     */
    private void pauseMusic() {
        if (mp != null) {
            mp.pause();
            mp.release();
            mp = null;
        }
    }

    /**
     * Besides sizing and loading, it installs a background click that hides every popup and calls
     * dismiss on the listener, so setPointListener must come before the first tap.
     */
    public void setImgBg(final int width, final int height, int resId) {
        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        ViewGroup.LayoutParams lp1 = layouPoints.getLayoutParams();
        lp1.width = width;
        lp1.height = height;
        layouPoints.setLayoutParams(lp1);
        // The bitmap is decoded at a fixed 1075 by 2000 whatever width and height are passed.
        Picasso.with(mContext).load(resId).resize(1075,2000).config(Bitmap.Config.ARGB_8888).into(imgBg);
        addPoints(width, height);
        //图片点击 隐藏popupView
        imgBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mViews.size(); i++) {
                    ((LinearLayout) mViews.get(i).getTag()).setVisibility(View.INVISIBLE);
                }
                mPointListener.dismiss();
            }
        });
    }

    public void setImgBg(final int width, final int height, String imgUrl) {
        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imgBg.setLayoutParams(lp);
        ViewGroup.LayoutParams lp1 = layouPoints.getLayoutParams();
        lp1.width = width;
        lp1.height = height;
        layouPoints.setLayoutParams(lp1);
        addPoints(width, height);
    }


    public void setPoints(ArrayList<PointSimple> points) {
        this.points = points;
    }

    /**
     * Clearing the layer and all three lists first lets repeated calls rebuild the markers without
     * duplicates; points must already be set.
     */
    private void addPoints(int width, int height) {
        layouPoints.removeAllViews();
        mViews.clear();
        mImageButtons.clear();
        mTextViews.clear();
        for (int i = 0; i < points.size(); i++) {
            PointSimple point = points.get(i);
            int w = point.getWidth();
            int h = point.getHeight();
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_img_point, this, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgPoint);
            imageView.setImageBitmap(UtilImge.readBitMap(mContext, point.getPointResId()));
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_popup);
            // The tag chain marker to popup to index is what onClick and the background click read
            // back.
            ll.setTag(i);
            imageView.setTag(ll);
            mViews.add(imageView);
            // 调用initPopup初始化popupView的控件以及其点击事件
            if (point.getSamePosition() == 888) {
                initPopup(view, point.getPosition());
            } else {
                initPopup(view, point.getSamePosition());
            }
            UtilScreen.getViewSize(view);
            UtilScreen.getViewSize(imageView);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Point coordinates are scaled from a 720 by 1280 grid to the screen, multiplying
            // before dividing so integer math keeps precision: w = 100 on a 1080 px wide screen
            // gives 1080 * 103 / 720 = 154; h = 640 on a 1920 px high screen gives 960, minus a
            // third of a 150 px measured height, so 910.
            layoutParams.leftMargin = (UtilScreen.getScreenWidth(mContext)) * (w + 3) / 720;
            layoutParams.topMargin = (UtilScreen.getScreenHeight(mContext)) * (h) / 1280 - view.getMeasuredHeight() / 3;
            imageView.setOnClickListener(this);
            layouPoints.addView(view, layoutParams);
        }
    }

    public void setBottomImageView(ImageView bottomImageView) {
        this.bottomImageView = bottomImageView;
    }

    public void setMusicProgressBar(CircularMusicProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private void showProgressBar() {
        progressBar.setBorderColor(Color.parseColor("#00796B"));
        progressBar.setBorderProgressColor(Color.parseColor("#80CBC4"));
        progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.linec1j));
    }

    private void dismissProgressBar() {
        progressBar.setBorderColor(Color.parseColor("#0000796B"));
        progressBar.setBorderProgressColor(Color.parseColor("#0080CBC4"));
        progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.linec1));
    }

    public void setBottomView(BottomView bottomView) {
        this.mBottomView = bottomView;
    }

    public void setBottomTextView(TextView bottomTextView) {
        this.bottomTextView = bottomTextView;
    }

    /**
     * stop without release keeps mp, so the next playMusic calls prepare again and restarts the
     * track from its beginning.
     */
    public void stopMusic() {
        isIdle = true;
        bottomImageView.setSelected(false);
        bottomTextView.setText("立即播放");
        ib.setImageResource(R.drawable.touchleft);
        if (mp != null) {
            mp.stop();
        }
        mHandler.removeCallbacks(mRunnable);
        dismissProgressBar();
    }

    /**
     * Toggles on isIdle: when idle it builds the player if needed, prepares and starts it, then
     * shows the progress bar and posts mRunnable; otherwise it calls stopMusic.
     */
    public void playMusic() {
        //播放音乐
        if (isIdle) {
            isIdle = false;
            ib.setImageResource(R.drawable.papuse);
            bottomTextView.setText("暂停播放");
            bottomImageView.setSelected(true);
            if (mp == null) {
                mp = createLocalMp3(R.raw.l42);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The callback parameter shadows the field, so the field is nulled through
                        // ImageLayout3.this; the next play then builds a fresh player.
                        mp.release();
                        ImageLayout3.this.mp = null;
                        ib.setImageResource(R.drawable.touchleft);
                        bottomImageView.setSelected(false);
                        bottomTextView.setText("立即播放");
                        isIdle = true;
                        mHandler.removeCallbacks(mRunnable);
                        dismissProgressBar();
                        progressBar.setValue(0);
                        mBottomView.setElapsed(0);

                    }
                });
            }
            try {
                // Needed both for a new player and after stopMusic's stop, which leaves the player
                // unprepared.
                mp.prepare();
                mp.start();
                // The bottom view gets seconds as a float: 183000 ms gives 183.0.
                mBottomView.musicDuration = mp.getDuration() / 1000.0f;
                showProgressBar();
                // A delay of 0 runs the first tick on the next handler turn.
                mHandler.postDelayed(mRunnable, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //暂停播放
            stopMusic();
        }
    }

    public MediaPlayer getMp() {
        return mp;
    }

    public boolean isIdle() {
        return isIdle;
    }

    /**
     * Empty when no marker has been tapped yet or the title has no text.
     */
    public String getTitle() {
        if (tvTitle == null || tvTitle.getText() == null) {
            return "";
        }
        return tvTitle.getText().toString();

    }

    public void setTvTitle(String title) {
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The position goes into the listen button's tag, and both the title lookup and skipJdContent
     * read it back from there.
     */
    private void initPopup(final View view, int position) {
        final ImageButton ibListen = (ImageButton) view.findViewById(R.id.ib_listen);
        ibListen.setTag(position);
        mImageButtons.add(ibListen);
        final TextView tv = (TextView) view.findViewById(R.id.tv_popup);
        mTextViews.add(tv);
        ImageButton ibRight = (ImageButton) view.findViewById(R.id.ib_go);
        ibListen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playMusic();
            }
        });
        // A title is set only when the position indexes into XianLu.xl1; otherwise the text from
        // the layout stays.
        if ((int) ibListen.getTag() < XianLu.xl1.length) {
            tv.setText(XianLu.xl1[(int) ibListen.getTag()]);
        }
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skipJdContent(ibListen);
            }
        });
        ibRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skipJdContent(ibListen);
            }
        });
    }

    public void setContentCls(Class cls) {
        this.contentCls = cls;
    }


    /**
     * Audio and the play state are reset only when a player exists; the activity opens in either
     * case.
     */
    protected void skipJdContent(ImageButton ibListen) {
        // 进入详情页面
        if (mp != null) {
            mp.pause();
            mp.release();
            mp = null;
            ibListen.setImageResource(R.drawable.touchleft);
            isIdle = true;
            mHandler.removeCallbacks(mRunnable);
            dismissProgressBar();
            progressBar.setValue(0);
            mBottomView.setElapsed(0);
        }
        Intent intent = new Intent(mContext, JdContentActivity.class);
        // A class set through setContentCls takes the place of JdContentActivity.
        if (contentCls != null) {
            intent = new Intent(mContext, contentCls);
        }
        intent.putExtra("position", (Integer) ibListen.getTag());
        mContext.startActivity(intent);

    }

    /**
     * The third entry name listed for the archive named by App.getString("two") becomes the data
     * source path, so the archive needs at least three entries; get(2) throws otherwise, and the
     * catch only covers IOException.
     */
    public MediaPlayer createLocalMp3(int resId) {
        MediaPlayer mp = new MediaPlayer();
        try {
            //打开压缩文件
            File file = new File(App.getString("two"));
            List<String> entriesNames = ZipUtil.getEntriesNames(file);
            L.d("ImageLayout", entriesNames.get(2));
            mp.setDataSource(entriesNames.get(2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mp;
    }

    public void setPointListener(PointListener mPointListener) {
        this.mPointListener = mPointListener;
    }

    public void setTag(int i) {
        end = i;
    }

    /**
     * Marker tap: the popup opens unless this is the end index or the point's icon is the start or
     * end drawable, in which case the player is released instead. For example, with end = 5,
     * tapping marker 5 only stops audio.
     */
    @Override
    public void onClick(View v) {

        LinearLayout ll = (LinearLayout) v.getTag();
        int resId = points.get((int) ll.getTag()).getPointResId();
        if ((int) ll.getTag() != end && resId != R.drawable.icon_start && resId != R.drawable.icon_end) {
            ll.setVisibility(View.VISIBLE);
        } else {
            pauseMusic();
        }
        // 每次点击圆点时隐藏其他圆点的弹出布局，同时设置相应的播放信息
        for (int i = 0; i < mViews.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) mViews.get(i).getTag();
            // Every other popup is hidden; the first such pass also releases the player and marks
            // idle, and later passes find mp already null.
            if ((int) linearLayout.getTag() != (int) ll.getTag()) {
                linearLayout.setVisibility(View.INVISIBLE);
                if (mp != null) {
                    mp.pause();
                    mp.release();
                    mp = null;
                    isIdle = true;
                }
            } else {
                // The tapped marker becomes the current one: its title and button are what
                // getTitle, setTvTitle and playMusic use, and the listener and bottom views are
                // reset to a stopped state at 0.
                tvTitle = mTextViews.get(i);
                mPointListener.setOnClickPosition(i);
                ib = mImageButtons.get(i);
                ib.setImageResource(R.drawable.touchleft);
                bottomImageView.setSelected(false);
                bottomTextView.setText("立即播放");
                mHandler.removeCallbacks(mRunnable);
                dismissProgressBar();
                progressBar.setValue(0);
                mBottomView.setElapsed(0);
            }
        }
    }
}
