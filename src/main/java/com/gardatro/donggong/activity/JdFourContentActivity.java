/*
 * Shows one content page chosen by the "position" extra: it fills that page's layout, images,
 * title and favourite button, and plays the page's audio with a seek bar, 3-second skips and a
 * play/pause button. The mediaPlayer field holds the shared playback state and is null whenever no
 * player exists; a play tap builds one on demand through createLocalMp3 and prepares it
 * asynchronously. onCreate must set the layout before any view lookup, and it starts a player
 * itself only when a local file exists and a nonzero "playTime" extra asks to resume. While
 * playing, a handler-driven runnable refreshes the elapsed time and seek bar once a second.
 * Completion, back and destroy each release the player and stop that tick.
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
import com.gardatro.donggong.bean.IvContentBean;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.data.Jingdian2;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the listen, back, play and go buttons; initListener registers
 * this instance and onClick tells them apart by view id.
 */
public class JdFourContentActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton listenIb, backIb, playIb, goIb;
    /**
     * True while the music panel ll is hidden. It starts true, so the first listen tap shows the
     * panel, and each tap flips it.
     */
    private boolean isOpen = true;
    private LinearLayout ll;
    private MediaPlayer mediaPlayer;
    /**
     * True whenever playback is not running and the play button shows the start icon, false while
     * playing. Completion leaves it false, which is why the play branch also checks for a null
     * player.
     */
    private boolean isPlay = true;
    private SeekBar bar;
    private TextView tvStart, tvEnd, tvHead;
    /**
     * playTime is a resume offset in ms from the intent, where 0 means do not auto-start. position
     * indexes Jingdian2.layouts, Jingdian2.loves and the music list, and is matched against stored
     * JdBean positions, so it must be valid for all of them.
     */
    private int playTime, position;
    private ImageButton ibLove;
    private int musicId = R.raw.l42;
    /**
     * Target offset in ms of the last 3-second skip. It is handed to the seek bar unclamped, and
     * the bar keeps it within its own range.
     */
    private int newPosition;
    /**
     * Track names indexed by position, from D.getMusicName(4); createLocalMp3 reloads it before
     * each use.
     */
    private List<String> music;
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10,
            iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20;
    private List<IvContentBean> mImageViews = new ArrayList<>();
    /**
     * Stays this blank instance unless initLove finds a stored record for the page; the favourite
     * button toggles and saves whichever instance is held here.
     */
    private JdBean bean = new JdBean();
    /**
     * Created with the activity on the main thread, so runnable posts run on that thread and may
     * update views directly.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra("position", 1);//如果没有值默认值为1
        playTime = getIntent().getIntExtra("playTime", 0);
        // The layout must be set before initImage, initView, initListener and initLove, because
        // they all look up views in it and would get null before it is set.
        setContentView(Jingdian2.layouts[position]);
        music = D.getMusicName(4);
        initImage();
        initView();
        initListener();
        // initLove runs after initView because it writes to tvHead and ibLove, which initView
        // finds.
        initLove();
        // A player is built here only when the downloaded file is present. Otherwise mediaPlayer
        // stays null, and the first play tap builds one through createLocalMp3, which can fall
        // back to the track name itself.
        if (new File(D.getLocalMusic(music.get(position))).exists()) {
            L.d(this, playTime);
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(D.getLocalMusic(music.get(position)));
                // A synchronous prepare is used so the duration can be read at once for the seek
                // bar maximum and the end label, before the decision to start.
                mediaPlayer.prepare();
                bar.setMax(mediaPlayer.getDuration());
                tvEnd.setText(formatMS(mediaPlayer.getDuration()));
                // A nonzero playTime means resume. With playTime 45000, playback starts and jumps
                // to 45 s, the bar is set to 45000 and the button flips to stop; the tick posted
                // one second later then keeps the label and bar moving.
                if (playTime != 0) {
                    mediaPlayer.start();
                    mediaPlayer.seekTo(playTime);
                    bar.setProgress(playTime);
                    isPlay = false;
                    playIb.setImageResource(R.drawable.stop);
                    handler.postDelayed(runnable, 1000);
                    // On completion the player is released and the field nulled, so the next play
                    // tap takes the mediaPlayer == null path and builds a fresh player. The
                    // pending tick is removed so it never reads a released player.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playIb.setImageResource(R.drawable.start);
                            bar.setProgress(0);
                            tvStart.setText("00:00");
                            handler.removeCallbacks(runnable);
                            mp.release();
                            mediaPlayer = null;
                            L.d("Jd == 播放完毕");
                        }
                    });
                } else {
                    // With no resume offset, the prepared player was needed only to read the
                    // duration. It is released and nulled, and playback waits for the play tap.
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
    }

    /**
     * Fills the image views of the layouts that have them. Each case's ids carry position plus one
     * (case 3 uses jd2_4_*, case 41 uses jd2_42_*), matching the layout that
     * Jingdian2.layouts[position] selected. A position with no case sets no images. Every id
     * looked up must exist in that layout, or setImageResource is called on null and throws.
     */
    private void initImage() {
        switch (position) {
            case 3:
                ImageView iview1 = (ImageView) findViewById(R.id.jd2_4_1);
                ImageView iview2 = (ImageView) findViewById(R.id.jd2_4_2);
                ImageView iview3 = (ImageView) findViewById(R.id.jd2_4_3);
                ImageView iview4 = (ImageView) findViewById(R.id.jd2_4_4);
                ImageView iview5 = (ImageView) findViewById(R.id.jd2_4_5);
                ImageView iview6 = (ImageView) findViewById(R.id.jd2_4_6);
                ImageView iview7 = (ImageView) findViewById(R.id.jd2_4_7);
                ImageView iview8 = (ImageView) findViewById(R.id.jd2_4_8);
                iview1.setImageResource(R.drawable.link_008);
                iview2.setImageResource(R.drawable.link_009);
                iview3.setImageResource(R.drawable.link_010);
                iview4.setImageResource(R.drawable.link_011);
                iview5.setImageResource(R.drawable.link_012);
                iview6.setImageResource(R.drawable.link_013);
                iview7.setImageResource(R.drawable.link_014);
                iview8.setImageResource(R.drawable.link_015);
                break;
            case 4:
                ImageView i1 = (ImageView) findViewById(R.id.jd2_5_1);
                ImageView i2 = (ImageView) findViewById(R.id.jd2_5_2);
                ImageView i3 = (ImageView) findViewById(R.id.jd2_5_3);
                ImageView i4 = (ImageView) findViewById(R.id.jd2_5_4);
                ImageView i5 = (ImageView) findViewById(R.id.jd2_5_5);
                ImageView i6 = (ImageView) findViewById(R.id.jd2_5_6);
                ImageView i7 = (ImageView) findViewById(R.id.jd2_5_7);

                ImageView i9 = (ImageView) findViewById(R.id.jd2_5_9);
                ImageView i10 = (ImageView) findViewById(R.id.jd2_5_10);
                ImageView i11 = (ImageView) findViewById(R.id.jd2_5_11);
                ImageView i12 = (ImageView) findViewById(R.id.jd2_5_12);
                ImageView i13 = (ImageView) findViewById(R.id.jd2_5_13);
                ImageView i14 = (ImageView) findViewById(R.id.jd2_5_14);
                ImageView i15 = (ImageView) findViewById(R.id.jd2_5_15);
                ImageView i16 = (ImageView) findViewById(R.id.jd2_5_16);
                ImageView i17 = (ImageView) findViewById(R.id.jd2_5_17);
                ImageView i18 = (ImageView) findViewById(R.id.jd2_5_18);
                ImageView i19 = (ImageView) findViewById(R.id.jd2_5_19);
                i1.setImageResource(R.drawable.line_001);
                i2.setImageResource(R.drawable.line_002);
                i3.setImageResource(R.drawable.line_003);
                i4.setImageResource(R.drawable.line_005);
                i5.setImageResource(R.drawable.line_006);
                i6.setImageResource(R.drawable.line_007);
                i7.setImageResource(R.drawable.line_008);
                i9.setImageResource(R.drawable.line_009);
                i10.setImageResource(R.drawable.line_010);
                i11.setImageResource(R.drawable.line_011);
                i12.setImageResource(R.drawable.line_012);
                i13.setImageResource(R.drawable.line_013);
                i14.setImageResource(R.drawable.line_014);
                i15.setImageResource(R.drawable.line_015);
                i16.setImageResource(R.drawable.line_016);
                i17.setImageResource(R.drawable.line_017);
                i18.setImageResource(R.drawable.line_018);
                i19.setImageResource(R.drawable.line_019);
                break;
            case 5:
                ImageView iv1 = (ImageView) findViewById(R.id.jd2_6_1);
                ImageView iv2 = (ImageView) findViewById(R.id.jd2_6_2);
                ImageView iv3 = (ImageView) findViewById(R.id.jd2_6_3);
                ImageView iv4 = (ImageView) findViewById(R.id.jd2_6_4);
                ImageView iv5 = (ImageView) findViewById(R.id.jd2_6_5);
                ImageView iv6 = (ImageView) findViewById(R.id.jd2_6_6);
                ImageView iv7 = (ImageView) findViewById(R.id.jd2_6_7);

                ImageView iv8 = (ImageView) findViewById(R.id.jd2_6_8);
                ImageView iv9 = (ImageView) findViewById(R.id.jd2_6_9);
                ImageView iv10 = (ImageView) findViewById(R.id.jd2_6_10);
                ImageView iv11 = (ImageView) findViewById(R.id.jd2_6_11);
                ImageView iv12 = (ImageView) findViewById(R.id.jd2_6_12);
                ImageView iv13 = (ImageView) findViewById(R.id.jd2_6_13);
                ImageView iv14 = (ImageView) findViewById(R.id.jd2_6_14);
                ImageView iv15 = (ImageView) findViewById(R.id.jd2_6_15);
                iv1.setImageResource(R.drawable.line_020);
                iv2.setImageResource(R.drawable.line_021);
                iv3.setImageResource(R.drawable.line_022);
                iv4.setImageResource(R.drawable.line_023);
                iv5.setImageResource(R.drawable.line_024);
                iv6.setImageResource(R.drawable.line_025);
                iv7.setImageResource(R.drawable.line_026);

                iv8.setImageResource(R.drawable.line_028);
                iv9.setImageResource(R.drawable.line_029);
                iv10.setImageResource(R.drawable.line_030);
                iv11.setImageResource(R.drawable.line_031);
                iv12.setImageResource(R.drawable.line_032);
                iv13.setImageResource(R.drawable.line_033);
                iv14.setImageResource(R.drawable.line_034);
                iv15.setImageResource(R.drawable.line_035);
                break;
            case 20:
                ImageView imagev1 = (ImageView) findViewById(R.id.jd2_21_1);
                ImageView imagev2 = (ImageView) findViewById(R.id.jd2_21_2);
                ImageView imagev3 = (ImageView) findViewById(R.id.jd2_21_3);
                ImageView imagev4 = (ImageView) findViewById(R.id.jd2_21_4);
                ImageView imagev5 = (ImageView) findViewById(R.id.jd2_21_5);
                imagev1.setImageResource(R.drawable.line_085);
                imagev2.setImageResource(R.drawable.line_086);
                imagev3.setImageResource(R.drawable.line_087);
                imagev4.setImageResource(R.drawable.line_088);
                imagev5.setImageResource(R.drawable.line_089);
                break;
            case 22:
                ImageView imag1 = (ImageView) findViewById(R.id.jd2_23_1);
                ImageView imag2 = (ImageView) findViewById(R.id.jd2_23_2);
                ImageView imag3 = (ImageView) findViewById(R.id.jd2_23_3);
                ImageView imag4 = (ImageView) findViewById(R.id.jd2_23_4);
                ImageView imag5 = (ImageView) findViewById(R.id.jd2_23_5);
                ImageView imag6 = (ImageView) findViewById(R.id.jd2_23_6);
                ImageView imag7 = (ImageView) findViewById(R.id.jd2_23_7);
                ImageView imag8 = (ImageView) findViewById(R.id.jd2_23_8);
                ImageView imag9 = (ImageView) findViewById(R.id.jd2_23_9);
                ImageView imag10 = (ImageView) findViewById(R.id.jd2_23_10);
                imag1.setImageResource(R.drawable.line_092);
                imag2.setImageResource(R.drawable.line_093);
                imag3.setImageResource(R.drawable.line_094);
                imag4.setImageResource(R.drawable.line_095);
                imag5.setImageResource(R.drawable.line_096);
                imag6.setImageResource(R.drawable.line_097);
                imag7.setImageResource(R.drawable.line_098);
                imag8.setImageResource(R.drawable.line_099);
                imag9.setImageResource(R.drawable.line_100);
                imag10.setImageResource(R.drawable.line_101);
                break;
            case 25:
                ImageView im1 = (ImageView) findViewById(R.id.jd2_26_1);
                ImageView im2 = (ImageView) findViewById(R.id.jd2_26_2);
                ImageView im3 = (ImageView) findViewById(R.id.jd2_26_3);
                ImageView im4 = (ImageView) findViewById(R.id.jd2_26_4);
                ImageView im5 = (ImageView) findViewById(R.id.jd2_26_5);
                ImageView im6 = (ImageView) findViewById(R.id.jd2_26_6);
                ImageView im7 = (ImageView) findViewById(R.id.jd2_26_7);
                ImageView im8 = (ImageView) findViewById(R.id.jd2_26_8);
                ImageView im9 = (ImageView) findViewById(R.id.jd2_26_9);
                ImageView im10 = (ImageView) findViewById(R.id.jd2_26_10);
                ImageView im11 = (ImageView) findViewById(R.id.jd2_26_11);
                im1.setImageResource(R.drawable.line_108);
                im2.setImageResource(R.drawable.line_109);
                im3.setImageResource(R.drawable.line_110);
                im4.setImageResource(R.drawable.line_111);
                im5.setImageResource(R.drawable.line_112);
                im6.setImageResource(R.drawable.line_113);
                im7.setImageResource(R.drawable.line_114);
                im8.setImageResource(R.drawable.line_115);
                im9.setImageResource(R.drawable.line_116);
                im10.setImageResource(R.drawable.line_117);
                im11.setImageResource(R.drawable.line_118);
                break;
            case 26:
                ImageView ima1 = (ImageView) findViewById(R.id.jd2_27_1);
                ImageView ima2 = (ImageView) findViewById(R.id.jd2_27_2);
                ImageView ima3 = (ImageView) findViewById(R.id.jd2_27_3);
                ImageView ima4 = (ImageView) findViewById(R.id.jd2_27_4);
                ImageView ima5 = (ImageView) findViewById(R.id.jd2_27_5);
                ImageView ima6 = (ImageView) findViewById(R.id.jd2_27_6);
                ImageView ima7 = (ImageView) findViewById(R.id.jd2_27_7);
                ImageView ima8 = (ImageView) findViewById(R.id.jd2_27_8);
                ima1.setImageResource(R.drawable.line_119);
                ima2.setImageResource(R.drawable.line_120);
                ima3.setImageResource(R.drawable.line_121);
                ima4.setImageResource(R.drawable.line_122);
                ima5.setImageResource(R.drawable.line_123);
                ima6.setImageResource(R.drawable.line_124);
                ima7.setImageResource(R.drawable.line_125);
                ima8.setImageResource(R.drawable.line_126);
                break;
            case 28:
                ImageView image1 = (ImageView) findViewById(R.id.jd2_29_1);
                ImageView image2 = (ImageView) findViewById(R.id.jd2_29_2);
                ImageView image3 = (ImageView) findViewById(R.id.jd2_29_3);
                ImageView image4 = (ImageView) findViewById(R.id.jd2_29_4);
                ImageView image5 = (ImageView) findViewById(R.id.jd2_29_5);
                ImageView image6 = (ImageView) findViewById(R.id.jd2_29_6);
                ImageView image7 = (ImageView) findViewById(R.id.jd2_29_7);
                ImageView image8 = (ImageView) findViewById(R.id.jd2_29_8);
                ImageView image9 = (ImageView) findViewById(R.id.jd2_29_9);
                ImageView image10 = (ImageView) findViewById(R.id.jd2_29_10);
                ImageView image11 = (ImageView) findViewById(R.id.jd2_29_11);
                ImageView image12 = (ImageView) findViewById(R.id.jd2_29_12);
                ImageView image13 = (ImageView) findViewById(R.id.jd2_29_13);
                ImageView image14 = (ImageView) findViewById(R.id.jd2_29_14);
                ImageView image15 = (ImageView) findViewById(R.id.jd2_29_15);
                ImageView image16 = (ImageView) findViewById(R.id.jd2_29_16);
                ImageView image17 = (ImageView) findViewById(R.id.jd2_29_17);
                ImageView image18 = (ImageView) findViewById(R.id.jd2_29_18);
                ImageView image19 = (ImageView) findViewById(R.id.jd2_29_19);
                ImageView image20 = (ImageView) findViewById(R.id.jd2_29_20);
                image1.setImageResource(R.drawable.line_130);
                image2.setImageResource(R.drawable.line_131);
                image3.setImageResource(R.drawable.line_132);
                image4.setImageResource(R.drawable.line_133);
                image5.setImageResource(R.drawable.line_134);
                image6.setImageResource(R.drawable.line_135);
                image7.setImageResource(R.drawable.line_136);
                image8.setImageResource(R.drawable.line_137);
                image9.setImageResource(R.drawable.line_138);
                image10.setImageResource(R.drawable.line_139);
                image11.setImageResource(R.drawable.line_140);
                image12.setImageResource(R.drawable.line_141);
                image13.setImageResource(R.drawable.line_142);
                image14.setImageResource(R.drawable.line_143);
                image15.setImageResource(R.drawable.line_144);
                image16.setImageResource(R.drawable.line_145);
                image17.setImageResource(R.drawable.line_146);
                image18.setImageResource(R.drawable.line_147);
                image19.setImageResource(R.drawable.line_148);
                image20.setImageResource(R.drawable.line_149);
                break;
            case 29:
                ImageView imageView1 = (ImageView) findViewById(R.id.jd2_30_1);
                ImageView imageView2 = (ImageView) findViewById(R.id.jd2_30_2);
                ImageView imageView3 = (ImageView) findViewById(R.id.jd2_30_3);
                ImageView imageView4 = (ImageView) findViewById(R.id.jd2_30_4);
                ImageView imageView5 = (ImageView) findViewById(R.id.jd2_30_5);
                ImageView imageView6 = (ImageView) findViewById(R.id.jd2_30_6);
                ImageView imageView7 = (ImageView) findViewById(R.id.jd2_30_7);
                ImageView imageView8 = (ImageView) findViewById(R.id.jd2_30_8);
                ImageView imageView9 = (ImageView) findViewById(R.id.jd2_30_9);
                ImageView imageView10 = (ImageView) findViewById(R.id.jd2_30_10);
                ImageView imageView11 = (ImageView) findViewById(R.id.jd2_30_11);
                ImageView imageView12 = (ImageView) findViewById(R.id.jd2_30_12);
                ImageView imageView13 = (ImageView) findViewById(R.id.jd2_30_13);
                ImageView imageView14 = (ImageView) findViewById(R.id.jd2_30_14);
                ImageView imageView15 = (ImageView) findViewById(R.id.jd2_30_15);
                ImageView imageView16 = (ImageView) findViewById(R.id.jd2_30_16);
                ImageView imageView17 = (ImageView) findViewById(R.id.jd2_30_17);
                ImageView imageView18 = (ImageView) findViewById(R.id.jd2_30_18);
                ImageView imageView19 = (ImageView) findViewById(R.id.jd2_30_19);
                imageView1.setImageResource(R.drawable.line_150);
                imageView2.setImageResource(R.drawable.line_151);
                imageView3.setImageResource(R.drawable.line_152);
                imageView4.setImageResource(R.drawable.line_153);
                imageView5.setImageResource(R.drawable.line_154);
                imageView6.setImageResource(R.drawable.line_155);
                imageView7.setImageResource(R.drawable.line_156);
                imageView8.setImageResource(R.drawable.line_157);
                imageView9.setImageResource(R.drawable.line_158);
                imageView10.setImageResource(R.drawable.line_159);
                imageView11.setImageResource(R.drawable.line_160);
                imageView12.setImageResource(R.drawable.line_161);
                imageView13.setImageResource(R.drawable.line_162);
                imageView14.setImageResource(R.drawable.line_163);
                imageView15.setImageResource(R.drawable.line_164);
                imageView16.setImageResource(R.drawable.line_165);
                imageView17.setImageResource(R.drawable.line_166);
                imageView18.setImageResource(R.drawable.line_167);
                imageView19.setImageResource(R.drawable.line_168);
                break;
            case 30:
                ImageView imageview1 = (ImageView) findViewById(R.id.jd2_31_1);
                ImageView imageview2 = (ImageView) findViewById(R.id.jd2_31_2);
                ImageView imageview3 = (ImageView) findViewById(R.id.jd2_31_3);
                ImageView imageview4 = (ImageView) findViewById(R.id.jd2_31_4);
                ImageView imageview5 = (ImageView) findViewById(R.id.jd2_31_5);
                ImageView imageview6 = (ImageView) findViewById(R.id.jd2_31_6);
                ImageView imageview7 = (ImageView) findViewById(R.id.jd2_31_7);
                ImageView imageview8 = (ImageView) findViewById(R.id.jd2_31_8);
                ImageView imageview9 = (ImageView) findViewById(R.id.jd2_31_9);
                ImageView imageview10 = (ImageView) findViewById(R.id.jd2_31_10);
                ImageView imageview11 = (ImageView) findViewById(R.id.jd2_31_11);
                ImageView imageview12 = (ImageView) findViewById(R.id.jd2_31_12);
                imageview1.setImageResource(R.drawable.line_169);
                imageview2.setImageResource(R.drawable.line_170);
                imageview3.setImageResource(R.drawable.line_171);
                imageview4.setImageResource(R.drawable.line_172);
                imageview5.setImageResource(R.drawable.line_173);
                imageview6.setImageResource(R.drawable.line_174);
                imageview7.setImageResource(R.drawable.line_175);
                imageview8.setImageResource(R.drawable.line_176);
                imageview9.setImageResource(R.drawable.line_177);
                imageview10.setImageResource(R.drawable.line_178);
                imageview11.setImageResource(R.drawable.line_179);
                imageview12.setImageResource(R.drawable.line_180);
                break;
            case 31:
                ImageView img1 = (ImageView) findViewById(R.id.jd2_32_1);
                ImageView img2 = (ImageView) findViewById(R.id.jd2_32_2);
                ImageView img3 = (ImageView) findViewById(R.id.jd2_32_3);
                ImageView img4 = (ImageView) findViewById(R.id.jd2_32_4);
                ImageView img5 = (ImageView) findViewById(R.id.jd2_32_5);
                ImageView img6 = (ImageView) findViewById(R.id.jd2_32_6);
                ImageView img7 = (ImageView) findViewById(R.id.jd2_32_7);
                ImageView img8 = (ImageView) findViewById(R.id.jd2_32_8);
                ImageView img9 = (ImageView) findViewById(R.id.jd2_32_9);
                ImageView img10 = (ImageView) findViewById(R.id.jd2_32_10);
                ImageView img11 = (ImageView) findViewById(R.id.jd2_32_11);
                ImageView img12 = (ImageView) findViewById(R.id.jd2_32_12);
                ImageView img13 = (ImageView) findViewById(R.id.jd2_32_13);
                ImageView img14 = (ImageView) findViewById(R.id.jd2_32_14);
                ImageView img15 = (ImageView) findViewById(R.id.jd2_32_15);
                img1.setImageResource(R.drawable.line_181);
                img2.setImageResource(R.drawable.line_182);
                img3.setImageResource(R.drawable.line_183);
                img4.setImageResource(R.drawable.line_184);
                img5.setImageResource(R.drawable.line_185);
                img6.setImageResource(R.drawable.line_186);
                img7.setImageResource(R.drawable.line_187);
                img8.setImageResource(R.drawable.line_188);
                img9.setImageResource(R.drawable.line_189);
                img10.setImageResource(R.drawable.line_190);
                img11.setImageResource(R.drawable.line_191);
                img12.setImageResource(R.drawable.line_192);
                img13.setImageResource(R.drawable.line_193);
                img14.setImageResource(R.drawable.line_194);
                img15.setImageResource(R.drawable.line_195);
                break;
            case 32:
                ImageView ivv1 = (ImageView) findViewById(R.id.jd2_33_1);
                ImageView ivv2 = (ImageView) findViewById(R.id.jd2_33_2);
                ImageView ivv3 = (ImageView) findViewById(R.id.jd2_33_3);
                ImageView ivv4 = (ImageView) findViewById(R.id.jd2_33_4);
                ImageView ivv5 = (ImageView) findViewById(R.id.jd2_33_5);
                ImageView ivv6 = (ImageView) findViewById(R.id.jd2_33_6);
                ImageView ivv7 = (ImageView) findViewById(R.id.jd2_33_7);
                ImageView ivv8 = (ImageView) findViewById(R.id.jd2_33_8);
                ImageView ivv9 = (ImageView) findViewById(R.id.jd2_33_9);
                ImageView ivv10 = (ImageView) findViewById(R.id.jd2_33_10);
                ImageView ivv11 = (ImageView) findViewById(R.id.jd2_33_11);
                ImageView ivv12 = (ImageView) findViewById(R.id.jd2_33_12);
                ImageView ivv13 = (ImageView) findViewById(R.id.jd2_33_13);
                ivv1.setImageResource(R.drawable.line_196);
                ivv2.setImageResource(R.drawable.line_197);
                ivv3.setImageResource(R.drawable.line_198);
                ivv4.setImageResource(R.drawable.line_199);
                ivv5.setImageResource(R.drawable.line_200);
                ivv6.setImageResource(R.drawable.line_201);
                ivv7.setImageResource(R.drawable.line_202);
                ivv8.setImageResource(R.drawable.line_203);
                ivv9.setImageResource(R.drawable.line_204);
                ivv10.setImageResource(R.drawable.line_205);
                ivv11.setImageResource(R.drawable.line_206);
                ivv12.setImageResource(R.drawable.line_207);
                ivv13.setImageResource(R.drawable.line_208);
                break;
            case 33:
                ImageView iiv1 = (ImageView) findViewById(R.id.jd2_34_1);
                ImageView iiv2 = (ImageView) findViewById(R.id.jd2_34_2);
                ImageView iiv3 = (ImageView) findViewById(R.id.jd2_34_3);
                ImageView iiv4 = (ImageView) findViewById(R.id.jd2_34_4);
                ImageView iiv5 = (ImageView) findViewById(R.id.jd2_34_5);
                ImageView iiv6 = (ImageView) findViewById(R.id.jd2_34_6);
                ImageView iiv7 = (ImageView) findViewById(R.id.jd2_34_7);
                ImageView iiv8 = (ImageView) findViewById(R.id.jd2_34_8);
                ImageView iiv9 = (ImageView) findViewById(R.id.jd2_34_9);
                ImageView iiv10 = (ImageView) findViewById(R.id.jd2_34_10);
                ImageView iiv11 = (ImageView) findViewById(R.id.jd2_34_11);
                ImageView iiv12 = (ImageView) findViewById(R.id.jd2_34_12);
                ImageView iiv13 = (ImageView) findViewById(R.id.jd2_34_13);
                ImageView iiv14 = (ImageView) findViewById(R.id.jd2_34_14);
                iiv1.setImageResource(R.drawable.line_209);
                iiv2.setImageResource(R.drawable.line_210);
                iiv3.setImageResource(R.drawable.line_211);
                iiv4.setImageResource(R.drawable.line_212);
                iiv5.setImageResource(R.drawable.line_213);
                iiv6.setImageResource(R.drawable.line_214);
                iiv7.setImageResource(R.drawable.line_215);
                iiv8.setImageResource(R.drawable.line_216);
                iiv9.setImageResource(R.drawable.line_217);
                iiv10.setImageResource(R.drawable.line_218);
                iiv11.setImageResource(R.drawable.line_219);
                iiv12.setImageResource(R.drawable.line_220);
                iiv13.setImageResource(R.drawable.line_221);
                iiv14.setImageResource(R.drawable.line_222);
                break;
            case 37:
                ImageView ive1 = (ImageView) findViewById(R.id.jd2_38_1);
                ImageView ive2 = (ImageView) findViewById(R.id.jd2_38_2);
                ImageView ive3 = (ImageView) findViewById(R.id.jd2_38_3);
                ImageView ive4 = (ImageView) findViewById(R.id.jd2_38_4);
                ImageView ive5 = (ImageView) findViewById(R.id.jd2_38_5);
                ImageView ive6 = (ImageView) findViewById(R.id.jd2_38_6);
                ImageView ive7 = (ImageView) findViewById(R.id.jd2_38_7);
                ImageView ive8 = (ImageView) findViewById(R.id.jd2_38_8);
                ImageView ive9 = (ImageView) findViewById(R.id.jd2_38_9);
                ImageView ive10 = (ImageView) findViewById(R.id.jd2_38_10);
                ImageView ive11 = (ImageView) findViewById(R.id.jd2_38_11);
                ive1.setImageResource(R.drawable.line_234);
                ive2.setImageResource(R.drawable.line_235);
                ive3.setImageResource(R.drawable.line_236);
                ive4.setImageResource(R.drawable.line_237);
                ive5.setImageResource(R.drawable.line_238);
                ive6.setImageResource(R.drawable.line_239);
                ive7.setImageResource(R.drawable.line_240);
                ive8.setImageResource(R.drawable.line_241);
                ive9.setImageResource(R.drawable.line_242);
                ive10.setImageResource(R.drawable.line_243);
                ive11.setImageResource(R.drawable.line_244);
                break;
            case 39:
                ImageView i40_1 = (ImageView) findViewById(R.id.jd2_40_1);
                ImageView i40_2 = (ImageView) findViewById(R.id.jd2_40_2);
                ImageView i40_3 = (ImageView) findViewById(R.id.jd2_40_3);
                ImageView i40_4 = (ImageView) findViewById(R.id.jd2_40_4);
                i40_1.setImageResource(R.drawable.line_250);
                i40_2.setImageResource(R.drawable.line_251);
                i40_3.setImageResource(R.drawable.line_252);
                i40_4.setImageResource(R.drawable.line_253);
                break;
            case 41:
                ImageView i42_1 = (ImageView) findViewById(R.id.jd2_42_1);
                ImageView i42_2 = (ImageView) findViewById(R.id.jd2_42_2);
                ImageView i42_3 = (ImageView) findViewById(R.id.jd2_42_3);
                i42_1.setImageResource(R.drawable.line_257);
                i42_2.setImageResource(R.drawable.line_258);
                i42_3.setImageResource(R.drawable.line_259);
                break;
        }
    }

    private void initTime() {
        String[] mCursorCols = new String[] {"_id","artist", "album", "duration"};// 字段
        Uri uri = Uri.parse("" + musicId);
        Cursor mCursor = getContentResolver().query(uri, mCursorCols, null, null, null);
        tvEnd.setText(formatMS(mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
    }

    /**
     * Finds the stored record for this page: the first JdBean from listAll whose type is 2 or 3
     * and whose position equals this page's position. The loop stops at the first match, so
     * duplicates after it are ignored. With no match, bean keeps its blank default, and its name
     * and check flag are used as they are.
     */
    private void initLove() {
        List<JdBean> data = JdBean.listAll(JdBean.class);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 3 || data.get(i).getType() == 2) {
                if (data.get(i).getPosition() == position) {
                    bean = data.get(i);
                    break;
                }
            }
        }
        // Position 25 gets a fixed title in place of the record's name; every other position shows
        // bean.getName().
        if (position != 25) {
            tvHead.setText(bean.getName());
        } else {
            tvHead.setText("中国艺术");
        }
        // The icon mirrors the stored flag: collect_h when checked, collect when not.
        if (bean.ismIsCheck()) {
            ibLove.setImageResource(R.drawable.collect_h);
        } else {
            ibLove.setImageResource(R.drawable.collect);
        }
        ibLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, redraws the icon to match and calls save(), so the
                // stored state follows the button on every tap rather than only when the page
                // closes.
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
     * Shows the elapsed time of the current player. The null check is needed because completion
     * and back null the field.
     */
    private void updateTextView() {
        if (mediaPlayer != null) {
            tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
        }
    }

    /**
     * Once-a-second tick. It writes the elapsed label, sets the bar to the player's position in ms
     * and reposts itself, so it runs until removeCallbacks is called in a completion listener,
     * onBackPressed or onDestroy. Because this setProgress comes from code, the seek listener's
     * fromUser check keeps it from seeking the player.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTextView();
            bar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Turns milliseconds into "mm:ss" with two-digit minutes and seconds. Integer division drops
     * parts of a second, and minutes never wrap into hours. 65000 gives s 65, m 1, add 5, the
     * third branch, "01:05". 754000 gives m 12, add 34, "12:34". 3600000 gives "60:00". The
     * conditions cover every pairing of m and add being under 10 or at least 10, so con is never
     * left empty.
     */
    public static String formatMS(int ms) {
        int s = ms / 1000;//秒
        int m = s / 60;//分
        int add = s % 60;//余数
        String con = "";
        if (add >= 10 && m >= 10) {
            con = m + ":" + add;
        } else if (add < 10 && m >= 10) {
            con = m + ":0" + add;
        } else if (m < 10 && add < 10) {
            con = "0" + m + ":0" + add;
        } else if (m >= 10 && add < 10) {
            con = m + ":0" + add;
        } else if (m < 10 && add >= 10) {
            con = "0" + m + ":" + add;
        }
        return con;
    }

    /**
     * Must run after initView, because the listeners go onto the fields found there.
     */
    private void initListener() {
        listenIb.setOnClickListener(this);
        backIb.setOnClickListener(this);
        playIb.setOnClickListener(this);
        goIb.setOnClickListener(this);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. setProgress calls from the tick, the skip
                // buttons and completion also reach this callback with fromUser false, and seeking
                // on those would fight ongoing playback. The null check covers dragging before any
                // player exists.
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        // Releases the player before finishing. Removing the callbacks stops a pending tick from
        // calling getCurrentPosition on a released or null player. Nulling the field makes
        // onDestroy skip a second release.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        finish();
    }

    /**
     * Looks up the views of the current layout. Every page shares the player control ids, but the
     * favourite button id comes from Jingdian2.loves[position], since each layout has its own.
     */
    private void initView() {
        listenIb = (ImageButton) findViewById(R.id.ib_jd_listen);
        backIb = (ImageButton) findViewById(R.id.ib_jd_back);
        playIb = (ImageButton) findViewById(R.id.ib_jd_play);
        goIb = (ImageButton) findViewById(R.id.ib_jd_go);
        ibLove = (ImageButton) findViewById(Jingdian2.loves[position]);
        tvStart = (TextView) findViewById(R.id.tv_jd_startTime);
        tvEnd = (TextView) findViewById(R.id.tv_jd_endTime);
        bar = (SeekBar) findViewById(R.id.bar);
        // In onCreate this runs before any player is built, so the field is null here; the bar
        // maximum is set later, once a player has been prepared.
        if (mediaPlayer != null) {
            bar.setMax(mediaPlayer.getDuration());
        }
        ll = (LinearLayout) findViewById(R.id.ll_jd_music);
        tvHead = (TextView) findViewById(R.id.tv_jd_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_jd_listen:
                // The listen button toggles the music panel: a tap while isOpen is true shows it,
                // the next hides it.
                if (isOpen) {
                    ll.setVisibility(View.VISIBLE);
                    isOpen = false;
                } else {
                    ll.setVisibility(View.GONE);
                    isOpen = true;
                }
                break;
            case R.id.ib_jd_back:
                // Rewinds 3000 ms, held at the start. At 10000 ms, player and bar both go to 7000.
                // At 2500 ms newPosition is -500, so the player seeks to 0 and the bar clamps
                // setProgress(-500) to 0. The label then reads the player's actual position.
                if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 3) {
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
            case R.id.ib_jd_play:
                // The start path runs when isPlay is true or no player exists. The second case
                // covers the state after completion, where isPlay stayed false but the field was
                // nulled. A paused instance resumes; otherwise a new one is built.
                if (isPlay || mediaPlayer == null) {
                    isPlay = false;
                    playIb.setImageResource(R.drawable.stop);
                    if (mediaPlayer != null) {
                        // a player paused by the branch below resumes where it was
                        mediaPlayer.start();
                        break;
                    }
                    // A null result means setDataSource failed and createLocalMp3 already released
                    // its player, so the button and flag are put back to the idle state.
                    mediaPlayer = createLocalMp3();
                    if (mediaPlayer == null) {
                        // the track can't be opened
                        isPlay = true;
                        playIb.setImageResource(R.drawable.start);
                        break;
                    }
                    // prepareAsync returns at once, and the duration, start and tick all wait for
                    // onPrepared. In the meantime the button already shows stop, and a second tap
                    // takes the pause branch on the not-yet-prepared player.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Inside this callback, the parameter named mediaPlayer shadows the
                            // field, so these calls act on the prepared player passed in.
                            bar.setMax(mediaPlayer.getDuration());
                            tvEnd.setText(formatMS(mediaPlayer.getDuration()));
                            mediaPlayer.start();
                            handler.postDelayed(runnable, 1000);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    handler.removeCallbacks(runnable);
                                    playIb.setImageResource(R.drawable.start);
                                    bar.setProgress(0);
                                    tvStart.setText("00:00");
                                    mp.release();
                                    // The qualified this is required. A bare mediaPlayer would
                                    // name the onPrepared parameter, leaving the field holding a
                                    // released player.
                                    JdFourContentActivity.this.mediaPlayer = null;
                                }
                            });
                        }
                    });
                } else {
                    playIb.setImageResource(R.drawable.start);
                    // isPlay goes back to true, so the next tap falls into the first branch and
                    // resumes this same instance.
                    mediaPlayer.pause();
                    isPlay = true;
                }
                break;
            case R.id.ib_jd_go:
                if (mediaPlayer != null) {
                    // Skips forward 3000 ms, held at the end. With duration 200000 at 198500 ms,
                    // newPosition is 201500. The player seeks to 200000, and the bar clamps the
                    // value to its maximum, which was set to the duration when the player was
                    // prepared.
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
        // Releases a player still held when the activity is destroyed. After onBackPressed the
        // field is already null, so this is skipped. The tick is removed too, so it does not run
        // against a released player.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds a player for the audio file at this position, on the music stream. It is not
     * prepared, and the caller must prepare it before start. If setDataSource throws IOException,
     * the trace is printed, the player released and null returned.
     */
    public MediaPlayer createLocalMp3() {
        // Each call makes a new player, which the caller owns and must release. onClick stores it
        // in the field, and the completion, back and destroy paths release it from there.
        MediaPlayer mp = new MediaPlayer();
        // The list is fetched again here, so this method indexes the same names as onCreate even
        // when called later from a tap.
        music = D.getMusicName(4);
        L.d("jdFourContent", music.get(position));
        try {
            // the downloaded track when the voice pack is there, else the stream
            String local = D.getLocalMusic(music.get(position));
            mp.setDataSource(new File(local).exists() ? local : music.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            mp.release();
            return null;
        }
        // The stream type is set after the data source and before the caller's prepare.
        // MediaPlayer applies setAudioStreamType only when it is called before preparing.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // This no-op listener is replaced when onPrepared in onClick installs its own completion
        // listener on the same player.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });
        return mp;
    }
}
