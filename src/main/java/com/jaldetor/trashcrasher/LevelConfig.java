/*
 * Maps a level number to its goals: coin target, time limit, gull count and whether golden items
 * appear. Levels 1 to 15 each have a fixed set of values, and any other number takes the last
 * branch. The class is Serializable so it can travel as an Intent extra, as LevelClickListener
 * sends it.
 */
package com.jaldetor.trashcrasher;

import java.io.Serializable;

public class LevelConfig implements Serializable{

	public int level;
	public int coinGoal; //30, 50, 100 etc.
	public int timeLimit;
	public int gullCount;
	public int kindCount;
	public boolean goldenItems;
	
	public LevelConfig(int level) {
		this.level = level;
		// Goals mostly rise with the level, but levels 7, 10 and 13 add golden items with a
		// shorter time limit than the level before, for example 480 at level 7 against 600 at
		// level 6.
		if(this.level==1){
			this.coinGoal = 25;
			this.timeLimit = 125;
			this.gullCount = 2;
			this.goldenItems = false;
		} else
		if(this.level==2){
			this.coinGoal = 50;
			this.timeLimit = 200;
			this.gullCount = 2;
			this.goldenItems = false;
		} else
		if(this.level==3){
			this.coinGoal = 75;
			this.timeLimit = 375;
			this.gullCount = 3;
			this.goldenItems = false;
		} else
		if(this.level==4){
			this.coinGoal = 100;
			this.timeLimit = 400;
			this.gullCount = 3;
			this.goldenItems = true;
			
		} else
		if(this.level==5){
			this.coinGoal = 100;
			this.timeLimit = 400;
			this.gullCount = 3;
			this.goldenItems = false;
			
		} else
		if(this.level==6){
			this.coinGoal = 120;
			this.timeLimit = 600;
			this.gullCount = 4;
			this.goldenItems = false;
			
		} else
		if(this.level==7){
			this.coinGoal = 120;
			this.timeLimit = 480;
			this.gullCount = 4;
			this.goldenItems = true;
			
		} else
		if(this.level==8){
			this.coinGoal = 120;
			this.timeLimit = 480;
			this.gullCount = 5;
			this.goldenItems = false;
			
		} else
		if(this.level==9){
			this.coinGoal = 130;
			this.timeLimit = 650;
			this.gullCount = 5;
			this.goldenItems = false;
			
		} else
		if(this.level==10){
			this.coinGoal = 130;
			this.timeLimit = 520;
			this.gullCount = 5;
			this.goldenItems = true;
			
		} else
		if(this.level==11){
			this.coinGoal = 130;
			this.timeLimit = 520;
			this.gullCount = 5;
			this.goldenItems = false;
			
		} else
		if(this.level==12){
			this.coinGoal = 140;
			this.timeLimit = 700;
			this.gullCount = 6;
			this.goldenItems = false;
		
		} else
		if(this.level==13){
			this.coinGoal = 140;
			this.timeLimit = 560;
			this.gullCount = 6;
			this.goldenItems = true;
			
		} else
		if(this.level==14){
			this.coinGoal = 140;
			this.timeLimit = 560;
			this.gullCount = 6;
			this.goldenItems = false;
			
		} else
		if(this.level==15){
			this.coinGoal = 150;
			this.timeLimit = 750;
			this.gullCount = 7;
			this.goldenItems = true;
			
		} else{
			this.coinGoal = 30;
			this.timeLimit = 10000;
			this.gullCount = 3;
			this.goldenItems = true;
		}
		// kindCount is 2 for every level, since it is set after all branches.
		this.kindCount = 2;
		
	}
	public int getLevel(){
		return this.level;
	}
	
	

}
