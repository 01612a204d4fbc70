/*
 * Tests the main menu. It covers the EULA dialog on a first start, the level list, and the about
 * and exit buttons. Tests that skip the EULA set its acceptance flag first through startAccepted.
 * The level test fills the unlock count and per-level star flags beforehand. It then checks each
 * list row and what clicking it starts.
 */
package com.jaldetor.trashcrasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric clears these preferences between tests, so each test starts from no saved state.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the menu with the EULA of this version already accepted. */
    private static MainActivity startAccepted() {
        preferences().edit().putBoolean("eula_1", true).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void startsWithTheMenuButtons() {
        // Without the accepted flag the EULA opens, but the menu buttons are still laid out under
        // it.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.start_button));
        assertNotNull(activity.findViewById(R.id.about_button));
        assertNotNull(activity.findViewById(R.id.exit_button));
    }

    @Test
    public void eulaAcceptedOnceIsNotShownAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        assertEquals("Trash Crasher v1.0", shadowOf(eula).getTitle().toString());
        assertTrue(shadowOf(eula).getMessage().toString().startsWith(activity.getString(R.string.updates)));

        // The click's effects are posted to the main looper; idling it runs them before the
        // asserts.
        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences().getBoolean("eula_1", false));
        assertFalse(eula.isShowing());

        // Clears the record of shown dialogs, so a null after the second start proves no EULA was
        // shown.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eulaCancelClosesTheApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        // Back is ignored: the dialog stays up and only the negative button closes it.
        eula.onBackPressed();
        assertTrue(eula.isShowing());
        eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Declining leaves the flag unset.
        assertFalse(preferences().getBoolean("eula_1", false));
    }

    @Test
    public void levelListShowsStarsAndLocksAndStartsUnlockedLevels() {
        // Star keys are SavedStar plus level plus star number: level 1 has star 1, level 2 has
        // stars 1 to 3, and levels 1 to 3 are unlocked.
        preferences().edit().putInt("Unlocked", 3)
                .putBoolean("SavedStar11", true)
                .putBoolean("SavedStar21", true).putBoolean("SavedStar22", true).putBoolean("SavedStar23", true)
                .commit();
        MainActivity activity = startAccepted();
        activity.findViewById(R.id.start_button).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.choose_level), shadowOf(dialog).getTitle().toString());
        ListView list = dialog.getListView();
        // All 15 levels are listed, locked or not.
        assertEquals(15, list.getAdapter().getCount());
        // Indexed by min(level, 4) - 1. Level 1 gives stars1000, level 2 gives stars1110, and
        // level 3 (unlocked, no stars) gives stars0000. Levels 4 to 15 all give the locked image.
        int[] images = {R.drawable.stars1000_low, R.drawable.stars1110_low, R.drawable.stars0000_low,
                R.drawable.stars0000locked_low};
        for (int level = 1; level <= 15; level++) {
            android.view.View row = list.getAdapter().getView(level - 1, null, list);
            assertEquals("Level " + level, ((TextView) row.findViewById(R.id.text1)).getText().toString());
            ImageView image = row.findViewById(R.id.image1);
            assertEquals(images[Math.min(level, 4) - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // Position 2 is level 3, the last unlocked level, so Game starts with level 3.
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((LevelConfig) started.getSerializableExtra("data1")).getLevel());

        // Position 3 is locked level 4. The null works because getNextStartedActivity already
        // removed the earlier intent from the queue.
        shadowOf(list).performItemClick(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheTutorialAndExitCloses() {
        MainActivity activity = startAccepted();
        activity.findViewById(R.id.about_button).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Exit finishes the menu without starting another screen.
        activity.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
