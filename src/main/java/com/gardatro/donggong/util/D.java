/*
 * Collects the app's web service addresses and maps the numeric nearby-place types to URL parts.
 * Matching switches turn the type codes from the class comment into a picture folder (getPicUrl),
 * an image method name (getRimImgType), a list method name (getRimType) and a details request
 * (getRimContentUrl), so a new type needs a case in each. getUrl builds paged list requests,
 * getMusicName builds voice-track addresses, and getLocalMusic maps such an address to its place
 * under MUSIC_PATH.
 */
package com.gardatro.donggong.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边类型：1 酒店、2 餐厅、3 景点、4 娱乐、5 商店
 */
public class D {

    /**
     * Root of the unpacked voice packs; getLocalMusic adds the 2voice/ or 4voice/ subfolder and
     * the file name.
     */
    public static final String MUSIC_PATH = Environment.getExternalStorageDirectory() + "/download/voice/";

    /**
     * The same method name that getRimType returns for type 3.
     */
    public static final String VIEW = "GetViewList";

    public static final String PIC_HOTEL = "https://gl.tourguide.example/Winter/Upload/hotel/";
    public static final String PIC_RESTAURANT = "https://gl.tourguide.example/Winter/Upload/Restaurant/";
    public static final String PIC_VIEW = "https://gl.tourguide.example/Winter/Upload/view/";
    public static final String PIC_ENTERTAINMENT = "https://gl.tourguide.example/Winter/Upload/entertainment/";
    public static final String PIC_SHOP = "https://gl.tourguide.example/Winter/Upload/shop/";

    //评论
    public static final String PIC_COMMENT = "https://gl.tourguide.example/Winter/Upload/comment/";
    public static final String PIC_USER_HEAD = "https://www.tourguide.example/Upload/Personal/big/";

    public static final String PIC_INTRODUCT = "https://gl.tourguide.example/Winter/Upload/winter/";

    //2语音包
    public static final String TWO_PACKAGE = "https://gl.tourguide.example/Winter/voice/2voice.zip";

    //4语音包
    public static final String FOUR_PACKAGE = "https://gl.tourguide.example/Winter/voice/4voice.zip";

    //上传评论图片
    public static final String UPLOAD_PIC = "https://gl.tourguide.example/WinterService.asmx/GetCommentImge";

    /**
     * 返回语音文件地址列表，size 为 2 或 4 以外时返回空列表
     */
    public static List<String> getMusicName(int size) {

        ArrayList<String> list = new ArrayList<>();
        // Example: size 2 yields m1.mp3 to m41.mp3 (41 entries) and size 4 yields l1.mp3 to
        // l42.mp3 (42 entries), all in the same voice folder on the server.
        switch (size) {
            case 2:
                for (int i = 1; i <= 41; i++) {

                    list.add("https://gl.tourguide.example/Winter/voice/m" + (i) + ".mp3");
                }
                break;
            case 4:

                for (int i = 1; i <= 42; i++) {
                    list.add("https://gl.tourguide.example/Winter/voice/l" + (i) + ".mp3");
                }
                break;
        }
        return list;
    }

    public static String getMusicPath() {

        // Always the first track of the four-pack list, l1.mp3.
        return getMusicName(4).get(0);
    }

    public static String getMusicPath(int size) {

        // For a size other than 2 or 4 the list is empty, and get(0) throws
        // IndexOutOfBoundsException.
        return getMusicName(size).get(0);
    }

    /**
     * 返回图片的url
     */
    public static String getPicUrl(int type) {
        // Any type outside 1 to 5 leaves the empty string, so callers get no folder rather than an
        // error.
        String picUrl="";
        switch (type){
            case 1:
                picUrl=PIC_HOTEL;
                break;
            case 2:
                picUrl=PIC_RESTAURANT;
                break;
            case 3:
                picUrl=PIC_VIEW;
                break;
            case 4:
                picUrl=PIC_ENTERTAINMENT;
                break;
            case 5:
                picUrl=PIC_SHOP;
                break;
        }
        return picUrl;
    }

    //返回图片接口名
    public static String getRimImgType(int type) {
        String imageType = "";
        switch (type) {
            case 1:
                imageType = "GetHotelImg";
                break;
            case 2:
                imageType = "GetRestaurantImg";
                break;
            case 3:
                imageType = "GetViewImg";
                break;
            case 4:
                imageType = "GetEntertainmentImg";
                break;
            case 5:
                imageType = "GetShopImg";
                break;
            default:
                break;
        }
        return imageType;
    }

    //返回周边列表接口名
    public static String getRimType(int type) {
        // An unknown type gives an empty method name, which getUrl would still turn into a
        // request.
        String method = "";
        switch (type) {
            case 1:
                method = "GetHotelList";
                break;
            case 2:
                method = "GetRestaurantList";
                break;
            case 3:
                method = "GetViewList";
                break;
            case 4:
                method = "GetEntertainmentList";
                break;
            case 5:
                method = "GetShopList";
                break;
            default:
                break;
        }
        return method;
    }

    //返回周边详情地址
    public static String getRimContentUrl(int type, int id) {
        // Example: type 2 and id 7 end in GetRestaurant?id=7; a type outside 1 to 5 falls back to
        // a getView request instead of an empty name.
        String method = "";
        switch (type) {
            case 1:
                method = "GetHotel";
                break;
            case 2:
                method = "GetRestaurant";
                break;
            case 3:
                method = "GetView";
                break;
            case 4:
                method = "GetEntertainment";
                break;
            case 5:
                method = "GetShop";
                break;
            default:
                method = "getView";
                break;
        }
        return "https://gl.tourguide.example/WinterService.asmx/" + method + "?id=" + id;
    }

    //删除评论
    public static String getDelComment(int id) {
        return "https://gl.tourguide.example/WinterService.asmx/DeleteComment?id=" + id;
    }

    public static final int login = 2;
    public static final int APP_ID = 1;
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_INDEX = 1;

    /**
     * 接口拼接
     */
    public static String getUrl(String url) {
        // Uses the fixed APP_ID, PAGE_SIZE and PAGE_INDEX, so it always asks for the first page of
        // 10. Example: GetViewList ends in GetViewList?appid=1&pagesize=10&pageindex=1.
        StringBuffer sb = new StringBuffer();
        sb.append("https://gl.tourguide.example/WinterService.asmx/")
                .append(url)
                .append("?appid=")
                .append(APP_ID)
                .append("&pagesize=")
                .append(PAGE_SIZE)
                .append("&pageindex=")
                .append(PAGE_INDEX);
        return sb.toString();
    }

    /**
     * 接口拼接
     */
    public static String getUrl(String url, int pageSize, int pageIndex) {
        // Same layout with paging chosen by the caller; the values are appended unchecked, so zero
        // or negative numbers reach the server as written.
        StringBuffer sb = new StringBuffer();
        sb.append("https://gl.tourguide.example/WinterService.asmx/")
                .append(url)
                .append("?appid=")
                .append(APP_ID)
                .append("&pagesize=")
                .append(pageSize)
                .append("&pageindex=")
                .append(pageIndex);
        return sb.toString();
    }

    /**
     * Where the downloaded voice pack keeps this track: m*.mp3 in 2voice/, l*.mp3 in 4voice/.
     */
    public static String getLocalMusic(String url) {
        // The name is everything after the last slash; with no slash, lastIndexOf gives -1 and the
        // whole string is used. Example: a URL ending in l3.mp3 maps to MUSIC_PATH plus
        // 4voice/l3.mp3, and any name not starting with m goes to 4voice/.
        String name = url.substring(url.lastIndexOf('/') + 1);
        return MUSIC_PATH + (name.startsWith("m") ? "2voice/" : "4voice/") + name;
    }
}
