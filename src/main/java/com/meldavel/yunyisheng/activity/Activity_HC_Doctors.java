package com.meldavel.yunyisheng.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.a.a.a.p;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.b.ResponseValidator;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.RequestManager;
import com.meldavel.yunyisheng.entity.DoctorEntity;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.costum.android.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged doctor list. Each reply is appended, and the list is never cleared.
 */
public class Activity_HC_Doctors extends BaseActivity {

    LoadMoreListView listView;
    List doctors = new ArrayList();
    private DoctorListAdapter adapter;
    /**
     * The first page is 1. The index advances only after a page is parsed.
     */
    int pageIndex = 1;
    private int pageSize = 10;

    private void handleDoctorsResponse(JSONObject response) {

        try {
            if (ResponseValidator.isSuccess(response)) {
                String v = response.getString("data");
                if (v==null||v.equals("null")||TextUtils.isEmpty(v)) {
                    listView.b();
                    return;
                }
                JSONArray array = response.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    DoctorEntity doctor = new DoctorEntity();
                    doctor.setId(JsonUtils.getString("id", obj));
                    doctor.setAvatar(JsonUtils.getString("avatar", obj));
                    doctor.setName(JsonUtils.getString("name", obj));
                    doctor.setPos(JsonUtils.getString("pos", obj));
                    doctor.setDesc(JsonUtils.getString("desc", obj));
                    doctor.setMoney(JsonUtils.getString("money", obj));
                    doctor.setKeyword(JsonUtils.getString("keyword", obj));
                    JSONArray array2 = obj.getJSONArray("skills");
                    String[] skills = new String[array2.length()];
                    for (int j = 0; j < array2.length(); j++) {
                        skills[j] = (String) array2.get(j);
                    }
                    doctor.setSkills(skills);
                    doctors.add(doctor);
                }
                // Reached only on success with non-empty data, so a failed or empty reply retries
                // the same page next time.
                pageIndex++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        listView.b();
    }

    d_2 imageOptions = new f_2()
            .a(R.drawable.default_head).b(R.drawable.default_head).c(R.drawable.default_head)
            .a(false).b(true).c(false).d(false)
            .a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
            .a(Bitmap.Config.RGB_565)
            .a(new com.b.a.b.c.c(100))
            .a();

    /**
     * The loading dialog shows only while the list is still empty, which means only on the first
     * page.
     */
    final void loadDoctors(int pageIndex) {

        if (doctors.size() == 0) {
            showLoading("正在加载...");
        }

        // For example, pageIndex 3 with pageSize 10 asks for page 3 of ten entries each.
        p request = new p(ApiConfig.HC_DOCTOR_LIST_URL +"?pageid="+pageIndex+"&pagesize="+pageSize,
                null, new DoctorsLoadListener(this),
                new DoctorsErrorListener(this));

        RequestManager.getInstance(getApplicationContext()).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_doctors);
        setTitleText("保健医生");

        listView = (LoadMoreListView)findViewById(R.id.lv_hp_doctors);

        View empty = findViewById(R.id.empty);
        // The empty view appears whenever the adapter has no rows.
        listView.setEmptyView(empty);
        adapter = new DoctorListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DoctorItemClickListener(this));

        // The first page is requested before the load-more listener is attached.
        loadDoctors(pageIndex);
        listView.setOnLoadMoreListener(new DoctorsLoadMoreListener(this));
    }
}
