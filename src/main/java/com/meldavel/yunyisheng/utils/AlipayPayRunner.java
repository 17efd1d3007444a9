/*
 * Thread body for AlipayHelper.pay; it runs the blocking SDK pay call off the main thread through
 * runPay.
 */
package com.meldavel.yunyisheng.utils;

class AlipayPayRunner implements Runnable {
	final AlipayHelper helper;
	private final String payInfo;

	AlipayPayRunner(AlipayHelper helper, String payInfo) {
		this.helper = helper;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		helper.runPay(payInfo);
	}
}
