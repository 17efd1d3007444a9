package com.meldavel.yunyisheng.entity;

/**
 * The doctor of a health case (name and avatar).
 */
public class CaseDoctorEntity {

	private String name;
	private String avatar;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
