/*
 * Thin wrappers over android.util.Log under the fixed tag applog. The d overloads prefix a debug
 * message with a method name, an int or a caller's class name, while show and logE split long text
 * across several log calls.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.util.Log;

public class L {

	public static final String TAG = "applog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
	
	public static void d(int msg) {
		Log.d(TAG, String.valueOf(msg));
	}
	
	public static void d(String method, String msg) {
		Log.d(TAG, method + " :: " + msg);
	}

	/**
	 * Logs the simple class name, whereas the other Context overloads below log the fully
	 * qualified name.
	 */
	public static void d(Context activity, String msg) {
		Log.d(TAG, activity.getClass().getSimpleName() + " :: " + msg);
	}

	public static void d(Context activity, int msg) {
		Log.d(TAG, activity.getClass().getName() + " :: " + msg);
	}
	
	public static void d(Context activity, String method, String msg) {
		Log.d(TAG, activity.getClass().getName() + "_"+method+" :: " + msg);
	}

	public static void d(Context activity, String method, int msg) {
		Log.d(TAG, activity.getClass().getName() + "_"+method+" :: " + msg);
	}

    public static void d(String method,int msg) {
        Log.d(TAG, method + " :: " + String.valueOf(msg));
    }

    public static void d(int method,int msg) {
        Log.d(TAG, method + " / " + String.valueOf(msg));
    }

    public static void d(Class cls, String msg) {
        Log.d(TAG, cls.getName() + " :: " + msg);
    }
	
	/**
	 * 将str打印，当str超出Log的最大容量时，分段打印
	 * @param str 要打印的内容
	 */
	public static void show(String str) {
		// Example: 9000 characters after trimming are logged as pieces of 4000, 4000 and 1000.
		// Each piece is trimmed again, so whitespace at a cut is lost, and an empty string logs
		// nothing.
		str = str.trim();
		final int maxCount = 4000;
		for(int i=0;i<str.length();) {
			String sub = null;
			if(str.length() <= i+maxCount)
				sub = str.substring(i);
			else
				sub = str.substring(i, i+maxCount);
			
			i+= maxCount;
			
			Log.i(TAG, sub.trim());
		}
	}

    public static void logE(String tag, String msg)
    {
        // A message of up to 2048 characters goes out in one call; a longer one is logged in
        // 2048-character pieces from the front with the remainder last, so 5000 gives 2048, 2048
        // and 904.
        int p = 2048;
        long length = msg.length();
        if (length < p || length == p)
            Log.e(tag, msg);
        else
        {
            while (msg.length() > p)
            {
                String logContent = msg.substring(0, p );
                msg = msg.substring(p);
                Log.e(tag, logContent);
            }
            Log.e(tag, msg);
        }

    }
}
