/*
 * Handles a libGDX text-input dialog: it saves the typed text in the "My Preferences" store under
 * the key given at construction and then shows the high-score screen. Cancelling returns to the
 * main menu.
 */
package com.cylevex.frog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

public class TextInputHandler implements Input.TextInputListener {
    private String name;
    private Frog game;

    public TextInputHandler (Frog game, String name) {
    	this.name = name;
    	this.game = game;
    }

    public void input (String text) {
        Preferences prefs = Gdx.app.getPreferences("My Preferences");
        prefs.putString(name, text);
        // Writes the preference to storage before the screen change.
        prefs.flush();
        game.setScreen(game.highScoreScreen);
    }

    public void canceled () {
        game.setScreen(game.mainMenuScreen);
    }
}
