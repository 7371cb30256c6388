/*
 * Reuses a static Box2D edge plus an Image as a platform whose look depends on its height.
 * Activate picks lilypads, rocks, leaves, clouds or a star by comparing posY against the world's
 * band limits in ascending order, sizes the image to that texture, and moves the body under it.
 * Above END_Y it clears the image and moves to the origin. Until activated it waits at (-5, 0)
 * with lilypad proportions.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Assets;
import com.cylevex.frog.GameWorld;

import java.util.Random;

public class Platform extends Image {

	public final Body body;
	private static final float WIDTH = 2.0f;
	private float height;
	private float corrY; 
	private TextureRegionDrawable tex;
	
	/**
	 * Each height keeps its texture's aspect ratio at the shared 2.0 width; the drawables below
	 * are static, so all platforms share them.
	 */
	private static final float HLILY = WIDTH/Assets.lilypad.getRegionWidth()*Assets.lilypad.getRegionHeight();
	private static final float HLILY2 = WIDTH/Assets.lilypad2.getRegionWidth()*Assets.lilypad2.getRegionHeight();
	private static final float HROCK = WIDTH/Assets.rock.getRegionWidth()*Assets.rock.getRegionHeight();
	private static final float HROCK2 = WIDTH/Assets.rock2.getRegionWidth()*Assets.rock2.getRegionHeight();
	private static final float HLEAF = WIDTH/Assets.leaves.getRegionWidth()*Assets.leaves.getRegionHeight();
	private static final float HCLOUD = WIDTH/Assets.cloud.getRegionWidth()*Assets.cloud.getRegionHeight();
	private static final float HCLOUD2 = WIDTH/Assets.cloud2.getRegionWidth()*Assets.cloud2.getRegionHeight();
	private static final float HCLOUD3 = WIDTH/Assets.cloud3.getRegionWidth()*Assets.cloud3.getRegionHeight();
	private static final float HSTAR = WIDTH/Assets.star.getRegionWidth()*Assets.star.getRegionHeight();
		
	private static final TextureRegionDrawable TEXLILY = new TextureRegionDrawable(Assets.lilypad);
	private static final TextureRegionDrawable TEXLILY2 = new TextureRegionDrawable(Assets.lilypad2);
	private static final TextureRegionDrawable TEXROCK = new TextureRegionDrawable(Assets.rock);
	private static final TextureRegionDrawable TEXROCK2 = new TextureRegionDrawable(Assets.rock2);
	private static final TextureRegionDrawable TEXLEAF = new TextureRegionDrawable(Assets.leaves);
	private static final TextureRegionDrawable TEXCLOUD = new TextureRegionDrawable(Assets.cloud);
	private static final TextureRegionDrawable TEXCLOUD2 = new TextureRegionDrawable(Assets.cloud2);
	private static final TextureRegionDrawable TEXCLOUD3 = new TextureRegionDrawable(Assets.cloud3);
	private static final TextureRegionDrawable TEXSTAR = new TextureRegionDrawable(Assets.star);
	
	Random rand = new Random();
	
	
	public Platform(GameWorld world){		
		// The initial drawable is replaced immediately by the lilypad texture.
		super(Assets.bgdPatch);
		setDrawable(TEXLILY);
		EdgeShape es = new EdgeShape();
		// A 1.6-long horizontal line through the body origin, so the standing surface is 0.2
		// narrower than the image on each side.
		es.set(-0.8f, 0,0.8f, 0);
		
		BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.x = -5f;
        bodyDef.position.y = 0.0f;
        
        body = world.box2dWorld.createBody(bodyDef);
        body.setUserData(bodyDef);
        

        // Density 0 fits a static body, which has no mass to compute.
        Fixture fix = body.createFixture(es, 0f);
        fix.setFriction(1f);
        Filter filter =fix.getFilterData();
        // collision category and mask bits
        filter.categoryBits = world.CATEGORY_PLATFORM;
        // Platforms hit Bob and party hats.
        filter.maskBits = world.MASK_PLATFORM;
        fix.setFilterData(filter);
        
        es.dispose();
        
        height =  HLILY;
		this.setPosition(-5f, 0.0f);
		this.setSize(WIDTH, height);
	}
	
	public void activate(float posX, float posY){
		if (posY < GameWorld.WALL_Y){ //lilypads
			// Both results of nextInt(2) are handled, so tex and height are always set in this
			// branch.
			switch(rand.nextInt(2)){
			case 0: tex = TEXLILY;  height = HLILY; break;
			case 1: tex = TEXLILY2; height = HLILY2;break;
			}
			corrY = -0.1f;
		}		
		else if (posY < GameWorld.TREE_Y){ //rocks
			switch(rand.nextInt(2)){
			case 0: tex = TEXROCK;  height = HROCK; break;
			case 1: tex = TEXROCK2; height = HROCK2;break;
			}
			corrY = -0.1f;
		}
		else if (posY <GameWorld.SKY_Y){ // leaves
			tex = TEXLEAF;
			height = HLEAF;
			corrY = -0.1f;
		}
		else if (posY <GameWorld.SPACE_Y){ //clouds
			switch(rand.nextInt(3)){
			case 0: tex = TEXCLOUD;  height = HCLOUD; break;
			case 1: tex = TEXCLOUD2; height = HCLOUD2;break;
			case 2: tex = TEXCLOUD3; height = HCLOUD3;break;
			}
			corrY = 0.08f;			
		}
		else if (posY <GameWorld.END_Y){
			tex = TEXSTAR;
			height = HSTAR;
			corrY = -0.08f;
		}
		else {
			// Beyond END_Y the platform gets no drawable and is moved to the origin; height keeps
			// its previous value.
			tex = null;
			posX = 0f;
			posY = 0f; 
			corrY = 0f;
		};
		setSize(WIDTH, height);
		this.setPosition(posX, posY);
		this.setDrawable(tex);
		// The edge goes at the image's horizontal centre and at its vertical middle shifted down
		// by corrY: lilypads with -0.1 put it 0.1 above the middle, clouds with 0.08 put it 0.08
		// below.
		body.setTransform(posX+WIDTH/2,posY+height/2-corrY,0);
	}

}
