package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Wire format helpers.
 */
public final class pq {
    private pq() {
    }

    /** Counts the entries of a repeated field, the one just read among them, without moving the input. */
    public static int a(pf input, int tag) {
        try {
            // Counting stops at the first different tag, so entries split by another field are
            // counted apart.
            return WireFormatNano.getRepeatedFieldArrayLength(input.input, tag);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
