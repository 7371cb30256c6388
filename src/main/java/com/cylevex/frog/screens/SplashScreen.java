/*
 * Shows the logo centered on a dark grey background for about three seconds, then hands over to
 * the main menu. The timing lives entirely in the image's action sequence, which the stage
 * advances from render(); its last step runs onSplashFinishedRunnable, so the screen change
 * happens inside a render call. The stage is built in show() and released only in dispose().
 */
package com.cylevex.frog.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;

public class SplashScreen implements Screen {

    private Frog game;
    private Stage stage;
    private float width, height;

    public SplashScreen(Frog frog) {
        this.game = frog;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f); // Dark Grey
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        stage = new Stage(new ExtendViewport(Frog.UI_WIDTH, Frog.UI_HEIGHT));
        Gdx.input.setInputProcessor(stage);

        Image splashImage = new Image(Assets.logo);

        width = 200;
        // Keeps the logo's aspect ratio at 200 units wide; subtracting half of each size below
        // centers it in the UI area.
        height = width / Assets.logo.getRegionWidth() * Assets.logo.getRegionHeight();
        splashImage.setSize(width, height);
        splashImage.setPosition(Frog.UI_WIDTH / 2f - width / 2, Frog.UI_HEIGHT / 2f - height / 2);

        splashImage.addAction(
                Actions.sequence(
                        Actions.fadeIn(0.001f),
                        Actions.delay(3.0f),
                        Actions.run(onSplashFinishedRunnable)
                )
        );

        stage.addActor(splashImage);
    }

    /**
     * Created along with the object, so it already exists when show() queues it as the final
     * action.
     */
    Runnable onSplashFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            game.setScreen(game.mainMenuScreen);
        }
    };

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
