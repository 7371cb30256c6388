package com.cylevex.frog;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.cylevex.frog.screens.GameScreen;
import com.cylevex.frog.screens.HighScoreScreen;
import com.cylevex.frog.screens.MainMenuScreen;
import com.cylevex.frog.screens.ScoreEntryScreen;
import com.cylevex.frog.screens.SplashScreen;

public class Frog extends Game
{
    public SplashScreen splashScreen;
    public MainMenuScreen mainMenuScreen;
    public GameScreen gameScreen;
    public HighScoreScreen highScoreScreen;
    public ScoreEntryScreen scoreEntryScreen;

    public static float SCREEN_HEIGHT;
    public static float SCREEN_WIDTH;
    public static float UI_HEIGHT;
    public static float UI_WIDTH;

    public Preferences prefs;

    @Override
    public void create()
    {
        // Read once at startup. Nothing here updates these values when the screen size changes.
        SCREEN_HEIGHT = Gdx.graphics.getHeight();
        SCREEN_WIDTH = Gdx.graphics.getWidth();
        UI_HEIGHT = 600; // UI coordinate height; width keeps the screen's aspect ratio
        // For example, 1920x1080 gives 600 / 1080 * 1920 ≈ 1066.7 UI units wide.
        UI_WIDTH = UI_HEIGHT / SCREEN_HEIGHT * SCREEN_WIDTH;

        // Loaded before any screen is constructed, so the static assets are already filled when
        // the screen constructors run.
        Assets.load();
        Sounds.load();
        // The preferences name is the storage key. Renaming it starts from empty preferences.
        prefs = Gdx.app.getPreferences("FrogYeahPrefs");

        splashScreen = new SplashScreen(this);
        mainMenuScreen = new MainMenuScreen(this);
        gameScreen = new GameScreen(this);
        highScoreScreen = new HighScoreScreen(this);
        scoreEntryScreen = new ScoreEntryScreen(this);

        // All screens are built up front and kept. Startup shows the splash screen, which hands on
        // to the main menu.
        setScreen(splashScreen);
    }
}
