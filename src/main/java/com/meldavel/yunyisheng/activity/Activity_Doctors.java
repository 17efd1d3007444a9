/*
 * Lists doctors in a paged load-more list, showing either all doctors or those matching a
 * characteristic ID passed in the "chaID" extra. onCreate binds the adapter to the shared doctors
 * list and chooses which loader fetches page 1. Each loader queues a Volley request whose
 * callbacks receive this activity. parseDoctors appends the parsed entries to that list, advances
 * the page counter after a successful page, refreshes the adapter and ends the list's load-more
 * state.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.DoctorDescribeAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.entity.Form;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.costum.android.widget.LoadMoreListView;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Doctors extends BaseActivity {
	private LinearLayout searchLayout;
	LoadMoreListView doctorList;
	private DoctorDescribeAdapter adapter;
	private List doctors = new ArrayList();
	/**
	 * The next page to request starts at 1 and is raised only by parseDoctors after a successful
	 * page.
	 */
	int page = 1;
	private final int pageSize = 10;
	String chaId = "";
	private TextView cancelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctorlist);
		searchLayout = (LinearLayout) findViewById(R.id.ll_doctors_search);
		doctorList = (LoadMoreListView) findViewById(R.id.lv_doctors);
		cancelView = (TextView) findViewById(R.id.tv_doclist_cancel);
		cancelView.setOnClickListener(new DoctorsFinishClickListener(this));
		adapter = new DoctorDescribeAdapter(doctors, this);
		doctorList.setAdapter(adapter);
		searchLayout.setOnClickListener(new DoctorsSearchClickListener(this));
		chaId = getIntent().getStringExtra("chaID");
		// A missing or empty extra loads all doctors instead of one characteristic's doctors.
		if (TextUtils.isEmpty(chaId)) {
			loadDoctors(page);
		} else {
			loadDoctorsByChannel(page, chaId);
		}
		doctorList.setOnLoadMoreListener(new LoadMoreListener(this));
		doctorList.setOnItemClickListener(new DoctorsItemClickListener(this));
	}

	/**
	 * The parameter shadows the page field. For example, page 2 requests "?pageid=2&pagesize=10".
	 */
	final void loadDoctors(int page) {
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(ApiUrls.getDoctorsUrl + "?pageid=" + page + "&pagesize=" + pageSize, null,
				new DoctorsDataCallback(this), new DoctorsErrorCallback(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(jsObjRequest);

	}

	/**
	 * The chaID value is appended to the query exactly as received, and the results go to the
	 * Refresh callbacks rather than the Data callbacks.
	 */
	public void loadDoctorsByChannel(int page, String cId) {
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(ApiUrls.getDocByCharacteristicUrl + "?pageid=" + page + "&pagesize=" + pageSize + "&chaID="
				+ cId, null, new DoctorsRefreshCallback(this), new DoctorsRefreshErrorCallback(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(jsObjRequest);
	}

	@SuppressWarnings("unchecked")
	void parseDoctors(JSONObject response) {
		try {
			if (JsonResultChecker.isSuccess(response)) {
				String data = response.getString("data");
				// A JSON null or empty "data" ends the load-more state without adding items,
				// refreshing the adapter or advancing the page.
				if (data == null || data.equals("null") || TextUtils.isEmpty(data)) {
					doctorList.onLoadMoreComplete();
					return;
				}
				JSONArray doctorArr = response.getJSONArray("data");
				for (int i = 0; i < doctorArr.length(); i++) {
					JSONObject js_doc = doctorArr.getJSONObject(i);
					// Doctor fields are stored in Form setters whose names differ: id goes into
					// name, avatar into code, name into version, pos into status, desc into
					// createTime, money into extra, keyword into department, payment into creator,
					// and num into remark. Anything reading these Forms must use the same pairing.
					Form doc = new Form();
					doc.setName(js_doc.getString("id"));
					doc.setCode(js_doc.getString("avatar"));
					doc.setVersion(js_doc.getString("name"));
					doc.setStatus(js_doc.getString("pos"));
					doc.setCreateTime(js_doc.getString("desc"));
					doc.setExtra(js_doc.getString("money"));
					doc.setDepartment(js_doc.getString("keyword"));
					doc.setCreator(js_doc.getString("payment"));
					doc.setRemark(js_doc.getString("num"));
					JSONArray skillArr = js_doc.getJSONArray("skills");
					String[] skillItems = new String[skillArr.length()];
					for (int j = 0; j < skillArr.length(); j++) {
						// Each skill element must be a JSON string for this cast to succeed.
						skillItems[j] = (String) skillArr.get(j);
					}
					doc.setTags(skillItems);
					doctors.add(doc);
				}
				// This increments the field, not a parameter. If a JSONException occurs mid-array,
				// the doctors already added stay in the list but the page is not advanced.
				page++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This also runs for failed or non-success responses, so the list always leaves its
		// loading state.
		adapter.notifyDataSetChanged();
		doctorList.onLoadMoreComplete();
	}

}
