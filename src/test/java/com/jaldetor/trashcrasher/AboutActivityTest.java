/*
 * Taps the tutorial image of the about screen and checks that the first five taps each show the
 * next picture, in order, without closing the screen, and that the sixth tap finishes the
 * activity.
 */
package com.jaldetor.trashcrasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void tapsStepThroughTheTutorialAndTheSixthCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        ImageView tutorial = activity.findViewById(R.id.tutorial);
        int[] pictures = {R.drawable.tutorial0a, R.drawable.tutorial1, R.drawable.tutorial2,
                R.drawable.tutorial3, R.drawable.tutorial4};
        for (int picture : pictures) {
            tutorial.performClick();
            // Robolectric records which resource the drawable was made from, so the shown picture
            // is compared by its id.
            assertEquals(picture, shadowOf(tutorial.getDrawable()).getCreatedFromResId());
            assertFalse(activity.isFinishing());
        }
        tutorial.performClick();
        assertTrue(activity.isFinishing());
    }
}
