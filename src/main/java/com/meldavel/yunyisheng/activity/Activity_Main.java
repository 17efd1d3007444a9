/*
 * Hosts three fragments in a ViewPager, in the order home, physique and personal center at pages
 * 0, 1 and 2. A tab bar of three LinearLayouts jumps to those pages. The activity implements
 * several host interfaces for the fragments: starting activities, returning the token or avatar
 * URL, and clearing the token. Some of these also send the pager back to page 0. Page changes go
 * to a MainPageChangeListener and pages come from a MainPagerAdapter, both built around this
 * activity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.home.ActivityStarter;
import com.meldavel.yunyisheng.home.HomeFragment;
import com.meldavel.yunyisheng.home.MainActivityHost;
import com.meldavel.yunyisheng.home.MyCenterFragment;
import com.meldavel.yunyisheng.home.NavigationHost;
import com.meldavel.yunyisheng.home.PhysiqueFragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_Main extends BaseActivity implements View.OnClickListener, NavigationHost, ActivityStarter, MainActivityHost {

    /**
     * Raw list whose order fixes the page positions; the adapter is given the activity and
     * fragment manager, not this list.
     */
    List fragments;

    private MainPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    private HomeFragment homeFragment;
    private PhysiqueFragment physiqueFragment;
    private MyCenterFragment myCenterFragment;

    private LinearLayout homeTab, physiqueTab, myCenterTab;
    ImageView homeIcon, physiqueIcon, myCenterIcon;
    TextView homeLabel, physiqueLabel, myCenterLabel;

    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        viewPager = (ViewPager) findViewById(R.id.vp_homgpage);
        homeTab = (LinearLayout) findViewById(R.id.ll_home);
        physiqueTab = (LinearLayout) findViewById(R.id.ll_physique);
        myCenterTab = (LinearLayout) findViewById(R.id.ll_mycenter);
        homeIcon = (ImageView) findViewById(R.id.iv_home_home);
        physiqueIcon = (ImageView) findViewById(R.id.iv_home_physique);
        myCenterIcon = (ImageView) findViewById(R.id.iv_home_mycenter);

        homeLabel = (TextView) findViewById(R.id.tv_home_home);
        physiqueLabel = (TextView) findViewById(R.id.tv_home_physique);
        myCenterLabel = (TextView) findViewById(R.id.tv_home_mycenter);

        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        physiqueFragment = new PhysiqueFragment();
        myCenterFragment = new MyCenterFragment();

        fragments.add(homeFragment);
        fragments.add(physiqueFragment);
        fragments.add(myCenterFragment);

        pagerAdapter = new MainPagerAdapter(Activity_Main.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new MainPageChangeListener(Activity_Main.this));

        homeTab.setOnClickListener(this);
        physiqueTab.setOnClickListener(this);
        myCenterTab.setOnClickListener(this);

        // A limit of 3 exceeds the two neighbours a three-page pager can have, so switching tabs
        // never destroys a page.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets all three tab icons and labels to the gray drawables and color; this class itself never
     * applies a highlighted state.
     */
    public void resetTabIcons() {
        homeIcon.setImageResource(R.drawable.btn_home_gray);
        physiqueIcon.setImageResource(R.drawable.btn_physique_gray);
        myCenterIcon.setImageResource(R.drawable.btn_mycenter_gray);
        homeLabel.setTextColor(getResources().getColor(R.color.text_homebtn_gray));
        physiqueLabel.setTextColor(getResources().getColor(R.color.text_homebtn_gray));
        myCenterLabel.setTextColor(getResources().getColor(R.color.text_homebtn_gray));
    }

    /**
     * startActivityFromHome, openActivity and startActivityFromFragment all start the intent
     * directly, with no request code.
     */
    @Override
    public void startActivityFromHome(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startActivityFromFragment(Intent intent) {
        startActivity(intent);
    }

    /**
     * Starts the intent with plain startActivity, so no result comes back through
     * onActivityResult, then shows page 0.
     */
    @Override
    public void openActivityWithResult(Intent intent) {
        startActivity(intent);
        viewPager.setCurrentItem(0);
    }

    @Override
    public String getHeadUrl() {
        return getAvatarUrl();
    }

    /**
     * Clears the stored token and returns the pager to the first page.
     */
    @Override
    public void onLogoutDone() {
        // 设置回首页
        clearAuthToken();
        viewPager.setCurrentItem(0);
    }

    @Override
    public String getToken() {
        return getAuthToken();
    }

    /**
     * Returns the same value as getToken; both read the stored auth token.
     */
    @Override
    public String getUserToken() {
        return getAuthToken();
    }

    @Override
    public void clearUserInfo() {
        clearAuthToken();
    }

    /**
     * Only clears the stored token, exactly as clearUserInfo does; nothing is reloaded.
     */
    @Override
    public void refresh() {
        clearAuthToken();
    }

    /**
     * Sends the home-screen intent instead of calling super, so back moves the task to the
     * background and this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Maps each tab to its fixed page index, matching the order in which the fragments were added.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_physique:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_mycenter:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
