/*
 * Plays levels from tutorial to end: opening one by number, stepping its tutorial, landing items
 * on the piles by hand, touching at game coordinates and running frames until a state holds. The
 * tests check how a level ends, won on coins or lost on pile height or time, and what is then
 * saved in the default shared preferences, including ScoreSaver's rule of keeping only a better
 * score and adding stars.
 */
package com.jaldetor.trashcrasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Drives a level as the SurfaceView would: surfaceChanged, then the thread's update and drawFrame on a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    private ActivityController<Game> controller;
    private Game game;
    private CrasherView view;
    /**
     * Same 480 by 800 size that play passes to surfaceChanged.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    private void open(int level) {
        // The level travels to Game as a LevelConfig in the "data1" extra, and setup brings the
        // activity up to resumed.
        controller = Robolectric.buildActivity(Game.class, new Intent().putExtra("data1", new LevelConfig(level))).setup();
        game = controller.get();
    }

    /** Opens a level, steps through its tutorial and runs its first frame. */
    private void play(int level) {
        open(level);
        // Tutorial length differs by level: level 1 takes four taps and level 2 one before
        // currentLevel is set.
        while (game.currentLevel == null) {
            game.tutorialView.performClick();
        }
        view = game.currentLevel;
        // Called before the first update, as the surface would be, so the view has its size before
        // any frame runs.
        view.surfaceChanged(view.getHolder(), 0, 480, 800);
        game.gameThread.update(true);
        game.gameThread.drawFrame(canvas);
    }

    private void frame() {
        game.gameThread.update(false);
        game.gameThread.drawFrame(canvas);
    }

    /** Runs frames in real time until the condition holds, for at most 40 seconds. */
    private void framesUntil(BooleanSupplier condition) throws InterruptedException {
        // The level moves on with real time, so frames are spaced by sleeps, and the assert ends a
        // wait whose condition never holds after 40 seconds.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            frame();
        }
    }

    /** Lands an item of this kind on a pile, as a falling item lands when it reaches the pile's top. */
    private FallingItem pile(int kind, int column) {
        FallingItem item = view.createItem(kind, 0.5, 1.0, 190, 40, true, false);
        double x = view.columnToX(column);
        // Aims the item at the column's x and at the y of that column's next free row.
        item.setTarget(x, view.nextRowY(x));
        view.placeItem(item, -2);
        return item;
    }

    private void touch(double x, double y) {
        view.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (float) (x * view.scaleX), (float) (y * view.scaleY + view.topOffset), 0));
    }

    @Test
    public void tutorialStepsThroughThenTheLevelStarts() {
        open(1);
        assertTrue(game.tutorialView.getHeight() > 0);
        LinearLayout holder = game.findViewById(R.id.viewh);
        int before = holder.getChildCount();
        for (int tap = 0; tap < 3; tap++) {
            game.tutorialView.performClick();
            assertNull(game.currentLevel);
        }
        game.tutorialView.performClick();
        // The level view is appended after the holder's existing children and shares the
        // activity's game thread.
        assertSame(game.levelView, holder.getChildAt(before));
        assertSame(game.levelView.getGameThread(), game.gameThread);
        assertEquals(View.GONE, game.tutorialView.getVisibility());
        // Pausing and resuming with the level in place must not throw.
        controller.pause().resume();

        open(2);
        game.tutorialView.performClick();
        assertNotNull(game.currentLevel);
    }

    @Test
    public void trashDropsIntoThePilesAndGullsCarryItOff() throws InterruptedException {
        play(1);
        // The item at index 0 of the drop column must sit in that column at row 0.
        framesUntil(() -> view.pileColumns.get(GameConstants.dropColumn).size() > 0);
        FallingItem landed = view.pileColumns.get(GameConstants.dropColumn).get(0);
        assertEquals(GameConstants.dropColumn, landed.gridColumn);
        assertEquals(0, landed.gridRow);

        framesUntil(() -> view.grabbables.stream().anyMatch(gull -> gull.carriedItem != null));
        FeatherEmitter gull = view.grabbables.stream().filter(g -> g.carriedItem != null).findFirst().get();
        FallingItem carried = gull.carriedItem;
        assertSame(gull, carried.carrier);
        // Once carried, the item leaves the grid, so its column is -1, and a frame later it sits
        // at the gull's x.
        assertEquals(-1, carried.gridColumn);
        frame();
        assertEquals(gull.x, carried.x, 0.0);
        assertFalse(view.finished);
    }

    @Test
    public void threeAlikePopIntoCoinsThatWinTheLevelTwoAlikeStay() throws InterruptedException {
        play(1);
        // Three short of the goal, so the coins from one popped triple reach it.
        view.coinCount = view.coinGoal - 3;
        FallingItem[] three = {pile(1, 3), pile(1, 3), pile(1, 3)};
        FallingItem[] two = {pile(2, 5), pile(2, 5)};

        // Two alike stay in their pile and make no coins.
        touch(two[0].x, two[0].y);
        frame();
        assertEquals(2, view.pileColumns.get(5).size());
        assertTrue(view.coins.isEmpty());

        touch(three[0].x, three[0].y);
        // Touching one of three alike removes all three from the pile and sets state 6 on each;
        // three coins are there after the next frame, with the score still 0 until the coins bring
        // the level to its end at 150.
        assertEquals(0, view.pileColumns.get(3).size());
        assertEquals(2, view.pileColumns.get(5).size());
        for (FallingItem item : three) {
            assertEquals(6, item.state);
        }
        frame();
        assertEquals(3, view.coins.size());
        assertEquals(0, view.score);

        framesUntil(() -> view.finished);
        assertEquals(150, view.score);
        assertTrue(view.won);
        assertEquals(game.getString(R.string.you_won), view.message);
        assertTrue(game.isFinishing());
    }

    @Test
    public void spikesBreakWhatLandsOnThemAndAPilePastTwelveLoses() {
        play(1);
        // Kind 8 on column 4 acts as spikes: the next item to land there breaks with state 6, and
        // the pile holds one entry.
        pile(8, 4);
        FallingItem broken = pile(1, 4);
        assertEquals(6, broken.state);
        assertEquals(1, view.pileColumns.get(4).size());

        // Twelve rows, alternating kinds 1 and 2, leave the level running; the thirteenth item
        // loses it with the pile-too-high message.
        for (int row = 0; row < 12; row++) {
            pile(1 + row % 2, 6);
        }
        assertFalse(view.finished);
        pile(1, 6);
        assertTrue(view.finished);
        assertFalse(view.won);
        assertEquals(game.getString(R.string.egg_pile_too_high), view.message);
    }

    @Test
    public void topLeftTouchPausesTheClockAndTheLevelIsLostWhenTimeRunsOut() throws InterruptedException {
        play(2);
        // With y = 5 - topOffset/scaleY, touch sends the screen point (5 scaleX, 5 scaleY), near
        // the top-left corner, which toggles the pause.
        touch(5, 5 - view.topOffset / view.scaleY);
        assertTrue(game.gameThread.gamePaused);
        double time = view.timeLeft;
        Thread.sleep(50);
        frame();
        // While paused, 50 ms pass without timeLeft changing.
        assertEquals(time, view.timeLeft, 0.0);

        touch(5, 5 - view.topOffset / view.scaleY);
        assertFalse(game.gameThread.gamePaused);
        // With 0.01 left and a 50 ms sleep, the next frame runs the clock out.
        view.timeLeft = 0.01;
        Thread.sleep(50);
        frame();
        assertTrue(view.finished);
        assertEquals(game.getString(R.string.out_of_time), view.message);
    }

    @Test
    public void levelEndSavesTheResultUnlocksTheNextAndOpensLevelChoice() {
        SharedPreferences preferences = preferences();
        // Stored values before the win: with score 400 the total becomes 1000 + 400 = 1400, the
        // best for level 3 rises from 300 to 400, and Unlocked becomes 4, one past the level.
        preferences.edit().putInt("TotalScore", 1000).putInt("SavedScore3", 300).commit();
        play(3);
        view.score = 400;
        view.coinCount = view.coinGoal;
        frame();
        assertTrue(game.isFinishing());
        controller.pause();

        assertEquals(LevelChoice.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(game.getString(R.string.you_won), preferences.getString("Name", null));
        assertEquals(400, preferences.getInt("TempScore", 0));
        assertEquals(1400, preferences.getInt("TotalScore", 0));
        assertEquals(400, preferences.getInt("SavedScore3", 0));
        assertTrue(preferences.getBoolean("TempStar1", false));
        assertTrue(preferences.getBoolean("SavedStar31", false));
        assertEquals(4, preferences.getInt("Unlocked", 1));
        assertEquals(3, preferences.getInt("LastLevelPlayed", 0));
    }

    @Test
    public void lostLevelEndKeepsTheNextLevelLockedAndSavesWhy() {
        open(3);
        // A result with request code 999 finishes the game and opens LevelChoice at once, with no
        // level played.
        game.onActivityResult(999, Activity.RESULT_OK, null);
        assertTrue(game.isFinishing());
        assertEquals(LevelChoice.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        SharedPreferences preferences = preferences();
        // Losing level 3 must leave Unlocked at 3, set no star for the level and record the
        // out-of-time message under "Name".
        preferences.edit().putInt("Unlocked", 3).commit();
        play(3);
        view.timeLeft = 0;
        frame();
        controller.pause();

        assertEquals(game.getString(R.string.out_of_time), preferences.getString("Name", null));
        assertEquals(3, preferences.getInt("Unlocked", 1));
        assertFalse(preferences.getBoolean("TempStar1", true));
        assertFalse(preferences.contains("SavedStar31"));
        assertEquals(LevelChoice.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scoreSaverKeepsOnlyABetterScoreAndEarnedStars() {
        SharedPreferences preferences = preferences();
        preferences.edit().putInt("SavedScore2", 300).putBoolean("SavedStar21", true).commit();

        SharedPreferences.Editor editor = preferences.edit();
        // 250 is below the stored 300, so the score stays; of the star flags only the second is
        // true, which adds SavedStar22 while the stored SavedStar21 remains.
        new ScoreSaver(2, 250, false, true, false, preferences, editor);
        editor.commit();
        assertEquals(300, preferences.getInt("SavedScore2", 0));
        assertTrue(preferences.getBoolean("SavedStar21", false));
        assertTrue(preferences.getBoolean("SavedStar22", false));
        assertFalse(preferences.getBoolean("SavedStar23", false));

        editor = preferences.edit();
        // 350 beats 300 and replaces it, and passing no stars clears none, so SavedStar22 stays
        // set.
        new ScoreSaver(2, 350, false, false, false, preferences, editor);
        editor.commit();
        assertEquals(350, preferences.getInt("SavedScore2", 0));
        assertTrue(preferences.getBoolean("SavedStar22", false));
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
