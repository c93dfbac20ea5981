package com.garviza.video.plugin.nps;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays the options out in a list on the questionnaire screen. */
class NpsOptionLayoutManager extends LinearLayoutManager {
    NpsOptionLayoutManager(Context context, NpsQAActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
