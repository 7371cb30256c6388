/*
 * Checks the rules that the jobs depend on, one at a time: which bug a kind number gives in each
 * band and what it scores, when the pelican comes, one-way platforms, high score ordering and
 * ties, difficulty cycling, fling scaling and capping, air flings without the heli hat, puns
 * played once, camera bounds and animation frames. Each test sets up only what it needs through
 * Harness and advances whole frames.
 */
package com.cylevex.frog;

import static com.cylevex.frog.Harness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.actors.Bgrd;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Bug;
import com.cylevex.frog.actors.ObjPool;
import com.cylevex.frog.actors.Platform;
import org.junit.jupiter.api.Test;

import java.util.Random;

/** The rules that the jobs rest on. */
class RulesTest {

    /** A bug from the world's pool, activated on Bob as kind number i of its band. */
    private static Bug meet(int i, boolean fire) throws Exception {
        // Activation draws a bug's kind from rand.nextInt, so fixing that result at i picks kind i
        // for the band Bob is in.
        setRandom(Bug.class, new Random() {
            @Override public int nextInt(int bound) { return i; }
        });
        ObjPool<Bug> pool = get(world(), "bugPool");
        Bug bug = pool.obtain();
        Vector2 bob = world().bob.body.getPosition();
        bug.activate(bob.x, bob.y);
        bug.boolFire = fire;
        bug.body.setTransform(bob, 0);
        frames(2);
        return bug;
    }

    @Test
    void bugsScoreByKindAndAFireBreathingDragonflyBurns() throws Exception {
        GameWorld world = newGame();
        Bug bug = meet(0, false);
        // In the water, kind 0 is RED and scores 2, and kind 1 is FISH and scores 1, which brings
        // the total to 3.
        assertEquals(Bug.StateBug.RED, bug.stateBug);
        assertEquals(2, world.bob.points);
        frames(1);
        assertEquals(Bug.StateBug.FISH, meet(1, false).stateBug);
        assertEquals(3, world.bob.points);

        noBugs();
        landOnLilyPad();
        // Above the water, kind 1 is a dragonfly worth 5, so 3 plus 5 makes 8.
        assertEquals(Bug.StateBug.DFLY, meet(1, false).stateBug);
        assertEquals(8, world.bob.points);
        frames(1);
        // A fire-breathing dragonfly burns Bob and scores nothing, so the points stay at 8.
        meet(1, true);
        assertEquals(Bob.LiveBob.BURNT, world.bob.liveBob);
        assertEquals(8, world.bob.points);
    }

    @Test
    void thePelicanComesAfterALongFallAndEatsBob() throws Exception {
        GameWorld world = newGame();
        noBugs();
        landOnLilyPad();
        assertFalse(world.pelican.active);
        // Setting bobYmax more than UNIT_HEIGHT / FDIFF above Bob makes it look as if he has
        // fallen that far, and one frame then activates the pelican.
        world.bobYmax = world.bob.getY() + GameWorld.UNIT_HEIGHT / GameWorld.FDIFF + 1;
        frames(1);
        assertTrue(world.pelican.active);
        world.pelican.body.setTransform(world.bob.body.getPosition(), 0);
        frames(3);
        assertEquals(Bob.LiveBob.EATEN, world.bob.liveBob);
    }

    @Test
    void bobPassesUpThroughAPlatformAndLandsOnItFalling() throws Exception {
        GameWorld world = newGame();
        noBugs();
        Platform pad = landOnLilyPad();
        Vector2 top = pad.body.getPosition();
        // Bob starts 0.8 below the pad, moving up at 6 units per second. Fifteen frames later he
        // is HIGH and above it, so the pad let him pass from below, and falling back he lands on
        // it.
        world.bob.body.setTransform(top.x, top.y - 0.8f, 0);
        world.bob.body.setLinearVelocity(0, 6);
        frames(15);
        assertEquals(Bob.StateBob.HIGH, world.bob.stateBob);
        assertTrue(world.bob.body.getPosition().y > top.y + 0.2f);
        frames(90);
        assertEquals(Bob.StateBob.LOW, world.bob.stateBob);
        assertEquals(top.y + 0.18f, world.bob.body.getPosition().y, 0.05f);
    }

    @Test
    void aNewScoreMovesLowerPlacesDownAndATieDoesNotEnter() throws Exception {
        Frog frog = menu();
        JobsTest.putTable(frog.prefs);
        // Against the table 50, 30, 10, a score of 60 takes first place, and the table then reads
        // ZED 60, AAA 50, BBB 30.
        frog.gameScreen.saveScore(60);
        assertSame(frog.scoreEntryScreen, frog.getScreen());
        InputProcessor input = Gdx.input.getInputProcessor();
        for (char c : "ZED".toCharArray()) input.keyTyped(c);
        click(get(frog.scoreEntryScreen, "btnOK"));
        assertSame(frog.highScoreScreen, frog.getScreen());
        assertEquals("ZED 60 AAA 50 BBB 30", table(frog));

        // A score of 40 ranks third and opens entry for name3. Leaving entry without a name still
        // keeps 40 in third place with an empty name, and a second 40 ties it and does not enter.
        frog.gameScreen.saveScore(40);
        assertEquals("name3", frog.scoreEntryScreen.sName);
        frog.setScreen(frog.mainMenuScreen);
        frog.gameScreen.saveScore(40);
        assertSame(frog.mainMenuScreen, frog.getScreen());
        assertEquals("ZED 60 AAA 50  40", table(frog));
    }

    /**
     * Joins the places as "name score" pairs separated by spaces, so an empty name shows as two
     * spaces.
     */
    private static String table(Frog frog) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            s.append(i > 1 ? " " : "").append(frog.prefs.getString("name" + i)).append(' ')
                    .append(frog.prefs.getInteger("score" + i));
        }
        return s.toString();
    }

    @Test
    void difficultyCyclesAndHardScalesTheBandsToFull() throws Exception {
        Frog frog = menu();
        Label diff = get(frog.mainMenuScreen, "diffButton");
        // Two clicks from Easy reach Hard, where FDIFF is 1.0 and END_Y is 200; one more click
        // wraps back to Easy, stored as 0.
        click(diff);
        click(diff);
        assertEquals("Hard", diff.getText().toString());
        click(get(frog.mainMenuScreen, "startButton"));
        assertEquals(1.0f, GameWorld.FDIFF);
        assertEquals(200, GameWorld.END_Y, 1e-4);
        assertTrue(actors(Bgrd.class).get(0).getHeight() >= GameWorld.LILY_Y);

        frog.setScreen(frog.mainMenuScreen);
        diff = get(frog.mainMenuScreen, "diffButton");
        click(diff);
        assertEquals("Easy", diff.getText().toString());
        assertEquals(0, Gdx.app.getPreferences("My Preferences").getInteger("diff"));
    }

    @Test
    void flingsAreScaledCappedAndTurnedUpright() throws Exception {
        GameWorld world = newGame();
        fling(0, -24);
        assertEquals(5.625f, world.bob.body.getLinearVelocity().y, 1e-3);
        assertFalse(world.gestureDown);
        // Screen y grows downward and world y upward, so this downward drag gives a negative world
        // y. The velocity is capped at 5 across and 7.2 down, and gestureDown records the
        // direction.
        fling(-300, 300);
        assertEquals(new Vector2(-5, -7.2f), world.bob.body.getLinearVelocity());
        assertTrue(world.gestureDown);
    }

    @Test
    void aFlingInTheAirWithoutTheHeliHatDoesNothing() throws Exception {
        GameWorld world = newGame();
        noBugs();
        // Wearing the fez means Bob has no heli hat, so the air fling must leave his state,
        // velocity and points unchanged.
        click(get(frog.gameScreen, "btnFez"));
        landOnLilyPad();
        fling(0, -200);
        frames(10);
        assertEquals(Bob.StateBob.HIGH, world.bob.stateBob);
        Vector2 velocity = world.bob.body.getLinearVelocity().cpy();
        fling(200, 0);
        assertEquals(Bob.StateBob.HIGH, world.bob.stateBob);
        assertEquals(velocity, world.bob.body.getLinearVelocity());
        assertEquals(0, world.bob.points);
    }

    @Test
    void eachPunPlaysOnceARun() throws Exception {
        GameWorld world = newGame();
        noBugs();
        Sound pun = Sounds.alldone = mock(Sound.class);
        // Two units above LILY_Y plays the alldone pun. A higher spot 150 frames later in the same
        // run must not play it again.
        world.bob.body.setTransform(10, GameWorld.LILY_Y + 2, 0);
        frames(3);
        verify(pun).play();
        frames(150);
        world.bob.body.setTransform(10, GameWorld.LILY_Y + 3, 0);
        frames(3);
        verify(pun, times(1)).play();
    }

    @Test
    void theCameraStaysInsideTheWorld() throws Exception {
        GameWorld world = newGame();
        Camera cam = world.stage.getCamera();
        // GameRenderer clamps x to WORLD_WIDTH minus half the viewport and raises y to half the
        // viewport height, so Bob at (23.5, 1) leaves the camera in the bottom-right corner.
        world.bob.body.setTransform(23.5f, 1, 0);
        frames(1);
        assertEquals(GameWorld.WORLD_WIDTH - GameWorld.UNIT_WIDTH / 2, cam.position.x, 1e-4);
        assertEquals(GameWorld.UNIT_HEIGHT / 2, cam.position.y, 1e-4);
    }

    @Test
    void animationsLoopAndSwingBackAndForth() throws Exception {
        GameWorld world = newGame();
        assertSame(Assets.hover1, world.bob.animHover.getKeyFrame(0.13f, true).getRegion());
        setRandom(Bug.class, new Random() {
            @Override public int nextInt(int bound) { return 1; }
        });
        ObjPool<Bug> pool = get(world, "bugPool");
        Bug dragonfly = pool.obtain();
        dragonfly.activate(2, GameWorld.LILY_Y + 5);
        Animation<TextureRegionDrawable> swing = get(dragonfly, "anim");
        // Later times give lower frames, 2 then 1 then 0, so over this span the dragonfly's loop
        // runs back through its frames instead of restarting.
        assertSame(swing.getKeyFrames()[2], swing.getKeyFrame(0.11f, true));
        assertSame(swing.getKeyFrames()[1], swing.getKeyFrame(0.16f, true));
        assertSame(swing.getKeyFrames()[0], swing.getKeyFrame(0.21f, true));
    }
}
