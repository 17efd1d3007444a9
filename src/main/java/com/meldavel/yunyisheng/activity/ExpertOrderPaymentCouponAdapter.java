/*
 * Renders the payment screen's coupon list as plain text rows for the coupon dialog, each showing
 * name, value and time. The row at selectedIndex is highlighted. Each bind attaches a fresh
 * listener that holds that row's position.
 */
package com.meldavel.yunyisheng.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldavel.yunyisheng.entity.Profile;

import java.math.BigDecimal;

/**
 * Rows of the coupon dialog (coupons stored as Profile: name, email = time, phone = price,
 * remark = discount type). Tapping a row makes it the chosen coupon (selectedIndex).
 */
class ExpertOrderPaymentCouponAdapter extends BaseAdapter {
	final ExpertOrderPaymentActivity activity;

	ExpertOrderPaymentCouponAdapter(ExpertOrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.couponList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.couponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView. Padding, text, background and
		// listener are all set again on every bind.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		row.setPadding(30, 30, 30, 30);
		Profile coupon = (Profile) activity.couponList.get(position);
		String value = coupon.getPhone();
		// Remark 1 shows an amount off, so price 5 gives "-5元". Remark 2 scales a rate by ten:
		// 0.85 becomes 8.50, then is stripped to "8.5折". Any other remark shows the bare price.
		if ("1".equals(coupon.getRemark())) {
			value = "-" + value + "元";
		} else if ("2".equals(coupon.getRemark())) {
			value = new BigDecimal(value).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折";
		}
		row.setText(coupon.getName() + "  " + value + "  " + coupon.getEmail());
		row.setBackgroundColor(position == activity.selectedIndex ? Color.parseColor("#f66995") : Color.TRANSPARENT);
		row.setOnClickListener(new ExpertOrderPaymentCouponRowListener(this, position));
		return row;
	}
}
