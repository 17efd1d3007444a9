package com.meldavel.yunyisheng.home;

import java.util.ArrayList;
import java.util.List;

/**
 * The questionnaire as OptionCheckListener reads it: the questions (Report), the 0-based page and
 * the options as Note (remark = option id, code = score).
 */
class QuestionPage {
    List reports;
    int currentPage;
    List notes = new ArrayList();
}
