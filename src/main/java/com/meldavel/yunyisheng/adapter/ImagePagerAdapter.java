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

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.BannerEntity;
import com.meldavel.yunyisheng.widget.ZoomHelper;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	List items;
	Context context;
	private LayoutInflater inflater;
	private  d_2 displayOptions;
	private ZoomHelper zoomHelper;
	public ImagePagerAdapter(Context context,List items){
		this.inflater = LayoutInflater.from(context);
		this.items=items;
		this.context=context;
		displayOptions = new f_2()
		.a(true).c(true)
		.a(com.b.a.b.a.e.EXACTLY)
		.a(Bitmap.Config.RGB_565)
		.d(true)
		.a(new com.b.a.b.c.b(300))
		.a();
	}

	/**
	 * No pager state is saved, and restoreState ignores whatever it receives.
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
		// The field keeps only the helper of the most recently instantiated page.
		zoomHelper = new ZoomHelper(image); 
		g_2.a().a(((BannerEntity)items.get(position)).getImageUrl(), image, displayOptions,new ProgressImageListener(this, progressbar));
		// Pages are added at index 0 of the container.
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewGroup) container).removeView((View)object);
		
	}

	/**
	 * instantiateItem returns the page view itself as its key, so equality identifies the page.
	 * destroyItem removes that same view.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0.equals(arg1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

}
