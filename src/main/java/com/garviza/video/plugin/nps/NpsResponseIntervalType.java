package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInterval;
import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.google.gson.reflect.TypeToken;

/** The type of the host's interval answer, for gson. */
class NpsResponseIntervalType extends TypeToken<NpsResponse<NpsInterval>> {
    NpsResponseIntervalType(NpsCheckPresenterImpl presenter) {
    }
}
