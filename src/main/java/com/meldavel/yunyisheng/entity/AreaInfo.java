package com.meldavel.yunyisheng.entity;

/**
 * A doctor row of the doctor list (DoctorListAdapter): code = name, type = position, unit = hospital, level = speciality,
 * area = services offered, name = avatar URL, description = doctor id.
 */
public class AreaInfo {

	private String code;
	private String type;
	private String unit;
	private String level;
	private String area;
	private String name;
	private String description;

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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
