/*
 * Sends the app's own request classes through NetworkManager's queue to the backend that
 * TestSupport starts, then reads back what the backend stored. Before each test the backend is
 * started and reset. For the Volley requests, send() clears one shared slot, queues the request
 * and waits until either listener fills the slot. UploadTask reports through its own callback into
 * a separate reference instead. Each test first makes a call with a token from TestSupport.login,
 * then repeats it with the token "expired" and checks that the failure arrives as 401.
 */
package com.meldavel.yunyisheng.d;

import static com.meldavel.yunyisheng.TestSupport.fetch;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.utils.ImageItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request classes the screens send through, against the backend stand-in: uploads arrive byte for byte (the
 * screens' own tests see only that some URL came back) and a stale token reaches each error path as 401.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
	private static final String USER = "13800000002";
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * One slot that both listeners share, so it holds either the JSONObject reply or the
	 * VolleyError, and send() can return whichever came first.
	 */
	private final AtomicReference<Object> answer = new AtomicReference<Object>();
	private final Response.Listener<JSONObject> onAnswer = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject response) {
			answer.set(response);
		}
	};
	private final Response.ErrorListener onError = new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			answer.set(error);
		}
	};

	@Before
	public void setUp() {
		TestSupport.startBackend();
		// Runs after startBackend so each test starts from the same backend state, whatever
		// earlier tests stored.
		TestSupport.reset();
	}

	private Object send(com.android.volley.Request<?> request) {
		// Cleared first; otherwise the reply from the previous send in the same test would end the
		// wait at once and be returned again.
		answer.set(null);
		NetworkManager.getInstance(app).addToRequestQueue(request);
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	private static void assertUnauthorized(Object answer) {
		// The message is the answer itself, so a failure shows what came back instead, such as a
		// success JSONObject.
		assertTrue(String.valueOf(answer), answer instanceof AuthFailureError);
		assertEquals(401, ((AuthFailureError) answer).networkResponse.statusCode);
	}

	private File file(String content) throws Exception {
		// nanoTime keeps each name distinct, so a second upload in the same test does not
		// overwrite an earlier file.
		File f = new File(app.getCacheDir(), "upload-" + System.nanoTime() + ".png");
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	/** The screens' login branches rest on a 401 reaching their error listener as AuthFailureError. */
	@Test
	public void jsonPostAnswers401WithAuthFailure() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		// This is a token that login never returned, so the backend must reject it.
		params.put("token", "expired");
		params.put("name", "王五");
		assertUnauthorized(send(new JsonPostRequest(ApiUrls.profileUrl, onAnswer, onError, params)));
	}

	@Test
	public void multipartRequestUploadsTheFileAndAnswers401WithAuthFailure() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", TestSupport.login(app, USER));
		File avatar = file("avatar bytes");
		JSONObject reply = (JSONObject) send(new MultipartRequest(ApiUrls.avatarUploadUrl, avatar, onAnswer, onError, params));
		assertEquals("1", reply.getString("code"));
		// The avatar URL from the reply is fetched and compared with the file on disk, which
		// proves the multipart body carried the bytes unchanged.
		assertArrayEquals(Files.readAllBytes(avatar.toPath()), fetch(reply.getJSONObject("data").getString("avatar")));

		// The same map and the same file are sent again; only the token changes.
		params.put("token", "expired");
		assertUnauthorized(send(new MultipartRequest(ApiUrls.avatarUploadUrl, avatar, onAnswer, onError, params)));
	}

	@Test
	public void uploadTaskPostsFieldsAndImagesAndGivesTheStatusOf401() throws Exception {
		// UploadTask answers through UploadCallback rather than Volley listeners, so it needs its
		// own slot and its own wait.
		final AtomicReference<UploadResponse> result = new AtomicReference<UploadResponse>();
		UploadCallback callback = new UploadCallback() {
			public void onResult(UploadResponse response) {
				result.set(response);
			}
		};
		String token = TestSupport.login(app, USER);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("age", "30");
		params.put("gender", "F");
		params.put("question", "头痛三天");
		ImageItem tongue = new ImageItem();
		tongue.setPath(file("tongue photo").getPath());
		tongue.setTitle("tongue");
		List<ImageItem> images = new ArrayList<ImageItem>();
		images.add(tongue);
		new UploadTask(app, ApiUrls.consultUrl, callback, params, images).execute();
		waitFor(() -> result.get() != null);
		assertEquals(200, result.get().getStatusLine().getStatusCode());
		JSONObject reply = new JSONObject(result.get().getContent());
		assertEquals("1", reply.getString("code"));
		String questionId = reply.getJSONObject("data").getString("questionId");
		// Reads the question back with the same token; the first entry of "data" is the question
		// just posted.
		JSONObject asked = ((JSONObject) send(new JsonObjectRequest(ApiUrls.getQuestionDetailUrl + "?token=" + token
				+ "&questionId=" + questionId, null, onAnswer, onError))).getJSONArray("data").getJSONObject(0);
		assertEquals("头痛三天", asked.getString("content"));
		// The image sent under the title "tongue" comes back as the first image URL, and that URL
		// serves the file's exact bytes.
		assertArrayEquals("tongue photo".getBytes("UTF-8"), fetch(asked.getJSONArray("images").getString(0)));

		// Cleared so the wait below ends on the second callback rather than the first.
		result.set(null);
		params.put("token", "expired");
		new UploadTask(app, ApiUrls.consultUrl, callback, params, images).execute();
		waitFor(() -> result.get() != null);
		// Here the 401 arrives as a plain status line, not as an AuthFailureError.
		assertEquals(401, result.get().getStatusLine().getStatusCode());
	}
}
