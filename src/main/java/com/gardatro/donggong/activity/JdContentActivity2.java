/*
 * Plays an audio guide for one exhibit page and keeps a seek bar and two time labels in step with
 * it. onCreate reads the position extra, then picks the layout and image set. It builds a player
 * from a raw resource before initView, because the seek bar's maximum comes from that player's
 * duration. A Handler runnable refreshes the elapsed label and bar once a second. Completion,
 * back, detach and destroy each release the player, null the field and stop the runnable. After a
 * completion, the play button builds a replacement through createLocalMp3, and a heart button
 * toggles and saves the favourite flag of the stored JdBean matching position.
 */
package com.gardatro.donggong.activity;

import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.data.Jingdian;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页音乐播放界面
 */
public class JdContentActivity2 extends BaseActivity implements View.OnClickListener {
    private ImageButton listenIb;
    private ImageButton backIb;
    private ImageButton playIb;
    private ImageButton goIb;
    private ImageButton ibLove;
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * True while the ll panel is hidden; the listen button shows the panel when this is true and
     * flips the flag on each tap.
     */
    private boolean isOpen = true;
    private SeekBar bar;
    private LinearLayout ll;
    /**
     * True when the next play tap should start playback; completion does not reset it, which is
     * why the play case also starts when the player is null.
     */
    private boolean isPlay = true;
    private MediaPlayer mediaPlayer;
    /** Set in initListener, and given to each player that createLocalMp3 builds later. */
    private MediaPlayer.OnCompletionListener completion;
    /**
     * Raw audio resource for the player built in onCreate; players built after a completion take
     * their source from createLocalMp3 instead.
     */
    private int musicId = R.raw.l42;
    /**
     * Index from the position extra, default 1; it selects the layout and love button id from
     * Jingdian, the image set in initImage, the list entry in createLocalMp3 and the stored JdBean
     * in initLove.
     */
    private int position;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private ImageView iv7;
    private ImageView iv8;
    private ImageView iv9;
    private ImageView iv10;
    /**
     * Collected so onDetachedFromWindow can clear their drawables; entries are null for images the
     * page does not set, such as iv9 and iv10 at position 3, or all ten outside positions 3, 6 and
     * 11.
     */
    private List<ImageView> mViews;
    /**
     * Replaced by the matching stored row in initLove; if none matches, this fresh instance is
     * what the header shows and the love button saves.
     */
    private JdBean bean = new JdBean();
    private TextView tvHead;
    /**
     * Target of the last back or forward skip, also written to the seek bar.
     */
    private int newPosition;
    private Handler handler = new Handler();
    /**
     * Reschedules itself every second; posted in onCreate and again when play builds a new player,
     * and removed wherever the player is released.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTextView();
            bar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra("position", 1);
        setContentView(Jingdian.layouts[position]);
        initImage();
        // Created before initView, which sets the seek bar maximum from this player's duration,
        // and before initListener, which attaches the completion listener to it; a player from
        // MediaPlayer.create is already prepared, so the first play tap can start it directly.
        mediaPlayer = MediaPlayer.create(this, musicId);
        initView();
        initListener();
        // Duration is in milliseconds, so 95000 shows as 01:35.
        tvEnd.setText(formatMS(mediaPlayer.getDuration()));
        initLove();
        handler.postDelayed(runnable, 1000);
        mViews = new ArrayList<>();
        mViews.add(iv1);
        mViews.add(iv2);
        mViews.add(iv3);
        mViews.add(iv4);
        mViews.add(iv5);
        mViews.add(iv6);
        mViews.add(iv7);
        mViews.add(iv8);
        mViews.add(iv9);
        mViews.add(iv10);

    }

    /**
     * Loads drawables only for pages 3, 6 and 11, each with its own view ids and 8, 9 or 10
     * images; other positions leave every image field null.
     */
    private void initImage() {
        switch (position) {
            case 3:
                iv1 = (ImageView) findViewById(R.id.jd2_4_1);
                iv2 = (ImageView) findViewById(R.id.jd2_4_2);
                iv3 = (ImageView) findViewById(R.id.jd2_4_3);
                iv4 = (ImageView) findViewById(R.id.jd2_4_4);
                iv5 = (ImageView) findViewById(R.id.jd2_4_5);
                iv6 = (ImageView) findViewById(R.id.jd2_4_6);
                iv7 = (ImageView) findViewById(R.id.jd2_4_7);
                iv8 = (ImageView) findViewById(R.id.jd2_4_8);
                iv1.setImageResource(R.drawable.link_008);
                iv2.setImageResource(R.drawable.link_009);
                iv3.setImageResource(R.drawable.link_010);
                iv4.setImageResource(R.drawable.link_011);
                iv5.setImageResource(R.drawable.link_012);
                iv6.setImageResource(R.drawable.link_013);
                iv7.setImageResource(R.drawable.link_014);
                iv8.setImageResource(R.drawable.link_015);
                break;
            case 6:
                iv1 = (ImageView) findViewById(R.id.jd_7_1);
                iv2 = (ImageView) findViewById(R.id.jd_7_2);
                iv3 = (ImageView) findViewById(R.id.jd_7_3);
                iv4 = (ImageView) findViewById(R.id.jd_7_4);
                iv5 = (ImageView) findViewById(R.id.jd_7_5);
                iv6 = (ImageView) findViewById(R.id.jd_7_6);
                iv7 = (ImageView) findViewById(R.id.jd_7_7);
                iv8 = (ImageView) findViewById(R.id.jd_7_8);
                iv9 = (ImageView) findViewById(R.id.jd_7_9);
                iv1.setImageResource(R.drawable.link_020);
                iv2.setImageResource(R.drawable.link_022);
                iv3.setImageResource(R.drawable.link_023);
                iv4.setImageResource(R.drawable.link_024);
                iv5.setImageResource(R.drawable.link_025);
                iv6.setImageResource(R.drawable.link_026);
                iv7.setImageResource(R.drawable.link_027);
                iv8.setImageResource(R.drawable.link_028);
                iv9.setImageResource(R.drawable.link_029);
                break;
            case 11:
                iv1 = (ImageView) findViewById(R.id.jd_12_1);
                iv2 = (ImageView) findViewById(R.id.jd_12_2);
                iv3 = (ImageView) findViewById(R.id.jd_12_3);
                iv4 = (ImageView) findViewById(R.id.jd_12_4);
                iv5 = (ImageView) findViewById(R.id.jd_12_5);
                iv6 = (ImageView) findViewById(R.id.jd_12_6);
                iv7 = (ImageView) findViewById(R.id.jd_12_7);
                iv8 = (ImageView) findViewById(R.id.jd_12_8);
                iv9 = (ImageView) findViewById(R.id.jd_12_9);
                iv10 = (ImageView) findViewById(R.id.jd_12_10);
                iv1.setImageResource(R.drawable.link_041);
                iv2.setImageResource(R.drawable.link_042);
                iv3.setImageResource(R.drawable.link_043);
                iv4.setImageResource(R.drawable.link_044);
                iv5.setImageResource(R.drawable.link_045);
                iv6.setImageResource(R.drawable.link_047);
                iv7.setImageResource(R.drawable.link_049);
                iv8.setImageResource(R.drawable.link_050);
                iv9.setImageResource(R.drawable.link_051);
                iv10.setImageResource(R.drawable.link_052);
                break;
        }

    }

    private void initTime() {
        String[] mCursorCols = new String[]{"_id", "artist", "album",
                "duration"};
        Uri uri = Uri.parse("" + musicId);
        Cursor mCursor = getContentResolver().query(uri,
                mCursorCols, null, null, null);
        int durationColumn = mCursor.getColumnIndex("duration");
        tvEnd.setText(formatMS(durationColumn));

    }

    /**
     * Scans all stored JdBean rows and takes the first of type 1 or 3 whose position equals this
     * page's, then shows its name and the filled or empty heart.
     */
    private void initLove() {
        List<JdBean> data = JdBean.listAll(JdBean.class);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 3 || data.get(i).getType() == 1) {
                if (data.get(i).getPosition() == position) {
                    bean = data.get(i);
                    break;
                }
            }
        }
        tvHead.setText(bean.getName());
        if (bean.ismIsCheck()) {
            ibLove.setImageResource(R.drawable.collect_h);
        } else {
            ibLove.setImageResource(R.drawable.collect);
        }
        ibLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, updates the icon to match, then saves so the choice is there on
                // the next visit.
                bean.setmIsCheck(!bean.ismIsCheck());
                if (bean.ismIsCheck()) {
                    ibLove.setImageResource(R.drawable.collect_h);
                } else {
                    ibLove.setImageResource(R.drawable.collect);
                }
                bean.save();
            }
        });
    }

    /**
     * Guarded because the player field is null after completion or release.
     */
    private void updateTextView() {
        if (mediaPlayer != null) {
            tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
        }
    }

    /**
     * Truncates to whole seconds, then pads minutes and seconds below 10 with a leading zero:
     * 754000 ms gives remain 754, min 12, sec 34, so 12:34, and 65000 ms gives 01:05. Minutes of
     * 100 or more print all their digits, so 6000000 ms gives 100:00.
     */
    public static String formatMS(int milliseconds) {
        int remain = milliseconds / 1000;// 把毫秒转化成秒
        int min = remain / 60;
        int sec = remain % 60;
        String con = "";
        if (sec >= 10 && min >= 10) {
            con = min + ":" + sec;
        } else if (sec < 10 && min >= 10) {
            con = min + ":0" + sec;
        } else if (min < 10 && sec < 10) {
            con = "0" + min + ":0" + sec;
        } else if (min >= 10 && sec < 10) {
            con = min + ":0" + sec;
        } else if (min < 10 && sec >= 10) {
            con = "0" + min + ":" + sec;
        }
        return con;
    }

    private void initListener() {
        listenIb.setOnClickListener(this);
        backIb.setOnClickListener(this);
        playIb.setOnClickListener(this);
        goIb.setOnClickListener(this);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the runnable's own setProgress calls arrive with fromUser
                // false, so they do not feed back into seekTo.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The player is released and the field nulled so the next play tap builds a new one; the
        // runnable is removed so it stops reading the released player, and the bar and label go
        // back to the start.
        mediaPlayer.setOnCompletionListener(completion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
                handler.removeCallbacks(runnable);
                playIb.setImageResource(R.drawable.start);
                bar.setProgress(0);
                tvStart.setText("00:00");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The null check stops a player already released by completion from being released again;
        // nulling the field lets onDetachedFromWindow and onDestroy skip it.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        // Null entries are skipped because a page may set fewer than ten images.
        for (int i = 0; i < mViews.size(); i++) {
            if(mViews.get(i)!=null)
            mViews.get(i).setImageDrawable(null);
        }
    }

    private void initView() {
        listenIb = (ImageButton) findViewById(R.id.ib_jd_listen);
        backIb = (ImageButton) findViewById(R.id.ib_jd_back);
        playIb = (ImageButton) findViewById(R.id.ib_jd_play);
        goIb = (ImageButton) findViewById(R.id.ib_jd_go);
        // The love button id comes from Jingdian.loves because each page layout has its own.
        ibLove = (ImageButton) findViewById(Jingdian.loves[position]);
        tvStart = (TextView) findViewById(R.id.tv_jd_startTime);
        tvEnd = (TextView) findViewById(R.id.tv_jd_endTime);
        bar = (SeekBar) findViewById(R.id.bar);
        // Progress is measured in milliseconds up to this player's duration, matching
        // getCurrentPosition and seekTo.
        bar.setMax(mediaPlayer.getDuration());
        ll = (LinearLayout) findViewById(R.id.ll_jd_music);
        tvHead = (TextView) findViewById(R.id.tv_jd_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_jd_listen:
                if (isOpen) {
                    ll.setVisibility(View.VISIBLE);
                    isOpen = false;
                } else {
                    ll.setVisibility(View.GONE);
                    isOpen = true;
                }
                break;
            case R.id.ib_jd_back:
                if (mediaPlayer != null) {
                    // Skips 3 seconds back, clamped at 0: at 5000 ms it seeks to 2000, while at
                    // 1200 ms the target -1800 becomes a seek to 0.
                    if (mediaPlayer.getCurrentPosition() > 3) {
                        newPosition = mediaPlayer.getCurrentPosition() - 3000;
                        if (newPosition > 0) {
                            mediaPlayer.seekTo(newPosition);
                        } else {
                            mediaPlayer.seekTo(0);
                        }
                        bar.setProgress(newPosition);
                        tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
                    }
                }
                break;
            case R.id.ib_jd_play:
                // Starts when idle or when no player exists; otherwise it pauses, shows the start
                // icon and leaves.
                if (isPlay || mediaPlayer == null) {
                    isPlay = false;
                    playIb.setImageResource(R.drawable.stop);
                } else {
                    playIb.setImageResource(R.drawable.start);
                    mediaPlayer.pause();
                    isPlay = true;
                    break;
                }
                if (mediaPlayer != null) {
                    // A prepared or paused player starts, or resumes where it was.
                    mediaPlayer.start();
                    break;
                } else {
                    // Reached when the player field is null, as after a completion: the new player
                    // is unprepared, so it drops through to prepare below, and the runnable is
                    // posted again because completion removed it.
                    mediaPlayer = createLocalMp3();
                    handler.postDelayed(runnable, 1000);
                }

                // If prepare fails, the player is dropped and playback does not start; the next tap
                // builds a new one.
                try {
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    handler.removeCallbacks(runnable);
                    playIb.setImageResource(R.drawable.start);
                }
                break;
            case R.id.ib_jd_go:
                if (mediaPlayer != null) {
                    // Skips 3 seconds forward, clamped at the duration: with a 60000 ms track, at
                    // 58500 ms the target 61500 becomes a seek to 60000.
                    newPosition = mediaPlayer.getCurrentPosition() + 3000;
                    if (newPosition < mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(newPosition);
                    } else {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                    }
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release as onBackPressed; the null check makes it do nothing when back or
        // completion already released the player.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds an unprepared player on the music stream with the shared completion listener, taking
     * as its source the string at index position of the list D.getMusicName(2) returns; the caller
     * must prepare it before start.
     */
    public MediaPlayer createLocalMp3() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        List<String> music = D.getMusicName(2);
        L.d("imagelayout", music.get(position));
        try {

            // A failed setDataSource is only printed, which leaves the player without a source;
            // prepare in onClick then throws IllegalStateException, and its catch drops the
            // player.
            mediaPlayer.setDataSource(music.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completion);
        return mediaPlayer;
    }
}
