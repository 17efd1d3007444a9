package com.meldavel.yunyisheng.d;

/**
 * Receives the reply of an UploadTask on the main thread (null when the server could not be reached).
 */
public interface UploadCallback {
	void onResult(UploadResponse response);
}
