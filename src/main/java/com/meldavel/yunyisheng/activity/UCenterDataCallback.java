/*
 * Volley success listener that casts each reply to a JSON object and passes it to saveAvatar on
 * UCenterActivity; a reply of another type throws ClassCastException.
 */
package com.meldavel.yunyisheng.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class UCenterDataCallback implements Response.Listener {
    final UCenterActivity activity;

    UCenterDataCallback(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void onResponse( Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.saveAvatar(jsonobject);
    }
}
