package com.qihoo360.replugin.c.b;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

/**
 * Stand-in for the plug-in framework's content-resolver helper, under the name the code spells
 * (the framework is not rebuilt): an observer is registered on the given context's resolver.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        context.getContentResolver().registerContentObserver(uri, notifyForDescendants, observer);
    }
}
