/*
 * Forwards a date chosen in the picker to fragment.onDatePicked with true as the second argument.
 * That argument is the one difference from DateSelectListener.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class DateSelectRefreshListener implements DatePickerDialog.IDateSelectListener {

    final SpecialVideoFragment2 fragment;

    DateSelectRefreshListener(SpecialVideoFragment2 specialVideoFragment2) {
        super();
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDateSelect(String selectedDate) {
        fragment.onDatePicked(selectedDate, true);
    }

    /**
     * Illegal date picks do nothing here.
     */
    @Override
    public void onSelectIllegalDate() {
    }
}
