/*
 * Splits the payment result string into its resultStatus and result values once, at construction.
 */
package com.meldavel.yunyisheng.entity;

/**
 * The result string of the payment SDK, of the form resultStatus={..};result={..};memo={..}.
 */
public class PayResult {

	private final String raw;
	private String resultStatus;
	private String result;

	public PayResult(String raw) {
		this.raw = raw;
		parse();
	}

	public void parse() {
		if (raw == null) return;
		// Example: resultStatus={a};result={b};memo={c} sets resultStatus to a and result to b;
		// memo and parts without ={ or a closing } are skipped, and a repeated key keeps its last
		// value.
		for (String part : raw.split(";")) {
			int eq = part.indexOf("={");
			if (eq < 0 || !part.endsWith("}")) continue;
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 2, part.length() - 1);
			if (key.equals("resultStatus")) resultStatus = value;
			else if (key.equals("result")) result = value;
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
