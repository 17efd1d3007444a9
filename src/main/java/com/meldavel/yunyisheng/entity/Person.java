package com.meldavel.yunyisheng.entity;

/**
 * A TCM history row: code = record id, title = main type, name = time.
 */
public class Person {

	private String code;
	private String title;
	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
