/*
 * Holds one row as five text fields with plain accessors and no checks.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A health-article row: name = image URL, code = title, type = views, status = praise, remark = page URL.
 */
public class Summary {

	private String name;
	private String code;
	/**
	 * type and status hold counts as text, so incrementing one requires parsing it and writing it
	 * back with the setter.
	 */
	private String type;
	private String status;
	private String remark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
