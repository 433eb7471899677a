/*
 * Holds the comments from the server: ds is the list, one DsBean per comment. The fields are
 * filled from the reply by name and have no setters, so renaming one cuts it off from its key.
 */
package com.gardatro.donggong.bean;

import java.util.List;

/**
 * The server's comments. ID, UID and PTime are the reply's own spellings.
 */
public class AllCommentBean {

    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public static class DsBean {
        private int ID;
        private int UID;
        private String Name;
        private String Title;
        private String Introduce;
        private String Piclist;
        private String Headimg;
        private String PTime;

        /**
         * The no-argument constructor lets a reflective parser create the row before filling in
         * its fields.
         */
        public DsBean() {
        }

        public int getID() {
            return ID;
        }

        public int getUID() {
            return UID;
        }

        public String getName() {
            return Name;
        }

        public String getTitle() {
            return Title;
        }

        public String getIntroduce() {
            return Introduce;
        }

        /** The comment's picture file names, comma-separated. */
        public String getPiclist() {
            return Piclist;
        }

        public String getHeadimg() {
            return Headimg;
        }

        /**
         * Returned as the raw string of the reply, unparsed.
         */
        public String getPTime() {
            return PTime;
        }
    }
}
