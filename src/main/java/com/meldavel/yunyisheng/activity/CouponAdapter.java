/*
 * Binds each coupon in the activity's shared coupons list to a recycled row. The coupon type picks
 * a label, colour and artwork, and the remark picks whether the value shows as an amount or as a
 * discount. The state decides whether the row stays normal or turns gray. Coupon fields travel in
 * a Profile, whose getters carry coupon data as mapped below.
 */
package com.meldavel.yunyisheng.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Profile;

import java.math.BigDecimal;

class CouponAdapter extends BaseAdapter {
	final Activity_MyCoupon activity;

	CouponAdapter(Activity_MyCoupon activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call, so the adapter must be notified after coupons
		// changes.
		return activity.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row inflates the layout and looks up its views; a recycled row takes its
		// holder from the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupons, null);
			holder = new ViewHolder(this);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_coupons_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_coupons_time);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_coupons_money);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_money_sign);
			holder.consultButton = (Button) convertView.findViewById(R.id.bt_useit);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_bottom);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Profile fields hold coupon data here: name is the type code, email the end date, phone
		// the value and address the state.
		Profile entity = (Profile) activity.coupons.get(position);
		String typeCode = entity.getName();
		String coupon_end_time = entity.getEmail();
		String price = entity.getPhone();
		String state = entity.getAddress();
		// Type and state must be numeric strings, and anything else throws NumberFormatException
		// before the row is drawn.
		int type = Integer.parseInt(typeCode);
		int couponState = Integer.parseInt(state);
		int typeColor = 0;
		int btnBackground = 0;
		Drawable bottom = null;
		String couponName = "";

		// For a type outside 1 to 3 the defaults stay: an empty label, colour 0 (fully
		// transparent), background resource 0 and no bottom image.
		switch (type) {
			case 1:
				couponName = "\u901a\u7528\u52b5";
				typeColor = activity.getResources().getColor(R.color.coupon_orange);
				btnBackground = R.drawable.bg_coupon_text_background_orange;
				bottom = activity.getResources().getDrawable(R.drawable.bg_coupon_orange);
				break;
			case 2:
				couponName = "\u7279\u9700\u5238";
				typeColor = activity.getResources().getColor(R.color.coupon_green);
				btnBackground = R.drawable.bg_coupon_text_background_green;
				bottom = activity.getResources().getDrawable(R.drawable.bg_coupon_green);
				break;
			case 3:
				couponName = "\u517b\u751f\u5238";
				typeColor = activity.getResources().getColor(R.color.coupon_blue);
				btnBackground = R.drawable.bg_coupon_text_background_blue;
				bottom = activity.getResources().getDrawable(R.drawable.bg_coupon_blue);
				break;
		}
		// Colours and backgrounds are set on every bind, not only at inflation, because a recycled
		// row may still carry another coupon type's styling.
		holder.nameView.setTextColor(typeColor);
		holder.titleView.setTextColor(typeColor);
		holder.hospitalView.setTextColor(typeColor);
		holder.priceView.setTextColor(typeColor);
		holder.consultButton.setBackgroundResource(btnBackground);
		holder.avatarView.setImageDrawable(bottom);

		holder.nameView.setText(couponName);
		holder.titleView.setText("\u6709\u6548\u671f\u81f3" + coupon_end_time);
		// Remark "1" shows the value as it is, with a fixed unit label. Remark "2" treats the
		// value as a fraction and scales it by ten.
		if (entity.getRemark().equals("1")) {
			holder.hospitalView.setText(price);
			holder.priceView.setText("\u5143");
		} else if (entity.getRemark().equals("2")) {
			// discount shown as tenths, trailing ".0" dropped
			float p = Float.parseFloat(price);
			// Example: "0.8" becomes 8.0 after rounding to one place, prints as "8.0" and is cut
			// to "8"; "0.75" becomes 7.5 and stays "7.5".
			BigDecimal b = new BigDecimal(p * 10);
			String s = new StringBuilder(String.valueOf(b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue())).toString();
			if (s.endsWith(".0")) {
				s = s.substring(0, s.length() - 2);
			}
			holder.hospitalView.setText(s);
			holder.priceView.setText("\u6298");
		}
		// A new listener is attached on each bind, so the button carries this row's type even when
		// the view is reused.
		holder.consultButton.setOnClickListener(new DoctorClickListener(this, type));

		// State 1 restores the normal background and shows the button, undoing gray styling left
		// on a recycled row. States 2 and 3 hide the button and gray the row, and state 2 also
		// appends a suffix to the label set above.
		switch (couponState) {
			case 1:// 未使用
				holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon);
				holder.consultButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.nameView.setText(new StringBuilder(String.valueOf(couponName)).append("(\u5df2\u4f7f\u7528)").toString());
				holder.consultButton.setVisibility(View.GONE);

				holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_gray);
				break;
			case 3:
				holder.consultButton.setVisibility(View.GONE);

				holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_gray);

				break;
			default:
				break;
		}

		return convertView;
	}
}
