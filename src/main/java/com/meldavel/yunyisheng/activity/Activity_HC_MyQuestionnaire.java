/*
 * Fetches the submitted questionnaire of the health case whose id comes in the "hcid" extra and
 * shows it read-only. onCreate binds the views and then calls loadQuestionnaire, which queues a
 * Volley GET carrying the token and id in the query string; its response and error listeners
 * receive this activity. showQuestionnaire fills the text views from the reply's "data" object and
 * splits its "list" of photos into tongue, face and other grids. Tapping a photo in any grid opens
 * the full-screen pager.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PhotoGridAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What was submitted in the health case's questionnaire (read only), opened from the case's chat
 * with the case id in "hcid".
 */
public class Activity_HC_MyQuestionnaire extends BaseActivity {
	TextView baseView, describeView, sleepView, dietView, drinkView, shitView, peeView, otherView;
	NoScrollGridView tongueGrid, faceGrid, pictureGrid;
	String hcId = "";

	void loadQuestionnaire(String hcId) {
		// A null body makes JsonObjectRequest a GET, with the token and case id added as query
		// parameters.
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.hcQuestionnaireUrl + "?token=" + getAuthToken()
				+ "&id=" + hcId, null, new MyQuestionnaireResponseListener(this),
				new MyQuestionnaireErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void showQuestionnaire(JSONObject response) {
		// A reply that JsonResultChecker does not accept leaves every view as it was.
		if (!JsonResultChecker.isSuccess(response)) {
			return;
		}
		try {
			JSONObject q = response.getJSONObject("data");
			String gender = JsonUtils.getJsonString("gender", q);
			// Gender "M" shows 男, "F" shows 女, and anything else shows nothing; for example, "F"
			// with age "42" gives "女,42岁".
			baseView.setText(("M".equals(gender) ? "男" : "F".equals(gender) ? "女" : "") + ","
					+ JsonUtils.getJsonString("age", q) + "岁");
			describeView.setText(JsonUtils.getJsonString("symptom", q));
			sleepView.setText(JsonUtils.getJsonString("sleep", q));
			dietView.setText(JsonUtils.getJsonString("diet", q));
			drinkView.setText(JsonUtils.getJsonString("drink", q));
			shitView.setText(JsonUtils.getJsonString("shitDay", q) + "天" + JsonUtils.getJsonString("shitNum", q)
					+ "次,形状:" + JsonUtils.getJsonString("shitShape", q) + ",质地:"
					+ JsonUtils.getJsonString("shitTexture", q) + ",颜色:" + JsonUtils.getJsonString("shitColor", q));
			peeView.setText("白天" + JsonUtils.getJsonString("peeDay", q) + "次,晚上" + JsonUtils.getJsonString("peeNight", q)
					+ "次,色质:" + JsonUtils.getJsonString("peeColor", q) + ",排尿感:"
					+ JsonUtils.getJsonString("urination", q));
			// Only "Y" in chillsfever shows 有; any other value, empty included, shows 无.
			otherView.setText("寒热:" + ("Y".equals(JsonUtils.getJsonString("chillsfever", q)) ? "有" : "无")
					+ ",体温:" + JsonUtils.getJsonString("temperature", q) + ",汗:" + JsonUtils.getJsonString("sweat", q)
					+ ",疼痛:" + JsonUtils.getJsonString("pain", q) + ",身体:" + JsonUtils.getJsonString("body", q)
					+ ",耳目:" + JsonUtils.getJsonString("eyesears", q));
			List<String> tongues = new ArrayList<String>();
			List<String> faces = new ArrayList<String>();
			List<String> pictures = new ArrayList<String>();
			// A missing "list" throws here after the text views are already filled, so the grids
			// stay empty.
			JSONArray photos = q.getJSONArray("list");
			for (int i = 0; i < photos.length(); i++) {
				JSONObject photo = photos.getJSONObject(i);
				String type = JsonUtils.getJsonString("type", photo);
				String url = JsonUtils.getJsonString("photoURL", photo);
				// Type "1" is a tongue photo and "2" a face photo; every other type goes to the
				// pictures grid.
				if ("1".equals(type)) {
					tongues.add(url);
				} else if ("2".equals(type)) {
					faces.add(url);
				} else {
					pictures.add(url);
				}
			}
			grid(tongueGrid, tongues);
			grid(faceGrid, faces);
			grid(pictureGrid, pictures);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void grid(NoScrollGridView grid, List<String> urls) {
		// One array backs both the adapter and the click listener, so a tapped position indexes
		// the same URL the grid shows.
		String[] array = urls.toArray(new String[urls.size()]);
		grid.setAdapter(new PhotoGridAdapter(array, this));
		grid.setOnItemClickListener(new MyQuestionnairePhotoClickListener(this, array));
	}

	/**
	 * Opens ImagePagerActivity on the URL at position within urls.
	 */
	void openImagePager(int position, String[] urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hc_myquestionnaire);
		setTitleText("我的问卷");
		hcId = getIntent().getStringExtra("hcid");
		baseView = (TextView) findViewById(R.id.tv_myq_base);
		describeView = (TextView) findViewById(R.id.tv_myq_describe);
		sleepView = (TextView) findViewById(R.id.tv_myq_sleep);
		dietView = (TextView) findViewById(R.id.tv_myq_diet);
		drinkView = (TextView) findViewById(R.id.tv_myq_drink);
		shitView = (TextView) findViewById(R.id.tv_myq_shit);
		peeView = (TextView) findViewById(R.id.tv_myq_pee);
		otherView = (TextView) findViewById(R.id.tv_myq_other);
		tongueGrid = (NoScrollGridView) findViewById(R.id.nsgv_myq_tongues);
		faceGrid = (NoScrollGridView) findViewById(R.id.nsgv_myq_faces);
		pictureGrid = (NoScrollGridView) findViewById(R.id.nsgv_myq_pictures);
		// Runs last, so every view is bound before the reply can arrive.
		loadQuestionnaire(hcId);
	}
}
