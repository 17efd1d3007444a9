package com.meldavel.yunyisheng.d;

import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicStatusLine;

/**
 * Status line and body of an UploadTask reply.
 */
public class StubHttpResponse {

	private final StatusLine statusLine;
	private final String body;

	public StubHttpResponse(int statusCode, String reasonPhrase, String body) {
		this.statusLine = new BasicStatusLine(HttpVersion.HTTP_1_1, statusCode, reasonPhrase);
		this.body = body;
	}

	public StatusLine getStatusLine() {
		return statusLine;
	}

	/** The response body. */
	public String getReason() {
		return body;
	}

	/** The response body. */
	public String getContent() {
		return body;
	}

	@Override
	public String toString() {
		return statusLine + " " + body;
	}
}
