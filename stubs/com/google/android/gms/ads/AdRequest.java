/*
 * Stand-in for the Google Mobile Ads request. The ad service is not part of
 * this project: a request carries nothing, since no ad is ever loaded.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** Device id that marks the emulator as a test device. */
    public static final String a = "emulator";
}
