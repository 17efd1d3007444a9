/*
 * Resets a password in two requests. The code button sends the mobile number to the apply
 * endpoint. saveSign keeps a sign in preferences and in AppConfig. validateAndSubmit needs getSign
 * to be non-empty before it posts the sign, both encrypted passwords and the code to the reset
 * endpoint. Responses and errors go to handler classes that receive this activity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {
	
	private EditText captchaEdit,passwordEdit,confirmPasswordEdit;
	EditText userNameEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		setTitleText("找回密码");
		
		Button sendButton = (Button) findViewById(R.id.btn_sigup);
		Button captchaButton = (Button) findViewById(R.id.btnCaptcha);
		userNameEdit = (EditText) findViewById(R.id.etUserName);
		captchaEdit = (EditText) findViewById(R.id.etCaptcha);
		passwordEdit = (EditText) findViewById(R.id.etPwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPwd);
		
		sendButton.setOnClickListener(new ChangePasswordClickListener(this));
		captchaButton.setOnClickListener(new SendCodeClickListener(this, captchaButton));
	}
	
	void sendCaptcha(String countryCode, String userName) {
		requestCaptcha(userName,"","");
	}
	
	/**
	 * Only the phone number goes into the form body, under the key mobile.
	 */
	private void requestCaptcha(String phone,String type,String action) {
		JsonPostRequest request;
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		request = new JsonPostRequest(ApiUrls.applyPasswordUrl, new SendCodeResponseHandler(this), new SendCodeErrorHandler(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}
	
	
	public void validateAndSubmit() {
		passwordEdit.setError(null);
		confirmPasswordEdit.setError(null);
		captchaEdit.setError(null);
		
		View focusView = null;
		boolean cancel = false;
		
		String pwd = passwordEdit.getText().toString();
		String repwd = confirmPasswordEdit.getText().toString();
		String code = captchaEdit.getText().toString();
		
		// The code check stands apart from the chain below, so several errors can be set at once,
		// and focus goes to the last failing field. Example: with a sign, an empty code and an
		// empty password, both fields show errors and the password field gets focus.
		if (TextUtils.isEmpty(code)) {
			captchaEdit.setError("请输入验证码");
			focusView = captchaEdit;
			cancel = true;
		} 
		
		// Without a stored sign the password fields are not checked at all; only the code field is
		// flagged.
		if(TextUtils.isEmpty(getSign())) {
			captchaEdit.setError("请重新获取验证码");
			focusView = captchaEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(pwd)) {
			passwordEdit.setError("请输入新密码");
			focusView = passwordEdit;
			cancel = true;
		} else if (TextUtils.isEmpty(repwd)) {
			confirmPasswordEdit.setError("请输入确认新密码");
			focusView = confirmPasswordEdit;
			cancel = true;
		} else if(!repwd.equals(pwd)) {
			confirmPasswordEdit.setError("密码不一致，请重新输入");
			focusView = confirmPasswordEdit;
			cancel = true;
		}
		
		if(cancel) {
			focusView.requestFocus();
		} else {
			changePwd(getSign(),pwd,repwd, code);
		}
	}
	
	private void changePwd(String sign,String pwd,String repwd,String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", sign);			
		// Both passwords are passed through PasswordUtils.encrypt, while the code and sign are
		// sent as entered.
		params.put("password", PasswordUtils.encrypt(pwd));
		params.put("confirmPassword",PasswordUtils.encrypt(repwd));
		params.put("code",code);
		JsonPostRequest request= new JsonPostRequest(ApiUrls.resetPasswordUrl, new ChangePasswordResponseHandler(this), new ChangePasswordErrorHandler(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * Mode 0 is private preferences; commit writes synchronously, and the same value is set as the
	 * AppConfig session id.
	 */
	final void saveSign(String sign) {	
		// cache auth session id
		SharedPreferences settings = getSharedPreferences("globaldata", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("sign", sign);
		editor.commit();
		AppConfig.setSessionId(sign);
	}
}
