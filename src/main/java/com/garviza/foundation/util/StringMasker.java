package com.garviza.foundation.util;

/** Masks a value for a log line: the first and last characters stay, the rest become '*'. */
public final class StringMasker {

    private StringMasker() {
    }

    public static String mask(String value) {
        if (value == null || value.length() <= 2) {
            return "**";
        }
        StringBuilder sb = new StringBuilder().append(value.charAt(0));
        for (int i = 1; i < value.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(value.charAt(value.length() - 1)).toString();
    }
}
