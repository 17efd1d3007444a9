/*
 * Shows one feedback entry in detail, fetched by the "fbid" intent extra. onCreate looks up the
 * text views and three photo grids, creates the three photo lists and then calls loadDetail. Its
 * Volley request hands the response to a FeedbackItemResponseHandler and errors to a
 * FeedbackItemErrorHandler. showDetail fills the text views from the data object, sorts photos
 * into tongue, face and picture lists by their type code, and gives each grid its own adapter and
 * click listener over one URL array. openImagePager starts ImagePagerActivity on a URL array at a
 * given index.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PhotoGridAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Feedback_Item extends BaseActivity {
	private TextView describeView;
	private TextView sleepView;
	private TextView dietView;
	private TextView drinkView;
	private TextView shitView;
	private TextView peeView;

	private NoScrollGridView tongueGrid;
	private NoScrollGridView faceGrid;
	private NoScrollGridView pictureGrid;

	private PhotoGridAdapter tongueAdapter;
	private PhotoGridAdapter faceAdapter;
	private PhotoGridAdapter pictureAdapter;

	/**
	 * Filled only by showDetail. They are created once in onCreate before the request is sent, so
	 * they exist when the response arrives.
	 */
	private List tongueItems;
	private List faceItems;
	private List pictureItems;

	private String feedbackId = "";

	/**
	 * Passes the whole array plus the tapped index as "image_urls" and "image_index", so the pager
	 * receives every photo of that grid along with the starting position.
	 */
	void openImagePager(int position, String[] urls) {
		Intent intent = new Intent(Activity_Feedback_Item.this,
				ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * An unsuccessful result, or a data value that is empty or the text "null", leaves every view
	 * untouched. All fields are read before the first setText, so a missing field throws before
	 * any view changes, and the catch only logs it.
	 */
	void showDetail(JSONObject object) {
		try {
			if (JsonResultChecker.isSuccess(object)) {
				String data = object.getString("data");
				if (data == null || "null".equals(data)
						|| TextUtils.isEmpty(data)) {
				} else {
					JSONObject jsonObject = new JSONObject(data);
					String symptom = jsonObject.getString("symptom");
					String sleep = jsonObject.getString("sleep");
					String diet = jsonObject.getString("diet");
					String drink = jsonObject.getString("drink");
					String shitDay = jsonObject.getString("shitDay");
					String shitNum = jsonObject.getString("shitNum");
					String shitShape = jsonObject.getString("shitShape");
					String shitTexture = jsonObject.getString("shitTexture");
					String shitColor = jsonObject.getString("shitColor");
					String peeDay = jsonObject.getString("peeDay");
					String peeNight = jsonObject.getString("peeNight");
					String peeColor = jsonObject.getString("peeColor");
					String pee = jsonObject.getString("urination");

					String list = jsonObject.getString("list");
					describeView.setText(symptom);
					sleepView.setText(sleep);
					dietView.setText(diet);
					drinkView.setText(drink);
					// The stool and urine lines each join several fields with fixed labels into
					// one string; a field holding JSON null shows as the text "null".
					shitView.setText(shitDay + "\u5929" + shitNum
							+ "\u6b21," + "\u5f62\u72b6:" + shitShape + ",\u8d28\u5730:" + shitTexture
							+ ",\u989c\u8272:" + shitColor);
					peeView.setText("\u767d\u5929" + peeDay + "\u6b21,\u665a\u4e0a" + peeNight + "\u6b21,\u8272\u8d28:"
							+ peeColor + ",\u6392\u5c3f\u611f:" + pee);

					// Without a photo list, no grid gets an adapter or a click listener.
					if (list == null || "null".equals(list)
							|| TextUtils.isEmpty(list)) {

					} else {
						JSONArray jsonArray = new JSONArray(list);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject photoObject = (JSONObject) jsonArray
									.get(i);
							String photoUrl = photoObject.getString("photoURL");
							String type = photoObject.getString("type");
							ImageItem imageItem = new ImageItem();
							imageItem.setPath(photoUrl);
							imageItem.setTitle(type);

							// The String switch compares with equals. Any type other than "1", "2"
							// or "3" is dropped, and the type also stays on the item as its title.
							// For example, photos typed 2, 1, 2 with URLs a, b, c give faceUrls
							// [a, c], tongueUrls [b] and an empty pictureUrls.
							switch (type) {
							case "1":
								tongueItems.add(imageItem);
								break;
							case "2":
								faceItems.add(imageItem);
								break;
							case "3":
								pictureItems.add(imageItem);
								break;
							}
						}

						// 将type分类,type=1 表示是舌照
						String[] tongueUrls = new String[tongueItems.size()];
						for (int i = 0; i < tongueItems.size(); i++) {
							ImageItem item = (ImageItem) tongueItems.get(i);
							tongueUrls[i] = item.getPath();
						}

						String[] faceUrls = new String[faceItems.size()];
						for (int i = 0; i < faceItems.size(); i++) {
							ImageItem item = (ImageItem) faceItems.get(i);
							faceUrls[i] = item.getPath();
						}

						String[] pictureUrls = new String[pictureItems.size()];
						for (int i = 0; i < pictureItems.size(); i++) {
							ImageItem item = (ImageItem) pictureItems.get(i);
							pictureUrls[i] = item.getPath();
						}

						// Each adapter and its grid's click listener take the same array, so grid
						// position i and urls[i] refer to the same photo.
						tongueAdapter = new PhotoGridAdapter(tongueUrls,
								Activity_Feedback_Item.this);
						faceAdapter = new PhotoGridAdapter(faceUrls,
								Activity_Feedback_Item.this);
						pictureAdapter = new PhotoGridAdapter(pictureUrls,
								Activity_Feedback_Item.this);

						tongueGrid.setAdapter(tongueAdapter);
						faceGrid.setAdapter(faceAdapter);
						pictureGrid.setAdapter(pictureAdapter);

						tongueGrid
								.setOnItemClickListener(new FeedbackItemPickListener(
										Activity_Feedback_Item.this,
										tongueUrls));
						faceGrid.setOnItemClickListener(new FeedbackItemPickListener(
								Activity_Feedback_Item.this, faceUrls));
						pictureGrid.setOnItemClickListener(new FeedbackItemPickListener(
								Activity_Feedback_Item.this, pictureUrls));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The token and id are read at call time and concatenated into the query; a missing "fbid"
	 * extra becomes the text "null".
	 */
	private void loadDetail(String feedbackId) {
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.getFbtDetailUrl
				+ "?token=" + getAuthToken() + "&feedbackTemplateID="
				+ feedbackId, null, new FeedbackItemResponseHandler(
				Activity_Feedback_Item.this), new FeedbackItemErrorHandler(
				Activity_Feedback_Item.this));
		NetworkManager.getInstance(getApplicationContext())
				.addToRequestQueue(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_item);

		Intent intent = getIntent();
		feedbackId = intent.getStringExtra("fbid");

		describeView = (TextView) findViewById(R.id.tv_describe);
		sleepView = (TextView) findViewById(R.id.tv_sleep);
		dietView = (TextView) findViewById(R.id.tv_diet);
		drinkView = (TextView) findViewById(R.id.tv_drink);
		shitView = (TextView) findViewById(R.id.tv_shit);
		peeView = (TextView) findViewById(R.id.tv_pee);

		tongueGrid = (NoScrollGridView) findViewById(R.id.nsgv_tongues);
		faceGrid = (NoScrollGridView) findViewById(R.id.nsgv_faces);
		pictureGrid = (NoScrollGridView) findViewById(R.id.nsgv_pictures);

		tongueItems = new ArrayList();
		faceItems = new ArrayList();
		pictureItems = new ArrayList();
		loadDetail(feedbackId);
	}
}
