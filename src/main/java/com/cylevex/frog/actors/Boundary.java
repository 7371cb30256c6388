package com.cylevex.frog.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylevex.frog.GameWorld;

public class Boundary extends Image {
	public final Body body;

	/**
	 * A static edge between two points. cb and mb become its collision category and mask bits.
	 */
	public Boundary(GameWorld world, float v1X, float v1Y, float v2X, float v2Y, short cb, short mb) {
		// create shape
		EdgeShape es = new EdgeShape();
		es.set(v1X, v1Y, v2X, v2Y);

		// create body definitions
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;

		// create the body
		body = world.box2dWorld.createBody(bodyDef);
		// The user data is the BodyDef, not this actor, so contact code reading it gets a BodyDef.
		body.setUserData(bodyDef);

		// set fixture definitions to the body
		Fixture fix = body.createFixture(es, 0.0f);

		// set filter
		Filter filter = fix.getFilterData();
		filter.categoryBits = cb;
		filter.maskBits = mb;
		fix.setFilterData(filter);

		// dispose of the shapes
		es.dispose();
	}
}
