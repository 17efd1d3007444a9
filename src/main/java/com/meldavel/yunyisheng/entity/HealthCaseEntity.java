/*
 * Holds one case as text fields and a nested CaseDoctorEntity, filled through setters with no
 * checks.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A health case of the user (Activity_My_HealthCases).
 */
public class HealthCaseEntity {

	private String id;
	private String content;
	/**
	 * Kept by reference and null until setDoctor runs, so readers of the doctor's name or avatar
	 * must check for null first.
	 */
	private CaseDoctorEntity doctor;
	private String status;
	/**
	 * The price is text; any sum or comparison must parse it.
	 */
	private String price;
	private String time;
	private String orderNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public CaseDoctorEntity getDoctor() {
		return doctor;
	}

	public void setDoctor(CaseDoctorEntity doctor) {
		this.doctor = doctor;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
