/*
 * Two helpers for ending stream use without exceptions: closeSilently swallows any failure of
 * close, and readAndCloseStream reads to the end of the stream before closing it.
 */
package com.belbetor.sdk.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers that never throw.
 */
public final class IoUtils {
    private static final int BUFFER_SIZE = 8 * 1024;

    private IoUtils() {
    }

    /**
     * Closes the stream and ignores any error. Null is allowed.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the stream to its end and closes it, ignoring errors. Null is allowed.
     */
    public static void readAndCloseStream(InputStream is) {
        if (is == null) {
            return;
        }
        // The buffer only receives bytes that are thrown away; at 8 KiB per read a 20 KiB body
        // needs at least three reads before read returns -1.
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (is.read(buffer) != -1) {
                // drain
            }
        } catch (IOException ignored) {
        } finally {
            // Runs whether reading ended normally or with an IOException; a RuntimeException from
            // read still closes the stream but is passed on.
            closeSilently(is);
        }
    }
}
