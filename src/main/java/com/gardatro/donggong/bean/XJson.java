/*
 * Turns the "ds" array of a JSON reply into a modifiable list of any element class, given that
 * class's array type.
 */
package com.gardatro.donggong.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XJson {

    public static <T> List<T> getJsonResult(String result, Class<T[]> clazz){
        T[] datas=null;
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("ds");
            Gson gson = new Gson();
            datas = gson.fromJson(array.toString(), clazz);
        } catch (JSONException | JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Any caught failure leaves datas null, so callers get an empty list rather than null. For
        // example, {"ds":[]} and a missing "ds" both yield size 0.
        if (datas == null) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(Arrays.asList(datas));
    }
}
