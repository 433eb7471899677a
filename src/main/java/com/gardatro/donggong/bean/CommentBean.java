package com.gardatro.donggong.bean;

import android.text.Spanned;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

/**
 * A sample comment: a name, its text and its pictures (may be null).
 */
public class CommentBean {

    private String name;
    private Spanned conent;
    private List<ImageInfo> infos;

    public CommentBean() {
    }

    public CommentBean(String name, Spanned content, List<ImageInfo> infos) {
        this.name = name;
        this.conent = content;
        this.infos = infos;
    }

    public String getName() {
        return name;
    }

    public CharSequence getConent() {
        return conent;
    }

    public List<ImageInfo> getInfos() {
        return infos;
    }
}
