/*
 * Error callback for the doctor screen's requests. It first closes the progress dialog. A server
 * reply whose JSON is not a success then clears the auth token and brings the login screen
 * forward, while a failure with no reply at all shows a network toast.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.audio.JsonResultChecker;

import org.json.JSONException;
import org.json.JSONObject;

class DoctorLoginErrorHandler implements Response.ErrorListener {
    final DoctorActivity activity;

    DoctorLoginErrorHandler(DoctorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first, so it closes even when parsing the body throws.
        activity.dismissProgressDialog();
        try {
			// The server's reply body, if there is one, is read as JSON; a body that is not JSON throws, is caught, and shows nothing.
			JSONObject response = new JSONObject(error.networkResponse == null ? "{}" : new String(error.networkResponse.data));
            // A reply whose JSON reports success falls through both branches and shows nothing.
            if(error.networkResponse != null && !JsonResultChecker.isSuccess(response))
            {
	        	activity.clearAuthToken();
	            Intent intent = new Intent(activity, LoginActivity.class);   
	            // REORDER_TO_FRONT reuses an existing login activity, and the isJustFinish extra
	            // goes along with the intent.
	            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	            intent.putExtra("isJustFinish", true);
	    		activity.startActivity(intent);
            } else
	            if(error.networkResponse == null)
	                Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试!", Toast.LENGTH_SHORT).show();				
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
