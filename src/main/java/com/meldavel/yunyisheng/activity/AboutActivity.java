/*
 * Shows the app's version name on the about screen, checks the server for a newer version, and
 * opens the phone dialer. Update queues a Volley JSON request whose success and error handlers are
 * given this activity. checkUpdate compares a version response with the installed version code and
 * shows either an UpdateDialog or a plain "already latest" alert.
 */
package com.meldavel.yunyisheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.UpdateDialog;

import org.json.JSONObject;

public class AboutActivity  extends BaseActivity{
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		versionText=(TextView)findViewById(R.id.version);
		versionText.setText("当前版本:"+getVersionName());
		setTitleText("关于我们");
	}
	/**
	 * Queues the version request on the NetworkManager queue, with AboutResponseHandler for the
	 * response and AboutErrorListener for errors.
	 */
	public void Update(View v){
		com.android.volley.toolbox.JsonObjectRequest versionRequest = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.userVersionUrl,
				null, new AboutResponseHandler(this), new AboutErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				versionRequest);
	}
	/**
	 * A null response does nothing. Missing fields fall back to defaults, so a response without
	 * "version" reads as 1.0.
	 */
	void checkUpdate(JSONObject response) {
		if(response!=null){
			double version=response.optDouble("version",1.0);
			String log=response.optString("log","");
			String update_url=response.optString("url","");
			int compel=response.optInt("compel",0);
			System.out.println("update_url:"+update_url);
			// The server value is compared with the version code, not the version name. For
			// example, 3.0 against code 2 opens the dialog, while 2.0 against code 2 shows the
			// up-to-date alert.
			if(version>getVersionCode()){
				UpdateDialog updateDialog=new UpdateDialog(this, update_url);
				updateDialog.show();
			}
			else{
				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		                builder.setTitle("软件版本更新");
		                builder.setMessage("当前已是最新版本!");
		                builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int which) {
		                    }
		                });
		                builder.show();
			}
		}
	}
	public void dial(View v){
		// ACTION_DIAL only fills in the dialer, and the user still has to place the call.
		Uri uri = Uri.parse("tel:4000000000");
		Intent intent = new Intent(Intent.ACTION_DIAL,uri);
		startActivity(intent);
	}
}
