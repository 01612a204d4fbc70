package com.google.android.gms.dynamic;

/**
 * Holds one object as a {@link d}.
 */
public final class e implements d {
    private final Object a;

    private e(Object object) {
        this.a = object;
    }

    public static d a(Object object) {
        return new e(object);
    }

    /**
     * A d not made by a(Object) throws ClassCastException. A null d throws NullPointerException.
     */
    public static Object a(d wrapper) {
        return ((e) wrapper).a;
    }
}
