package com.garviza.video.plugin.c314.nps.beans;

/** The questionnaire the host sends: its id and its content. */
public class QuestionnaireQuestions {
    private String id;
    private NpsInfo npsContent;

    public String getId() {
        return id;
    }

    public NpsInfo getNpsContent() {
        return npsContent;
    }
}
