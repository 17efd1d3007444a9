/*
 * Supplies the views for a TagFlowLayout from an option array; each option becomes its own
 * inflated TextView.
 */
package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;

/**
 * One text tag per option of a questionnaire tag group.
 */
class QuestionTagAdapter extends TagAdapter {
    private final TagFlowLayout layout;
    private final LayoutInflater inflater;

    QuestionTagAdapter(TagFlowLayout layout, String[] options, LayoutInflater inflater) {
        super(options);
        this.layout = layout;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The stored layout supplies the layout params, not the parent argument; false leaves
        // attaching to the flow layout. The cast holds because items come from the String[] given
        // to the constructor.
        TextView tv = (TextView) inflater.inflate(R.layout.item_feedback_text, layout, false);
        tv.setText((String) o);
        return tv;
    }
}
