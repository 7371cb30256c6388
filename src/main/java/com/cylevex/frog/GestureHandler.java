package com.cylevex.frog;

import com.badlogic.gdx.input.GestureDetector;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Pelican;

/**
 * Turns flings into Bob's jumps, swims and heli flight. Every other gesture is left to the GUI.
 */
public class GestureHandler extends GestureDetector.GestureAdapter {
    private Bob bob;

    public GestureHandler(Bob bob, Pelican pelican) {
        this.bob = bob;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // In the air a fling starts heli flight, which needs the heli hat; without it Bob stays
        // HIGH and the fling does nothing.
        if (bob.stateBob == Bob.StateBob.HIGH) bob.heliBob();
        if (bob.stateBob == Bob.StateBob.HIGH) return false;
        bob.jumpBob(velocityX, velocityY);
        return true;
    }
}
