/*
 * Shows a background image with tappable marker icons laid over it, each marker carrying a hidden
 * popup with a listen button and a go button. A caller sets the points and a PointListener, then
 * calls setImgBg, which sizes both layers and builds the markers through addPoints. Marker taps
 * reach onClick, which shows or hides popups and reports the tapped index, and a background tap
 * hides every popup. All popups share the one MediaPlayer in mp, and isIdle records whether a
 * listen tap started it.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.PointSimple;
import com.gardatro.donggong.data.XianLu;
import com.gardatro.donggong.listener.PointListener;
import com.gardatro.donggong.util.UtilImge;
import com.gardatro.donggong.util.UtilScreen;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageLayout2 extends FrameLayout implements View.OnClickListener {
    ImageView imgBg;
    FrameLayout layouPoints;
    Context mContext;
    private PointListener mPointListener;
    /**
     * Read by addPoints, so setPoints must be called before either setImgBg overload.
     */
    ArrayList<PointSimple> points;
    private MediaPlayer mp;
    /**
     * One marker icon per point in build order, so index i matches popup tag i; each icon's tag
     * holds its popup.
     */
    private List<ImageView> mViews = new ArrayList <>();
    /**
     * 是否有点击播放触发
     */
    private boolean isIdle = true;

    public ImageLayout2(Context context) {

        this(context, null);
    }

    public ImageLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        mContext = context;
        View imgPointLayout = inflate(context, R.layout.layout_imgview_point, this);
        imgBg = (ImageView) imgPointLayout.findViewById(R.id.imgBg);
        layouPoints = (FrameLayout) imgPointLayout.findViewById(R.id.layouPoints);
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
    }

    /**
     * Gives the background and marker layer the same size so marker margins line up with the
     * image, and decodes the drawable at a fixed 1075x2000 whatever size is passed.
     */
    public void setImgBg(int width, int height, int resId) {

        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imgBg.setLayoutParams(lp);
        lp = layouPoints.getLayoutParams();
        lp.width = width;
        lp.height = height;
        layouPoints.setLayoutParams(lp);
        Picasso.with(mContext).load(resId).resize(1075, 2000).config(Bitmap.Config.ARGB_8888).into(imgBg);

        addPoints(width, height);

        // The background tap also calls the listener, so setPointListener is needed before the
        // user can tap.
        imgBg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                for (int i = 0; i <mViews.size() ; i++) {
                    ((LinearLayout)mViews.get(i).getTag()).setVisibility(INVISIBLE);
                }
                mPointListener.dismiss();
            }
        });
    }

    /**
     * Sizes both layers and rebuilds the markers the same way as the resource overload.
     */
    public void setImgBg(int width, int height, String imgUrl) {

        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imgBg.setLayoutParams(lp);

        lp = layouPoints.getLayoutParams();
        lp.width = width;
        lp.height = height;
        layouPoints.setLayoutParams(lp);

        addPoints(width, height);

    }

    public void setPoints(ArrayList <PointSimple> points) {

        this.points = points;
    }


    private void addPoints(int width, int height) {

        // Clearing first keeps markers from an earlier call out of the layer and the list.
        layouPoints.removeAllViews();
        mViews.clear();
        for (int i = 0; i < points.size(); i++) {
            PointSimple point = points.get(i);
            int w = point.getWidth();
            int h = point.getHeight();

            // Inflated against this only for its layout params; it is attached to layouPoints at
            // the end of the loop.
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_img_point, this, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.imgPoint);
            imageView.setImageBitmap(UtilImge.readBitMap(mContext, point.getPointResId()));

            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_popup);
            // The popup keeps its index and the icon keeps its popup, which onClick reads back to
            // learn which marker was tapped.
            ll.setTag(i);
            imageView.setTag(ll);
            mViews.add(imageView);
            initPopup(view,i);

            // These run before the margin math, which reads the marker's measured height.
            UtilScreen.getViewSize(view);
            UtilScreen.getViewSize(imageView);

            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Points sit on a 720x1280 grid scaled to the screen with integer division: on a
            // 1080x1920 screen, w=100 gives 1080*103/720=154 px, and h=200 with a 90 px marker
            // gives 300-30=270 px top.
            layoutParams.leftMargin = UtilScreen.getScreenWidth(mContext) * (w+3) / 720;
            layoutParams.topMargin = UtilScreen.getScreenHeight(mContext) * (h) / 1280 - view.getMeasuredHeight()/3;

            imageView.setOnClickListener(this);
            layouPoints.addView(view, layoutParams);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return super.onTouchEvent(event);
    }

    public MediaPlayer getMp() {

        return mp;
    }

    /**
     * Wires one marker's popup: listen toggles the shared player, go releases it.
     */
    private void initPopup(View view, final int position) {

        final ImageButton ibListen = (ImageButton) view.findViewById(R.id.ib_listen);
        ibListen.setTag(position);
        TextView tv = (TextView) view.findViewById(R.id.tv_popup);
        ImageButton ibRight = (ImageButton) view.findViewById(R.id.ib_go);
        ibListen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap while idle starts playback, and a tap while playing stops it.
                if (isIdle) {
                    isIdle = false;
                    ibListen.setImageResource(R.drawable.papuse);
                    // A player is built only when none exists; the completion listener releases
                    // and clears it, so the next tap builds a new one.
                    if (mp == null) {
                        mp = createLocalMp3(0);
                        //创建并播放完成监听器
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                mp.release();
                                ImageLayout2.this.mp = null;
                                ibListen.setImageResource(R.drawable.touchleft);
                                isIdle = true;
                            }
                        });
                    }
                    try {
                        // prepare() runs before every start because both a new player from
                        // createLocalMp3 and one stopped by the else branch are in the stopped
                        // state.
                        mp.prepare();
                        mp.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Stopping keeps mp, so the next play tap reuses it.
                    isIdle = true;
                    ibListen.setImageResource(R.drawable.touchleft);
                    if (mp != null)
                        mp.stop();
                }

            }
        });
        // Only the popup at index 1 gets its text set here.
        if (position==1)
        tv.setText(XianLu.xl1[0]);

        ibRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mp != null) {
                    mp.pause();
                    mp.release();
                    mp = null;
                    ibListen.setImageResource(R.drawable.touchleft);
                    isIdle = true;
                }
            }
        });


    }

    /**
     * MediaPlayer.create returns a prepared player, so stopping it moves it to the stopped state
     * the later prepare() expects.
     */
    public MediaPlayer createLocalMp3(int position) {

        MediaPlayer mp = MediaPlayer.create(mContext, R.raw.l42);
        if(mp!=null)mp.stop();
        return mp;

    }

    public void setPointListener(PointListener pointListener) {

        this.mPointListener = pointListener;
    }

    /**
     * Index 1 shows its popup and index 2 frees the player; the loop then hides the other popups
     * and reports the tapped index.
     */
    @Override
    public void onClick(View v) {

        LinearLayout popup = (LinearLayout) v.getTag();
        if((Integer)popup.getTag()==1) popup.setVisibility(VISIBLE);
        if((Integer)popup.getTag()==2&&mp!=null){
            mp.pause();
            mp.release();
            mp = null;
        }
        // With two or more markers a non-matching entry always exists, so any marker tap releases
        // a playing player and sets isIdle.
        for (int i = 0; i <mViews.size() ; i++) {

            LinearLayout otherPopup = (LinearLayout) mViews.get(i).getTag();
            if((int) otherPopup.getTag() != (int) popup.getTag()){
                otherPopup.setVisibility(INVISIBLE);
                if (mp!=null){
                    mp.pause();
                    mp.release();
                    mp = null;
                    isIdle=true;
                }

            }else {
                mPointListener.setOnClickPosition(i);
            }
        }




    }
}
