/*
 * Recomputes the amount on the pay button whenever the coupon switch changes, from the activity's
 * price and couponPrice strings and its discountIsPercent flag.
 */
package com.meldavel.yunyisheng.activity;

import android.widget.CompoundButton;

import java.math.BigDecimal;

class ExpertOrderPaymentCouponListener implements CompoundButton.OnCheckedChangeListener {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentCouponListener(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //判断是否选中代金券
        activity.useFullPrice = isChecked;

        //价格更新
        if (activity.useFullPrice) {
            // new BigDecimal throws NumberFormatException if either string is not a number.
            BigDecimal price = new BigDecimal(activity.price);
            BigDecimal couponValue = new BigDecimal(activity.couponPrice);
            double coupon_rmb = couponValue.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();


            if(activity.discountIsPercent){
                // A percent coupon multiplies the price: a price of "100" with a couponPrice of
                // "0.8" gives 80.0, rounded half-up to two places.
                double afterDiscount = price.multiply(couponValue).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                activity.payButton.setText("确认支付" + afterDiscount + "元");
            }else {
                // A fixed coupon subtracts and the result is clamped at zero: a price of 30 with a
                // coupon of 50 gives -20.0, which is shown as 0.0.
                double afterDiscount = price.subtract(couponValue).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                if(afterDiscount < 0){
                    afterDiscount = 0;
                }
                activity.payButton.setText("确认支付" + afterDiscount + "元");
            }
        } else {
            // When unchecked, the original price string is shown as it is, without rounding.
            activity.payButton.setText("确认支付" + activity.price + "元");
        }
    }
}
