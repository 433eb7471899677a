/*
 * Counts down once per second on an Android Handler, shared through a lazy singleton, and reports
 * each tick and the finish to one listener.
 */
package com.gardatro.donggong.bean;

import android.os.Handler;

public class ComputeTime {
    private volatile static ComputeTime instance;
    private int time = 60;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance.
     */
    private Handler mHandler = new Handler();

    private TimeListener mTimeListener;

    private ComputeTime() {}

    public static ComputeTime getInstance() {
        if (instance == null) {
            synchronized (ComputeTime.class) {
                if (instance == null) {
                    instance = new ComputeTime();
                }
            }
        }
        return instance;
    }

    public void startTime() {
        mHandler.postDelayed(mRunnable, 50);
    }

    public void endTime() {
        mHandler.removeCallbacks(mRunnable);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Starting from 60, ticks come at 50 ms and then every second. compute fires 59 times, end
     * comes at about 59.05 s, and time resets to 60. Set the listener first, because it is not
     * null-checked.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0) {
                time = 60;
                endTime();
                mTimeListener.end();
            } else {
                mTimeListener.compute();
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };

    public void setTimeListener(TimeListener timeListener) {
        mTimeListener = timeListener;
    }

    public interface TimeListener {
        void compute();

        void end();
    }

}
