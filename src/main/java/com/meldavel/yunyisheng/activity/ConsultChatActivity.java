/*
 * Shows one consult as a chat and lets the user answer with text or photos. loadQuestion fetches
 * the message list, and handleQuestionDetail rebuilds the replies list that chatAdapter shares.
 * handleReplySent and handleUploadResponse call loadQuestion again after a successful send, so the
 * list is refetched rather than appended to. Photos picked through showPopup arrive in
 * onActivityResult and wait in pendingImages until uploadPhoto starts one ConsultChatUploadTask
 * per item and empties the queue.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.ChatMessageAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.Question;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages of one consult: the user's question and replies (type "Q", right side) and the
 * doctor's answers (type "A", left side). Text is sent with the send button; a picked or captured
 * photo is uploaded with the next send.
 */
public class ConsultChatActivity extends BaseActivity {
	String questionId;
	EditText replyEdit;
	View takePhotoView;
	ListView chatList;
	/**
	 * Shared with chatAdapter by reference, so handleQuestionDetail refills it in place and
	 * notifies the adapter.
	 */
	List replies = new ArrayList();
	ChatMessageAdapter chatAdapter;
	Dialog popupDialog;
	File photoFile;
	String photoPath;
	/** Photos waiting for the next send. */
	List<ImageItem> pendingImages = new ArrayList<ImageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_chat);
		Intent intent = getIntent();
		questionId = intent.getStringExtra("questionId");
		String name = intent.getStringExtra("name");
		// A missing name, or the literal string "null", falls back to the generic title 咨询详情.
		setTitleText(TextUtils.isEmpty(name) || "null".equals(name) ? "咨询详情" : name);
		replyEdit = (EditText) findViewById(R.id.et_reply);
		takePhotoView = findViewById(R.id.iv_take_photo);
		chatList = (ListView) findViewById(R.id.lv_chat);
		chatAdapter = new ChatMessageAdapter(this, replies);
		chatList.setAdapter(chatAdapter);
		findViewById(R.id.btn_send).setOnClickListener(new ConsultChatSendClickListener(this));
		takePhotoView.setOnClickListener(new ConsultChatTakePhotoListener(this));
		loadQuestion();
	}

	void loadQuestion() {
		// GET request with token and questionId in the query. ConsultChatLoadResponseHandler and
		// ConsultChatErrorHandler receive the outcome.
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getQuestionDetailUrl + "?token=" + getAuthToken()
				+ "&questionId=" + questionId, null, new ConsultChatLoadResponseHandler(this),
				new ConsultChatErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void showPopup() {
		View popupWindow = View.inflate(this, R.layout.item_popupwindows, null);
		ConsultChatPhotoDialogListener listener = new ConsultChatPhotoDialogListener(this);
		popupWindow.findViewById(R.id.btnPhoto).setOnClickListener(listener);
		popupWindow.findViewById(R.id.btnCapture).setOnClickListener(listener);
		popupWindow.findViewById(R.id.btnCanel).setOnClickListener(listener);
		popupDialog = DialogUtils.createPopupDialog(this, popupWindow);
		// Tapping outside the popup closes it with no choice made.
		popupDialog.setCanceledOnTouchOutside(true);
		popupDialog.show();
	}

	/** Uploads the photos waiting for this send, one task each. */
	void uploadPhoto(String questionId) {
		// Each task gets its own fields map, holding the same token and questionId.
		for (ImageItem item : pendingImages) {
			Map fields = new HashMap();
			fields.put("token", getAuthToken());
			fields.put("questionId", questionId);
			new ConsultChatUploadTask(this, item, fields).execute();
		}
		// The queue is emptied right after the tasks start, not when they finish, so a later send
		// does not upload the same photos again.
		pendingImages.clear();
	}

	void sendReply(String token, String questionId, String text) {
		// Null or empty text sends nothing and opens no progress dialog.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Map params = new HashMap();
		params.put("token", token);
		params.put("questionId", questionId);
		params.put("content", text);
		// handleReplySent dismisses this dialog when the reply arrives.
		showProgressDialog("正在发送...");
		JsonPostRequest request = new JsonPostRequest(ApiUrls.replyQuestionUrl, new ConsultChatResponseHandler(this),
				new ConsultChatSendErrorHandler(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void handleQuestionDetail(JSONObject response) {
		// On a failed result the server's message is shown and the current list is left untouched.
		if (!JsonResultChecker.isSuccess(response)) {
			Toast.makeText(getBaseContext(), JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONArray list = response.getJSONArray("data");
			// The list is rebuilt from scratch on each load, so repeated loads do not duplicate
			// messages.
			replies.clear();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Question message = new Question();
				message.setType(JsonUtils.getJsonString("type", item));
				// singleChoice records whether the type is "Q", compared ignoring case. For
				// example, "q" gives true and "A" gives false.
				message.setSingleChoice("Q".equalsIgnoreCase(message.getType()));
				message.setTitle(JsonUtils.getJsonString("content", item));
				message.setHint(JsonUtils.getJsonString("time", item));
				String avatar = JsonUtils.getJsonString("avatar", item);
				// An empty avatar is stored as null rather than as an empty string.
				message.setCode(TextUtils.isEmpty(avatar) ? null : avatar);
				JSONArray images = item.optJSONArray("images");
				// Only messages with at least one image get options; the others keep Question's
				// default.
				if (images != null && images.length() > 0) {
					String[] urls = new String[images.length()];
					for (int j = 0; j < urls.length; j++) {
						urls[j] = images.getString(j);
					}
					message.setOptions(urls);
				}
				replies.add(message);
			}
			chatAdapter.notifyDataSetChanged();
			// Scrolls to the last message added.
			chatList.setSelection(replies.size() - 1);
		} catch (JSONException e) {
			// A malformed item stops the loop. Messages parsed before it stay in replies, but the
			// adapter is not notified.
			e.printStackTrace();
		}
	}

	void handleReplySent(JSONObject response) {
		dismissProgressDialog();
		if (JsonResultChecker.isSuccess(response)) {
			// The input is cleared only on success, so a failed send keeps the text for another
			// try.
			replyEdit.setText("");
			loadQuestion();
		} else {
			Toast.makeText(getBaseContext(), JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
		}
	}

	void handleUploadResponse(JSONObject response) {
		// A failed upload shows nothing; only success refreshes the list.
		if (JsonResultChecker.isSuccess(response)) {
			loadQuestion();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick queues nothing.
		if (resultCode != RESULT_OK) return;
		String path = null;
		// Request 10001 takes the path from photoFile, or from photoPath when photoFile is null.
		// Request 10002 resolves the path from the returned intent. Any other code leaves path
		// null, so nothing is queued.
		if (requestCode == 10001) {
			path = photoFile != null ? photoFile.getAbsolutePath() : photoPath;
		} else if (requestCode == 10002) {
			path = FileUtils.getPathFromIntent(this, data);
		}
		if (!TextUtils.isEmpty(path)) {
			ImageItem item = new ImageItem();
			item.setPath(path);
			item.setTitle("image");
			pendingImages.add(item);
		}
	}
}
