package com.garviza.video.plugin.nps;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Counts the essay's characters against its limit; a required essay question can go on once
 * something is written.
 */
class EssayTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 500;
    final NpsQAActivity activity;

    EssayTextWatcher(NpsQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tvTextCount.setText(s.length() + "/" + MAX_LENGTH);
        if (activity.required && activity.layoutEssay.getVisibility() == View.VISIBLE) {
            activity.setNextEnabled(s.toString().trim().length() > 0);
        }
    }
}
