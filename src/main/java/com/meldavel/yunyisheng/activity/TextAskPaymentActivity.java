/*
 * Lets the user pay for a text consultation. initViews reads the question, price and expert from
 * the Intent, and pay posts a pre-pay request whose type code follows the checked radio button.
 * startPayment takes the pre-pay reply and either builds and signs an order string for
 * AlipayHelper (type "6") or starts UmsPayActivity with form data (type "7"). queryPaymentStatus
 * and handlePaymentStatus confirm the outcome and, on success, open the chat for the same
 * questionId. A progress dialog is shown when the request starts; handlePaymentStatus or a JSON
 * error in startPayment closes it.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.YsApplication;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.AlipayHelper;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.utils.AppConfig;
import com.michaelw.compoundviews.RadioGroupLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TextAskPaymentActivity extends BaseActivity {
	/**
	 * Sent as the order id in the pre-pay request and passed on to the chat screen after a
	 * successful payment.
	 */
	String questionId;
	String avatar; 
	String time;
	String status;
	
	private String price;
	private String expertName;
	private String service;
	private YsApplication app;
	
	private void requestPayment(String authToken, String q_id, String type) {
		// Form fields for prePayOrderUrl: the auth token, the question id as order_id, and the
		// type code chosen in pay.
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("token", authToken);
		p.put("order_id", q_id);
		p.put("type", type);
		// Shown before the request is queued; startPayment does not close it on a normal reply, so
		// it stays up until handlePaymentStatus or a JSON error dismisses it.
		showProgressDialog("正在支付...");

		JsonPostRequest jsonRequest = new JsonPostRequest(
				ApiUrls.prePayOrderUrl, new TextAskPaymentDataCallback(
						TextAskPaymentActivity.this),
				new TextAskPaymentErrorCallback(TextAskPaymentActivity.this), p);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				jsonRequest);

	}
		
	void startPayment(JSONObject response) {
		try {
			// A failed result shows the server's message field as a toast; a reply without that
			// field throws JSONException and lands in the catch below.
			if (JsonResultChecker.isSuccess(response)) {
			//------------获取返回数据
				JSONObject jo = response.getJSONObject("data");
				String payment_type = JsonUtils.getJsonString("type", jo);
				String trade_no = JsonUtils.getJsonString("trade_no", jo);
				String price = JsonUtils.getJsonString("price", jo);
				String notify_url =JsonUtils.getJsonString("notify_url",jo);

				// Without a type no payment path can be chosen, so the reply is dropped without
				// notice.
				if (TextUtils.isEmpty(payment_type)) {
					return;
				}

				if (payment_type.equalsIgnoreCase("6")) {//alipay
					// Receives the activity's handler, the same Handler registered on the
					// application in onCreate.
					AlipayHelper pay = new AlipayHelper(handler, this);
					pay.setNotifyUrl(notify_url);
					// The local price declared above shadows the field, so the amount charged is
					// the server's price, not the one read from the Intent; the body text is the
					// expert's name plus a fixed fee label.
					String orderInfo = pay.buildOrderInfo("图文咨询",
							expertName + "图文咨询费", trade_no, price);
					/**
					 * 特别注意，这里的签名逻辑需要放在服务器端，切勿将私钥泄露在代码中！
					 */
					String signUrl = pay.sign(orderInfo);
					// Only the signature is URL-encoded; UTF-8 is a charset every Java platform
					// must support, so the catch is not expected to run, and if it did the raw
					// signature would be sent.
					try {
						signUrl = URLEncoder.encode(signUrl, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					/**
					 * 仅需对sign 做URL编码
					 */
					String payInfo = orderInfo + "&sign=\"" + signUrl + "\"&"
							+ pay.getSignType();
					// The final string is orderInfo, then &sign="<encoded signature>", then &
					// followed by the helper's sign-type pair.
					pay.pay(payInfo);
				} 
				else if (payment_type.equalsIgnoreCase("7")) {
					// Type "7" hands payment off to UmsPayActivity instead of paying on this
					// screen.
					Intent intent =  new Intent(TextAskPaymentActivity.this, UmsPayActivity.class);
					
					String chrCode =JsonUtils.getJsonString("chrCode", jo);;
				    String tranId =JsonUtils.getJsonString("tranId", jo);
				    String Sign =JsonUtils.getJsonString("Sign", jo);
				    String merId =JsonUtils.getJsonString("merId", jo);
					
					final String UPPPYPEX_PARAM_SIGN =   "merSign="+Sign+"&";
					final String UPPPYPEX_PARAM_RETCODE =   "chrCode="+chrCode+"&";
					final String UPPPYPEX_PARAM_RETINFO =   "tranId="+tranId+"&";
					final String RURL =   "url="+AppConfig.umsPayUrl+"&";
					final String MERID = "mchantUserCode="+merId+"&";
					
					// The five key=value pairs are joined in a fixed order, each ending in &, so
					// the string carries a trailing &.
					intent.putExtra("postData", UPPPYPEX_PARAM_SIGN+UPPPYPEX_PARAM_RETCODE+UPPPYPEX_PARAM_RETINFO+RURL+MERID);
					startActivity(intent);
				}

			} else {
				Toast.makeText(getBaseContext(), response.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			dismissProgressDialog();
		}
	}
	
	void queryPaymentStatus(String rec_id) {//确认支付信息
		// Token and id go in the query string; with a null body, Volley's JsonObjectRequest sends
		// this as a GET.
		String url = ApiUrls.confirmPayUrl +
				"?token=" + getAuthToken() +
				"&inteID=" + rec_id;

		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				url, null,
				new TextAskPaymentStatusCallback(this),
				new TextAskPaymentStatusErrorCallback(this));

		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				request);
	}
	
	void handlePaymentStatus(JSONObject response) {//检查支付结果
		if (JsonResultChecker.isSuccess(response)) {
			String status = JsonUtils.getJsonString("data", response);
			// A data value of "1" means success and "0" failure; any other value shows nothing,
			// though the dialog is still closed below.
			if (status.equalsIgnoreCase("1")) { //success
				Toast.makeText(getBaseContext(), "支付成功",
						Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent(this, ConsultChatActivity.class);
				intent.putExtra("questionId", questionId);
				startActivity(intent);
				// Finishing removes the payment screen, so Back from the chat does not return to
				// it.
				finish();
			} else if (status.equalsIgnoreCase("0")) {//failed
				Toast.makeText(getBaseContext(), "支付失败，请重新支付",
						Toast.LENGTH_SHORT).show();
	
			}
		}
		// Runs for every reply, successful or not, including a result the checker rejects.
		dismissProgressDialog();
	}
	
	private void initViews() {
		TextView tvPrice = (TextView) findViewById(R.id.tvPrice);
		TextView tvExpert = (TextView) findViewById(R.id.tvExpert);

		Intent intent = getIntent();
		questionId = intent.getStringExtra("questionId");
		price = intent.getStringExtra("price");
		expertName = intent.getStringExtra("name");
		service = intent.getStringExtra("service");
		avatar = intent.getStringExtra("avata");
		time = intent.getStringExtra("time");
		status = intent.getStringExtra("status");
		
		// String.valueOf turns a missing price extra into the text "null"; string concatenation
		// does the same for a missing name or service.
		tvPrice.setText(String.valueOf(price) + " 元");
		tvExpert.setText(expertName+"-" + service+ ":");
	}

	/**
	 * Created with the instance, so it already exists when onCreate registers it on the
	 * application and when startPayment passes it to AlipayHelper.
	 */
	private Handler handler = new TextAskPaymentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textask_payment);
		setTitleText("购买服务");
		initViews();
		
		app = (YsApplication) getApplication();
		app.setHandler(handler);
	}

	public void pay(View v) {

		RadioGroupLayout rgl = (RadioGroupLayout)findViewById(R.id.payment_method);
		int id = rgl.getCheckedRadioButtonId();
		
		// The alipay radio maps to type "6" and the unionpay radio to "7"; with neither checked,
		// no request is sent.
		if (id == R.id.payment_radiobutton_alipay) {
			requestPayment(getAuthToken(), questionId, "6");
		}
		else if (id == R.id.payment_radiobutton_unionpay) {
			requestPayment(getAuthToken(), questionId, "7");
		}
		
	}

}
