package com.meldavel.yunyisheng.entity;

/**
 * A question of the constitution questionnaire: type = item name, code = item id, unit = item seqn, name = group id,
 * status = chosen option id, remark = its score.
 */
public class Report {

	private String type;
	private String code;
	private String unit;
	private String name;
	private String status;
	private String remark;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
