/*
 * Shows the detail screen for the fourth tour route: a fixed route image and text, an audio guide
 * that can play only once its file has been downloaded, and the way into the first-floor tour.
 * canPlay is set from setDownload when the screen is created and again on every resume, so coming
 * back from the download screen refreshes it. playMusic reads canPlay to choose between playing
 * the guide and showing a dialog. Player is a shared singleton, so leaving through back or onPlay
 * stops its music first.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.dialog.CustomBaseDialog;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.UtilImge;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.gardatro.donggong.widget.Player;

import java.util.List;

public class FourTripActivity extends BaseActivity {

    @Bind(R.id.iv_two_top)
    ImageView ivTop;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_introduct)
    TextView tvIntroduct;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.album_art)
    CircularMusicProgressBar progressBar;
    @Bind(R.id.iv_download)
    ImageView ivDownload;

    private List<String> music;
    private boolean canPlay;

    private Intent it = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        ivTop.setImageBitmap(UtilImge.readBitMap(R.drawable.line4));
        tvTime.setText("4小时");
        tvLine.setText("一层→二层→三层→一层");
        tvIntroduct.setText("　　该线路主要浏览冬宫内的俄罗斯文化、远东与中亚文化和法国艺术，能观赏大量文物、雕像、珍宝和油画等。");
        tvTips.setText("建议提前了解展厅分布，以合理安排参观时间。参观期间，请勿触摸馆内任何展品，请勿大声喧哗和追逐打闹，照相时禁止使用闪光灯。");
        // Route 4's name list must have at least one entry, because its first element is read
        // right away.
        music = D.getMusicName(4);
        canPlay = setDownload(ivDownload, music.get(0));
        Player.getInstance().startMusic(D.getLocalMusic(D.getMusicPath()), progressBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed here so that a download finished on DownloadActivity3 enables playback when
        // this screen comes back.
        canPlay = setDownload(ivDownload, D.getMusicName(4).get(0));
    }

    @OnClick(R.id.iv_download)
    void down(){
        Intent it = new Intent(this , DownloadActivity3.class);
        // Passes route number 4, the same value given to D.getMusicName, under the key down.
        it.putExtra("down" , 4);
        startActivity(it);
    }

    @OnClick(R.id.album_art)
    void playMusic() {
        if(canPlay){
            Player.getInstance().setFilePath(D.getLocalMusic(D.getMusicPath())).setProgressBar(progressBar).openMusic();
        }else{
            CustomBaseDialog dialog = new CustomBaseDialog(this);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Player.destroyMusic();
    }


    @Override
    protected boolean isFits() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_two_top, R.id.iv_play})
    void onPlay(){
        // The music is stopped before FourFirstfloorActivity opens, so it does not keep playing
        // behind the next screen.
        Player.destroyMusic();
        it = new Intent(this,FourFirstfloorActivity.class);
        startActivity(it);
        it = null;
    }

}
