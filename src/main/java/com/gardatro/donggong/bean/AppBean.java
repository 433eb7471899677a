/*
 * Holds a list of app entries, each carrying a name, images, links, a time string and several
 * integer flags, with plain getters and setters and no logic.
 */
package com.gardatro.donggong.bean;

import java.util.List;

public class AppBean {

    /**
     * The outer list stays null until setDs or a mapper fills it, so callers of getDs must handle
     * null.
     */
    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    /**
     * One app entry. When Gson fills it, each field name is the JSON key exactly as spelled, so
     * renaming a field drops its value. Absent strings stay null and absent ints stay 0.
     */
    public static class DsBean {
        private String  AdUrl;  //广告
        private int ID;
        private String AppName;
        private String AppImage;
        private String AppImage2;
        private String AppUrl;
        private String PTime;
        /**
         * Post, Isshow and Survey have no range checks here; any value the source supplies is
         * stored as is.
         */
        private int Post;
        private int Isshow;
        private int Survey;

        public String getAdUrl() {
            return AdUrl;
        }

        public void setAdUrl(String adUrl) {
            AdUrl = adUrl;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getAppImage() {
            return AppImage;
        }

        public void setAppImage(String AppImage) {
            this.AppImage = AppImage;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public String getPTime() {
            return PTime;
        }

        public void setPTime(String PTime) {
            this.PTime = PTime;
        }

        public String getAppImage2() {
            return AppImage2;
        }

        public void setAppImage2(String AppImage2) {
            this.AppImage2 = AppImage2;
        }

        public int getPost() {
            return Post;
        }

        public void setPost(int Post) {
            this.Post = Post;
        }

        public int getIsshow() {
            return Isshow;
        }

        public void setIsshow(int isshow) {
            Isshow = isshow;
        }

        public int getSurvey() {
            return Survey;
        }

        public void setSurvey(int survey) {
            Survey = survey;
        }
    }
}
