/*
 * Reports whether a JSON reply succeeded: true only when its "code" string equals "1"; a missing
 * code is logged and gives false.
 */
package com.meldavel.yunyisheng.audio;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultChecker {

    public static boolean isSuccess(JSONObject lastResult) {

        boolean success = false;
        try {
            success = lastResult.getString("code").equalsIgnoreCase("1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }
}
