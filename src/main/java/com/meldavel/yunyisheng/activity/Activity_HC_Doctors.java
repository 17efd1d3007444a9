/*
 * Lists health-care doctors page by page. onCreate binds the list, sets the empty view and
 * adapter, and requests page 1. loadDoctors builds a GET for a given page and page size.
 * handleDoctorsResponse appends the parsed DoctorEntity objects to doctors and advances pageIndex.
 * doctors only grows, so each load-more adds entries below those already shown.
 */
package com.meldavel.yunyisheng.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.DoctorEntity;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.costum.android.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_HC_Doctors extends BaseActivity {

    LoadMoreListView listView;
    List doctors = new ArrayList();
    DoctorListAdapter adapter;
    /**
     * The next page to request, starting at 1. It advances only after a page returns items.
     */
    int pageIndex = 1;
    /**
     * Sent as pagesize with every request.
     */
    private int pageSize = 10;

    void handleDoctorsResponse(JSONObject response) {

        try {
            if (JsonResultChecker.isSuccess(response)) {
                String v = response.getString("data");
                // With no data, the method ends the load-more state and returns without notifying
                // the adapter or moving pageIndex, so the next load asks for the same page again.
                if (v==null||v.equals("null")||TextUtils.isEmpty(v)) {
                    listView.onLoadMoreComplete();
                    return;
                }
                JSONArray array = response.getJSONArray("data");

                // Entries are appended and never cleared, so pages accumulate.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    DoctorEntity doctor = new DoctorEntity();
                    doctor.setId(JsonUtils.getJsonString("id", obj));
                    doctor.setAvatar(JsonUtils.getJsonString("avatar", obj));
                    doctor.setName(JsonUtils.getJsonString("name", obj));
                    doctor.setPos(JsonUtils.getJsonString("pos", obj));
                    doctor.setDesc(JsonUtils.getJsonString("desc", obj));
                    doctor.setMoney(JsonUtils.getJsonString("money", obj));
                    doctor.setKeyword(JsonUtils.getJsonString("keyword", obj));
                    // A doctor without a skills array throws and stops the loop; doctors added
                    // before it stay in the list.
                    JSONArray skillArray = obj.getJSONArray("skills");
                    String[] skills = new String[skillArray.length()];
                    for (int j = 0; j < skillArray.length(); j++) {
                        skills[j] = (String) skillArray.get(j);
                    }
                    doctor.setSkills(skills);
                    doctors.add(doctor);
                }
                // For example, a first page of ten doctors moves pageIndex from 1 to 2, while an
                // empty array leaves it unchanged.
                if (array.length() > 0) pageIndex++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    /**
     * Shared options: the default head drawable while loading, for an empty URI and on failure;
     * memory-only caching; RGB_565 bitmaps; and a rounded displayer with corner radius 100.
     */
    DisplayImageOptions imageOptions = new Builder()
            .showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head)
            .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(false).considerExifParams(false)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
            .build();

    /**
     * The parameter shadows the field, so the caller chooses the page explicitly.
     */
    final void loadDoctors(int pageIndex) {

        // The progress dialog appears only while the list is still empty, so load-more requests
        // don't cover the screen.
        if (doctors.size() == 0) {
            showProgressDialog("正在加载...");
        }

        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.HC_DOCTOR_LIST_URL +"?pageid="+pageIndex+"&pagesize="+pageSize,
                null, new DoctorsLoadListener(this),
                new DoctorsErrorListener(this));

        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_doctors);
        setTitleText("保健医生");

        listView = (LoadMoreListView)findViewById(R.id.lv_hp_doctors);

        View empty = findViewById(R.id.empty);
        listView.setEmptyView(empty);
        adapter = new DoctorListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HCDoctorItemClickListener(this));

        // Page 1 is requested before the load-more listener is attached.
        loadDoctors(pageIndex);
        listView.setOnLoadMoreListener(new DoctorsLoadMoreListener(this));
    }
}
