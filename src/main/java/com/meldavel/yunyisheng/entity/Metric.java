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

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
