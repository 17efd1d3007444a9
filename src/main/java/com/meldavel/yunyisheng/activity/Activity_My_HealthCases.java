/*
 * Lists the user's health-case orders five at a time in a load-more list. onCreate sets an empty
 * view and the adapter, requests page 1 with the auth token and registers the load-more listener.
 * loadCases queues the request. parseCases appends HealthCaseEntity objects, each holding a nested
 * CaseDoctorEntity, to cases, then moves page forward and closes the loading footer. openChat
 * opens the chat screen for one case. A returning activity with RESULT_FIRST_USER clears the list
 * and reloads from page 1.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.CaseDoctorEntity;
import com.meldavel.yunyisheng.entity.HealthCaseEntity;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.costum.android.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_My_HealthCases extends BaseActivity{
	/**
	 * 查询病例
	 */
	LoadMoreListView listView;
	CasesAdapter adapter;
	List cases=new ArrayList();
	private int pageSize=5;
	/**
	 * Next page to request; advanced by parseCases and reset to 1 by onActivityResult.
	 */
	int page=1;

	void loadCases(final int pageId,final String token) {
		// The dialog appears on the first load and again after a reset, since both start with an
		// empty list.
		if (cases.size() == 0) {
			showProgressDialog("正在加载...");
		}
		// For example, "?token=...&pageid=1&pagesize=5" on the cases endpoint.
		JsonObjectRequest req = new JsonObjectRequest(
				ApiConfig.MY_HEALTH_CASES_URL +
						"?token=" + token +
						"&pageid=" + pageId +
						"&pagesize=" + pageSize ,
			 null, new CasesResponseListener(this),
				new CasesErrorListener(this));

		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(req);
	}

	void parseCases(final JSONObject json) {
		try {
			if(JsonResultChecker.isSuccess(json)){
				String datastr=json.getString("data");
				// A null "data" ends the footer without touching cases or page.
				if(datastr==null||datastr.equals("null")||TextUtils.isEmpty(datastr)){
					listView.onLoadMoreComplete();
					return;
				}
				JSONArray tmp=json.getJSONArray("data");
				for(int i=0;i<tmp.length();i++){
					JSONObject jo=tmp.getJSONObject(i);
					HealthCaseEntity hc=new HealthCaseEntity();
					hc.setId(JsonUtils.getJsonString("id", jo));
					hc.setContent(JsonUtils.getJsonString("content", jo));

					String d=JsonUtils.getJsonString("doctor", jo);
					// The "doctor" field is parsed a second time as JSON text. If it is not valid,
					// the constructor throws, and the catch skips the remaining rows while keeping
					// those already added.
					JSONObject jod=new JSONObject(d);
					CaseDoctorEntity caseDoctor=new CaseDoctorEntity();
					caseDoctor.setName(JsonUtils.getJsonString("name", jod));
					caseDoctor.setAvatar(JsonUtils.getJsonString("avatar", jod));
					hc.setDoctor(caseDoctor);

					hc.setStatus(JsonUtils.getJsonString("status",jo));
					hc.setPrice(JsonUtils.getJsonString("price", jo));
					hc.setTime(JsonUtils.getJsonString("time",jo));
					hc.setOrderNo(JsonUtils.getJsonString("orderNo",jo));

					cases.add(hc);
				}
				// Advances on any successful non-null response, even an empty array; for example,
				// an empty page 3 still makes the next request pageid=4.
				page++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after a success, a failed result or a parse error.
		adapter.notifyDataSetChanged();

		listView.onLoadMoreComplete();
	}
	public void openChat(String hcId) {
		Intent it=new Intent(Activity_My_HealthCases.this,Activity_HC_Chat.class);
		it.putExtra("hcid", hcId);
		startActivity(it);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any activity returning RESULT_FIRST_USER triggers the
		// reload, whatever its requestCode; other codes are ignored.
		switch(resultCode){
			case RESULT_FIRST_USER:{
				// page and cases are reset before loadCases, so page 1 replaces the old rows
				// instead of being appended, and the progress dialog shows.
				page=1;
				cases.clear();
				loadCases(page, getAuthToken());
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_healthcases);
		setHeaderTitle("订单列表");
		listView= (LoadMoreListView) findViewById(R.id.lv_hcorder);
		View empty=findViewById(R.id.empty);
		// The list shows this view whenever the adapter has no rows.
		listView.setEmptyView(empty);
		adapter=new CasesAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CaseItemClickListener(this));
		loadCases(page,getAuthToken());
		listView.setOnLoadMoreListener(new CasesLoadMoreListener(this));
	}
}
