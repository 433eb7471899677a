/*
 * Shows one content page picked by the "position" intent extra, with its images, a favourite
 * toggle and a local audio track driven by play, pause, skip and a seek bar. onCreate reads
 * position and playTime, inflates the matching layout and binds views, then opens the downloaded
 * track only when its file exists: it resumes at playTime when that is nonzero, and otherwise
 * releases the player after reading the duration. A play click with no player builds one through
 * createLocalMp3 and prepares it asynchronously. The mediaPlayer field is null whenever no player
 * is held, and the handler's runnable refreshes the bar and the time label every second while one
 * is posted. The back key, window detach, playback completion and onDestroy each release the
 * player and remove the runnable.
 */
package com.gardatro.donggong.activity;

import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JdContentActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton listenIb;
    private ImageButton backIb;
    private ImageButton playIb;
    private ImageButton goIb;
    private ImageButton ibLove;
    private SeekBar bar;
    private LinearLayout ll;

    /**
     * True while the music panel ll is hidden; each listen click flips it together with the
     * panel's visibility.
     */
    private boolean isOpen = true;
    /**
     * True when the next play click should start or resume playback, false while playing, so a
     * click then pauses.
     */
    private boolean isPlay = true;

    private MediaPlayer mediaPlayer;
    private List<String> music;

    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvHead;

    private int musicId = R.raw.l42;
    /**
     * Index into Jingdian.layouts, Jingdian.loves and the music name list, so all three must line
     * up for the same page.
     */
    private int position;
    private int newPosition;
    /**
     * Playback offset in milliseconds passed in by the caller; zero means the page opens without
     * starting audio.
     */
    private int playTime;
    /**
     * Placeholder until initLove finds a stored record for this page; if none matches, this empty
     * bean supplies the title and the favourite flag.
     */
    private JdBean bean = new JdBean();

    /**
     * Gathered after initImage so onDetachedFromWindow can clear their drawables; slots that
     * initImage did not bind for this position stay null.
     */
    private List<ImageView> mViews;
    private ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9,iv10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the extra is absent.
        position = getIntent().getIntExtra("position",1);
        playTime = getIntent().getIntExtra("playTime",0);
        // Must run before initImage and initView, whose findViewById calls look into this layout.
        setContentView(Jingdian.layouts[position]);
        music = D.getMusicName(2);
        initImage();
        initView();
        // A player is only built here for a downloaded file; otherwise mediaPlayer stays null
        // until the play button creates one.
        if (new File(D.getLocalMusic(music.get(position))).exists()) {
            L.d(this,playTime);
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(D.getLocalMusic(music.get(position)));
                mediaPlayer.prepare();
                // The bar's maximum is the duration in milliseconds, so progress values can be
                // passed straight to seekTo.
                bar.setMax(mediaPlayer.getDuration());
                tvEnd.setText(formatMS(mediaPlayer.getDuration()));
                if (playTime!=0){
                    mediaPlayer.start();
                    mediaPlayer.seekTo(playTime);
                    bar.setProgress(playTime);
                    // Marks the page as playing so the next play click takes the pause branch.
                    isPlay = false;
                    playIb.setImageResource(R.drawable.stop);
                    // The first tick runs one second after playback starts and then re-posts
                    // itself.
                    handler.postDelayed(runnable,1000);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playIb.setImageResource(R.drawable.start);
                            bar.setProgress(0);
                            tvStart.setText("00:00");
                            handler.removeCallbacks(runnable);
                            // Releasing and nulling the player makes the next play click build a
                            // fresh one through createLocalMp3.
                            mp.release();
                            mediaPlayer = null;
                            L.d("Jd == 播放完毕");
                        }
                    });
                }else {
                    // Here the player was only prepared to fill in the bar's maximum and the
                    // end-time label; a play click later creates a new one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // a player that failed to prepare can't be prepared again
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
        // Must follow initView because the listeners attach to the buttons and seek bar it bound.
        initListener();
        initLove();
        mViews = new ArrayList<ImageView>();
        mViews.add(iv1);mViews.add(iv2);mViews.add(iv3);mViews.add(iv4);mViews.add(iv5);mViews.add(iv6);mViews.add(iv7);
        mViews.add(iv8);mViews.add(iv9);mViews.add(iv10);
    }
    /**
     * Only positions 3, 6 and 11 have image slots, binding 8, 9 and 10 views respectively; every
     * other position leaves all the iv fields null.
     */
    private void initImage(){
        switch (position){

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
            default:
                break;
        }
    }
    private void initTime() {
        String[] mCursorCols = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION };
        Uri uri = Uri.parse("" + musicId);
        Cursor mCursor = getContentResolver().query(uri, mCursorCols, null, null, null);
        tvEnd.setText(formatMS(mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
    }

    /**
     * Takes the first stored JdBean whose type is 3 or 1 and whose position equals this page's,
     * then shows its name and favourite state.
     */
    private void initLove(){
        List<JdBean> data = JdBean.listAll(JdBean.class);
        for (int i = 0; i < data.size(); i++) {
            if ((data.get(i).getType() == 3|| data.get(i).getType() == 1) && data.get(i).getPosition() == position){
                bean = data.get(i);
                break;
            }
        }
        tvHead.setText(bean.getName());
        if (bean.ismIsCheck()){
            ibLove.setImageResource(R.drawable.collect_h);
        }else {
            ibLove.setImageResource(R.drawable.collect);
        }
        ibLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click flips the stored flag, swaps the icon to match and saves the record,
                // so the state survives leaving the page.
                bean.setmIsCheck(!bean.ismIsCheck());
                if (bean.ismIsCheck()){
                    ibLove.setImageResource(R.drawable.collect_h);
                }else {
                    ibLove.setImageResource(R.drawable.collect);
                }
                bean.save();
            }
        });
    }


    /**
     * Skipped while no player is held, which is the case before the first play and after
     * completion.
     */
    private void updateTextView() {
        if (mediaPlayer!=null){
            tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
        }
    }
    /**
     * Truncates milliseconds to whole seconds and pads minutes and seconds to two digits. For
     * example, 125400 gives s=125, m=2 and add=5, so the result is "02:05"; 754000 gives "12:34".
     * Minutes are not wrapped into hours, so 3725000 gives "62:05".
     */
    public static String formatMS(int i) {
        String con ="";
        int s = i / 1000;
        int m = s / 60;
        int add =s%60;
        if (add>=10&&m>=10) {       // ms转换成分秒的形式
            con = m + ":" + add;
        }else if (add<10&&m>=10){
            con = m + ":0" + add;
        }else if (m<10&&add<10) {
            con = "0" + m +":0"+ add;
        }else if(m>=10&&add<10){
            con = m+":0"+add;
        }else if (m<10&&add>=10){
            con = "0"+m+":"+add;
        }
        return con;
    }

    private void initListener() {
        listenIb.setOnClickListener(this);
        backIb.setOnClickListener(this);
        playIb.setOnClickListener(this);
        goIb.setOnClickListener(this);

        // Seeks only on user drags, so the runnable's own setProgress calls do not feed back into
        // seekTo.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    }

    /**
     * Stops and frees the player before finishing, so audio ends as soon as the page is left.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer!=null){
            mediaPlayer.pause();
            mediaPlayer.release();
            // The runnable reads mediaPlayer, so its callbacks are removed whenever the field is
            // set to null.
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer!=null){
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        // Drops the bound drawables; the null check skips slots initImage left unset for this
        // position.
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i) !=null){
                mViews.get(i).setImageDrawable(null);
            }
        }
    }

    private void initView() {
        listenIb = (ImageButton) findViewById(R.id.ib_jd_listen);
        backIb = (ImageButton) findViewById(R.id.ib_jd_back);
        playIb = (ImageButton) findViewById(R.id.ib_jd_play);
        goIb = (ImageButton) findViewById(R.id.ib_jd_go);
        // The favourite button's id varies per layout, so it is looked up by position.
        ibLove = (ImageButton) findViewById(Jingdian.loves[position]);

        tvStart = (TextView) findViewById(R.id.tv_jd_startTime);
        tvEnd = (TextView) findViewById(R.id.tv_jd_endTime);

        bar = (SeekBar) findViewById(R.id.bar);
        if (mediaPlayer!=null){
            bar.setMax(mediaPlayer.getDuration());
        }
        ll = (LinearLayout) findViewById(R.id.ll_jd_music);

        tvHead = (TextView) findViewById(R.id.tv_jd_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_jd_listen:
                if (isOpen){
                    //打开声音
                    ll.setVisibility(View.VISIBLE);
                    isOpen = false;
                }else {
                    ll.setVisibility(View.GONE);
                    isOpen = true;
                }
                break;
            case R.id.ib_jd_back:
                //快退
                if (mediaPlayer!=null&&mediaPlayer.getCurrentPosition()>3){
                    // Steps back 3000 ms and clamps to 0 before seeking.
                    newPosition = mediaPlayer.getCurrentPosition() - 3000;
                    if (newPosition > 0) {
                        mediaPlayer.seekTo(newPosition);
                    } else {
                        mediaPlayer.seekTo(0);
                    }
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
                }

                break;
            // Three paths: a paused player resumes, a missing player is created and prepared
            // asynchronously, and a playing one is paused.
            case R.id.ib_jd_play:
                if (isPlay||mediaPlayer==null){
                    isPlay =false;
                    playIb.setImageResource(R.drawable.stop);
                    if (mediaPlayer!=null) {
                        // a player paused by the branch below resumes where it was
                        mediaPlayer.start();
                        // No new tick is posted on resume, because the pause branch left the
                        // already-posted runnable re-posting itself.
                        break;
                    }
                    mediaPlayer = createLocalMp3();
                    if (mediaPlayer==null) {
                        // the track can't be opened
                        isPlay =true;
                        playIb.setImageResource(R.drawable.start);
                        break;
                    }
                    // Preparation completes later on a callback; start and the first tick happen
                    // only in onPrepared.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // The bar's maximum and the end-time label are set from the freshly
                            // prepared track.
                            bar.setMax(mediaPlayer.getDuration());
                            tvEnd.setText(formatMS(mediaPlayer.getDuration()));
                            mediaPlayer.start();
                            handler.postDelayed(runnable,1000);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playIb.setImageResource(R.drawable.start);
                                    bar.setProgress(0);
                                    tvStart.setText("00:00");
                                    handler.removeCallbacks(runnable);
                                    mp.release();
                                    // The callback parameter shadows the field, so the activity's
                                    // player reference is cleared through the outer instance.
                                    JdContentActivity.this.mediaPlayer = null;
                                    L.d("Jd == 播放完毕");
                                }
                            });
                        }
                    });
                }else {
                    playIb.setImageResource(R.drawable.start);
                    // The runnable is not removed on pause; it keeps ticking and shows the
                    // unchanged position.
                    mediaPlayer.pause();
                    isPlay =true;
                }
                break;
            case R.id.ib_jd_go:
                //快进
                if (mediaPlayer!=null){
                    // Steps forward 3000 ms and clamps to the duration, so at 58000 of 60000 the
                    // target 61000 becomes a seek to 60000.
                    newPosition = mediaPlayer.getCurrentPosition()+3000;
                    if (newPosition<mediaPlayer.getDuration()){
                        mediaPlayer.seekTo(newPosition);
                    }else {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                    }
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
                }

                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes this teardown a no-op when the back key, window detach or
        // completion already released the player.
        if (mediaPlayer!=null){
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacks(runnable);
        }


    }
    /**
     * Returns a player with its data source set but not prepared; the caller must prepare it. The
     * music list is reloaded before the lookup. Null when the track can't be opened.
     */
    public MediaPlayer createLocalMp3() {
        // The music list is fetched again here before the lookup.
        MediaPlayer mp = new MediaPlayer();
        music = D.getMusicName(2);
        L.d("imagelayout",music.get(position));
        try {
            // the downloaded track when the voice pack is there, else the stream
            String local = D.getLocalMusic(music.get(position));
            mp.setDataSource(new File(local).exists() ? local : music.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            mp.release();
            return null;
        }
        // Playback goes through the media volume stream.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return mp;
    }
    /**
     * Created during activity construction on the main thread, so posted runnables run there and
     * can update views.
     */
    private Handler handler = new Handler();
    /**
     * Moves the seek bar and the start-time label to the current position, then re-posts itself
     * every 1000 ms until removeCallbacks is called on completion or teardown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTextView();
            bar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this,1000);
        }
    };
}
