/*
 * Reads values out of org.json objects without letting JSON errors escape.
 */
package com.meldavel.yunyisheng.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String getJsonString(String key, JSONObject json) {
        String value="";
        try{
            // A missing key, a JSON null or any exception all give an empty string. Other values
            // are coerced by getString, so 5 gives "5".
            if(json.isNull(key)){
                value="";
            }else{
                value= json.getString(key);
            }
        }catch(Exception e){

        }
        return value;
    }

    public static String[] parseUrls(JSONArray jarray) {
        String[] urls = null;
        try {
            // Slots fill in order. If an element has no url, the exception stops the loop and that
            // slot and later ones stay null.
            urls = new String[jarray.length()];
            for (int i = 0; i < jarray.length(); i++) {
                urls[i] = jarray.getJSONObject(i).getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return urls;
    }
}
