/*
 * The activity must fill pageViews with at least six pages and set every option array before
 * building this adapter, because the constructor reads them all. Pages are never inflated here:
 * the same View objects are added and removed as the pager moves, so what was typed stays in them.
 */
package com.meldavel.yunyisheng.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PickedPhotoGridAdapter;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

/**
 * The six questionnaire pages. Binding the pages fills the screen's input fields, tag groups and
 * photo grids.
 */
class QuestionPagerAdapter extends PagerAdapter {
    final Activity_HC_Questionnaire activity;

    QuestionPagerAdapter(Activity_HC_Questionnaire activity) {
        this.activity = activity;
        // Index 0 is the first page; the age, symptom and sex fields and all three photo grids are
        // looked up there.
        View page1 = activity.pageViews.get(0);
        activity.ageInput = (EditText) page1.findViewById(R.id.et_hcq_age);
        activity.symptomInput = (EditText) page1.findViewById(R.id.et_hcq_symptom);
        activity.maleRadio = (RadioButton) page1.findViewById(R.id.rb_hcq_male);
        activity.femaleRadio = (RadioButton) page1.findViewById(R.id.rb_hcq_female);
        // Each photo list ends with the empty "add" item (restored lists already have it).
        if (activity.tongueItems.size() == 0) activity.tongueItems.add(new ImageItem());
        if (activity.faceItems.size() == 0) activity.faceItems.add(new ImageItem());
        if (activity.otherItems.size() == 0) activity.otherItems.add(new ImageItem());
        activity.tongueGrid = (NoScrollGridView) page1.findViewById(R.id.gv_hcq_tongue);
        activity.faceGrid = (NoScrollGridView) page1.findViewById(R.id.gv_hcq_face);
        activity.otherGrid = (NoScrollGridView) page1.findViewById(R.id.gv_hcq_other);
        // Each adapter is given the activity's list itself, the same list
        // QuestionImageItemClickListener reads by kind.
        activity.tongueAdapter = new PickedPhotoGridAdapter(activity, activity.tongueItems);
        activity.faceAdapter = new PickedPhotoGridAdapter(activity, activity.faceItems);
        activity.otherAdapter = new PickedPhotoGridAdapter(activity, activity.otherItems);
        activity.tongueGrid.setAdapter(activity.tongueAdapter);
        activity.faceGrid.setAdapter(activity.faceAdapter);
        activity.otherGrid.setAdapter(activity.otherAdapter);
        // Kinds 0, 1 and 2 match the tongue, face and other lists in that listener.
        activity.tongueGrid.setOnItemClickListener(new QuestionImageItemClickListener(activity, 0));
        activity.faceGrid.setOnItemClickListener(new QuestionImageItemClickListener(activity, 1));
        activity.otherGrid.setOnItemClickListener(new QuestionImageItemClickListener(activity, 2));

        // Tag groups on pages 2 to 4 (indices 1 to 3); the group constant decides which selection
        // field a choice lands in.
        activity.sleepFlow = tags(1, R.id.tfl_hcq_sleep, activity.sleepOptions, QuestionSelectionListener.SLEEP);
        activity.dietFlow = tags(2, R.id.tfl_hcq_diet, activity.dietOptions, QuestionSelectionListener.DIET);
        activity.drinkFlow = tags(3, R.id.tfl_hcq_drink, activity.drinkOptions, QuestionSelectionListener.DRINK);

        // Index 4, the fifth page, holds two text fields and three tag groups.
        View page5 = activity.pageViews.get(4);
        activity.startDateEdit = (EditText) page5.findViewById(R.id.et_hcq_shitday);
        activity.endDateEdit = (EditText) page5.findViewById(R.id.et_hcq_shitnum);
        activity.shapeFlow = tags(4, R.id.tfl_hcq_shape, activity.shapeOptions, QuestionSelectionListener.SHAPE);
        activity.textureFlow = tags(4, R.id.tfl_hcq_texture, activity.textureOptions, QuestionSelectionListener.TEXTURE);
        // This flow layout is not kept in a field; its selections still reach shitColorSelections
        // through the listener.
        tags(4, R.id.tfl_hcq_shitcolor, activity.frequencyOptions, QuestionSelectionListener.SHIT_COLOR);

        // Index 5, the last page used.
        View page6 = activity.pageViews.get(5);
        activity.peeDayEdit = (EditText) page6.findViewById(R.id.et_hcq_peeday);
        activity.peeNightEdit = (EditText) page6.findViewById(R.id.et_hcq_peenight);
        activity.peeColorFlow = tags(5, R.id.tfl_hcq_peecolor, activity.peeColorOptions, QuestionSelectionListener.PEE_COLOR);
        activity.urinationFlow = tags(5, R.id.tfl_hcq_urination, activity.urinationOptions, QuestionSelectionListener.URINATION);
        activity.feverCheckBox = (CheckBox) page6.findViewById(R.id.cb_hcq_fever);
        activity.temperatureEdit = (EditText) page6.findViewById(R.id.et_hcq_temperature);
        activity.sweatFlow = tags(5, R.id.tfl_hcq_sweat, activity.sweatOptions, QuestionSelectionListener.SWEAT);
        activity.painEdit = (EditText) page6.findViewById(R.id.et_hcq_pain);
        activity.bodyEdit = (EditText) page6.findViewById(R.id.et_hcq_body);
        activity.eyesEdit = (EditText) page6.findViewById(R.id.et_hcq_eyes);
    }

    /**
     * Looks up a TagFlowLayout by id on page index `page`, gives it one text tag per option and a
     * listener that stores the chosen indexes under `group`, and returns the layout. For example,
     * tags(5, R.id.tfl_hcq_sweat, ...) fills the sixth page's sweat group.
     */
    private TagFlowLayout tags(int page, int id, String[] options, int group) {
        TagFlowLayout flow = (TagFlowLayout) activity.pageViews.get(page).findViewById(id);
        flow.setAdapter(new QuestionTagAdapter(flow, options, LayoutInflater.from(activity)));
        flow.setOnSelectListener(new QuestionSelectionListener(activity, group));
        return flow;
    }

    @Override
    public int getCount() {
        // Matches the number of prebuilt views; the constructor itself reads indices 0 to 5.
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view is added as it is; addView rejects a child that already has a parent,
        // and destroyItem prevents that by removing the page.
        View page = activity.pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
