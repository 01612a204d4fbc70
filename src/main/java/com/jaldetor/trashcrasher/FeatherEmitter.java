/*
 * Sprite that moves between random targets and can release a burst of falling feathers into a
 * shared item list. updateSpawn picks a new target each time the sprite arrives, using a Random
 * seeded in the constructor, so the same seed gives the same targets and feather speeds. The
 * carrying, speed2 and hasSpawned fields together decide two things: whether the sprite heads for
 * a spot near a fixed point, and whether on its next arrival there it switches to state 3 instead
 * of moving on.
 */
package com.jaldetor.trashcrasher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;
import java.util.Vector;

public class FeatherEmitter extends Sprite {

    public FallingItem targetItem;
    public float speed2;
    public boolean carrying;
    Random random;
    FallingItem carriedItem = null;
    private boolean hasSpawned;

    public FeatherEmitter(Vector frames, Vector reversedFrames, int randomSeed, double range, double scaleX, double scaleY, int offsetY) {
        super(frames, reversedFrames, range, scaleX, scaleY, offsetY);
        random = new Random(randomSeed);
        carrying = false;
        // speed2 starts at 10.0 and nothing in this class lowers it, so the carrying branches in
        // updateSpawn only run once another caller sets it to 0.1 or less.
        speed2 = 10.0F;
        hasSpawned = false;
        targetItem = null;
    }

    public void setStateHit() {
        state = 3;
    }

    @Override
    public void draw(Canvas canvas, double gameTime) {
        super.draw(canvas, gameTime);
    }

    public void spawnFeathers(Vector items, Resources resources, int index) {

        double angle = 1.0, gravity = 0.2, launchSpeed = 1.0, floatGravity = 0.02;

        // All five feathers share this one frame vector, holding a single bitmap that is decoded
        // again on every call.
        Vector feathers = new Vector();
        Bitmap baseBitmap = BitmapFactory.decodeResource(
                resources, R.drawable.feather_low);
        feathers.add(baseBitmap);

        // Feathers land ten units below groundY, scaled by range.
        int ground = (int) ((GameConstants.groundY + 10) * range);
        FallingItem feather0 = new FallingItem(0, feathers, null, null, null, null, null, null, null, null, angle, launchSpeed, gravity, ground,
                true, range, scaleX, scaleY, offsetY, null);
        FallingItem feather1 = new FallingItem(0, feathers, null, null, null, null, null, null, null, null, angle, launchSpeed, gravity, ground,
                true, range, scaleX, scaleY, offsetY, null);
        FallingItem feather2 = new FallingItem(0, feathers, null, null, null, null, null, null, null, null, angle, launchSpeed, gravity, ground,
                true, range, scaleX, scaleY, offsetY, null);
        FallingItem feather3 = new FallingItem(0, feathers, null, null, null, null, null, null, null, null, angle, launchSpeed, gravity, ground,
                true, range, scaleX, scaleY, offsetY, null);
        FallingItem feather4 = new FallingItem(0, feathers, null, null, null, null, null, null, null, null, angle, launchSpeed, gravity, ground,
                true, range, scaleX, scaleY, offsetY, null);

        // each feather starts just above the emitter with a random speed
        feather0.reset(random.nextInt(30) / 10.0, 0.5, floatGravity, x, y - 20.0 * range);
        // Each nextInt(30)/10.0 draw gives 0.0 to 2.9 in steps of 0.1, so feathers that start at
        // the same point drift apart.
        feather1.reset(random.nextInt(30) / 10.0, 0.5, floatGravity, x, y - 20.0 * range);
        feather2.reset(random.nextInt(30) / 10.0, 0.5, floatGravity, x, y - 20.0 * range);
        feather3.reset(random.nextInt(30) / 10.0, 0.5, floatGravity, x, y - 20.0 * range);
        feather4.reset(random.nextInt(30) / 10.0, 0.5, floatGravity, x, y - 20.0 * range);

        items.add(feather0);
        items.add(feather1);
        items.add(feather2);
        items.add(feather3);
        items.add(feather4);
    }

    public void setStateReady() {
        state = 1;
    }

    public void updateSpawn() {
        if (isArrived()) {
            // after reaching the fixed spot with spawning enabled, switch to the hit state
            if (hasSpawned && carrying && (speed2 <= 0.1)) {
                setStateHit();
                return;
            }
            // With range 1, vX=10 and vY=5 give a normal target of (45, 60) and a carrying target
            // of (170, 120); vY feeds the x target and vX the y target.
            int vX, vY;
            double nX, nY;
            vX = (int) (random.nextInt(30) * range);
            vY = (int) (random.nextInt(21) * range);
            nX = vY * 9;
            nY = vX * 6;

            if (carrying && (speed2 <= 0.1)) {
                setTarget(160.0 * range + vY * 2, vX * 2 + 100.0 * range);
                hasSpawned = true;
            }
            else {
                setTarget(nX, nY);
                hasSpawned = false;
            }
        }
        // Reached on every call except the early return, so the state becomes 4 even when the
        // sprite has not arrived yet.
        state = 4;
    }
}
