/*
 * Stand-in for com.http.client.request.JsonGetRequest (HTTP client helper library, no registry copy here): a Volley
 * JsonObjectRequest that always uses GET.
 */
package com.http.client.request;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonGetRequest extends JsonObjectRequest {

	public JsonGetRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, jsonRequest, listener, errorListener);
	}
}
