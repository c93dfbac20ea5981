package com.velravik.ui;

/** Kind of a phone-side media file. */
public enum MediaType {
    IMAGE, RECORD
}
