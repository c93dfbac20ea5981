package com.garviza.video.plugin.nps;

import android.widget.RatingBar;

import com.garviza.video.plugin.c314.nps.beans.NpsOption;

import java.util.List;

/**
 * A star question: n stars answer with the n-th option's key and show its text; a required
 * question can go on once a star is set.
 */
class StarRatingListener implements RatingBar.OnRatingBarChangeListener {
    final NpsQAActivity activity;
    final List<NpsOption> options;

    StarRatingListener(NpsQAActivity activity, List<NpsOption> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int stars = (int) rating;
        if (stars > 0) {
            NpsOption option = options.get(stars - 1);
            activity.answer = option.getKey();
            activity.tvStar.setText(option.getValue());
        } else {
            activity.answer = "";
            activity.tvStar.setText("");
        }
        if (activity.required) {
            activity.setNextEnabled(stars > 0);
        }
    }
}
