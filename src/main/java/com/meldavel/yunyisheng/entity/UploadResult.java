package com.meldavel.yunyisheng.entity;

/**
 * The result of ImageUploader.upload: HTTP status code (-1 when the server cannot be reached) and response body.
 */
public class UploadResult {

	private int statusCode;
	private String body;

	public UploadResult(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}
}
