/*
 * Debounced click handler that forwards to the fragment's clickRecord, with clicks arriving inside
 * DebouncingOnClickListener's short window dropped before doClick.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment fragment;
    final SpecialVideoFragment_ViewBinding binding;

    RecordClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickRecord();
    }
}
