package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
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
     * Raw list holding BannerEntity items built from local files.
     */
    List photos;
    private ImagePagerAdapter pagerAdapter;
    d_2 imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new f_2()
                .a(true)
                .c(true)
                .a(com.b.a.b.a.e.EXACTLY)
                .a(Bitmap.Config.RGB_565) //优化内存
                .d(true)
                .a(new com.b.a.b.c.b(300))
                .a();
        setContentView(R.layout.activity_photo_viewpager);
        context = this;
        
        photos = new ArrayList();
        
        for (ImageItem image : (ArrayList<ImageItem>) BitmapUtils.cachedBitmaps) {
            photos.add(new BannerEntity(-1, "file://" + image.getPath(),"",""));
        }
        pagerAdapter = new ImagePagerAdapter(this, photos);
        viewPager = (ViewPager) findViewById(R.id.gallery01);
        viewPager.setAdapter(pagerAdapter);
        // Always opens on the first photo.
        viewPager.setCurrentItem(0);
    }

}
