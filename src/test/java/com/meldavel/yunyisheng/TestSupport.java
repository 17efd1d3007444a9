package com.meldavel.yunyisheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.PasswordUtils;
import com.meldavel.yunyisheng.utils.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Shared by the tests: the backend stand-in on the port of -Dbackend.url, the stored login, and waiting for answers. */
public final class TestSupport {

	private TestSupport() {
	}

	public static BackendServer startBackend() {
		int port = URI.create(System.getProperty("backend.url", "http://127.0.0.1:18080/")).getPort();
		return BackendServer.start(port);
	}

	/**
	 * Each test is a new process for the app: forgets the login left in the static session state, and the process-wide
	 * singletons bound to an earlier test's application (the preference helper, and the request queue, whose answers to
	 * that test's requests never reach the dropped main-looper queue and so keep later requests for the same URL waiting),
	 * and stops the image loads an earlier test left running, whose late failures would toast into this test.
	 */
	public static void reset() {
		AppConfig.setToken(null);
		AppConfig.setAvatarUrl(null);
		ImageLoader.getInstance().stop();
		try {
			Field preferences = PreferenceHelper.class.getDeclaredField("instance");
			preferences.setAccessible(true);
			preferences.set(null, null);
			Field network = NetworkManager.class.getDeclaredField("instance");
			network.setAccessible(true);
			Object manager = network.get(null);
			if (manager != null) {
				Field queue = NetworkManager.class.getDeclaredField("requestQueue");
				queue.setAccessible(true);
				((RequestQueue) queue.get(manager)).stop();
				network.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Builds the screen from the intent and takes it through create, start and resume. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the screen has just started, which must be for the expected screen. */
	public static Intent next(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The bytes the backend stand-in serves at the address. */
	public static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Builds the screen from a plain intent for it. */
	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Logs the seeded user in the way the app stores a login. */
	public static String login(Context context, String phone) {
		String token = startBackend().issueToken(phone);
		context.getSharedPreferences("globaldata", Context.MODE_PRIVATE).edit()
				.putString("authToken", token).commit();
		AppConfig.setToken(token);
		return token;
	}

	/** Runs the main looper until the condition holds; answers come from Volley's network threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A form POST straight to the stand-in, as a test's own setup. */
	public static JSONObject post(String url, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		JSONObject reply = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		in.close();
		return reply;
	}

	public static String freshPhone() {
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** A new account made through the stand-in's registration calls; returns its phone. */
	public static String newAccount(String password) throws Exception {
		String phone = freshPhone();
		post(ApiUrls.sendRegistCodeUrl, "mobile", phone);
		String sign = post(ApiUrls.verifyRegistCodeUrl, "mobile", phone, "code",
				BackendServer.get().lastSmsCode(phone)).getString("data");
		post(ApiUrls.registUrl, "mobile", phone, "pwd", PasswordUtils.encrypt(password), "sign", sign);
		return phone;
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
