package com.daimajia.swipe.d;

/**
 * Stand-in for daimajia's swipe attributes (no registry serves the library), under the name the
 * code spells: {@link a_3} is the open mode of a swipe list, one row open or several.
 */
public final class a_2 {

    private a_2() {
    }

    public enum a_3 {
        Single, Multiple
    }
}
