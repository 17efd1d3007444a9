/*
 * Routes each selection change of a questionnaire tag group to one field of
 * Activity_HC_Questionnaire, chosen by the group number fixed at construction.
 */
package com.meldavel.yunyisheng.activity;

import java.util.Set;

import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;

/**
 * Keeps the chosen option indexes of one questionnaire tag group.
 */
class QuestionSelectionListener implements TagSelectionListener {
    /**
     * Group numbers 0 to 8, one per tag group field; QuestionPagerAdapter passes one to each tag
     * layout.
     */
    static final int SLEEP = 0, DIET = 1, DRINK = 2, SHAPE = 3, TEXTURE = 4, SHIT_COLOR = 5,
            PEE_COLOR = 6, URINATION = 7, SWEAT = 8;
    final Activity_HC_Questionnaire activity;
    private final int group;

    QuestionSelectionListener(Activity_HC_Questionnaire activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onSelected(Set set) {
        // The set passed in replaces the field outright, and a group outside 0 to 8 matches no
        // case and is dropped. For example, SHAPE (3) sets shapeSelections.
        switch (group) {
            case SLEEP: activity.sleepSelections = set; break;
            case DIET: activity.dietSelections = set; break;
            case DRINK: activity.drinkSelections = set; break;
            case SHAPE: activity.shapeSelections = set; break;
            case TEXTURE: activity.textureSelections = set; break;
            case SHIT_COLOR: activity.shitColorSelections = set; break;
            case PEE_COLOR: activity.peeColorSelections = set; break;
            case URINATION: activity.urinationSelections = set; break;
            case SWEAT: activity.sweatSelections = set; break;
        }
    }
}
