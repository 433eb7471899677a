/*
 * Keeps one shared player for the whole app behind getInstance, driving a CircularMusicProgressBar
 * as the play/pause button and progress ring. setFilePath and setProgressBar chain, and a new path
 * or a different bar destroys the current playback first. openMusic toggles on the bar's selected
 * state, while startMusic resumes only what was last toggled on. pauseMusic and destroyMusic let
 * screens release playback, and isPlay records whether the last toggle was play.
 */
package com.gardatro.donggong.widget;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;

import com.gardatro.donggong.R;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilImge;

import java.io.IOException;

public class Player {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static Player instance;
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * Bound to the looper of the thread that first calls getInstance.
     */
    private Handler mHandler = new Handler();
    private int seconds;
    private CircularMusicProgressBar progressBar;
    private boolean isPlay;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            L.d(seconds, (int) musicDuration);
            progressBar.setValue((seconds / musicDuration) * 100);
            mHandler.postDelayed(mRunnable, 1000);
        }
    };
    private float musicDuration = 1.0f;

    protected Player() {
    }

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                // The second check inside the lock skips creation if another thread made the
                // instance while this one waited.
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }

    public Player setFilePath(String path) {
        // The same path keeps current playback; a different path, null included, destroys it
        // before being stored. Returns this for chaining.
        if (this.path == null) {
            this.path = path;
        } else if (!this.path.equals(path)) {
            onDestroyMusic();
            this.path = path;
        }
        return this;
    }

    public Player setProgressBar(CircularMusicProgressBar progressBar) {
        if (this.progressBar == null) {
            this.progressBar = progressBar;
        } else if (this.progressBar != progressBar) {
            onDestroyMusic();
            this.progressBar = progressBar;
        }
        return this;
    }

    public void openMusic() {
        // Without both a path and a bar this does nothing.
        if (this.progressBar == null || this.path == null) {
            return;
        }
        if (!progressBar.isSelected()) {
            playMusic();
        } else {
            stopMusic();
        }
    }

    /**
     * Resumes only for the same path, when the held bar is not selected and the last toggle was
     * play; the new bar is bound first. Only stopMusic clears isPlay, so pauseMusic,
     * onDestroyMusic and completion leave it set.
     */
    public void startMusic(String path, CircularMusicProgressBar progressBar) {
        if (isEmpty()) return;
        if (this.progressBar.isSelected()) return;
        if (!this.path.equals(path)) return;
        if (isPlay) {
            this.progressBar = progressBar;
            playMusic();
        }
    }

    private boolean isEmpty() {
        if (this.path == null || this.progressBar == null) return true;
        return false;
    }

    public void setPath(String path, CircularMusicProgressBar progressBar) {
        this.path = path;
        onDestroyMusic();
        this.progressBar = progressBar;
        openMusic();
    }

    private void playMusic() {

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
        musicDuration = mediaPlayer.getDuration() / 1000f;
        // The first tick comes one second after start, so seconds tracks elapsed time.
        mHandler.postDelayed(mRunnable, 1000);
        showProgressBar();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onDestroyMusic();
            }
        });
        // Reached only after a successful start; a failed prepare returns earlier and leaves
        // isPlay unchanged.
        isPlay = true;
    }

    /**
     * The ring shows 0 but seconds keeps its count, so after a resume the next tick shows the full
     * share: paused at 30 of 120 s, the tick to 31 gives about 25.8.
     */
    public void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (progressBar != null) {
            dismissProgressBar();
            progressBar.setValue(0);
        }
        mHandler.removeCallbacks(mRunnable);
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mHandler.removeCallbacks(mRunnable);
        }
        // Only here is isPlay cleared, so startMusic will not resume after a user stop.
        isPlay = false;
        dismissProgressBar();
    }

    /**
     * Dropping the bar after destroying makes later openMusic calls do nothing until
     * setProgressBar binds a new one.
     */
    public static void destroyMusic() {
        getInstance().onDestroyMusic();
        getInstance().progressBar = null;
    }

    public void onDestroyMusic() {
        seconds = 0;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mHandler.removeCallbacks(mRunnable);
        dismissProgressBar();
        if (progressBar != null) {
            progressBar.setSelected(false);
            progressBar.setValue(0);
        }
    }

    private void showProgressBar() {
        // The bar may have been dropped by destroyMusic, so every bar update checks for null.
        if (progressBar != null) {
            progressBar.setBorderColor(Color.parseColor("#CDEE69"));
            progressBar.setBorderProgressColor(Color.parseColor("#2CA573"));
            progressBar.setSelected(true);
            progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.ipause));
        }

    }

    private void dismissProgressBar() {
        if (progressBar != null) {
            progressBar.setBorderColor(Color.parseColor("#0000796B"));
            progressBar.setBorderProgressColor(Color.parseColor("#0080CBC4"));
            progressBar.setSelected(false);
            progressBar.setImageBitmap(UtilImge.readBitMap(R.drawable.iplay));
        }

    }

}
