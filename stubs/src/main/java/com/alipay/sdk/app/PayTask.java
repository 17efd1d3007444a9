/*
 * Stand-in for the Alipay payment SDK's com.alipay.sdk.app.PayTask (no registry serves the SDK). A billing stand-in:
 * it takes no money and answers every pay() with a result that is not paid (resultStatus 4000),
 * unless a test has called setPaid(true). Nothing in the app sets paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paid;

	/** For tests only: makes the following pay() calls answer paid (9000) or not paid (4000). */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Answers in the SDK's result form resultStatus={..};memo={..};result={..}.
	 */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={}";
		}
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
