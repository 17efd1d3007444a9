/*
 * Stores one record as twelve text fields, set and read through plain accessors with no parsing or
 * validation.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A consult-history row: category (IMAGE_TEXT or other), memo, amount (price), operator (doctor avatar), updatedAt,
 * status, createdAt, code (question id), title, note (time), owner, source.
 */
public class ExamRecord {

	/**
	 * Any string is accepted; the class does not limit it to known categories.
	 */
	private String category;
	private String memo;
	/**
	 * Held as text, so any arithmetic or formatting of the amount is left to the caller, and a
	 * non-numeric value is stored as given.
	 */
	private String amount;
	private String operator;
	/**
	 * Both timestamps are plain strings; nothing keeps updatedAt later than createdAt or checks
	 * their format.
	 */
	private String updatedAt;
	private String status;
	private String createdAt;
	/**
	 * Null until set, so a lookup that uses it must handle null.
	 */
	private String code;
	private String title;
	private String note;
	private String owner;
	private String source;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
