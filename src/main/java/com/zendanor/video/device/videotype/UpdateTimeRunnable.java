/*
 * Holds one ready-made time string and, when run, writes it into the fragment's tvNowTime label;
 * each update needs its own instance.
 */
package com.zendanor.video.device.videotype;

/** Shows the playing video's time. */
class UpdateTimeRunnable implements Runnable {
    private final WarnRecordFragment fragment;
    private final String time;

    UpdateTimeRunnable(WarnRecordFragment fragment, String time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void run() {
        fragment.tvNowTime.setText(time);
    }
}
