/*
 * Records a radio choice for one row: when the checked button changes, it copies the chosen Note's
 * remark and code into that row's Report. The row's Report is found from its position on the page
 * plus four for each earlier page, so each page holds four reports.
 */
package com.meldavel.yunyisheng.home;

import android.widget.RadioGroup;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Note;
import com.meldavel.yunyisheng.entity.Report;

class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Row position within the page, fixed when the listener is made; index 1 on currentPage 2
     * targets reports.get(1 + 2 * 4), the tenth report.
     */
    private final int index;
    /**
     * host.page supplies reports, notes and currentPage; currentPage is read at each change, not
     * when the listener is made.
     */
    final ItemAdapter host;

    OptionCheckListener(ItemAdapter adapter, int position) {
        host = adapter;
        index = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons map to notes 0 to 4 in the order never, little, sometime, often, always, so
        // notes needs at least five entries; status gets the note's remark and the Report's remark
        // gets its code. Any other id changes nothing.
        switch (checkedId) {
            case R.id.rbt_never: {

                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setStatus(((Note) host.page.notes.get(0))
                        .getRemark());
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setRemark(((Note) host.page.notes.get(0))
                        .getCode());
                break;
            }
            case R.id.rbt_little: {
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setStatus(((Note) host.page.notes.get(1))
                        .getRemark());
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setRemark(((Note) host.page.notes.get(1))
                        .getCode());
                break;
            }
            case R.id.rbt_sometime: {
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setStatus(((Note) host.page.notes.get(2))
                        .getRemark());
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setRemark(((Note) host.page.notes.get(2))
                        .getCode());
                break;

            }
            case R.id.rbt_often: {
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setStatus(((Note) host.page.notes.get(3))
                        .getRemark());
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setRemark(((Note) host.page.notes.get(3))
                        .getCode());
                break;

            }
            case R.id.rbt_always: {
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setStatus(((Note) host.page.notes.get(4))
                        .getRemark());
                ((Report) host.page.reports.get(index
                        + host.page.currentPage * 4)).setRemark(((Note) host.page.notes.get(4))
                        .getCode());
                break;

            }
        }
    }

}
