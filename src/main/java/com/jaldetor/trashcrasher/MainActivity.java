/*
 * Main menu: the start button opens a dialog listing every level, the about button opens
 * AboutActivity and the exit button finishes the activity. The level list is built from the
 * Unlocked count that Game raises after a win. Selection is handled by LevelClickListener, which
 * gets the same LevelInfo array the adapter shows. onCreate also runs EulaChecker.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Stays 0 if the default preferences are null; otherwise it defaults to 1 when nothing is
     * stored.
     */
    int unlockedLevels;

    public void showLevelDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //Store unlocked levels.
        if (preferences != null) {
            unlockedLevels = preferences.getInt("Unlocked", 1);
        }
        // Levels are numbered from 1 but slots from 0, so level i goes into slot i - 1; with a
        // count of 10, slots 0 to 9 hold levels 1 to 10.
        LevelInfo[] levels = new LevelInfo[GameConstants.levelCount];
        for (int i = 1; i <= GameConstants.levelCount; i++) {
            levels[i - 1] = new LevelInfo(i, preferences, unlockedLevels, this);
        }

        LevelAdapter adapter = new LevelAdapter(this, R.layout.dialog_item_tc, levels);
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(getString(R.string.choose_level))
                .setAdapter(adapter, new LevelClickListener(this, levels))
                .show();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.start_button:
                showLevelDialog();
                break;
            case R.id.about_button:
                startActivity(
                        new Intent(this, AboutActivity.class)
                );
                break;
            case R.id.exit_button:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        View about_button = findViewById(R.id.about_button);
        View start_button = findViewById(R.id.start_button);
        View exit_button = findViewById(R.id.exit_button);

        //кнопки
        if (about_button != null) about_button.setOnClickListener(this);
        if (start_button != null) start_button.setOnClickListener(this);
        if (exit_button != null) exit_button.setOnClickListener(this);

        new EulaChecker(this).showEulaIfNeeded();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putString("MyString", "Welcome back");
        super.onSaveInstanceState(savedInstanceState);
    }

}
