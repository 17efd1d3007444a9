package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.BitmapUtils;

import java.io.IOException;

public class PhotoGridAdapter extends BaseAdapter {
	private String[] paths;
	private LayoutInflater inflater;
	/**
	 * Creating this Handler needs a Looper on the thread that constructs the adapter.
	 */
	d_2 displayOptions=new f_2()
	.a(R.drawable.empty_photo)
	.b(R.drawable.empty_photo)
	.c(R.drawable.empty_photo)
	.a(false).b(true).c(true).d(false)
	.a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
	.a(Bitmap.Config.RGB_565)
	.a(new com.b.a.b.c.e())
	.a(new Handler())
	.a();
	
	public PhotoGridAdapter(String[] paths,Context context) {
		this.paths=paths;
		inflater = LayoutInflater.from(context);
	}
	
	public String getPath(int position) {
		return paths[position];
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so getPath is never reached with null paths.
		return paths == null ? 0 : paths.length;
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PhotoGridHolder holder = null;
		if (convertView == null) {
			holder=new PhotoGridHolder();
			convertView=inflater.inflate(R.layout.activity_consult_chat_image_gridview_item, arg2, false);
			holder.imageView=((ImageView) convertView.findViewById(R.id.album_image));
			convertView.setTag(holder);
		}else{
			holder=(PhotoGridHolder) convertView.getTag();
		}
		String path = getPath(position);
		// The "http" prefix also matches "https". Other paths are decoded synchronously by
		// BitmapUtils.loadBitmap on the thread calling getView. On IOException the trace is
		// printed and the image view is left as it was.
		if(path.startsWith("http")){
			g_2.a().a(path, holder.imageView,displayOptions);
		}else{
			try {
				holder.imageView.setImageBitmap(BitmapUtils.loadBitmap(path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
