/*
 * Runs a blocking HttpUtil download on a new background thread for each call and hands the result
 * to an onDownResult callback through a shared Handler. downJson fetches text and downBitmap
 * fetches an image. Both pass the original url back, so one listener can tell requests apart.
 */
package com.gardatro.donggong.util;

import android.graphics.Bitmap;
import android.os.Handler;

public class DownUtil {
    
    /**
     * Created with the no-argument constructor when the class is first used, so it posts to that
     * thread's Looper, and that thread must have one.
     */
    private static Handler handler = new Handler();
    
    public static void downJson(final String url, final onDownResult onDownResult) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                final String str = HttpUtil.getResultFromUrl(url);
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        onDownResult.onDownSucc(url, str);
                    }
                });
                
            }
        }).start();
        
    }
    
    public static void downBitmap(final String url, final onDownResult onDownResult) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                
                final Bitmap bitmap = HttpUtil.getBitmapFromUrl(url);
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        onDownResult.onDownSucc(url, bitmap);
                    }
                });
                
            }
        }).start();
        
    }
    
    public interface onDownResult {
        
        void onDownSucc(String url, Object result);
    }
}
