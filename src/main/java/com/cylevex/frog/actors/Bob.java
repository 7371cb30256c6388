/*
 * The player's frog: an Image that follows a Box2D dynamic body. It also places the Hat actor it
 * is given. Each act() call reads the body's velocity and position and updates the state, facing,
 * size, frame and position of both actors. jumpBob, lowBob, highBob, heliBob and reset drive the
 * body or the state from outside. The static sizes read Assets regions when the class first loads,
 * so Assets must already hold those textures.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Frog;
import com.cylevex.frog.GameWorld;
import com.cylevex.frog.Sounds;

import java.util.Random;

public class Bob extends Image {

	private GameWorld world;
	/**
	 * stateTime drives animation. switchTime throttles the height check. stillTime counts time at
	 * rest. soundTime counts time since the last idle sound.
	 */
	private float stateTime = 0f;
	private float switchTime = 0f;
	private float stillTime = 0f;
	private float soundTime = 0f;
	Random rand = new Random();

	public final Body body;

	// images
	private static final float HJT = Assets.jump.getRegionHeight();
	private static final float WJT = Assets.jump.getRegionWidth();
	private static final float HST = Assets.sit.getRegionHeight();
	private static final float WST = Assets.sit.getRegionWidth();
	private static final float HS1T = Assets.swim1.getRegionHeight();
	private static final float WS1T = Assets.swim1.getRegionWidth();
	private static final float HS2T = Assets.swim2.getRegionHeight();
	private static final float WS2T = Assets.swim2.getRegionWidth();
	private static final float HS3T = Assets.swim3.getRegionHeight();
	private static final float WS3T = Assets.swim3.getRegionWidth();
	private static final float HHT = Assets.hover1.getRegionHeight();
	private static final float WHT = Assets.hover1.getRegionWidth();

	private TextureRegionDrawable sit = new TextureRegionDrawable(Assets.sit);
	private TextureRegionDrawable blink = new TextureRegionDrawable(Assets.blink);
	private TextureRegionDrawable jump = new TextureRegionDrawable(Assets.jump);

	private TextureRegionDrawable sitL = new TextureRegionDrawable(Assets.sitL);
	private TextureRegionDrawable blinkL = new TextureRegionDrawable(Assets.blinkL);
	private TextureRegionDrawable jumpL = new TextureRegionDrawable(Assets.jumpL);

	private TextureRegionDrawable swim1 = new TextureRegionDrawable(Assets.swim1);
	private TextureRegionDrawable swim2 = new TextureRegionDrawable(Assets.swim2);
	private TextureRegionDrawable swim3 = new TextureRegionDrawable(Assets.swim3);

	private TextureRegionDrawable swim1L = new TextureRegionDrawable(Assets.swim1L);
	private TextureRegionDrawable swim2L = new TextureRegionDrawable(Assets.swim2L);
	private TextureRegionDrawable swim3L = new TextureRegionDrawable(Assets.swim3L);

	private TextureRegionDrawable hover1 = new TextureRegionDrawable(Assets.hover1);
	private TextureRegionDrawable hover2 = new TextureRegionDrawable(Assets.hover2);
	private TextureRegionDrawable hover3 = new TextureRegionDrawable(Assets.hover3);
	private TextureRegionDrawable hover1L = new TextureRegionDrawable(Assets.hover1L);
	private TextureRegionDrawable hover2L = new TextureRegionDrawable(Assets.hover2L);
	private TextureRegionDrawable hover3L = new TextureRegionDrawable(Assets.hover3L);

	private TextureRegionDrawable tex, texL;

	public Animation<TextureRegionDrawable> animHover = new Animation<TextureRegionDrawable>(0.04f, hover1, hover2, hover3);
	public Animation<TextureRegionDrawable> animHoverL = new Animation<TextureRegionDrawable>(0.04f, hover1L, hover2L, hover3L);

	// drawing
	public static final float HJ = 1f;
	/**
	 * Each width keeps its texture's aspect ratio at the chosen height. For example, a 60x80 jump
	 * region gives WJ = 1 / 80 * 60 = 0.75.
	 */
	private static final float WJ = HJ / HJT * WJT;
	public static final float HS = 0.8f;
	private static final float WS = HS / HST * WST;
	private static final float HS1 = 0.7f;
	private static final float WS1 = HS1 / HS1T * WS1T;
	private static final float HS2 = 0.7f;
	private static final float WS2 = HS2 / HS2T * WS2T;
	private static final float HS3 = 0.7f;
	private static final float WS3 = HS3 / HS3T * WS3T;
	private static final float HH = 1.35f;
	private static final float WH = HH / HHT * WHT;
	/**
	 * Half the sitting width. It sets the collision box width and the edges the sprites align to.
	 */
	private static final float WC = WS / 2f;

	public static final float HC = 0.68f;
	/**
	 * The width of the sensor box, and the offset used by the SWIM position before the frame
	 * branches reposition the sprite.
	 */
	private static final float WIDTH = 2 * WS3 - WC;

	public enum StateBob {
		SWIM, HIGH, LOW, HELI
	}

	public StateBob stateBob = StateBob.SWIM;
	/**
	 * dX keeps the last nonzero horizontal velocity, so the facing survives when the frog stops.
	 */
	private float vX, dX, bobY;
	public int points;

	public enum LiveBob {
		ALIVE, EATEN, BURNT
	}

	public LiveBob liveBob = LiveBob.ALIVE;

	public Fixture fix;
	private Fixture fixSensor2;

	public Hat hat;

	public Bob(GameWorld world, Hat hat) {
		
		this.hat = hat;
		this.world = world;

		setDrawable(swim1);
		animHover.setPlayMode(PlayMode.LOOP);
		animHoverL.setPlayMode(PlayMode.LOOP);

		PolygonShape poly = new PolygonShape();
		PolygonShape polySensor2 = new PolygonShape();
		// The box is WC wide and 0.68 tall, centered 0.16 above the body origin, so its top edge
		// sits at y + 0.5. The sprites and the hat align to that edge.
		poly.setAsBox(WC / 2, 0.34f, new Vector2(0f, 0.16f), 0f);
		// A sensor box WIDTH wide and 1 tall, centered on the body. Its contacts are reported, but
		// Box2D gives it no collision response.
		polySensor2.setAsBox(WIDTH / 2, 0.5f, new Vector2(0f, 0f), 0f);

		// create body definitions
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = 2f;
		bodyDef.position.y = 2f;
		bodyDef.linearDamping = 0.5f;

		// create the body
		body = world.box2dWorld.createBody(bodyDef);
		// Rotation is locked because every sprite position below assumes an upright body.
		body.setFixedRotation(true);

		// set body's user data to bob
		body.setUserData(this);

		// set fixture definitions to the body
		fix = body.createFixture(poly, 50f);
		fix.setDensity(100f);
		fix.setFriction(1f);
		fix.setRestitution(0f);

		fixSensor2 = body.createFixture(polySensor2, 50f);
		fixSensor2.setSensor(true);

		// collision category and mask bits
		Filter filter = fix.getFilterData();
		// MASK_BOB leaves out CATEGORY_BOB, so two fixtures of this category never collide. The
		// sensor uses the same filter.
		filter.categoryBits = world.CATEGORY_BOB;
		filter.maskBits = world.MASK_BOB;
		fix.setFilterData(filter);
		fixSensor2.setFilterData(filter);

		// dispose of the PolygonShape
		poly.dispose();
		polySensor2.dispose();

		// set position and size of the image
		setSize(WS, HS);
		// Starts with the sitting layout: the sprite is centered on the body, with its top at body
		// y + 0.5.
		setPosition(body.getPosition().x - WS / 2, body.getPosition().y + 1 / 2f - HS);
		
	}

	@Override
	public void act(float delta) {
		stateTime += delta;
		switchTime += delta;
		vX = body.getLinearVelocity().x;

		// Counts as still only when both velocity components are exactly zero. After 15 s of rest,
		// chirp or croaks plays, then again every 15 s. soundTime is kept through movement, so a
		// new rest only has to build stillTime past 15 again.
		if (vX == 0) {
			if (body.getLinearVelocity().y == 0) {
				stillTime += delta;
				soundTime += delta;
				if (stillTime > 15 && soundTime > 15) {
					switch (rand.nextInt(2)) {
					case 0:
						Sounds.chirp.play();
						break;
					case 1:
						Sounds.croaks.play();
						break;
					}
					soundTime = 0f;
				}
			} else {
				stillTime = 0;
			}
		} else {
			dX = vX;
			stillTime = 0;
		}

		// Any frame at rest forces LOW, overriding SWIM, HIGH and HELI.
		if (stillTime > 0) {
			stateBob = StateBob.LOW;
		}

		float bodyX = body.getPosition().x;
		float bodyY = body.getPosition().y;

		// The hat's drawable and its corrX offset are mirrored by facing, with the hat's base at
		// body y + 0.5.
		if (dX >= 0){
			hat.setDrawable(hat.tex);
			hat.setPosition(bodyX - hat.width / 2 + hat.corrX, bodyY + 1 / 2f + hat.corrY);
		}
		else {
			hat.setDrawable(hat.texL);
			hat.setPosition(bodyX - hat.width / 2 - hat.corrX, bodyY + 1 / 2f + hat.corrY);
		}

		// check if higher than the lilypads
		if (switchTime > 0.2) {
			bobY = getY();
			if (bobY > GameWorld.LILY_Y && stateBob == StateBob.SWIM) {
				stateBob = StateBob.HIGH;
			}
			switchTime = 0;
		}

		if (stateBob == StateBob.SWIM) {
			setPosition(bodyX - WIDTH / 2, bodyY - 1 / 2f);
			// Maps a 0.4 s cycle onto 0 to 3, one frame per third. For example, stateTime 1.3
			// leaves 0.1, which gives 0.75 and so swim1.
			double swimTime = (stateTime % 0.4) / 0.4 * 3;
			if (swimTime < 1) {
				setSize(WS1, HS1);
				if (dX >= 0) {
					setDrawable(swim1);
					// Facing right puts the sprite's right edge at body x + WC/2, the box's right
					// edge. Facing left puts its left edge at the box's left edge.
					setPosition(bodyX - WS1 + WC / 2, bodyY - HS1 + 1 / 2f);
				} else {
					setDrawable(swim1L);
					setPosition(bodyX - WC / 2, bodyY - HS1 + 1 / 2f);
				}
			} else if (swimTime < 2) {
				setSize(WS2, HS2);
				if (dX >= 0) {
					setDrawable(swim2);
					setPosition(bodyX - WS2 + WC / 2, bodyY - HS2 + 1 / 2f);
				} else {
					setDrawable(swim2L);
					setPosition(bodyX - WC / 2, bodyY - HS2 + 1 / 2f);
				}
			} else {
				setSize(WS3, HS3);
				if (dX >= 0) {
					setDrawable(swim3);
					setPosition(bodyX - WS3 + WC / 2, bodyY - HS3 + 1 / 2f);
				} else {
					setDrawable(swim3L);
					setPosition(bodyX - WC / 2, bodyY - HS3 + 1 / 2f);
				}
			}
		} else if (stateBob == StateBob.HIGH) {
			setSize(WJ, HJ);
			if (dX >= 0) {
				setPosition(bodyX - WJ + WC / 2, bodyY - 1 / 2f + 0.04f);
				setDrawable(jump);
			} else {
				setPosition(bodyX - WC / 2, bodyY - 1 / 2f + 0.04f);
				setDrawable(jumpL);
			}
		} else if (stateBob == StateBob.HELI) {
			// Both keyframes loop at 0.04 s each over three frames. The sprite is centered on the
			// body.
			tex = animHover.getKeyFrame(stateTime, true);
			texL = animHoverL.getKeyFrame(stateTime, true);
			setSize(WH, HH);

			setPosition(bodyX - WH / 2, bodyY - HH / 2);
			if (dX >= 0) {
				setDrawable(tex);
			} else {
				setDrawable(texL);
			}
		} else {
			setPosition(bodyX - WS / 2, bodyY + 1 / 2f - HS);
			setSize(WS, HS);
			// Blinks for the first 0.5 s of every 5 s.
			if (stateTime%5 < 0.5) {
				if (dX >= 0) {
					setDrawable(blink);
				} else {
					setDrawable(blinkL);
				}
			}
			else {
				if (dX >= 0) {
					setDrawable(sit);
				} else {
					setDrawable(sitL);
				}
			}
		}
	}

	/**
	 * Scales fling input by 4.5 / SCREEN_HEIGHT, caps the horizontal speed at 5 and the vertical
	 * speed at 7.2, and keeps the sign. The vertical sign is flipped. For example, fY =
	 * -SCREEN_HEIGHT gives vY = +4.5. A zero input stays 0, which avoids dividing by zero.
	 */
	public void jumpBob(float fX, float fY) {
		float vX = 0f;
		float vY = 0f;
		if (fX != 0f) {
			vX = Math.min((Math.abs(fX) / Frog.SCREEN_HEIGHT * 4.5f), 5f) * fX / Math.abs(fX);
		}

		if (fY != 0f) {
			vY = -Math.min((Math.abs(fY) / Frog.SCREEN_HEIGHT * 4.5f), 7.2f) * fY / Math.abs(fY);
		}

		// Flags a downward jump to GameWorld.
		if (vY < 0) {
			world.gestureDown = true;
		}

		body.setLinearVelocity(vX, vY);

		System.out.println("fling " + body.getLinearVelocity().x + ", " + body.getLinearVelocity().y);
	}

	public void lowBob() {
		stateBob = StateBob.LOW;
		Gdx.app.log("LOW BOB", Float.toString(fix.getFriction()));
		body.setLinearVelocity(0f, 0f);
	}

	/**
	 * Leaves HELI in place so that a high state does not cancel hovering.
	 */
	public void highBob() {
		if (stateBob != StateBob.HELI) {
			stateBob = StateBob.HIGH;
		}
	}

	public void stopBob() {
		body.setLinearVelocity(0f, 0f);
	}

	/**
	 * Acts only while the hat is in its HELI state. It sets the world's heliTime to 5, subtracts
	 * 10 points with no floor, and updates the hat.
	 */
	public void heliBob() {
		if (hat.hatBob == Hat.HatBob.HELI) {
			stateBob = StateBob.HELI;
			world.heliTime = 5;
			points -= 10;
			hat.heliHat();
		}
	}

	/**
	 * Moves the body to x = -WJ at its current height with zero velocity. This places it left of x
	 * = 0 by one jump-sprite width.
	 */
	public void reset() {
		float posY = body.getPosition().y;
		body.setTransform(-WJ, posY, 0f);
		body.setLinearVelocity(0f, 0f);
	}
	
	/**
	 * Points the body's user data back at this Bob.
	 */
	public void resetUserData () {
		body.setUserData(this);
	}
}
