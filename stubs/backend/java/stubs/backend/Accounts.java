/*
 * Stand-in for the app's HTTP backend: accounts (login, SMS codes, registration, password reset, profile, avatar).
 * SMS codes are printed on the console, where a phone would receive them.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;

import stubs.backend.BackendServer.Req;

class Accounts {
	private final BackendServer s;

	Accounts(BackendServer s) {
		this.s = s;
		for (JSONObject u : BackendServer.list(s.seed.getJSONArray("users"))) {
			u.put("password", md5(u.getString("password"))); // the form the app sends (utils.PasswordUtils)
			u.put("avatar", s.img("avatar_" + u.getString("uid")));
			s.users.put(u.getString("phone"), u);
		}
		s.route("loginUrl", this::login);
		s.route("sendRegistCodeUrl", this::sendRegistCode);
		s.route("verifyRegistCodeUrl", this::verifyRegistCode);
		s.route("registUrl", this::regist);
		s.route("applyPasswordUrl", this::applyPassword);
		s.route("resetPasswordUrl", this::resetPassword);
		s.route("getUserInfoUrl", this::userInfo);
		s.route("profileUrl", this::profile);
		s.route("avatarUploadUrl", this::avatar);
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject loginReply(JSONObject u) {
		String token = s.issueToken(u.getString("phone"));
		return BackendServer.ok(BackendServer.obj("token", token, "avatar", u.getString("avatar"),
				"name", u.getString("name"), "uid", u.getString("uid")));
	}

	private Object login(Req r) {
		JSONObject u = s.users.get(r.p("name"));
		if (u == null || !r.p("pwd").equals(u.getString("password"))) {
			return BackendServer.fail("用户名或密码错误");
		}
		return loginReply(u);
	}

	private void sendCode(String phone) {
		String code = String.format("%06d", s.random.nextInt(1000000));
		s.smsCodes.put(phone, code);
		System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
	}

	/** A sign that the registration or the password reset then presents for the phone. */
	private String newSign(String phone) {
		String sign = "s" + s.nextId() + Long.toHexString(s.random.nextLong() & 0xffffffL);
		s.signs.put(sign, phone);
		return sign;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private Object sendRegistCode(Req r) {
		String phone = r.p("mobile");
		if (!isPhone(phone)) return BackendServer.fail("请输入正确的手机号");
		if (s.users.containsKey(phone)) return BackendServer.fail("该手机号已注册");
		sendCode(phone);
		return BackendServer.ok(null);
	}

	/** Checks the SMS code and hands back a sign that the registration then presents. */
	private Object verifyRegistCode(Req r) {
		String phone = r.p("mobile");
		String code = r.p("code");
		if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) return BackendServer.fail("验证码错误");
		if (s.users.containsKey(phone)) return BackendServer.fail("该手机号已注册");
		s.smsCodes.remove(phone);
		return BackendServer.ok(newSign(phone));
	}

	private Object regist(Req r) {
		String sign = r.p("sign");
		String phone = s.signs.get(sign);
		if (phone == null) return BackendServer.fail("请重新获取验证码");
		String pwd = r.p("pwd");
		if (pwd.isEmpty()) return BackendServer.fail("请输入密码");
		if (s.users.containsKey(phone)) return BackendServer.fail("该手机号已注册");
		s.signs.remove(sign);
		JSONObject u = BackendServer.obj("uid", "u" + s.nextId(), "phone", phone, "password", pwd, "name", "",
				"age", "", "gender", "", "certificate", "", "address", "");
		u.put("avatar", s.img("avatar_new"));
		s.users.put(phone, u);
		return loginReply(u);
	}

	private Object applyPassword(Req r) {
		String phone = r.p("mobile");
		if (!s.users.containsKey(phone)) return BackendServer.fail("该手机号尚未注册");
		sendCode(phone);
		return BackendServer.ok(BackendServer.obj("sign", newSign(phone)));
	}

	private Object resetPassword(Req r) {
		String phone = s.signs.get(r.p("sign"));
		if (phone == null) return BackendServer.fail("请重新获取验证码");
		if (!r.p("code").equals(s.smsCodes.get(phone))) return BackendServer.fail("验证码错误");
		String pwd = r.p("password");
		if (pwd.isEmpty() || !pwd.equals(r.p("confirmPassword"))) return BackendServer.fail("密码不一致，请重新输入");
		s.users.get(phone).put("password", pwd);
		s.smsCodes.remove(phone);
		s.signs.remove(r.p("sign"));
		s.tokens.values().removeIf(phone::equals);
		return BackendServer.ok(null);
	}

	private Object userInfo(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		return BackendServer.ok(BackendServer.obj("name", u.getString("name"), "age", u.getString("age"),
				"certificate", u.getString("certificate"), "address", u.getString("address"), "gender", u.getString("gender")));
	}

	private Object profile(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		if (r.p("name").trim().isEmpty()) return BackendServer.fail("请输入姓名");
		for (String k : new String[] {"name", "age", "gender", "certificate", "address"}) {
			u.put(k, r.p(k));
		}
		return BackendServer.ok(null);
	}

	private Object avatar(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		if (r.files.isEmpty()) return BackendServer.fail("请选择头像图片");
		String url = s.store(r.files.get(0));
		u.put("avatar", url);
		return BackendServer.ok(BackendServer.obj("avatar", url));
	}
}
