package com.meldavel.yunyisheng.entity;

/**
 * An evaluation row: value = user name, unit = time, description = text, name = avatar URL.
 */
public class Metric {

	private String value;
	private String unit;
	private String description;
	private String name;

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}
}
