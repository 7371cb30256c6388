/*
 * Builds and runs the start menu: show() creates a fresh stage with decorative images, two bobbing
 * insects and a centered table of text labels that act as buttons, and hide() throws that stage
 * away again. Touching a label switches the game to the play screen, resumes it, opens the high
 * scores, or cycles the difficulty. The difficulty lives in the diff field, is read from the "My
 * Preferences" store under the key "diff" on every show() and is written back on every change, so
 * it survives restarts. Resume and difficulty both set the RESUME_GAME flag on the shared game
 * screen.
 */
package com.cylevex.frog.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;

public class MainMenuScreen implements Screen {


    Frog game;
    Stage mainStage;
    Label lblTitle, lblCylevex, startButton, resumeButton, diffButton, highScoreButton;
    Image title, leafL, leafR, fly, bee, bgrd;
    private float width, height;
    Table table;

    /**
     * The three levels double as indexes into sDiff, so their values must stay 0, 1 and 2.
     */
    public static final int EASY = 0;
    public static final int MEDIUM = 1;
    public static final int HARD = 2;
    public int diff;


    /**
     * Labels in the same order as EASY, MEDIUM and HARD; show() picks the starting text with diff
     * as the index.
     */
    private String[] sDiff = {"Easy", "Medium", "Hard"};

    public MainMenuScreen(Frog frog) {
        this.game = frog;
    }

    @Override
    public void render(float delta) {
        // Channels are given as 0 to 255 and divided down to the 0 to 1 range OpenGL expects.
        Gdx.gl.glClearColor(140 / 255f, 210 / 255f, 195 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mainStage.act(delta);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // A new stage on each visit; the extend viewport keeps the Frog.UI_WIDTH by Frog.UI_HEIGHT
        // area visible and extends the world on one axis to fit the screen's aspect ratio instead
        // of stretching it.
        mainStage = new Stage(new ExtendViewport(Frog.UI_WIDTH, Frog.UI_HEIGHT));
        Gdx.input.setInputProcessor(mainStage);


        title = new Image(Assets.title);

        title.setPosition(15, 15);
        // Keeps the image's aspect ratio at 400 units wide; a 200 by 100 region, for example,
        // gives 400 / 200 * 100 = 200 units high.
        title.setSize(400, 400f / Assets.title.getRegionWidth() * Assets.title.getRegionHeight());

        mainStage.addActor(title);

        width = 300;
        // Same aspect-ratio rule; width is a float, so the division keeps fractions. Both leaves
        // hang 110 units past their side edge, and their tops sit 10 units above the top of the UI
        // area.
        height = width / Assets.leaves.getRegionWidth() * Assets.leaves.getRegionHeight();

        leafL = new Image(Assets.leaves);
        leafL.setSize(width, height);
        leafL.setPosition(-110, Frog.UI_HEIGHT - height + 10);

        leafR = new Image(Assets.leaves);
        leafR.setSize(width, height);
        leafR.setPosition(Frog.UI_WIDTH - width + 110, Frog.UI_HEIGHT - height + 10);

        // Fly
        fly = new Image(Assets.fly);
        fly.setSize(80, 80f / Assets.fly.getRegionWidth() * Assets.fly.getRegionHeight());
        fly.setPosition(100, 350);
        // Bobs the fly 5 units down in 0.08 s and back up in 0.10 s, one full cycle every 0.18 s,
        // for as long as the stage acts.
        fly.addAction(Actions.forever(Actions.sequence(Actions.moveTo(100, 345, 0.08f), Actions.moveTo(100, 350, 0.10f))));

        // Bee
        bee = new Image(Assets.flyL);
        bee.setSize(80, 80f / Assets.fly.getRegionWidth() * Assets.fly.getRegionHeight());
        bee.setPosition(Frog.UI_WIDTH - 180, 200);
        bee.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Frog.UI_WIDTH - 180, 195, 0.08f), Actions.moveTo(Frog.UI_WIDTH - 180, 200, 0.10f))));


        lblTitle = new Label("FrogYeah!", Assets.textStyle);
        lblTitle.setFontScale(1.4f);
        lblTitle.setColor(Color.BLACK);
        lblCylevex = new Label("\u00a92014 Pebble Games", Assets.textStyle);
        lblCylevex.setFontScale(0.6f);
        lblCylevex.setColor(Color.BLACK);

        startButton = new Label("New Game", Assets.textStyle);
        resumeButton = new Label("Resume", Assets.textStyle);
        highScoreButton = new Label("High Scores", Assets.textStyle);
        startButton.setColor(Color.BLACK);
        resumeButton.setColor(Color.BLACK);
        highScoreButton.setColor(Color.BLACK);

        Preferences prefs = Gdx.app.getPreferences("My Preferences");
        // Defaults to EASY when nothing is saved; a stored value outside 0 to 2 would make the
        // sDiff lookup below throw.
        diff = prefs.getInteger("diff", 0);

        diffButton = new Label(sDiff[diff], Assets.textStyle);
        diffButton.setColor(Color.BLACK);

        startButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(game.gameScreen);
                // Returning true claims the touch, so the switch happens on press rather than on
                // release.
                return true;
            }
        });

        resumeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A finished game is never marked for resuming, but the play screen is shown
                // either way.
                if (game.gameScreen.state != GameScreen.GAME_OVER) {
                    game.gameScreen.RESUME_GAME = true;
                }
                game.setScreen(game.gameScreen);
                return true;
            }
        });

        highScoreButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                game.setScreen(game.highScoreScreen);
                return true;
            }
        });

        diffButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Cycles EASY, MEDIUM, HARD and back to EASY, keeping the label text in step with
                // diff.
                switch (diff) {
                    case EASY:
                        diffButton.setText("Medium");
                        diff = MEDIUM;
                        break;
                    case MEDIUM:
                        diffButton.setText("Hard");
                        diff = HARD;
                        break;
                    case HARD:
                        diffButton.setText("Easy");
                        diff = EASY;
                        break;
                }
                Preferences prefs = Gdx.app.getPreferences("My Preferences");
                prefs.putInteger("diff", diff);
                // flush() writes the change to storage at once, so the next show() reads it back.
                prefs.flush();
                game.gameScreen.RESUME_GAME = false;
                return true;
            }
        });


        table = new Table();
        table.setFillParent(true);

        table.add(lblTitle).height(60).center();
        table.row();
        table.add(startButton).height(50).padTop(25);
        table.row();
        table.add(resumeButton).height(50).padTop(25);
        table.row();
        table.add(highScoreButton).height(50).padTop(25);
        table.row();
        table.add(diffButton).height(50).padTop(25);

        // The label's left edge, not its center, goes at the horizontal middle, on the bottom
        // edge.
        lblCylevex.setPosition(Frog.UI_WIDTH / 2f, 0);

        // Actors draw in the order they are added, so the title image sits behind everything and
        // the table is drawn last, on top.
        mainStage.addActor(lblCylevex);
        mainStage.addActor(leafL);
        mainStage.addActor(leafR);
        mainStage.addActor(fly);
        mainStage.addActor(bee);
        mainStage.addActor(table);

        Gdx.input.setInputProcessor(mainStage);
    }


    @Override
    public void hide() {
        // show() builds a new stage on every visit, so the one being left is released here.
        mainStage.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Registers this stage for input again when the app returns from the background.
        Gdx.input.setInputProcessor(mainStage);
    }

    @Override
    public void dispose() {

    }
}
