package com.jaldetor.trashcrasher;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts {@link Game} with the corresponding {@link LevelConfig}.
 */
class LevelClickListener implements DialogInterface.OnClickListener {
	/**
    * The related Activity, needed to start the next Activity and get a Context.
    */
    final MainActivity activity;
   
   /**
    * All LevelEntries that the AlertDialog will display. Needed to get the level number
    * the user chose.
    */
    private final LevelInfo[] levels;
   
    LevelClickListener(MainActivity activity, LevelInfo[] levels) {
        this.activity = activity;
        this.levels = levels;
    }
   
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index in the dialog, so levels must be in the same order as the list
        // shown.
        final int level = this.levels[which].level;

        // Levels up to unlockedLevels inclusive start the game; higher ones only show a toast.
        if (level <= this.activity.unlockedLevels) {
           final Intent intent = new Intent(this.activity, Game.class);
           // Passed as the Serializable extra "data1"; the receiving side must read it under the
           // same key.
           intent.putExtra("data1", new LevelConfig(level));
           this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), R.string.level_locked, Toast.LENGTH_LONG).show();
        }
    }
    
}
