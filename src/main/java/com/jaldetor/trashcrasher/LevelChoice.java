/*
 * Reads the result keys Game stores in default shared preferences (Name, LastLevelPlayed and the
 * TempStar flags), shows the message and the earned stars, and sets up a continue button. The
 * continue click starts Game with a LevelConfig for selectedLevel under data1. The back button and
 * the back key both return to MainActivity, and each of these three paths finishes this activity.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LevelChoice extends Activity implements View.OnClickListener {

    /**
     * Level the continue button will start; fixed in onCreate from the stored result.
     */
    private int selectedLevel;

    @Override
    public void onBackPressed() {
        Intent menuIntent = new Intent(LevelChoice.this, MainActivity.class);
        startActivity(menuIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by id; clicks from any other view do nothing.
        if (v.getId() == R.id.backtomenu_button) {
            Intent menuIntent = new Intent(LevelChoice.this, MainActivity.class);
            startActivity(menuIntent);
            finish();
            return;
        }

        if (v.getId() == R.id.continue_button) {
            Intent gameIntent = new Intent(LevelChoice.this, Game.class);
            // Game reads this LevelConfig back from extra data1.
            gameIntent.putExtra("data1", new LevelConfig(selectedLevel));
            startActivity(gameIntent);
            finish();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.levelchoice);
        String lastPlayed = "";
        Boolean star1 = false, star2 = false, star3 = false, star4 = false;
        selectedLevel = 1;
        int lastLevelPlayed = 0;
        //чтение настроечного файла
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences != null) {
            lastPlayed = preferences.getString("Name", "Not played yet");
            // With nothing stored yet, the defaults give level 1 and no stars, so the continue
            // button retries level 1.
            lastLevelPlayed = preferences.getInt("LastLevelPlayed", 1);
            star1 = preferences.getBoolean("TempStar1", false);
            star2 = preferences.getBoolean("TempStar2", false);
            star3 = preferences.getBoolean("TempStar3", false);
            star4 = preferences.getBoolean("TempStar4", false);
        } else {
            lastPlayed = "";
            lastLevelPlayed = 1;
        }
        TextView textView = (TextView) findViewById(R.id.scoreLevel1);
        textView.setText(lastPlayed);

        // show either the earned or the missing star of each slot
        View linearLayout = findViewById(R.id.linearLayout1);
        View linearLayout_no = findViewById(R.id.linearLayout1no);
        if (!star1) linearLayout.setVisibility(View.GONE);
        else linearLayout_no.setVisibility(View.GONE);

        View linearLayout2 = findViewById(R.id.linearLayout2);
        View linearLayout2_no = findViewById(R.id.linearLayout2no);
        if (!star2) linearLayout2.setVisibility(View.GONE);
        else linearLayout2_no.setVisibility(View.GONE);

        View linearLayout3 = findViewById(R.id.linearLayout3);
        View linearLayout3_no = findViewById(R.id.linearLayout3no);
        if (!star3) linearLayout3.setVisibility(View.GONE);
        else linearLayout3_no.setVisibility(View.GONE);

        View linearLayout4 = findViewById(R.id.linearLayout4);
        View linearLayout4_no = findViewById(R.id.linearLayout4no);
        if (!star4) linearLayout4.setVisibility(View.GONE);
        else linearLayout4_no.setVisibility(View.GONE);

        View backtomenu_button = findViewById(R.id.backtomenu_button);
        backtomenu_button.setOnClickListener(this);


        Button continueButton = (Button) findViewById(R.id.continue_button);
        // Star 1 carries the won flag from Game, so with last level 3 a win offers level 4 and a
        // loss retries level 3.
        if (star1) {
            continueButton.setText(getResources().getString(R.string.play_next_level));
            selectedLevel = lastLevelPlayed + 1;
        } else {
            continueButton.setText(getResources().getString(R.string.retry_this_level));
            selectedLevel = lastLevelPlayed;
        }


        continueButton.setOnClickListener(this);
    }
}
