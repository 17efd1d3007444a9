/*
 * Lists doctors filtered by name and extends the list page by page. loadDoctors builds the GET URL
 * from the page and keyword. handleDoctorList appends the parsed rows to doctors, which
 * DoctorListAdapter shows, advances pageIndex and ends the load-more state.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;

import com.android.volley.toolbox.JsonObjectRequest;
import com.costum.android.widget.LoadMoreListView;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.DoctorListAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.AreaInfo;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Older doctor list: the doctors whose name holds the "keyword" extra (all when it is empty), page by
 * page; a row opens the doctor.
 */
public class DoctorListActivity extends BaseActivity {
    LoadMoreListView doctorListView;
    int pageIndex = 1;
    /**
     * Empty by default, so the name filter is sent empty when no keyword extra is given.
     */
    String keyword = "";
    private final List doctors = new ArrayList();
    private DoctorListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        doctorListView = (LoadMoreListView) findViewById(R.id.lv_doctor_list);
        adapter = new DoctorListAdapter(this, doctors);
        doctorListView.setAdapter(adapter);
        doctorListView.setOnLoadMoreListener(new DoctorListLoadMoreListener(this));
        doctorListView.setOnItemClickListener(new DoctorListItemClickListener(this));
        loadDoctors(pageIndex, keyword);
    }

    void loadDoctors(int page, String key) {
        // The page size is fixed at 10 rows.
        String url = ApiUrls.getDoctorsUrl + "?pageid=" + page + "&pagesize=10";
        try {
            // The keyword is UTF-8 encoded; if encoding throws, the name parameter is left out of
            // the URL.
            url += "&name=" + URLEncoder.encode(key, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonObjectRequest(url, null, new DoctorListResponseCallback(this), new DoctorListErrorHandler(this)));
    }

    void handleDoctorList(JSONObject response) {
        try {
            // Rows are appended only when the result succeeds and data is an array. Otherwise the
            // list is unchanged, but the load-more footer is still reset.
            if (JsonResultChecker.isSuccess(response) && response.optJSONArray("data") != null) {
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    AreaInfo doctor = new AreaInfo();
                    // AreaInfo fields are reused: description holds the id, code the name, type
                    // the position, unit the hospital, level the description, area the service and
                    // name the avatar.
                    doctor.setDescription(o.getString("id"));
                    doctor.setCode(o.getString("name"));
                    doctor.setType(JsonUtils.getJsonString("pos", o));
                    doctor.setUnit(JsonUtils.getJsonString("hospital", o));
                    doctor.setLevel(JsonUtils.getJsonString("desc", o));
                    doctor.setArea(JsonUtils.getJsonString("service", o));
                    doctor.setName(JsonUtils.getJsonString("avatar", o));
                    doctors.add(doctor);
                }
                // pageIndex advances after any successful array, even an empty one, so each
                // load-more asks for a new page.
                pageIndex++;
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A missing id or name throws. Rows added so far stay in the list without a notify,
            // and pageIndex stays unchanged.
            e.printStackTrace();
        }
        doctorListView.onLoadMoreComplete();
    }
}
