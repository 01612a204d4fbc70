package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Message that keeps the fields it does not know and writes them back.
 */
public abstract class ph extends pn {
    /** The unknown fields, as their tags and values in wire format; null while there are none. */
    protected byte[] r;
    /** The size last computed by {@link #e()}, or -1. */
    protected int s = -1;

    /** Keeps the field that starts with this tag; false when it ends a group and cannot be kept. */
    protected final boolean a(pf input, int tag) {
        byte[] field = input.a(tag);
        if (field == null) {
            // False tells the caller that an end-group tag came, so it stops reading.
            return false;
        }
        if (this.r == null) {
            this.r = field;
        } else {
            // Fields are appended in the order read, so writing them back keeps that order.
            byte[] fields = Arrays.copyOf(this.r, this.r.length + field.length);
            System.arraycopy(field, 0, fields, this.r.length, field.length);
            this.r = fields;
        }
        return true;
    }

    @Override
    public void a(pg output) throws pg$a, UnsupportedEncodingException {
        if (this.r != null) {
            // Written raw because each kept field already carries its tag.
            output.b(this.r);
        }
    }

    @Override
    protected int b() {
        return this.r == null ? 0 : this.r.length;
    }

    /** The message's size in bytes, to make a buffer for {@link pg#a(byte[])}. */
    public int e() {
        this.s = b();
        return this.s;
    }

    /** Whether the other message kept the same unknown fields. */
    protected final boolean a(ph other) {
        // Two messages with no unknown fields (both null) count as equal.
        return Arrays.equals(this.r, other.r);
    }

    /** Hash of the unknown fields. */
    protected final int d() {
        // Null gives 0, so messages without unknown fields add nothing here.
        return Arrays.hashCode(this.r);
    }
}
