package com.meldavel.yunyisheng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PhotoGridAdapter2;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.StubHttpResponse;
import com.meldavel.yunyisheng.d.UploadCallback;
import com.meldavel.yunyisheng.d.UploadTask;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paid question (图文咨询) to one doctor (extras doctorId, name): the free question form with tongue
 * and report photos; the consult it creates is unpaid, so the payment screen follows.
 */
public class ChargeConsultActivity extends BaseActivity implements UploadCallback {
	EditText questionEdit;
	EditText ageEdit;
	RadioButton maleRadio;
	ImageView tongueImageView;
	PhotoGridAdapter2 thumbnailAdapter;
	/** The shared picked-image list; ends with the empty "add" item. */
	List images;
	Dialog popupDialog;
	File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_consult);
		((TextView) findViewById(R.id.title)).setText("图文咨询");
		images = BitmapUtils.cachedBitmaps;
		questionEdit = (EditText) findViewById(R.id.et_content);
		ageEdit = (EditText) findViewById(R.id.et_age);
		maleRadio = (RadioButton) findViewById(R.id.radioMale);
		tongueImageView = (ImageView) findViewById(R.id.ivTonguePhoto);
		findViewById(R.id.btn_back).setOnClickListener(new ChargeConsultCloseListener(this));
		findViewById(R.id.btn_send).setOnClickListener(new ChargeConsultSubmitListener(this));
		tongueImageView.setOnClickListener(new ChargeConsultCameraListener(this));
		findViewById(R.id.ivPhoto).setOnClickListener(new ChargeConsultPickImageListener(this));
		NoScrollGridView grid = (NoScrollGridView) findViewById(R.id.gv_thumbnail);
		grid.setHaveScrollbar(false);
		thumbnailAdapter = new PhotoGridAdapter2(this, images);
		grid.setAdapter(thumbnailAdapter);
		if (images.isEmpty()) images.add(new ImageItem());
		grid.setOnItemClickListener(new ChargeConsultGalleryItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		thumbnailAdapter.notifyDataSetChanged();
	}

	void showPopup() {
		View popupWindow = View.inflate(this, R.layout.item_popupwindows, null);
		ChargeConsultPhotoDialogListener listener = new ChargeConsultPhotoDialogListener(this);
		popupWindow.findViewById(R.id.btnPhoto).setOnClickListener(listener);
		popupWindow.findViewById(R.id.btnCapture).setOnClickListener(listener);
		popupWindow.findViewById(R.id.btnCanel).setOnClickListener(listener);
		popupDialog = DialogUtils.createPopupDialog(this, popupWindow);
		popupDialog.setCanceledOnTouchOutside(true);
		popupDialog.show();
	}

	/** Replaces the trailing empty item by the picked image and appends a new empty one. */
	private void addImage(String path, String title) {
		ImageItem item = new ImageItem();
		item.setPath(path);
		item.setTitle(title);
		if (images.size() > 0) images.remove(images.size() - 1);
		images.add(item);
		images.add(new ImageItem());
		thumbnailAdapter.notifyDataSetChanged();
	}

	void submit() {
		String question = questionEdit.getText().toString();
		String age = ageEdit.getText().toString();
		boolean valid = true;
		if (TextUtils.isEmpty(question)) {
			Toast.makeText(this, "请输入问题", Toast.LENGTH_LONG).show();
			valid = false;
		}
		if (TextUtils.isEmpty(age)) {
			Toast.makeText(this, "请输入年龄", Toast.LENGTH_LONG).show();
			valid = false;
		}
		if (!valid) return;
		Map params = new HashMap();
		params.put("token", getAuthToken());
		params.put("age", age);
		params.put("gender", maleRadio.isChecked() ? "M" : "F");
		params.put("question", question);
		params.put("doctorId", getIntent().getStringExtra("doctorId"));
		for (Iterator<ImageItem> it = ((List<ImageItem>) images).iterator(); it.hasNext();) {
			if (TextUtils.isEmpty(it.next().getTitle())) it.remove();
		}
		showProgressDialog("正在提交...");
		new UploadTask(this, ApiUrls.chargeConsultUrl, this, params, images).execute();
	}

	@Override
	public void onResult(StubHttpResponse response) {
		dismissProgressDialog();
		if (response == null || TextUtils.isEmpty(response.toString())) {
			images.add(new ImageItem());
			Toast.makeText(this, "无法访问服务器，请检查网络连接", Toast.LENGTH_LONG).show();
			return;
		}
		int status = response.getStatusLine().getStatusCode();
		if (status == 401) {
			AppConfig.setToken("");
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("isJustFinish", true);
			startActivity(intent);
		}
		if (status != 200) {
			images.add(new ImageItem());
			return;
		}
		try {
			JSONObject json = new JSONObject(response.getReason());
			if ("1".equalsIgnoreCase(json.getString("code"))) {
				BitmapUtils.cachedBitmaps.clear();
				JSONObject data = json.getJSONObject("data");
				Intent intent = new Intent(this, TextAskPaymentActivity.class);
				intent.putExtra("questionId", JsonUtils.getJsonString("questionId", data));
				intent.putExtra("price", JsonUtils.getJsonString("price", data));
				intent.putExtra("name", JsonUtils.getJsonString("name", data));
				intent.putExtra("service", "图文咨询");
				intent.putExtra("isFree", false);
				startActivity(intent);
				finish();
			} else {
				images.add(new ImageItem());
				Toast.makeText(getBaseContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (images.size() > 9) {
			Toast.makeText(this, "最多添加9张图片", Toast.LENGTH_LONG).show();
			return;
		}
		if (resultCode != RESULT_OK) return;
		if (requestCode == 1000) {
			addImage(data.getStringExtra(CameraActivity.ARG_IMAGE_PATH), data.getStringExtra("Type"));
		} else if (requestCode == 10001 && photoFile != null) {
			addImage(photoFile.getAbsolutePath(), "report");
		} else if (requestCode == 10002) {
			addImage(FileUtils.getPathFromIntent(this, data), "report");
		}
	}
}
