package com.google.android.gms.dynamic;

/**
 * Base of the classes that implement {@link c}.
 */
public abstract class c$a implements c {
}
