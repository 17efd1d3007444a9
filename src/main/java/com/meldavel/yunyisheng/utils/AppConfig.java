package com.meldavel.yunyisheng.utils;

import com.meldavel.yunyisheng.d.ApiUrls;

/**
 * Payment (UMS) addresses: UMS_PAY_URL is the page the payment data is posted to, umsPayUrl the return address sent
 * with it ("url=" pair). Both on the app's backend address.
 */
public class AppConfig {

	public static final String UMS_PAY_URL = ApiUrls.BASE + "api/UMS_PAY_URL";

	public static final String umsPayUrl = ApiUrls.BASE + "api/umsPayUrl";
}
