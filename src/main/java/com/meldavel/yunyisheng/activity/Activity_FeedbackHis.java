/*
 * Shows a paged list of feedback entries for one record id taken from the launching intent.
 * onCreate wires the LoadMoreListView, its adapter, its empty view and its listeners, then fetches
 * page 1 with loadFeedbackList. The Volley response goes to a FeedbackHisResponseHandler and
 * failures go to a FeedbackHisErrorHandler, each built around this activity. parseRecords appends
 * parsed items to the shared records list, advances pageId and refreshes the adapter, so each
 * later load asks for the next page with the same pageSize.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.KeyValue;
import com.costum.android.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FeedbackHis extends BaseActivity {
	private FeedbackHisAdapter adapter;
	private TextView emptyView;

	LoadMoreListView feedbackList;
	/**
	 * Raw list of KeyValue items, appended to across pages and never cleared here; the adapter is
	 * built from the activity alone and is not handed this list.
	 */
	List records;
	/**
	 * Page to request next. It starts at 1 and is incremented only after a page with data parses,
	 * so a failed or empty response makes the next load ask for the same page again. For example,
	 * two good loads request pageid=1 and then pageid=2, each with pagesize=10.
	 */
	private int pageId = 1;
	private int pageSize = 10;

	String recordId = "";

	/**
	 * Reads the token and pageId when the request is built; a null recordId is concatenated as the
	 * text "null".
	 */
	final void loadFeedbackList(String recordId) {
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.getFbtListUrl + "?token=" + getAuthToken()
				+ "&inteID=" + recordId + "&pageid=" + pageId + "&pagesize=" + pageSize,
				null,
				new FeedbackHisResponseHandler(Activity_FeedbackHis.this),
				new FeedbackHisErrorHandler(Activity_FeedbackHis.this));
		NetworkManager.getInstance(getApplicationContext())
				.addToRequestQueue(request);
	}

	/**
	 * On success with data null, "null" or empty, a toast is shown and pageId is left alone. Each
	 * item in data.fbt becomes a KeyValue: key = feedbackTemplateID, value = symptom, label =
	 * time. The load-more footer is released on every path.
	 */
	public void parseRecords(JSONObject object) {
		try {
			// When the result check fails, nothing is appended, no toast appears and pageId stays.
			// A missing key or malformed array throws JSONException, which is only logged.
			if (JsonResultChecker.isSuccess(object)) {
				// org.json returns the text "null" for a JSON null, which is why that string is
				// tested along with the empty case.
				String data = object.getString("data");
				if (data == null || "null".equals(data)
						|| TextUtils.isEmpty(data)) {
					Toast.makeText(Activity_FeedbackHis.this, "\u6ca1\u6709\u5185\u5bb9\u53ef\u52a0\u8f7d\u4e86", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(data);
					String items = jsonObject.getString("fbt");
					JSONArray itemArray = new JSONArray(items);
					for (int i = 0; i < itemArray.length(); i++) {
						JSONObject itemObject = (JSONObject) itemArray.get(i);
						String fbtid = itemObject.getString("feedbackTemplateID");
						String symptom = itemObject.getString("symptom");
						String centime = itemObject.getString("time");
						KeyValue keyValue = new KeyValue();
						keyValue.setValue(symptom);
						keyValue.setKey(fbtid);
						keyValue.setLabel(centime);
						records.add(keyValue);
					}
					pageId++;
					adapter.notifyDataSetChanged();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		feedbackList.onLoadMoreComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_his);
		setTitleText("\u53cd\u9988\u5386\u53f2");

		Intent intent = getIntent();
		recordId = intent.getStringExtra("recordId");

		feedbackList = (LoadMoreListView) findViewById(R.id.lmlv_feedback);
		records = new ArrayList();
		adapter = new FeedbackHisAdapter(Activity_FeedbackHis.this);
		feedbackList.setAdapter(adapter);

		emptyView = (TextView) findViewById(R.id.tv_empty_feedbackhis);
		feedbackList.setEmptyView(emptyView);

		feedbackList.setOnItemClickListener(new FeedbackHisItemClickListener(
				Activity_FeedbackHis.this));
		feedbackList.setOnLoadMoreListener(new FeedbackHisLoadMoreListener(
				Activity_FeedbackHis.this));

		loadFeedbackList(recordId);
	}
}
