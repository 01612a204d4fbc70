/*
 * Empty interface with no members to implement.
 */
package com.google.android.gms.internal;

public interface ll {}
