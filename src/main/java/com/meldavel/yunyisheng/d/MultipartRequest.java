/*
 * Sends one file plus the form fields as multipart through Volley while keeping JsonPostRequest's
 * JSON parsing and listeners. Volley asks getBodyContentType and getBody of the same body
 * instance, so the boundary in the header matches the one in the bytes.
 */
package com.meldavel.yunyisheng.d;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Multipart POST of one file (part "file") and text fields; the reply is handed on as a JSONObject.
 */
public class MultipartRequest extends JsonPostRequest {

	private final File file;
	private final MultipartBody body = new MultipartBody();

	public MultipartRequest(String url, File file, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, HashMap<String, String> params) {
		super(url, listener, errorListener, params);
		this.file = file;
	}

	@Override
	public String getBodyContentType() {
		return body.contentType();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			return body.build(getParams(), Collections.singletonList("file"), Collections.singletonList(file));
		} catch (IOException e) {
			// A read failure is raised unchecked, since getBody may only throw AuthFailureError.
			throw new IllegalStateException("file not readable: " + file, e);
		}
	}
}
