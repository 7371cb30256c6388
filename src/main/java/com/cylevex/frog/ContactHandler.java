/*
 * Box2D contact listener that turns the frog's collisions into game effects. Its callbacks
 * recognize the frog by comparing fixtures with bob.fix by identity, then act on the other
 * fixture's category. Bugs add points or burn the frog, pelicans set it to EATEN, hats trigger
 * partyHat, and platforms are landed on or left. preSolve makes platforms one-way and lets a
 * pending down gesture drop the frog through. GameWorld supplies the category constants and shares
 * platContact and gestureDown with these callbacks, all of which run inside the world's step.
 */
package com.cylevex.frog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Bug;

public class ContactHandler implements ContactListener
{
    /**
     * Every callback finds the frog by comparing fixtures with bob.fix by identity, so it must
     * already be the fixture on the frog's body when the world steps.
     */
    public Bob bob;
    public GameWorld world;

    public ContactHandler(GameWorld world, Bob bob)
    {
        this.bob = bob;
        this.world = world;
    }

    /**
     * Box2D may report the frog's fixture as either A or B, so both orders are tested, and
     * processBegin always gets the frog's fixture first.
     */
    @Override
    public void beginContact(Contact contact)
    {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Filter filterA = fixtureA.getFilterData();
        Filter filterB = fixtureB.getFilterData();

        if(fixtureA == bob.fix){ processBegin(fixtureA, fixtureB, filterA, filterB, contact); }
        if(fixtureB == bob.fix){ processBegin(fixtureB, fixtureA, filterB, filterA, contact); }
    }

    private void processBegin(Fixture fixture1, Fixture fixture2, Filter filter1, Filter filter2, Contact contact)
    {
        // categoryBits are compared with ==, so only an exact match with a constant counts, and
        // each contact takes at most one branch.
        if(filter2.categoryBits == world.CATEGORY_BUG)
        {
            Body bodyB = fixture2.getBody();
            // A body in CATEGORY_BUG must carry a Bug as its user data.
            Bug bugUD = (Bug) bodyB.getUserData();
            // Only flags and user data change here; no body is destroyed, which Box2D forbids
            // inside step callbacks.
            if(bugUD.boolFire){ bob.liveBob = Bob.LiveBob.BURNT; }
            else
            {
                bodyB.setUserData(null);
                // DFLY adds 5, RED adds 2 and any other state adds 1; for example, a frog at 10
                // points touching a RED bug reaches 12.
                switch(bugUD.stateBug)
                {
                    case DFLY: bob.points+=5; break;
                    case RED: bob.points+=2; break;
                    default: bob.points++;
                }
            }
        }
        else if(filter2.categoryBits == world.CATEGORY_PLATFORM)
        {
            // A vertical velocity of 0 or less counts as landing; a frog moving upward is not
            // lowered, but the contact is still stored.
            if(bob.body.getLinearVelocity().y <= 0){ bob.lowBob(); }
            // The stored contact lets preSolve disable this platform later when a down gesture
            // arrives, and endContact clears it.
            world.platContact = contact;
        }
        else if(filter2.categoryBits == world.CATEGORY_PELICAN)
        {
            bob.liveBob = Bob.LiveBob.EATEN;
        }
        else if(filter2.categoryBits == world.CATEGORY_HAT)
        {
            Body bodyB = fixture2.getBody();
            bodyB.setUserData(null);
            world.hat.partyHat();
        }
    }

    @Override
    public void endContact(Contact contact)
    {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Filter filterA = fixtureA.getFilterData();
        Filter filterB = fixtureB.getFilterData();

        // Ending contact with a platform, in either fixture order, raises the frog and forgets the
        // stored platform contact.
        if(fixtureA == bob.fix)
        {
            if(filterB.categoryBits == world.CATEGORY_PLATFORM){ bob.highBob(); world.platContact = null; return; }
        }
        if(fixtureB == bob.fix)
        {
            if(filterA.categoryBits == world.CATEGORY_PLATFORM){ bob.highBob(); world.platContact = null; return; }
        }
    }

    /**
     * Runs before Box2D resolves each touching contact on every step. A contact disabled here
     * stays off only for that step, so these checks repeat each step.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold)
    {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Filter filterA = fixtureA.getFilterData();
        Filter filterB = fixtureB.getFilterData();
        float bobY = 0.0f; float platformY = 0.0f;

        if(fixtureA == bob.fix && filterB.categoryBits == world.CATEGORY_PLATFORM ||
            fixtureB == bob.fix && filterA.categoryBits == world.CATEGORY_PLATFORM)
        {
            if(fixtureA == bob.fix)
            {
                bobY = fixtureA.getBody().getPosition().y + 0.5f - Bob.HC; // bottom of bob near bottom of bricks
                platformY = fixtureB.getBody().getPosition().y;
            }
            else if(filterA.categoryBits == world.CATEGORY_PLATFORM)
            {
                platformY = fixtureA.getBody().getPosition().y;
                bobY = fixtureB.getBody().getPosition().y + 0.5f - Bob.HC;
            }
            // If the frog's derived bottom is below the platform body's position, it is coming
            // from beneath and passes through; for example, bobY 1.8 against platformY 2.0
            // disables the contact, while 2.1 keeps it solid.
            if(bobY < platformY)
            {
                Gdx.app.log("LOWER: bobY, platformY", Float.toString(bobY) + ", " + Float.toString(platformY));
                contact.setEnabled(false);// going up
            }

            // The stored platform contact, which may differ from this one, is disabled, and the
            // flag is cleared so one gesture acts only once.
            if(world.platContact != null && world.gestureDown)
            {
                world.platContact.setEnabled(false);// going down
                world.gestureDown = false;
                bob.highBob();
            }
            // Returning here skips the liveness check below, so that check never disables platform
            // contacts.
            return;
        }
        // Any other contact on the frog is disabled whenever its state is not ALIVE, so a BURNT or
        // EATEN frog collides with platforms only.
        if(fixtureA == bob.fix && bob.liveBob != Bob.LiveBob.ALIVE || fixtureB == bob.fix && bob.liveBob != Bob.LiveBob.ALIVE)
        { contact.setEnabled(false); }
    }

    /**
     * Required by ContactListener; impulses are not used.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse)
    {
    }
}
