/*
 * Handles the server reply to a password change. Code "1" sends the user to the login screen and
 * finishes this screen. Any other code shows the server's message. The progress dialog is closed
 * in every case.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseHandler implements Response.Listener {
    final ChangePasswordActivity activity;

    ChangePasswordResponseHandler(ChangePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        try {
        	// The code field is read as a string and compared ignoring case. A missing code or
        	// message field throws JSONException, which is printed, and no toast is shown.
        	if(response.getString("code").equalsIgnoreCase("1")){
        		Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
                Toast.makeText(activity.getBaseContext(), "密码修改成功，请重新登录", Toast.LENGTH_LONG).show();
	        	activity.finish();
        	} else
        		Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try, so the dialog is dismissed even when parsing fails or the
        // activity has just been finished.
        activity.dismissProgressDialog();
    }

}
