/*
 * Holds one order row as eleven text fields, each with a plain getter and setter and no
 * validation.
 */
package com.meldavel.yunyisheng.entity;

/**
 * An expert-order row: name = order id, phone = avatar, department = expert, owner = hospital, region = doctor,
 * status ("0" = unpaid), endTime = price, type = time, code, startTime, email = order no.
 */
public class Schedule {

	private String name;
	/**
	 * Any text is stored as given; a URL or other value is not checked.
	 */
	private String phone;
	private String department;
	private String owner;
	private String region;
	/**
	 * Any string is stored and a null status matches no value, so compare it null-safely, as in
	 * "0".equals(getStatus()).
	 */
	private String status;
	/**
	 * Plain text; nothing is parsed, so price arithmetic must parse it first.
	 */
	private String endTime;
	private String type;
	private String code;
	private String startTime;
	/**
	 * Null until setEmail runs; readers must allow for a missing value.
	 */
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
