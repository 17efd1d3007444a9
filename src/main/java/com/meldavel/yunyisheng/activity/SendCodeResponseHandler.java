/*
 * Handles the reply to a verification-code request. On success it reads data.sign, hands it to the
 * activity's saveSign and confirms that the code was sent. On failure it shows the server's
 * message. The progress dialog is dismissed afterwards in every case.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.meldavel.yunyisheng.audio.JsonResultChecker;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseHandler implements Response.Listener {
    final ChangePasswordActivity activity;

    SendCodeResponseHandler(ChangePasswordActivity changepasswordactivity) {
        super();
        this.activity = changepasswordactivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        try {
            if(JsonResultChecker.isSuccess(response)){
            	// A success reply without a data object or sign string throws JSONException, so no
            	// sign is saved and no toast appears.
            	JSONObject data = response.getJSONObject("data");
            	String sign = data.getString("sign");
            	activity.saveSign(sign);
                Toast.makeText(activity.getBaseContext(), "验证码已发送到手机", Toast.LENGTH_LONG).show();
            } else
        		Toast.makeText(activity.getBaseContext(), response.getString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try, so parsing failures still close the dialog.
        activity.dismissProgressDialog();
    }

}
