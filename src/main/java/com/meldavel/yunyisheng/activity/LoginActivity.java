/*
 * Signs the user in with phone number and password. attemptLogin checks the fields, shows a
 * progress dialog and calls requestLogin, which posts the name and the PasswordUtils-encrypted
 * password on the shared NetworkManager queue. LoginResponseListener gets this activity and the
 * phone number, and LoginErrorListener handles failures. saveLoginInfo keeps the token and profile
 * both in the globaldata preferences and in AppConfig. Leaving by back or the left title button
 * clears the token and returns result code 99.
 */
package com.meldavel.yunyisheng.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.PasswordUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
	private EditText userNameEdit;
	private EditText passwordEdit;
	private TextView forgetPwdView;
	EditText captchaEdit;
	/**
	 * Read from the isJustFinish extra, which the consult screen sets when a request came back
	 * 401.
	 */
	boolean isJustFinish = false;

	private void requestLogin(String phone, String pwd) {
		String url = ApiUrls.loginUrl;
		// parameters
		HashMap params = new HashMap();
		params.put("name", phone);
		// Only the encrypted password is sent.
		params.put("pwd", PasswordUtils.encrypt(pwd));

		// result
		JsonPostRequest request = new JsonPostRequest(url,
				new LoginResponseListener(this, phone),
				new LoginErrorListener(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				request);
	}

	/**
	 * Writes to preferences first and then to AppConfig, so both hold the same token, name, avatar
	 * and phone; the phone is also given to setEmail.
	 */
	final void saveLoginInfo(String authToken, String avatar, String name,
			String phone, String uid) {
		// 持久化authToken，和用户信息（手机、名称和头像urL
		SharedPreferences sharedData = getSharedPreferences("globaldata", 0);
		// commit writes synchronously, so the values are on disk before AppConfig is updated.
		SharedPreferences.Editor editor = sharedData.edit();
		editor.putString("authToken", authToken);
		editor.putString("name", name);
		editor.putString("avatar", avatar);
		editor.putString("phone", phone);
		editor.putString("uid", uid);
		// 保存账户信息
		editor.commit();
		// 存到全局变量
		AppConfig.setToken(authToken);
		AppConfig.setAvatarUrl(avatar);
		AppConfig.setNickname(name);
		AppConfig.setEmail(phone);
		AppConfig.setPhone(phone);
	}

	public void attemptLogin() {
		// Reset errors.
		userNameEdit.setError(null);
		passwordEdit.setError(null);
		captchaEdit.setError(null);
		// Store values at the time of the login attempt.
		String userName = userNameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String captcha = captchaEdit.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// The checks stop at the first empty field, so only one error and one focus target are set
		// at a time; the captcha value is read but not checked.
		if (TextUtils.isEmpty(userName)) {
			userNameEdit.setError("请输入手机号码");
			focusView = userNameEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(password)) {
			passwordEdit.setError("请输入密码");
			focusView = passwordEdit;
			cancel = true;
		}else{
			cancel = false;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// The progress dialog is shown before the request goes out.
			showProgressDialog("正在登录...");
			// 登录请求
			requestLogin(userName, password);
		}
	}
	@Override
	public void newLeftClick(View v) {
		// The token is cleared before result 99 is set, so the caller finds no login.
		clearAuthToken();
		setResult(99);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitleText("登录");
		Button loginButton = (Button) findViewById(R.id.btn_sigin);
		Button captchaButton = (Button)findViewById(R.id.btnCaptcha);

		// 填充用户手机号
		userNameEdit = (EditText) findViewById(R.id.etUserName);
		isJustFinish = getIntent().getBooleanExtra("isJustFinish", false);


		// Prefills the phone number returned by getPhone.
		userNameEdit.setText(getPhone());

		/*验证码*/
		captchaEdit = (EditText) findViewById(R.id.etCaptcha);

		passwordEdit = (EditText) findViewById(R.id.etPass);

		forgetPwdView = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));

		((TextView)findViewById(R.id.tv_regist)).setOnClickListener(new RegisterClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		captchaButton.setOnClickListener(new CaptchaClickListener(this));
	}
	
	@Override
	public void onBackPressed() {
		// Same exit as the left title button: token cleared and result 99 before finishing.
		clearAuthToken();
		setResult(99);
		finish();
		super.onBackPressed();
	}
}
