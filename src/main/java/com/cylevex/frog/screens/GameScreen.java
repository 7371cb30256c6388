/*
 * Runs one play session. show() builds a new GameWorld or keeps the existing one, then puts the
 * HUD on a new Stage: music, sound, pause and three hat buttons plus a score label. Input goes
 * first to the world's gesture detector and then to the HUD stage. render() dispatches on state;
 * only the running state advances the world and draws it and the HUD, while the game-over state
 * records a high score and resets saved progress. Score, Bob's body position and the audio flags
 * live in the shared Preferences: saveGame() writes them on pause, and loadGame() reads them back
 * when RESUME_GAME is set before show().
 */
package com.cylevex.frog.screens;

import static com.cylevex.frog.Frog.UI_HEIGHT;
import static com.cylevex.frog.Frog.UI_WIDTH;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;
import com.cylevex.frog.GameRenderer;
import com.cylevex.frog.GameWorld;
import com.cylevex.frog.Sounds;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Bob.StateBob;
import com.cylevex.frog.actors.Hat;

public class GameScreen implements Screen {
	/**
	 * Values of state that render() switches on; only GAME_OVER is public.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	public static final int GAME_OVER = 4;

	/**
	 * Read in show(): when true and a world exists, that world is kept and loadGame() restores the
	 * saved progress into it, and loadGame() clears the flag again.
	 */
	public boolean RESUME_GAME = false;
	public int state;

	Frog game;

	private GameWorld world;
	private Bob bob;
	private Hat hat;

	private GameRenderer renderer;
	private Stage guiStage;
	private OrthographicCamera guiCam;

	private Music music;

	/**
	 * Copies of the "isMusic" and "isSound" preferences, refreshed in show() and by the two toggle
	 * buttons.
	 */
	public boolean isMusic, isSound;

	private Button btnMusic, btnSound, btnPause;
	private Button btnFez, btnSom, btnHeli;
	private Label txtPts, txtFPS;

	Preferences prefs;

	GestureDetector gestureDetector;
	private FPSLogger fpsLogger;

	float stateTime;

	public GameScreen(Frog game) {
		this.game = game;
		prefs = game.prefs;
	}

	@Override
	public final void show() {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiStage = new Stage(new ExtendViewport(UI_WIDTH, UI_HEIGHT));

		// With no world yet there is nothing to resume into, so the request is dropped and a fresh
		// world is built.
		if (world == null)
			RESUME_GAME = false;

		// When resuming, the old world is kept so that loadGame() can put the saved score and
		// position back into it. Otherwise the old world's stage and physics are released before a
		// new world replaces it.
		if (!RESUME_GAME) {
			if (world != null) {
				world.stage.dispose();
				world.box2dWorld.dispose();
			}
			world = new GameWorld(game);
		}

		bob = world.bob;
		hat = world.hat;

		renderer = new GameRenderer(world);

		TextureRegionDrawable musicon = new TextureRegionDrawable(
				Assets.musicon);
		TextureRegionDrawable musicoff = new TextureRegionDrawable(
				Assets.musicoff);

		TextureRegionDrawable soundon = new TextureRegionDrawable(Assets.soundon);
		TextureRegionDrawable soundoff = new TextureRegionDrawable(
				Assets.soundoff);

		TextureRegionDrawable pause = new TextureRegionDrawable(Assets.pause);

		TextureRegionDrawable fez = new TextureRegionDrawable(Assets.fez);
		TextureRegionDrawable som = new TextureRegionDrawable(Assets.som);
		TextureRegionDrawable heli = new TextureRegionDrawable(Assets.heli);

		// play background music
		music = Sounds.music;
		music.setLooping(true);

		// The checked drawable is musicoff, so a checked button means music is off, and the
		// listener reads isChecked() that way.
		btnMusic = new Button(musicon, musicon, musicoff);
		btnMusic.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// handle button click
				if (btnMusic.isChecked()) {
					// turn music off
					music.pause();
					prefs.putBoolean("isMusic", false);
					isMusic = false;
				} else {
					// turn music on
					music.play();
					prefs.putBoolean("isMusic", true);
					isMusic = true;
				}

				prefs.flush();

			}

		});

		isMusic = prefs.getBoolean("isMusic", true);

		// restore the saved music setting
		if (!isMusic) {
			music.pause();
			// toggle() only flips the checked state so the off image shows; it does not run the
			// ClickListener, which is why the music is paused directly on the line above.
			btnMusic.toggle();
		} else
			music.play();

		btnSound = new Button(soundon, soundon, soundoff);

		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// handle button click
				if (btnSound.isChecked()) {
					// turn sound off
					world.sound.pause();

					Sounds.soundBug.pause();
					Sounds.soundWater.pause();
					Sounds.soundDead.pause();

					prefs.putBoolean("isSound", false);
					isSound = false;
				} else {
					// turn sound on
					world.sound.resume();

					Sounds.soundBug.resume();
					Sounds.soundWater.resume();
					Sounds.soundDead.resume();

					prefs.putBoolean("isSound", true);
					isSound = true;
				}
				prefs.flush();
			}
		});

		isSound = prefs.getBoolean("isSound", true);

		// Only the button's checked state is restored here; no sound is paused at startup.
		if (!isSound) {
			btnSound.toggle();
		}

		prefs.flush();

		btnPause = new Button(pause, null, pause);

		btnPause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// handle button click
				if (btnPause.isChecked()) {

					if (Gdx.app.getType() == ApplicationType.iOS) {
						saveGame(bob.points, bob.body.getPosition().x,
								bob.body.getPosition().y, music.isPlaying());

						// stop music on ios
						music.pause();
						game.setScreen(game.mainMenuScreen);
					}
					pause();

				} else {
					resume();
				}
			}
		});

		btnFez = new Button(fez, null, fez);
		btnFez.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Hat clicks are ignored while Bob is in the HELI state; the checked state only
				// changes the drawable, since the same Hat call runs in either branch.
				if (bob.stateBob != StateBob.HELI) {
					if (btnFez.isChecked()) {
						hat.fezHat();
					} else
						hat.fezHat();

				}
			}
		});

		btnSom = new Button(som, null, som);
		btnSom.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (bob.stateBob != StateBob.HELI) {
					if (btnSom.isChecked()) {
						hat.somHat();
					} else
						hat.somHat();
				}
			}
		});

		btnHeli = new Button(heli, null, heli);

		btnHeli.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (bob.stateBob != StateBob.HELI) {
					if (btnHeli.isChecked()) {
						hat.heliHat();
					} else
						hat.heliHat();
				}

			}
		});

		Table table = new Table();
		table.add(btnMusic).height(60).width(60);
		table.add(btnSound).height(60).width(60).padLeft(10);
		table.add(btnPause).height(60).width(60).padLeft(10);
		// Scales the width so the region keeps its aspect ratio at height 60; for example, a
		// 120x80 region gives 60 / 80 * 120 = 90 wide.
		table.add(btnFez).height(60)
				.width(60f / Assets.fez.getRegionHeight() * Assets.fez.getRegionWidth()).padLeft(5);
		table.add(btnSom).height(60)
				.width(60f / Assets.som.getRegionHeight() * Assets.som.getRegionWidth()).padLeft(5);
		table.add(btnHeli).height(60)
				.width(60f / Assets.heli.getRegionHeight() * Assets.heli.getRegionWidth()).padLeft(5);

		table.left().bottom();
		table.setPosition(5, 5);

		guiStage.addActor(table);

		txtPts = new Label("0", Assets.textStyle);
		// The 180-wide box ends 20 units from the right edge (UI_WIDTH - 200 + 180), and right
		// alignment keeps the digits against that edge as the score grows.
		txtPts.setBounds(UI_WIDTH - 200, UI_HEIGHT - 50, 180, 40);
		txtPts.setAlignment(Align.right);

		guiStage.addActor(txtPts);

		txtFPS = new Label("0", Assets.textStyle);
		txtFPS.setBounds(UI_WIDTH - 300, UI_HEIGHT - 50, 80, 40);

		txtFPS.setColor(1, 0, 0, 1);

		// use gestureDetector in world
		gestureDetector = world.gestureDetector;
		// InputMultiplexer offers each event to the gesture detector first and passes it to the
		// HUD stage only when the detector returns false.
		InputMultiplexer im = new InputMultiplexer(gestureDetector, guiStage);
		Gdx.input.setInputProcessor(im);

		// create a FPSLogger
		fpsLogger = new FPSLogger();

		// Runs after bob has been taken from the world, because loadGame() writes the saved score
		// and position into that Bob.
		if (RESUME_GAME)
			loadGame();

		// Every visit starts in GAME_READY, and the next render() moves it to GAME_RUNNING.
		state = GAME_READY;

	}

	@Override
	public void render(float delta) {

		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		// The paused and level-end states do nothing, so neither the world nor the HUD is updated
		// or drawn in them.
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		}

	}

	private void updateReady() {
		state = GAME_RUNNING;
	}

	private void updateRunning(float delta) {

		guiCam = (OrthographicCamera) guiStage.getCamera();
		// Re-centres the HUD camera on the middle of the UI area each frame, so the HUD stays
		// fixed however the viewport is extended.
		guiCam.position.set(UI_WIDTH / 2f, UI_HEIGHT / 2f, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);

		txtPts.setText(Integer.toString(bob.points));

		// Display the current FPS
		txtFPS.setText(Integer.toString(Gdx.graphics.getFramesPerSecond()));

		guiCam.update();

		// The world steps and is drawn before the HUD stage, so the HUD is drawn on top.
		world.update(delta);
		renderer.render();

		guiStage.act(delta);
		guiStage.draw();
	}

	private void updatePaused() {

	}

	private void updateLevelEnd() {

	}

	/**
	 * setScreen() hides this screen, which disposes the HUD stage. saveScore() may then switch
	 * again, to score entry, when the score ranks in the top three.
	 */
	private void updateGameOver() {
		music.pause();
		game.setScreen(game.mainMenuScreen);

		saveScore(bob.points);
		
		// Resets saved progress to the same defaults loadGame() falls back on (score 0, position
		// 2,2), so a later resume starts fresh.
		prefs.putInteger("score", 0);
		prefs.putFloat("bobX", 2f);
		prefs.putFloat("bobY", 2f);

		prefs.flush();

		world.sound.stop();

		Sounds.soundBug.stop();
		Sounds.soundWater.stop();
		Sounds.soundDead.stop();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// Detaches the multiplexer so taps on the next screen no longer reach this world's gesture
		// detector.
		Gdx.input.setInputProcessor(null);
		// show() builds a new stage on every visit, so the one being left is released here.
		guiStage.dispose();
	}

	@Override
	public void pause() {
		
		// Progress is saved on every platform, so a resume after either path finds current data.
		saveGame(bob.points, bob.body.getPosition().x, bob.body.getPosition().y,
				music.isPlaying());

		// On iOS the screen stays in place; the pause button has already done the switch there.
		if (Gdx.app.getType() != ApplicationType.iOS) {
			if (state == GAME_RUNNING)
				state = GAME_PAUSED;

			music.pause();
			game.setScreen(game.mainMenuScreen);
		}
	}

	@Override
	public void resume() {
		// The whole body is skipped on iOS.
		if (Gdx.app.getType() != ApplicationType.iOS) {

			state = GAME_RUNNING;
			btnMusic.setDisabled(false);

			music.pause();
		}
	}

	@Override
	public void dispose() {
		// Runs pause() first so the current score and position are written before the music is
		// released.
		pause();
		music.dispose();
	}

	private void loadGame() {
		Integer score = prefs.getInteger("score", 0);

		// The defaults (2, 2) match the values updateGameOver() stores, so a missing save and a
		// finished game both place Bob at the same spot with rotation 0.
		Float bobX = prefs.getFloat("bobX", 2);
		Float bobY = prefs.getFloat("bobY", 2);

		bob.points = score;
		bob.body.setTransform(bobX, bobY, 0);

		RESUME_GAME = false;
	}

	public void saveGame(Integer score, Float bobX, Float bobY,
			Boolean isMusic) {

		prefs.putInteger("score", score);
		prefs.putFloat("bobX", bobX);
		prefs.putFloat("bobY", bobY);
		// isMusic comes from the caller (the music's playing state), but isSound is taken from the
		// field.
		prefs.putBoolean("isMusic", isMusic);
		prefs.putBoolean("isSound", isSound);

		prefs.flush();
	}

	/**
	 * Key of the name slot ("name1", "name2" or "name3") that the score-entry screen is told to
	 * fill.
	 */
	public String sName;

	/**
	 * Keeps a top-three table in score1..score3 / name1..name3, shifting lower entries down and
	 * clearing the name in the new slot. Example: with 50, 30, 10 stored, a score of 40 beats 10
	 * and 30 but not 50, so 30 moves to third, 40 takes second and sName is "name2". A score equal
	 * to third place does not qualify, because every comparison is strict.
	 */
	public void saveScore(Integer score) {

		Integer score3 = prefs.getInteger("score3", 0);

		if (score > score3) {

			Integer score2 = prefs.getInteger("score2", 0);
			String name2 = prefs.getString("name2");

			if (score > score2) {

				// new score in the top two
				Integer score1 = prefs.getInteger("score1", 0);
				String name1 = prefs.getString("name1");

				// Once the new score is in the top two, the old second place always drops to
				// third, whichever branch follows.
				prefs.putInteger("score3", score2);
				prefs.putString("name3", name2);

				if (score > score1) {
					// best score of the three
					prefs.putInteger("score1", score);
					prefs.putString("name1", "");

					prefs.putInteger("score2", score1);
					prefs.putString("name2", name1);

					sName = "name1";

				} else {
					// new second place
					prefs.putInteger("score2", score);
					prefs.putString("name2", "");

					sName = "name2";

				}
			} else {
				// new third place
				prefs.putInteger("score3", score);
				prefs.putString("name3", "");

				sName = "name3";
			}
			prefs.flush();
			// The score-entry screen opens only when the score ranks; otherwise the earlier switch
			// to the main menu stands.
			game.scoreEntryScreen.sName = sName;
			game.setScreen(game.scoreEntryScreen);
		}
	}
}
