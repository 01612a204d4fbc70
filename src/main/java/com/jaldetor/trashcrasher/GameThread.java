/*
 * Runs the game loop on its own thread: each pass locks the surface canvas, calls update() to
 * advance the wall-clock timers, then drawFrame() to move, resolve and paint every sprite before
 * posting the canvas. All game state lives in the CrasherView held in game, so this thread reads
 * and changes its item vectors, pile columns, score, coin count and time left, and ends the round
 * through game.endGame. update() must run before drawFrame() in each pass because it sets
 * timeStep, the delta every draw call uses. The running and suspended flags, set by start(),
 * pause(), unpause() and halt(), control whether the loop draws, sleeps in 50 ms steps, or exits.
 */
package com.jaldetor.trashcrasher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.Vector;

/**
 * Owns the loop and frame logic; the view keeps the data, and this class turns the elapsed time
 * into motion, pickups, coin rewards and the win or timeout check.
 */
class GameThread extends Thread {
	/**
	 * View whose public fields hold all game state; the constructor and initGame toggle its
	 * touchEnabled so input waits until setup has finished.
	 */
	final CrasherView game;
	private SurfaceHolder holder;
	/**
	 * Checked at the top of each loop pass and inside the suspend wait; clearing it lets run()
	 * return.
	 */
	public volatile boolean running;
	/**
	 * Starts true so nothing is drawn until start() or unpause() clears it.
	 */
	private volatile boolean suspended = true;
	//--time variables
	private long lastFrameTime = 0;
	private int frameCount = 0;
	private int frameTimeSum = 0;
	/**
	 * Read by update through game.gameThread; while set, lastFrameTime is moved to the current
	 * time on each pass, so timeSeconds is zero and timeLeft does not drop.
	 */
	boolean gamePaused = false;    //indicates whether a game is currently paused
	/**
	 * Seconds since the previous pass, set by update and used by drawFrame for the sway and every
	 * sprite's draw call.
	 */
	private double timeStep;
	/**
	 * Seconds since the last throw; once it exceeds spawnInterval, update flags the thrower as
	 * finished and sets it back to zero.
	 */
	double elapsed;
	private int spawnInterval = GameConstants.spawnInterval; //in seconds

	private Bitmap background, houses, balcony, progressBar;
	private boolean paused;
	/**
	 * Shared paint for the houses' alpha and the text size; run() creates it and initGame creates
	 * it again.
	 */
	private Paint paint;

	/**
	 * Touch stays off here and is turned on only at the end of initGame.
	 */
	public GameThread(CrasherView view, SurfaceHolder holder) {
		elapsed = 0.0;
		this.game = view;
		game.touchEnabled = false;
		this.holder = holder;
	}

	/**
	 * Euclidean distance from sprite1, shifted by (ox, oy), to sprite2; for example, sprite1 at
	 * (0,0) and sprite2 at (3,4) with zero offsets gives 5.
	 */
	private double distance(Sprite sprite1, Sprite sprite2, int ox, int oy) {
		return Math.sqrt((sprite1.y + oy - sprite2.y) * (sprite1.y + oy - sprite2.y) + (sprite1.x + ox - sprite2.x) * (sprite1.x + ox - sprite2.x));
	}

	/**
	 * Bursts five debris pieces that share one stone bitmap list, each reset with a random first
	 * argument from 0.0 to 2.9 in tenths and starting 20 scaled units above y; update keeps the
	 * debris list at no more than 20 entries.
	 */
	private void spawnSplash(double x, double y) {
		Vector<Bitmap> fallingPics = new Vector<Bitmap>();
		fallingPics.add(game.loadScaledBitmap(R.drawable.stone_low, 0.025, 1.0));
		FallingItem fallingItem1 = new FallingItem(0, fallingPics, null, null, null, null, null, null, null, null, 1.0, 1.0, 0.2, (int) ((GameConstants.groundY + 10) * game.scale), true, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
		FallingItem fallingItem2 = new FallingItem(0, fallingPics, null, null, null, null, null, null, null, null, 1.0, 1.0, 0.2, (int) ((GameConstants.groundY + 10) * game.scale), true, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
		FallingItem fallingItem3 = new FallingItem(0, fallingPics, null, null, null, null, null, null, null, null, 1.0, 1.0, 0.2, (int) ((GameConstants.groundY + 10) * game.scale), true, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
		FallingItem fallingItem4 = new FallingItem(0, fallingPics, null, null, null, null, null, null, null, null, 1.0, 1.0, 0.2, (int) ((GameConstants.groundY + 10) * game.scale), true, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
		FallingItem fallingItem5 = new FallingItem(0, fallingPics, null, null, null, null, null, null, null, null, 1.0, 1.0, 0.2, (int) ((GameConstants.groundY + 10) * game.scale), true, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
		fallingItem1.reset(game.random.nextInt(30) / 10.0, 0.5, 0.02, x, y - (20 * game.scale));
		fallingItem2.reset(game.random.nextInt(30) / 10.0, 0.5, 0.02, x, y - (20 * game.scale));
		fallingItem3.reset(game.random.nextInt(30) / 10.0, 0.5, 0.02, x, y - (20 * game.scale));
		fallingItem4.reset(game.random.nextInt(30) / 10.0, 0.5, 0.02, x, y - (20 * game.scale));
		fallingItem5.reset(game.random.nextInt(30) / 10.0, 0.5, 0.02, x, y - (20 * game.scale));
		game.debris.add(fallingItem1);
		game.debris.add(fallingItem2);
		game.debris.add(fallingItem3);
		game.debris.add(fallingItem4);
		game.debris.add(fallingItem5);
	}

	/**
	 * Creates one coin for each started block of 50 in value; for value 120 the loop runs at i =
	 * 0, 50 and 100, giving three coins worth 50, 50 and 20, each shifted a further 10 scaled
	 * units down and right and flying to the score corner. A value of 0 or less creates no coin.
	 */
	private void spawnCoins(double x, double y, int value) {

		int count = 0;
		Vector<Bitmap> goldCoins = new Vector<Bitmap>();
		for (int i = 0; i < value; i += 50) {
			count++;
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low01, 0.1, 1.0));
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low02, 0.1, 1.0));
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low03, 0.1, 1.0));
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low04, 0.1, 1.0));
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low05, 0.1, 1.0));
			goldCoins.add(game.loadScaledBitmap(R.drawable.goldcoin_low06, 0.1, 1.0));
			FallingItem goldCoin = new FallingItem(0, goldCoins, null, null, null, null, null, null, null, null, 1.0, 5.0, 0.00, (int) (GameConstants.groundY * game.scale), false, game.scale, game.scaleX, game.scaleY, game.topOffset, null);
			goldCoin.speed = (float) (GameConstants.moveSpeed * 2.5);
			goldCoin.x = x + count * 10.0 * game.scale;
			goldCoin.y = y + count * 10.0 * game.scale;
			goldCoin.hitPoints = Math.min(50, value - i); //this is the amount to be added to the coins
			goldCoin.setTarget(100.0 * game.scale, 10.0 * game.scale - game.topOffset);
			game.coins.add(goldCoin);
		}
	}

	/**
	 * Counts the non-empty columns among the first seven of pileColumns, skipping nulls, and
	 * returns true when that count is at most hitCount; for example, three non-empty columns with
	 * hitCount 0 gives false.
	 */
	private boolean isFewerThanLimit() {
		int busyCount = 0;
		for (int i = 0; i < 7; i++) {
			if (game.pileColumns.elementAt(i) != null) {
				if (game.pileColumns.elementAt(i).size() > 0) {
					busyCount++;
				}
			}
		}
		return busyCount <= game.hitCount;
	}

	private void resetCounter() {
		game.hitCount = 0;
	}

	/**
	 * Puts every flag, counter, sprite list and bitmap back to its start state; the message starts
	 * as the losing text, and drawFrame replaces it on a win or timeout.
	 */
	private void initGame() {
		game.won = false;
		game.pilesCleared = false;
		game.bigCrash = false;
		game.stackOpen = true;
		game.finished = false;
		game.message = game.getResources().getString(R.string.you_lost);
		paint = new Paint();
		paint.setARGB(255, 100, 0, 100);
		// Set far above spawnInterval so the first update triggers a throw at once.
		elapsed = 999999.0;
		game.score = 0;
		game.coinCount = 0;
		game.swayDirection = 1;
		game.offsetX = 0.0;
		background = game.loadScaledBitmap(R.drawable.bgb31, 1.0, 1.059);
		houses = game.loadScaledBitmap(R.drawable.houses, 1.0, 1.059);
		balcony = game.loadScaledBitmap(R.drawable.balkon_low, 0.3, 1.0);
		progressBar = game.loadScaledBitmap(R.drawable.progress_bar3, 0.844, 0.118);
		game.timeLeft = game.timeLimit;
		game.fallingItems = new Vector<FallingItem>();
		game.pileColumns = new Vector<Vector<FallingItem>>();
		// Twenty empty columns are created, but isFewerThanLimit looks only at the first seven.
		for (int i = 0; i < 20; i++) {
			game.pileColumns.add(new Vector<FallingItem>());
		}
		resetCounter();
		game.coins = new Vector<FallingItem>();
		game.spawnQueue = new Vector<FallingItem>();
		Vector<Bitmap> gulls = new Vector<Bitmap>();
		gulls.add(game.loadScaledBitmap(R.drawable.seagull00, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull01, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull02, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull03, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull04, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull05, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull06, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull07, 0.33, 0.604));
		// Frames 06 back to 01 are appended after 07, so the gull animation plays forward and then
		// back over 14 frames.
		gulls.add(game.loadScaledBitmap(R.drawable.seagull06, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull05, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull04, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull03, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull02, 0.33, 0.604));
		gulls.add(game.loadScaledBitmap(R.drawable.seagull01, 0.33, 0.604));
		Vector<Bitmap> spritePicsLeft = new Vector<Bitmap>();
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		spritePicsLeft.add(game.loadScaledBitmap(R.drawable.sava01_low, 0.2, 1.0));
		game.thrower = new SlowSprite(spritePicsLeft, spritePicsLeft, game.scale, game.scaleX, game.scaleY, game.topOffset);
		game.thrower.x = (190 * game.scale);
		game.thrower.y = (40 * game.scale);
		// Targeting its own position keeps the thrower still.
		game.thrower.setTarget(game.thrower.x, game.thrower.y);
		game.debris = new Vector<FallingItem>();
		game.grabbables = new Vector<FeatherEmitter>();
		for (int i = 0; i < game.gullCount; i++) {
			// Gulls are staggered by index, both in the third constructor argument and in their
			// start position, so gull i starts at (-10i, -40i).
			FeatherEmitter emitterSprite = new FeatherEmitter(gulls, gulls, (1550 * i), game.scale, game.scaleX, game.scaleY, game.topOffset);
			emitterSprite.x = -10 * i;
			emitterSprite.y = -40 * i;
			emitterSprite.originX = (int) (40 * game.scale);
			emitterSprite.originY = (int) (32 * game.scale);
			emitterSprite.setStateReady();
			game.grabbables.add(emitterSprite);
		}

		game.lastTouchX = -1;
		game.lastTouchY = -1;
		timeStep = 0.0;
		game.touchEnabled = true;
		System.out.println("All start data prepared");
	} // end initGame

	/**
	 * Sets both flags; the suspend wait in run() sees running false and returns within about 50
	 * ms.
	 */
	public void halt() {

		System.out.println("Thread halted");
		suspended = true;
		running = false;
	}

	public void drawFrame(Canvas canvas) {
		// The sway moves by swaySpeed times timeStep in the current direction, and at ±1 it is
		// clamped and reversed; for example, 0.98 plus 0.05 gives 1.03, which is clamped to 1.0
		// with the direction set to -1.
		game.sway = game.sway + (game.swayDirection * GameConstants.swaySpeed * timeStep);
		if (game.sway > 1.0) {
			game.sway = 1.0;
			game.swayDirection = -1;
		} else if (game.sway < -1.0) {
			game.sway = -1.0;
			game.swayDirection = 1;
		}
		canvas.drawRGB(23, 209, 253); // sky
		// The alpha runs from 20 at sway -1 to 30 at sway 1, so the houses pulse faintly as the
		// scene sways.
		paint.setAlpha((int) (20 + (1 + game.sway) * 5)); // houses' transparency
		canvas.drawBitmap(houses, 0, game.topOffset, paint);
		paint.setAlpha(255); // houses' transparency
		canvas.drawBitmap(background, 0, game.topOffset, null);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize((float) (game.scaleX * 10.0));

		// A negative step becomes zero before any sprite moves, though the sway above has already
		// used it.
		if (timeStep < 0) {
			timeStep = 0;
		}

		game.thrower.bitmapOffsetY = game.sway * game.scale;

		// update sets finished each spawn interval: the item already held is thrown, golden with a
		// 1 in 12 chance when goldenItems is on, and a new item of kind 1..kindCount is created
		// and sent to the thrower's hand.
		if (game.thrower.finished) {
			//create item
			if (game.currentItem != null) {
				int itemKind = game.currentItem.kind;
				boolean golden = (game.random.nextInt(12) == 1 && game.goldenItems);
				game.spawnItem((float) game.thrower.x, (float) game.thrower.y, canvas, itemKind, golden);
			}
			int newKind = game.random.nextInt(game.kindCount) + 1;
			game.createItem(newKind, 0.0, 0.5, (float) (game.thrower.x), (float) (game.thrower.y + 20.0 * game.scale), false, false);
			game.currentItem.setTarget((float) game.thrower.x + (20.0 * game.scale), (float) game.thrower.y + (30.0 * game.scale));
			game.thrower.finished = false;
		}

		game.thrower.draw(canvas, timeStep);
		if (game.currentItem != null) {
			// State 6 is the splash state; a held item reaching it bursts into debris and is
			// dropped instead of drawn.
			if (game.currentItem.state == 6) {
				spawnSplash(game.currentItem.x, game.currentItem.y);
				game.currentItem = null;
			} else {
				if (game.currentItem.isArrived()) {
					game.currentItem.state = 0;
				}
				game.currentItem.draw(canvas, timeStep);
			}
		}

		// Drawn after the thrower and the held item, so the balcony covers them.
		canvas.drawBitmap(balcony, (float) (183 * game.scale * game.scaleX), (float) (72 * game.scale * game.scaleY + game.topOffset), null);

		for (int i = 0; i < game.grabbables.size(); i++) {
			FeatherEmitter emitterSprite = game.grabbables.get(i);
			emitterSprite.draw(canvas, timeStep);
			// When an emitter is active it sheds feathers and lets go of its carried item, but
			// only if that item lies strictly between column 1 and dropColumn; an item still above
			// ground is dropped again and aimed at the next free row of the column its x snaps to.
			if (emitterSprite.active) {
				emitterSprite.active = false;
				emitterSprite.spawnFeathers(game.debris, game.getResources(), (int) (GameConstants.groundY * game.scale));

				if (emitterSprite.carriedItem != null) {
					if (emitterSprite.carriedItem.x > game.columnToX(1) && emitterSprite.carriedItem.x < game.columnToX(GameConstants.dropColumn)) {
						emitterSprite.carriedItem.carrier = null;
						if (emitterSprite.carriedItem.y < (GameConstants.groundY * game.scale)) {
							emitterSprite.carriedItem.reset(1.5, 2.0, 0.2, emitterSprite.carriedItem.x, emitterSprite.carriedItem.y);
							//target next row
							double newX = game.columnToX(game.xToColumn(emitterSprite.carriedItem.x));
							double newY = game.nextRowY(newX);
							emitterSprite.carriedItem.setTarget(newX, newY);
						}
						emitterSprite.carriedItem = null;
						emitterSprite.carrying = false;
					}
				}
				emitterSprite.setStateReady();
				emitterSprite.speed2 = GameConstants.maxMisses;
			} else {
				// A gull that has reached its chosen item grabs it only if the condition below
				// holds, taking it off its column and snapping onto it; with speed2 at or below
				// 0.1 the grab also puts the gull into its hit state.
				if (emitterSprite.targetItem != null) {
					if (emitterSprite.isArrived()) {
						FallingItem targetItem = emitterSprite.targetItem;
						// grab the item only if it is free, still on top of its pile and close enough
						if (targetItem.carrier == null && game.isTopOfPile(targetItem) && distance(emitterSprite, targetItem, 0, 0) < 10 * game.scale && (targetItem.state == 0 || targetItem.state == 2)) {
							targetItem.carrier = emitterSprite;
							targetItem.state = 0;
							int removeIndex = game.xToColumn(targetItem.x);
							game.removeTopItem(removeIndex);
							emitterSprite.carriedItem = targetItem;
							emitterSprite.carrying = true;
							if (emitterSprite.speed2 <= 0.1) {
								emitterSprite.setStateHit();
							}
							emitterSprite.x = targetItem.x;
							emitterSprite.y = targetItem.y;
						} else {
							emitterSprite.setStateReady();
						}

						emitterSprite.targetItem = null;
					}
				} else {
					// A free gull takes the top of the drop column if that pile holds more than
					// one item, otherwise a random falling item, and accepts it only if it is of a
					// kind below 100, not carried, not splashing and on top of its pile.
					if (!emitterSprite.carrying && game.fallingItems.size() > 0) { //look for item to attach to
						Vector<FallingItem> pileToCheck;
						FallingItem candidateItem = null;
						int searchIndex = GameConstants.dropColumn;
						pileToCheck = game.pileColumns.elementAt(searchIndex);
						if (pileToCheck.size() > 1) {
							candidateItem = pileToCheck.lastElement();
						} else {
							if (game.fallingItems.size() > 0) {
								int index = game.random.nextInt(game.fallingItems.size());
								candidateItem = game.fallingItems.get(index);
							}
						}

						if (candidateItem != null && candidateItem.kind < 100 && candidateItem.carrier == null && candidateItem.state != 6 && game.isTopOfPile(candidateItem)) {
							emitterSprite.targetItem = candidateItem;
							emitterSprite.setStateReady();
							emitterSprite.setTarget(candidateItem.x, candidateItem.y);
						} else {
							emitterSprite.setStateReady();
						}
					} else {
						// Carrying gulls, and gulls with nothing to pick from, run their own spawn
						// update.
						emitterSprite.updateSpawn();
					}
				}
			}
		} // end look for items to attach to


		game.updateItemOffsets(game.sway);
		for (int i = 0; i < game.fallingItems.size(); i++) {
			FallingItem currentItem = game.fallingItems.get(i);
			currentItem.showEffect = false;
			// A carried item copies its carrier's position and targets that same point, so it does
			// not move on its own.
			if (currentItem.carrier != null) {
				currentItem.x = currentItem.carrier.x;
				currentItem.y = currentItem.carrier.y;
				currentItem.showEffect = true;
				currentItem.setTarget(currentItem.x, currentItem.y);
				currentItem.timing = false;
				currentItem.draw(canvas, timeStep);
			} else {
				currentItem.timing = false;
				currentItem.draw(canvas, timeStep);
				if (currentItem.state == 6) { // splash
					spawnSplash(currentItem.x, currentItem.y);
					spawnCoins(currentItem.x, currentItem.y, currentItem.hitPoints);

					// Stepping i back keeps the loop on the element that moved into this slot.
					game.fallingItems.removeElementAt(i);
					i--;
				}
				// In state 1 the item is reset and aimed at the next free row above its target x,
				// and once it arrives on that row it is placed on the pile.
				if (currentItem.state == 1) {
					currentItem.reset(1.5, 2.0, 0.2, currentItem.x, currentItem.y);
					double xpos = currentItem.getTargetX();
					double ypos = game.nextRowY(xpos);
					currentItem.setTarget(xpos, ypos);

					if (currentItem.isArrived()) {
						int targetRow = game.yToRow(game.nextRowY(currentItem.getTargetX()));
						int itemRow = game.yToRow(currentItem.y);
						if (targetRow == itemRow) {
							game.placeItem(currentItem, -2);
						}
					}
				}
			}
		}

		for (int i = 0; i < game.debris.size(); i++) {
			FallingItem splash = game.debris.get(i);
			splash.draw(canvas, timeStep);
		}

		for (int i = 0; i < game.coins.size(); i++) {
			FallingItem coin = game.coins.get(i);
			coin.draw(canvas, timeStep);
			// An arrived coin adds its stored value to the score and counts toward coinCount,
			// unless that value is zero or less; it is then removed, and i steps back.
			if (coin.isArrived()) {
				if (coin.hitPoints > 0) {
					game.score = game.score + coin.hitPoints;
					game.coinCount++;
				}
				game.coins.removeElementAt(i);
				i--;
				continue;
			}
		}

		canvas.drawBitmap(progressBar, (float) (10 * game.scale * game.scaleX), 0, null);
		paint.setColor(Color.YELLOW);
		// Reaching coinGoal wins the round, with pilesCleared also set when isFewerThanLimit
		// holds; the timeout check below still runs in the same frame.
		if (game.coinCount >= game.coinGoal) {
			game.won = true;
			if (isFewerThanLimit()) {
				game.pilesCleared = true;
			}
			game.message = game.getResources().getString(R.string.you_won);
			game.endGame(holder);
		}

		if (game.timeLeft <= 0) {
			game.message = game.getResources().getString(R.string.out_of_time);
			game.endGame(holder);
		} else {
			//shader
			int gradHeight = 40;
			Shader shader = new LinearGradient(0, 0, 0, gradHeight, Color.WHITE, Color.YELLOW, Shader.TileMode.CLAMP);
			Paint gradientPainter = new Paint();
			gradientPainter.setShader(shader);
			// The bar grows with coinCount over coinGoal; with scale and scaleX at 1, coinCount 5
			// and coinGoal 20, the right edge is 45 + 160 × 5 / 20 = 85.
			RectF rect = new RectF((int) (43 * game.scale * game.scaleX), (int) (8 * game.scale * game.scaleY), (int) (45 * game.scale * game.scaleX + (160 * game.coinCount * game.scaleX * game.scale / game.coinGoal)), (int) (3 * game.scale * game.scaleY));
			canvas.drawRect(rect, gradientPainter);

			// The HUD text uses the asset font with the same white-to-yellow gradient as the bar.
			Typeface myFont = Typeface.createFromAsset(game.getContext().getAssets(), "fonts/helsinki.ttf");
			Paint scorePaint = new Paint();
			scorePaint.setTypeface(myFont);
			scorePaint.setShader(shader);
			scorePaint.setTextSize((float) (10 * game.scale * game.scaleX));
			canvas.drawText(game.getResources().getString(R.string.time) + ": " + (int) game.timeLeft, (int) (175 * game.scale * game.scaleX), (int) (20 * game.scale * game.scaleY), scorePaint);
			canvas.drawText(game.getResources().getString(R.string.score) + ": " + game.score, (int) (40 * game.scale * game.scaleX), (int) (20 * game.scale * game.scaleY), scorePaint);
			if (gamePaused) {
				canvas.drawText("GAME PAUSED", (int) (80 * game.scaleX * game.scale), (int) (80 * game.scale * game.scaleY), scorePaint);
			}
		}

		for (int i = 0; i < game.spawnQueue.size(); i++) {
			FallingItem item = game.spawnQueue.get(i);
			// The queued items sway by a factor that cycles 1.5, 2.5, 3.5 by index; item 4 uses
			// 1.5 + 4 % 3 = 2.5.
			item.offsetX = game.sway * game.scale * (1.5 + i % 3);
			item.draw(canvas, timeStep);
		}

		canvas.save();
		canvas.restore();
	}

	/**
	 * Advances the timers from wall-clock milliseconds; on the first pass it also runs initGame
	 * and sets lastFrameTime to now, so the first delta is zero.
	 */
	public void update(boolean first) {
		long currentTime = System.currentTimeMillis();
		// On the first frame the game is set up and timing starts now.
		if (first) {
			lastFrameTime = currentTime;
			initGame();
		}

		// If the clock has gone backwards the pass is skipped, and timeStep keeps its previous
		// value for drawFrame.
		if (lastFrameTime > currentTime) // In case the system time changed
			return;
		if (game.gameThread.gamePaused) { // no time passes while paused
			lastFrameTime = currentTime;
		}

		double timeSeconds = (currentTime - lastFrameTime) / 1000.0;
		// Every later pass takes the elapsed seconds off the round's time.
		if (!first) {
			game.timeLeft -= timeSeconds;
		}
		frameTimeSum += (currentTime - lastFrameTime);
		frameCount++;
		if (frameCount == 10) {
			frameTimeSum = 0;
			frameCount = 0;
		}
		lastFrameTime = currentTime;
		timeStep = timeSeconds;
		elapsed += timeSeconds;
		// Exceeding the interval flags the thrower, so the next drawFrame throws the current item
		// and creates another.
		if (elapsed > spawnInterval) {
			game.thrower.finished = true;
			elapsed = 0.0;
		}

		// The oldest debris is removed first, so no more than 20 pieces remain after each update.
		while (game.debris.size() > 20) {
			game.debris.removeElementAt(0);
		}
	}

	/**
	 * Setting suspended makes run() wait in 50 ms sleeps without drawing.
	 */
	public void pause() { // Callback invoked when the game is to be paused
		System.out.println("Thread paused");
		suspended = true;
		paused = true;
	}

	public void setRunning(boolean running) { // Sets whether the main loop keeps running
		this.running = running;
	}

	/**
	 * lastFrameTime is left unchanged here, so unless gamePaused is set, the first pass after
	 * resuming counts the whole suspended span against timeLeft.
	 */
	public void unpause() { // Callback invoked when the game is resumed
		suspended = false;
		System.out.println("Thread unpaused");
	}

	@Override
	public void run() { // The method called when the thread is started
		// Tells update() to initialise the game on the first pass that gets a canvas.
		boolean first = true;
		Canvas canvas;
		paint = new Paint();
		initGame();
		while (running) {
			if (paint == null) {
				Log.d("run", "Painter is null");
			}
			// Sleeps until suspended is cleared, and returns at once if running is cleared while
			// waiting.
			while (suspended) { // implement pausing
				try {
					Thread.sleep(50);
					Log.d("run", "Thread paused");
					if (!running)
						return;
				} catch (InterruptedException e) {
				}
			}

			// Update the game based on the current state
			canvas = null;
			// try locking the canvas for exclusive pixel editing
			// in the surface
			try {
				// lockCanvas can return null, for example while the surface is unavailable; the
				// pass is then skipped and retried.
				canvas = holder.lockCanvas(null);
				synchronized (holder) {
					if (canvas != null) {
						// An interrupt ends the loop before any update; the finally block still
						// posts the locked canvas.
						if (this.isInterrupted()) {
							break;
						}
						update(first);
						first = false;
						drawFrame(canvas);
					}
				}
			} finally {
				// in case of an exception the surface is not left in
				// an inconsistent state
				if (canvas != null) {
					// The canvas is posted even when update or drawFrame throws, so the surface is
					// not left locked.
					holder.unlockCanvasAndPost(canvas);
				}
			} // end finally

		} // end while
		System.out.println("This thread will never run again");
	} // end run method


	/**
	 * The flags are set after super.start(), making the loop runnable and unsuspended.
	 */
	@Override
	public synchronized void start() {
		super.start();

		running = true;
		suspended = false;

	}
} // end GameThread class
