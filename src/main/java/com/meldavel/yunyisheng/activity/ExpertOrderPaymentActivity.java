/*
 * Shows a specialist-service order and takes payment for it. onCreate fills the views from the
 * launching intent, and loadOrderDetail posts the order id and token. showOrderInfo then
 * overwrites the views with the server's order data, shows the preset coupon and the reduced
 * total, and enables the pay button. A coupon list can be fetched and picked, which changes
 * couponPrice, couponId and the total on the button. pay maps the chosen radio button to a type
 * code for submitPayment, getPaymentInfo starts the matching payment flow, and checkOrderDetail
 * reads a confirmation result. price, couponPrice, couponId and useFullPrice are state shared by
 * all of these methods.
 */
package com.meldavel.yunyisheng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.YsApplication;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.Profile;
import com.meldavel.yunyisheng.utils.AlipayHelper;
import com.meldavel.yunyisheng.utils.AppConfig;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.costum.android.widget.LoadMoreListView;
import com.michaelw.compoundviews.RadioGroupLayout;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertOrderPaymentActivity extends BaseActivity {

	private TextView hospitalView;
	private TextView doctorView;
	private TextView priceView;
	private TextView expertView;

	private CheckBox couponCheckBox;
	private LinearLayout couponLayout;
	TextView couponMoneyView;
	Button payButton;
	private RelativeLayout useCouponLayout;

	private String hospitalName;
	private String doctorName;
	private String hospitalId;
	/**
	 * Raw list of Profile objects built by loadCoupons, whose fields are reused to hold coupon
	 * data: phone holds the value, zipCode the coupon id, remark the discount kind.
	 */
	List couponList;
	/**
	 * Position passed in by the launching intent (default -1) and returned unchanged in the result
	 * intent, so the caller can tell which entry was paid.
	 */
	int index = -1;
	
	private String doctorId;
	String orderId;
	/**
	 * Sent as couponID by submitPayment only while useFullPrice is true; otherwise an empty string
	 * is sent.
	 */
	private String couponId = "";
	/**
	 * Set from the intent extra, then replaced by the server's price in showOrderInfo, so it must
	 * parse as a BigDecimal before any total is computed.
	 */
	String price = "0";
	/**
	 * Holds a money amount when the discount kind is "1" and a price multiplier when it is "2", so
	 * its meaning depends on the coupon's kind.
	 */
	String couponPrice = "0";//优惠减免
	boolean fromExpertOrder = false;
	/**
	 * Decides whether the pay button shows the reduced total and whether couponId goes out with
	 * the payment; initViews starts it at true together with the checked box.
	 */
	boolean useFullPrice = false;
	/**
	 * Also handed to AlipayHelper in getPaymentInfo and registered on the application in onCreate.
	 */
	private Handler handler = new ExpertOrderPaymentHandler(this);

	/**
	 * Holds whichever dialog was shown last, since showMessageDialog and showCouponDialog both
	 * assign it.
	 */
	AlertDialog dialog;
	int selectedIndex = -1;

	boolean discountIsPercent = false;
	
	private String serviceName;
	private String expertName;
	
	private void initViews() {
		this.hospitalView = ((TextView) findViewById(R.id.tvHospital));
		this.doctorView = ((TextView) findViewById(R.id.tvDoctor));
		this.priceView = ((TextView) findViewById(R.id.tvPrice));
		this.expertView = ((TextView) findViewById(R.id.tvExpert));

		this.couponMoneyView = ((TextView) findViewById(R.id.tv_coupon_money));
		this.couponCheckBox = ((CheckBox) findViewById(R.id.cb_coucheck));
		this.couponLayout = ((LinearLayout) findViewById(R.id.ll_coupon));
		this.useCouponLayout = ((RelativeLayout) findViewById(R.id.rl_use_coupon));
		this.payButton = ((Button) findViewById(R.id.bt_pay));

		// The box starts checked and useFullPrice starts true; both are set before the listener is
		// attached, so setChecked cannot reach the listener here.
		this.couponCheckBox.setChecked(true);
		this.useFullPrice = true;
		this.couponCheckBox
				.setOnCheckedChangeListener(new ExpertOrderPaymentCouponListener(this));
		
		this.couponMoneyView
		.setOnClickListener(new ExpertOrderPaymentRetryListener(this));

		this.payButton.setOnClickListener(new ExpertOrderPaymentPayListener(this));
		Intent intent = getIntent();
		this.hospitalId = intent.getStringExtra("hospitalId");
		this.hospitalName = intent.getStringExtra("hospital");
		this.orderId = intent.getStringExtra("orderId");
		this.doctorId = intent.getStringExtra("doctorId");
		this.price = intent.getStringExtra("price");
		this.doctorName = intent.getStringExtra("doctor");
		this.expertName = intent.getStringExtra("expert");
		this.serviceName = intent.getStringExtra("service");
		// A missing index extra stays -1 and is still sent back in result intents.
		this.index = intent.getIntExtra("index", -1);
		this.hospitalView.setText(this.hospitalName);
		this.doctorView.setText(this.doctorName);
		this.priceView.setText(this.price+" 元");
		this.expertView.setText(expertName + "-" + serviceName + ":");
		// Read after the views are filled; checkOrderDetail uses it to choose between returning a
		// result and opening the order list.
		this.fromExpertOrder = intent.getBooleanExtra("ExpertOrder", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code, so any child activity that returns 99
		// also closes this screen.
		switch( resultCode )
		{
		case 99:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_main);

		this.initViews();
		this.app = ((YsApplication) getApplication());
		this.app.setHandler(this.handler);

		setTitleText("购买服务");

		this.couponList = new ArrayList();
		this.couponMoneyView.setClickable(true);
		// Stays disabled until showOrderInfo receives a response with code "1".
		this.payButton.setEnabled(false);
		loadOrderDetail();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadOrderDetail();
	}
	

	/**
	 * 加载订单
	 */
	public void loadOrderDetail() {
		HashMap params = new HashMap();
		params.put("token", this.getAuthToken());
		params.put("inteID", this.orderId);
		JsonPostRequest getDoctorDetailRequest = new JsonPostRequest(
				ApiUrls.getPayDataUrl,
				new ExpertOrderPaymentSummaryCallback(this),
				new ExpertOrderPaymentSummaryErrorHandler(this), params);
		NetworkManager.getInstance(getApplicationContext())
				.addToRequestQueue(getDoctorDetailRequest);
	}
	
	/**
	 * Volley's JsonObjectRequest with a null body is sent as a GET, so the token and order id
	 * travel in the query string instead of the POST map the other requests use.
	 */
	final void loadDoctorDetail(String inteId) {
		com.android.volley.toolbox.JsonObjectRequest localp = new com.android.volley.toolbox.JsonObjectRequest(
				ApiUrls.confirmPayUrl + "?token=" + this.getAuthToken()
						+ "&inteID=" + inteId, null,
				new ExpertOrderPaymentDetailCallback(this),
				new ExpertOrderPaymentDetailErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				localp);
	}

	/**
	 * 加载优惠券
	 */
	public void checkOrderStatus() {
		HashMap params = new HashMap();
		params.put("token", this.getAuthToken());
		params.put("inteID", this.orderId);
		JsonPostRequest getDoctorDetailRequest = new JsonPostRequest(
				ApiUrls.payCouponUrl,
				new ExpertOrderPaymentPriceCallback(this),
				new ExpertOrderPaymentPriceErrorHandler(this), params);
		NetworkManager.getInstance(getApplicationContext())
				.addToRequestQueue(getDoctorDetailRequest);
	}
	
	/**
	 * 加载优惠券
	 *
	 * @param paramJSONObject
	 */
	public void loadCoupons(JSONObject paramJSONObject) {
		// A missing key makes getString throw; the exception is printed and any coupons added
		// before it stay in the list.
		try {
			if (paramJSONObject.getString("code").equalsIgnoreCase("1")) {
				String localObject = paramJSONObject.getString("data");
				// The data value is rejected when it is the literal text "null" or empty, which a
				// JSON null would become through getString.
				if ((localObject != null) && (!((String) localObject).equals("null"))
						&& (!TextUtils.isEmpty((String) localObject))) {
					JSONArray couponArray = paramJSONObject.getJSONObject("data")
							.getJSONArray("list");
					for (int i = 0; i < couponArray.length(); i++) {
						JSONObject couponItem = couponArray.getJSONObject(i);
						Profile coupon = new Profile();
						coupon.setName(couponItem.getString("name"));
						coupon.setAddress(couponItem.getString("name"));
						coupon.setEmail(couponItem.getString("time"));
						coupon.setPhone(couponItem.getString("price"));
						coupon.setZipCode(couponItem.getString("couponID"));
						coupon.setRemark(couponItem.getString("discount"));
						// New items are appended to couponList, so entries from an earlier call
						// remain in front of them.
						this.couponList.add(coupon);
					}
					this.couponMoneyView.setClickable(true);
					// The picker opens only when data was present; with code "1" and empty data
					// nothing is shown.
					showCouponDialog();
				}
			} else {
				Toast.makeText(getBaseContext(),
						paramJSONObject.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	public void showMessageDialog(String string) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("提示信息");
		build.setMessage(string);
		// Not cancelable, so the dialog closes only through its button and
		// ExpertOrderPaymentDoneListener.
		build.setCancelable(false);
		build.setPositiveButton("确定", new ExpertOrderPaymentDoneListener(this));
		dialog = build.create();
		dialog.show();
	}

	/**
	 * Reads the coupon at a list position and recomputes the label and total from the current
	 * price; position must lie within couponList.
	 */
	public void selectCoupon(int position) {
		Profile coupon = (Profile) this.couponList.get(position);
		this.couponPrice = coupon.getPhone();
		this.couponId = coupon.getZipCode();
		// Kind "1" shows a fixed reduction, kind "2" a multiplier shown on a ten-point scale; any
		// other kind leaves the label and discountIsPercent as they were.
		if (coupon.getRemark().equals("1")) {
			this.discountIsPercent = false;
			this.couponMoneyView.setText("-" + this.couponPrice + "元>>");
		} else if (coupon.getRemark().equals("2")) {
			float price = Float.parseFloat(this.couponPrice);
			this.discountIsPercent = true;
			// For example, a couponPrice of 0.85 gives 8.5 after scaling to one decimal, so the
			// label reads 8.5 followed by the discount suffix.
			BigDecimal b = new BigDecimal(price * 10);
			float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			String discount = f + "";
			this.couponMoneyView.setText(discount + "折");
		}

		String strCouponMoney = this.couponPrice;
		BigDecimal couponValue = new BigDecimal(strCouponMoney);
		double couponMoney = couponValue.setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue();
		
		BigDecimal price = new BigDecimal(this.price);
		double afterCouponMoney = 0;
		
		// With useFullPrice false the button text is left as it was, although couponPrice and
		// couponId are still updated.
		if (this.useFullPrice) {
			
			if (coupon.getRemark().equals("1")) {
				// For example, a price of 30 with a coupon of 50 gives -20.00, which is clamped to
				// 0 below so the total never goes negative.
				afterCouponMoney = price.subtract(couponValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if (afterCouponMoney < 0) {
					afterCouponMoney = 0;
				}
			} else if (coupon.getRemark().equals("2")) {
				// For example, a price of 200 with a multiplier of 0.85 gives 170.00, which the
				// button shows as 170.0 because it prints the double.
				afterCouponMoney = price.multiply(couponValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
			this.payButton.setText("确认支付" + afterCouponMoney + "元");
		}
	}

	/**
	 * 提交支付
	 */
	public void submitPayment(String authToken,String orderId,String type) {
		HashMap map = new HashMap();
		map.put("token", authToken);
		map.put("order_id", orderId);
		map.put("type", type);
		// Type is "6", "7" or "5" as chosen in pay; the payment response is read by
		// getPaymentInfo.
		map.put("couponID", this.useFullPrice ? this.couponId : "");
		showProgressDialog("正在支付...");
		JsonPostRequest request = new JsonPostRequest(ApiUrls.postPayOrderUrl,
				new ExpertOrderPaymentInfoCallback(this),
				new ExpertOrderPaymentInfoErrorHandler(this), map);
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				request);
	}

	/**
	 * JSONObject结果
	 *
	 * @param pResult
	 */
	public void showOrderInfo(JSONObject pResult) {
		try {
			String code = pResult.getString("code");
			if (code.equalsIgnoreCase("1")) {
				// Enabled as soon as code is "1", even if the data part then turns out to be
				// empty.
				this.payButton.setEnabled(true);
				String data = pResult.getString("data");
				if ((data != null) && (!"null".equals(data))
						&& (!TextUtils.isEmpty(data))) {
					JSONObject localObject = pResult.getJSONObject("data");
					String hospitalName = localObject.getString("hospital");
					String doctorName = localObject.getString("docName");
					String expertName = localObject.getString("presName");
					String discount = localObject.getString("discount");
					this.price = localObject.getString("price");
					// The server's preset coupon replaces any coupon chosen earlier, so after
					// onRestart the total reflects the server's choice again.
					this.couponPrice = localObject.getString("couponPrice");
					this.couponId = localObject.getString("couponID");
					
					this.hospitalView.setText(hospitalName);
					this.doctorView.setText(doctorName);
					this.priceView.setText("￥"+ this.price);
					this.expertView.setText(expertName + "-" + "特需服务");
					
					// With no coupon id the coupon row is hidden and the pay button keeps its
					// earlier text.
					if(TextUtils.isEmpty(this.couponId)){
						useCouponLayout.setVisibility(View.GONE);
					}else{
						useCouponLayout.setVisibility(View.VISIBLE);
						if (discount.equals("1")) {
							this.discountIsPercent = false;
							this.couponMoneyView.setText("-" + this.couponPrice + "元>>");
						} else if (discount.equals("2")) {
							// For example, a couponPrice of 0.8 gives 8.0, and the trailing ".0"
							// is cut so the label shows 8.
							double price = new BigDecimal(this.couponPrice).multiply(BigDecimal.TEN).doubleValue();
							this.discountIsPercent = true;
							String discountStr = price + "";
							if(discountStr.endsWith(".0")){
								discountStr = discountStr.substring(0, discountStr.length()-2);
							}
							this.couponMoneyView.setText(discountStr + "折");
						}
						
						String strCouponMoney = this.couponPrice;
						BigDecimal couponValue = new BigDecimal(strCouponMoney);
						double couponMoney = couponValue.setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue();
						
						
						BigDecimal price = new BigDecimal(this.price);
						double afterCouponMoney = 0;
						if(discount.equals("1")){
							afterCouponMoney = price.subtract(couponValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
							if (afterCouponMoney < 0) {
								afterCouponMoney = 0;
							}
						}else if(discount.equals("2")){
							afterCouponMoney = price.multiply(couponValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						}
						// The reduced total is shown only while useFullPrice is true; otherwise
						// the button shows the undiscounted price string.
						if (this.useFullPrice) {
							this.payButton.setText("确认支付" + afterCouponMoney + "元");
						} else {
							this.payButton.setText("确认支付" + this.price + "元");
						}
						
					}
					
				} else {
					// Success with no data clears every view after showing the server message in a
					// blocking dialog.
					showMessageDialog(pResult.getString("message"));
					this.hospitalView.setText("");
					this.doctorView.setText("");
					this.priceView.setText("");
					this.expertView.setText("");
					this.couponMoneyView.setText("");
				}
			} else {
				Toast.makeText(getBaseContext(), pResult.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	/**
	 * 支付返回
	 * @param object
	 */
	void getPaymentInfo(JSONObject object) {
		try {
			// JsonResultChecker.isSuccess decides between this payment path and the toast below.
			if(JsonResultChecker.isSuccess(object)){
				String data = object.getString("data");
				if ((data != null) && (!"null".equals(data)) && (!TextUtils.isEmpty(data))) {
					JSONObject dataObject = object.getJSONObject("data");
					String paymentType = JsonUtils.getJsonString("type", dataObject);
					String tradeNo = JsonUtils.getJsonString("trade_no", dataObject);
					String priceNum = JsonUtils.getJsonString("price", dataObject);
					String notify_url = JsonUtils.getJsonString("notify_url", dataObject);
					if (!TextUtils.isEmpty(paymentType)) {
						if(paymentType.equalsIgnoreCase("6")){
							// Type "6": the server's notify URL, trade number and price are signed
							// through AlipayHelper, and the result goes back through this
							// activity's handler.
							AlipayHelper alipay = new AlipayHelper(this.handler,this);
							alipay.setNotifyUrl(notify_url);
							String countDesc = "特需服务费";
							String request = alipay.buildOrderInfo(countDesc,
									this.expertName + countDesc, tradeNo, priceNum);
							String sign = alipay.sign(request);
							try {
								// The signature is URL-encoded before it is embedded in quotes; if
								// encoding fails the raw signature is used.
								sign = URLEncoder.encode(sign,"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// 完整的符合支付宝参数规范的订单信息
							final String payInfo = request + "&sign=\"" + sign
									+ "\"&" + alipay.getSignType();
							alipay.pay(payInfo);
						}else if(paymentType.equalsIgnoreCase("7")){
							Intent intent = new Intent(this,UmsPayActivity.class);
							
							String chrCode = JsonUtils.getJsonString("chrCode", dataObject);
							String tranId = JsonUtils.getJsonString("tranId", dataObject);
							String merSign = JsonUtils.getJsonString("Sign", dataObject);
							String mchantUserCode = JsonUtils.getJsonString("merId", dataObject);
							
							// Each key=value pair ends with "&", so the string sent to
							// UmsPayActivity has a trailing separator.
							String postData = "";
							postData += "merSign="+merSign+"&";
							postData += "chrCode="+chrCode+"&";
							postData += "tranId="+tranId+"&";
							postData += "url="+AppConfig.umsPayUrl+"&";
							postData += "mchantUserCode="+mchantUserCode+"&";
							
							intent.putExtra("postData", postData);
							this.startActivity(intent);
							
						}else if(paymentType.equalsIgnoreCase("5")){
							dismissProgressDialog();
							showOfflinePayHint();
						}
					}
				}else{
					String errormessage = object.getString("message");
					Toast.makeText(this,errormessage, Toast.LENGTH_LONG).show();
					// Success without data opens the order list and also returns result 1 with
					// index before closing.
					startActivity(new Intent(this, ExpertOrderActivity.class));
					Intent intent = new Intent();
					intent.putExtra("index", index);
					setResult(1, intent);
					finish();
				}
			}else{
				String errormessage = object.getString("message");
				Toast.makeText(this.getBaseContext(),errormessage, Toast.LENGTH_SHORT).show();
				// The progress dialog is dismissed here, on parse errors and for offline payment;
				// the online payment branches leave it showing.
				dismissProgressDialog();
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			dismissProgressDialog();
		}
	}
	
	public void showOfflinePayHint(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage("请去线下门诊支付");
		alertDialog.setPositiveButton("确定", new ExpertOrderPaymentExitListener(this));
		alertDialog.create().show();
	}
	
	void checkOrderDetail(JSONObject object) {
		// A data value of "1" means paid and "0" means failed; any other value, or a failed
		// response, only dismisses the progress dialog.
		if(JsonResultChecker.isSuccess(object)){
			String result = JsonUtils.getJsonString("data", object);
			if (result.equalsIgnoreCase("1")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// When opened from the order list the index goes back as result 1; otherwise a
				// fresh order list is started before this screen closes.
				if (this.fromExpertOrder) {
					Intent intent = new Intent();
					intent.putExtra("index", this.index);
					setResult(1, intent);
					finish();
				} else {
					startActivity(new Intent(this, ExpertOrderActivity.class));
				}
				finish();
			}else if(result.equalsIgnoreCase("0")){
				Toast.makeText(this.getBaseContext(), "支付失败，请重新支付", Toast.LENGTH_SHORT).show();
			}
		}

		dismissProgressDialog();
	}

	/**
	 * Sizes the dialog after show, because its window attributes only apply once the window
	 * exists.
	 */
	public void showCouponDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.item_dialog_coupons, null);
		LoadMoreListView llviewContact = (LoadMoreListView) view.findViewById(R.id.lmlv_dialog_coupon);
		ExpertOrderPaymentCouponAdapter adapter = new ExpertOrderPaymentCouponAdapter(this);
		llviewContact.setAdapter(adapter);
		AlertDialog.Builder couponSelectBuilder = new AlertDialog.Builder(this);
		couponSelectBuilder.setTitle("选择您的优惠劵");
		couponSelectBuilder.setView(view);
		couponSelectBuilder.setCancelable(false);
		couponSelectBuilder.setNegativeButton("取消", new ExpertOrderPaymentNoopListener(this));
		couponSelectBuilder.setPositiveButton("确定", new ExpertOrderPaymentCancelListener(this));
		dialog = couponSelectBuilder.create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(d);  
		p.width = d.widthPixels;
		// The height is 23/25 of the screen; for example, a 1920-pixel display gives 1766 after
		// integer division.
		p.height = d.heightPixels*23/25;

		dialogWindow.setAttributes(p);
	}

	/**
	 * Maps the checked radio button to a payment type code; with no known button checked only a
	 * toast is shown and nothing is sent.
	 */
	public void pay() {
		RadioGroupLayout radioGroup = (RadioGroupLayout)findViewById(R.id.payment_method);
		int radioButtonId = radioGroup.getCheckedRadioButtonId();
		if(radioButtonId==R.id.payment_radiobutton_alipay){
			submitPayment(this.getAuthToken(), this.orderId, "6");
		}else if(radioButtonId==R.id.payment_radiobutton_unionpay){
			submitPayment(this.getAuthToken(), this.orderId, "7");
		}else if(radioButtonId==R.id.payment_radiobutton_unline){
			submitPayment(this.getAuthToken(), this.orderId, "5");
		}else{
			Toast.makeText(this, "请选择支付方式",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Assigned in onCreate after initViews, so it is null while initViews runs.
	 */
	YsApplication app;
}
