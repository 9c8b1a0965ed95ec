package com.pellalix.ddglite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists leader boards, options and paused-game state in the "Highscore" preferences file. Every
 * setter writes its value through with commit(), so the value survives the process ending right
 * after the call.
 */
public class HighScore {
	private SharedPreferences preferences;
	//high score listings
	private String[] names;
	private int[] score;
	//0-sky 1-sound 2-trees 3-rainbow 4-bridges 5-cart 6-smoke 7-camera 8-mipmap 9-lighting 10-democlip 11-names 12-goodvc 13-DR 14-shadow 15-brake 16-devcon
	private int[] settings;
	//saved state of the game in progress
	private int[] savedRound;
	//location of camera saved
	private float[] savedLoc;
	//stroke located where camera saved
	private int savedShot;
	//most recent high score. -1 for none
	private int recent;
	//saved minimum z
	private float minZ;
	//sum of all scores that made the leader board
	private int total;
	//total stroke count
	private int shotCount;
	//variable for ambient light
	private float ambient;
	//total distance traveled all time
	private int totalDistance;
	
	public HighScore(Context context) {
		//initializations
		preferences = context.getSharedPreferences("Highscore", Context.MODE_PRIVATE);
		
		// Six levels of ten entries each. Level n owns slots (n-1)*10 to n*10-1, so level 3 is
		// slots 20-29, stored under keys such as "name20" and "score20".
		names = new String[60];
		score = new int[60];
		// Only indexes 0-16 are loaded below. Indexes 17-19 stay 0 until addSetting writes them.
		settings = new int[20];
		savedRound = new int[20];
		savedLoc = new float[2];
		
		//gets all highscore entries, ten per level. Defaults provided in case of error
		for(int x = 0; x < 60; x++) {
			names[x] = preferences.getString("name"+x, "-");
			score[x] = preferences.getInt("score"+x, 0);
		}
		
		settings[0] = preferences.getInt("settings0", 1);
		settings[1] = preferences.getInt("settings1", 1);
		settings[2] = preferences.getInt("settings2", 0);
		settings[3] = preferences.getInt("settings3", 0);
		settings[4] = preferences.getInt("settings4", 0);
		settings[5] = preferences.getInt("settings5", 1);
		settings[6] = preferences.getInt("settings6", 0);
		settings[7] = preferences.getInt("settings7", 2);
		settings[8] = preferences.getInt("settings8", 1);
		settings[9] = preferences.getInt("settings9", 0);
		settings[10] = preferences.getInt("settings10", 0);
		settings[11] = preferences.getInt("settings11", 1);
		settings[12] = preferences.getInt("settings12", 0);
		settings[13] = preferences.getInt("settings13", 0);
		settings[14] = preferences.getInt("settings14", 1);
		settings[15] = preferences.getInt("settings15", 1);
		settings[16] = preferences.getInt("settings16", 0);
		
		for(int p = 0; p < 20; p++) {
			savedRound[p] = preferences.getInt("savedRound"+p, 0);
		}
		
		savedLoc[0] = preferences.getFloat("savedLoc0", 0);
		savedLoc[1] = preferences.getFloat("savedLoc1", 0);
		
		savedShot = preferences.getInt("savedShot", 0);
		
		recent = preferences.getInt("recent", -1);
		
		minZ = preferences.getFloat("minZ", 0);
		
		total = preferences.getInt("total", 0);
		
		shotCount = preferences.getInt("shotCount", 0);
		
		ambient = preferences.getFloat("ambient", .7f);
		
		totalDistance = preferences.getInt("totalDistance", 0);
	}
	
	/*
	 * Retreive name of entry on leader board
	 */
	public String getName(int x, int level) {
		// x is the rank 0-9 within the level, and levels start at 1. Level 0 or an x above 9 reads
		// another level's slot or throws.
		return names[(level-1)*10+x];
	}
	/*
	 * Retreive score of entry on leader board
	 */
	public int getScore(int x, int level) {
		return score[(level-1)*10+x];
	}
	public int getRecent() {
		return recent;
	}
	public int getTotal() {
		return total;
	}
	public float getAmbient() {
		return ambient;
	}
	public void setAmbient(float amIn) {
		ambient = amIn;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("ambient", ambient);
		editor.commit();
	}
	/*
	 * Updates camera location when user pauses game
	 */
	public void setSavedLoc(float x, float y) {
		savedLoc[0] = x;
		savedLoc[1] = y;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("savedLoc0", savedLoc[0]);
		editor.putFloat("savedLoc1", savedLoc[1]);
		editor.commit();
		
	}
	/*
	 * Get x or y camera locaition from saved location
	 */
	public float getSavedLoc(int what) {
		// Any value other than 0 returns the y coordinate.
		if(what == 0)
			return savedLoc[0];
		else {
			return savedLoc[1];
		}
	}
	/*
	 * what stroke are we on when user clicks pause
	 */
	public void setSavedShot(int shotIn) {
		savedShot = shotIn;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("savedShot", savedShot);
		editor.commit();
	}
	public int getSavedShot() {
		return savedShot;
	}
	public int getTotalDistance() {
		return totalDistance;
	}
	public void setTotalDistance(int distIn) {
		// Adds distIn to the running total rather than replacing it.
		totalDistance += distIn;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("totalDistance", totalDistance);
		editor.commit();
	}
	public int getShotCount() {
		return shotCount;
	}
	public void setShotCount(int newShotCount) {
		shotCount = newShotCount;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("shotCount", shotCount);
		editor.commit();
	}
	public void addShotCount() {
		shotCount++;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("shotCount", shotCount);
		editor.commit();
		
	}
	public void setMinZ(float zin) {
		minZ = zin;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("minZ", minZ);
		editor.commit();
	}
	public float getMinZ() {
		return minZ;
	}
	public int getSetting(int x) {
		return settings[x];
	}
	
	/*
	 * was users score high enough to be on top ten?
	 */
	public boolean inHighscore(int score) {
		// Only slots 0-9, the level 1 board, are checked. A score equal to an existing entry still
		// counts, because the scan stops at the first entry that is not strictly greater.
		int position = 0;
		while(position < 10 && this.score[position] > score) {
			position = position + 1;
		}
		
		if(position == 10) {
			return false;
		}
		else
			return true;
	}
	
	/*
	 * used when last game saved
	 */
	public int[] getSavedRound() {
		// Returns the live array, so any change the caller makes alters what this object holds.
		return savedRound;
	}
	
	/*
	 * saves current set of game rounds when pause or default
	 */
	public void setSavedRound(int[] saveIn) {
		// Keeps the caller's array itself. It must have at least 20 entries or the loop below
		// throws.
		savedRound = 	saveIn;
		
		SharedPreferences.Editor editor = preferences.edit();
		for(int p = 0; p < 20; p++)
			editor.putInt("savedRound"+p, savedRound[p]);
		
		editor.commit();
	}
	/*
	 * clears last saved game
	 */
	public void clearSavedRound() {
		// The stored keys and savedRound in memory are both zeroed.
		savedRound = new int[20];
		SharedPreferences.Editor editor = preferences.edit();
		for(int p = 0; p < 20; p++) {
			editor.putInt("savedRound"+p, 0);	
		}
		editor.commit();
		
	}
	
	/*
	 * sets user selected settings granted by options menu
	 */
	public boolean addSetting(int set, int val) {
		settings[set] = val;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("settings"+set, settings[set]);
		editor.commit();
		return true;
	}
	
	/*
	 * inserts a score into the level's leader board if it is high enough
	 */
	public boolean addScore(String name, int score, int level) {
		// Scans the level's ten slots for the first score not above the new one, so a tie goes
		// ahead of the older entry.
		int position = (level-1)*10;
		
		while(position < level*10 && this.score[position] > score) {
			position = position + 1;
		}
		if(position != (level*10)) {
			//moving over other scores
			for(int x = ((level-1)*10)+9; x > position; x--) {
				names[x] = names[x-1];
				this.score[x] = this.score[x-1];
			}
			
			names[position] = name;
			this.score[position] = score;
			// Rank within the level, 0-9; slot 23 gives 3.
			recent = position%10;
			
			SharedPreferences.Editor editor = preferences.edit();
			for(int x = ((level-1)*10); x < level*10; x++) {
				editor.putString("name"+x, names[x]);
				editor.putInt("score"+x, this.score[x]);
			}
			editor.putInt("recent", recent);
			// total only grows with scores that placed, and does not shrink when an entry is
			// pushed off the board.
			total = total + score;
			editor.putInt("total", total);
			editor.commit();
			
			return true;
		}
		else {
			SharedPreferences.Editor editor = preferences.edit();
			// A miss also resets recent, so no earlier rank is reported for this game.
			recent = -1;
			editor.putInt("recent",recent);
			editor.commit();
			return false;
		}
	}
	
	/*
	 * used to reset user scores to initial defaults
	 */
	public void clear() {
		SharedPreferences.Editor editor = preferences.edit();
		// Only level 1 gets defaults, 10000 down to 1000 in steps of 1000. Other levels keep their
		// stored entries.
		for(int x = 0; x < 10; x++) {
			editor.putInt("score"+x, 10000-(x*1000));
		}
		
		editor.putString("name0", "Rowan");
		editor.putString("name1", "Quinn");
		editor.putString("name2", "Ellis");
		editor.putString("name3", "Harper");
		editor.putString("name4", "Jules");
		editor.putString("name5", "Morgan");
		editor.putString("name6", "Sasha");
		editor.putString("name7", "Tobin");
		editor.putString("name8", "Wren");
		editor.putString("name9", "Yael");
		editor.commit();
		
		// Reloads every slot so memory matches what was just committed.
		for(int x = 0; x < 60; x++) {
			names[x] = preferences.getString("name"+x, "-");
			score[x] = preferences.getInt("score"+x, 0);
		}
	}
	
	
}
