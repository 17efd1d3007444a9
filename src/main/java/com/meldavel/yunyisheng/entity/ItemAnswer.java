/*
 * Holds one questionnaire answer as five text fields with plain accessors.
 */
package com.meldavel.yunyisheng.entity;

/**
 * One answer of the constitution questionnaire, sent as JSON by fastjson (keys come from the getters).
 */
public class ItemAnswer {

	/**
	 * Every field starts null; the setters accept any string without checking it against the
	 * others.
	 */
	private String groupID;
	private String itemID;
	private String optionID;
	/**
	 * The score is kept as text, so adding scores across answers requires the caller to parse each
	 * one.
	 */
	private String score;
	private String itemSeqn;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getOptionID() {
		return optionID;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getItemSeqn() {
		return itemSeqn;
	}

	public void setItemSeqn(String itemSeqn) {
		this.itemSeqn = itemSeqn;
	}
}
