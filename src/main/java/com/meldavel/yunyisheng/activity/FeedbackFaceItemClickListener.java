/*
 * Handles taps in the feedback screen's face-photo grid. The last position opens photo picker 1,
 * or shows a limit toast. Any other position opens the gallery at that index, for request 11.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.utils.BitmapUtils;

class FeedbackFaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Activity_Feedback activity;

    FeedbackFaceItemClickListener(Activity_Feedback activity_feedback) {
        super();
        activity = activity_feedback;
    }

    @Override
    public void onItemClick( AdapterView adapterview, View view, int i, long l) {
        // With faceItems of size 3, a tap on index 2 opens the picker. At size 4, index 3 fails i
        // < 3 and gets the toast.
        if (i == activity.faceItems.size() - 1 && i < 3) {
            activity.showPhotoPopup(1);
        } else if (i == activity.faceItems.size() - 1) {
            android.widget.Toast.makeText(activity, "最多添加3张图片", android.widget.Toast.LENGTH_LONG).show();
        } else {
            // All three shared static image lists are emptied first, so the gallery receives only
            // the face items.
            BitmapUtils.tongueImages.clear();
            BitmapUtils.faceImages.clear();
            BitmapUtils.otherImages.clear();
            BitmapUtils.faceImages.addAll(activity.faceItems);
            Intent intent = new Intent(activity, com.meldavel.yunyisheng.activity.GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", i);
            activity.startActivityForResult(intent, 11);
        }
    }
}
