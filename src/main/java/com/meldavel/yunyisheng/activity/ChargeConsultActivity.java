package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Paid question (图文咨询) to one doctor (extra doctorId): the free question form, sent with the
 * doctor to the paid consult address; the consult it creates is unpaid, so the payment screen follows.
 */
public class ChargeConsultActivity extends FreeConsultActivity {
	/** The form's picked-image list, by the name this screen's helpers use. */
	List images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText("图文咨询");
		images = imageItems;
		submitUrl = ApiUrls.chargeConsultUrl;
		formParams.put("doctorId", getIntent().getStringExtra("doctorId"));
		backButton.setOnClickListener(new ChargeConsultCloseListener(this));
		sendButton.setOnClickListener(new ChargeConsultSubmitListener(this));
		tongueImageView.setOnClickListener(new ChargeConsultCameraListener(this));
		photoImageView.setOnClickListener(new ChargeConsultPickImageListener(this));
		thumbnailGrid.setOnItemClickListener(new ChargeConsultGalleryItemClickListener(this));
	}

	/** The form's photo popup, answered by this screen's own popup listener. */
	void showPopup() {
		showPhotoPopup();
		ChargeConsultPhotoDialogListener listener = new ChargeConsultPhotoDialogListener(this);
		popupDialog.findViewById(R.id.btnPhoto).setOnClickListener(listener);
		popupDialog.findViewById(R.id.btnCapture).setOnClickListener(listener);
		popupDialog.findViewById(R.id.btnCanel).setOnClickListener(listener);
	}

	void submit() {
		onSubmitClick();
	}

	/** Opens the payment of the question just created. */
	@Override
	void openQuestion(JSONObject data) {
		Intent intent = new Intent(this, TextAskPaymentActivity.class);
		intent.putExtra("questionId", JsonUtils.getJsonString("questionId", data));
		intent.putExtra("price", JsonUtils.getJsonString("price", data));
		intent.putExtra("name", JsonUtils.getJsonString("name", data));
		intent.putExtra("service", "图文咨询");
		intent.putExtra("isFree", false);
		startActivity(intent);
	}
}
