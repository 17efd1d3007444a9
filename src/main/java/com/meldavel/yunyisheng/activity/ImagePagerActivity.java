/*
 * Pages through the images named in the image_urls extra with a text indicator, starting at
 * image_index or, after recreation, at the page saved under STATE_POSITION.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.widget.ViewPagerFixed;

public class ImagePagerActivity extends FragmentActivity {
	ViewPagerFixed viewPager;

    TextView indicatorView;
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        currentPosition = getIntent().getIntExtra("image_index", 0);
        String[] urls = getIntent().getStringArrayExtra("image_urls");
        viewPager = (ViewPagerFixed) findViewById(R.id.pager);
        ImageUrlPagerAdapter adapter = new ImageUrlPagerAdapter(ImagePagerActivity.this, getSupportFragmentManager(), urls);
        viewPager.setAdapter(adapter);

        indicatorView = (TextView) findViewById(R.id.indicator);

        // The indicator starts as page 1 of the adapter count, whatever the start page is; the
        // listener registered next receives later page changes.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);

        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        // A saved position wins over the intent index, so rotation keeps the page on view.
        if (savedInstanceState != null) {
        	currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Saves only the pager's current page, which onCreate reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

}
