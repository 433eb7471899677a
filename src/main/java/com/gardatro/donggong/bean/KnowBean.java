/*
 * Holds the visitor-notes reply: ds lists the rows, and Introduce is HTML text that setHtml can
 * render.
 */
package com.gardatro.donggong.bean;

import java.util.List;

/**
 * The visitor notes: one row whose Introduce is HTML.
 */
public class KnowBean {

    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public static class DsBean {
        private String Introduce;

        public String getIntroduce() {
            return Introduce;
        }
    }
}
