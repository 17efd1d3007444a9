/*
 * Holds one row as six text fields with plain getters and setters and no checks.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A coupon row: name, email = time, phone = price, address = type or name, remark = discount, zipCode = coupon id.
 */
public class Profile {

	private String name;
	private String email;
	private String phone;
	/**
	 * Holds whichever text the caller sets; the class does not tell a type from a name.
	 */
	private String address;
	private String remark;
	/**
	 * A plain string, null until set; nothing checks its form.
	 */
	private String zipCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
