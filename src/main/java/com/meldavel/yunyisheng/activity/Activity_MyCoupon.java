/*
 * Lists the user's coupons page by page, with the kind chosen by couponType ("N" at start).
 * onCreate adds a footer to the ListView, shows its progress bar and requests page 1 through
 * loadCoupons. The Volley response goes to a CouponResponseHandler and errors go to a
 * CouponErrorHandler. parseCoupons appends each coupon to the shared coupons list, advances pageId
 * and swaps the footer from progress to text. The footer texts carry a CouponRefreshClickListener
 * and a CouponFilterClickListener. onRestart requests the page after the last one loaded.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.Profile;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MyCoupon extends BaseActivity {
    private static int grayColor = Color.parseColor("#909090");
    private static int greenColor = Color.parseColor("#52cdaf");

    private ListView couponList;
    private View footerView;
    private int footerHeight;
    /**
     * Raw list of Profile objects, appended to across pages; the adapter is built from the
     * activity alone.
     */
    List coupons;
    private CouponAdapter couponAdapter;

    /**
     * Next page to request, package-visible. It starts at 1 and increases only after a successful
     * non-empty page, so after one good load onRestart asks for page 2 and appends it.
     */
    int pageId = 1;
    private int pageSize = 10;

    LinearLayout footerTextLayout;
    ProgressBar footerProgress;
    private TextView leftFooterText;
    TextView rightFooterText;

    /**
     * "Y" or "N" chooses the coupon kind in the query and the end-of-list message. Any other value
     * still sends the request but leaves the message unchanged.
     */
    String couponType = "N";

    /**
     * Takes the page and token as arguments rather than reading the fields, so callers decide
     * which page is fetched; couponType is read when the request is built.
     */
    void loadCoupons(int page, String token) {
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.getMyCouponUrl + "?token=" + token
                + "&type=" + couponType + "&pageid=" + page + "&pagesize=" + pageSize,
                null,
                new CouponResponseHandler(Activity_MyCoupon.this),
                new CouponErrorHandler(Activity_MyCoupon.this));
        NetworkManager.getInstance(getApplicationContext())
                .addToRequestQueue(request);
    }

    /**
     * Empty data sets the end-of-list footer text, swaps the footer to it and returns early.
     */
    void parseCoupons(JSONObject jsonObject) {
        try {
            if (JsonResultChecker.isSuccess(jsonObject)) {
                String data = jsonObject.getString("data");
                if (data == null || data.equals("null") || TextUtils.isEmpty(data)) {
                    couponAdapter.notifyDataSetChanged();
                    if ("Y".equals(couponType)) {
                        leftFooterText.setText("\u6ca1\u6709\u66f4\u591a\u8fc7\u671f\u52b5\u4e86");
                    } else if ("N".equals(couponType)) {
                        leftFooterText.setText("\u6ca1\u6709\u66f4\u591a\u53ef\u7528\u52b5\u4e86");
                    }
                    footerProgress.setVisibility(View.GONE);
                    footerTextLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Unlike the empty test above, this reads data as a JSON object. If data is
                // instead a string, getJSONObject throws, and after the catch the footer swap
                // below still runs.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
                        "list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectCoupon = jsonArray.getJSONObject(i);
                    Profile profile = new Profile();
                    // Profile fields hold coupon values: the name in name, the time in email, the
                    // price in phone, the type in address and the discount in remark.
                    profile.setName(objectCoupon.getString("name"));
                    profile.setEmail(objectCoupon.getString("time"));
                    profile.setPhone(objectCoupon.getString("price"));
                    profile.setAddress(objectCoupon.getString("type"));
                    profile.setRemark(objectCoupon.getString("discount"));
                    coupons.add(profile);
                }
                pageId++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on success, on a failed result check and after a parse error, so every path
        // through parseCoupons ends with the progress bar hidden.
        couponAdapter.notifyDataSetChanged();

        footerProgress.setVisibility(View.GONE);
        footerTextLayout.setVisibility(View.VISIBLE);
    }

    // 代金劵使用规则
    public void couponrule(View view) {
        startActivity(new Intent(Activity_MyCoupon.this, Activity_Coupon_Rule.class));
    }

    /**
     * Closes this screen when a started activity returns result code 99; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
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
        setContentView(R.layout.activity_mycoupon);
        setTitleText("\u6211\u7684\u4f18\u60e0\u52b5");

        couponList = (ListView) findViewById(R.id.lv_mycoupons);
        coupons = new ArrayList();
        footerView = View.inflate(Activity_MyCoupon.this, R.layout.item_foot_coupon, null);
        // Measuring with unspecified specs (0, 0) gives the footer's natural height before it is
        // laid out.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, 0, 0, 0);
        couponList.addFooterView(footerView);

        couponAdapter = new CouponAdapter(Activity_MyCoupon.this);
        couponList.setAdapter(couponAdapter);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_coupon_wait);
        footerTextLayout = (LinearLayout) footerView.findViewById(R.id.ll_coupon_text);

        leftFooterText = (TextView) footerView.findViewById(R.id.tv_text_left);
        rightFooterText = (TextView) footerView.findViewById(R.id.tv_text_right);
        final String token = getAuthToken();

        leftFooterText.setOnClickListener(new CouponRefreshClickListener(Activity_MyCoupon.this));
        rightFooterText.setOnClickListener(new CouponFilterClickListener(Activity_MyCoupon.this));

        footerProgress.setVisibility(View.VISIBLE);
        footerTextLayout.setVisibility(View.GONE);
        loadCoupons(pageId, token);
    }

    /**
     * Fetches pageId as it stands, which after a successful load is the next page, so coming back
     * to the screen appends one more page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCoupons(pageId, getAuthToken());
    }
}
