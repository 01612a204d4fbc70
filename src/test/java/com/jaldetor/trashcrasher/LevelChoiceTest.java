/*
 * Tests the screen shown after a level ends. Each test saves the last level's result text, level
 * number and two star flags to the default preferences, starts LevelChoice, then checks what it
 * shows and which activity its buttons or the back key start. continueLevel and assertOpensTheMenu
 * both read the intent Robolectric recorded and require the screen to finish.
 */
package com.jaldetor.trashcrasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelChoiceTest {

    /** Shows LevelChoice as a finished level leaves it: its result text, stars and level. */
    private static LevelChoice afterLevel(String result, int level, boolean star1, boolean star2) {
        // commit() writes synchronously, so the values are in place before setupActivity creates
        // the screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", result).putInt("LastLevelPlayed", level)
                .putBoolean("TempStar1", star1).putBoolean("TempStar2", star2).commit();
        // setupActivity drives the activity through create, start and resume, so the views are
        // laid out when the test reads them.
        return Robolectric.setupActivity(LevelChoice.class);
    }

    /**
     * Clicks continue, requires Game to start with this screen finishing, and returns the level
     * carried by the LevelConfig extra "data1".
     */
    private static int continueLevel(LevelChoice activity) {
        activity.findViewById(R.id.continue_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return ((LevelConfig) started.getSerializableExtra("data1")).getLevel();
    }

    @Test
    public void afterAWinShowsTheStarsAndContinuesWithTheNextLevel() {
        LevelChoice activity = afterLevel("You won!", 4, true, true);
        assertEquals("You won!", ((TextView) activity.findViewById(R.id.scoreLevel1)).getText().toString());
        // Index i pairs a view expected visible with one expected gone; with both star flags true,
        // layouts 1 and 2 show and the "no" variants of 3 and 4 show.
        int[] earned = {R.id.linearLayout1, R.id.linearLayout2, R.id.linearLayout3no, R.id.linearLayout4no};
        int[] hidden = {R.id.linearLayout1no, R.id.linearLayout2no, R.id.linearLayout3, R.id.linearLayout4};
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(earned[i]).getVisibility());
            assertEquals(View.GONE, activity.findViewById(hidden[i]).getVisibility());
        }
        assertEquals(activity.getString(R.string.play_next_level),
                ((Button) activity.findViewById(R.id.continue_button)).getText().toString());
        // A win on level 4 continues with level 5.
        assertEquals(5, continueLevel(activity));
    }

    @Test
    public void afterALossContinueRetriesTheSameLevel() {
        LevelChoice activity = afterLevel("Out of time!", 4, false, false);
        assertEquals(activity.getString(R.string.retry_this_level),
                ((Button) activity.findViewById(R.id.continue_button)).getText().toString());
        // A loss on level 4 retries level 4.
        assertEquals(4, continueLevel(activity));
    }

    @Test
    public void backButtonAndBackKeyOpenTheMenu() {
        LevelChoice activity = afterLevel("You lost!", 1, false, false);
        activity.findViewById(R.id.backtomenu_button).performClick();
        assertOpensTheMenu(activity);

        // A fresh screen is needed because the first one is already finishing.
        activity = afterLevel("You lost!", 1, false, false);
        // A real back press arrives as a down followed by an up, so both are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertOpensTheMenu(activity);
    }

    private static void assertOpensTheMenu(LevelChoice activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
