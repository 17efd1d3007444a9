package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;

class UrinationTagsAdapter extends TagAdapter {
    final Activity_Feedback activity;
    private final LayoutInflater inflater;

    UrinationTagsAdapter(Activity_Feedback activity_feedback, String tags[], LayoutInflater layoutinflater) {
        super(tags);
        activity = activity_feedback;
        inflater = layoutinflater;
    }

    @Override
    public View getView( FlowLayout tagflowlayout2, int i, Object obj) {
        return createTagView(tagflowlayout2, i, (String) obj);
    }

    public View createTagView( FlowLayout tagflowlayout2, int i, String s) {
        TextView textview = (TextView) inflater.inflate(R.layout.item_feedback_text, activity.peeFeelLayout, false);
        textview.setText(s);
        return textview;
    }
}
