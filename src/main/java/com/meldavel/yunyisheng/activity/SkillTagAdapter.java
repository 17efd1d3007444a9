/*
 * Turns an array of skill strings into tag views for a FlowLayout. The TagAdapter superclass keeps
 * the array, and getView builds one view per element by inflating a single text item and setting
 * its label. Each element must be a String, or the cast throws.
 */
package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;

/**
 * One text tag per skill of the health-care doctor.
 */
class SkillTagAdapter extends TagAdapter {
    final Activity_HC_Doctor_Describe activity;
    private final LayoutInflater inflater;

    SkillTagAdapter(Activity_HC_Doctor_Describe activity, String[] skills, LayoutInflater inflater) {
        super(skills);
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // tagLayout only supplies layout params here; with attachToRoot false the view comes back
        // unattached for the FlowLayout to add.
        TextView tv = (TextView) inflater.inflate(R.layout.item_feedback_text, activity.tagLayout, false);
        tv.setText((String) o);
        return tv;
    }
}
