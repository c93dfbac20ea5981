package com.velravik.sdk.database.xutils.util;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for the camera SDK's IO helper. */
public final class IOUtils {
    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is gone either way
            }
        }
    }
}
