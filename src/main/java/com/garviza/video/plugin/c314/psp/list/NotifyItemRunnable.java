/*
 * Holds an adapter and a row index so one row's change can be posted as a Runnable; the index is
 * fixed when the runnable is built.
 */
package com.garviza.video.plugin.c314.psp.list;

/** Refreshes one row on the UI thread. */
class NotifyItemRunnable implements Runnable {
    final PspAdapter adapter;
    final int position;

    NotifyItemRunnable(PspAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(position);
    }
}
