/*
 * One option as a key and a display value; toString joins them as key:value, for example A:Yes.
 */
package com.garviza.video.plugin.c314.nps.beans;

/** One answer option of a question. */
public class NpsOption {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
