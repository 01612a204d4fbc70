/*
 * Static, non-final tuning values read across the game, so changing one affects every later
 * reader; moveSpeed, for example, is each Sprite's default speed and the time scale of simulated
 * FallingItem physics.
 */
package com.jaldetor.trashcrasher;

public class GameConstants {
	public static int spawnInterval = 3; //Default 3
	public static int maxMisses = 5;
	public static int minX = -100; //Default -100;
	public static int maxX = 80;
	public static int moveSpeed = 100;
	public static int bonusThreshold = 50;  //Default: 50
	public static int fallSpeedStep = 9;   //Default 9
	public static int spawnDelay = 30; 	//Default 30
	public static int comboSize = 6;	//Default 6
	public static double swaySpeed = 1;	//Default 1
	public static int groundY = 222; //Default 222
	public static int dropColumn = 9;
	public static int levelCount = 15; //Default 15
	

}
