/*
 * Settings menu with three rows, for password change, terms of service and about. Each row opens
 * its own screen through the one shared onClick handler, which starts the chosen activity and
 * leaves this menu open beneath it.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldavel.yunyisheng.R;

/**
 * 设置界面，包括修改密码，服务条款，关于
 */
public class Activity_Setups extends BaseActivity implements View.OnClickListener{

	private RelativeLayout changePwdLayout,clauseLayout,aboutLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setups);
		setTitleText("设置");
		
		changePwdLayout = (RelativeLayout) findViewById(R.id.rl_changepwd);
		clauseLayout = (RelativeLayout) findViewById(R.id.rl_clause);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_aboutus);
		
		changePwdLayout.setOnClickListener(this);
		clauseLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Any other id leaves intent null, so the guard below starts nothing.
		switch (v.getId()) {
		case R.id.rl_changepwd:
			intent = new Intent(this, ChangePasswordActivity.class);
			break;
		case R.id.rl_clause:
			intent = new Intent(this, ProtocolActivity.class);
			break;
		case R.id.rl_aboutus:
			intent = new Intent(this, AboutActivity.class);
			break;
		default:
			break;
		}
		
		if (intent != null)
			startActivity(intent);
	}
}
