/*
 * Holds a "ds" list of detailed place records with names, several address fields, an area name, an
 * image count, fare and consumption text, and int flags. Nothing here parses or checks values;
 * each accessor just reads or writes its field.
 */
package com.gardatro.donggong.bean;

import java.util.List;

public class RimContentBean {

    /**
     * Null until setDs runs or a mapper fills it; getDs hands back this same list, not a copy.
     */
    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    /**
     * One record. With Gson, each field name, case included, is the JSON key, so Address and
     * Address1 map to two separate keys, and a missing key leaves null or 0.
     */
    public static class DsBean {
        private int ID;
        private int CityId;
        private String CName;
        private String EName;
        private int Recommend;
        private int Area;
        private int Type;
        /**
         * SEDate, Fare and Consumption are free strings, stored without any date or number
         * parsing.
         */
        private String SEDate;
        private String Fare;
        private String Address;
        private String Address1;
        private String LAL;
        private String Traffic;
        private String Introduce;
        private String ImgPic;
        private String WebUrl;
        private int IsTop;
        /**
         * BeenTo, LoveTo, IsTop and IsWith are ints; a JSON boolean or non-numeric string in those
         * keys makes Gson throw instead of storing 0.
         */
        private int BeenTo;
        private int LoveTo;
        private int IsWith;
        private String PTime;
        private String TypeName;
        /**
         * AreaName is text beside the int Area. The class does not derive one from the other, so
         * the source must fill both.
         */
        private String AreaName;
        /**
         * ImgNum is an int, while the image text is in ImgPic. Nothing here keeps the two
         * consistent, so a count that disagrees with the images is stored as given.
         */
        private int ImgNum;
        private String EAddress;
        /**
         * Consumption and EAddress get their accessors first, ahead of ID; mapping goes by field
         * name, so accessor order has no effect.
         */
        private String Consumption;

        public String getConsumption() {
            return Consumption;
        }

        public void setConsumption(String consumption) {
            Consumption = consumption;
        }

        public String getEAddress() {
            return EAddress;
        }

        public void setEAddress(String EAddress) {
            this.EAddress = EAddress;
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

        /**
         * Address1 is independent of Address; setting one never changes the other.
         */
        public String getAddress1() {
            return Address1;
        }

        public void setAddress1(String Address1) {
            this.Address1 = Address1;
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

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        /**
         * Returns 0 when the key was absent, which reads the same as an explicit zero.
         */
        public int getImgNum() {
            return ImgNum;
        }

        public void setImgNum(int ImgNum) {
            this.ImgNum = ImgNum;
        }
    }
}
