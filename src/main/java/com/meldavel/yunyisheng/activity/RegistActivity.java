package com.meldavel.yunyisheng.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration by phone: request an SMS code, have it verified, then register with the data the
 * verification returns. The token of the new account is stored as after a login.
 */
public class RegistActivity extends BaseActivity {

	EditText userNameEdit;
	private EditText captchaEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		setTitleText("注册");

		userNameEdit = (EditText) findViewById(R.id.etUserName);
		captchaEdit = (EditText) findViewById(R.id.etCaptcha);
		passwordEdit = (EditText) findViewById(R.id.etPass);
		Button captchaButton = (Button) findViewById(R.id.btnCaptcha);

		captchaButton.setOnClickListener(new RegistSendCodeClickListener(this, captchaButton));
		findViewById(R.id.btn_regist).setOnClickListener(new RegistClickListener(this));
		findViewById(R.id.iv_regist_close).setOnClickListener(new RegistCloseClickListener(this));
		((CheckBox) findViewById(R.id.cb_agree)).setOnCheckedChangeListener(new RegistCheckedChangeListener(this));
	}

	/**
	 * appId is not used. Only userName is sent, as "mobile".
	 */
	void sendCaptcha(String appId, String userName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", userName);
		JsonPostRequest request = new JsonPostRequest(ApiUrls.sendRegistCodeUrl, new RegistCodeCallback(this),
				new RegistCodeErrorListener(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	/**
	 * Only the first empty field is flagged and focused.
	 */
	public void submitRegister() {
		userNameEdit.setError(null);
		captchaEdit.setError(null);
		passwordEdit.setError(null);

		String userName = userNameEdit.getText().toString();
		String code = captchaEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		View focusView = null;
		if (TextUtils.isEmpty(userName)) {
			userNameEdit.setError("请输入手机号");
			focusView = userNameEdit;
		} else if (TextUtils.isEmpty(code)) {
			captchaEdit.setError("请输入验证码");
			focusView = captchaEdit;
		} else if (TextUtils.isEmpty(password)) {
			passwordEdit.setError("请输入密码");
			focusView = passwordEdit;
		}

		if (focusView != null) {
			focusView.requestFocus();
		} else {
			showProgressDialog("正在验证...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", userName);
			params.put("code", code);
			JsonPostRequest request = new JsonPostRequest(ApiUrls.verifyRegistCodeUrl,
					new RegistVerifyCallback(this, userName, password), new RegistErrorListener(this), params);
			NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
		}
	}

	/**
	 * Registers with the data string the verification returned; the password is sent the way
	 * login sends it. RegistVerifyCallback dismisses the progress dialog right after this call.
	 */
	void register(String userName, String password, String data) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", userName);
		params.put("pwd", PasswordUtils.encrypt(password));
		params.put("sign", data);
		JsonPostRequest request = new JsonPostRequest(ApiUrls.registUrl, new RegistLoginCallback(this),
				new RegistNetworkErrorListener(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	/**
	 * Stores the new account's token as login does, in "globaldata" and AppConfig.
	 */
	void saveToken(String token) {
		SharedPreferences.Editor editor = getSharedPreferences("globaldata", 0).edit();
		editor.putString("authToken", token);
		editor.commit();
		AppConfig.setToken(token);
	}
}
