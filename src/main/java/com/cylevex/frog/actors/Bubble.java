/*
 * Moves a bubble sprite with a Box2D body. activate places it; act then drifts it upward with a
 * small random sideways wobble. Once it climbs past world.LILY_Y, act calls reset, which parks it
 * at (-5, 0) until the next activate.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Assets;
import com.cylevex.frog.GameWorld;

import java.util.Random;

public class Bubble extends Image {

    GameWorld world;
    private static final float WIDTH = .4f;
    private static final float HEIGHT = .4f;

    TextureRegionDrawable bubble =
            new TextureRegionDrawable(Assets.bubble);
    private final Body body;

    private final Random rand = new Random();
    /**
     * Serves both as the body's linear damping and as the cap on horizontal speed in act.
     */
    private static final float DAMPX = .1f;

    private boolean active = false;

    private float vX;
    private float vY;
    private float flyTime;

    public Bubble(GameWorld arg_world) {
        world = arg_world;

        // definicion
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = -5;
        bodyDef.position.y = 0;
        bodyDef.linearDamping = DAMPX;
        bodyDef.angularDamping = .5f;

        // simulacion del objeto
        body = world.box2dWorld.createBody(bodyDef);
        body.setUserData(this);

        setSize(WIDTH, HEIGHT);
        setPosition(-5, 0);
        setDrawable(bubble);
    }

    @Override public void act(float delta) {
        if (active) { // bolha em juego
            // vuelo
            flyTime += delta;
            // Velocity is re-picked roughly every 0.1 s rather than every frame, and flyTime is
            // zeroed after each pick.
            if (flyTime > 0.1) {

                // Adds a random value in [-0.5, 0.5) to the current sideways speed, then clamps it
                // to ±DAMPX: 0.05 + 0.9 - 0.5 = 0.45 becomes 0.1. An exact zero skips the clamp,
                // so the sign division never divides by zero.
                vX = body.getLinearVelocity().x + rand.nextFloat() - .5f;
                vY = 1f;
                // limite velocidad horizontal
                if (Math.abs(vX) > DAMPX) {
                    vX = (vX / Math.abs(vX)) * DAMPX;
                }
                body.setLinearVelocity(vX, vY);

                if (getY() + HEIGHT / 2 > world.LILY_Y) {
                    reset();
                }
                flyTime = 0;
            }
            // Body positions are centres and actor positions are bottom-left corners, so half of
            // the 0.4 size is subtracted.
            setPosition(body.getPosition().x - .2f, body.getPosition().y - .2f);
        }
    }

    public void reset() {
        active = false;
        setPosition(-5, 0);
        body.setTransform(-5, 0, 0);
    }

    public void activate(float posX, float posY) {
        // deja en posicion X,Y
        active = true;
        setPosition(posX, posY);
        body.setTransform(posX + WIDTH / 2, posY + HEIGHT / 2, 0);
        body.setLinearVelocity(0, 0);
    }

}
