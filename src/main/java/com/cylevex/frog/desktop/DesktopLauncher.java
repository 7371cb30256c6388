package com.cylevex.frog.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cylevex.frog.Frog;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Frog");
        // Frog reads the window size once at startup, so the window keeps it.
        config.setWindowedMode(800, 480);
        config.setResizable(false);
        new Lwjgl3Application(new Frog(), config);
    }
}
