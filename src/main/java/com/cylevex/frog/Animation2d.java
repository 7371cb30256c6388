package com.cylevex.frog;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * libGDX's Animation over drawables, taking the play mode as its number in Animation.PlayMode:
 * 2 loops, 4 loops back and forth.
 */
public class Animation2d extends Animation<TextureRegionDrawable> {

    public Animation2d(float frameDuration, TextureRegionDrawable... keyFrames) {
        super(frameDuration, keyFrames);
    }

    public void setPlayMode(int playMode) {
        setPlayMode(PlayMode.values()[playMode]);
    }
}
