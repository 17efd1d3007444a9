/*
 * Base for the app's screens, with helpers that subclasses call: a progress dialog kept in one
 * field, header title setters, back and home handlers, package version lookups and share text for
 * each constitution type. Several getters read login data from AppConfig first. When that is
 * empty, they read the private "globaldata" preferences and write the value back into AppConfig,
 * so later calls skip the preferences. onCreate removes the window title, so subclasses must call
 * super.onCreate before setting their content view.
 */
package com.meldavel.yunyisheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.AppConfig;

import java.util.UUID;

public class BaseActivity extends FragmentActivity {

	private ProgressDialog progressDialog = null;
	private String city = "北京";

	/**
	 * Maps one of nine constitution labels to its share text; any other label gives an empty
	 * string, and a null keyword throws. The labels have no letter case, so equalsIgnoreCase acts
	 * as an exact match.
	 */
	protected String describeConstitution(String keyword) {
		String desc = "";

		if (keyword.equalsIgnoreCase("气虚质")) {
			desc = "哈哈！我已开启气虚体质能量，我的气质，超乎你想象！邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("平和质")) {
			desc = "哈哈！我保持了平和体质能量，我就是小鲜肉，永远不皱！邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("特禀质")) {
			desc = "哈哈！我已开启特禀体质能量，敏感指数已降低，欢迎调戏~邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("血瘀质")) {
			desc = "哈哈！我已开启血瘀体质能量，身体像条河，畅通无阻更健康~\t邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("气郁质")) {
			desc = "哈哈！我已开启气郁体质能量，快快乐乐，不做林黛玉~\t邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("痰湿质")) {
			desc = "哈哈！我已开启痰湿体质能量，甩掉负担，轻装上阵！邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("湿热质")) {
			desc = "哈哈！我已开启湿热体质能量，不要犹豫，给身体来个大扫除~\t邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("阴虚质")) {
			desc = "哈哈！我已开启阴虚体质能量，爱自己，滋润才是王道~\t邀你乐康园，一起测体质，身体棒棒哒！";
		} else if (keyword.equalsIgnoreCase("阳虚质")) {
			desc = "哈哈！我已开启阳虚体质能量，身体充满阳光，每天是晴天！邀你乐康园，一起测体质，身体棒棒哒！";
		}

		return desc;
	}

	protected void checkRadioButton(int id) {
		((RadioButton) findViewById(id)).setChecked(true);
	}

	/**
	 * Builds a new indeterminate dialog with the rotating drawable and keeps it in progressDialog,
	 * which dismissProgressDialog later closes.
	 */
	protected void showProgressDialog(String text) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);

		Drawable d = getResources().getDrawable(R.drawable.progressdialog_rotate);
		progressDialog.setIndeterminateDrawable(d);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	protected void setHeaderTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	public void setTitleText(String title) {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_title);
		tvTitle.setText(title);
	}

	/**
	 * Public with a single View parameter, so a layout's onClick attribute can bind it; it only
	 * closes the screen.
	 */
	public void leftClick(View v) {
		finish();
	}

	public String getVersionName() {
		PackageManager pm = this.getPackageManager();
		// Stays "1.0" if the package lookup fails; getVersionCode likewise falls back to 1.
		String versionName = "1.0";
		try {
			versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public int getVersionCode() {
		PackageManager pm = this.getPackageManager();
		int versionCode = 1;
		try {
			versionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public void newLeftClick(View v) {
		finish();
	}

	protected void dismissProgressDialog() {
		// The null check plus reset makes repeat calls harmless: a second call finds null and does
		// nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView call, since Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A null token or the literal text "null" counts as missing. That triggers a reload from
	 * preferences, which gives an empty string if nothing was stored, and also refreshes user name
	 * and type in AppConfig. An empty token does not count as missing, so after clearAuthToken
	 * this returns "" without reading preferences.
	 */
	protected String getAuthToken() {
		String authToken = AppConfig.getToken();
		if (authToken == null || authToken.equals("null")) {
			SharedPreferences sharedPreferences = this.getSharedPreferences(
					"globaldata", MODE_PRIVATE);
			authToken = sharedPreferences.getString("authToken", "");

			AppConfig.setToken(authToken);
			AppConfig.setUserName(sharedPreferences.getString("gender", ""));
			AppConfig.setUserType(sharedPreferences.getInt("stage", 0));
		}
		return authToken;
	}

	public void periodClick(View v) {

	}

	public void clearAuthToken() {

		AppConfig.setToken("");

		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"globaldata", MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("authToken", "");
		// commit writes synchronously, so the cleared token is stored before the method returns.
		edit.commit();
	}

	/**
	 * Creates the id once and persists it; later calls return the stored value. A random UUID
	 * string has 36 characters including four hyphens, so the stored id is 32 hex digits.
	 */
	public String getDeviceUuid() {
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"globaldata", MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		String uuid = sharedPreferences.getString("uuid", "");

		if (TextUtils.isEmpty(uuid)) {
			UUID randomUUID = UUID.randomUUID();
			uuid = randomUUID.toString();
			uuid = uuid.replace("-", "");
			edit.putString("uuid", uuid);
			edit.commit();
		}

		return uuid;
	}

	public void reportClick(View v) {

	}

	public void rightClick(View v) {
		Intent iMain = new Intent(BaseActivity.this, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
		// stacking a new copy; finish then also closes this screen.
		iMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(iMain);
		finish();
	}

	protected String getAvatarUrl() {
		String avatar = AppConfig.getAvatarUrl();
		if (TextUtils.isEmpty(avatar)) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"globaldata", MODE_PRIVATE);
			avatar = sharedPreferences.getString("avatar", "");

			AppConfig.setAvatarUrl(avatar);
		}
		return avatar;
	}

	/**
	 * initSDK runs before the share kit is built. The callback retitles the WeChat Moments post
	 * with the same constitution text used as the body, and the root of the given view is attached
	 * as the view to share.
	 */
	public void share(View view, String keyword) {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		oks.setShareContentCustomizeCallback(new ShareContentCallback(this, keyword));

		oks.setText(describeConstitution(keyword));
		oks.setUrl("http://www.lekangyuan.example");
		oks.setViewToShare(view.getRootView());

		// 启动分享
		oks.show(this);
	}

	/**
	 * Same lookup pattern as getAvatarUrl: an empty session id in AppConfig falls back to the
	 * stored "sign" value, which is then copied back.
	 */
	protected String getSign() {
		String sign = AppConfig.getSessionId();
		if (TextUtils.isEmpty(sign)) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"globaldata", MODE_PRIVATE);
			sign = sharedPreferences.getString("sign", "");

			AppConfig.setSessionId(sign);
		}
		return sign;
	}

	public void tcmClick(View v) {

	}

	/**
	 * Unlike the other getters, reads preferences on every call without caching, and returns an
	 * empty string when no phone was stored.
	 */
	protected String getPhone() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"globaldata", MODE_PRIVATE);
		String phone = sharedPreferences.getString("phone", "");
		return phone;
	}

	public void ucenterClick(View v) {
		Intent iUCenter_pd = new Intent(this, UCenterActivity.class);
		startActivity(iUCenter_pd);
	}
}
