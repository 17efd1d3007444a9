/*
 * The photo list is chosen by kind: 0 tongue, 1 face, anything else other.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldavel.yunyisheng.utils.BitmapUtils;

import java.util.List;

/**
 * A questionnaire photo grid: the trailing "add" cell adds a photo (tongue: camera, face and
 * other: the chooser), any other cell shows the grid's photos full screen.
 */
class QuestionImageItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_HC_Questionnaire activity;
    private final int kind;

    QuestionImageItemClickListener(Activity_HC_Questionnaire activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List items = kind == 0 ? activity.tongueItems : kind == 1 ? activity.faceItems : activity.otherItems;
        // The last item is the empty add item that QuestionPagerAdapter keeps at the end. For
        // example, 2 photos plus the add item give size 3, so only position 2 adds a photo.
        if (position == items.size() - 1) {
            // Here the position equals the photo count, so 3 photos already present block a
            // fourth.
            if (position >= 3) {
                Toast.makeText(activity, "最多添加3张图片", Toast.LENGTH_LONG).show();
            } else if (kind == 0) {
                activity.openTongueCamera();
            } else {
                activity.showPhotoPopup(kind);
            }
            return;
        }
        // All three shared lists are emptied and only this kind's list is refilled before
        // GalleryActivity starts; the trailing add item is copied too.
        BitmapUtils.tongueImages.clear();
        BitmapUtils.faceImages.clear();
        BitmapUtils.otherImages.clear();
        List target = kind == 0 ? BitmapUtils.tongueImages : kind == 1 ? BitmapUtils.faceImages : BitmapUtils.otherImages;
        target.addAll(items);
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("position", "1");
        intent.putExtra("ID", position);
        // Request codes 10, 11 and 12 stand for tongue, face and other.
        activity.startActivityForResult(intent, 10 + kind);
    }
}
