package com.meldavel.yunyisheng.d;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Multipart POST of one file (part "file") and text fields; the reply is handed on as a JSONObject.
 */
public class MultipartRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> listener;
	private final File file;
	private final HashMap<String, String> params;
	private final MultipartBody body = new MultipartBody();

	public MultipartRequest(String url, File file, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, HashMap<String, String> params) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.file = file;
		this.params = params;
	}

	@Override
	public String getBodyContentType() {
		return body.contentType();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			return body.build(params, Collections.singletonList("file"), Collections.singletonList(file));
		} catch (IOException e) {
			throw new IllegalStateException("file not readable: " + file, e);
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
