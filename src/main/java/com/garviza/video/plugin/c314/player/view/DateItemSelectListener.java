/*
 * On a date pick, logs the date, scrolls the view's date list to that date's position in
 * dateItems, then hands the date to the view's callback.
 */
package com.garviza.video.plugin.c314.player.view;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.record.date.adapter.DateSelectListener;
import com.zendanor.video.record.date.adapter.DateSelection;

class DateItemSelectListener implements DateSelectListener {
  final PlayerControllerView view;

  DateItemSelectListener(PlayerControllerView view) {
    this.view = view;
  }

  @Override public void onDateSelected(DateSelection date) {
    LogUtil.d("PlayerControllerView", "onDateSelected, date: " + date.toString());
    view.mSelectDateRecyclerView.scrollToPosition(view.dateItems.indexOf(date));
    (view.eventCallback).onDateSelected(date);
  }
}
