/*
 * Plays one audio file path, using a CircularMusicProgressBar both as its play/pause button and as
 * its progress ring. openMusic toggles on the bar's selected state, playMusic starts or resumes
 * and then ticks mRunnable once a second to move the ring, and stopMusic pauses while keeping the
 * player. onDestroyMusic, which also runs on completion and from setPath, releases the player and
 * zeroes the counter and ring.
 */
package com.gardatro.donggong.widget;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;

import com.gardatro.donggong.R;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilImge;

import java.io.IOException;

public class MyMediaPlay {
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * Built with no looper argument, so it binds to the looper of the thread that creates this
     * object.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts ticks since the last onDestroyMusic; stopMusic leaves it alone, so progress carries
     * on after a resume.
     */
    private int seconds;
    private CircularMusicProgressBar progressBar;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // seconds is an int and musicDuration a float, so the ratio keeps its fraction: 19 s of
            // 95 gives 20.
            seconds++;
            L.d(seconds, (int) musicDuration);
            progressBar.setValue((seconds / musicDuration) * 100);
            // Reschedules itself every 1000 ms until a stop or destroy removes it.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };
    private float musicDuration = 1.0f;

    /**
     * The bar's selected state is the play flag: showProgressBar sets it, while dismissProgressBar
     * and onDestroyMusic clear it.
     */
    public void openMusic() {
        if (!progressBar.isSelected()) {
            playMusic();
        } else {
            stopMusic();
        }
    }

    public void setPath(String path, CircularMusicProgressBar progressBar) {
        this.path = path;
        // Runs on the old bar before the new one is stored, so the old bar is reset too.
        onDestroyMusic();
        this.progressBar = progressBar;
        openMusic();
    }

    public MyMediaPlay(String path, CircularMusicProgressBar progressBar) {
        this.path = path;
        this.progressBar = progressBar;
    }

    private void playMusic() {

        // A player kept by stopMusic is reused, so start resumes where it paused.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // a file that can't be opened plays nothing
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
        }
        mediaPlayer.start();
        // 95500 ms gives 95.5.
        musicDuration = mediaPlayer.getDuration() / 1000f;
        // Posted with no delay, so seconds becomes 1 as soon as playback starts and then grows
        // once a second.
        mHandler.postDelayed(mRunnable, 0);
        showProgressBar();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onDestroyMusic();
            }
        });
    }

    /**
     * Pauses without releasing, keeping the player and seconds for the next play; the ring is set
     * back to its idle look.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mHandler.removeCallbacks(mRunnable);
        }
        dismissProgressBar();
    }

    /**
     * With no player it still resets the counter and the bar.
     */
    public void onDestroyMusic() {
        seconds = 0;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mHandler.removeCallbacks(mRunnable);
        dismissProgressBar();
        progressBar.setSelected(false);
        progressBar.setValue(0);
    }

    private void showProgressBar() {
        progressBar.setBorderColor(Color.parseColor("#CDEE69"));
        progressBar.setBorderProgressColor(Color.parseColor("#2CA573"));
        progressBar.setSelected(true);
        progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.ipause));
    }

    private void dismissProgressBar() {
        progressBar.setBorderColor(Color.parseColor("#0000796B"));
        progressBar.setBorderProgressColor(Color.parseColor("#0080CBC4"));
        progressBar.setSelected(false);
        progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.iplay));
    }

}
