/*
 * Base animated image whose position eases toward a target on each draw call while a fractional
 * frame counter loops through its bitmaps. draw moves the sprite in states 1 and 4, advances the
 * frame, then paints it scaled and offset. isArrived reads the distance that draw last stored, so
 * it is only meaningful after a draw.
 */
package com.jaldetor.trashcrasher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Vector;

public class Sprite {
	public double x, y;
	private double targetX, targetY;
	public double distance;
	protected double range;
	public boolean active;
	double offsetX;	//graphic adjustment
	double bitmapOffsetY; //graphic adjustment
	public int state;	//1 and 4 move toward the target, 3 draws the alt frames
	Vector frames; //animation frames
	Vector altFrames; //second set of frames
	public float speed;
	double animSpeed;
	private int frameCount;
	protected double frame;
	public int originX,originY; //the spot where the coordinates are
	protected int offsetY; // moves the entire sprite, similar to originY, but doesn't alter coordinates
	protected double scaleX;
	protected double scaleY;
	boolean showVector;	
	public Sprite (Vector animFrames, Vector altFrames, double range, double scaleX, double scaleY, int offsetY1){
		this.offsetY = offsetY1;
		this.range = range;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.showVector = false;
		this.originX = 0;
		this.originY = 0;
		this.nextIndex = -1;
		this.prevIndex =-1;
		this.offsetX = 0;
		this.bitmapOffsetY = 0;
		this.active = false;
		this.speed = GameConstants.moveSpeed;
		animSpeed = 12;
		frameCount = animFrames.size();
		frame = 0;
		state = 1;
		frames = animFrames;
		this.altFrames = altFrames;
		// A large start value keeps isArrived false until the first draw measures the real
		// distance.
		distance = 9999999;
		x = 0;
		y = 0;
	}
	protected void advanceFrame(double dt) {
		frame+=animSpeed*dt;
		// Wraps the fractional frame: animSpeed 12, four frames, frame 3.9 and dt 0.05 give 4.5,
		// then 0.5, drawn as index 0.
		if (frame>=frameCount){
			frame%=frameCount;
		}
	}
	public void setTarget(double x, double y){
		this.targetX = x;
		this.targetY = y;
	}
	public void draw(Canvas c, double dt){
		double dx=0,dy=0,dist=0;
		dy = targetY - y;
		dx = targetX -x;
		dist = Math.sqrt( dx*dx + dy*dy );
		// At zero distance dx and dy are zero too, so dividing by 1 keeps the step at zero instead
		// of NaN.
		if(dist==0)dist=1;
		
		this.distance = dist;
		if((state == 1 || state == 4) ) {
			// The step length works out to dt*speed*range in any direction: with range 1, speed
			// 100 and dt 0.02 the step is 2, so a sprite 50 away moves 2 units, while one only 1
			// away is snapped onto the target.
			double xUnit = (dx*dt*speed)/(dist/range );
			double yUnit = (dy*dt*speed)/(dist/range );
			double unit = (Math.sqrt(xUnit*xUnit + yUnit*yUnit));
			double distanceMoved = (dist/range);
			
			if(unit<distanceMoved ){
				x+=xUnit;
				y+=yUnit;
			} else {
				x = targetX;
				y = targetY;
			}
		}
		advanceFrame(dt);
		if(state==3 && altFrames!=null)
		c.drawBitmap((Bitmap)altFrames.elementAt((int)frame), (int)(scaleX*(x + offsetX - originX)), (int)((scaleY*(y - originY + this.bitmapOffsetY))+this.offsetY),null );
		else
		c.drawBitmap((Bitmap)frames.elementAt((int)frame), (int)(scaleX*((x + offsetX - originX))), (int)((scaleY*(y - originY + this.bitmapOffsetY))+this.offsetY),null );
		
		
		  if(showVector){//only for testing
		  
		  Paint p = new Paint(); p.setARGB(255, 100, 0, 100);
		  p.setColor(Color.BLUE); c.drawLine((int)(scaleX*x), (int)( (scaleY*y) +
		  this.offsetY), 0, 0, p); }
		 
	}
	public double getTargetY() {
		return this.targetY;
	}
	public double getTargetX() {
		return this.targetX;
	}
	public boolean isArrived() {
		// Arrival uses a radius of ten times range rather than exact equality.
		return (distance < 10*range );
	}
	int nextIndex;
	int prevIndex;
}
