/*
 * Runs the user-centre screen: it shows the avatar and a gender line, links to history, settings
 * and other screens, and handles avatar change and logout. changeHeader opens a popup whose three
 * buttons share one listener. Activity results go to CameraIntents.handleActivityResult.
 * onUriSelected then previews the image and uploadAvatar posts the file, and saveAvatar stores the
 * returned URL. imageOptions is the shared state: its outputUri is the file previewed, the file
 * uploaded, and the Uri passed to clearOutput in onDestroy. removeAuthToken edits the same
 * "globaldata" preferences that the avatar is saved to.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.MultipartRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.utils.CameraIntents;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.ImageOptions;
import com.meldavel.yunyisheng.utils.ImagePickerListener;
import com.meldavel.yunyisheng.utils.PreferenceHelper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UCenterActivity extends BaseActivity implements ImagePickerListener {

	private View rootView ;
	private ImageView headerView;
	/**
	 * Kept in a field rather than a local so the open dialog stays reachable after changeHeader
	 * returns.
	 */
	Dialog headerDialog;
	
	ImageOptions	imageOptions = new ImageOptions();
	/**
	 * All three placeholder cases use default_head, so a missing or broken avatar URL still shows
	 * a head image. RGB_565 with power-of-two sampling keeps decoded bitmaps small, and results
	 * are cached in memory and on disk. The Handler is created while the activity is constructed
	 * on the main thread, so it binds to the main looper.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.default_head)
	.showImageForEmptyUri(R.drawable.default_head)
	.showImageOnFail(R.drawable.default_head)
	.resetViewBeforeLoading(false)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(false)
	.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
	.handler(new Handler())
	.build();
	private void uploadAvatar(String auth_token, Uri uri) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("token", auth_token);
		// The Uri's path is used directly as a filesystem path, so this expects a file-scheme Uri;
		// the file is the multipart body and the token goes as a form field.
		File avatar = new File(uri.getPath());

		MultipartRequest jsonRequest = new MultipartRequest(
				ApiUrls.avatarUploadUrl, avatar, new UCenterDataCallback(
						UCenterActivity.this), new UCenterErrorCallback(
						UCenterActivity.this), p);

		// 添加到队列
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				jsonRequest);
	}

	void saveAvatar(JSONObject response) {
		try {
			if (JsonResultChecker.isSuccess(response)) {
				JSONObject jsonObject = response.getJSONObject("data");

				// The empty default lets a reply without an avatar field still succeed; an empty
				// URL is then stored.
				String avatar = jsonObject.optString("avatar", "");
				PreferenceHelper help;
				help = new PreferenceHelper(this,
						"globaldata",
						Context.MODE_PRIVATE);
				// Saved under globaldata so the URL persists, and copied into AppConfig for the
				// running session.
				help.put("avatar", (Object) avatar);
				help.commit();
				AppConfig.setAvatarUrl(avatar);
			} else {
				Toast.makeText(getBaseContext(), response.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initView() {
		rootView = getLayoutInflater().inflate(
				R.layout.activity_ucenter, null, false);
		setContentView(rootView);
		// Marks the user-centre tab as selected, which is why ucenterClick has nothing to do.
		checkRadioButton(R.id.rbt_ucenter);
		ImageView freeCh = (ImageView) findViewById(R.id.iv_free_consult_his);
		ImageView chargeCh = (ImageView) findViewById(R.id.iv_charge_consult_his);
		ImageView tcmh = (ImageView) findViewById(R.id.iv_tcm_his);
		ImageView btnHome = (ImageView) findViewById(R.id.btn_home);
		headerView = (ImageView) findViewById(R.id.iv_header);
		TextView tv_gender = (TextView) findViewById(R.id.tv_gender);
		// Only user type 1 changes the label here; any other type keeps the layout's text until
		// onRestart runs.
		if (AppConfig.getUserType() == 1) {
			tv_gender.setText("我在备孕");
		}

		freeCh.setOnClickListener(new UCenterConsultHisClickListener(this));
		chargeCh.setOnClickListener(new UCenterExpertOrderClickListener(this));
		tcmh.setOnClickListener(new UCenterTcmHisClickListener(this));
		btnHome.setOnClickListener(new UCenterFinishClickListener(this));

		// 下载头部图片
		ImageLoader.getInstance().displayImage(getAvatarUrl(), headerView, displayOptions);
	}
	
	public void about(View v) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onUriSelected(Uri uri) {
		// Reads from imageOptions.outputUri rather than the uri argument and uploads that same
		// Uri, so the preview and the uploaded file match.
		Bitmap bitmap = CameraIntents.loadBitmap(this, this.imageOptions.outputUri);

		this.headerView.setImageBitmap(bitmap);
		this.uploadAvatar(getAuthToken(), this.imageOptions.outputUri);
	}
	public void changeHeader(View v) {
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View pop_layout = inflater.inflate(R.layout.item_popupwindows, null,false);
		
		View  btnPhoto = pop_layout.findViewById(R.id.btnPhoto);
		View btnCapture = pop_layout.findViewById(R.id.btnCapture);
		View  btnCancel = pop_layout.findViewById(R.id.btnCanel);
		
		UCenterPhotoClickListener photoLis = new UCenterPhotoClickListener(this);
		
		btnPhoto.setOnClickListener(photoLis);
		btnCapture.setOnClickListener(photoLis);
		btnCancel.setOnClickListener(photoLis);
		
		headerDialog = DialogUtils.createPopupDialog(this, pop_layout);		
		// A touch outside the popup also dismisses it.
		headerDialog.setCanceledOnTouchOutside(true);
		headerDialog.show();
	}

	public void changePwd(View v) {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
	}

	public void exit_Settings(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告！");
		builder.setMessage("确定要退出吗？");
		builder.setNegativeButton("取消", new UCenterNoopDialogListener(this));
		builder.setPositiveButton("确定", new UCenterLogoutDialogListener(this));
		builder.show();
	}
	
	@Override
	public void onCancel() {
	}
	
	@Override
	public ImageOptions getOptions() {
		return this.imageOptions;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
	public void removeAuthToken() {
		// Mode 0 is MODE_PRIVATE, and globaldata is the file saveAvatar writes, so only the token
		// entry goes and the stored avatar remains.
		SharedPreferences settings = getSharedPreferences(
				"globaldata", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("authToken");
		editor.commit();
		// Clears the in-memory token as well, so it matches the removed preference.
		AppConfig.setToken("");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, whatever the requestCode, with this activity supplying its
		// imageOptions through getOptions.
		CameraIntents.handleActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
	}
	
	@Override
	protected void onDestroy() {
		if (getOptions() != null)
		{
			// Hands the output Uri to CameraIntents.clearOutput before teardown, whether or not a
			// photo was ever picked.
			CameraIntents.clearOutput(getOptions().outputUri);
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		// Re-reads the user type each time the screen returns, so a change made while it was
		// stopped is shown; types 0 and 1 get their own labels, and any other value leaves the
		// current text.
		TextView tv_gender = (TextView) findViewById(R.id.tv_gender);
		if (AppConfig.getUserType() == 1) {
			tv_gender.setText("我在备孕");
		}
		if (AppConfig.getUserType() == 0) {
			tv_gender.setText("我要记经期");
		}
		super.onRestart();
	}
	
	@Override
	public void periodClick(View v) {
		// This handler, reportClick and tcmClick each open another tab screen and finish this one,
		// so tab screens do not pile up on the back stack.
		Intent intent = new Intent(this, ConsultHisActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void personal(View v) {
		Intent intent = new Intent(this, PersonalActivity.class);
		startActivity(intent);
	}
	
	public void protocol(View v) {
		Intent intent = new Intent(this, ProtocolActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void reportClick(View v) {
		Intent intent = new Intent(this, ExpertOrderActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void statusChange(View v) {
	}
	
	@Override
	public void tcmClick(View v) {
		Intent intent = new Intent(this, TCMActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Empty because this screen is itself the user-centre tab selected in initView.
	 */
	@Override
	public void ucenterClick(View v) {

	}
}
