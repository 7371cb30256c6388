/*
 * Fixed 0.8 width with the region's aspect kept, so a 200-by-100 region gives height 0.4; placed 1
 * left of x and 0.8 below y.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CreditImage extends Image {
    public static final float WIDTH = .8f;
    public final float height;

    public CreditImage(TextureRegion tex, float x, float y) {
        TextureRegionDrawable draw = new TextureRegionDrawable(tex);
        height = WIDTH / tex.getRegionWidth() * tex.getRegionHeight();
        setSize(WIDTH, height);
        setPosition(x-1, y - .8f);
        setDrawable(draw);
    }
}
