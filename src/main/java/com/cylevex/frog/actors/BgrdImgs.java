/*
 * Builds a group of four BgrdImg tiles, indices 0 to 3, that share one texture, Y and alignment.
 * Together they span the world width.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BgrdImgs extends Group {
	public BgrdImgs (float y, TextureRegion tex, int swap) {
		for (int i = 0; i < 4; i++) {
			BgrdImg bgrdImg = new BgrdImg(i, y, tex, swap);
			this.addActor(bgrdImg);
		}
	}
}
