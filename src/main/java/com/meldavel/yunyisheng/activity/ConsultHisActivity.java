/*
 * Loads the user's consult history into records, which ConsultHistoryAdapter displays. loadPage
 * sends the token, page and page size. handleHistory parses the rows, appends them (or replaces
 * the list when refreshing is set), advances pageId and stops both list indicators. onRestart
 * reloads from page 1 in refresh mode. markRead reports an opened consult to the server by its id.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.costum.android.widget.PullAndLoadListView;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.ConsultHistoryAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.ExamRecord;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's consults, newest first, ten to a page; pull down reloads page 1, scrolling to the end
 * loads the next page. A row opens its chat, or its payment when a paid consult is still unpaid.
 */
public class ConsultHisActivity extends BaseActivity {
	PullAndLoadListView listView;
	/**
	 * The next page to request. handleHistory advances it only when a page returns rows.
	 */
	int pageId = 1;
	/**
	 * When true, the next successful response replaces records instead of appending to it.
	 */
	boolean refreshing = false;
	List records = new ArrayList();
	ConsultHistoryAdapter adapter;
	static final int PAGE_SIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_his);
		setTitleText("咨询记录");
		listView = (PullAndLoadListView) findViewById(R.id.lv_consult_his);
		adapter = new ConsultHistoryAdapter(this, records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ConsultHisItemClickListener(this));
		listView.setOnRefreshListener(new ConsultHisRefreshListener(this));
		listView.setOnLoadMoreListener(new ConsultHisLoadMoreListener(this));
		loadPage(pageId);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// For example, after pages 1 and 2 are loaded (pageId 3), returning here requests page 1,
		// replaces the list and leaves pageId at 2.
		refreshing = true;
		pageId = 1;
		loadPage(pageId);
	}

	void loadPage(int page) {
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.consultHisUrl + "?token=" + getAuthToken()
				+ "&pageid=" + page + "&pagesize=" + PAGE_SIZE, null, new ConsultHisResponseHandler(this),
				new ConsultHisLoginErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	/** Tells the server the consult was opened, so its new reply no longer shows as new. */
	void markRead(String code, int index, String source, String owner) {
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.markReadUrl + "?token=" + getAuthToken()
				+ "&questionId=" + code, null, new ConsultHisIgnoreResponseHandler(this),
				new ConsultHisErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void handleHistory(JSONObject response) {
		try {
			if (JsonResultChecker.isSuccess(response)) {
				if (refreshing) {
					records.clear();
				}
				JSONArray data = response.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					ExamRecord record = new ExamRecord();
					record.setCode(JsonUtils.getJsonString("questionId", item));
					// A missing doctor gives the literal string "null".
					record.setTitle(item.optString("doctor", "null"));
					record.setNote(JsonUtils.getJsonString("time", item));
					// ExamRecord fields are reused under other names: status holds the question
					// text, owner the status, source the read flag, memo the paid flag, updatedAt
					// the hospital and createdAt the position.
					record.setStatus(JsonUtils.getJsonString("question", item));
					record.setCategory(JsonUtils.getJsonString("category", item));
					record.setOperator(JsonUtils.getJsonString("avatar", item));
					record.setOwner(JsonUtils.getJsonString("status", item));
					record.setSource(JsonUtils.getJsonString("read", item));
					record.setMemo(JsonUtils.getJsonString("paid", item));
					record.setAmount(JsonUtils.getJsonString("price", item));
					record.setUpdatedAt(JsonUtils.getJsonString("hospital", item));
					record.setCreatedAt(JsonUtils.getJsonString("pos", item));
					records.add(record);
				}
				// An empty page leaves pageId as it is, so the next scroll to the end asks for the
				// same page again.
				if (data.length() > 0) {
					pageId++;
				}
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getBaseContext(), JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both the refresh and the load-more indicators are stopped, whichever one triggered the
		// load, and even after a failure.
		refreshing = false;
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 99: the login asked for by a stale token was given up.
		if (resultCode == 99) {
			finish();
		}
	}
}
