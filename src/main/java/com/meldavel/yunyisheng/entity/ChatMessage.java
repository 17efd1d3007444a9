/*
 * Holds one chat message as six text fields with plain getters and setters; nothing is checked or
 * converted.
 */
package com.meldavel.yunyisheng.entity;

/**
 * One message of the health-case chat.
 */
public class ChatMessage {

	/**
	 * Every field starts null and stays null until its setter is called, so readers must allow for
	 * missing values.
	 */
	private String role;
	private String content;
	private String url;
	private String type;
	private String time;
	private String avatar;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
