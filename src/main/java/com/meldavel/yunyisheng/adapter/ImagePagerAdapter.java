/*
 * Pages a list of BannerEntity images in a ViewPager. instantiateItem inflates one
 * item_pager_image page and starts the image load with a ProgressImageListener bound to that
 * page's progress bar. It returns the page view itself as the page key, which isViewFromObject and
 * destroyItem rely on.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.BannerEntity;
import com.meldavel.yunyisheng.widget.ZoomHelper;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	List items;
	Context context;
	private LayoutInflater inflater;
	private  DisplayImageOptions displayOptions;
	private ZoomHelper zoomHelper;
	public ImagePagerAdapter(Context context,List items){
		this.inflater = LayoutInflater.from(context);
		this.items=items;
		this.context=context;
		// Resets the view before each load, caches on disk only, scales to the exact view size,
		// decodes as RGB_565, honors EXIF and fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
		.build();
	}

	/**
	 * Returning null here, with restoreState left empty, means no pager state survives a save.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
		assert imageLayout != null;
		final ImageView image=(ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar progressbar=(ProgressBar) imageLayout.findViewById(R.id.loading);
		// Each new page replaces the helper stored in this field, so only the latest page's helper
		// stays referenced.
		zoomHelper = new ZoomHelper(image); 
		ImageLoader.getInstance().displayImage(((BannerEntity)items.get(position)).getImageUrl(), image, displayOptions,new ProgressImageListener(this, progressbar));
		// The page is inserted at index 0 rather than appended.
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page keys are the page views themselves, so this comparison is direct.
		return view.equals(object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

}
