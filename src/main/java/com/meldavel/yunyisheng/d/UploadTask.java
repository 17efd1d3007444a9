package com.meldavel.yunyisheng.d;

import android.content.Context;
import android.os.AsyncTask;

import com.meldavel.yunyisheng.utils.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST of form fields and image files in the background; each image goes under its title as part name.
 * The reply (or null when the server cannot be reached) is given to the callback on the main thread.
 */
public class UploadTask extends AsyncTask<Void, Void, StubHttpResponse> {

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
	protected StubHttpResponse doInBackground(Void... unused) {
		List<String> names = new ArrayList<String>();
		List<File> paths = new ArrayList<File>();
		for (ImageItem item : files) {
			names.add(item.getTitle());
			paths.add(new File(item.getPath()));
		}
		HttpURLConnection connection = null;
		try {
			MultipartBody body = new MultipartBody();
			byte[] data = body.build(params, names, paths);
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Type", body.contentType());
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					reply.write(buffer, 0, n);
				}
				in.close();
			}
			return new StubHttpResponse(status, connection.getResponseMessage(), reply.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(StubHttpResponse response) {
		callback.onResult(response);
	}
}
