/*
 * Queues a level's best score and earned stars into the given editor without saving; the caller
 * must commit or apply it. Scores only rise and stars only turn on, under keys such as SavedScore3
 * and SavedStar31 for level 3's first star, which LevelInfo reads back.
 */
package com.jaldetor.trashcrasher;

import android.content.SharedPreferences;

public class ScoreSaver {

    public ScoreSaver(int levelNumber, 
    		          int levelScore, 
    		          boolean starStatus1, 
    		          boolean starStatus2, 
    		          boolean starStatus3, 
    		          SharedPreferences prefs, 
    		          SharedPreferences.Editor editor) {
        if (levelScore > prefs.getInt("SavedScore" + levelNumber, 0)) {
            editor.putInt("SavedScore" + levelNumber, levelScore);
        }		
		    
	    if (!prefs.getBoolean("SavedStar"+levelNumber+"1",false) && starStatus1) {
		   editor.putBoolean("SavedStar"+levelNumber+"1",starStatus1);
		}
		
		if (!prefs.getBoolean("SavedStar"+levelNumber+"2",false) && starStatus2) {
		   editor.putBoolean("SavedStar"+levelNumber+"2",starStatus2);
		}
		
		if (!prefs.getBoolean("SavedStar"+levelNumber+"3",false) && starStatus3) {
		   editor.putBoolean("SavedStar"+levelNumber+"3",starStatus3);
		}		
	}   
}
