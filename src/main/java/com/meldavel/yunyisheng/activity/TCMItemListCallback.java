/*
 * Hands each reply to the item-list request, unread, to TCMActivity.handleItemList, so any parsing
 * or failure checks live in that method.
 */
package com.meldavel.yunyisheng.activity;

import org.json.JSONObject;

class TCMItemListCallback implements com.android.volley.Response.Listener<JSONObject> {
    final TCMActivity activity;

    TCMItemListCallback(TCMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleItemListData(response);
    }

    private void handleItemListData(JSONObject response) {
        activity.handleItemList(response);
    }
}
