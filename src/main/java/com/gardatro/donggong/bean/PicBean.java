/*
 * Holds a "ds" list of picture entries, each with ids, a row number, a file name, a product
 * reference and an image path; there is no parsing or logic here.
 */
package com.gardatro.donggong.bean;

import java.util.List;

public class PicBean {

    /**
     * ds : [{"ID":1,"IsWith":0,"Row":1,"Picname":"a.aa","GLProdID":1}]
     */

    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    public static class DsBean {
        /**
         * ID : 1
         * IsWith : 0
         * Row : 1
         * Picname : a.aa
         * GLProdID : 1
         */

        private int ID;
        /**
         * The field comment above lists only five keys. ImgPic and VId below are further fields
         * under the same name-to-key matching, and they default to null and 0 when absent.
         */
        private int IsWith;
        private int Row;
        private String Picname;
        private int GLProdID;
        private String ImgPic;

        public String getImgPic() {
            return ImgPic;
        }

        public void setImgPic(String imgPic) {
            ImgPic = imgPic;
        }

        /**
         * VId is declared between methods but is an ordinary instance field like the rest;
         * declaration order has no effect in Java or in Gson mapping.
         */
        private int VId;

        public int getVId() {
            return VId;
        }

        public void setVId(int VId) {
            this.VId = VId;
        }

        public int getIsWith() {
            return IsWith;
        }

        public void setIsWith(int isWith) {
            IsWith = isWith;
        }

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

        public int getGLProdID() {
            return GLProdID;
        }

        public void setGLProdID(int GLProdID) {
            this.GLProdID = GLProdID;
        }

        public String getPicname() {
            return Picname;
        }

        public void setPicname(String Picname) {
            this.Picname = Picname;
        }
    }
}
