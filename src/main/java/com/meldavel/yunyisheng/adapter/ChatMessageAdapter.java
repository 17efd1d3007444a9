/*
 * Binds a list of Question objects to chat-style rows, using a right-hand layout for single-choice
 * questions and a left-hand layout for the rest. getItemViewType and getViewTypeCount keep the two
 * layouts in separate recycling pools, and getView caches each row's views in a ChatMessageHolder
 * stored as the view's tag. A question's options are treated as image paths: they fill a thumbnail
 * grid or a single image. The click listener classes route taps back to openImageViewer, which
 * starts ImagePagerActivity with the paths and a starting index.
 */
package com.meldavel.yunyisheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.activity.ImagePagerActivity;
import com.meldavel.yunyisheng.entity.Question;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.io.IOException;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list: every element is cast to Question, so any other element type fails with
	 * ClassCastException in getItemViewType or getView.
	 */
	private List messages;

	private LayoutInflater inflater;

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).resetViewBeforeLoading(false).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler()).build();

	public ChatMessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Package-private so the click listeners in this package can call it. ImagePagerActivity
	 * receives the full path array under "image_urls" and the page to show first under
	 * "image_index".
	 */
	final void openImageViewer(int position, String[] images) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", images);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int index) {
		return messages.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	/**
	 * Type 0 means the right-hand layout and 1 the left-hand one. Android only passes getView a
	 * convertView of the same type, so a recycled row always has the layout, and the grid, that
	 * its question needs.
	 */
	public int getItemViewType(int position) {
		Question msgbean = (Question) messages.get(position);
		boolean isme = msgbean.isSingleChoice();
		return (isme ? 0 : 1);
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup viewgroup) {
		Question message = (Question) messages.get(position);

		boolean singleChoice = message.isSingleChoice();
		ChatMessageHolder holder;
		// On first use the layout is inflated and its views are looked up once; later calls reuse
		// the holder from the tag.
		if (convertView == null) {
			if (singleChoice)
				convertView = inflater.inflate(R.layout.chatting_item_right,
						null);
			else
				convertView = inflater.inflate(R.layout.chatting_item_left,
						null);
			holder = new ChatMessageHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.avatarView = ((ImageView) convertView
					.findViewById(R.id.iv_header));
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			holder.selected = singleChoice;
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_single_pic);
			// Only the right-hand layout has a thumbnail grid
			if (singleChoice)
				holder.gridView = ((NoScrollGridView) convertView
						.findViewById(R.id.gv_thumbnail));

			convertView.setTag(holder);
		} else {
			holder = (ChatMessageHolder) convertView.getTag();
		}
		holder.timeView.setText(message.getHint());
		holder.contentView.setText(message.getTitle());
		// Reset to visible because a recycled row may still have its content hidden from an
		// earlier question with an empty title.
		holder.contentView.setVisibility(View.VISIBLE);

		// The avatar loads asynchronously from the question's code; a null code leaves whatever
		// image the row already had.
		if (message.getCode() != null)
			ImageLoader.getInstance().displayImage(message.getCode(), holder.avatarView);
		if (TextUtils.isEmpty(message.getTitle()))
			holder.contentView.setVisibility(View.GONE);

		if (singleChoice) {
			// More than one option shows the grid, exactly one shows the single image, and none
			// hides both.
			if ((message.getOptions() != null)
					&& (message.getOptions().length > 0))
				if (message.getOptions().length > 1) {
					holder.gridView.setVisibility(View.VISIBLE);
					holder.imageView.setVisibility(View.GONE);
					// A new grid adapter is built on each bind, so a recycled row shows this
					// question's paths; tapping cell n opens the viewer at index n.
					PhotoGridAdapter adapter = new PhotoGridAdapter(
							message.getOptions(), context);
					holder.gridView.setHaveScrollbar(false);
					holder.gridView.setAdapter(adapter);
					holder.gridView
							.setOnItemClickListener(new ChatItemClickListener(
									this, message));
				} else {
					holder.gridView.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					String imagePath = message.getOptions()[0];
					try {
						// Paths starting with "http" go through ImageLoader. Any other path goes to
						// BitmapUtils.loadBitmap, which can throw IOException.
						if (imagePath.startsWith("http")){
							// loadImageSync waits for the bitmap on the calling thread, so the row
							// is returned only after the download or cache read ends. A null
							// result sets no new image and no listener.
							Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imagePath);
							if (bitmap != null){
								holder.imageView
								.setImageBitmap(BitmapUtils.scaleBitmap(bitmap));
								holder.imageView.setOnClickListener(new RemoteImageClickListener(this, message));
							}
							
						}
						else
						{
							holder.imageView
						.setImageBitmap(BitmapUtils.loadBitmap(imagePath));
							holder.imageView.setOnClickListener(new LocalImageClickListener(this, message));
						}
					} catch (IOException e) {
						// A failed local load only prints the stack trace, and the row is still
						// returned.
						e.printStackTrace();
					}
					
				}
			else {
				holder.gridView.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
			}
		} else if ((message.getOptions() != null)
				&& (message.getOptions().length > 0)) {
			// Left-hand rows show only the first option, loaded through ImageLoader whatever its
			// prefix. A tap opens the viewer at index 0 with all the options.
			holder.imageView.setVisibility(View.VISIBLE);
			String imagePath = message.getOptions()[0];
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imagePath);
			if (bitmap != null){
				holder.imageView.setImageBitmap(BitmapUtils.scaleBitmap(bitmap));
				holder.imageView.setOnClickListener(new SingleImageClickListener(this, message));
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
