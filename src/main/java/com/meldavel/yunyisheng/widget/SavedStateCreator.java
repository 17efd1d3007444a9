/*
 * Creator callbacks that rebuild VerticalViewPager.SavedState from a Parcel using the given class
 * loader, and allocate typed arrays of it. The two interface methods delegate to the typed
 * createState and createStateArray.
 */
package com.meldavel.yunyisheng.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

@SuppressWarnings("unchecked")
class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	
	@Override
	public Object createFromParcel(Parcel source, ClassLoader loader) {
		return createState(source, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return createStateArray(size);
	}
	
	public VerticalViewPager.SavedState createState(Parcel source, ClassLoader loader) {
		return new VerticalViewPager.SavedState(source, loader);
	}
	
	public VerticalViewPager.SavedState[] createStateArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
