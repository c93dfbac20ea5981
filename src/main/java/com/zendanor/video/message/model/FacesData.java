package com.zendanor.video.message.model;

import java.util.List;

/** The body of a face alarm: the faces it caught. */
public class FacesData {
    private List<Face> faces;

    public List<Face> getFaces() {
        return faces;
    }
}
