/*
 * Posts a star rating and a text for one record, together with the auth token, and reacts to the
 * server's verdict. onCreate reads the record id from the intent and wires the submit button to
 * EvaluationSubmitClickListener. submitEvaluation sends the form. The reply returns through
 * EvaluationResponseListener to handleEvaluationResult, and failures go to
 * EvaluationErrorListener.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Rates the doctor of one medical record (stars plus a text) and returns result 1 when stored,
 * which hides the record's evaluation entry.
 */
public class EvaluationActivity extends BaseActivity {
	RatingBar ratingBar;
	EditText contentInput;
	/**
	 * Taken from the "recordId" extra; it is null when the caller set no such extra.
	 */
	String recordId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		setTitleText("评价医生");
		recordId = getIntent().getStringExtra("recordId");
		ratingBar = (RatingBar) findViewById(R.id.rb_evaluation);
		contentInput = (EditText) findViewById(R.id.et_evaluation);
		findViewById(R.id.btn_evaluation_submit).setOnClickListener(new EvaluationSubmitClickListener(this));
	}

	/**
	 * Sends the four values as form parameters. The progress dialog shown here is closed by
	 * whichever listener receives the outcome.
	 */
	void submitEvaluation(String token, String recordId, String level, String content) {
		Map params = new HashMap();
		params.put("token", token);
		params.put("recordId", recordId);
		params.put("level", level);
		params.put("content", content);
		showProgressDialog("正在提交...");
		JsonPostRequest request = new JsonPostRequest(ApiUrls.evaluationUrl, new EvaluationResponseListener(this),
				new EvaluationErrorListener(this), params);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void handleEvaluationResult(JSONObject response) {
		dismissProgressDialog();
		if (JsonResultChecker.isSuccess(response)) {
			Toast.makeText(getBaseContext(), "评价成功", Toast.LENGTH_SHORT).show();
			setResult(1);
			finish();
		} else {
			// A rejected evaluation shows the server's message field and keeps the screen open so
			// the user can submit again.
			Toast.makeText(getBaseContext(), JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
		}
	}
}
