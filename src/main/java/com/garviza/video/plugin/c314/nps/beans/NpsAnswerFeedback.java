package com.garviza.video.plugin.c314.nps.beans;

/** An answer that comes with the user's own words. */
public class NpsAnswerFeedback extends NpsAnswer {
    private final String feedback;

    public NpsAnswerFeedback(String questionId, String answer, String feedback) {
        super(questionId, answer);
        this.feedback = feedback;
    }
}
