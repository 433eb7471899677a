/*
 * Shows one content screen chosen by the "position" intent extra, fills that screen's images, and
 * plays one raw audio clip with play/pause, 3-second skip buttons, a seek bar and elapsed/total
 * time labels. The audio resource is the same for every position, and only the layout, images,
 * heart button and title vary. onCreate sets the layout, creates a prepared MediaPlayer, and then
 * wires views and listeners, which need that player for the seek bar maximum and the completion
 * listener. A Handler runnable ticks once a second to copy the player position into the label and
 * bar; completion, back and destroy remove it and release the player. A heart button toggles and
 * saves a favourite flag on the stored JdBean that matches this position.
 */
package com.gardatro.donggong.save;

import android.database.Cursor;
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
import com.gardatro.donggong.util.UtilImge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the listen, back, play and go buttons, which onClick
 * tells apart by view id. The heart button and seek bar get their own anonymous listeners, and the
 * player state (mediaPlayer, isPlay, the tick runnable) is shared by all of them.
 */
public class JdFourContentActivity2 extends BaseActivity implements View.OnClickListener {
    //听介绍按钮
    private ImageButton listenIb;
    //展开布局
    private LinearLayout ll;
    //返回布局
    private ImageButton backIb;
    //播放暂停布局
    private ImageButton playIb;
    //前进布局
    private ImageButton goIb;
    //爱心
    private ImageButton ibLove;
    //开始时间,结束时间
    private TextView tvStart, tvEnd;
    //进度条
    private SeekBar bar;
    //音乐播放器
   private MediaPlayer mediaPlayer;
    /** Set in initListener, and given to each player that createLocalMp3 builds later. */
    private MediaPlayer.OnCompletionListener completion;
    //前进,后退点击距离
    private int newPosition;
    //下次点击是否展开
    private boolean isOpen = true;
    //下次点击是否播放
    private boolean isPlay = true;
    //音乐id
    private int musicId = R.raw.l42;
    //图片集合
    private List<IvContentBean> mImageViews = new ArrayList<>();
    //标题
    private TextView tvHead;
    //图片
    private ImageView ivFour1, ivFour2, ivFour3, ivFour4, ivFour5,
            ivFour6, ivFour7, ivFour8, ivFour9, ivFour10, ivFour11, ivFour12, ivFour13, ivFour14, ivFour15, ivFour16
            , ivFour17, ivFour18, ivFour19, ivFour20;
    //接收的标志位
    private int position;
    /**
     * Fallback record. If initLove finds no stored JdBean whose type and position match, this
     * freshly built object stays in use. The title then comes from it, and the heart toggles and
     * saves it.
     */
    private JdBean bean = new JdBean();

    /**
     * The order of the steps matters. The layout must exist before any findViewById, the player
     * must exist before initView reads its duration, and initView must run before initListener and
     * initLove use the views it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the extra is absent. The same index selects the layout in
        // Jingdian2.layouts, the heart button id in Jingdian2.loves, the image case in initImage
        // and the JdBean record in initLove, so it must be a valid index into both Jingdian2
        // arrays.
        position = getIntent().getIntExtra("position", 1);
        // This is set before initImage and initView because both look up views in this content
        // view. A layout without the ids they ask for makes findViewById return null.
        setContentView(Jingdian2.layouts[position]);
        //初始化图片
        initImage();
        //先初始化音乐播放器
        mediaPlayer = MediaPlayer.create(JdFourContentActivity2.this, musicId);
        // Runs after the player exists because it sets the seek bar maximum from getDuration. Bar
        // progress, seekTo and getCurrentPosition therefore all use milliseconds.
        initView();
        // Attaches the completion listener to this first player and keeps it in the completion
        // field, so players that createLocalMp3 builds later get the same listener.
        initListener();
        // Total-time label. For example, a 125,000 ms clip shows 02:05; a duration of -1 would
        // format as 00:00.
        tvEnd.setText(formatMS(mediaPlayer.getDuration()));
        // Needs tvHead and ibLove, which initView has just assigned.
        initLove();
        // Starts the one-second tick before the user presses play. While the player is idle or
        // paused, each tick writes the same position again.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 初始化图片
     *
     */


    private void initImage() {
        // Each case fills the ImageViews of one layout with bitmaps decoded by
        // UtilImge.readBitMap. The ids in a case must exist in Jingdian2.layouts[position].
        // Positions with no case get no images set here, and a new layout with images needs its
        // own case. Within a case, ids and drawables are paired by the order in which the lines
        // are written.
        switch (position) {
            // Position 3: eight views, jd2_4_1 to jd2_4_8, get link_008 to link_015 in order.
            case 3://jd2_4_x
                ImageView iview1 = findViewById(R.id.jd2_4_1);
                ImageView iview2 = findViewById(R.id.jd2_4_2);
                ImageView iview3 = findViewById(R.id.jd2_4_3);
                ImageView iview4 = findViewById(R.id.jd2_4_4);
                ImageView iview5 = findViewById(R.id.jd2_4_5);
                ImageView iview6 = findViewById(R.id.jd2_4_6);
                ImageView iview7 = findViewById(R.id.jd2_4_7);
                ImageView iview8 = findViewById(R.id.jd2_4_8);
                iview1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_008));
                iview2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_009));
                iview3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_010));
                iview4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_011));
                iview5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_012));
                iview6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_013));
                iview7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_014));
                iview8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.link_015));
                break;


            // Position 4: eighteen views. The pairing follows the written lines rather than
            // matching numbers; for example, jd2_5_4 gets line_005 and jd2_5_9 gets line_009.
            case 4://jd2_5_x
                ImageView i1 = findViewById(R.id.jd2_5_1);
                ImageView i2 = findViewById(R.id.jd2_5_2);
                ImageView i3 = findViewById(R.id.jd2_5_3);
                ImageView i4 = findViewById(R.id.jd2_5_4);
                ImageView i5 = findViewById(R.id.jd2_5_5);
                ImageView i6 = findViewById(R.id.jd2_5_6);
                ImageView i7 = findViewById(R.id.jd2_5_7);
                ImageView i9 = findViewById(R.id.jd2_5_9);
                ImageView i10 = findViewById(R.id.jd2_5_10);
                ImageView i11 = findViewById(R.id.jd2_5_11);
                ImageView i12 = findViewById(R.id.jd2_5_12);
                ImageView i13 = findViewById(R.id.jd2_5_13);
                ImageView i14 = findViewById(R.id.jd2_5_14);
                ImageView i15 = findViewById(R.id.jd2_5_15);
                ImageView i16 = findViewById(R.id.jd2_5_16);
                ImageView i17 = findViewById(R.id.jd2_5_17);
                ImageView i18 = findViewById(R.id.jd2_5_18);
                ImageView i19 = findViewById(R.id.jd2_5_19);
                i1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_001));
                i2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_002));
                i3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_003));
                i4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_005));
                i5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_006));
                i6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_007));
                i7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_008));
                i9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_009));
                i10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_010));
                i11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_011));
                i12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_012));
                i13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_013));
                i14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_014));
                i15.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_015));
                i16.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_016));
                i17.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_017));
                i18.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_018));
                i19.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_019));
                break;


            // Position 5: fifteen views take line_020 to line_035 in written order. From jd2_6_8
            // on, the drawable number runs one ahead, so jd2_6_8 gets line_028.
            case 5://jd2_6_x
                ImageView iv1 = findViewById(R.id.jd2_6_1);
                ImageView iv2 = findViewById(R.id.jd2_6_2);
                ImageView iv3 = findViewById(R.id.jd2_6_3);
                ImageView iv4 = findViewById(R.id.jd2_6_4);
                ImageView iv5 = findViewById(R.id.jd2_6_5);
                ImageView iv6 = findViewById(R.id.jd2_6_6);
                ImageView iv7 = findViewById(R.id.jd2_6_7);
                ImageView iv8 = findViewById(R.id.jd2_6_8);
                ImageView iv9 = findViewById(R.id.jd2_6_9);
                ImageView iv10 = findViewById(R.id.jd2_6_10);
                ImageView iv11 = findViewById(R.id.jd2_6_11);
                ImageView iv12 = findViewById(R.id.jd2_6_12);
                ImageView iv13 = findViewById(R.id.jd2_6_13);
                ImageView iv14 = findViewById(R.id.jd2_6_14);
                ImageView iv15 = findViewById(R.id.jd2_6_15);
                iv1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_020));
                iv2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_021));
                iv3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_022));
                iv4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_023));
                iv5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_024));
                iv6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_025));
                iv7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_026));
                iv8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_028));
                iv9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_029));
                iv10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_030));
                iv11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_031));
                iv12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_032));
                iv13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_033));
                iv14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_034));
                iv15.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_035));


                break;

            // Position 20: five views, line_085 to line_089.
            case 20://jd2_21_x

                ImageView imagev1 = findViewById(R.id.jd2_21_1);
                ImageView imagev2 = findViewById(R.id.jd2_21_2);
                ImageView imagev3 = findViewById(R.id.jd2_21_3);
                ImageView imagev4 = findViewById(R.id.jd2_21_4);
                ImageView imagev5 = findViewById(R.id.jd2_21_5);


                imagev1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_085));
                imagev2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_086));
                imagev3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_087));
                imagev4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_088));
                imagev5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_089));


                break;


            // Position 22: ten views, line_092 to line_101.
            case 22://jd2_23_x
                ImageView imag1 = findViewById(R.id.jd2_23_1);
                ImageView imag2 = findViewById(R.id.jd2_23_2);
                ImageView imag3 = findViewById(R.id.jd2_23_3);
                ImageView imag4 = findViewById(R.id.jd2_23_4);
                ImageView imag5 = findViewById(R.id.jd2_23_5);
                ImageView imag6 = findViewById(R.id.jd2_23_6);
                ImageView imag7 = findViewById(R.id.jd2_23_7);
                ImageView imag8 = findViewById(R.id.jd2_23_8);
                ImageView imag9 = findViewById(R.id.jd2_23_9);
                ImageView imag10 = findViewById(R.id.jd2_23_10);

                imag1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_092));
                imag2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_093));
                imag3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_094));
                imag4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_095));
                imag5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_096));
                imag6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_097));
                imag7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_098));
                imag8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_099));
                imag9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_100));
                imag10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_101));

                break;

            // Position 25: eleven views, line_108 to line_118. This is also the one position whose
            // title initLove fixes instead of reading it from the record.
            case 25://jd2_26_x
                ImageView im1 = findViewById(R.id.jd2_26_1);
                ImageView im2 = findViewById(R.id.jd2_26_2);
                ImageView im3 = findViewById(R.id.jd2_26_3);
                ImageView im4 = findViewById(R.id.jd2_26_4);
                ImageView im5 = findViewById(R.id.jd2_26_5);
                ImageView im6 = findViewById(R.id.jd2_26_6);
                ImageView im7 = findViewById(R.id.jd2_26_7);
                ImageView im8 = findViewById(R.id.jd2_26_8);
                ImageView im9 = findViewById(R.id.jd2_26_9);
                ImageView im10 = findViewById(R.id.jd2_26_10);
                ImageView im11 = findViewById(R.id.jd2_26_11);
                im1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_108));
                im2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_109));
                im3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_110));
                im4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_111));
                im5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_112));
                im6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_113));
                im7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_114));
                im8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_115));
                im9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_116));
                im10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_117));
                im11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_118));

                break;

            // Position 26: eight views, line_119 to line_126.
            case 26://jd2_27_x
                ImageView ima1 = findViewById(R.id.jd2_27_1);
                ImageView ima2 = findViewById(R.id.jd2_27_2);
                ImageView ima3 = findViewById(R.id.jd2_27_3);
                ImageView ima4 = findViewById(R.id.jd2_27_4);
                ImageView ima5 = findViewById(R.id.jd2_27_5);
                ImageView ima6 = findViewById(R.id.jd2_27_6);
                ImageView ima7 = findViewById(R.id.jd2_27_7);
                ImageView ima8 = findViewById(R.id.jd2_27_8);
                ima1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_119));
                ima2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_120));
                ima3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_121));
                ima4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_122));
                ima5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_123));
                ima6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_124));
                ima7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_125));
                ima8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_126));
                break;

            // Position 28: twenty views, line_130 to line_149, the largest set here.
            case 28://jd2_29_x
                ImageView image1 = findViewById(R.id.jd2_29_1);
                ImageView image2 = findViewById(R.id.jd2_29_2);
                ImageView image3 = findViewById(R.id.jd2_29_3);
                ImageView image4 = findViewById(R.id.jd2_29_4);
                ImageView image5 = findViewById(R.id.jd2_29_5);
                ImageView image6 = findViewById(R.id.jd2_29_6);
                ImageView image7 = findViewById(R.id.jd2_29_7);
                ImageView image8 = findViewById(R.id.jd2_29_8);
                ImageView image9 = findViewById(R.id.jd2_29_9);
                ImageView image10 = findViewById(R.id.jd2_29_10);
                ImageView image11 = findViewById(R.id.jd2_29_11);
                ImageView image12 = findViewById(R.id.jd2_29_12);
                ImageView image13 = findViewById(R.id.jd2_29_13);
                ImageView image14 = findViewById(R.id.jd2_29_14);
                ImageView image15 = findViewById(R.id.jd2_29_15);
                ImageView image16 = findViewById(R.id.jd2_29_16);
                ImageView image17 = findViewById(R.id.jd2_29_17);
                ImageView image18 = findViewById(R.id.jd2_29_18);
                ImageView image19 = findViewById(R.id.jd2_29_19);
                ImageView image20 = findViewById(R.id.jd2_29_20);
                image1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_130));
                image2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_131));
                image3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_132));
                image4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_133));
                image5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_134));
                image6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_135));
                image7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_136));
                image8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_137));
                image9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_138));
                image10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_139));
                image11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_140));
                image12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_141));
                image13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_142));
                image14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_143));
                image15.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_144));
                image16.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_145));
                image17.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_146));
                image18.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_147));
                image19.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_148));
                image20.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_149));
                break;

            // Position 29: nineteen views, line_150 to line_168.
            case 29://jd2_30_x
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
                imageView1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_150));
                imageView2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_151));
                imageView3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_152));
                imageView4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_153));
                imageView5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_154));
                imageView6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_155));
                imageView7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_156));
                imageView8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_157));
                imageView9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_158));
                imageView10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_159));
                imageView11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_160));
                imageView12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_161));
                imageView13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_162));
                imageView14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_163));
                imageView15.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_164));
                imageView16.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_165));
                imageView17.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_166));
                imageView18.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_167));
                imageView19.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_168));
                break;


            // Position 30: twelve views, line_169 to line_180.
            case 30://jd2_31_x
                ImageView imageview1 = (ImageView) findViewById(R.id.jd2_31_1);
                ImageView imageview2 = findViewById(R.id.jd2_31_2);
                ImageView imageview3 = findViewById(R.id.jd2_31_3);
                ImageView imageview4 = findViewById(R.id.jd2_31_4);
                ImageView imageview5 = findViewById(R.id.jd2_31_5);
                ImageView imageview6 = findViewById(R.id.jd2_31_6);
                ImageView imageview7 = findViewById(R.id.jd2_31_7);
                ImageView imageview8 = findViewById(R.id.jd2_31_8);
                ImageView imageview9 = findViewById(R.id.jd2_31_9);
                ImageView imageview10 = findViewById(R.id.jd2_31_10);
                ImageView imageview11 = findViewById(R.id.jd2_31_11);
                ImageView imageview12 = findViewById(R.id.jd2_31_12);
                imageview1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_169));
                imageview2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_170));
                imageview3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_171));
                imageview4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_172));
                imageview5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_173));
                imageview6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_174));
                imageview7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_175));
                imageview8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_176));
                imageview9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_177));
                imageview10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_178));
                imageview11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_179));
                imageview12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_180));

                break;


            // Position 31: fifteen views, line_181 to line_195.
            case 31://jd2_32_x
                ImageView img1 = findViewById(R.id.jd2_32_1);
                ImageView img2 = findViewById(R.id.jd2_32_2);
                ImageView img3 = findViewById(R.id.jd2_32_3);
                ImageView img4 = findViewById(R.id.jd2_32_4);
                ImageView img5 = findViewById(R.id.jd2_32_5);
                ImageView img6 = findViewById(R.id.jd2_32_6);
                ImageView img7 = findViewById(R.id.jd2_32_7);
                ImageView img8 = findViewById(R.id.jd2_32_8);
                ImageView img9 = findViewById(R.id.jd2_32_9);
                ImageView img10 = findViewById(R.id.jd2_32_10);
                ImageView img11 = findViewById(R.id.jd2_32_11);
                ImageView img12 = findViewById(R.id.jd2_32_12);
                ImageView img13 = findViewById(R.id.jd2_32_13);
                ImageView img14 = findViewById(R.id.jd2_32_14);
                ImageView img15 = findViewById(R.id.jd2_32_15);

                img1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_181));
                img2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_182));
                img3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_183));
                img4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_184));
                img5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_185));
                img6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_186));
                img7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_187));
                img8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_188));
                img9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_189));
                img10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_190));
                img11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_191));
                img12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_192));
                img13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_193));
                img14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_194));
                img15.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_195));

                break;

            // Position 32: thirteen views, line_196 to line_208.
            case 32://jd2_33_x

                ImageView ivv1 = findViewById(R.id.jd2_33_1);
                ImageView ivv2 = findViewById(R.id.jd2_33_2);
                ImageView ivv3 = findViewById(R.id.jd2_33_3);
                ImageView ivv4 = findViewById(R.id.jd2_33_4);
                ImageView ivv5 = findViewById(R.id.jd2_33_5);
                ImageView ivv6 = findViewById(R.id.jd2_33_6);
                ImageView ivv7 = findViewById(R.id.jd2_33_7);
                ImageView ivv8 = findViewById(R.id.jd2_33_8);
                ImageView ivv9 = findViewById(R.id.jd2_33_9);
                ImageView ivv10 = findViewById(R.id.jd2_33_10);
                ImageView ivv11 = findViewById(R.id.jd2_33_11);
                ImageView ivv12 = findViewById(R.id.jd2_33_12);
                ImageView ivv13 = findViewById(R.id.jd2_33_13);

                ivv1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_196));
                ivv2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_197));
                ivv3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_198));
                ivv4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_199));
                ivv5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_200));
                ivv6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_201));
                ivv7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_202));
                ivv8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_203));
                ivv9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_204));
                ivv10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_205));
                ivv11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_206));
                ivv12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_207));
                ivv13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_208));
                break;

            // Position 33: fourteen views, line_209 to line_222.
            case 33://jd2_34_x

                ImageView iiv1 = findViewById(R.id.jd2_34_1);
                ImageView iiv2 = findViewById(R.id.jd2_34_2);
                ImageView iiv3 = findViewById(R.id.jd2_34_3);
                ImageView iiv4 = findViewById(R.id.jd2_34_4);
                ImageView iiv5 = findViewById(R.id.jd2_34_5);
                ImageView iiv6 = findViewById(R.id.jd2_34_6);
                ImageView iiv7 = findViewById(R.id.jd2_34_7);
                ImageView iiv8 = findViewById(R.id.jd2_34_8);
                ImageView iiv9 = findViewById(R.id.jd2_34_9);
                ImageView iiv10 = findViewById(R.id.jd2_34_10);
                ImageView iiv11 = findViewById(R.id.jd2_34_11);
                ImageView iiv12 = findViewById(R.id.jd2_34_12);
                ImageView iiv13 = findViewById(R.id.jd2_34_13);
                ImageView iiv14 = findViewById(R.id.jd2_34_14);
                iiv1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_209));
                iiv2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_210));
                iiv3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_211));
                iiv4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_212));
                iiv5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_213));
                iiv6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_214));
                iiv7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_215));
                iiv8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_216));
                iiv9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_217));
                iiv10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_218));
                iiv11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_219));
                iiv12.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_220));
                iiv13.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_221));
                iiv14.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_222));
                break;


            // Position 37: eleven views, line_234 to line_244.
            case 37://jd2_38_x

                ImageView ive1 = findViewById(R.id.jd2_38_1);
                ImageView ive2 = findViewById(R.id.jd2_38_2);
                ImageView ive3 = findViewById(R.id.jd2_38_3);
                ImageView ive4 = findViewById(R.id.jd2_38_4);
                ImageView ive5 = findViewById(R.id.jd2_38_5);
                ImageView ive6 = findViewById(R.id.jd2_38_6);
                ImageView ive7 = findViewById(R.id.jd2_38_7);
                ImageView ive8 = findViewById(R.id.jd2_38_8);
                ImageView ive9 = findViewById(R.id.jd2_38_9);
                ImageView ive10 = findViewById(R.id.jd2_38_10);
                ImageView ive11 = findViewById(R.id.jd2_38_11);

                ive1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_234));
                ive2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_235));
                ive3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_236));
                ive4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_237));
                ive5.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_238));
                ive6.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_239));
                ive7.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_240));
                ive8.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_241));
                ive9.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_242));
                ive10.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_243));
                ive11.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_244));

                break;


            // Position 39: four views, line_250 to line_253.
            case 39://jd2_40_x
                ImageView i40_1 = findViewById(R.id.jd2_40_1);
                ImageView i40_2 = findViewById(R.id.jd2_40_2);
                ImageView i40_3 = findViewById(R.id.jd2_40_3);
                ImageView i40_4 = findViewById(R.id.jd2_40_4);

                i40_1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_250));
                i40_2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_251));
                i40_3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_252));
                i40_4.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_253));

                break;

            // Position 41: three views, line_257 to line_259, the smallest set here.
            case 41://jd2_42_x
                ImageView i42_1 = findViewById(R.id.jd2_42_1);
                ImageView i42_2 = findViewById(R.id.jd2_42_2);
                ImageView i42_3 = findViewById(R.id.jd2_42_3);


                i42_1.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_257));
                i42_2.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_258));
                i42_3.setImageBitmap(UtilImge.readBitMap(JdFourContentActivity2.this, R.drawable.line_259));

                break;


        }
    }

    private void initTime() {
        String[] mCursorCols = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION
        };
        //得到指定播放音频的信息
        Uri uri = Uri.parse(musicId + "");
        Cursor mCursor = getContentResolver().query(uri, mCursorCols, null, null, null);
        tvEnd.setText(formatMS(mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
    }


    //爱心
    private void initLove() {
        // Loads every stored JdBean and keeps the first whose type is 2 or 3 and whose position
        // equals this screen's position. With no match, bean keeps the default object from its
        // field initializer.
        List<JdBean> data = JdBean.listAll(JdBean.class);
        for (int i = 0; i < data.size(); i++) {
            // Both tests must hold. For example, a record with type 1 and the same position is
            // passed over, and so is a type 3 record for another position.
            if ((data.get(i).getType() == 3||data.get(i).getType() == 2)&& data.get(i).getPosition() == position) {
                bean = data.get(i);
                break;
            }
        }
        // Position 25 shows a fixed title; every other position shows the name of the matched
        // record, or of the default bean when none matched.
        if(position!=25) {
            tvHead.setText(bean.getName());
        }else {
            tvHead.setText("中国艺术");
        }
        // The heart icon mirrors the stored flag: collect_h when it is set, collect otherwise.
        if (bean.ismIsCheck()) {
            ibLove.setImageResource(R.drawable.collect_h);
        } else {
            ibLove.setImageResource(R.drawable.collect);
        }
        ibLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first and then redraws from the new value, so the icon and the
                // data stay in step across repeated taps.
                bean.setmIsCheck(!bean.ismIsCheck());
                if (bean.ismIsCheck()) {
                    ibLove.setImageResource(R.drawable.collect_h);
                } else {
                    ibLove.setImageResource(R.drawable.collect);
                }
                // Saves each toggle at once. Within this activity, only this listener changes the
                // flag.
                bean.save();
            }
        });

    }

    /**
     * Built as the activity is constructed on the main thread, so the runnable posted here runs on
     * that thread and may update views directly.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes the elapsed label, then copies the player position into the bar. The bar's
            // onProgressChanged sees fromUser false for this update, so it does not seek.
            updateTextView();
            //进度条
            bar.setProgress(mediaPlayer.getCurrentPosition());
            // Reposts itself, forming a loop that runs until removeCallbacks is called in
            // completion, back or destroy. Posting the runnable again while one is pending would
            // start a second, parallel loop; the play branch reposts only after completion has
            // removed the first.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Converts the position from milliseconds to whole seconds m, then splits it into minutes s
     * and seconds add. For example, 65,400 ms gives m = 65, s = 1, add = 5 and the label 01:05.
     * The null check covers the time after completion has released the player.
     */
    private void updateTextView() {
        if (mediaPlayer != null) {
            int m = mediaPlayer.getCurrentPosition() / 1000;
            int s = m / 60;
            int add = m % 60;
            // Seconds below 10 get a leading zero, and the minutes always get a leading 0. For
            // example, 9,000 ms shows 00:09.
            if (add < 10) {
                tvStart.setText("0" + s + ":0" + add);
            } else {
                tvStart.setText("0" + s + ":" + add);
            }
        }

    }

    //时间转换方法
    public static String formatMS(int ms) {
        int s = 0;
        int m = 0;
        int add = 0;
        // Integer division truncates. For example, 125,999 ms gives s = 125, m = 2, add = 5. A -1
        // duration, which MediaPlayer reports when none is available, truncates to 0 and formats
        // as 00:00.
        s = ms / 1000;
        m = s / 60;
        add = s % 60;
        String con = "";
        // Both parts have two digits. For example, 754,000 ms gives s = 754, m = 12, add = 34 and
        // 12:34.
        if (add >= 10 && m >= 10) {
            con = m + ":" + add;
        } else if (add < 10 && m >= 10) {
            con = m + ":0" + add;

        } else if (m < 10 && add < 10) {
            // Both below 10, both padded. For example, 125,000 ms gives 02:05.
            con = "0" + m + ":" + "0" + add;

        } else if (m >= 10 && add < 10) {
            con = m + ":" + "0" + add;
        } else if (m < 10 && add >= 10) {
            // Minutes below 10 with two-digit seconds. For example, 75,000 ms gives 01:15.
            con = "0" + m + ":" + add;
        }
        // con starts empty, but the branches together cover all four pairings of the minute and
        // second tests, so every input builds a string.
        return con;
    }

    /**
     * Needs the buttons and bar from initView and the player from onCreate. Calling it earlier
     * would register listeners on null fields.
     */
    private void initListener() {
        listenIb.setOnClickListener(this);
        backIb.setOnClickListener(this);
        playIb.setOnClickListener(this);
        goIb.setOnClickListener(this);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player. Progress set by the tick or by the skip
                // buttons does not feed back into seekTo. The null check skips seeking once
                // completion has released the player.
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
        // Assigns the field and registers the listener in one expression. The first player and
        // every player later built by createLocalMp3 therefore share this listener.
        mediaPlayer.setOnCompletionListener(completion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the finished player and clears the field. The next play tap then sees
                // null and builds a fresh player through createLocalMp3.
                mp.release();
                mediaPlayer = null;
                // Stops the tick loop, because its bar update reads mediaPlayer without a null
                // check.
                handler.removeCallbacks(runnable);
                // Puts the UI back in its idle state. isPlay is left false, which is why the play
                // branch also tests for mediaPlayer == null.
                playIb.setImageResource(R.drawable.start);
                bar.setProgress(0);
                tvStart.setText("00:00");

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Releases the player and clears the field before finishing. onDestroy's null check then skips
     * a second release.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null) {
            // Pauses, releases and removes the tick in this order. The field is cleared only after
            // the runnable can no longer be posted.
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }

        // Closes the screen; onDestroy follows with no player left to release.
        finish();
    }
    //初始化
    private void initView() {
        // All these lookups search the content view set from Jingdian2.layouts[position], so every
        // layout in that array must contain these ids.
        listenIb = (ImageButton) findViewById(R.id.ib_jd_listen);
        backIb = (ImageButton) findViewById(R.id.ib_jd_back);
        playIb = (ImageButton) findViewById(R.id.ib_jd_play);
        goIb = (ImageButton) findViewById(R.id.ib_jd_go);
        // The heart button id comes from Jingdian2.loves at the same index, so it can differ from
        // one layout to another.
        ibLove = (ImageButton) findViewById(Jingdian2.loves[position]);
        tvStart = (TextView) findViewById(R.id.tv_jd_startTime);
        tvEnd = (TextView) findViewById(R.id.tv_jd_endTime);
        bar = (SeekBar) findViewById(R.id.bar);
        // The seek bar runs from 0 to the duration in milliseconds. For example, a 125,000 ms clip
        // gives a maximum of 125,000, and a skip of 3,000 moves the bar three seconds' worth.
        bar.setMax(mediaPlayer.getDuration());
        ll = (LinearLayout) findViewById(R.id.ll_jd_music);
        tvHead = (TextView) findViewById(R.id.tv_jd_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_jd_listen:
                // isOpen starts true, so the first tap shows the player panel ll, the next hides
                // it, and the taps alternate from there.
                if (isOpen) {
                    ll.setVisibility(View.VISIBLE);
                    isOpen = false;
                } else {
                    ll.setVisibility(View.GONE);
                    isOpen = true;
                }
                break;
            case R.id.ib_jd_back:
                // Acts only on a live player whose position is past 3 ms. newPosition is 3,000 ms
                // earlier. For example, 10,500 becomes 7,500; at 2,000 it is -1,000, so the player
                // seeks to 0 instead.
                if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 3) {
                    //记录后退的位置
                    newPosition = mediaPlayer.getCurrentPosition() - 3000;
                    if (newPosition > 0) {
                        mediaPlayer.seekTo(newPosition);
                    } else {
                        mediaPlayer.seekTo(0);
                    }
                    // The bar gets newPosition itself, while the label reads the position back
                    // from the player after the seek.
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));

                }
                break;
            case R.id.ib_jd_play:
                // Starts playback when the last tap paused (isPlay true) or when completion left
                // no player. Otherwise the else branch pauses.
                if (isPlay || mediaPlayer == null) {
                    isPlay = false;
                    playIb.setImageResource(R.drawable.stop);

                    if (mediaPlayer != null) {
                        // An existing player is prepared from create, or paused by the branch
                        // below, and starts or resumes where it was.
                        mediaPlayer.start();
                        // The break leaves the switch so that a player that is already prepared or
                        // paused is not prepared again. MediaPlayer rejects prepare in those
                        // states.
                        break;
                    } else {
                        // After completion, builds a stopped player that carries the shared
                        // completion listener, and restarts the tick that completion removed.
                        mediaPlayer = createLocalMp3();
                        handler.postDelayed(runnable, 1000);
                    }
                    // A stopped player must be prepared before start. If prepare throws
                    // IOException, the exception is printed and start is skipped, while the icon
                    // and isPlay already show playing.
                    try {
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Pauses and sets isPlay, so the next tap resumes through the existing-player
                    // path without preparing again.
                    playIb.setImageResource(R.drawable.start);
                    mediaPlayer.pause();
                    isPlay = true;

                }
                break;
            case R.id.ib_jd_go:
                // Jumps 3,000 ms ahead, capped at the duration. For example, with 60,000 ms in
                // total, 58,500 gives 61,500, so the player seeks to 60,000.
                if (mediaPlayer != null) {
                    //记录前进的位置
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
    /**
     * Covers exits other than the back button. After back or completion, mediaPlayer is null, so
     * nothing is released twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //暂停
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
        }

    }

    //加载本地音乐
    public MediaPlayer createLocalMp3() {
        // MediaPlayer.create returns a prepared player for the fixed musicId, and stop moves it to
        // the stopped state. The caller must call prepare before start, as the play branch does.
        MediaPlayer mp = MediaPlayer.create(this, musicId);
        mp.stop();
        // Reuses the listener that initListener saved, so initListener must have run first;
        // otherwise the new player would get null and no end-of-clip reset.
        mp.setOnCompletionListener(completion);
        return mp;
    }
}
