/*
 * Supplies one TextView tag to a TagFlowLayout for each string in the array given to the
 * constructor, inflating item_textt1 for every tag.
 */
package com.meldavel.yunyisheng.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.flowlayout.FlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagAdapter;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;

class DoctorTagAdapter extends TagAdapter {
    final DoctorActivity activity;
    /**
     * Used only as the parent for inflation, so each tag gets this layout's params. The parent
     * passed to getView is not used.
     */
    private final TagFlowLayout layout;
    private final LayoutInflater inflater;

    DoctorTagAdapter(DoctorActivity activity, String[] data, LayoutInflater inflater, TagFlowLayout layout) {
        super(data);
        this.activity = activity;
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The cast assumes every data item is a String, as the constructor takes a String[].
        return createTagView(parent, position, (String)o);
    }

    public View createTagView(FlowLayout parent, int position, String content) {
        // attachToRoot is false, so the inflated view is not added to layout here.
        TextView view = (TextView)inflater.inflate(R.layout.item_textt1, layout, false);
        view.setText(content);
        return view;
    }
}
