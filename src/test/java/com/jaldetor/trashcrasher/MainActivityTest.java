package com.jaldetor.trashcrasher;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheMenuButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.start_button));
        assertNotNull(activity.findViewById(R.id.about_button));
        assertNotNull(activity.findViewById(R.id.exit_button));
    }
}
