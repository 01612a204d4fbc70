/*
 * Runs a column-stacking match game on a SurfaceView: created items fly toward the drop column,
 * land on per-column piles, and a tap on a pile item clears its same-kind group of three or more,
 * along with everything stacked above it. Grid geometry uses 20-unit cells measured up from
 * GameConstants.groundY, with columnToX/xToColumn and rowToY/yToRow as inverse pairs. Touches are
 * mapped into a 240-unit-wide game space through scaleX, scaleY and topOffset, which
 * surfaceChanged sets. The surface callbacks start, restart or pause the GameThread, and endGame
 * stops it and finishes the hosting Activity. The constructor does not create pileColumns,
 * fallingItems or grabbables, so they must be assigned before items are created, placed or
 * touched.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;
import java.util.Vector;

/**
 * Serves as its own surface callback and touch listener; the game loop thread is handed this view
 * and its holder.
 */
class CrasherView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	GameThread gameThread;   
	private int screenWidth, screenHeight;
	/**
	 * timeLeft starts equal to timeLimit from the level config.
	 */
	public double timeLimit, timeLeft;
	double scale, scaleX, scaleY;     
	double offsetX;
	Vector<FeatherEmitter> grabbables;
	Vector<FallingItem> coins, fallingItems, spawnQueue;
	int topOffset;
	float lastTouchX, lastTouchY;
	private int grabbedIndex;
	/**
	 * Holds the item made with startMoving false; a tap within 10*scale of it sets its state to 6.
	 */
	FallingItem currentItem;                                                   
	/**
	 * One vector per column, where index 0 is the bottom row, so an item's gridRow equals its
	 * index in its pile.
	 */
	Vector<Vector<FallingItem>> pileColumns;
	Vector<FallingItem> debris;
	int score, coinCount;
	public int kindCount, levelNumber, coinGoal, gullCount, swayDirection, hitCount;
	public boolean finished;
	double sway;
	public boolean won;
	boolean touchEnabled;
	public boolean pilesCleared;
	public String message;        
	public boolean bigCrash;
	public boolean goldenItems;
	public boolean stackOpen;
	SlowSprite thrower;    
	Random random;
	Context context;

	public CrasherView(Context context, AttributeSet attrs, LevelConfig config) {
		super(context, attrs);                                              
		
		coinGoal = config.coinGoal;
		kindCount = config.kindCount;
		levelNumber = config.level;
		timeLimit = config.timeLimit;
		timeLeft = timeLimit;
		gullCount = config.gullCount;
		goldenItems = config.goldenItems;

		setOnTouchListener(this);		

	    // register our interest in hearing about changes to our surface
	    SurfaceHolder holder = getHolder();
	    holder.addCallback(this);

	    // create the game loop thread
	    gameThread = new GameThread(this, holder);

	    // The fixed seed makes the random sequence the same on every run.
	    random = new Random(234);
	    
	    this.context = context;
	    
		// keep the screen on while the game runs
		setKeepScreenOn(true);
	}                                                               
	
    /**
     * Each column is 20 game units wide, so with scale 1 column 3 starts at x = 60.
     */
    double columnToX(int columnNumber) { return ((20 * columnNumber) * scale); }
	
	/**
	 * Flood fill over the four grid neighbours of (gCol, gRow). Each match is set to state 6
	 * before recursing, so the state doubles as a visited mark and no item is added twice. Returns
	 * the number of golden items among the items it added; the caller adds the starting item
	 * itself.
	 */
	private int countConnected(Vector connectedSet, int gCol, int gRow, int kind) {
		int special = 0;

		FallingItem nextItem = itemAt(gCol + 1, gRow);        

		if ((nextItem != null) && (nextItem.kind == kind) && (nextItem.state != 6) ) {
			if (nextItem.golden) { special++; }
			nextItem.state = 6;
			connectedSet.add(nextItem);
			special += countConnected(connectedSet, gCol + 1, gRow, kind);
		}

		nextItem = itemAt(gCol - 1, gRow);        

		if ((nextItem != null) && (nextItem.kind == kind) && (nextItem.state != 6) ) {
			if (nextItem.golden) { special++; }
			nextItem.state = 6;
			connectedSet.add(nextItem);
			special += countConnected(connectedSet, gCol - 1, gRow, kind);
		}

		nextItem = itemAt(gCol, gRow + 1);        

		if ((nextItem != null) && (nextItem.kind == kind) && (nextItem.state != 6) ) {
			if (nextItem.golden) { special++; }
			nextItem.state = 6;
			connectedSet.add(nextItem);
			special += countConnected(connectedSet, gCol, gRow + 1, kind);
		}

		nextItem = itemAt(gCol, gRow - 1);        

		if ((nextItem != null) && (nextItem.kind == kind) && (nextItem.state != 6) ) {
			if (nextItem.golden) { special++; }
			nextItem.state = 6;
			connectedSet.add(nextItem);
			special += countConnected(connectedSet, gCol, gRow - 1, kind);
		}

		return special;	
	}
	
    /**
     * The target width is xScale times the screen width, and the height is that width times
     * yScale, so yScale is a height-to-width ratio. For example, screenWidth 1080 with (0.1, 1.0)
     * gives a 108x108 bitmap. The height is clamped to at least 1.
     */
    final Bitmap loadScaledBitmap(int id, double xScale, double yScale) {

	    Bitmap bmp = BitmapFactory.decodeResource(getResources(), id, null);             
	    int newX = (int)(xScale * screenWidth);
	    int newY = (int)(newX * yScale);
	    if (newY < 1) { newY = 1; }
	
	    return Bitmap.createScaledBitmap(bmp, newX, newY, true);
    }

	
	
	/**
	 * Bitmaps are decoded again on every call. Only the main, golden and carrier frame lists get
	 * images; the other lists stay empty, and a kind outside the listed values gets an empty main
	 * list. A moving item is aimed at the next free row of the drop column and queued in
	 * fallingItems; a non-moving item replaces currentItem.
	 */
	final FallingItem createItem(int kind, double angle, double speed, float startX, float startY, boolean startMoving, boolean golden) {
		Vector cycleList = new Vector();         
		Vector goldenCycleList = new Vector();         
		Vector carrierCycle = new Vector();
		Vector landingCycle = new Vector(); 
		Vector shadowCycle = new Vector();
		Vector collisionCycle = new Vector();
		Vector brokenCycle = new Vector(); 
		Vector splashCycle = new Vector();
		Vector pickUpCycle = new Vector();
		Vector trailCycle = new Vector();
		
		// A 12-unit item is smaller than a 20-unit cell, which leaves a gap between neighbours.
		int customWidth = (int)(12.0 * scale);
		int customHeight = (int)(12.0 * scale);                  

		goldenCycleList.add(loadScaledBitmap(R.drawable.timestwo, 0.1, 1.0));       
		carrierCycle.add(loadScaledBitmap(R.drawable.grabbers, 0.1, 1.0));       

		if (kind == 1) { cycleList.add(loadScaledBitmap(R.drawable.ball, 0.1, 1.0)); }  
		else if (kind == 2) { cycleList.add(loadScaledBitmap(R.drawable.wheel, 0.1, 1.0)); }  
		else if (kind == 3) { cycleList.add(loadScaledBitmap(R.drawable.watermelon, 0.1, 1.0)); }  
		else if (kind == 4) { cycleList.add(loadScaledBitmap(R.drawable.bread, 0.1, 1.0)); }  
		else if (kind == 5) { cycleList.add(loadScaledBitmap(R.drawable.melon, 0.1, 1.0)); }  
		else if (kind == 6) { cycleList.add(loadScaledBitmap(R.drawable.cheese, 0.1, 1.0)); }  
		else if (kind == 7) { cycleList.add(loadScaledBitmap(R.drawable.orange, 0.1, 1.0)); }  
		else if (kind == 8) { cycleList.add(loadScaledBitmap(R.drawable.spikes, 0.1, 1.0)); }  
		else if (kind == 100) { cycleList.add(loadScaledBitmap(R.drawable.special100, 0.1, 1.0)); }  
		else if (kind == 199) { cycleList.add(loadScaledBitmap(R.drawable.invisible, 0.1, 1.0)); } 

		FallingItem newItem = new FallingItem(kind, cycleList, goldenCycleList, carrierCycle, pickUpCycle, shadowCycle, collisionCycle, brokenCycle, 
				splashCycle, landingCycle, 1, 1, 0.20, (int)(GameConstants.groundY * scale), false, scale, scaleX, scaleY, topOffset, trailCycle);

		newItem.width = customWidth;
		newItem.height = customHeight;             
		newItem.golden = golden;
		
		newItem.reset(angle, speed, 0.2, startX, startY);

		if (startMoving) {    
			double rightX = columnToX(GameConstants.dropColumn);               
			newItem.setTarget(rightX, nextRowY(rightX));
			fallingItems.add(newItem);
		} else {
			currentItem = newItem;
		}

		return newItem;
	}

	/**
	 * Returns null for a negative or too-large column or row and for a null slot. This lets
	 * countConnected probe neighbours past the edges, such as column -1, without its own bounds
	 * checks.
	 */
	private FallingItem itemAt(int gCol, int gRow) {
		if (pileColumns.size() > gCol && (gCol >= 0)) {
			if (pileColumns.elementAt(gCol) != null) {
				
				Vector<FallingItem> pile = pileColumns.elementAt(gCol);

				if (pile.size() > gRow && gRow >= 0) {
					if (pile.elementAt(gRow) != null) {
						return pile.elementAt(gRow);
					} else {
						return null;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * For each of the 20 rows, walks the columns and counts runs of adjacent columns whose pile
	 * reaches that row. The loop runs one index past the end so that a run touching the right edge
	 * is still closed. When a run closes, each of its items gets offsetX =
	 * xVelocity*2*scale*row/runLength, so higher rows and shorter runs shift more. For example,
	 * xVelocity 1, scale 1, row 3 and a run of 2 give 3.0.
	 */
	void updateItemOffsets(double xVelocity) {
		for (int j = 0; j < 20; j++) {
			int rowScore = 0;
			boolean scoring = false;
			for (int i = 0; i <= pileColumns.size(); i++) {
				if ((i == pileColumns.size()) || (pileColumns.elementAt(i) != null)) {
					if ((i < pileColumns.size()) && (pileColumns.elementAt(i).size() > j)) {
						rowScore++;
						scoring = true;
					} else {
						if (scoring) {
							for (int k = i - 1; k > i - 1 - rowScore; k--) {
								if (pileColumns.elementAt(k) != null) {
									Vector<FallingItem> pile = pileColumns.elementAt(k);

									if ((pile.size() > j) && (pile.elementAt(j) != null) ) {
										FallingItem entry = pile.elementAt(j);
										entry.offsetX = xVelocity * 2 * scale * j * (1.0 / rowScore);
										// Items of kind 100 or higher never shift.
										if (entry.kind >= 100) { entry.offsetX = 0.0; }
									}
								}
							}
						}
						scoring = false;
						rowScore = 0;
					}
				} else {           
					rowScore = 0;
					scoring = false;
				}
			}
		}
	}

	/**
	 * A pileIndex of -1 means the column is taken from the item's target position; any other value
	 * snaps x to that column. The item's row is the current pile height.
	 */
	void placeItem(FallingItem item, int pileIndex) {

		item.y = nextRowY(item.x);                

		if (pileIndex > -1) {
			item.x = columnToX(pileIndex);
			item.setTarget(item.x, item.y);
		} else {
			item.x = item.getTargetX();
			item.y = item.getTargetY();
			pileIndex = xToColumn((int)item.x);
		}

		Vector<FallingItem> pile = pileColumns.elementAt(pileIndex);

		item.gridColumn = xToColumn((int)item.x);
		item.gridRow = pile.size();
		item.state = 2;

		// An item landing on a kind-8 item is set to state 6 and is never added to the pile.
		if ((item.gridRow > 0) && (pile.elementAt(item.gridRow - 1) != null) && (pile.elementAt(item.gridRow - 1).kind == 8)) {
			item.state = 6;
		} else {
			pile.add(item); 

			// A 13th item in any column ends the game.
			if (pile.size() > 12) {
				message = getResources().getString(R.string.egg_pile_too_high);
				endGame(getHolder());
			}

			// A pile taller than 5 in any column left of the drop column clears stackOpen.
			if (pile.size() > 5) {
				if (pileIndex < GameConstants.dropColumn) { stackOpen = false; }
			}
		}
	}        

	/**
	 * An item is on top when its row is exactly one below the next free row. For example, a 3-item
	 * pile has its next free row at 3, so its top item is in row 2.
	 */
	boolean isTopOfPile(FallingItem item) {
		return ((yToRow(nextRowY(item.x)) - 1) == yToRow(item.y));                   
	}
		
	/**
	 * Rows count upward from the ground, 20 units each. Row 0 sits at groundY*scale and row 2 at
	 * (groundY-40)*scale.
	 */
	private double rowToY(int row) {
		return ((GameConstants.groundY - (row * 20)) * scale);
	}

	/**
	 * Truncates toward zero, so with scale 1 both x = 40 and x = 59 map to column 2.
	 */
	int xToColumn(double x) {
		return (int)(x / (20 * scale));
	}

	/**
	 * Starts a group at the tapped item. A group of fewer than 3 items fizzles and every member,
	 * the tapped one included, goes back to state 0. Otherwise hitPoints double when any golden
	 * item was found, and double again for the fourth and later members. For example, a group of 5
	 * containing a golden item gives x2 for the first three and x4 for the last two.
	 */
	private void popMatches(int gCol, int gRow) {
		Vector connectedSet = new Vector();

		FallingItem targetItem = itemAt(gCol, gRow);        
		if (targetItem != null) {                     
			targetItem.state = 6;
			connectedSet.add(targetItem);

			int special = countConnected(connectedSet, gCol, gRow, targetItem.kind);
			boolean fizzle = (connectedSet.size() < 3);

			for (int j = 0; j < connectedSet.size(); j++) {                  
				if (connectedSet.elementAt(j) != null) {
					FallingItem connectedItem = (FallingItem)connectedSet.elementAt(j);                                        

					if (fizzle) {
						connectedItem.state = 0;                         
					} else {                                
						if (special > 0) {
							connectedItem.hitPoints *= 2; 
						}
						if (j > 2) { connectedItem.hitPoints *= 2; }
						connectedItem.state = 6;

						int connectedCol = xToColumn(connectedItem.x);
						int connectedRow = yToRow(connectedItem.y);

						// Kind 199 items directly left, right or below a matched item are taken
						// along with it.
						FallingItem sideItem = itemAt(connectedCol - 1, connectedRow);
						if ((sideItem != null) && (sideItem.kind == 199)) { sideItem.state = 6; }

						sideItem = itemAt(connectedCol + 1, connectedRow);
						if ((sideItem != null) && (sideItem.kind == 199)) { sideItem.state = 6; }

						if (connectedRow > 0) {                         
							sideItem = itemAt(connectedCol, connectedRow - 1);
							if ((sideItem != null) && (sideItem.kind == 199)) { sideItem.state = 6; }
						}
					}
				}
				// Set once a group reaches 10 items, and only groups of 3 or more can get that
				// far.
				if (j > 8) {          
					bigCrash = true;
				}
			}

			dropTopItems();
		}
	}

	/**
	 * Inverse of rowToY, truncating toward zero, so any y within a cell maps to that cell's row.
	 */
	int yToRow(double y) {
		return (int)(((GameConstants.groundY * scale) - y) / (20 * scale));
	}

	/**
	 * In each column, finds the lowest state-6 item and removes it and everything above it, so
	 * items resting on a cleared item also leave the pile. For example, in a 5-item pile with
	 * state 6 at index 2 the count is 5-2 = 3 removals. With no state-6 item the count is 0.
	 */
	private void dropTopItems() {
		for (int i = 0; i < pileColumns.size(); i++) {	
			if (pileColumns.elementAt(i) != null) {
				Vector<FallingItem> pile = pileColumns.elementAt(i);

				int count = pile.size();

				for (int j = 0; j < pile.size(); j++) {
					if (pile.elementAt(j) != null) {
						if (pile.elementAt(j).state == 6) {
							count = j;
							break;
						}
					}
				}

				count = pile.size() - count;                                                     
				for (int k = 0; k < count; k++) {
					removeTopItem(i);
				}
			}
		}
	}

	/**
	 * A removed item loses its grid coordinates. Items not cleared by a match get state 1, and
	 * state-6 items keep their state.
	 */
	void removeTopItem(int pileIndex) {
		if (pileColumns.size() > pileIndex) {
			Vector<FallingItem> pile = pileColumns.elementAt(pileIndex);
			if ((pile.size() > 0) && (pile.elementAt(pile.size() - 1) != null)) {
				FallingItem topItem = pile.elementAt(pile.size() - 1);
				topItem.gridColumn = -1;
				topItem.gridRow = -1;
				pile.removeElementAt(pile.size() - 1);
				if (topItem.state != 6) {
					topItem.state = 1;
				}
			}
		}
	}

	/**
	 * Gives the y of the slot above the column's top item, or the ground row when the pile is
	 * empty.
	 */
	double nextRowY(double x) {
		FallingItem topItem = topItemOf(xToColumn(x));
		return (topItem != null) ? rowToY(topItem.gridRow + 1) : rowToY(0);
	}

	/**
	 * Returns null when the column index is past the list or the pile is empty.
	 */
	private FallingItem topItemOf(int pileIndex) {
		FallingItem topItem = null;
		if (pileColumns.size() > pileIndex) {
			Vector<FallingItem> pile = pileColumns.elementAt(pileIndex);
			topItem = (pile.size() > 0) ? pile.lastElement() : null;                                                        
		}
		return topItem;
	}

	public GameThread getGameThread() {
		return gameThread;
	}

	/**
	 * Always launches a moving item with angle 0.5 and speed 1.0.
	 */
	public void spawnItem(float startX, float startY, Canvas canvas, int kind, boolean golden) {
		createItem(kind, 0.5, 1.0, startX, startY, true, golden);
	}

	/**
	 * The cast requires this view's context to be an Activity. A loss also clears stackOpen before
	 * the loop stops.
	 */
	public void endGame(SurfaceHolder holder) {

		finished = true;
		if (!won) {
			stackOpen = false;
		}
		gameThread.setRunning(false);
		((Activity)getContext()).finish();
	}

	public void stopThread() {
		gameThread.pause();
	}

	/**
	 * Only ACTION_DOWN is handled, yet every event is consumed by returning true, even while touch
	 * is disabled.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent e) {
		
		if (touchEnabled) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {

				// Converts the touch into game units, removing the letterbox offset at the top.
				double xTouch = e.getX() / scaleX;
				double yTouch = (e.getY() - topOffset) / scaleY;

				// The first grabbable within 45*scale of the touch becomes the grabbed one; later
				// ones are not checked.
				for (int j = 0; j < grabbables.size(); j++) {
					FeatherEmitter grabbable = grabbables.get(j);
					double deltaX = grabbable.x - grabbable.offsetX - xTouch;
					double deltaY = grabbable.y - grabbable.offsetY - yTouch;
					double hypotenuse = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));

					if (hypotenuse < 45 * scale) {
						grabbedIndex = j;
						grabbable.active = true;
						break;
					}
				}

				if (currentItem != null) {
					double deltaX = (currentItem.x - currentItem.gridColumn - xTouch) + currentItem.offsetX;
					double deltaY = currentItem.y - currentItem.gridRow - yTouch;
					double hypotenuse = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));

					if (hypotenuse < 10 * scale) {
						currentItem.state = 6;
					}
				}

				// Converts y back to screen pixels, so the pause corner compares x in game units
				// with y in pixels.
				double adjYTouch = topOffset + (scaleY * yTouch);

				if ((xTouch < 50) && (adjYTouch < 50)) {
					gameThread.gamePaused = (!gameThread.gamePaused);
				}

				// The break leaves only the row loop, so one tap can start at most one group per
				// column. Items that have a carrier are skipped.
				for (int i = 0; i < pileColumns.size(); i++) {
					for (int j = 0; j < 20; j++) {
						if (pileColumns.elementAt(i).size() > j) {
							FallingItem entry = pileColumns.elementAt(i).elementAt(j);
							double deltaX = entry.x - xTouch + entry.offsetX;
							double deltaY = entry.y - yTouch;                                  
							double hypotenuse = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));

							if ((entry.carrier == null) && (hypotenuse < 10 * scale)) {
								popMatches(entry.gridColumn, entry.gridRow);
								break;
							}
						}
					}
				}
			}

			invalidate();
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().widthPixels;
		
		// The game space is 240 units wide. Both scales come from the width, so scaling is
		// uniform, and scale stays 1 so grid maths runs in game units.
		scaleX = width / 240.0; 
		scaleY = width / 240.0;
		scale = 1;

		// Bottom-aligns a 254-unit-tall field. For example, width 1080 gives scaleX 4.5, so height
		// 1920 gives topOffset 1920 - 1143 = 777.
		topOffset = height - (int)(scaleX * 254.0);
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A terminated Thread cannot be started again, so a new loop is created.
		if (gameThread.getState() == Thread.State.TERMINATED) {
			gameThread = new GameThread(this, holder);
			gameThread.setRunning(true);
			gameThread.start();
		}
		else {
			// A thread that was never started is started; a live one was paused by
			// surfaceDestroyed and is resumed.
			gameThread.setRunning(true);
			if (!gameThread.isAlive()) {
				gameThread.start();
			} else {
				gameThread.unpause();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("Surface destroy called.");
		// Pauses instead of stopping the thread, so surfaceCreated can resume the same thread.
		stopThread();          
	}

	
}
