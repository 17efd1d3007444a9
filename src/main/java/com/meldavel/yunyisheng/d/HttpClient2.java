package com.meldavel.yunyisheng.d;

import com.meldavel.yunyisheng.entity.ScoreRecord;
import com.meldavel.yunyisheng.utils.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * Blocking multipart upload of one image (under its title as part name) with text fields; call it
 * off the main thread. A connection failure gives status -1.
 */
public class HttpClient2 {

	public ScoreRecord upload(String url, ImageItem item, Map fields) {
		HttpURLConnection connection = null;
		try {
			MultipartBody body = new MultipartBody();
			byte[] data = body.build(fields, Collections.singletonList(item.getTitle()),
					Collections.singletonList(new File(item.getPath())));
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
			return new ScoreRecord(status, reply.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return new ScoreRecord(-1, null);
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
