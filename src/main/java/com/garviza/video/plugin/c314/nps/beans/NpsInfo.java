/*
 * Read-only holder of a questionnaire's title, opening and closing texts, and its questions; the
 * fields have getters only.
 */
package com.garviza.video.plugin.c314.nps.beans;

import java.util.List;

/** A questionnaire's texts and its questions. */
public class NpsInfo {
    private String title;
    private String startDesc;
    private String endDesc;
    /**
     * Null unless it is filled in, since no constructor or setter here assigns it.
     */
    private List<QuestionInfo> questions;

    public String getTitle() {
        return title;
    }

    public String getStartDesc() {
        return startDesc;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }
}
