/*
 * Holds one answer text against the id of the question it answers; both are fixed at construction.
 */
package com.garviza.video.plugin.c314.nps.beans;

/** The answer to one question. */
public class NpsAnswer {
    private final String questionId;
    private final String answer;

    public NpsAnswer(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }
}
