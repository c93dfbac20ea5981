/*
 * Read-only description of one question: its id, the id of the question that follows, its texts
 * and kind, whether an answer is required, and its options.
 */
package com.garviza.video.plugin.c314.nps.beans;

import java.util.List;

/** One question: its kind (option, multioption, star, essay), texts, options and the next question's id. */
public class QuestionInfo {
    private String id;
    /**
     * The id of the question that comes after this one, which links the questions into a chain.
     */
    private String qNextId;
    private String subTitle;
    private String question;
    private String type;
    /**
     * False unless it is filled in, because a boolean field defaults to false.
     */
    private boolean required;
    private List<NpsOption> options;

    public String getId() {
        return id;
    }

    public String getqNextId() {
        return qNextId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public List<NpsOption> getOptions() {
        return options;
    }
}
