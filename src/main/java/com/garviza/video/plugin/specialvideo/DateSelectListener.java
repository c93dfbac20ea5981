/*
 * Forwards a date chosen in the picker to fragment.onDatePicked, with false as the second
 * argument. DateSelectRefreshListener does the same but passes true.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class DateSelectListener implements DatePickerDialog.IDateSelectListener {

    final SpecialVideoFragment2 fragment;

    DateSelectListener(SpecialVideoFragment2 specialVideoFragment2) {
        super();
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDateSelect(String selectDate) {
        fragment.onDatePicked(selectDate, false);
    }

    /**
     * Illegal date picks are ignored.
     */
    @Override
    public void onSelectIllegalDate() {
    }
}
