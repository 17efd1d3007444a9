/*
 * Builds text tag views for a FlowLayout from an array of tag strings. getView casts each element
 * to String and delegates to createTagView, which inflates the shared feedback text item against
 * the activity's sleepLayout.
 */
package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;

class SleepTagsAdapter extends TagAdapter {
    final Activity_Feedback activity;
    private final LayoutInflater inflater;

    SleepTagsAdapter(Activity_Feedback activity_feedback, String tags[], LayoutInflater layoutinflater) {
        super(tags);
        activity = activity_feedback;
        inflater = layoutinflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        return createTagView(parent, position, (String) o);
    }

    public View createTagView(FlowLayout parent, int position, String text) {
        // sleepLayout gives only layout params; attachToRoot false returns the view unattached,
        // and the parent and position arguments go unused.
        TextView textview = (TextView) inflater.inflate(R.layout.item_feedback_text, activity.sleepLayout, false);
        textview.setText(text);
        return textview;
    }
}
