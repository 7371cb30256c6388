/*
 * Shows the three stored high scores with their names, two images and a back button, all on a
 * Stage rebuilt on every show(). The scores and names are read from the score1..score3 and
 * name1..name3 preferences that GameScreen.saveScore() maintains. Input goes only to this stage,
 * and the back button leaves through pause(), which switches to the main menu.
 */
package com.cylevex.frog.screens;

import static com.cylevex.frog.Frog.UI_HEIGHT;
import static com.cylevex.frog.Frog.UI_WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;

public class HighScoreScreen implements Screen {
	private Frog game;
	private Stage stage;
	private Label lblHigh, lblName1, lblName2, lblName3, lblScore1, lblScore2,
			lblScore3;
	Preferences prefs;

	public HighScoreScreen(Frog game) {
		this.game = game;
		prefs = game.prefs;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		stage = new Stage(new ExtendViewport(UI_WIDTH, UI_HEIGHT));

		// Missing score keys read as 0, so a fresh install shows three zero rows.
		Integer score1 = prefs.getInteger("score1", 0);
		Integer score2 = prefs.getInteger("score2", 0);
		Integer score3 = prefs.getInteger("score3", 0);

		String name1 = prefs.getString("name1");
		String name2 = prefs.getString("name2");
		String name3 = prefs.getString("name3");

		Table table = new Table();

		lblHigh = new Label("High Scores", Assets.textStyle);
		lblHigh.setColor(Color.GREEN);

		lblName1 = new Label(name1, Assets.textStyle);
		lblName2 = new Label(name2, Assets.textStyle);
		lblName3 = new Label(name3, Assets.textStyle);

		lblScore1 = new Label(score1.toString(), Assets.textStyle);
		lblScore2 = new Label(score2.toString(), Assets.textStyle);
		lblScore3 = new Label(score3.toString(), Assets.textStyle);

		// Wrapping keeps a long name inside its 350-wide column instead of pushing the score
		// column aside.
		lblName1.setWrap(true);
		lblName2.setWrap(true);
		lblName3.setWrap(true);

		// Filling the parent centres the table on the stage: one header row, then three rows of
		// name and score.
		table.setFillParent(true);

		table.add(lblHigh).width(350).height(50);
		table.row();

		table.add(lblName1).width(350).padTop(30);
		table.add(lblScore1).width(100).padTop(30);
		table.row();

		table.add(lblName2).width(350).padTop(5);
		table.add(lblScore2).width(100).padTop(5);
		table.row();

		table.add(lblName3).width(350).padTop(5);
		table.add(lblScore3).width(100).padTop(5);

		Image imgBee = new Image(Assets.skbee);
		// Height is derived from the region so the image keeps its aspect ratio at width 150; for
		// example, a 300x200 region gives 150 / 300 * 200 = 100 high.
		imgBee.setSize(150, 150f / Assets.skbee.getRegionWidth()
				* Assets.skbee.getRegionHeight());

		imgBee.setPosition(40, 200);

		Image imgBee2 = new Image(Assets.skbee2);
		imgBee2.setSize(180, 180f / Assets.skbee2.getRegionWidth()
				* Assets.skbee2.getRegionHeight());

		// Mirrors the first image: its right edge sits 40 units from the stage's right edge.
		imgBee2.setPosition(UI_WIDTH - imgBee2.getWidth() - 40, 200);

		TextureRegionDrawable back = new TextureRegionDrawable(Assets.back);

		final Button btnBack = new Button(back, null, back);

		btnBack.setPosition(20, 20);
		btnBack.setSize(60, 60);

		stage.addActor(btnBack);

		// The first click checks the button and calls pause(), which leaves for the main menu;
		// because show() builds a new unchecked button on every visit, the first click always
		// exits.
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// handle button click
				if (btnBack.isChecked()) {
					pause();
				} else {
					resume();
				}
			}
		});

		stage.addActor(btnBack);

		stage.addActor(imgBee);
		stage.addActor(imgBee2);
		stage.addActor(table);

		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// show() builds a new stage on every visit, so the one being left is released here.
		stage.dispose();
	}

	@Override
	public void pause() {
		// Serves both as the back button's action and as the lifecycle pause, so either returns to
		// the main menu.
		game.setScreen(game.mainMenuScreen);
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
