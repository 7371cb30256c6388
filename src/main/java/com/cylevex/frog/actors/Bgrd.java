/*
 * A nine-patch Image that becomes one full-world-width band of the scene, chosen by index 0 to 5,
 * with each band placed at its GameWorld Y. Index 0 sets only the width and Y, keeping the
 * nine-patch's own height and untinted color. Indices 1 to 5 also set the band height and a tint
 * color that setColor multiplies into the image.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylevex.frog.GameWorld;

public class Bgrd extends Image {

	final public static float WIDTH = GameWorld.WORLD_WIDTH;

	public Bgrd (Integer i, NinePatch img) {
		super(img);
		// Any index outside 0 to 5 leaves the image at its default size and position.
		switch (i) {
		case 0:
			setWidth(WIDTH);
			setPosition(0f, GameWorld.WATER_Y);
			break;
		case 1:
			setSize(WIDTH, GameWorld.LILY_HEIGHT);
			setPosition(0f, GameWorld.LILY_Y);
			setColor(0.54901963f, 0.8235294f, 0.7647059f, 1f);
			break;
		case 2:
			setSize(WIDTH, GameWorld.WALL_HEIGHT);
			setPosition(0f, GameWorld.WALL_Y);
			setColor(0.50980395f, 0.5686275f, 0.627451f, 1f);
			break;
		case 3:
			setSize(WIDTH, GameWorld.TREE_HEIGHT);
			setPosition(0f, GameWorld.TREE_Y);
			setColor(0.50980395f, 0.7058824f, 0.29411766f, 1f);
			break;
		case 4:
			setSize(WIDTH, GameWorld.SKY_HEIGHT);
			setPosition(0f, GameWorld.SKY_Y);
			setColor(0.8235294f, 0.8627451f, 0.9607843f, 1f);
			break;
		case 5:
			setSize(WIDTH, GameWorld.END_HEIGHT);
			setPosition(0f, GameWorld.END_Y);
			setColor(0f, 0f, 0f, 1f);
			break;
		}
	}
}
