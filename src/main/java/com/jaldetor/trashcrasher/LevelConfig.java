package com.jaldetor.trashcrasher;

import java.io.Serializable;

public class LevelConfig implements Serializable{

	public int level;
	public int dropInterval; //30, 50, 100 etc.
	public int scoreGoal;
	public int lives;
	public int multiplier;
	public boolean hasBonus;
	
	public LevelConfig(int level) {
		this.level = level;
		if(this.level==1){
			this.dropInterval = 25;
			this.scoreGoal = 125;
			this.lives = 2;
			this.hasBonus = false;
		} else
		if(this.level==2){
			this.dropInterval = 50;
			this.scoreGoal = 200;
			this.lives = 2;
			this.hasBonus = false;
		} else
		if(this.level==3){
			this.dropInterval = 75;
			this.scoreGoal = 375;
			this.lives = 3;
			this.hasBonus = false;
		} else
		if(this.level==4){
			this.dropInterval = 100;
			this.scoreGoal = 400;
			this.lives = 3;
			this.hasBonus = true;
			
		} else
		if(this.level==5){
			this.dropInterval = 100;
			this.scoreGoal = 400;
			this.lives = 3;
			this.hasBonus = false;
			
		} else
		if(this.level==6){
			this.dropInterval = 120;
			this.scoreGoal = 600;
			this.lives = 4;
			this.hasBonus = false;
			
		} else
		if(this.level==7){
			this.dropInterval = 120;
			this.scoreGoal = 480;
			this.lives = 4;
			this.hasBonus = true;
			
		} else
		if(this.level==8){
			this.dropInterval = 120;
			this.scoreGoal = 480;
			this.lives = 5;
			this.hasBonus = false;
			
		} else
		if(this.level==9){
			this.dropInterval = 130;
			this.scoreGoal = 650;
			this.lives = 5;
			this.hasBonus = false;
			
		} else
		if(this.level==10){
			this.dropInterval = 130;
			this.scoreGoal = 520;
			this.lives = 5;
			this.hasBonus = true;
			
		} else
		if(this.level==11){
			this.dropInterval = 130;
			this.scoreGoal = 520;
			this.lives = 5;
			this.hasBonus = false;
			
		} else
		if(this.level==12){
			this.dropInterval = 140;
			this.scoreGoal = 700;
			this.lives = 6;
			this.hasBonus = false;
		
		} else
		if(this.level==13){
			this.dropInterval = 140;
			this.scoreGoal = 560;
			this.lives = 6;
			this.hasBonus = true;
			
		} else
		if(this.level==14){
			this.dropInterval = 140;
			this.scoreGoal = 560;
			this.lives = 6;
			this.hasBonus = false;
			
		} else
		if(this.level==15){
			this.dropInterval = 150;
			this.scoreGoal = 750;
			this.lives = 7;
			this.hasBonus = true;
			
		} else{
			this.dropInterval = 30;
			this.scoreGoal = 10000;
			this.lives = 3;
			this.hasBonus = true;
		}
		this.multiplier = 2;
		
	}
	public int getLevel(){
		return this.level;
	}
	
	

}
