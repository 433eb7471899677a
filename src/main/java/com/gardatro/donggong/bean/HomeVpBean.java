/*
 * Flat data holder for one item with an image, a link, a title, an ad link, a time string and
 * integer ids and flags; it only stores and returns values.
 */
package com.gardatro.donggong.bean;

public class HomeVpBean {

    /**
     * If Gson fills this object, the field names, capitals included, are the JSON keys. A missing
     * int key leaves 0 and a missing string key leaves null.
     */
    private int AppId;
    private int Istop;
    private String ImgPic;
    private String Url;
    private int ID;
    private String Ptime;
    private String Title;
    private String AdUrl;

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int AppId) {
        this.AppId = AppId;
    }

    public int getIstop() {
        return Istop;
    }

    public void setIstop(int Istop) {
        this.Istop = Istop;
    }

    public String getImgPic() {
        return ImgPic;
    }

    public void setImgPic(String ImgPic) {
        this.ImgPic = ImgPic;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPtime() {
        return Ptime;
    }

    public void setPtime(String Ptime) {
        this.Ptime = Ptime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String AdUrl) {
        this.AdUrl = AdUrl;
    }
}
