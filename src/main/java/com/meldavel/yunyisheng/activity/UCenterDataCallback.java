package com.meldavel.yunyisheng.activity;

import com.a.a.v;

import org.json.JSONObject;

class UCenterDataCallback implements v {
    final UCenterActivity activity;

    UCenterDataCallback(UCenterActivity ucenteractivity) {
        super();
        activity = ucenteractivity;
    }

    @Override
    public void a( Object obj) {
        onJsonResponse((JSONObject) obj);
    }

    public void onJsonResponse( JSONObject jsonobject) {
        activity.saveAvatar(jsonobject);
    }
}
