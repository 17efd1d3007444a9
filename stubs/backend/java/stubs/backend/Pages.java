/*
 * Stand-in for the app's HTTP backend: the pages its WebViews load (seasonal health, articles, invite page, agreement),
 * the version check, small solid-colour PNG images for every image URL it hands out, and a short silent WAV clip
 * for every audio URL.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Req;

class Pages {
	private final BackendServer s;

	Pages(BackendServer s) {
		this.s = s;
		s.route("seasonUrl", this::season);
		s.route("userVersionUrl", this::version);
		s.route("protocolUrl", this::agreement);
	}

	static Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>";
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	/** Seasonal advice for type 1..4; with a valid token it adds advice for the user's latest constitution. */
	private Object season(Req r) {
		JSONArray t = s.seed.getJSONObject("seasons").getJSONArray(r.p("type"));
		StringBuilder body = new StringBuilder("<p>" + t.getString(1) + "</p>");
		JSONObject u = s.userOrNull(r);
		if (u != null) {
			JSONObject last = s.physique.latestOf(u.getString("phone"));
			if (last != null) {
				body.append("<p>").append(u.getString("name")).append("，您是").append(last.getString("subResult")).append("：")
						.append(last.getString("propose")).append("</p>");
			}
		}
		return html(t.getString(0), body.toString());
	}

	/** The service agreement, one paragraph per line of the data file's text. */
	private Object agreement(Req r) {
		JSONObject a = s.seed.getJSONObject("agreement");
		StringBuilder body = new StringBuilder();
		for (Object line : a.getJSONArray("text")) body.append("<p>").append(line).append("</p>");
		return html(a.getString("title"), body.toString());
	}

	/** The current app version, top-level (the old home screen reads it there) and under data (the about screen). */
	private Object version(Req r) {
		JSONObject v = s.seed.getJSONObject("version").clone();
		v.put("url", s.base + v.getString("url"));
		JSONObject o = BackendServer.ok(v);
		o.putAll(v);
		return o;
	}

	static Reply page(BackendServer s, String name, Req r) {
		if (name.equals("article")) {
			JSONObject a = s.doctors.article(r.p("id"));
			if (a == null) return null;
			a.put("viewTimes", a.getIntValue("viewTimes") + 1);
			return html(a.getString("title"), "<p>" + a.getString("body") + "</p><p>" + a.getString("viewTimes") + "人浏览</p>");
		}
		if (name.equals("recommend")) {
			return html(s.seed.getJSONObject("recommend").getString("title"), "<p>" + s.seed.getJSONObject("recommend").getString("desc") + "</p>");
		}
		return null;
	}

	/** A 48x48 PNG of one colour picked from the name, so different images look different. */
	static byte[] png(String name) {
		int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
		int w = 48, h = 48;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) z.write(buf, 0, d.deflate(buf));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(out);
			o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream ih = new DataOutputStream(ihdr);
			ih.writeInt(w);
			ih.writeInt(h);
			ih.write(new byte[] {8, 2, 0, 0, 0});
			chunk(o, "IHDR", ihdr.toByteArray());
			chunk(o, "IDAT", z.toByteArray());
			chunk(o, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One second of silence as a WAV clip (8 kHz, 8-bit mono PCM), for every audio URL it hands out. */
	static byte[] wav() {
		int n = 8000;
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
		b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
		while (b.hasRemaining()) b.put((byte) 0x80);
		return b.array();
	}

	private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		o.writeInt(data.length);
		o.write(t);
		o.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		o.writeInt((int) crc.getValue());
	}
}
