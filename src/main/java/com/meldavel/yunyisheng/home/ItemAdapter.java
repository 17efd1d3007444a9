/*
 * Feeds the questionnaire list four questions at a time from the fragment's questionItems, offset
 * by pageIndex. Each row shows the question's number and type, plus up to five radio buttons
 * labelled from the fragment's options. A button is pre-checked when its option id matches the
 * question's stored status, and checks go to an OptionCheckListener. notifyDataSetChanged must run
 * after pageIndex or options change, because it refreshes the shared QuestionPage that the rows
 * and the listener read.
 */
package com.meldavel.yunyisheng.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Note;
import com.meldavel.yunyisheng.entity.Option;
import com.meldavel.yunyisheng.entity.Report;

/**
 * The four questions of the fragment's current page; getItem(i) is the page's i-th question or null.
 */
class ItemAdapter extends BaseAdapter {
    /**
     * Radio button ids in option order; option k labels button k, so at most five options are
     * shown.
     */
    private static final int[] BUTTONS = {R.id.rbt_never, R.id.rbt_little, R.id.rbt_sometime, R.id.rbt_often, R.id.rbt_always};
    final PhysiqueFragment fragment;
    final QuestionPage page = new QuestionPage();

    ItemAdapter(PhysiqueFragment fragment) {
        this.fragment = fragment;
        // This is the fragment's own list object, so later changes to it are seen through
        // page.reports.
        page.reports = fragment.questionItems;
    }

    @Override
    public void notifyDataSetChanged() {
        page.currentPage = fragment.pageIndex;
        // Notes are rebuilt from the current options on each call, so note k stays matched to
        // option k and button k.
        page.notes.clear();
        for (Object o : fragment.options) {
            Note note = new Note();
            note.setRemark(((Option) o).getOptionId());
            note.setCode(((Option) o).getScore());
            page.notes.add(note);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 60 questions on page 14 give min(4, 60-56)=4, and 10 questions on page 2 give
        // 2; past the end, max keeps the count at 0.
        return Math.max(0, Math.min(4, fragment.questionItems.size() - fragment.pageIndex * 4));
    }

    @Override
    public Object getItem(int position) {
        int index = fragment.pageIndex * 4 + position;
        return index < fragment.questionItems.size() ? fragment.questionItems.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and convertView is not reused, so no earlier check or
        // listener carries over.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tcm, parent, false);
        Report report = (Report) getItem(position);
        ((TextView) row.findViewById(R.id.tvTestItem)).setText((fragment.pageIndex * 4 + position + 1) + ". " + report.getType());
        RadioGroup group = (RadioGroup) row.findViewById(R.id.main_fragment_rgp);
        // Stops at the shorter of the five buttons and the option list.
        for (int k = 0; k < BUTTONS.length && k < fragment.options.size(); k++) {
            ((RadioButton) row.findViewById(BUTTONS[k])).setText(((Option) fragment.options.get(k)).getOptionName());
            // page.notes must already hold entry k, which notifyDataSetChanged fills; a null
            // status leaves the group unchecked.
            if (report.getStatus() != null && report.getStatus().equals(((Note) page.notes.get(k)).getRemark())) {
                group.check(BUTTONS[k]);
            }
        }
        group.setOnCheckedChangeListener(new OptionCheckListener(this, position));
        return row;
    }
}
