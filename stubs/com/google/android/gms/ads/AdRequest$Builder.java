/*
 * Stand-in for the Google Mobile Ads request builder. The ad service is not part
 * of this project: the builder makes a plain AdRequest.
 */
package com.google.android.gms.ads;

public final class AdRequest$Builder {

    /** Adds a test device: the stand-in has no ad service to tell. */
    public AdRequest$Builder b(String deviceId) {
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
