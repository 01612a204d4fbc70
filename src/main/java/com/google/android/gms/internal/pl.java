package com.google.android.gms.internal;

import com.google.protobuf.nano.InternalNano;

/**
 * Helpers the messages share: a lock for lazy initialisation, and equals and
 * hashCode over arrays of fields, where null and empty are the same.
 */
public final class pl {
    /**
     * The same object as javanano's lock, so lazy initialisation here and in javanano messages is
     * serialised together.
     */
    public static final Object a = InternalNano.LAZY_INIT_LOCK;

    private pl() {
    }

    public static boolean a(Object[] first, Object[] second) {
        return InternalNano.equals(first, second);
    }

    public static int a(Object[] fields) {
        return InternalNano.hashCode(fields);
    }
}
