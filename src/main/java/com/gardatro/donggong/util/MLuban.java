package com.gardatro.donggong.util;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能 图片压缩
 */

public class MLuban {
    /**
     * Must be set through setLubanListener before luban is called, because onSuccess calls it
     * without a null check.
     */
    public LubanListener mListener;

    /**
     * 图片压缩
     *
     * @param path 图片路径
     */
    public void luban(Context context,String path) {
        // Results arrive only through the listener after launch(). Errors are dropped, so the
        // listener never learns of a failure.
        Luban.get(context)
                .load(new File(path))                     //传入要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        mListener.onSuccess(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩出错时调用，不做处理
                    }
                }).launch();   //启动压缩
    }

    /**
     * 设置压缩成功监听
     *
     * @param l 监听
     */
    public void setLubanListener(LubanListener l) {
        mListener = l;
    }

    /**
     * 压缩成功回调接口
     */

    public interface LubanListener {
        void onSuccess(File file);
    }
}
