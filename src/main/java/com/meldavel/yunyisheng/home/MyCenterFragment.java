package com.meldavel.yunyisheng.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.activity.Activity_MyCoupon;
import com.meldavel.yunyisheng.activity.Activity_Physique_Result;
import com.meldavel.yunyisheng.activity.Activity_Setups;
import com.meldavel.yunyisheng.activity.ConsultHisActivity;
import com.meldavel.yunyisheng.activity.ExpertOrderActivity;
import com.meldavel.yunyisheng.activity.LoginActivity;
import com.meldavel.yunyisheng.activity.PersonalActivity;

import org.apache.http.util.TextUtils;

/**
 * Account page. Every entry except setup needs a non-empty token from MainActivityHost and opens
 * LoginActivity when there is none. Nothing happens unless the activity implements
 * MainActivityHost.
 */
public class MyCenterFragment extends Fragment implements View.OnClickListener {
    ImageView headImage;
    private LinearLayout historyLayout;
    private LinearLayout archivesLayout;
    private LinearLayout physiqueLayout;
    private RelativeLayout datumLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout familyLayout;
    private RelativeLayout doctorLayout;
    private RelativeLayout setupLayout;
    private RelativeLayout logoutLayout;
    TextView loginText;
    /**
     * Built once per fragment. RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888. new
     * Handler() binds to the constructing thread's Looper, so that thread must have one.
     */
    d_2 imageOptions = new f_2().a(R.drawable.default_head)
            .b(R.drawable.default_head)
            .c(R.drawable.default_head)
            .a(false).b(true).c(true).d(false)
            .a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
            .a(Bitmap.Config.RGB_565)
            .a(new com.b.a.b.c.e())
            .a(new Handler()).a();

    /**
     * Cancel leaves everything as it is. Confirm clears the user through LogoutConfirmListener.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(c());
        dlgBuilder.setTitle("提示！");
        dlgBuilder.setMessage("确定要退出登录吗？");
        dlgBuilder.setNegativeButton("取消", new LogoutCancelListener(this));
        dlgBuilder.setPositiveButton("确定", new LogoutConfirmListener(this));
        dlgBuilder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragment_mycenter, container, false);
        this.headImage = (ImageView) ui.findViewById(R.id.iv_userhead);
        this.historyLayout = (LinearLayout) ui.findViewById(R.id.ll_center_history);
        this.archivesLayout = (LinearLayout) ui.findViewById(R.id.ll_center_archives);
        this.physiqueLayout = (LinearLayout) ui.findViewById(R.id.ll_center_physique);
        this.datumLayout = (RelativeLayout) ui.findViewById(R.id.rl_datum);
        this.couponLayout = (RelativeLayout) ui.findViewById(R.id.rl_coupon);
        this.familyLayout = (RelativeLayout) ui.findViewById(R.id.rl_myfamily);
        this.doctorLayout = (RelativeLayout) ui.findViewById(R.id.rl_mydoctor);
        this.setupLayout = (RelativeLayout) ui.findViewById(R.id.rl_setup);
        this.logoutLayout = (RelativeLayout) ui.findViewById(R.id.rl_logout);
        this.loginText = (TextView) ui.findViewById(R.id.tv_mycenter_loginout);
        this.historyLayout.setOnClickListener(this);
        this.archivesLayout.setOnClickListener(this);
        this.physiqueLayout.setOnClickListener(this);
        this.datumLayout.setOnClickListener(this);
        this.couponLayout.setOnClickListener(this);
        this.familyLayout.setOnClickListener(this);
        this.doctorLayout.setOnClickListener(this);
        this.setupLayout.setOnClickListener(this);
        this.logoutLayout.setOnClickListener(this);
        // A null or empty token counts as logged out and shows the login label with the default
        // head. Otherwise the head image is loaded from getHeadUrl().
        if (c() instanceof MainActivityHost) {
            if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                this.loginText.setText("登录");
                this.headImage.setImageResource(R.drawable.default_head);
            } else {
                this.loginText.setText("退出登录");
                String headUrl = ((MainActivityHost) c()).getHeadUrl();
                g_2.a().a(headUrl, this.headImage);
            }
        }
        return ui;
    }

    /**
     * Repeats the login-state refresh from onCreateView. It dereferences loginText and headImage,
     * so onCreateView must have run first.
     */
    @Override
    public void j() {
        super.j();
        if (c() instanceof MainActivityHost) {
            if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                this.loginText.setText("登录");
                this.headImage.setImageResource(R.drawable.default_head);
            } else {
                this.loginText.setText("退出登录");
                String headUrl = ((MainActivityHost) c()).getHeadUrl();
                g_2.a().a(headUrl, this.headImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Cases that reach an activity set intent and share the single start call at the end.
        // Cases that open login or the dialog leave it null.
        Intent intent = null;
        switch (view.getId()) {
            // Each guarded case opens LoginActivity with isJustFinish true when there is no token,
            // and skips its target.
            case R.id.ll_center_history:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(c(), ConsultHisActivity.class);
                    break;
                }
                break;
            case R.id.ll_center_archives:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(c(), ExpertOrderActivity.class);
                    break;
                }
                break;
            case R.id.ll_center_physique:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    // PhysiqueFragment passes true after a fresh submission; from here the flag is
                    // false.
                    intent = new Intent(c(), Activity_Physique_Result.class);
                    intent.putExtra("isTestResult", false);
                    break;
                }
                break;
            case R.id.rl_coupon:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(c(), Activity_MyCoupon.class);
                    break;
                }
                break;
            case R.id.rl_datum:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(c(), PersonalActivity.class);
                    break;
                }
                break;
            // A logged-in user gets the confirm dialog here instead of a new screen.
            case R.id.rl_logout:
                if (c() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) c()).getToken())) {
                        Intent loginIntent = new Intent(c(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) c()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    showLogoutDialog();
                    break;
                }
                break;
            // Setup is reachable without a token.
            case R.id.rl_setup:
                intent = new Intent(c(), Activity_Setups.class);
                break;
        }
        // Starts only when an intent was built and the activity implements MainActivityHost.
        if (!(intent == null || !(c() instanceof MainActivityHost))) {
            ((MainActivityHost) c()).startActivityFromFragment(intent);
        }
    }
}
