/*
 * Stand-in for the Google Mobile Ads banner view. The ad service is not part of
 * this project: this view inflates from a layout like the real one and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad loaded the banner takes no height, leaving the screen below it to the views under it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The real banner reserves its ad size's height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** Loads an ad for the request: the stand-in has none to show. */
    public void a(AdRequest request) {
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
