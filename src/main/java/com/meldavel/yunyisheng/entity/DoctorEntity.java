/*
 * Carries a doctor's details as text fields plus a skills array, filled through setters and read
 * through getters without any checks.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A doctor of the health-case screens. Both pos and position are set by callers (same JSON key "pos").
 */
public class DoctorEntity {

	private String id;
	private String avatar;
	private String name;
	/**
	 * pos and position are separate fields; setting one leaves the other unchanged, so a caller
	 * reading one must have set that one.
	 */
	private String pos;
	private String position;
	private String desc;
	private String money;
	private String keyword;
	/**
	 * The array is kept by reference: the setter stores the caller's array and the getter hands
	 * back that same array, so changes to it show through.
	 */
	private String[] skills;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String[] getSkills() {
		return skills;
	}

	public void setSkills(String[] skills) {
		this.skills = skills;
	}
}
