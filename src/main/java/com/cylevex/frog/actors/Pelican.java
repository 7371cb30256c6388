/*
 * Drives a chaser that, once activated, spawns one unit to the left or right of Bob and flies
 * horizontally while steering its height toward Bob's at a capped speed. Below LILY_Y it appears
 * as a larger piranha, otherwise as a pelican, each flipped to face its direction of travel. Each
 * frame act copies the body position to the image. Moving more than one unit past either side of
 * the world calls reset, which parks it at (-5, 0) and clears the world's bobYmax.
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

import java.util.Random;

public class Pelican extends Image {
	
	private Bob bob;
	private GameWorld world;
	
	private TextureRegionDrawable pel = new TextureRegionDrawable(Assets.pelican);
	private TextureRegionDrawable pir = new TextureRegionDrawable(Assets.pirahna);	
	private TextureRegionDrawable pelL = new TextureRegionDrawable(Assets.pelicanL);
	private TextureRegionDrawable pirL = new TextureRegionDrawable(Assets.pirahnaL);	
	private static final float WPEL = 1.4f;
	private static final float WPIR = 1.8f;
	private static final float HPEL = WPEL/Assets.pelican.getRegionWidth()*Assets.pelican.getRegionHeight();
	private static final float HPIR = WPIR/Assets.pirahna.getRegionWidth()*Assets.pirahna.getRegionHeight();		
	private static final float CORRXPEL = 0f;
	/**
	 * Offsets between body centre and image: act draws the image at body centre minus half its
	 * size plus these, and activate places the body by the inverse, so the two stay consistent.
	 */
	private static final float CORRYPEL = 0.25f*HPEL;
	private static final float CORRXPIR = 0.45f;
	private static final float CORRYPIR = -0.25f*HPIR;
	private float width;
	private float height;
	private float corrX;
	private float corrY;
			
	public final Body body;
		

	private float vX = 1.5f*GameWorld.FDIFF;
	private float vY;
	private static final float DAMPY = 1.0f*GameWorld.FDIFF;
	private float posX;
	private float posY;
	private float bodyX ;
	private float bodyY ;
	public boolean active = false;
	
	private Random rand = new Random();
	private int iDir = 1;
	
	public Pelican(GameWorld world) {
		super();
		bob = world.bob;
		this.world = world;
		active = false;
		setDrawable(pel);
		PolygonShape poly = new PolygonShape();
		// One hitbox serves both sprites: 0.7 wide and half the piranha height tall.
		poly.setAsBox(0.35f, HPIR/4);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = -5f;
		bodyDef.position.y = 0.0f;
		bodyDef.linearDamping = 0.1f;
		bodyDef.angularDamping = 0.5f;
		
		body = world.box2dWorld.createBody(bodyDef);
		body.setUserData(this);
		
		Fixture fix = body.createFixture(poly, 50f);
		Filter filter =fix.getFilterData();
		// collision category and mask bits
		filter.categoryBits = world.CATEGORY_PELICAN;
		// MASK_PLATFORM lacks CATEGORY_PELICAN, so pelicans pass through platforms.
		filter.maskBits = world.MASK_PELICAN;
		fix.setDensity(0f);
		body.resetMassData();
		fix.setFriction(1f);
		fix.setRestitution(0f);
		fix.setFilterData(filter);
		
		poly.dispose();
		
		this.setPosition(-5f, 0.0f);
		this.setSize(WPEL, HPEL);
		
	}
		
	@Override
	public void act(float delta) {
		if (active){
			bodyX = body.getPosition().x;
			bodyY = body.getPosition().y;
			
			vY = bob.body.getPosition().y - bodyY;
			// Limits the vertical chase speed to DAMPY in magnitude while keeping its sign; a body
			// 3·DAMPY below Bob gets +DAMPY, while a smaller gap passes through unchanged.
			if(Math.abs(vY)>DAMPY){vY = vY/Math.abs(vY)*DAMPY;}	
			body.setLinearVelocity(vX, vY +9.8f*delta);
			
			setPosition(bodyX - width/2+corrX, bodyY- height/2+corrY );
			if ((bodyX > GameWorld.WORLD_WIDTH + GameWorld.UNIT_WIDTH) || (bodyX < (-GameWorld.UNIT_WIDTH))){reset();}	
		}
	}
	
	public void activate(){
		active = true;
		switch(rand.nextInt(2)){
		case 0: iDir = 1; break;
		case 1: iDir = -1; break;
		}
		// With iDir 1 it starts one unit left of Bob and vX turns positive, so it crosses toward
		// and past him; with -1 it is the mirror case.
		posX = bob.getX()- GameWorld.UNIT_WIDTH*iDir; 
		posY = bob.getY();
		vX = Math.abs(vX)*iDir;
		if (posY < GameWorld.LILY_Y){
			if (iDir ==1) {setDrawable(pir);}
			else {setDrawable(pirL);}			
			width = WPIR;
			height = HPIR;
			corrX = CORRXPIR;
			corrY = CORRYPIR;	
			// Centres the piranha image vertically on Bob's y.
			posY = posY-height/2;
		}
		else {
			if (iDir ==1){setDrawable(pel);}
			else {setDrawable(pelL);}			
			width = WPEL;
			height = HPEL;
			corrX = CORRXPEL;
			corrY = CORRYPEL;
		}
		setSize(width, height);
		setPosition(posX, posY);
		body.setTransform(posX+width/2-corrX,posY+height/2-corrY,0);
		body.setUserData(this);
		// Clears leftover velocity; act sets the real one on the next frame.
		body.setLinearVelocity(0,0);
	}
	
	public void reset(){
		active = false;
		body.setTransform(-5f,0f,0);
		this.setPosition(-5f, 0.0f);
		world.bobYmax = 0f;
	}
	

}
