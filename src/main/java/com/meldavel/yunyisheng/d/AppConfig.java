package com.meldavel.yunyisheng.d;

/**
 * Session state of the signed-in user, shared by all screens. The token starts as null: BaseActivity.getAuthToken
 * reloads it from the "globaldata" preferences only while it is null or "null".
 */
public class AppConfig {

	private static String token = null;
	private static String avatarUrl;
	private static String sessionId;
	private static String userName;
	private static int userType;
	private static String nickname;
	private static String email;
	private static String phone;
	private static String appId = "com.meldavel.yunyisheng";

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		AppConfig.token = token;
	}

	public static String getAvatarUrl() {
		return avatarUrl;
	}

	public static void setAvatarUrl(String avatarUrl) {
		AppConfig.avatarUrl = avatarUrl;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		AppConfig.sessionId = sessionId;
	}

	public static void setUserName(String userName) {
		AppConfig.userName = userName;
	}

	public static int getUserType() {
		return userType;
	}

	public static void setUserType(int userType) {
		AppConfig.userType = userType;
	}

	public static void setNickname(String nickname) {
		AppConfig.nickname = nickname;
	}

	public static void setEmail(String email) {
		AppConfig.email = email;
	}

	public static void setPhone(String phone) {
		AppConfig.phone = phone;
	}

	public static String getAppId() {
		return appId;
	}
}
