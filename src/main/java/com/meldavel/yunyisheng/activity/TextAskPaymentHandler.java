/*
 * Handler that acts on TextAskPaymentActivity according to message.what. Two codes query the
 * payment status for the activity's questionId. One code toasts a failure. One code parses a
 * result string into PayResult and opens ConsultChatActivity on success. One code toasts a check
 * result. Any other code only closes the progress dialog.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldavel.yunyisheng.entity.PayResult;

class TextAskPaymentHandler extends Handler {
    final TextAskPaymentActivity activity;

    TextAskPaymentHandler(TextAskPaymentActivity textaskpaymentactivity) {
        super();
        activity = textaskpaymentactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The default label comes first but only runs for codes no case matches; every branch ends
        // in break, so none falls through.
        switch (message.what) {
            default:
                activity.dismissProgressDialog();
                break;

            case 10004:
                activity.queryPaymentStatus(activity.questionId);
                break;

            case 10005:
                activity.queryPaymentStatus(activity.questionId);
                break;

            case 10006:
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
                activity.dismissProgressDialog();
                break;

            case 10001:
                // For this code message.obj must be the raw result String; any other type throws
                // ClassCastException.
                PayResult payresult = new PayResult((String) message.obj);
                payresult.parse();
                String s = payresult.getResultStatus();
                // "9000": paid, "8000": result still being confirmed
                if (TextUtils.equals(s, "9000")) {
                    // The chat screen gets the activity's question id, time, avatar and status
                    // under the keys questionId, time, avata and status.
                    Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.ConsultChatActivity.class);
                    intent.putExtra("questionId", activity.questionId);
                    intent.putExtra("time", activity.time);
                    intent.putExtra("avata", activity.avatar);
                    intent.putExtra("status", activity.status);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (TextUtils.equals(s, "8000")) {
                    Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
                } else {
                    Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
                }
                // Reached for every status, so the dialog closes after success, pending and
                // failure alike.
                activity.dismissProgressDialog();
                break;

            case 10002:
                // Unlike the other cases, this one leaves the progress dialog open; append writes
                // message.obj's string form, or "null" when obj is null.
                Toast.makeText(activity, (new StringBuilder()).append("\u68C0\u67E5\u7ED3\u679C\u4E3A\uFF1A")
                                .append(message.obj).toString(), 0).show();
                break;
        }
    }
}
