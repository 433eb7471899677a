/*
 * Screen for index 2 of the data held in D. onCreate shows the header image, loads the music names
 * for index 2 and sets canPlay from setDownload with the second name, then starts playback into
 * the circular progress bar. Tapping the album art replays the track when canPlay is true, and
 * otherwise shows a dialog. The top image and the play button stop the music and open
 * TwoFirstfloorActivity. The download image opens DownloadActivity3, and onRestart repeats the
 * setDownload check so canPlay is current when this screen returns.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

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

public class TwoTripActivity extends BaseActivity {


    @Bind(R.id.iv_two_top)
    ImageView ivTop;

    @Bind(R.id.iv_download)
    ImageView ivDownload;

    @Bind(R.id.album_art)
    CircularMusicProgressBar progressBar;

    /**
     * Result of setDownload for the second music name; it decides whether playMusic plays or shows
     * the dialog.
     */
    private boolean canPlay;

    private List<String> music;
    private Intent it;

    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override
    protected boolean isFits() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        ivTop.setImageBitmap(UtilImge.readBitMap(R.drawable.line2));

        music = D.getMusicName(2);
        // music.get(1) needs the list for index 2 to hold at least two names.
        canPlay = setDownload(ivDownload,music.get(1));
        // 自动播放
        Player.getInstance().startMusic(D.getLocalMusic(D.getMusicPath(2)), progressBar);
    }


    @OnClick(R.id.album_art)
    void playMusic(){
        if (canPlay) {
        Player.getInstance()
                .setFilePath(D.getLocalMusic(D.getMusicPath(2)))
                .setProgressBar(progressBar)
                .openMusic();
        }else{
            // 弹窗 请下载
            CustomBaseDialog dia = new CustomBaseDialog(this);
            dia.show();
            dia.setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.iv_two_top, R.id.iv_play})
    void onPlay() {
        // Playback is torn down before the next screen starts, so this track doesn't keep playing
        // there.
        Player.destroyMusic();
        it = new Intent(this, TwoFirstfloorActivity.class);
        startActivity(it);
        // The field is cleared right after use, so it holds no intent between clicks.
        it = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Music is stopped after the default back handling finishes this screen.
        Player.destroyMusic();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checked again on return, for example from DownloadActivity3, so a download made there
        // can enable playMusic.
        canPlay = setDownload(ivDownload,music.get(1));
    }

    // 下载文件
        @OnClick(R.id.iv_download)
        void down() {

            Intent it = new Intent(this, DownloadActivity3.class);
            // Passes index 2 under the key "down", the same index this screen uses with D.
            it.putExtra("down",2);
            startActivity(it);
        }

}
