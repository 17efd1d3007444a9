/*
 * Two-button update prompt: the positive button opens the given address through an ACTION_VIEW
 * intent, and either button then closes the dialog.
 */
package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells the user a newer version exists; "立即更新" opens the server's download address.
 */
public class UpdateDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final String url;

	public UpdateDialog(Activity activity, String url) {
		super(activity);
		this.activity = activity;
		this.url = url;
		setTitle("软件版本更新");
		setMessage("发现新版本，是否立即更新？");
		setButton(BUTTON_POSITIVE, "立即更新", this);
		setButton(BUTTON_NEGATIVE, "以后再说", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null or empty address only dismisses, so no intent is started with an empty Uri.
		if (which == BUTTON_POSITIVE && url != null && url.length() > 0) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		dismiss();
	}
}
