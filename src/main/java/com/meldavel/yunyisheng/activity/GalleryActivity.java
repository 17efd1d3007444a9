/*
 * Shows full-screen pages of cached bitmaps from one of the static BitmapUtils lists, opening at
 * the page given by the ID extra. The pages are built as PageImageView views in onCreate and
 * handed to a GalleryPagerAdapter; delete clicks and page changes are handled by listener classes
 * that hold this activity.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.GalleryPagerAdapter;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.widget.PageImageView;
import com.meldavel.yunyisheng.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * The delete button and the page change listener both get this activity, so they can reach its
 * pager and fields.
 */
public class GalleryActivity extends Activity {
	private Button deleteButton;
	
	private int position;
	private Intent intent;
	/**
	 * 展示图片的Gallery
	 * */
	ViewPagerFixed viewPager;

	/**
	 * Gallery的适配对象
	 * */
	GalleryPagerAdapter pagerAdapter;
	private Context context;

	/**
	 * Package-visible so the page change listener can keep the current page here.
	 */
	int currentIndex = 0;

	/**
	 * 存放展示的每个图片的ImageView
	 * */
	ArrayList pageViews = null;

	public void btnBack(View v) {
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.plugin_camera_gallery);
		context = this;

		deleteButton = (Button) this.findViewById(R.id.gallery_del);
		deleteButton.setOnClickListener(new DeleteClickListener(this));

		intent = getIntent();
		// The position extra arrives as a string, so it is parsed to an int.
		position = Integer.parseInt(intent.getStringExtra("position"));

		viewPager = (ViewPagerFixed) findViewById(R.id.gallery01);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 根据传过来数组得到ImageView集合
		if (BitmapUtils.tongueImages.size() > 0) {
			for (int i = 0; i < BitmapUtils.tongueImages.size() - 1; i++) {
				addPageView(BitmapUtils.tongueImages.get(i).getBitmap());
			}
		} else if (BitmapUtils.faceImages.size() > 0) {
			for (int i = 0; i < BitmapUtils.faceImages.size() - 1; i++) {
				addPageView(BitmapUtils.faceImages.get(i).getBitmap());
			}
		} else if (BitmapUtils.otherImages.size() > 0) {
			for (int i = 0; i < BitmapUtils.otherImages.size() - 1; i++) {
				addPageView(BitmapUtils.otherImages.get(i).getBitmap());
			}
		} else {
			for (int i = 0; i < BitmapUtils.selectedImages.size() - 1; i++) {
				addPageView(BitmapUtils.selectedImages.get(i).getBitmap());
			}
		}

		// pageViews stays null when the chosen list had one item or none, because addPageView was
		// never called.
		pagerAdapter = new GalleryPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);

		// The start page comes from the int ID extra, not from the parsed position; it defaults to
		// 0.
		int id = intent.getIntExtra("ID", 0);

		viewPager.setCurrentItem(id);
	}

	/**
	 * 把要展示的Bitmap添加到集合
	 * 
	 * @param bitmap
	 * */
	private void addPageView(Bitmap bitmap) {
		// The list is created on the first page added.
		if (pageViews == null) {
			pageViews = new ArrayList();
		}

		PageImageView view = new PageImageView(this);
		view.setBackgroundColor(Color.BLACK);
		view.setImageBitmap(bitmap);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		pageViews.add(view);
	}

	/**
	 * 页卡切换监听
	 * */
	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
}
