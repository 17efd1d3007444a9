/*
 * Personal-center screen whose nine menu rows send their clicks to this fragment. onCreateView
 * finds the rows and sets the login label and avatar from the activity's token. onResume repeats
 * that check, so a login or logout made elsewhere shows on return. onClick sends most rows through
 * one rule: a null or empty token opens LoginActivity with isJustFinish true, and otherwise the
 * row's intent is built and then started at the end through MainActivityHost. The logout row opens
 * a confirm dialog whose listeners reset the label and avatar. With an activity that is not a
 * MainActivityHost, all token-dependent work is skipped.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.activity.Activity_MyCoupon;
import com.meldavel.yunyisheng.activity.Activity_MyDoctors;
import com.meldavel.yunyisheng.activity.Activity_Physique_Result;
import com.meldavel.yunyisheng.activity.Activity_Setups;
import com.meldavel.yunyisheng.activity.ConsultHisActivity;
import com.meldavel.yunyisheng.activity.ExpertOrderActivity;
import com.meldavel.yunyisheng.activity.LoginActivity;
import com.meldavel.yunyisheng.activity.PersonalActivity;

import org.apache.http.util.TextUtils;

public class MyCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-private so that LogoutConfirmListener can reset it to default_head after logout.
     */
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
    /**
     * Package-private so that LogoutConfirmListener can switch it back to "登录" (log in).
     */
    TextView loginText;
    /**
     * Uses default_head as the placeholder while loading, for an empty URI and on failure. It
     * caches in memory and on disk, subsamples by powers of two and decodes as RGB_565, which
     * takes two bytes per pixel instead of four. new Handler() binds to the looper of the thread
     * that constructs the fragment and throws if that thread has none.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head)
            .showImageForEmptyUri(R.drawable.default_head)
            .showImageOnFail(R.drawable.default_head)
            .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    /**
     * Needs an attached fragment, since getActivity() supplies the dialog context. The negative
     * button gets LogoutCancelListener and the positive button gets LogoutConfirmListener.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(getActivity());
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
        // If the activity is not a MainActivityHost, the label and avatar keep their values from
        // the layout.
        if (getActivity() instanceof MainActivityHost) {
            // Apache TextUtils.isEmpty treats null as empty, so a missing token counts as logged
            // out. The label then reads "登录" (log in); otherwise it reads "退出登录" (log out) and the
            // avatar loads from the head URL.
            if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                this.loginText.setText("登录");
                this.headImage.setImageResource(R.drawable.default_head);
            } else {
                this.loginText.setText("退出登录");
                String headUrl = ((MainActivityHost) getActivity()).getHeadUrl();
                ImageLoader.getInstance().displayImage(headUrl, this.headImage);
            }
        }
        return ui;
    }

    @Override
    public void onResume() {
        // The same check as in onCreateView, run on every resume so that returning from
        // LoginActivity or from a logout refreshes the label and avatar.
        super.onResume();
        if (getActivity() instanceof MainActivityHost) {
            if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                this.loginText.setText("登录");
                this.headImage.setImageResource(R.drawable.default_head);
            } else {
                this.loginText.setText("退出登录");
                String headUrl = ((MainActivityHost) getActivity()).getHeadUrl();
                ImageLoader.getInstance().displayImage(headUrl, this.headImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null for rows that act on their own (login prompt, logout dialog, family row), so
        // the start at the end is skipped for them.
        Intent intent = null;
        switch (view.getId()) {
            // History, archives, physique, coupon, the datum/family/doctor group and logout all
            // follow one pattern. Without a MainActivityHost nothing happens. An empty token
            // starts LoginActivity at once and breaks. Otherwise the row's target is chosen.
            case R.id.ll_center_history:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        // Every login launch in this method passes this same isJustFinish extra.
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(getActivity(), ConsultHisActivity.class);
                    break;
                }
                break;
            case R.id.ll_center_archives:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(getActivity(), ExpertOrderActivity.class);
                    break;
                }
                break;
            case R.id.ll_center_physique:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(getActivity(), Activity_Physique_Result.class);
                    // This path passes false and no result string. PhysiqueFragment opens the same
                    // activity with true plus the submitted result.
                    intent.putExtra("isTestResult", false);
                    break;
                }
                break;
            case R.id.rl_coupon:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    intent = new Intent(getActivity(), Activity_MyCoupon.class);
                    break;
                }
                break;
            // These three rows share the login check. After it, the view id picks PersonalActivity
            // for datum or Activity_MyDoctors for doctor.
            case R.id.rl_datum:
            // The family entry has no screen in this app, so it only asks a logged-out user to log in.
            case R.id.rl_myfamily:
            case R.id.rl_mydoctor:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    if (view.getId() == R.id.rl_datum) {
                        intent = new Intent(getActivity(), PersonalActivity.class);
                    } else if (view.getId() == R.id.rl_mydoctor) {
                        intent = new Intent(getActivity(), Activity_MyDoctors.class);
                    }
                    break;
                }
                break;
            // When logged out, the logout row opens login instead. When logged in, it shows the
            // confirm dialog and leaves intent null.
            case R.id.rl_logout:
                if (getActivity() instanceof MainActivityHost) {
                    if (TextUtils.isEmpty(((MainActivityHost) getActivity()).getToken())) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("isJustFinish", true);
                        ((MainActivityHost) getActivity()).startActivityFromFragment(loginIntent);
                        break;
                    }
                    showLogoutDialog();
                    break;
                }
                break;
            // The only row with no token check, so settings open even when logged out. Starting it
            // still needs a MainActivityHost below.
            case R.id.rl_setup:
                intent = new Intent(getActivity(), Activity_Setups.class);
                break;
        }
        // Reads as "intent is set and the activity implements MainActivityHost"; both must hold
        // before anything starts.
        if (!(intent == null || !(getActivity() instanceof MainActivityHost))) {
            ((MainActivityHost) getActivity()).startActivityFromFragment(intent);
        }
    }
}
