/*
 * Parses a JSON reply whose top-level object holds a "ds" array into a list of place entries, and
 * also serves as a plain holder of that list. getJsonResult first reads the array with org.json,
 * then hands its text to Gson with a TypeToken so the generic element type survives erasure. Each
 * DsBean field is matched to a JSON key by its exact name.
 */
package com.gardatro.donggong.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroductBean {

    /**
     * This instance copy of the list is independent of the static getJsonResult, which never sets
     * it; it stays null until setDs is called.
     */
    private List<DsBean> ds;

    /**
     * Returns an empty list when the text is not a JSON object or has no "ds" array: the
     * JSONException is caught and logged, and datas keeps its initial value. Only JSONException is
     * caught, so a Gson parse error propagates to the caller. For example,
     * {"ds":[{"ID":3,"CName":"x"}]} yields one entry with ID 3, CName "x", and every other field
     * null or 0.
     */
    public static List<DsBean> getJsonResult(String result) {
        List<DsBean> datas = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("ds");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries List<DsBean> at runtime. Passing a raw List
            // type instead would give a list of maps rather than DsBean objects.
            datas = gson.fromJson(array.toString(), new TypeToken<List<DsBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    /**
     * One entry of the "ds" array. The three product/produrl pairs are fixed numbered slots rather
     * than a list, so a fourth would need new fields. picnumber is kept as a String, not an int.
     */
    public static class DsBean {
        private int ID;
        private int CityID;
        private String CName;
        private String RName;
        private String OpenTime;
        private String LAL;
        private String CAddress;
        private String RAddress;
        private String Traffic;
        private String Content;
        private int IsWith;
        private String picname;
        private String product1;
        private String produrl1;
        private String product2;
        private String produrl2;
        private String product3;
        private String produrl3;
        private String picnumber;

        public String getPicnumber() {
            return picnumber;
        }

        public void setPicnumber(String picnumber) {
            this.picnumber = picnumber;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getRName() {
            return RName;
        }

        public void setRName(String RName) {
            this.RName = RName;
        }

        public String getOpenTime() {
            return OpenTime;
        }

        public void setOpenTime(String OpenTime) {
            this.OpenTime = OpenTime;
        }

        public String getLAL() {
            return LAL;
        }

        public void setLAL(String LAL) {
            this.LAL = LAL;
        }

        public String getCAddress() {
            return CAddress;
        }

        public void setCAddress(String CAddress) {
            this.CAddress = CAddress;
        }

        public String getRAddress() {
            return RAddress;
        }

        public void setRAddress(String RAddress) {
            this.RAddress = RAddress;
        }

        public String getTraffic() {
            return Traffic;
        }

        public void setTraffic(String Traffic) {
            this.Traffic = Traffic;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getIsWith() {
            return IsWith;
        }

        public void setIsWith(int IsWith) {
            this.IsWith = IsWith;
        }

        public String getPicname() {
            return picname;
        }

        public void setPicname(String picname) {
            this.picname = picname;
        }

        public String getProduct1() {
            return product1;
        }

        public void setProduct1(String product1) {
            this.product1 = product1;
        }

        public String getProdurl1() {
            return produrl1;
        }

        public void setProdurl1(String produrl1) {
            this.produrl1 = produrl1;
        }

        public String getProduct2() {
            return product2;
        }

        public void setProduct2(String product2) {
            this.product2 = product2;
        }

        public String getProdurl2() {
            return produrl2;
        }

        public void setProdurl2(String produrl2) {
            this.produrl2 = produrl2;
        }

        public String getProduct3() {
            return product3;
        }

        public void setProduct3(String product3) {
            this.product3 = product3;
        }

        public String getProdurl3() {
            return produrl3;
        }

        public void setProdurl3(String produrl3) {
            this.produrl3 = produrl3;
        }
    }
}
