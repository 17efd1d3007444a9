/*
 * Handles taps in the feedback screen's other-picture grid. The last position opens photo picker
 * 2, or shows a limit toast once the grid holds four or more entries. Any other position opens the
 * gallery at that index, for request 12.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.utils.BitmapUtils;

class FeedbackPictureItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Activity_Feedback activity;

    FeedbackPictureItemClickListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onItemClick( AdapterView adapterview, View view, int i, long l) {
        // With pictureItems of size 2, a tap on index 1 opens the picker. At size 4, index 3 fails
        // i < 3 and gets the toast.
        if (i == activity.pictureItems.size() - 1 && i < 3) {
            activity.showPhotoPopup(2);
        } else if (i == activity.pictureItems.size() - 1) {
            android.widget.Toast.makeText(activity, "最多添加3张图片", android.widget.Toast.LENGTH_LONG).show();
        } else {
            // The three shared static lists are cleared before filling, so the gallery sees only
            // these pictures.
            BitmapUtils.tongueImages.clear();
            BitmapUtils.faceImages.clear();
            BitmapUtils.otherImages.clear();
            BitmapUtils.otherImages.addAll(activity.pictureItems);
            Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", i);
            activity.startActivityForResult(intent, 12);
        }
    }
}
