package com.meldavel.yunyisheng.utils;

import java.security.MessageDigest;

/**
 * The one-way form a password is sent in: the lower-case hex MD5 of its UTF-8 bytes. Login,
 * registration and reset send the same form, so a password set by reset logs in.
 */
public class PasswordUtils {

	public static String encrypt(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
