package com.google.android.gms.dynamic;

/**
 * An object handed across a wrapper; {@link e} makes and opens it.
 */
public interface d {
}
