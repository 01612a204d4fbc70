/*
 * Shows the about screen with a clickable tutorial image. TutorialClickListener advances
 * tutorialStep, swaps tutorialImage and finishes the activity after the last page.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class AboutActivity extends Activity {
    int tutorialStep;
    ImageView tutorialImage;

    @Override
    public void onBackPressed() {
        super.finish();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that the listener's first click moves to page 1.
        tutorialStep = 0;

        setContentView(R.layout.about);
        tutorialImage = (ImageView) findViewById(R.id.tutorial);
        tutorialImage.setOnClickListener(new TutorialClickListener(this));
    }
}
