/*
 * Builds a multipart/form-data body in memory and posts it with HttpURLConnection. build writes
 * each text field, then each file, as a part separated by this instance's boundary, and
 * contentType announces that same boundary, so both must be called on one instance. post ties them
 * together: it builds the bytes, sends them with a fixed length and returns the status code and
 * reply text.
 */
package com.meldavel.yunyisheng.d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data body: text fields, then files (each under its part name); post() sends one and blocks.
 */
class MultipartBody {

	/**
	 * Taken once per instance from the clock, so two bodies made in the same millisecond share it.
	 */
	final String boundary = "----YsBoundary" + System.currentTimeMillis();

	String contentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/**
	 * Example: field a=1 becomes --boundary, the name header, the text/plain header, a blank line
	 * and 1, then the next part. fileNames is read by the same index as files, so it needs at
	 * least files.size() entries.
	 */
	byte[] build(Map<String, String> fields, List<String> fileNames, List<File> files) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (fields != null) {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				write(out, "--" + boundary + "\r\n");
				write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n");
				write(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
				// A null value is sent as an empty part rather than the text null.
				write(out, (field.getValue() == null ? "" : field.getValue()) + "\r\n");
			}
		}
		for (int i = 0; i < files.size(); i++) {
			File file = files.get(i);
			write(out, "--" + boundary + "\r\n");
			write(out, "Content-Disposition: form-data; name=\"" + fileNames.get(i) + "\"; filename=\""
					+ file.getName() + "\"\r\n");
			write(out, "Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			write(out, "\r\n");
		}
		write(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	/** Posts the fields and files to url and reads the reply; call it off the main thread. */
	static UploadResponse post(String url, Map<String, String> fields, List<String> fileNames, List<File> files)
			throws IOException {
		MultipartBody body = new MultipartBody();
		byte[] data = body.build(fields, fileNames, files);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Type", body.contentType());
			// A fixed length lets the connection stream the known byte count instead of buffering
			// or chunking it.
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			int status = connection.getResponseCode();
			// Replies of 400 and above are read from the error stream, which can be null, in which
			// case the returned body is empty.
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
			return new UploadResponse(status, reply.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}
}
