/*
 * One of four texture tiles in a horizontal row, scaled to a fixed width with the texture's aspect
 * ratio kept.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Frog;
import com.cylevex.frog.GameWorld;

public class BgrdImg extends Image {

	private final static float WIDTH = GameWorld.WORLD_WIDTH / 4f + GameWorld.UNIT_WIDTH / Frog.SCREEN_WIDTH;
	
	private TextureRegionDrawable draw;
	private float height;

	public BgrdImg (float i, float y, TextureRegion tex, int swap) {
		draw = new TextureRegionDrawable(tex);
		setDrawable(draw);
		
		// Scales the height by the same factor as the width. For example, a 200x100 region at
		// WIDTH 2 gives a height of 1.
		height = WIDTH / tex.getRegionWidth() * tex.getRegionHeight();

		setSize(WIDTH, height);
		// The x step is WIDTH minus UNIT_WIDTH / SCREEN_WIDTH, which equals WORLD_WIDTH / 4, so
		// each tile overlaps the next. For swap 0 the bottom sits at y, for 1 the tile is centered
		// on y, and for 2 the top sits at y.
		setPosition(i * WIDTH - i * GameWorld.UNIT_WIDTH / Frog.SCREEN_WIDTH, y + -height / 2 * swap);
	}
}
