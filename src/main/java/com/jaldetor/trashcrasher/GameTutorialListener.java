/*
 * Advances Game's tutorial pages on each click. At step 4 it attaches the prepared level view,
 * fills Game.currentLevel and Game.gameThread, and hides the tutorial image.
 */
package com.jaldetor.trashcrasher;

import android.view.View;
import android.widget.LinearLayout;

class GameTutorialListener implements View.OnClickListener {

  final Game game;

  GameTutorialListener(Game game) {
    this.game = game;
  }

  @Override
  public void onClick(View v) {
    game.tutorialStep++;
    if (game.tutorialStep == 1) {
        game.tutorialView.setImageResource(
            R.drawable.tutorial0a);
    }
    else if (game.tutorialStep == 2) {
      game.tutorialView.setImageResource(
          R.drawable.tutorial1);
    }
    else if (game.tutorialStep == 3) {
      game.tutorialView.setImageResource(
          R.drawable.tutorial2);
    }
    else if (game.tutorialStep == 4) {
      // The level view is added only here, so play begins after the last tutorial page; the image
      // is then gone, and later steps have no branch.
      LinearLayout holder = (LinearLayout) game.findViewById(R.id.viewh);
      holder.addView(game.levelView);
      game.levelView.setId(1982);
      game.currentLevel = game.levelView;
      game.gameThread = game.currentLevel.getGameThread();
      game.tutorialView.setImageDrawable(null);
      game.tutorialView.setVisibility(View.GONE);
    }
  }

}
