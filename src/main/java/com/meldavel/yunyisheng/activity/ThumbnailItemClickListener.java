package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.utils.BitmapUtils;

/**
 * Thumbnail grid taps: the trailing cell adds an image, the other cells open the full screen gallery.
 */
class ThumbnailItemClickListener implements AdapterView.OnItemClickListener {
    final FreeConsultActivity activity;

    ThumbnailItemClickListener(FreeConsultActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == BitmapUtils.selectedImages.size() - 1 && position <= 8) {
            activity.showPhotoPopup();
        } else {
            // The gallery shows the first non-empty list, so the other screens' lists are emptied.
            BitmapUtils.tongueImages.clear();
            BitmapUtils.faceImages.clear();
            BitmapUtils.otherImages.clear();
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
