/*
 * Holds one row as nine text fields and a tags array, each with a plain getter and setter and no
 * checks.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A doctor row: name/code/version/status/createTime/extra/department/creator/remark/tags
 * (Activity_Doctors, DoctorDescribeAdapter, DoctorsItemClickListener, HomeFragment).
 */
public class Form {

	private String name;
	private String code;
	/**
	 * Kept as text, so comparing two versions needs the caller to parse them.
	 */
	private String version;
	private String status;
	/**
	 * A plain string; no date format is parsed or enforced here.
	 */
	private String createTime;
	private String extra;
	private String department;
	private String creator;
	private String remark;
	/**
	 * Stored by reference: setTags keeps the caller's array and getTags returns that same array,
	 * so edits to it show through.
	 */
	private String[] tags;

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}
}
