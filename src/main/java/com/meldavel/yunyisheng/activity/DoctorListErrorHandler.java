package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.meldavel.yunyisheng.d.AppConfig;

/**
 * Error callback for the doctor-list request.
 */
class DoctorListErrorHandler implements Response.ErrorListener {
    final DoctorListActivity activity;

    DoctorListErrorHandler(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On an AuthFailureError the stored token is cleared and login starts in a fresh task. This list
        // activity is finished.
        if (error instanceof AuthFailureError) {
            AppConfig.setToken("");
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
            // return to a logged-out screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//置于栈顶，并且清除该任务之前之前所有堆栈
            activity.startActivity(intent);
            activity.finish();
        }

        // This is a separate if, not an else, so an AuthFailureError whose networkResponse is null also shows the
        // toast.
        if (error.networkResponse == null) {
            Toast.makeText(activity.getBaseContext(), "网络连接不可用，请稍后重试", Toast.LENGTH_LONG).show();
        }

        // Runs on every error path, including right after finish().
        activity.doctorListView.onLoadMoreComplete();
    }
}
