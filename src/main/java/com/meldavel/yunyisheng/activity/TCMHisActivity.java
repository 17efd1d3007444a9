/*
 * Lists the user's past test results ten at a time. loadRecordPage requests the page pageId names,
 * and handleRecordList appends each entry to records as a Person whose code is the id, title the
 * subResult and name the time; it advances pageId only on success and always ends the list's
 * loading state. loadRecordDetail fetches one record, and openResult forwards that reply to
 * Activity_Physique_Result.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.costum.android.widget.LoadMoreListView;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.TcmHistoryAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.Person;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's past constitution results, newest first, page by page; a row opens that result.
 */
public class TCMHisActivity extends BaseActivity {
    LoadMoreListView recordListView;
    List records = new ArrayList();
    /**
     * Next page to request, 1-based; it rises only after a successful reply, so a failed page is
     * requested again on the next load.
     */
    int pageId = 1;
    private TcmHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcm_his);
        ((Button) findViewById(R.id.bt_tcm_his_test)).setOnClickListener(new TCMHisClickListener(this));
        recordListView = (LoadMoreListView) findViewById(R.id.lv_tcm_his);
        // The adapter shares the records list, so appending and notifying updates the rows.
        adapter = new TcmHistoryAdapter(this, records);
        recordListView.setAdapter(adapter);
        recordListView.setOnLoadMoreListener(new TCMHisLoadMoreListener(this));
        recordListView.setOnItemClickListener(new TCMHisItemClickListener(this));
        loadRecordPage(pageId);
    }

    void loadRecordPage(int page) {
        // Page size is fixed at 10 in the query string.
        String url = ApiUrls.tcmHisListUrl + "?token=" + getAuthToken() + "&pageid=" + page + "&pagesize=10";
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonObjectRequest(url, null, new TCMHisRecordCallback(this), new TCMHisAuthErrorListener(this)));
    }

    void handleRecordList(JSONObject response) {
        try {
            // "data" must be a JSON array; a missing or non-array value takes the else branch.
            if (JsonResultChecker.isSuccess(response) && response.optJSONArray("data") != null) {
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Person record = new Person();
                    // getString throws when id is absent, which skips the remaining rows and the
                    // pageId increment.
                    record.setCode(o.getString("id"));
                    record.setTitle(JsonUtils.getJsonString("subResult", o));
                    record.setName(JsonUtils.getJsonString("time", o));
                    records.add(record);
                }
                pageId++;
                adapter.notifyDataSetChanged();
            } else if (pageId == 1) {
                Toast.makeText(this, "您还没有做过体质测试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every outcome, JSON errors included, so the list always leaves its loading
        // state.
        recordListView.onLoadMoreComplete();
    }

    /** Loads one stored result by its record id. */
    void loadRecordDetail(String recordId) {
        String url = ApiUrls.tcmHisDetailUrl + "?token=" + getAuthToken() + "&id=" + recordId;
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonObjectRequest(url, null, new TCMHisDataCallback(this), new TCMHisSessionErrorListener(this)));
    }

    void openResult(JSONObject response) {
        if (!JsonResultChecker.isSuccess(response)) {
            Toast.makeText(this, JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, Activity_Physique_Result.class);
        intent.putExtra("result", response.toString());
        // The launch carries isFromList=true alongside the full reply string.
        intent.putExtra("isFromList", true);
        startActivity(intent);
    }
}
