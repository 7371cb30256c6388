/*
 * Loads the game's audio through libGDX and plays a clip for each game event, chosen either by bug
 * type or at random. Each play method also sets GameWorld.endSound to the world's stateTime plus
 * one or two seconds. load must run before any play method, because every play method reads clips
 * that load fills in. soundBug, soundWater and soundDead are shared holders: load seeds them, and
 * each play method overwrites one with the clip it last played. soundDead serves both the burnt
 * and the eaten cases.
 */
package com.cylevex.frog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.cylevex.frog.actors.Bug;

import java.util.Random;

public class Sounds {
	/**
	 * Music instances stream their files, while the Sound fields below are loaded into memory and
	 * played with play().
	 */
	public static Music music, croaks, chirp;
	public static Sound boink, gulp, giggle, buzz, lady, wind, roar, bb, bbowie, owie, owiebb, throat, wart, toad, croak, 
		hop, out, leaps, alldone, polish, bluepond, constel, hola, soundBug, soundWater, soundDead;
	
	public static void load () {
		music = Gdx.audio.newMusic(Gdx.files.internal("frogmusic.mp3"));
		gulp = Gdx.audio.newSound(Gdx.files.internal("gulp.mp3"));
		giggle = Gdx.audio.newSound(Gdx.files.internal("giggle.mp3"));
		buzz = Gdx.audio.newSound(Gdx.files.internal("buzz.mp3"));
		lady = Gdx.audio.newSound(Gdx.files.internal("lady.mp3"));
		wind = Gdx.audio.newSound(Gdx.files.internal("wind.mp3"));
		roar = Gdx.audio.newSound(Gdx.files.internal("roar.mp3"));
		bb = Gdx.audio.newSound(Gdx.files.internal("bb.mp3"));
		bbowie = Gdx.audio.newSound(Gdx.files.internal("bbowie.mp3"));
		owie = Gdx.audio.newSound(Gdx.files.internal("owie.mp3"));
		owiebb = Gdx.audio.newSound(Gdx.files.internal("owiebb.mp3"));
		throat = Gdx.audio.newSound(Gdx.files.internal("throat.mp3"));
		wart = Gdx.audio.newSound(Gdx.files.internal("wart.mp3"));
		toad = Gdx.audio.newSound(Gdx.files.internal("toad.mp3"));
		croak = Gdx.audio.newSound(Gdx.files.internal("croak.mp3"));
		hop = Gdx.audio.newSound(Gdx.files.internal("hop.mp3"));
		out = Gdx.audio.newSound(Gdx.files.internal("out.mp3"));
		alldone = Gdx.audio.newSound(Gdx.files.internal("alldone.mp3"));
		leaps = Gdx.audio.newSound(Gdx.files.internal("leaps.mp3"));
		bluepond = Gdx.audio.newSound(Gdx.files.internal("bluepond.mp3"));
		constel = Gdx.audio.newSound(Gdx.files.internal("constel.mp3"));
		polish = Gdx.audio.newSound(Gdx.files.internal("polish.mp3"));
		croaks = Gdx.audio.newMusic(Gdx.files.internal("croaks.mp3"));
		chirp = Gdx.audio.newMusic(Gdx.files.internal("chirp.mp3"));
		hola = Gdx.audio.newSound(Gdx.files.internal("hola.mp3"));
		
		// Seeds the three holders, so that they refer to loaded clips before any play method
		// replaces them.
		soundBug = wind;
		soundWater = croak;
		soundDead = bb;
	}
	
	/**
	 * Picks the bug clip from world.stateBugSd: buzz for BEE, wind for FLY, roar for DFLY, and one
	 * of two at random for LBUG. Every path sets stateBugSd back to NONE, so one request plays
	 * once. Other states play nothing but are still cleared.
	 */
	public static void playSound (GameWorld world) {
		switch (world.stateBugSd) {
		case BEE:
			Sounds.soundBug = Sounds.buzz;
			Sounds.soundBug.play();
			break;
		case FLY:
			Sounds.soundBug = Sounds.wind;
			Sounds.soundBug.play();
			break;
		case DFLY:
			Sounds.soundBug = Sounds.roar;
			Sounds.soundBug.play();
			break;
		case LBUG:
			Random rand = new Random();
			// nextInt(2) yields 0 or 1 with equal odds.
			switch (rand.nextInt(2)) {
			case 0:
				Sounds.soundBug = Sounds.giggle;
				Sounds.soundBug.play();
    			world.stateBugSd = Bug.StateBug.NONE;
                world.endSound = world.stateTime + 1f;
                // Returning here skips the shared reset below, since this branch has already done
                // the same reset itself.
                return;
			case 1:
				Sounds.soundBug = Sounds.lady;
				Sounds.soundBug.play();
    			world.stateBugSd = Bug.StateBug.NONE;
                world.endSound = world.stateTime + 1f;
                return;
			default:
    			world.stateBugSd = Bug.StateBug.NONE;
                world.endSound = world.stateTime + 1f;
                return;
			}
		default:
			break;
		}
		// Reached by BEE, FLY and DFLY, and by any state with no clip. For example, stateTime 12.3
		// gives endSound 13.3.
		world.stateBugSd = Bug.StateBug.NONE;
		world.endSound = world.stateTime + 1f;
	}
	
	/**
	 * Picks croak, hop or out with equal odds and plays it. It holds endSound two seconds ahead,
	 * where the bug and burnt sounds use one.
	 */
	public static void playSoundWater (GameWorld world) {
		Random rand = new Random();
		switch (rand.nextInt(3)) {
		case 0:
			Sounds.soundWater = Sounds.croak;
			break;
		case 1:
			Sounds.soundWater = Sounds.hop;
			break;
		case 2:
			Sounds.soundWater = Sounds.out;
			break;
		default:
			break;
		}
		Sounds.soundWater.play();
		world.endSound = world.stateTime + 2f;
	}
	
	/**
	 * Picks one of four clips with equal odds and stores it in soundDead before playing it.
	 */
	public static void playSoundBurnt (GameWorld world) {
		Random rand = new Random();
		switch (rand.nextInt(4)) {
		case 0:
			Sounds.soundDead = Sounds.bb;
			break;
		case 1:
			Sounds.soundDead = Sounds.bbowie;
			break;
		case 2:
			Sounds.soundDead = Sounds.owie;
			break;
		case 3:
			Sounds.soundDead = Sounds.owiebb;
			break;
		default:
			break;
		}
		Sounds.soundDead.play();
		world.endSound = world.stateTime + 1f;
	}

	/**
	 * Shares soundDead with playSoundBurnt. Whichever of the two runs last decides which clip the
	 * field holds.
	 */
	public static void playSoundEaten (GameWorld world) {
		Random rand = new Random();
		switch (rand.nextInt(3)) {
		case 0:
			Sounds.soundDead = Sounds.toad;
			break;
		case 1:
			Sounds.soundDead = Sounds.throat;
			break;
		case 2:
			Sounds.soundDead = Sounds.wart;
			break;
		default:
			break;
		}
		Sounds.soundDead.play();
		world.endSound = world.stateTime + 2f;
	}
}
