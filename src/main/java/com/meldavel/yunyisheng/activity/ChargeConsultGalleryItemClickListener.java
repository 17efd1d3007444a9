/*
 * Item handler for the consult's grid of selected images. Tapping the last cell, at a position of
 * at most 8, opens the add-photo popup. Tapping any other cell clears the shared tongue, face and
 * other image lists in BitmapUtils and opens GalleryActivity at that index.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldavel.yunyisheng.utils.BitmapUtils;

class ChargeConsultGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final ChargeConsultActivity activity;

    ChargeConsultGalleryItemClickListener(ChargeConsultActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the last cell is the "add image" entry while fewer than nine images are present
        if (position == BitmapUtils.selectedImages.size()-1 && position<=8) {
            activity.showPopup();
        } else {
            // These static lists are shared and are emptied before the gallery opens, so anything
            // stored in them is lost.
            BitmapUtils.tongueImages.clear();
            BitmapUtils.faceImages.clear();
            BitmapUtils.otherImages.clear();
            Intent intent = new Intent(activity, GalleryActivity.class);
            // The position extra is the string "1", while ID carries the tapped index as an int.
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
