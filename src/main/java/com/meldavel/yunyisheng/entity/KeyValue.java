/*
 * Holds a row as three text fields with plain accessors.
 */
package com.meldavel.yunyisheng.entity;

/**
 * A feedback-history row: key = feedbackTemplateID, value = symptom, label = time.
 */
public class KeyValue {

	/**
	 * All three fields start null and accept any string; none is checked.
	 */
	private String key;
	private String value;
	private String label;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
