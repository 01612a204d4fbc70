package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: Robolectric launches MainActivity as Android would, and the
 * screen it shows (the menu, and on a first start the EULA dialog over it) is
 * written to target/screen.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    /**
     * This writes a screenshot instead of checking behaviour, and fails only if drawing or writing
     * throws.
     */
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        View menu = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out by setupActivity.
        Bitmap screen = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        menu.draw(canvas);
        // A dialog draws in its own window, which the activity decor view does not contain, so it
        // is drawn separately.
        Dialog eula = ShadowDialog.getLatestDialog();
        if (eula != null && eula.isShowing()) {
            View dialog = eula.getWindow().getDecorView();
            // An alpha of 128 of 255 dims the menu to about half, as behind a dialog.
            canvas.drawARGB(128, 0, 0, 0);
            // Centres the dialog: a 300 px dialog on a 360 px screen moves (360 - 300) / 2 = 30 px
            // right.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The path is relative to the working directory; FileOutputStream throws if target does
        // not exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
