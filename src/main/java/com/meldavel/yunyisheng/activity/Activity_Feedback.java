/*
 * Collects a feedback form for one medical record, whose id arrives in the "recordId" extra, and
 * posts it with its photos through UploadTask. Tag groups keep chosen option positions in integer
 * sets, text fields hold symptoms and counts, and each of the three photo lists ends in a blank
 * add item that addItem keeps last. submitFeedback checks every required part, turns each set into
 * comma-joined option text and hands the params and photos to UploadTask. onResult then sends the
 * user to login, to the feedback history or to an error toast, and camera and gallery results come
 * back through onActivityResult by request code.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PickedPhotoGridAdapter;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.UploadCallback;
import com.meldavel.yunyisheng.d.UploadResponse;
import com.meldavel.yunyisheng.d.UploadTask;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback on a medical record: the same tag groups and photos as the health-care questionnaire,
 * on one page. The submitted feedback is listed in the record's feedback history.
 */
public class Activity_Feedback extends BaseActivity implements UploadCallback {

	/**
	 * Overwritten in onCreate by the "recordId" extra, then sent as "inteID" and passed on to the
	 * history screen.
	 */
	String recordId = "";

	/**
	 * Each list holds the picked ImageItems followed by one blank ImageItem added in onCreate; the
	 * blank one has no path or title, so submitFeedback skips it.
	 */
	List tongueItems = new ArrayList();
	List faceItems = new ArrayList();
	List pictureItems = new ArrayList();
	PickedPhotoGridAdapter tongueAdapter, faceAdapter, pictureAdapter;

	Dialog popupDialog;
	File cameraFile;
	/**
	 * Path of the picture for request 1004; onSaveInstanceState stores it under "path" and
	 * onCreate reads it back, so it survives a recreation of the activity.
	 */
	String cameraPath;

	/** Integer positions of the chosen options of each tag group. */
	Set sleepSet = new HashSet(), dietSet = new HashSet(), drinkSet = new HashSet(),
			shitShapeSet = new HashSet(), shitTextureSet = new HashSet(),
			urinationSet = new HashSet(), peeColorSet = new HashSet();
	TagFlowLayout sleepLayout, dietLayout, drinkLayout, shitShapeLayout, shitTextureLayout,
			peeFeelLayout, peeColorLayout;
	EditText symptomInput, shitDayInput, shitNumInput, peeDayInput, peeNightInput;

	/**
	 * The tag sets store positions in these arrays, and joinSelected maps them back to the text
	 * sent to the server, so reordering an array changes what a stored position means.
	 */
	String[] sleepOptions = {"正常", "不易入睡", "睡而易醒，难以复睡", "时时惊醒，睡不安宁", "彻夜不眠", "多梦", "嗜睡"};
	String[] dietOptions = {"食欲不佳", "厌食", "多食易饥", "饥不欲食"};
	String[] drinkOptions = {"口不渴", "口渴多饮", "渴不多饮"};
	String[] shapeOptions = {"成形", "不成形"};
	String[] textureOptions = {"软", "干硬", "稀"};
	String[] peeColorOptions = {"正常", "色清量多", "色黄短少", "尿中带血", "浑浊", "夹有砂石"};
	String[] urinationOptions = {"正常", "小便涩痛", "尿后点滴不尽", "小便失禁", "遗尿"};

	public void openTongueCamera() {
		// size() counts the blank add item: with two photos it is 3 and the camera opens, with
		// three photos it is 4 and the toast shows, so at most three tongue photos are added.
		if (tongueItems.size() > 3) {
			Toast.makeText(getBaseContext(), "最多添加3张舌像图片", Toast.LENGTH_LONG).show();
		} else {
			// Request 1000 comes back in onActivityResult and is added to tongueItems.
			startActivityForResult(new Intent(this, CameraActivity.class), 1000);
		}
	}

	public void openFaceCamera() {
		if (faceItems.size() > 3) {
			Toast.makeText(getBaseContext(), "最多添加3张面相图片", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this, CameraActivity.class);
			// isTongue false with request 1003 makes the result land in faceItems.
			intent.putExtra("isTongue", false);
			startActivityForResult(intent, 1003);
		}
	}

	/** Type 1 adds a face photo, type 2 another picture. */
	final void showPhotoPopup(int type) {
		View v = getLayoutInflater().inflate(R.layout.item_popupwindows, null, false);
		// One listener, given the type, answers all three popup buttons; the dialog is kept in
		// popupDialog.
		FeedbackPhotoClickListener listener = new FeedbackPhotoClickListener(this, type);
		v.findViewById(R.id.btnPhoto).setOnClickListener(listener);
		v.findViewById(R.id.btnCapture).setOnClickListener(listener);
		v.findViewById(R.id.btnCanel).setOnClickListener(listener);
		popupDialog = DialogUtils.createPopupDialog(this, v);
		popupDialog.show();
	}

	/** The last entry of each list is the empty "add" item. */
	void addItem(List items, PickedPhotoGridAdapter adapter, String path, String type) {
		// Drops the blank add item, appends the new photo and then re-adds a blank one, so the add
		// item stays last. remove on an empty list throws IndexOutOfBoundsException, so the list
		// must already hold its blank item.
		items.remove(items.size() - 1);
		ImageItem item = new ImageItem();
		item.setPath(path);
		// The title ("tongue", "face" or "report") marks the photo kind, and together with a path
		// it is what submitFeedback requires before sending an item.
		item.setTitle(type);
		items.add(item);
		items.add(new ImageItem());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Maps each stored position to its option text, joins the results with commas and drops the
	 * trailing comma. For example, {0, 5} over sleepOptions gives "正常,多梦" or "多梦,正常", because
	 * HashSet order is not fixed. An empty set gives "".
	 */
	String joinSelected(Set set, String[] options) {
		String result = "";
		Iterator i = set.iterator();
		while (i.hasNext()) {
			result += options[(Integer) i.next()] + ",";
		}
		return result.endsWith(",") ? result.substring(0, result.length() - 1) : result;
	}

	private String text(EditText input) {
		return input.getText().toString().trim();
	}

	/** The layout's submit button: the same required parts as the questionnaire's pages. */
	public void submitFeedback(View v) {
		// Every text field must be non-blank after trimming and every tag group must have at least
		// one choice; photos are optional.
		if (TextUtils.isEmpty(text(symptomInput)) || sleepSet.isEmpty() || dietSet.isEmpty() || drinkSet.isEmpty()
				|| TextUtils.isEmpty(text(shitDayInput)) || TextUtils.isEmpty(text(shitNumInput))
				|| shitShapeSet.isEmpty() || shitTextureSet.isEmpty()
				|| TextUtils.isEmpty(text(peeDayInput)) || TextUtils.isEmpty(text(peeNightInput))
				|| peeColorSet.isEmpty() || urinationSet.isEmpty()) {
			Toast.makeText(this, "请先完成必填项", Toast.LENGTH_LONG).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// Keys are the server's field names, so the record id goes out as "inteID".
		params.put("token", getAuthToken());
		params.put("inteID", recordId);
		params.put("symptom", text(symptomInput));
		params.put("sleep", joinSelected(sleepSet, sleepOptions));
		params.put("diet", joinSelected(dietSet, dietOptions));
		params.put("drink", joinSelected(drinkSet, drinkOptions));
		params.put("shitDay", text(shitDayInput));
		params.put("shitNum", text(shitNumInput));
		params.put("shitShape", joinSelected(shitShapeSet, shapeOptions));
		params.put("shitTexture", joinSelected(shitTextureSet, textureOptions));
		// Stool colour has no input on this page and is always sent as "正常".
		params.put("shitColor", "正常");
		params.put("peeDay", text(peeDayInput));
		params.put("peeNight", text(peeNightInput));
		params.put("peeColor", joinSelected(peeColorSet, peeColorOptions));
		params.put("urination", joinSelected(urinationSet, urinationOptions));
		List files = new ArrayList();
		List all = new ArrayList();
		all.addAll(tongueItems);
		all.addAll(faceItems);
		all.addAll(pictureItems);
		// Tongue, face and other photos are merged in that order, and only items with both a path
		// and a title are uploaded, which leaves out each list's blank add item.
		for (Object o : all) {
			ImageItem item = (ImageItem) o;
			if (!TextUtils.isEmpty(item.getPath()) && !TextUtils.isEmpty(item.getTitle())) {
				files.add(item);
			}
		}
		showProgressDialog("正在提交...");
		// UploadTask reports back through onResult on this activity.
		new UploadTask(this, ApiUrls.feedbackUrl, this, params, files).execute();
	}

	@Override
	public void onResult(UploadResponse response) {
		dismissProgressDialog();
		// A null response becomes status 0, which falls through to the network-failure toast.
		int status = response == null ? 0 : response.getStatusLine().getStatusCode();
		// On 401 the token is cleared and login opens as a new task that replaces this one.
		if (status == HttpStatus.SC_UNAUTHORIZED) {
			clearAuthToken();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else if (status == HttpStatus.SC_OK) {
			try {
				JSONObject json = new JSONObject(response.getContent());
				// Only code "1" counts as success: the history screen then opens for the same
				// record and this form closes. Any other code shows the server's "message".
				if ("1".equals(JsonUtils.getJsonString("code", json))) {
					Toast.makeText(this, "反馈已提交", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(this, Activity_FeedbackHis.class);
					intent.putExtra("recordId", recordId);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(this, JsonUtils.getJsonString("message", json), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// A body that is not JSON only prints the stack trace, and the form stays open.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "网络故障或服务器无响应", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			// Requests 1000 and 1003 read the photo path from CameraActivity's ARG_IMAGE_PATH
			// extra, 1004 uses cameraPath, and 1005 and 1006 resolve the picked file through
			// FileUtils.
			if (requestCode == 1000) {
				addItem(tongueItems, tongueAdapter, intent.getStringExtra(CameraActivity.ARG_IMAGE_PATH), "tongue");
			} else if (requestCode == 1003) {
				addItem(faceItems, faceAdapter, intent.getStringExtra(CameraActivity.ARG_IMAGE_PATH), "face");
			} else if (requestCode == 1004) {
				addItem(pictureItems, pictureAdapter, cameraPath, "report");
			} else if (requestCode == 1005) {
				addItem(faceItems, faceAdapter, FileUtils.getPathFromIntent(this, intent), "face");
			} else if (requestCode == 1006) {
				addItem(pictureItems, pictureAdapter, FileUtils.getPathFromIntent(this, intent), "report");
			}
		} else if (resultCode == 2) {
			List items = requestCode == 10 ? tongueItems : requestCode == 11 ? faceItems : requestCode == 12 ? pictureItems : null;
			List kept = requestCode == 10 ? BitmapUtils.tongueImages : requestCode == 11 ? BitmapUtils.faceImages : BitmapUtils.otherImages;
			if (items != null) {
				items.clear();
				items.addAll(kept);
				if (items.size() == 0) {
					items.add(new ImageItem());
				}
				// All three grids refresh, not only the one that changed.
				tongueAdapter.notifyDataSetChanged();
				faceAdapter.notifyDataSetChanged();
				pictureAdapter.notifyDataSetChanged();
			}
		}
	}

	private TagFlowLayout tags(int id) {
		return (TagFlowLayout) findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleText("反馈");
		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		recordId = getIntent().getStringExtra("recordId");
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("path");
		}

		symptomInput = (EditText) findViewById(R.id.et_feedback_symptom);
		shitDayInput = (EditText) findViewById(R.id.et_feedback_shitday);
		shitNumInput = (EditText) findViewById(R.id.et_feedback_shitnum);
		peeDayInput = (EditText) findViewById(R.id.et_feedback_peeday);
		peeNightInput = (EditText) findViewById(R.id.et_feedback_peenight);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Each tag group gets its option array, whose positions are the values its Set holds, plus
		// a selection listener that holds this activity.
		sleepLayout = tags(R.id.tfl_feedback_sleep);
		sleepLayout.setAdapter(new SleepTagsAdapter(this, sleepOptions, inflater));
		sleepLayout.setOnSelectListener(new FeedbackSleepSelectionListener(this));
		dietLayout = tags(R.id.tfl_feedback_diet);
		dietLayout.setAdapter(new DietTagsAdapter(this, dietOptions, inflater));
		dietLayout.setOnSelectListener(new FeedbackDietSelectionListener(this));
		drinkLayout = tags(R.id.tfl_feedback_drink);
		drinkLayout.setAdapter(new DrinkTagsAdapter(this, drinkOptions, inflater));
		drinkLayout.setOnSelectListener(new FeedbackDrinkSelectionListener(this));
		shitShapeLayout = tags(R.id.tfl_feedback_shape);
		shitShapeLayout.setAdapter(new ShitShapeTagsAdapter(this, shapeOptions, inflater));
		shitShapeLayout.setOnSelectListener(new FeedbackShitShapeSelectionListener(this));
		shitTextureLayout = tags(R.id.tfl_feedback_texture);
		shitTextureLayout.setAdapter(new ShitTextureTagsAdapter(this, textureOptions, inflater));
		shitTextureLayout.setOnSelectListener(new FeedbackShitTextureSelectionListener(this));
		peeFeelLayout = tags(R.id.tfl_feedback_urination);
		peeFeelLayout.setAdapter(new UrinationTagsAdapter(this, urinationOptions, inflater));
		peeFeelLayout.setOnSelectListener(new FeedbackUrinationSelectionListener(this));
		peeColorLayout = tags(R.id.tfl_feedback_peecolor);
		peeColorLayout.setAdapter(new PeeColorTagsAdapter(this, peeColorOptions, inflater));
		peeColorLayout.setOnSelectListener(new FeedbackPeeColorSelectionListener(this));

		// Each photo list gets its blank add item before its adapter is built, as addItem
		// requires.
		tongueItems.add(new ImageItem());
		faceItems.add(new ImageItem());
		pictureItems.add(new ImageItem());
		tongueAdapter = new PickedPhotoGridAdapter(this, tongueItems);
		faceAdapter = new PickedPhotoGridAdapter(this, faceItems);
		pictureAdapter = new PickedPhotoGridAdapter(this, pictureItems);
		NoScrollGridView tongueGrid = (NoScrollGridView) findViewById(R.id.nsgv_feedback_tongues);
		NoScrollGridView faceGrid = (NoScrollGridView) findViewById(R.id.nsgv_feedback_faces);
		NoScrollGridView pictureGrid = (NoScrollGridView) findViewById(R.id.nsgv_feedback_pictures);
		tongueGrid.setAdapter(tongueAdapter);
		faceGrid.setAdapter(faceAdapter);
		pictureGrid.setAdapter(pictureAdapter);
		tongueGrid.setOnItemClickListener(new FeedbackTongueItemClickListener(this));
		faceGrid.setOnItemClickListener(new FeedbackFaceItemClickListener(this));
		pictureGrid.setOnItemClickListener(new FeedbackPictureItemClickListener(this));

		findViewById(R.id.tv_feedback_his).setOnClickListener(new FeedbackHisClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the pending camera path across recreation; onCreate reads it back under the same
		// key.
		outState.putString("path", cameraPath);
		super.onSaveInstanceState(outState);
	}
}
