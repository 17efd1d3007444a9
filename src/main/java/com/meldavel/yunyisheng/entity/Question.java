/*
 * Holds one chat message as text fields, an options array and a flag, all set and read directly.
 */
package com.meldavel.yunyisheng.entity;

/**
 * One message of the consult chat: type "Q" = the user's, code = avatar URL, options = image paths.
 */
public class Question {

	private String type;
	private String hint;
	private String title;
	private String code;
	/**
	 * Kept by reference: the setter stores the caller's array and the getter returns it unchanged,
	 * so edits show through.
	 */
	private String[] options;
	/**
	 * Defaults to false until setSingleChoice(true) is called.
	 */
	private boolean singleChoice;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String[] getOptions() {
		return options;
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public boolean isSingleChoice() {
		return singleChoice;
	}

	public void setSingleChoice(boolean singleChoice) {
		this.singleChoice = singleChoice;
	}
}
