/*
 * Shows the images currently held in the shared BitmapUtils.selectedImages list as swipeable
 * pages. Each local path is turned into a file URI, wrapped in a BannerEntity with id -1 and empty
 * remaining strings, and handed to the pager adapter. The pager opens at the first image.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.ImagePagerAdapter;
import com.meldavel.yunyisheng.entity.BannerEntity;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerActivity extends Activity {


    private ViewPager viewPager;
    private Context context;
    /**
     * Raw list of BannerEntity objects, because the adapter takes the same entity type used for
     * URL banners.
     */
    List photos;
    private ImagePagerAdapter pagerAdapter;
    DisplayImageOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565) //优化内存
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
        setContentView(R.layout.activity_photo_viewpager);
        context = this;
        
        photos = new ArrayList();
        
        // The list is read once in onCreate. Later changes to the selection are not reflected
        // until the activity is created again.
        for (ImageItem image : (ArrayList<ImageItem>) BitmapUtils.selectedImages) {
            photos.add(new BannerEntity(-1, "file://" + image.getPath(),"",""));
        }
        pagerAdapter = new ImagePagerAdapter(this, photos);
        viewPager = (ViewPager) findViewById(R.id.gallery01);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

}
