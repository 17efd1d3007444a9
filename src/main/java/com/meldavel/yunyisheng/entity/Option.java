/*
 * Holds one questionnaire option as three text fields, read and written through plain accessors.
 */
package com.meldavel.yunyisheng.entity;

/**
 * An option of the constitution questionnaire.
 */
public class Option {

	private String optionName;
	private String optionId;
	/**
	 * The score is text, so callers must parse it before summing.
	 */
	private String score;

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
