/*
 * Walks AboutActivity through five tutorial pages, one per click, and closes the activity on the
 * sixth click.
 */
package com.jaldetor.trashcrasher;

import android.view.View;

class TutorialClickListener implements View.OnClickListener {

    final AboutActivity activity;

    TutorialClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the activity and starts at 0 in its onCreate, so the first click
        // shows tutorial0a.
        activity.tutorialStep++;
        if (activity.tutorialStep == 1) {
            activity.tutorialImage.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.tutorial0a));
        } else if (activity.tutorialStep == 2) {
            activity.tutorialImage.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.tutorial1));
        } else if (activity.tutorialStep == 3) {
            activity.tutorialImage.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.tutorial2));
        } else if (activity.tutorialStep == 4) {
            activity.tutorialImage.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.tutorial3));
        } else if (activity.tutorialStep == 5) {
            activity.tutorialImage.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.tutorial4));
        } else if (activity.tutorialStep == 6) {
            activity.finish();
        }
    }

}
