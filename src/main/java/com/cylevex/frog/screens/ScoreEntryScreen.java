/*
 * Asks the player for a name of up to three characters after a high score, stores it in the game's
 * preferences under the key held in sName, then moves on to the high score screen. sName must be
 * set before this screen is shown, because it is the key the typed text is saved under. The entry
 * is committed either by holding Enter, which render() polls every frame, or by clicking the tick
 * button; both run the same save, hide the on-screen keyboard and switch screens.
 */
package com.cylevex.frog.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;

public class ScoreEntryScreen implements Screen {


    private Frog game;
    private Stage stage;
    private Button btnOK;
    private TextField textfield;
    public String sName;
    private Preferences prefs;

    public ScoreEntryScreen(Frog frog) {
        this.game = frog;
        // Uses the game's own Preferences object rather than opening a store here.
        prefs = frog.prefs;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();

        // Enter is polled after drawing rather than handled as a stage event.
        if (Gdx.input.isKeyPressed(Input.Keys.ENTER)) {
            prefs.putString(sName, textfield.getText());
            prefs.flush();

            Gdx.input.setOnscreenKeyboardVisible(false);
            game.setScreen(game.highScoreScreen);
        }

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        stage = new Stage(new ExtendViewport(Frog.UI_WIDTH, Frog.UI_HEIGHT));
        final Table table = new Table();

        Label lbl = new Label("You got a high score!", Assets.textStyle);
        lbl.setColor(Color.GREEN);

        TextureRegionDrawable tick = new TextureRegionDrawable(Assets.tick);
        // The tick image serves as both the up and the checked state, with no separate pressed
        // image.
        btnOK = new Button(tick, null, tick);
        btnOK.setPosition(15, 15);
        stage.addActor(btnOK);

        btnOK.addListener(
                new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        prefs.putString(sName, textfield.getText());
                        prefs.flush();

                        Gdx.input.setOnscreenKeyboardVisible(false);
                        game.setScreen(game.highScoreScreen);
                    }
                }
        );

        table.setFillParent(true);
        table.add(lbl).width(600).height(50);
        table.row();
        // Requests the on-screen keyboard on devices that have one, so the player can type
        // straight away.
        Gdx.input.setOnscreenKeyboardVisible(true);

        textfield = new TextField("", Assets.textFieldStyle);
        textfield.setMaxLength(3);
        // Gives the field keyboard focus so typing reaches it without a tap first.
        stage.setKeyboardFocus(textfield);
        textfield.getOnscreenKeyboard();
        table.row();
        table.add(textfield).width(450).height(60).padTop(30);
        table.add(btnOK).width(60).height(60).padTop(30);
        // The table fills the stage and centers its contents; this raises the whole layout by 150
        // units.
        table.setY(150);
        stage.addActor(table);

        Gdx.input.setInputProcessor(stage);
    }

    public void processScore() {

    }


    @Override
    public void hide() {
        // show() builds a new stage on every visit, so the one being left is released here.
        stage.dispose();
    }

    @Override
    public void pause() {
        // Leaving the app mid-entry sends the player back to the main menu without saving a name.
        game.setScreen(game.mainMenuScreen);
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
