package com.meldavel.yunyisheng.d;

import android.content.Context;
import android.os.AsyncTask;

import com.meldavel.yunyisheng.utils.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST of form fields and image files in the background; each image goes under its title as part name.
 * The reply (or null when the server cannot be reached) is given to the callback on the main thread.
 */
public class UploadTask extends AsyncTask<Void, Void, UploadResponse> {

	private final String url;
	private final UploadCallback callback;
	private final Map<String, String> params;
	private final List<ImageItem> files;

	public UploadTask(Context host, String url, UploadCallback callback, Map params, List files) {
		this.url = url;
		this.callback = callback;
		this.params = params;
		this.files = files;
	}

	@Override
	protected UploadResponse doInBackground(Void... unused) {
		List<String> names = new ArrayList<String>();
		List<File> paths = new ArrayList<File>();
		for (ImageItem item : files) {
			names.add(item.getTitle());
			paths.add(new File(item.getPath()));
		}
		try {
			return MultipartBody.post(url, params, names, paths);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(UploadResponse response) {
		callback.onResult(response);
	}
}
