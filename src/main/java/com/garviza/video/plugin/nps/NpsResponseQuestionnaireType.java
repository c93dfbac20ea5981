package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.google.gson.reflect.TypeToken;

/** The type of the host's questionnaire answer, for gson. */
class NpsResponseQuestionnaireType extends TypeToken<NpsResponse<QuestionnaireQuestions>> {
    NpsResponseQuestionnaireType(NpsCheckPresenterImpl presenter) {
    }
}
