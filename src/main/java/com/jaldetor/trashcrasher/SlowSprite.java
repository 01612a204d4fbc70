package com.jaldetor.trashcrasher;

import java.util.Vector;

public class SlowSprite extends Sprite {
Vector frames2;	//the alt frames passed to the constructor
Vector altFrames2; //the animation frames passed to the constructor
/**
 * Only set to false here.
 */
public boolean finished;
	public SlowSprite(Vector animFrames, Vector altFrames, double range,
			double scaleX, double scaleY, int offSetY1) {
		super(animFrames, altFrames, range, scaleX, scaleY,offSetY1);
		// Plays frames at 2 per unit time instead of Sprite's default 12.
		animSpeed = 2;
		frames2 = altFrames;
		this.altFrames2 = animFrames;
		this.finished=false;
	
	}
	
	
}
