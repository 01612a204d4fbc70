package com.jaldetor.trashcrasher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One entry of the level list; also read by LevelClickListener.
 */
public class LevelInfo {
	public final String name;
	public final int imageRes;
	public int level;
	
	/**
     * Create a new bundle of data for this level.
     * @param level the level number of this entry.
     * @param prefs to determine which level is locked and which stars to show.
     * @param maxUnlockedLevel to determine which level is locked and which stars to show.
     * @param context not used.
     */	
	public LevelInfo(int level, SharedPreferences prefs, int maxUnlockedLevel, Context context) {
		// With null prefs every entry shows zero stars and none appears locked.
		int image = R.drawable.stars0000_low;
		if(prefs!=null){
			image = starDrawable(prefs, level, maxUnlockedLevel);
			}

		name = "Level " + level;
		
		imageRes = image;
		this.level = level;
		
		
	}
	
	// Picks the star image for a level from its saved stars, or the locked image.
    private int starDrawable(SharedPreferences prefs, int level, int max) {
		int stars;
		int image;
		// Levels above max show the locked image without reading prefs.
		if (level > max) {
			return R.drawable.stars0000locked_low;
		} else {
		    // Same keys ScoreSaver writes, e.g. "SavedStar31" is star 1 of level 3.
		    String star_level = "SavedStar"+level;
			stars=0;
            // Only the count matters: stars 1 and 3 earned show the same image as stars 1 and 2.
            if(prefs.getBoolean(star_level+"1", false))stars++;
            if(prefs.getBoolean(star_level+"2", false))stars++;
            if(prefs.getBoolean(star_level+"3", false))stars++;
			switch (stars){
			case 0:
				 image = R.drawable.stars0000_low;
				break;
			case 1:
				 image = R.drawable.stars1000_low;
				break;
			case 2:
				 image = R.drawable.stars1100_low;
			    break;
			case 3:
				 image = R.drawable.stars1110_low;
			    break;
			// stars is always 0 to 3 here.
			default:
				image = R.drawable.stars0000_low;// should never end up here
				break;
			}
		}
		return image;
    }
    
    @Override
    /** The native ArrayAdapter uses this as a fallback if there are no regular item views. 
     *  This is also used by the ListView for keyboard navigation. */
    public String toString() {
        return name;
    }
}
