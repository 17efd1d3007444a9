package com.meldavel.yunyisheng.entity;

/**
 * The result of an upload request: HTTP status code and response body.
 */
public class ScoreRecord {

	private int statusCode;
	private String body;

	public ScoreRecord(int statusCode, String body) {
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
