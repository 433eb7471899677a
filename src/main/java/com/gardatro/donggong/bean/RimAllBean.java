/*
 * Holds a "ds" list of place records. Each record is a flat set of strings (names, addresses,
 * fare, dates, image and web links) and ints (ids, row, type, area and flags). It contains only
 * storage; nothing here parses, validates or computes, so any rule on these values lives in the
 * code that fills or reads them.
 */
package com.gardatro.donggong.bean;

import java.util.List;

public class RimAllBean {

    /**
     * Null until setDs is called or a mapper fills it; an absent "ds" key keeps it null.
     */
    private List<DsBean> ds;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here.
     */
    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    /**
     * One record. With Gson, each field name is the JSON key as spelled, case included, so CName
     * and cName would be different keys. Missing ints read as 0 and missing strings as null.
     */
    public static class DsBean {
        private int ID;
        private int CityId;
        private String CName;
        private String EName;
        /**
         * Row and the other int fields need numeric JSON values; a non-numeric string or a boolean
         * there makes Gson throw instead of leaving 0.
         */
        private int Row;
        private int Recommend;
        private int Area;
        private int Type;
        /**
         * SEDate, Fare and the other String fields are stored as received, with no date, number or
         * format parsing, so numeric-looking values must be converted by whoever reads them.
         */
        private String SEDate;
        private String Fare;
        private String Address;
        private String EAddress;
        private String LAL;
        private String Traffic;
        private String Introduce;
        private String ImgPic;
        private String WebUrl;
        /**
         * IsTop and IsWith are ints, not booleans, so a JSON true or false for them fails to map.
         */
        private int IsTop;
        private int IsWith;
        private String PTime;
        private String TypeName;
        private String Url;
        private String AdUrl;
        private int AppId;
        private int LoveTo;
        private int BeenTo;

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getEName() {
            return EName;
        }

        public void setEName(String EName) {
            this.EName = EName;
        }

        public int getRecommend() {
            return Recommend;
        }

        public void setRecommend(int Recommend) {
            this.Recommend = Recommend;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
            this.Area = Area;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getSEDate() {
            return SEDate;
        }

        public void setSEDate(String SEDate) {
            this.SEDate = SEDate;
        }

        public String getFare() {
            return Fare;
        }

        public void setFare(String Fare) {
            this.Fare = Fare;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getEAddress() {
            return EAddress;
        }

        public void setEAddress(String EAddress) {
            this.EAddress = EAddress;
        }

        public String getLAL() {
            return LAL;
        }

        public void setLAL(String LAL) {
            this.LAL = LAL;
        }

        public String getTraffic() {
            return Traffic;
        }

        public void setTraffic(String Traffic) {
            this.Traffic = Traffic;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public String getImgPic() {
            return ImgPic;
        }

        public void setImgPic(String ImgPic) {
            this.ImgPic = ImgPic;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        public int getIsTop() {
            return IsTop;
        }

        public void setIsTop(int IsTop) {
            this.IsTop = IsTop;
        }

        /**
         * Accessor order differs from field order. That has no effect on mapping, which goes by
         * field name only.
         */
        public int getBeenTo() {
            return BeenTo;
        }

        public void setBeenTo(int BeenTo) {
            this.BeenTo = BeenTo;
        }

        public int getLoveTo() {
            return LoveTo;
        }

        public void setLoveTo(int LoveTo) {
            this.LoveTo = LoveTo;
        }

        public int getIsWith() {
            return IsWith;
        }

        public void setIsWith(int IsWith) {
            this.IsWith = IsWith;
        }

        public String getPTime() {
            return PTime;
        }

        public void setPTime(String PTime) {
            this.PTime = PTime;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
