package com.meldavel.yunyisheng.home;

import android.view.View;

/**
 * Next page once every question of this page is answered; after the last page the questions give
 * way to the upload and reset buttons.
 */
class QuestionNextListener implements View.OnClickListener {
    final PhysiqueFragment fragment;

    QuestionNextListener(PhysiqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.questionItems.size() == 0 || !fragment.isAllAnswered()) {
            return;
        }
        if ((fragment.pageIndex + 1) * 4 < fragment.questionItems.size()) {
            fragment.pageIndex++;
            fragment.questionAdapter.notifyDataSetChanged();
            fragment.pageIndicator.setText((fragment.pageIndex + 1) * 4 + "/60");
            return;
        }
        fragment.questionList.setVisibility(View.GONE);
        fragment.pageIndicator.setVisibility(View.GONE);
        fragment.titleNumber.setVisibility(View.GONE);
        fragment.nextText.setVisibility(View.GONE);
        fragment.uploadButton.setEnabled(true);
        fragment.resetButton.setEnabled(true);
        fragment.uploadButton.setVisibility(View.VISIBLE);
        fragment.resetButton.setVisibility(View.VISIBLE);
    }
}
