/*
 * Main-thread handler that turns payment and status messages into UI steps for
 * ExpertOrderPaymentActivity. Message 10001 carries a raw payment result string, and its status
 * picks between closing the screen, a pending toast or a failure toast. The other codes show a
 * check result, reload the order detail, or report failure, and anything unknown just closes the
 * progress dialog.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldavel.yunyisheng.entity.PayResult;

class ExpertOrderPaymentHandler extends Handler {
    final ExpertOrderPaymentActivity activity;

    ExpertOrderPaymentHandler(ExpertOrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 10001:
                PayResult payResult = new PayResult((String) msg.obj);//处理交易结果

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();// 支付状态

                System.out.println("支付=" + resultStatus);

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // When opened from the order list, the screen returns result 1 with the row
                    // index. Otherwise it starts ExpertOrderActivity itself. Either way it then
                    // finishes.
                    if (activity.fromExpertOrder) activity.setResult(1, new Intent().putExtra("index", activity.index));
                    else {
                        Intent intent = new Intent(activity, ExpertOrderActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show(); //支付效果确认中
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show(); //支付失败
                }
                // Runs after all three status outcomes, including after finish() on success.
                activity.dismissProgressDialog();
                break;
            case 10002:
                // msg.obj is appended to the toast text as it is.
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 10004:
            case 10005:
                // Both codes reload the order detail for orderId.
                activity.loadDoctorDetail(activity.orderId);
                break;
            case 10006:
                activity.dismissProgressDialog();
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Unrecognised codes only dismiss the progress dialog.
                activity.dismissProgressDialog();
        }
    }
}
