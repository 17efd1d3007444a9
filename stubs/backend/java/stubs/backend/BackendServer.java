/*
 * Stand-in for the app's HTTP backend (the real one is not part of the project).
 * A small in-memory server on 127.0.0.1, seeded from data.json, answering the endpoints the app calls
 * under <base>/api/<constant name> with the reply shapes the app's callers read.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

	interface Api {
		Object handle(Req r) throws Exception;
	}

	/** An upload part. */
	static class Part {
		String name;
		byte[] bytes;
	}

	/** A parsed request: query, form or multipart fields, files. */
	static class Req {
		String path;
		Map<String, String> params = new LinkedHashMap<String, String>();
		List<Part> files = new ArrayList<Part>();

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		int i(String name, int def) {
			try {
				return Integer.parseInt(p(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** A non-JSON or non-200 reply. */
	static class Reply {
		int status;
		String type;
		byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static class Unauthorized extends Exception {
	}

	private static BackendServer running;

	final String base;
	final JSONObject seed;
	private final HttpServer http;
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final AtomicInteger ids = new AtomicInteger(100);
	final Random random = new Random();

	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>(); // by phone
	final Map<String, String> tokens = new HashMap<String, String>(); // token -> phone
	final Map<String, String> smsCodes = new HashMap<String, String>(); // phone -> last code
	final Map<String, String> signs = new HashMap<String, String>(); // sign -> phone
	final Map<String, Part> stored = new HashMap<String, Part>(); // uploaded files by id
	final Set<String> paid = new HashSet<String>(); // ids of the paid orders and questions
	private final List<String> doctorReplies;

	final Accounts accounts;
	final Doctors doctors;
	final Physique physique;
	final Consults consults;
	final HealthCare healthCare;

	private BackendServer(int port) throws IOException {
		base = "http://127.0.0.1:" + port + "/";
		seed = loadSeed();
		doctorReplies = seed.getJSONArray("doctorReplies").toJavaList(String.class);
		accounts = new Accounts(this);
		doctors = new Doctors(this);
		physique = new Physique(this);
		consults = new Consults(this);
		healthCare = new HealthCare(this);
		new Pages(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.createContext("/", this::serve);
		http.start();
	}

	private static JSONObject loadSeed() throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/data.json");
		try {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
	}

	public static synchronized BackendServer start(int port) {
		if (running == null) {
			try {
				running = new BackendServer(port);
			} catch (IOException e) {
				throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
			}
		}
		return running;
	}

	public static BackendServer get() {
		return running;
	}

	public synchronized String issueToken(String phone) {
		if (!users.containsKey(phone)) {
			throw new IllegalArgumentException("no such user: " + phone);
		}
		String token = "t" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + nextId();
		tokens.put(token, phone);
		return token;
	}

	public synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	public synchronized void markPaid(String orderId) {
		paid.add(orderId);
		consults.onPaid(orderId);
	}

	public void stop() {
		synchronized (BackendServer.class) {
			http.stop(0);
			((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
			if (running == this) running = null;
		}
	}

	public static void main(String[] args) {
		int port = 18080;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		} else if (System.getProperty("backend.url") != null) {
			port = URI.create(System.getProperty("backend.url")).getPort();
		}
		BackendServer s = start(port);
		System.out.println("Backend stand-in listening at " + s.base);
	}

	// ---- helpers shared by the areas ----

	void route(String name, Api api) {
		routes.put(name, api);
	}

	String nextId() {
		return String.valueOf(ids.incrementAndGet());
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The user of the request's token, or 401. */
	JSONObject user(Req r) throws Unauthorized {
		JSONObject u = userOrNull(r);
		if (u == null) throw new Unauthorized();
		return u;
	}

	/** The user of the token if there is a valid one, else null. */
	JSONObject userOrNull(Req r) {
		String phone = tokens.get(r.p("token"));
		return phone == null ? null : users.get(phone);
	}

	static JSONObject ok(Object data) {
		JSONObject o = new JSONObject(true);
		o.put("code", "1");
		o.put("message", "成功");
		o.put("data", data);
		return o;
	}

	static JSONObject fail(String message) {
		JSONObject o = new JSONObject(true);
		o.put("code", "0");
		o.put("message", message);
		o.put("data", null);
		return o;
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** One page (1-based) of a list, or null when the page is empty (the callers' "no more data"). */
	static <T> JSONArray page(List<T> all, Req r, int defSize) {
		int pageId = Math.max(1, r.i("pageid", 1));
		int size = Math.max(1, r.i("pagesize", defSize));
		JSONArray out = new JSONArray();
		for (int i = (pageId - 1) * size; i < all.size() && i < pageId * size; i++) out.add(all.get(i));
		return out.isEmpty() ? null : out;
	}

	/** The request's photos stored, with their kind from the part name: "1" tongue, "2" face, "3" other. */
	JSONArray photos(Req r) {
		JSONArray photos = new JSONArray();
		for (Part p : r.files) {
			photos.add(obj("photoURL", store(p), "type", "tongue".equals(p.name) ? "1" : "face".equals(p.name) ? "2" : "3"));
		}
		return photos;
	}

	/** The doctor's next held reply (data.json doctorReplies) in a question or case, or null when all are given. */
	String nextReply(JSONObject o) {
		int at = o.getIntValue("scriptAt");
		if (at >= doctorReplies.size()) return null;
		o.put("scriptAt", at + 1);
		return doctorReplies.get(at);
	}

	/** The order or question of that id if the user owns it, else null. */
	static JSONObject own(Map<String, JSONObject> map, JSONObject u, String id) {
		JSONObject o = map.get(id);
		return o != null && o.getString("owner").equals(u.getString("phone")) ? o : null;
	}

	/** The user's own entries, the newest first. */
	static List<JSONObject> ownNewestFirst(Collection<JSONObject> all, JSONObject u) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : all) if (o.getString("owner").equals(u.getString("phone"))) out.add(0, o);
		return out;
	}

	String img(String name) {
		return base + "img/" + name + ".png";
	}

	/** Stores an uploaded file and gives its URL. */
	String store(Part p) {
		String id = nextId();
		stored.put(id, p);
		return base + "files/" + id;
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
		return out;
	}

	// ---- HTTP plumbing ----

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Req r = parse(ex);
			reply = dispatch(r);
		} catch (Unauthorized u) {
			reply = json(401, obj("code", "401", "message", "请重新登录", "data", null));
		} catch (Exception e) {
			e.printStackTrace();
			reply = json(500, fail("服务器错误: " + e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	private Reply dispatch(Req r) throws Exception {
		String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
		if (path.startsWith("api/")) {
			Api api = routes.get(path.substring(4));
			if (api != null) {
				Object o;
				synchronized (this) {
					o = api.handle(r);
				}
				return o instanceof Reply ? (Reply) o : json(200, o);
			}
		} else if (path.startsWith("img/")) {
			return new Reply(200, "image/png", Pages.png(path.substring(4)));
		} else if (path.startsWith("audio/")) {
			return new Reply(200, "audio/wav", Pages.wav());
		} else if (path.startsWith("files/")) {
			Part p;
			synchronized (this) {
				p = stored.get(path.substring(6));
			}
			if (p != null) return new Reply(200, "image/jpeg", p.bytes);
		} else if (path.startsWith("page/")) {
			synchronized (this) {
				Reply page = Pages.page(this, path.substring(5), r);
				if (page != null) return page;
			}
		} else if (path.startsWith("apk/")) {
			return new Reply(200, "application/vnd.android.package-archive", new byte[] {'P', 'K', 3, 4});
		}
		return new Reply(404, "text/plain; charset=utf-8", ("no such endpoint: " + r.path).getBytes(StandardCharsets.UTF_8));
	}

	static Reply json(int status, Object o) {
		byte[] b = JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
				.getBytes(StandardCharsets.UTF_8);
		return new Reply(status, "application/json; charset=utf-8", b);
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		URI uri = ex.getRequestURI();
		r.path = uri.getRawPath();
		parseQuery(uri.getRawQuery(), r.params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null) type = "";
		if (type.toLowerCase().startsWith("multipart/")) {
			parseMultipart(body, type, r);
		} else if (body.length > 0) {
			parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	static void parseQuery(String q, Map<String, String> into) {
		if (q == null || q.isEmpty()) return;
		for (String pair : q.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void parseMultipart(byte[] body, String type, Req r) {
		String boundary = type.substring(type.indexOf("boundary=") + 9);
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2; // CRLF
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) break;
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4, dataEnd = next - 2;
			byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = attr(headers, "name");
			if (attr(headers, "filename") != null) {
				Part p = new Part();
				p.name = name;
				p.bytes = data;
				r.files.add(p);
			} else if (name != null) {
				r.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		for (String part : headers.split(";")) {
			String t = part.trim();
			int nl = t.indexOf("\r\n");
			if (nl >= 0) t = t.substring(0, nl);
			if (t.startsWith(key + "=")) {
				String v = t.substring(key.length() + 1).trim();
				return v.startsWith("\"") ? v.substring(1, v.lastIndexOf('"')) : v;
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
