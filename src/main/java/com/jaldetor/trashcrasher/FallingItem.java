/*
 * A sprite for a thrown item that either follows its own ballistic arc or, when not simulated,
 * moves toward a target through Sprite.draw and gets gold and effect overlays. The constructor and
 * reset turn an angle and speed into velocity components. Each draw call then integrates gravity
 * until the item reaches groundY and switches to state 0, which stops the motion until reset sets
 * state 1 again.
 */
package com.jaldetor.trashcrasher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import java.util.Vector;

public class FallingItem extends Sprite {

	private boolean simulated;
	public int hitPoints;
	public float elapsed;
	public boolean timing;
	public boolean caught;
	public Sprite carrier;
	private double verticalVelocity;
	private double horizontalVelocity;
	public int kind;
	public int width, height;	//size of the item
	public int gridColumn, gridRow;	//pile column and row, set when placed, -1 once taken off
	Vector shadowFrames;
	Vector hitFrames;
	Vector brokenFrames;
	Vector splashFrames;
	Vector sparkFrames;
	Vector dustFrames;
	Vector effectFrames;
	public boolean showEffect;
	Vector trailFrames;
	private int totalFrames;
	protected int groundY;
	Vector goldFrames;
	public boolean golden = false;
	Vector frames3;
	private double gravity;

	public FallingItem(int kind, Vector animFrames, Vector goldFrames, Vector effects, Vector shadows, Vector hits,
			Vector broken, Vector splash, Vector sparks, Vector dust, 
			double angle, 
			double speed, 
			double gravityY, 
			int groundLevel, 
			boolean simulated, 
			double range,
			double scaleX,
			double scaleY,
			int offsetY,
			Vector trailFx) {
		super(animFrames, null, range, scaleX,scaleY,offsetY);
		this.kind = kind;
		this.frames3 = animFrames;
		this.goldFrames = goldFrames;
		this.effectFrames = effects;
		this.shadowFrames = shadows;
		this.hitFrames = hits;
		this.brokenFrames = broken;
		this.splashFrames = splash;
		this.sparkFrames = sparks;
		this.dustFrames = dust;
		if(trailFx!=null){
			totalFrames = trailFx.size();
			this.trailFrames = trailFx;
		}
		this.hitPoints = 50;
		this.caught = false;
		this.groundY = groundLevel;
		this.carrier = null;
		this.gravity = gravityY;
		// Angle and speed become components: angle 0 with speed 2 gives horizontal 2 and vertical
		// 0, and a negative angle starts the item upward, since Canvas y grows downward.
		this.horizontalVelocity = Math.cos(angle)*speed;
		this.verticalVelocity = Math.sin(angle)*speed;
		this.elapsed = 0;
		this.timing = false;
		this.simulated = simulated;
	}

	public void reset(double angle, double speed, double gravityY, double startX, double startY) {
		this.state = 1;
		x = startX;
		y = startY;
		this.gravity = gravityY;
		carrier = null;
		horizontalVelocity = Math.cos(angle)*speed;
		verticalVelocity = Math.sin(angle)*speed;
		this.timing = false;
	}
	
	@Override
	public void draw(Canvas c, double dt){
		// elapsed counts unscaled dt, before the scaling below, and only while timing is set.
		if(this.timing) this.elapsed+=dt;
		if(simulated){
		// Physics runs in scaled time: with moveSpeed 100, a dt of 0.016 becomes 1.6 for velocity,
		// position and frame advance.
		dt=GameConstants.moveSpeed * dt;
		if(state==1){
			verticalVelocity += gravity*dt;
			x += horizontalVelocity*dt;
			y += verticalVelocity*dt ;
			// Landing clamps y to groundY and sets state 0, so later calls skip integration and
			// only animate and draw.
			if(y>=groundY){
				state=0;
				y = groundY;
			}
		}
		
		advanceFrame(dt);
		if(golden){
			Paint gold = new Paint();
			gold.setColor(Color.RED);
			// The lighting filter multiplies each pixel's color by the gold RGB, tinting the whole
			// frame.
			ColorFilter filter = new LightingColorFilter(Color.rgb(212, 175, 55), 1);
			gold.setColorFilter(filter);
			c.drawBitmap((Bitmap)frames.elementAt((int)frame), (int)(scaleX*((x - originX))), (int)((scaleY*(y - originY ))+this.offsetY),gold );
		} else {
		c.drawBitmap((Bitmap)frames.elementAt((int)frame), (int)(scaleX*((x - originX))), (int)((scaleY*(y - originY ))+this.offsetY),null );
		}
		} else {
			// Non-simulated items move and animate through Sprite.draw; the gold and effect images
			// are drawn on top at the same position, each using only its first frame.
			super.draw(c, dt);	
			if(golden){
				cycleFrames(dt);
				if(goldFrames.size()>0){
					Paint p = new Paint();
					p.setColor(Color.RED);
					c.drawBitmap((Bitmap)goldFrames.elementAt(0),(float)(scaleX*(x - originX + offsetX)), (int)((scaleY*(y - originY ))+this.offsetY),p );
				}
			}
			if(showEffect && effectFrames.size() > 0){
				Paint p = new Paint();
				p.setColor(Color.RED);
				
				c.drawBitmap((Bitmap)effectFrames.elementAt(0),(float) (scaleX*(x - originX + offsetX)), (int)((scaleY*(y - originY ))+this.offsetY),p );
			}
		}
		
		
	}
	/**
	 * Wraps frame by the trail frame count given to the constructor, not by the main animation's
	 * frame count.
	 */
	protected void cycleFrames(double dt){
		frame+=animSpeed*dt;
		if (frame>=this.totalFrames) frame%=this.totalFrames;
	}

}
