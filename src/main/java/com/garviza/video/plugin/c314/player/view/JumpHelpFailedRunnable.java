/*
 * Shows the live_offline_jump_help_failed string as a toast, using the context of the view reached
 * through outer.owner.
 */
package com.garviza.video.plugin.c314.player.view;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class JumpHelpFailedRunnable implements Runnable {
  final JumpHelpCallback outer;

  JumpHelpFailedRunnable(JumpHelpCallback outer) {
    this.outer = outer;
  }

  @Override public void run() {
    ToastUtil.showToast(outer.owner.view.getContext(), R.string.live_offline_jump_help_failed);
  }
}
