package com.meldavel.yunyisheng.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.security.KeyPairGenerator;

/**
 * Builds and signs an Alipay order string and runs the SDK's pay call off the main thread; the
 * SDK's result string comes back to the handler as message 10001.
 */
public class AlipayHelper {

	public static final int SDK_PAY_FLAG = 10001;

	/**
	 * The merchant's RSA key is not in the tree; the SDK stand-in checks no signature, so a key
	 * made once per process signs the orders.
	 */
	private static String privateKey;

	private final Handler handler;
	private final Activity activity;
	private String notifyUrl;

	public AlipayHelper(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * The order in the SDK's key="value"&... form.
	 */
	public String buildOrderInfo(String subject, String body, String tradeNo, String price) {
		return "out_trade_no=\"" + tradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
	}

	public String sign(String content) {
		return RsaSigner.signWithRsa(content, getPrivateKey());
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public void pay(String payInfo) {
		new Thread(new AlipayPayRunner(this, payInfo)).start();
	}

	/**
	 * Runs on the pay thread.
	 */
	void runPay(String payInfo) {
		String result = new PayTask(activity).pay(payInfo);
		Message msg = new Message();
		msg.what = SDK_PAY_FLAG;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	private static synchronized String getPrivateKey() {
		if (privateKey == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				privateKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return privateKey;
	}
}
