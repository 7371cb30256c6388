/*
 * Builds a hat as a scene2d Image paired with a dynamic Box2D box of the same size, using the
 * world's hat category and mask. The constructor places body and image once from a spawn point;
 * reset moves both to the origin.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Assets;
import com.cylevex.frog.GameWorld;

public class PartyHat extends Image {
	
	public TextureRegionDrawable tex = new TextureRegionDrawable(Assets.party);
	public static final float WIDTH = 0.3f;
	/**
	 * Keeps the texture's aspect ratio at a fixed width of 0.3 world units.
	 */
	public static final float HEIGHT = WIDTH/Assets.party.getRegionWidth()*Assets.party.getRegionHeight();
	public final Body body;
		
	public PartyHat(GameWorld world, float posX, float posY) {
		super();
		setDrawable(tex);
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(WIDTH/2, HEIGHT/2);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = posX;
		// The body's centre is one full hat height above posY, while the image's bottom edge sits
		// at posY, so body and image start offset by half a height.
		bodyDef.position.y = posY + HEIGHT;
		bodyDef.linearDamping = 0.1f;
		bodyDef.angularDamping = 0.5f;
		
		body = world.box2dWorld.createBody(bodyDef);
		body.setUserData(this);
		
		Fixture fix = body.createFixture(poly, 50f);
		Filter filter =fix.getFilterData();
		// collision category and mask bits
		filter.categoryBits = world.CATEGORY_HAT;
		// MASK_PLATFORM includes CATEGORY_HAT, so the hat and platforms collide.
		filter.maskBits = world.MASK_HAT;
		// The new density takes effect only after resetMassData; with zero total mass Box2D gives
		// a dynamic body a default mass of one.
		fix.setDensity(0f);
		body.resetMassData();
		fix.setFriction(1f);
		fix.setRestitution(0f);
		fix.setFilterData(filter);
		
		poly.dispose();
		
		this.setPosition(posX-WIDTH/2, posY);
		this.setSize(WIDTH, HEIGHT);
		
	}

	
	public void reset(){
		body.setTransform(0, 0, 0);
		this.setPosition(0, 0);
	}


}
