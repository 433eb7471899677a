/*
 * Holds fixed addresses for the app's web services and builds two more URLs by joining strings.
 * Neither builder encodes its argument, so callers must pass values that are already safe to put
 * in a path.
 */
package com.gardatro.donggong.data;

public class Connect {
	public static final String URL_GL = "https://gl.tour-guide.example";
	public static final String url = "https://gl.tour-guide.example/ListServiceg.asmx";
	public static final String URL_APP_TYPE = "https://gl.tour-guide.example/ListServiceg.asmx/getAppsList?appname=魅力冬宫";

	public static final String URL_APP_NUM = "https://gl.tour-guide.example/ListServiceg.asmx/getTopAppscount?appname=魅力冬宫";
	public static final String URL_CONNECT = "https://gl.tour-guide.example/appweb/Upload/apps/big/";

	public static final String URL_HOME_VP = "http://t.tour-guide.example/VoteService.asmx/GetAppFigure2?appname=莫斯科旅游攻略";
	public static final String URL_T = "https://gl.tour-guide.example";
	public static final String URL_WWW = "https://www.tour-guide.example";

	
	/**
	 * The type argument becomes the service method name in the path, so "getX" gives
	 * .../ListServiceg.asmx/getX?appname=... on the t host rather than the gl host.
	 */
	public static String getAppType(String type) {
		return "http://t.tour-guide.example/ListServiceg.asmx/" + type + "?appname=莫斯科旅游攻略";
	}
	
	/**
	 * imgStr goes straight after the trailing slash of URL_CONNECT, so "a.jpg" yields
	 * .../apps/big/a.jpg, and a leading slash would produce a double slash.
	 */
	public static String getAppImg(String imgStr) {
		return Connect.URL_CONNECT + imgStr;
	}

}
