package com.meldavel.yunyisheng.d;

import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicStatusLine;

/**
 * Status line and body of the reply to a multipart upload (UploadTask, ImageUploader).
 */
public class UploadResponse {

	private final StatusLine statusLine;
	private final String body;

	UploadResponse(int statusCode, String body) {
		this.statusLine = new BasicStatusLine(HttpVersion.HTTP_1_1, statusCode, null);
		this.body = body;
	}

	public StatusLine getStatusLine() {
		return statusLine;
	}

	/** The response body. */
	public String getContent() {
		return body;
	}
}
