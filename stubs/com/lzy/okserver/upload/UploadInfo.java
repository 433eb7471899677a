/* Stand-in for okserver 1.x's UploadInfo: one upload's state. */
package com.lzy.okserver.upload;

public class UploadInfo {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int UPLOADING = 2;
    public static final int FINISH = 3;
    public static final int ERROR = 4;

    volatile int state = NONE;
    final String key;

    UploadInfo(String key) {
        this.key = key;
    }

    public int getState() {
        return state;
    }

    public String getKey() {
        return key;
    }
}
