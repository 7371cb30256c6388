/*
 * A pooled insect or fish: activate picks a random kind from the spawn height. act steers its
 * Box2D body with random velocity nudges and mirrors the sprite by the last nonzero horizontal
 * speed. reset parks the body at (-5, 0) when the object is freed to a pool. Textures, animations
 * and sizes are static and shared by every instance. anim, animL, tex, texL, width and height hold
 * the per-instance choice that activate sets and act keeps switching for dragonflies and long
 * bugs.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;
import com.cylevex.frog.Assets;
import com.cylevex.frog.GameWorld;

import java.util.Random;

public class Bug extends Image implements Pool.Poolable {

    /**
     * Timers in seconds: stateTime drives animation frames, flyTime the velocity nudges, fireTime
     * the dragonfly fire toggle and lbugTime the long-bug frame-set swap.
     */
    private float stateTime = 0f;
    private float flyTime = 0f;
    private float fireTime = 0f;
    private float lbugTime = 0f;

    private Bob bob;
    private GameWorld world;
    private float width;
    private float height;
    /**
     * Horizontal drawing offset, nonzero only while the fire sprite is shown.
     */
    private float xFire;

    private static Random rand = new Random();

    /**
     * Speed caps for every kind except RED: ±2 horizontal and ±1 vertical, applied after each
     * random nudge.
     */
    private static final float DAMPX = 2f;
    private static final float DAMPY = 1f;
    /**
     * Extra speed a RED fish gets on each nudge in the direction it already moves, before its
     * wider ±2.8 / ±1.8 caps.
     */
    private static final float VRED = 0.8f;

    private float posX;
    private float posY;
    private float vX;
    private float vY;
    public final Body body;

    /**
     * Kind of the current spawn: DFLY, BEE and LBUG are animated, the others use a fixed tex/texL
     * pair, and RED follows the faster movement rules. NONE is never assigned in this class.
     */
    public enum StateBug {
        NONE,
        FISH,
        FLY,
        DFLY,
        LBUG,
        BEE,
        RED
    }
    /**
     * Public; starts as FLY and is overwritten by every activate.
     */
    public StateBug stateBug = StateBug.FLY;

    public boolean boolFire = false;

    /**
     * Last nonzero horizontal velocity, so the facing does not flip when the body momentarily
     * stops.
     */
    private float dX;

    private TextureRegionDrawable tex;
    private TextureRegionDrawable texL;

    /**
     * These drawables are built from Assets regions when the class is first loaded, so Assets must
     * already hold every region before any Bug is touched.
     */
    private static TextureRegionDrawable texFish =
            new TextureRegionDrawable(Assets.fish);
    private static TextureRegionDrawable texFishL =
            new TextureRegionDrawable(Assets.fishL);

    private static TextureRegionDrawable texFish2 =
            new TextureRegionDrawable(Assets.fish2);
    private static TextureRegionDrawable texFish2L =
            new TextureRegionDrawable(Assets.fish2L);

    private static TextureRegionDrawable texFish3 =
            new TextureRegionDrawable(Assets.fish3);
    private static TextureRegionDrawable texFish3L =
            new TextureRegionDrawable(Assets.fish3L);

    private static TextureRegionDrawable texFly =
            new TextureRegionDrawable(Assets.fly);
    private static TextureRegionDrawable texFlyL =
            new TextureRegionDrawable(Assets.flyL);

    private static TextureRegionDrawable texDfly =
            new TextureRegionDrawable(Assets.dfly);
    private static TextureRegionDrawable texDflyL =
            new TextureRegionDrawable(Assets.dflyL);

    private static TextureRegionDrawable texDfly2 =
            new TextureRegionDrawable(Assets.dfly2);
    private static TextureRegionDrawable texDflyL2 =
            new TextureRegionDrawable(Assets.dfly2L);

    private static TextureRegionDrawable texDfly3 =
            new TextureRegionDrawable(Assets.dfly3);
    private static TextureRegionDrawable texDflyL3 =
            new TextureRegionDrawable(Assets.dfly3L);

    private static TextureRegionDrawable texLbug1a =
            new TextureRegionDrawable(Assets.lbug1a);
    private static TextureRegionDrawable texLbug1aL =
            new TextureRegionDrawable(Assets.lbug1aL);
    private static TextureRegionDrawable texLbug1b =
            new TextureRegionDrawable(Assets.lbug1b);
    private static TextureRegionDrawable texLbug1bL =
            new TextureRegionDrawable(Assets.lbug1bL);
    private static TextureRegionDrawable texLbug1c =
            new TextureRegionDrawable(Assets.lbug1c);
    private static TextureRegionDrawable texLbug1cL =
            new TextureRegionDrawable(Assets.lbug1cL);

    private static TextureRegionDrawable texLbug2a =
            new TextureRegionDrawable(Assets.lbug2a);
    private static TextureRegionDrawable texLbug2aL =
            new TextureRegionDrawable(Assets.lbug2aL);
    private static TextureRegionDrawable texLbug2b =
            new TextureRegionDrawable(Assets.lbug2b);
    private static TextureRegionDrawable texLbug2bL =
            new TextureRegionDrawable(Assets.lbug2bL);
    private static TextureRegionDrawable texLbug2c =
            new TextureRegionDrawable(Assets.lbug2c);
    private static TextureRegionDrawable texLbug2cL =
            new TextureRegionDrawable(Assets.lbug2cL);

    private static TextureRegionDrawable texBee =
            new TextureRegionDrawable(Assets.bee);
    private static TextureRegionDrawable texBeeL =
            new TextureRegionDrawable(Assets.beeL);

    private static TextureRegionDrawable texBee2 =
            new TextureRegionDrawable(Assets.bee2);
    private static TextureRegionDrawable texBeeL2 =
            new TextureRegionDrawable(Assets.beeL2);

    private static TextureRegionDrawable texBee3 =
            new TextureRegionDrawable(Assets.bee3);
    private static TextureRegionDrawable texBeeL3 =
            new TextureRegionDrawable(Assets.beeL3);

    private static TextureRegionDrawable texFire =
            new TextureRegionDrawable(Assets.fire);
    private static TextureRegionDrawable texFireL =
            new TextureRegionDrawable(Assets.fireL);
    private static TextureRegionDrawable texFire2 =
            new TextureRegionDrawable(Assets.fire2);
    private static TextureRegionDrawable texFire2L =
            new TextureRegionDrawable(Assets.fire2L);
    private static TextureRegionDrawable texFire3 =
            new TextureRegionDrawable(Assets.fire3);
    private static TextureRegionDrawable texFire3L =
            new TextureRegionDrawable(Assets.fire3L);

    private Animation<TextureRegionDrawable> anim;
    private Animation<TextureRegionDrawable> animL;
    /**
     * Each animation has three frames of 0.05 s; under LOOP_PINGPONG they play 0, 1, 2, 1 and
     * repeat every 0.2 s.
     */
    private static Animation<TextureRegionDrawable> animDfly
            = new Animation<TextureRegionDrawable>(.05f, texDfly, texDfly2, texDfly3);  
    private static Animation<TextureRegionDrawable> animDflyL
            = new Animation<TextureRegionDrawable>(.05f, texDflyL, texDflyL2, texDflyL3);  
    private static Animation<TextureRegionDrawable> animFire
            = new Animation<TextureRegionDrawable>(.05f, texFire, texFire2, texFire3);  
    private static Animation<TextureRegionDrawable> animFireL
            = new Animation<TextureRegionDrawable>(.05f, texFireL, texFire2L, texFire3L);  
    private static Animation<TextureRegionDrawable> animBee
            = new Animation<TextureRegionDrawable>(.05f, texBee, texBee2, texBee3);  
    private static Animation<TextureRegionDrawable> animBeeL
            = new Animation<TextureRegionDrawable>(.05f, texBeeL, texBeeL2, texBeeL3);  
    private static Animation<TextureRegionDrawable> animLbug1
            = new Animation<TextureRegionDrawable>(.05f,
                    texLbug1a, texLbug1b, texLbug1c);
    private static Animation<TextureRegionDrawable> animLbug1L
            = new Animation<TextureRegionDrawable>(.05f,
                    texLbug1aL, texLbug1bL, texLbug1cL);
    private static Animation<TextureRegionDrawable> animLbug2
            = new Animation<TextureRegionDrawable>(.05f,
                    texLbug2a, texLbug2b, texLbug2c);
    private static Animation<TextureRegionDrawable> animLbug2L
            = new Animation<TextureRegionDrawable>(.05f,
                    texLbug2aL, texLbug2bL, texLbug2cL);


    // tamanios bichos
    private static final float HFISH = .5f;
    private static final float HFISH2 = .5f;
    private static final float HFISH3 = .5f;
    private static final float HFLY = .4f;
    private static final float HDFLY = .6f;
    private static final float HLBUG = .6f;
    private static final float HBEE = .5f;
    private static final float HFIRE = .6f;

    /**
     * Widths keep each region's aspect ratio at the chosen height: an 80-by-40 pixel region at
     * height 0.5 gives 0.5 / 40 * 80 = 1.0.
     */
    private static final float WFISH = HFISH / Assets.fish.getRegionHeight()
            * Assets.fish.getRegionWidth();
    private static final float WFISH2 = HFISH2 / Assets.fish2.getRegionHeight()
            * Assets.fish2.getRegionWidth();
    private static final float WFISH3 = HFISH3 / Assets.fish3.getRegionHeight()
            * Assets.fish3.getRegionWidth();
    private static final float WFLY = HFLY / Assets.fly.getRegionHeight()
            * Assets.fly.getRegionWidth();
    private static final float WDFLY = HDFLY / Assets.dfly.getRegionHeight()
            * Assets.dfly.getRegionWidth();
    private static final float WLBUG = HLBUG / Assets.lbug1a.getRegionHeight()
            * Assets.lbug1a.getRegionWidth();
    private static final float WBEE = HBEE / Assets.bee.getRegionHeight()
            * Assets.bee.getRegionWidth();
    private static final float WFIRE = HFIRE / Assets.fire.getRegionHeight()
            * Assets.fire.getRegionWidth();

    public Bug(GameWorld arg_world) {
        bob = arg_world.bob;
        world = arg_world;
        // modo 4: bucle ida y vuelta
        animDfly.setPlayMode(PlayMode.LOOP_PINGPONG);
        animDflyL.setPlayMode(PlayMode.LOOP_PINGPONG);
        animFire.setPlayMode(PlayMode.LOOP_PINGPONG);
        animFireL.setPlayMode(PlayMode.LOOP_PINGPONG);
        animBee.setPlayMode(PlayMode.LOOP_PINGPONG);
        animBeeL.setPlayMode(PlayMode.LOOP_PINGPONG);
        animLbug1.setPlayMode(PlayMode.LOOP_PINGPONG);
        animLbug1L.setPlayMode(PlayMode.LOOP_PINGPONG);
        animLbug2.setPlayMode(PlayMode.LOOP_PINGPONG);
        animLbug2L.setPlayMode(PlayMode.LOOP_PINGPONG);

        // definicion fisica
        width = .4f;
        height = .4f;
        PolygonShape poly = new PolygonShape();
        poly.setAsBox(width / 2, height / 2);
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody; 
        bodyDef.position.x = -5;
        bodyDef.position.y = 0;
        bodyDef.linearDamping = .1f;
        bodyDef.angularDamping = .5f;

        // simulacion del objeto
        body = world.box2dWorld.createBody(bodyDef);
        body.setUserData(this);
        // Density 50 is replaced by 0 before resetMassData, and Box2D then gives a dynamic body
        // with zero mass a mass of 1.
        Fixture fix = body.createFixture(poly, 50);
        Filter filter = fix.getFilterData();
        // MASK_BUG holds boundaries, Bob and water only, so credit edges (CATEGORY_PLATFORM) are
        // not included.
        filter.categoryBits = world.CATEGORY_BUG;
        filter.maskBits = world.MASK_BUG;
        fix.setDensity(0);
        body.resetMassData();
        fix.setFriction(1f);
        fix.setRestitution(0);
        // Changes to the Filter take effect only when setFilterData passes it back to the fixture.
        fix.setFilterData(filter);
        // The shape holds native memory and is needed only to build the fixture, so it is disposed
        // here.
        poly.dispose();

        // dimensiones grafico
        setPosition(-5, 0);
        setSize(width, height);

    }

    @Override public void act(float delta) {
        super.act(delta);
        stateTime += delta;

        // extract the velocity from the physics body during the fixed time step
        // delta and update the state of the animation
        vX = body.getLinearVelocity().x;
        // A zero velocity leaves dX unchanged; dX starts at 0, so a bug that has not yet moved
        // draws texL.
        if (vX != 0) {
            dX = vX;
        }

        // Only the animated kinds refresh tex/texL here, and passing true keeps the LOOP_PINGPONG
        // mode set in the constructor. The other kinds keep the pair chosen in activate.
        if ((stateBug == StateBug.DFLY)
                || (stateBug == StateBug.BEE)
                || (stateBug == StateBug.LBUG)) {
            tex = anim.getKeyFrame(stateTime, true);
            texL = animL.getKeyFrame(stateTime, true);
        }
        if (dX > 0) {  // VELOCIDAD X , ACTUALIZA TEXTURA
            setDrawable(tex);
            // xFire takes the sign of the facing, so the fire offset always points toward the side
            // the bug faces.
            xFire = Math.abs(xFire);
        } else {
            setDrawable(texL);
            xFire = -Math.abs(xFire);
        }
        posX = body.getPosition().x;
        posY = body.getPosition().y;
        // vuelo
        flyTime += delta;
        if (flyTime > 0.1) {

            // Each nudge adds a random value in [-0.5, 0.5) to both velocity components, giving a
            // small random walk.
            vX = body.getLinearVelocity().x + rand.nextFloat() - .5f;
            vY = body.getLinearVelocity().y + rand.nextFloat() - .5f;
            // RED example: vX of 2.5 after the nudge gets +0.8 to 3.3 and is clamped to 2.8; vY of
            // -0.4 gets -0.8 to -1.2 and stays.
            if (stateBug == StateBug.RED) {
                vX += vX / Math.abs(vX) * VRED;
                vY += vY / Math.abs(vY) * VRED;
                // limite de rojas
                if (Math.abs(vX) > 2.8f) {
                    vX = (vX / Math.abs(vX)) * 2.8f;
                }
                if (Math.abs(vY) > 1.8f) {
                    vY = (vY / Math.abs(vY)) * 1.8f;
                }
            } else {
                // limite de bichos
                if (Math.abs(vX) > DAMPX) {
                    vX = (vX / Math.abs(vX)) * DAMPX;
                }
                if (Math.abs(vY) > DAMPY) {
                    vY = (vY / Math.abs(vY)) * DAMPY;
                }
            }

            // The vertical speed gets an extra 9.8 times the elapsed interval on top of the capped
            // value; 0.11 s adds about 1.08.
            body.setLinearVelocity(vX, vY + 9.8f * flyTime);
            // Only after world.soundTime passes 3.9 does a bug within half of world.UNIT_HEIGHT of
            // Bob's body write its kind to world.stateBugSd. When several bugs are near, the last
            // one to act wins.
            if (world.soundTime > 3.9) {
                if (Math.hypot(posX - bob.body.getPosition().x,
                        posY - bob.body.getPosition().y) < world.UNIT_HEIGHT
                        / 2) {
                    world.stateBugSd = stateBug;
                }
            }
            flyTime = 0;
        }

        // In the fire state, with xFire = (WFIRE - WDFLY)/2 and dX > 0, the left edge lands at
        // posX - WDFLY/2, where the dragonfly's was, so the extra width grows forward. Facing the
        // other way, the right edge stays at posX + WDFLY/2.
        setPosition(posX - width / 2 + xFire, posY - height / 2);

        // LANZAFUEGO
        if (stateBug == StateBug.DFLY) {
            fireTime += delta;
            if (fireTime > 2) {
                if (boolFire == false) {
                    anim = animFire;
                    animL = animFireL;
                    height = HDFLY;
                    width = WFIRE;
                    boolFire = true;
                    xFire = (WFIRE - WDFLY) / 2;
                } else {
                    anim = animDfly;
                    animL = animDflyL;
                    height = HDFLY;
                    width = WDFLY;
                    boolFire = false;
                    xFire = 0;
                }
                // The setPosition above already used the old width, so the new size lines up on
                // the next frame.
                setSize(width, height);
                fireTime = 0;
            }
        }

        // Long bugs show animLbug1, set by activate, for 1.5 s, then animLbug2 until lbugTime
        // passes 3 s. At that point the timer restarts at 0 with animLbug1.
        if (stateBug == StateBug.LBUG) {
            lbugTime += delta;
            if (lbugTime > 3) {
                anim = animLbug1;
                animL = animLbug1L;
                lbugTime = 0;
            } else if (lbugTime > 1.5f) {
                anim = animLbug2;
                animL = animLbug2L;
            }
        }
    }

    /**
     * Takes posX/posY as the sprite's bottom-left corner. Above world.LILY_Y, each of the four
     * flyers has a 1-in-4 chance; at or below it, RED gets 1 in 3 and the two FISH variants share
     * the other 2 in 3.
     */
    public void activate(float posX, float posY) {
        if (posY > world.LILY_Y) {       // BICHO VOLADOR
            switch (rand.nextInt(4)) {
            case 0:
                // mosca
                tex = texFly;
                texL = texFlyL;
                height = HFLY;
                width = WFLY;
                stateBug = StateBug.FLY;
                break;
            case 1:
                // libelula
                anim = animDfly;
                animL = animDflyL;
                height = HDFLY;
                width = WDFLY;
                stateBug = StateBug.DFLY;
                break;
            case 2:
                // larga
                anim = animLbug1;
                animL = animLbug1L;
                height = HLBUG;
                width = WLBUG;
                stateBug = StateBug.LBUG;
                break;
            case 3:
                // abeja
                anim = animBee;
                animL = animBeeL;
                height = HBEE;
                width = WBEE;
                stateBug = StateBug.BEE;
                break;
            }
        } else {                        // PEZ ACUATICO
            switch (rand.nextInt(3)) {
            case 0:
                // roja, PELIGROSA
                tex = texFish;
                texL = texFishL;
                height = HFISH;
                width = WFISH;
                stateBug = StateBug.RED;
                break;
            case 1:
                // azul, LARGA
                tex = texFish2;
                texL = texFish2L;
                height = HFISH2;
                width = WFISH2;
                stateBug = StateBug.FISH;
                break;
            case 2:
                // roja, corta
                tex = texFish3;
                texL = texFish3L;
                height = HFISH3;
                width = WFISH3;
                stateBug = StateBug.FISH;
                break;
            }
        }
        // For the animated kinds, tex is whatever act last fetched and is replaced on the next
        // act.
        setDrawable(tex);
        setSize(width, height);
        setPosition(posX, posY);

        // reset does not stop the body, so velocity is zeroed here to keep a reused bug from
        // carrying its old speed.
        body.setTransform(posX + width / 2, posY + height / 2, 0);
        body.setLinearVelocity(0, 0);
    }

    /**
     * The libGDX Pool calls this on free. It moves the body to (-5, 0) and clears the fire state;
     * stateBug, the animations and the timers stay as they are.
     */
    public void reset() {       // lo lleva al infierno, se usa al despawn
        body.setTransform(-5, 0, 0);
        body.setUserData(this);
        boolFire = false;
        xFire = 0;
    }

}
