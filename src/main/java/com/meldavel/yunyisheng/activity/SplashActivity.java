package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.meldavel.yunyisheng.R;

/**
 * Launcher screen. After a short delay SplashHandler opens the guide on the first run (the
 * "isFirst" flag in the "globaldata" preferences is unset or "0") and the main tabs otherwise.
 */
public class SplashActivity extends Activity {

	Handler delayHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		delayHandler = new SplashHandler(this);
		// WelcomeActivity.startClick stores the flag as the string "1".
		SharedPreferences sharedPreferences = getSharedPreferences("globaldata", MODE_PRIVATE);
		if (sharedPreferences.getString("isFirst", "0").equalsIgnoreCase("0")) {
			delayHandler.sendEmptyMessageDelayed(3, 2000);
		} else {
			delayHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}
}
