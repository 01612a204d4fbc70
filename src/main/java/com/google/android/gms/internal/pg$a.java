package com.google.android.gms.internal;

import java.io.IOException;

/**
 * Thrown when a {@link pg} runs out of space.
 */
public final class pg$a extends IOException {
    pg$a(IOException cause) {
        // Keeps the cause's message, and the cause itself for the stack trace.
        super(cause.getMessage(), cause);
    }
}
