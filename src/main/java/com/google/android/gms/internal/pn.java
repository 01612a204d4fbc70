package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

/**
 * Base of the protocol buffer messages: reads itself from a {@link pf},
 * writes itself to a {@link pg} and sizes what it writes.
 */
public abstract class pn {

    /** Reads fields from the input until it ends. */
    public abstract pn b(pf input);

    /** Writes the fields that are set. */
    public void a(pg output) throws pg$a, UnsupportedEncodingException {
    }

    /** The number of bytes {@link #a(pg)} writes. */
    protected int b() {
        // pg.a(int, pn) writes this as the length prefix, so subclasses must keep it equal to what
        // a(pg) writes.
        return 0;
    }
}
