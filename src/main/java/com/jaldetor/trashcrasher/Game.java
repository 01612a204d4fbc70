/*
 * onCreate reads the LevelConfig passed as extra data1, builds the CrasherView and shows tutorial
 * pages first; GameTutorialListener later attaches the view and fills currentLevel and gameThread.
 * Until then those two fields stay null, which onPause, onDestroy and finishLevel each check.
 * finishLevel runs when a finished level is paused or a request-999 result comes back OK. It
 * stores the score, stars, unlock progress and a result message in the default shared preferences,
 * then opens LevelChoice, which reads those keys back.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.ads.AdView;

/**
 * Activity that hosts the CrasherView of one level.
 */
public class Game extends Activity {

    /**
     * Set only by GameTutorialListener once the tutorial is over; null before that.
     */
    CrasherView currentLevel;
    GameThread gameThread;
    LevelConfig levelData;
    CrasherView levelView;
    ImageView tutorialView;
    /**
     * Tutorial page counter shared with GameTutorialListener; reaching 4 attaches the level.
     */
    int tutorialStep;
    private AdView adView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("Activity result cought");
        // Only request code 999 with RESULT_OK closes the level; any other result leaves the game
        // running.
        if (requestCode == 999) {
            System.out.println(" REQUEST_EXIT cought");
            if (resultCode == RESULT_OK) {
                System.out.println(" RESULT_OK cought");
                finishLevel();
                finish();
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // The extras must carry a LevelConfig under data1, as LevelChoice supplies; if the intent
        // has no extras, this line throws NullPointerException.
        levelData = (LevelConfig) extras.get("data1");
        // The view is created here but is only added to the layout when the tutorial reaches step
        // 4.
        levelView = new CrasherView(this, null, levelData);
        setContentView(R.layout.viewholder);
        tutorialStep = 0;
        tutorialView = (ImageView) findViewById(R.id.tutorialView);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest$Builder().b(AdRequest.a)
                        .a();

        adView.a(adRequest);


        // Skip the first tutorial pages after level 1
        if (levelData.getLevel() > 1) {
            tutorialView.setImageResource(R.drawable.tutorial4);
            // Starting at step 3 means the very next click reaches step 4 and starts the level.
            tutorialStep = 3;
        }

        tutorialView.setOnClickListener(new GameTutorialListener(this));
    }

    private void finishLevel() {

        System.out.println("Finishlevel called");

        //чтение настроечного файла
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lastPlayed = "";
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            System.out.println("preferences read");

            editor = preferences.edit();
            if (editor != null) {
                System.out.println("editor read");
                if (currentLevel != null)
                    editor.putInt("TempScore", currentLevel.score);
                // The stars default to false, so an unfinished level replaces the previous result
                // that LevelChoice shows.
                editor.putBoolean("TempStar1", false);
                editor.putBoolean("TempStar2", false);
                editor.putBoolean("TempStar3", false);

                if ((currentLevel != null) && (currentLevel.finished)) {
                    if (currentLevel.won) {
                        lastPlayed = getString(R.string.you_won);
                        // unlock the next level
                        int nextLevel = currentLevel.levelNumber + 1;
                        // Only ever raises the value: winning level 3 with Unlocked at 2 stores 4,
                        // while Unlocked at 5 stays 5.
                        if (preferences.getInt("Unlocked", 1) < nextLevel)
                            editor.putInt("Unlocked", nextLevel);
                    } else
                        lastPlayed = currentLevel.message;

                    editor.putInt("TempScore", currentLevel.score);
                    // Running total across plays: 1200 stored plus a score of 300 stores 1500.
                    editor.putInt("TotalScore",
                            preferences.getInt("TotalScore", 0)
                                    + currentLevel.score);
                    editor.putBoolean("TempStar1", currentLevel.won);
                    editor.putBoolean("TempStar2", currentLevel.pilesCleared);
                    editor.putBoolean("TempStar3", currentLevel.bigCrash);
                    new ScoreSaver(
                            currentLevel.levelNumber,
                            currentLevel.score,
                            currentLevel.won,
                            currentLevel.pilesCleared,
                            currentLevel.bigCrash,
                            preferences,
                            editor
                    );
                }
                if (currentLevel != null) {
                    editor.putInt("LastLevelPlayed", currentLevel.levelNumber);
                    // timeLeft is truncated to an int when stored.
                    editor.putInt("LastTimePlayed", (int) currentLevel.timeLeft);
                }

                // Name holds the result message: the won text, the level's own message on a loss,
                // or an empty string when the level was not finished.
                editor.putString("Name", lastPlayed);

                // None of the puts above are stored until the editor is handed to EditorApplier.
                EditorApplier.applyEditor(editor);
            }
        }
        System.out.println("starting levelchoice");
        // LevelChoice is started even when the preferences or the editor could not be obtained.
        Intent levelChoice = new Intent(Game.this, LevelChoice.class);
        startActivity(levelChoice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (gameThread != null) {
            System.out.println("OnDestroy: Stopping thread..");
            gameThread.halt();
            boolean retry = true;
            if (!gameThread.running)
                System.out.println("mrun false");
            // wait until the thread has ended
            while (retry) {
                try {
                    // An InterruptedException leaves retry true, so the join is attempted again.
                    gameThread.join();
                    retry = false;
                    System.out.println("OnDestroy: joined thread");
                } catch (InterruptedException e) {
                }
            }
            System.out.println("Stopped thread");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.c();
        System.out.println("Game - onPause");
        if (currentLevel != null) {
            //Stop the thread when pause called
            System.out.println("onPause: force pausing thread.");
            // The thread is stopped on every pause; a finished level is also recorded and
            // LevelChoice opened.
            currentLevel.stopThread();
            System.out.println("av not null");
            if (currentLevel.finished) {
                System.out.println("finish level");
                finishLevel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("Game - onResume");
        adView.d();
    }
}
