/*
 * A hidden bottom bar with four buttons that slides in at the bottom of its parent and drives
 * playback, navigation and photo taking for an ImageLayout. setImageLayout must run before any
 * button or sheet item is used, since those paths call mImageLayout. Each click clears all icons,
 * picks an action by container id and starts whatever Intent nextIntent then holds, while show and
 * dismiss track isHidden so each slide animation runs once per change.
 */
package com.gardatro.donggong.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.BeautifulPicActivity;
import com.gardatro.donggong.app.GridImageActivity;
import com.gardatro.donggong.base.BasePhotoActivity;
import com.gardatro.donggong.util.UtilPower;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.gardatro.donggong.widget.ImageLayout;
import com.lzy.imagepicker.ImagePicker;

public class BottomView extends LinearLayout {

    private Animation animation;
    private Context mContext;
    /**
     * Index handed to skipJdContent when the second button is pressed; the owner sets it through
     * setPosition.
     */
    private int position;
    /**
     * 1- 立即播放  2-景点  3-美图  4-拍照
     */
    @Bind(R.id.iv_trip_1)
    ImageView iv1;
    @Bind(R.id.iv_trip_2)
    ImageView iv2;
    @Bind(R.id.iv_trip_3)
    ImageView iv3;
    @Bind(R.id.iv_trip_4)
    ImageView iv4;
    @Bind(R.id.tv_menu_play)
    TextView tvPlay;
    @Bind(R.id.album_art)
    CircularMusicProgressBar progressBar;
    private ImageLayout mImageLayout;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Besides storing the layout, passes iv1, tvPlay and progressBar so the ImageLayout can change
     * the play button's look, shares mHandler and mRunnable so it can run the progress tick, and
     * registers this bar through setBottomView.
     */
    public void setImageLayout(ImageLayout imageLayout) {
        mImageLayout = imageLayout;
        imageLayout.setBottomImageView(iv1);
        imageLayout.setBottomTextView(tvPlay);
        imageLayout.setMusicProgressBar(progressBar);
        imageLayout.mHandler = mHandler;
        imageLayout.mRunnable = mRunnable;
        imageLayout.setBottomView(this);
    }

    /**
     * True from a first-button press that started playback until a press that stops it or a call
     * to reset().
     */
    private boolean isPlay;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attachToRoot is true, so the inflated content becomes this layout's children; the bar starts
     * GONE, and the photo sheet is built once here and reused for every photo click.
     */
    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_trip_bottom, this, true);
        setVisibility(GONE);
        ButterKnife.bind(this, view);
        initDialog();

    }

    @OnClick({R.id.ll_trip_1, R.id.ll_trip_2, R.id.ll_trip_3, R.id.ll_trip_4})
    void onBottomClick(View view) {
        // Clearing every icon first means only the clicked button can end selected; the second
        // button sets none.
        iv1.setSelected(false);
        iv2.setSelected(false);
        iv3.setSelected(false);
        iv4.setSelected(false);
        switch (view.getId()) {
            case R.id.ll_trip_1:
                // Stop only when playing and isIdle() is false; in every other case, start
                // playback and show the pause label.
                if (isPlay && !mImageLayout.isIdle()) {
                    iv1.setSelected(false);
                    tvPlay.setText("立即播放");
                    isPlay = false;
                    mImageLayout.stopMusic();
                } else {
                    iv1.setSelected(true);
                    tvPlay.setText("暂停播放");
                    isPlay = true;
                    mImageLayout.playMusic();
                }

                break;
            case R.id.ll_trip_2:

                // No Intent is set here, so nothing is started after the switch.
                mImageLayout.skipJdContent(position);
                break;
            case R.id.ll_trip_3:
                iv3.setSelected(true);
                nextIntent = new Intent(mContext, BeautifulPicActivity.class);

                break;
            case R.id.ll_trip_4:
                iv4.setSelected(true);
                // iv4 stays selected while the sheet is open; its dismiss listener clears it.
                dialog.isTitleShow(false).show();//至此即可显示对话框
                break;
        }

        // Clearing nextIntent after launch keeps a later play, spot or photo click, which set
        // none, from reopening the last screen.
        if (nextIntent != null) {
            mContext.startActivity(nextIntent);
            nextIntent = null;
        }

    }

    /**
     * 下次跳转的activity
     */
    private Intent nextIntent;

    private ActionSheetDialog dialog;
    /**
     * Order must match the positions handled in the item listener: 0 takes a photo, 1 opens the
     * gallery grid.
     */
    String[] photoItems = new String[]{"拍摄", "从手机相册选择"};

    private void initDialog() {
        dialog = new ActionSheetDialog(mContext, photoItems, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // If setPowerDialog returns false the listener returns before dismiss, so
                        // the sheet stays open; otherwise the camera starts with
                        // REQUEST_TAKE_PHOTO and the ImageLayout title. The cast needs an Activity
                        // context.
                        if (UtilPower.setPowerDialog(mContext, "相机", Manifest.permission.CAMERA)) {
                            ImagePicker.getInstance().takePicture((Activity) mContext, BasePhotoActivity.REQUEST_TAKE_PHOTO, mImageLayout.getTitle());
                        } else {
                            // 没有相机权限时不关闭对话框
                            return;
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, GridImageActivity.class);
                        intent.putExtra("name", mImageLayout.getTitle());
                        mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        // Any dismissal, by item pick or otherwise, unselects the photo icon.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                iv4.setSelected(false);
            }
        });

    }


    /**
     * Fills the parent's width at wrapped height, pinned to its bottom; the rule takes effect only
     * when the parent is a RelativeLayout.
     */
    public void addLocation(ViewGroup relativeLayout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relativeLayout.addView(this, lp);

    }

    /**
     * Leaves tvPlay's text, elapsed and any pending tick unchanged.
     */
    public void reset() {
        isPlay = false;
        iv1.setSelected(false);
        iv2.setSelected(false);
        iv3.setSelected(false);
        iv4.setSelected(false);
    }

    /**
     * Starts true to match the GONE set in the constructor, so the first show() plays the
     * slide-up.
     */
    private boolean isHidden = true;

    public void show() {
        setVisibility(VISIBLE);
        if (isHidden) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.translat_down_to_up);
            startAnimation(animation);
            isHidden = false;
        }

    }

    /**
     * Always ends with reset(), so a reopened bar has no selection and isPlay false.
     */
    public void dismiss() {
        if (!isHidden) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.translat_up_to_down);
            startAnimation(animation);
            isHidden = true;
        }
        setVisibility(GONE);

        reset();
    }

    /**
     * Ticks counted by mRunnable, one per second. setElapsed lets callers set the starting value.
     */
    private int elapsed;

    public void setElapsed(int elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Uses the Looper of the thread that builds the view; ticks run there and touch progressBar.
     */
    private Handler mHandler = new Handler();

    /**
     * Progress denominator, starting at 1. Example: with 1 and elapsed 0, one tick sets elapsed to
     * 1 and the bar to 100, and the next run stops.
     */
    public float musicDuration = 1;
    /**
     * Each tick adds one to elapsed and reposts itself after 1000 ms, until elapsed reaches
     * musicDuration. Example: duration 200 and elapsed 50 become 51, so progress is 51/200*100 =
     * 25.5.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (elapsed >= musicDuration) {
                return;
            } else {
                elapsed++;
            }
            progressBar.setValue(((float) elapsed / musicDuration) * 100);
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so the loop stops updating a detached bar and the runnable no
        // longer holds this view through the handler.
        mHandler.removeCallbacks(mRunnable);
    }

    private Class contentCls;

    public void setContentCls(Class cls) {
        contentCls = cls;
    }
}
