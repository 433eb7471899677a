/*
 * Holds a sample comment for display; its content is kept as Spanned, so it keeps its styling, and
 * is handed out as a CharSequence a TextView takes directly.
 */
package com.gardatro.donggong.bean;

import android.text.Spanned;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

/**
 * A sample comment: a name, its text and its pictures (may be null).
 */
public class CommentBean {

    private String name;
    private Spanned content;
    private List<ImageInfo> infos;

    public CommentBean() {
    }

    public CommentBean(String name, Spanned content, List<ImageInfo> infos) {
        this.name = name;
        this.content = content;
        this.infos = infos;
    }

    public String getName() {
        return name;
    }

    public CharSequence getContent() {
        return content;
    }

    /**
     * Returned as held, not copied.
     */
    public List<ImageInfo> getInfos() {
        return infos;
    }
}
