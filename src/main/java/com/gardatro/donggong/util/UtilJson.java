/*
 * Parses JSON text into bean lists with Gson after first checking its shape with org.json. Each
 * method starts from an empty list and returns it unchanged when a JSONException is thrown,
 * printing the stack trace instead.
 */
package com.gardatro.donggong.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardatro.donggong.bean.AppBean;
import com.gardatro.donggong.bean.HomeVpBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilJson {
    public static List<AppBean.DsBean> getAppType(String json) {

        List<AppBean.DsBean> data = new ArrayList<>();
        try {
            JSONObject jsonObjectAll = new JSONObject(json);
            JSONArray jsonArray = jsonObjectAll.getJSONArray("ds");
            // Only the "ds" array is re-serialised and handed to Gson, so other keys are ignored;
            // a missing or non-array "ds" throws and yields the empty list.
            data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppBean.DsBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static List<HomeVpBean> getHomeResult(String json) {

        List<HomeVpBean> data = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<HomeVpBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
