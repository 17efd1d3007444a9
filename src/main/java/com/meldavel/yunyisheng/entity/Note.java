package com.meldavel.yunyisheng.entity;

/**
 * An option of a question: remark = option id, code = score.
 */
public class Note {

	private String remark;
	private String code;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
