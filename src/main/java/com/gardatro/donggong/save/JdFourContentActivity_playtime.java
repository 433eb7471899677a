/*
 * Shows one content page picked by the integer "position" extra, and plays the audio file at that
 * index of the list from D.getMusicName(4). onCreate sets the layout from Jingdian2.layouts, fills
 * the image views for some positions, builds the player, then wires the views, the button
 * listeners and the favourite toggle, in that order. The MediaPlayer field is shared by the play,
 * seek, completion, back and destroy paths; each of them may release it and set it to null, so
 * every later use checks for null first. A main-thread Handler re-posts the runnable every second
 * to move the seek bar and the elapsed-time text until something removes it.
 */
package com.gardatro.donggong.save;

import android.content.Intent;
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
import com.gardatro.donggong.activity.DownloadActivity3;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.IvContentBean;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.data.Jingdian2;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for the listen, back, play and forward buttons, and
 * onClick dispatches on the view id. The favourite button and the seek bar get their own anonymous
 * listeners in initLove and initListener.
 */
public class JdFourContentActivity_playtime extends BaseActivity implements View.OnClickListener {

    /**
     * listenIb shows or hides the ll panel, backIb and goIb seek 3000 ms, and playIb starts or
     * stops playback. ibLove is looked up through Jingdian2.loves[position] rather than a fixed
     * id, because each page layout has its own favourite button.
     */
    private ImageButton listenIb, backIb, playIb, goIb, ibLove;
    /**
     * When true, the next listen click makes ll VISIBLE and sets this to false. The click after
     * that sets ll to GONE and sets it back to true.
     */
    private boolean isOpen = true;
    private LinearLayout ll;
    private boolean isPlay = true;
    private SeekBar bar;
    private TextView tvStart, tvEnd;
    private MediaPlayer mediaPlayer;
    private int musicId = R.raw.l42;
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20;
    private List<IvContentBean> mImageViews = new ArrayList<>();
    /**
     * Stays a fresh JdBean when initLove finds no stored record for this page, so the title and
     * favourite flag then come from that new object's own values.
     */
    private JdBean bean = new JdBean();
    /**
     * Index into Jingdian2.layouts, Jingdian2.loves and the music path list, and the case key in
     * initImage. It must be in range for all three, or an IndexOutOfBoundsException is thrown.
     */
    private int position;
    /**
     * Paths returned by D.getMusicName(4) and reassigned on every createLocalMp3 call. onCreate
     * and the play click both read the entry at position to test whether the file exists.
     */
    private List<String> music;
    private TextView tvHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 1 when the starting Intent carries no "position" extra.
        position = getIntent().getIntExtra("position", 1);

        // This must run before initImage and initView, because their findViewById calls search the
        // view tree this layout installs.
        setContentView(Jingdian2.layouts[position]);

        initImage();
        // The player is built and given its data source even when the file is absent. Only
        // prepareAsync is skipped then, so the player stays unprepared until a play click replaces
        // it.
        mediaPlayer = createLocalMp3();
        if (new File(music.get(position)).exists()) {
            mediaPlayer.prepareAsync();
        }

        // initView must come first, because initListener attaches listeners to the buttons and bar
        // it finds, and initLove writes into tvHead and ibLove.
        initView();
        initListener();
        initLove();
    }

    /**
     * Only the listed positions get images set in code; any other position keeps whatever its
     * layout already shows. Each case reads ids named after position plus one: for example,
     * position 3 uses jd2_4_1 to jd2_4_8, and position 41 uses jd2_42_1 to jd2_42_3. Every id used
     * in a case must exist in the layout chosen for that position, or findViewById returns null
     * and setImageResource throws.
     */
    private void initImage() {
        switch (position) {
            case 3:
                ImageView iview1 = findViewById(R.id.jd2_4_1);
                ImageView iview2 = findViewById(R.id.jd2_4_2);
                ImageView iview3 = findViewById(R.id.jd2_4_3);
                ImageView iview4 = findViewById(R.id.jd2_4_4);
                ImageView iview5 = findViewById(R.id.jd2_4_5);
                ImageView iview6 = findViewById(R.id.jd2_4_6);
                ImageView iview7 = findViewById(R.id.jd2_4_7);
                ImageView iview8 = findViewById(R.id.jd2_4_8);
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
                ImageView imagev1 = findViewById(R.id.jd2_21_1);
                ImageView imagev2 = findViewById(R.id.jd2_21_2);
                ImageView imagev3 = findViewById(R.id.jd2_21_3);
                ImageView imagev4 = findViewById(R.id.jd2_21_4);
                ImageView imagev5 = findViewById(R.id.jd2_21_5);
                imagev1.setImageResource(R.drawable.line_085);
                imagev2.setImageResource(R.drawable.line_086);
                imagev3.setImageResource(R.drawable.line_087);
                imagev4.setImageResource(R.drawable.line_088);
                imagev5.setImageResource(R.drawable.line_089);
                break;
            case 22:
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
                ImageView ima1 = findViewById(R.id.jd2_27_1);
                ImageView ima2 = findViewById(R.id.jd2_27_2);
                ImageView ima3 = findViewById(R.id.jd2_27_3);
                ImageView ima4 = findViewById(R.id.jd2_27_4);
                ImageView ima5 = findViewById(R.id.jd2_27_5);
                ImageView ima6 = findViewById(R.id.jd2_27_6);
                ImageView ima7 = findViewById(R.id.jd2_27_7);
                ImageView ima8 = findViewById(R.id.jd2_27_8);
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
                ImageView imageView1 = findViewById(R.id.jd2_30_1);
                ImageView imageView2 = findViewById(R.id.jd2_30_2);
                ImageView imageView3 = findViewById(R.id.jd2_30_3);
                ImageView imageView4 = findViewById(R.id.jd2_30_4);
                ImageView imageView5 = findViewById(R.id.jd2_30_5);
                ImageView imageView6 = findViewById(R.id.jd2_30_6);
                ImageView imageView7 = findViewById(R.id.jd2_30_7);
                ImageView imageView8 = findViewById(R.id.jd2_30_8);
                ImageView imageView9 = findViewById(R.id.jd2_30_9);
                ImageView imageView10 = findViewById(R.id.jd2_30_10);
                ImageView imageView11 = findViewById(R.id.jd2_30_11);
                ImageView imageView12 = findViewById(R.id.jd2_30_12);
                ImageView imageView13 = findViewById(R.id.jd2_30_13);
                ImageView imageView14 = findViewById(R.id.jd2_30_14);
                ImageView imageView15 = findViewById(R.id.jd2_30_15);
                ImageView imageView16 = findViewById(R.id.jd2_30_16);
                ImageView imageView17 = findViewById(R.id.jd2_30_17);
                ImageView imageView18 = findViewById(R.id.jd2_30_18);
                ImageView imageView19 = findViewById(R.id.jd2_30_19);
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
                ImageView imageview1 = findViewById(R.id.jd2_31_1);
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
                ImageView i40_1 = findViewById(R.id.jd2_40_1);
                ImageView i40_2 = findViewById(R.id.jd2_40_2);
                ImageView i40_3 = findViewById(R.id.jd2_40_3);
                ImageView i40_4 = findViewById(R.id.jd2_40_4);
                i40_1.setImageResource(R.drawable.line_250);
                i40_2.setImageResource(R.drawable.line_251);
                i40_3.setImageResource(R.drawable.line_252);
                i40_4.setImageResource(R.drawable.line_253);
                break;
            case 41:
                ImageView i42_1 = findViewById(R.id.jd2_42_1);
                ImageView i42_2 = findViewById(R.id.jd2_42_2);
                ImageView i42_3 = findViewById(R.id.jd2_42_3);
                i42_1.setImageResource(R.drawable.line_257);
                i42_2.setImageResource(R.drawable.line_258);
                i42_3.setImageResource(R.drawable.line_259);
                break;
        }
    }


    /**
     * Builds a MediaStore column projection and queries the content resolver with a Uri made from
     * musicId.
     */
    private void initTime() {
        String[] mCursorCols = new String[]{"_id", MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION};
        Uri uri = Uri.parse("" + musicId);
        Cursor mCursor = getContentResolver().query(uri, mCursorCols, null, null, null);
        tvEnd.setText(formatMS(mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
    }

    /**
     * Reads every stored JdBean and scans them in list order. The first record whose type is 2 or
     * 3 and whose position equals this page's position becomes bean, and the loop stops there. The
     * title and the favourite icon are then set from that bean.
     */
    private void initLove() {
        List<JdBean> data = JdBean.listAll(JdBean.class);
        for (int i = 0; i < data.size(); i++) {
            // Both type 2 and type 3 records are accepted, so if one of each matches, whichever
            // comes first in the stored list wins.
            if (data.get(i).getType() == 3 || data.get(i).getType() == 2) {
                if (data.get(i).getPosition() == position) {
                    bean = data.get(i);
                    break;
                }
            }
        }
        // Position 25 gets a fixed title string instead of the bean's name; every other position
        // shows bean.getName().
        if (position != 25) tvHead.setText(bean.getName());
        else tvHead.setText("中国艺术");
        if (bean.ismIsCheck()) ibLove.setImageResource(R.drawable.collect_h);
        else ibLove.setImageResource(R.drawable.collect);

        // Each tap flips the bean's check flag, swaps the icon between collect_h (checked) and
        // collect, and saves the bean straight away, so the state persists without a separate save
        // step.
        ibLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setmIsCheck(!bean.ismIsCheck());
                if (bean.ismIsCheck()) ibLove.setImageResource(R.drawable.collect_h);
                else ibLove.setImageResource(R.drawable.collect);
                bean.save();
            }
        });
    }

    /**
     * Turns the player's current position into a "0M:SS" string for tvStart. The position in
     * milliseconds is cut to whole seconds, s holds the minutes, and add holds the remaining
     * seconds, padded with a zero below 10. Example: 75000 ms gives m = 75, s = 1, add = 15, shown
     * as "01:15"; 5000 ms gives "00:05". The method does nothing once the player is null.
     */
    private void updateTextView() {


        if (mediaPlayer != null) {
            //将毫秒转换为秒
            int m = mediaPlayer.getCurrentPosition() / 1000;

            int s = m / 60;
            int add = m % 60;
            if (add < 10) tvStart.setText("0" + s + ":0" + add);
            else tvStart.setText("0" + s + ":" + add);
        }
    }

    /**
     * 将毫秒转为时间文本，格式为 02:56
     */
    public static String formatMS(int ms) {
        // Division truncates, so any value under 1000 ms formats as "00:00".
        int s = ms / 1000;
        int m = s / 60;
        int add = s % 60;
        String con = "";
        // Pads each of minutes and seconds with a leading zero when it is below 10. Example:
        // 176000 ms gives s = 176, m = 2, add = 56, so the fifth branch returns "02:56". 605000 ms
        // gives m = 10, add = 5, so the second branch returns "10:05".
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
     * Registers the activity for the four buttons, makes the seek bar drive the player, and
     * replaces the empty completion listener that createLocalMp3 put on the player built in
     * onCreate. This must run after mediaPlayer is assigned, because it calls
     * setOnCompletionListener on it.
     */
    private void initListener() {
        listenIb.setOnClickListener(this);
        backIb.setOnClickListener(this);
        playIb.setOnClickListener(this);
        goIb.setOnClickListener(this);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on user drags. The runnable's own setProgress calls report fromUser
                // as false, so they do not send seeks back to the player. The bar's units are
                // milliseconds, because its max is set from getDuration.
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

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The tick is removed before the player is released and nulled; otherwise the
                // runnable would next call getCurrentPosition on a null field.
                handler.removeCallbacks(runnable);
                playIb.setImageResource(R.drawable.start);
                bar.setProgress(0);
                tvStart.setText("00:00");
                // 1000 * 60 * 60 is 3,600,000 ms, one hour. A longer duration leaves the end-time
                // text empty; a shorter one is shown through formatMS, for example "02:56".
                if (mp.getDuration() > 1000 * 60 * 60) tvEnd.setText("");
                else tvEnd.setText(formatMS(mp.getDuration()));
                mp.release();
                mediaPlayer = null;
                L.d("播放完毕");
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Pauses and releases the player, stops the tick, and clears the field before finishing.
     * Because the field is then null, onDestroy skips its own release. The runnable and this
     * method both run on the main thread, so the runnable cannot run between the release and the
     * removeCallbacks call.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
            mediaPlayer = null;
        }
        finish();
    }

    /**
     * Looks up every view that the listeners and playback callbacks use. These lookups must finish
     * before initListener and initLove. The bar's max is set here from the player built in
     * onCreate, and the play click sets it again from the newly prepared player.
     */
    private void initView() {
        listenIb = findViewById(R.id.ib_jd_listen);
        backIb = findViewById(R.id.ib_jd_back);
        playIb = findViewById(R.id.ib_jd_play);
        goIb = findViewById(R.id.ib_jd_go);
        ibLove = findViewById(Jingdian2.loves[position]);
        tvStart = findViewById(R.id.tv_jd_startTime);
        tvEnd = findViewById(R.id.tv_jd_endTime);

        bar = findViewById(R.id.bar);
        bar.setMax(mediaPlayer.getDuration());

        ll = findViewById(R.id.ll_jd_music);
        tvHead = findViewById(R.id.tv_jd_head);

    }

    /**
     * Created while the activity is being built on the main thread, so posted runnables run there
     * and can touch views.
     */
    private Handler handler = new Handler();
    /**
     * Target time in milliseconds shared by the back and forward buttons; it is reassigned on
     * every press.
     */
    private int newPosition;
    /**
     * Refreshes the elapsed text and the bar, then posts itself again 1000 ms later, and keeps
     * going until removeCallbacks(runnable) is called. It reads mediaPlayer directly, so every
     * path that nulls the field removes this callback first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTextView();
            bar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 1000);//每1000毫秒更新一次
        }
    };

    @Override
    public void onClick(View v) {
        // The ids are compared in a switch, so they must be compile-time constants in this module.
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
                // Steps back 3000 ms and clamps at 0. Example: at 10000 ms it seeks to 7000; at
                // 2000 ms newPosition is -1000, so it seeks to 0, and SeekBar keeps
                // setProgress(-1000) within its range.
                if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 3) {
                    newPosition = mediaPlayer.getCurrentPosition() - 3000;
                    if (newPosition > 0) {
                        mediaPlayer.seekTo(newPosition);
                    } else mediaPlayer.seekTo(0);
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));

                }
                break;
            case R.id.ib_jd_play:
                // Playback is offered only when the file at this position exists on disk.
                // Otherwise T.show is called with a message and DownloadActivity3 is started.
                if (new File(music.get(position)).exists()){
                    // isPlay is true while nothing is playing and the button shows the start icon.
                    // The second branch starts playback; the first stops it. The start branch
                    // builds a new player each time, since the old one may be preparing from
                    // onCreate, stopped, or without a source from before the pack was there.
                    if (!isPlay && mediaPlayer != null) {
                        // Stopping leaves the player in the stopped state. The next press goes to
                        // the else branch, which releases it and builds a new one.
                        playIb.setImageResource(R.drawable.start);
                        mediaPlayer.stop();
                        isPlay = true;
                    } else {
                        // The flag and icon switch at once, before the player is ready.
                        // Preparation is asynchronous, so start, the real duration and the first
                        // tick all wait for onPrepared.
                        isPlay = false;
                        playIb.setImageResource(R.drawable.stop);
                        if (mediaPlayer != null) mediaPlayer.release();
                        mediaPlayer = createLocalMp3();
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // The bar max and end-time text are set from the prepared player's
                                // duration, in milliseconds. The first tick is posted 1000 ms
                                // after start, so the display first moves one second in.
                                bar.setMax(mediaPlayer.getDuration());
                                tvEnd.setText(formatMS(mediaPlayer.getDuration()));
                                mediaPlayer.start();
                                handler.postDelayed(runnable, 1000);
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Same reset as the listener in initListener, minus the
                                        // end-time update. The outer-class qualifier is needed
                                        // because the onPrepared parameter named mediaPlayer hides
                                        // the field.
                                        handler.removeCallbacks(runnable);
                                        playIb.setImageResource(R.drawable.start);
                                        bar.setProgress(0);
                                        tvStart.setText("00:00");
                                        mp.release();
                                        JdFourContentActivity_playtime.this.mediaPlayer = null;
                                    }
                                });
                            }

                        });
                    }
                }else {
                    T.show("请先下载四小时资源包");
                    startActivity(new Intent(this, DownloadActivity3.class));
                }

                break;
            // Steps forward 3000 ms and clamps at the duration. Example: at 58000 ms of a 60000 ms
            // track, newPosition is 61000, so it seeks to 60000, and SeekBar keeps
            // setProgress(61000) within its max.
            case R.id.ib_jd_go:
                if (mediaPlayer != null) {
                    newPosition = mediaPlayer.getCurrentPosition() + 3000;
                    if (newPosition < mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(newPosition);
                    } else mediaPlayer.seekTo(mediaPlayer.getDuration());
                    bar.setProgress(newPosition);
                    tvStart.setText(formatMS(mediaPlayer.getCurrentPosition()));
                }
                break;
        }
    }

    /**
     * Releases the player if it still exists, for example when the activity is destroyed without
     * the back key. The field is not nulled here; after onBackPressed it is already null, so this
     * block is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Returns a new, unprepared player each time; the caller must call prepareAsync, as onCreate
     * and the play click do. It first refreshes music from D.getMusicName(4), then uses the entry
     * at position as the data source. If setDataSource throws IOException, the stack trace is
     * printed and the player is still returned without a source.
     */
    public MediaPlayer createLocalMp3() {
        //创建本地音频播放器
        MediaPlayer mp = new MediaPlayer();

        music = D.getMusicName(4);

        L.d("jdFourContent", music.get(position));
        try {

            mp.setDataSource(music.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Routes playback to the music stream, so the media volume controls it.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Empty placeholder listener. initListener replaces it for the onCreate player, and
        // onPrepared replaces it for players built on a play click.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        return mp;
    }
}
