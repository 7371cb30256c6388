/*
 * Runs each job of the game end to end, the way a player starts it. Every test gets a fresh
 * headless game from Harness.start, menu or newGame. It reaches its screen through the same
 * clicks, flings and key presses a player makes, lets time pass only in frames of 1/60 s, and then
 * checks screens, Bob's state, preferences and labels. Harness holds the game in static fields
 * that each start replaces.
 */
package com.cylevex.frog;

import static com.cylevex.frog.Harness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylevex.frog.actors.Bgrd;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Bubble;
import com.cylevex.frog.actors.Bug;
import com.cylevex.frog.actors.Credit;
import com.cylevex.frog.actors.Platform;
import com.cylevex.frog.screens.GameScreen;
import org.junit.jupiter.api.Test;

/** One test a job of the game, each started as the player starts it. */
class JobsTest {

    @Test
    void startShowsSplashThenMainMenu() throws Exception {
        Frog frog = start();
        assertNotNull(Assets.font);
        assertNotNull(Sounds.music);
        assertSame(frog.splashScreen, frog.getScreen());
        // The splash screen is still showing after 170 frames and gone by frame 190, so it hands
        // on between about 2.8 and 3.2 seconds.
        frames(170);
        assertSame(frog.splashScreen, frog.getScreen());
        frames(20);
        assertSame(frog.mainMenuScreen, frog.getScreen());
        // Harness.get looks up private fields by name, so renaming startButton or any other field
        // read this way breaks these tests without a compile error.
        assertEquals("New Game", Harness.<Label>get(frog.mainMenuScreen, "startButton").getText().toString());
    }

    @Test
    void newGameOpensOnBobSwimmingInTheBottomLeftCorner() throws Exception {
        GameWorld world = newGame();
        assertSame(frog.gameScreen, frog.getScreen());
        assertEquals(Bob.StateBob.SWIM, world.bob.stateBob);
        // GameRenderer keeps the camera at least half a viewport from the world's left and bottom
        // edges, and Bob starts near that corner, so the camera sits exactly there.
        Camera cam = world.stage.getCamera();
        assertEquals(GameWorld.UNIT_WIDTH / 2, cam.position.x, 1e-4);
        assertEquals(GameWorld.UNIT_HEIGHT / 2, cam.position.y, 1e-4);
        // Map items store unscaled heights, so y is multiplied by FDIFF before it is compared with
        // the bubble's position.
        Map.Item first = (Map.Item) Harness.<Map.Config>get(world, "data").items.get(0);
        assertTrue(actors(Bubble.class).stream().anyMatch(
                b -> Math.abs(b.getX() - first.x) < 0.05f && Math.abs(b.getY() - first.y * GameWorld.FDIFF) < 0.05f));
        assertEquals("0", Harness.<Label>get(frog.gameScreen, "txtPts").getText().toString());
        var pond = Harness.<Group>get(world, "pond").getChild(0);
        assertEquals(GameWorld.LILY_Y, pond.getY() + pond.getHeight(), 0.01f);
    }

    @Test
    void flingsJumpBobOntoAPlatformAndDownThroughIt() throws Exception {
        GameWorld world = newGame();
        noBugs();
        // Screen y grows downward, so a drag of -200 pixels is an upward fling.
        fling(0, -200);
        assertTrue(world.bob.body.getLinearVelocity().y > 0);

        Platform pad = landOnLilyPad();
        float top = pad.body.getPosition().y;
        assertEquals(Bob.StateBob.LOW, world.bob.stateBob);
        assertEquals(top + 0.18f, world.bob.body.getPosition().y, 0.05f);
        // Once Bob is more than half a viewport up, the camera's y follows his exactly, because
        // GameRenderer only raises y to that floor.
        assertEquals(world.bob.body.getPosition().y, world.stage.getCamera().position.y, 1e-4);

        // A downward fling while standing drops Bob through the pad; half a second later he is
        // more than 0.5 below its top.
        fling(0, 200);
        frames(30);
        assertTrue(world.bob.body.getPosition().y < top - 0.5f);
    }

    @Test
    void eatingABugScores() throws Exception {
        GameWorld world = newGame();
        Bug bug = actors(Bug.class).get(0);
        // The bug is put in flight without fire and moved onto Bob, so the contact counts as
        // eating it rather than a burn.
        bug.stateBug = Bug.StateBug.FLY;
        bug.boolFire = false;
        bug.body.setTransform(world.bob.body.getPosition(), 0);
        frames(3);
        assertEquals(1, world.bob.points);
        assertFalse(actors(Bug.class).contains(bug));
        assertEquals("1", Harness.<Label>get(frog.gameScreen, "txtPts").getText().toString());
    }

    @Test
    void aLongSwimBringsThePiranhaThatEndsTheRun() throws Exception {
        GameWorld world = newGame();
        frames(16 * 60);
        assertTrue(world.pelican.active);
        for (int i = 0; i < 20 * 60 && world.bob.liveBob == Bob.LiveBob.ALIVE; i++) frames(1);
        assertEquals(Bob.LiveBob.EATEN, world.bob.liveBob);
        assertRunEndsIn3Seconds();
    }

    /**
     * Checks the end delay: the game screen is still up after 170 frames and has been replaced by
     * frame 190.
     */
    private static void assertRunEndsIn3Seconds() {
        frames(170);
        assertSame(frog.gameScreen, frog.getScreen());
        frames(20);
        assertNotSame(frog.gameScreen, frog.getScreen());
    }

    @Test
    void hatsGoOnAndOffAndTheHeliHatFlies() throws Exception {
        GameWorld world = newGame();
        noBugs();
        click(get(frog.gameScreen, "btnFez"));
        assertSame(Assets.fez, world.hat.tex.getRegion());
        click(get(frog.gameScreen, "btnFez"));
        assertNull(world.hat.tex);
        click(get(frog.gameScreen, "btnSom"));
        click(get(frog.gameScreen, "btnHeli"));
        assertSame(Assets.heli, world.hat.tex.getRegion());

        landOnLilyPad();
        // Heli flight takes 10 points: 30 before the fling, 20 after.
        world.bob.points = 30;
        fling(0, -200);
        frames(10);
        assertEquals(Bob.StateBob.HIGH, world.bob.stateBob);
        // Ten frames after the jump Bob is HIGH, so GestureHandler turns this second fling into
        // heli flight instead of a jump.
        fling(0, -30);
        assertEquals(Bob.StateBob.HELI, world.bob.stateBob);
        assertEquals(20, world.bob.points);
        // Flight ends between frame 290 and frame 310, about five seconds, and Bob keeps the heli
        // hat afterwards.
        frames(290);
        assertEquals(Bob.StateBob.HELI, world.bob.stateBob);
        frames(20);
        assertEquals(Bob.StateBob.HIGH, world.bob.stateBob);
        assertSame(Assets.heli, world.hat.tex.getRegion());

        world.bob.body.setTransform(world.partyHat.body.getPosition(), 0);
        frames(2);
        assertSame(Assets.party, world.hat.tex.getRegion());
    }

    @Test
    void atTheTopTheCreditsAreLedgesAndTheRunEnds() throws Exception {
        GameWorld world = newGame();
        world.bob.body.setTransform(5.9f, GameWorld.END_Y + 1.6f, 0);
        frames(90);
        assertEquals(GameWorld.END_Y + 1.18f, world.bob.body.getPosition().y, 0.05f);
        // A BitmapFontCache holds 20 floats per glyph, four vertices of x, y, colour, u and v.
        // Index 0 is the first vertex's x and index 10 the third's, so their difference is the
        // glyph's width in world units.
        float[] glyph = Harness.<BitmapFontCache>get(actors(Credit.class).get(0), "cache").getVertices();
        assertTrue(glyph[10] - glyph[0] > 0.1f);

        world.bob.body.setTransform(15, GameWorld.END_Y + 60, 0);
        assertRunEndsIn3Seconds();
    }

    @Test
    void aTopThreeScoreIsNamedAndEntersTheTable() throws Exception {
        GameWorld world = newGame();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        putTable(frog.prefs);
        // Against the table 50, 30, 10, a score of 40 ranks second, so game over leads to name
        // entry.
        world.bob.points = 40;
        frog.gameScreen.state = GameScreen.GAME_OVER;
        frames(1);
        assertSame(frog.scoreEntryScreen, frog.getScreen());
        InputProcessor input = Gdx.input.getInputProcessor();
        for (char c : "ABCD".toCharArray()) input.keyTyped(c);
        // The mock input reports only this key as pressed, so the next frame sees Enter held and
        // confirms the name, which keeps only its first three letters.
        keyPressed = Input.Keys.ENTER;
        frames(1);
        assertSame(frog.highScoreScreen, frog.getScreen());
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        assertEquals("AAA", frog.prefs.getString("name1"));
        // The new score takes second place, BBB's 30 moves to third, and CCC's 10 drops out.
        assertEquals(40, frog.prefs.getInteger("score2"));
        assertEquals("ABC", frog.prefs.getString("name2"));
        assertEquals(30, frog.prefs.getInteger("score3"));
        assertEquals("BBB", frog.prefs.getString("name3"));
    }

    static void putTable(Preferences prefs) {
        prefs.putInteger("score1", 50).putString("name1", "AAA");
        prefs.putInteger("score2", 30).putString("name2", "BBB");
        prefs.putInteger("score3", 10).putString("name3", "CCC").flush();
    }

    @Test
    void highScoresListTheTableAndGoBack() throws Exception {
        Frog frog = menu();
        putTable(frog.prefs);
        click(get(frog.mainMenuScreen, "highScoreButton"));
        assertSame(frog.highScoreScreen, frog.getScreen());
        assertEquals("AAA", Harness.<Label>get(frog.highScoreScreen, "lblName1").getText().toString());
        assertEquals("30", Harness.<Label>get(frog.highScoreScreen, "lblScore2").getText().toString());
        assertEquals("CCC", Harness.<Label>get(frog.highScoreScreen, "lblName3").getText().toString());
        back();
        assertSame(frog.mainMenuScreen, frog.getScreen());
        // Each stage's batch holds a shader of its own, so the live shaders count the live stages.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        // The count is taken after the first visit, so an equal count after a second visit shows
        // that opening and leaving the high score screen frees the stage it builds.
        click(get(frog.mainMenuScreen, "highScoreButton"));
        back();
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    /**
     * Leaves the high score screen by clicking each Button on its stage.
     */
    private static void back() throws Exception {
        Stage stage = get(frog.highScoreScreen, "stage");
        for (var actor : stage.getActors()) {
            if (actor instanceof Button) click(actor);
        }
    }

    @Test
    void difficultyIsKeptAndScalesTheNextWorld() throws Exception {
        Frog frog = menu();
        Label diff = get(frog.mainMenuScreen, "diffButton");
        assertEquals("Easy", diff.getText().toString());
        // Each click moves the difficulty one step and stores its index under "diff" in "My
        // Preferences", 1 for Medium.
        click(diff);
        assertEquals("Medium", diff.getText().toString());
        assertEquals(1, Gdx.app.getPreferences("My Preferences").getInteger("diff"));
        click(get(frog.mainMenuScreen, "startButton"));
        assertEquals(0.8f, GameWorld.FDIFF);
        assertEquals(40, GameWorld.LILY_Y, 1e-4);
        assertEquals(24, actors(Bgrd.class).get(1).getHeight(), 1e-4);
    }

    @Test
    void pauseSavesTheRunAndResumeGoesOnFromThere() throws Exception {
        GameWorld world = newGame();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        world.bob.points = 7;
        world.bob.body.setTransform(5, 3, 0);
        frames(1);
        click(get(frog.gameScreen, "btnPause"));
        assertSame(frog.mainMenuScreen, frog.getScreen());
        assertEquals(7, frog.prefs.getInteger("score"));
        float savedX = frog.prefs.getFloat("bobX");
        assertEquals(5, savedX, 0.1f);

        // Points are cleared before resuming, so seeing 7 again shows that resume reloads the
        // saved score into the same GameWorld object and restores Bob's x exactly.
        world.bob.points = 0;
        click(get(frog.mainMenuScreen, "resumeButton"));
        assertSame(frog.gameScreen, frog.getScreen());
        assertSame(world, world());
        assertEquals(7, world.bob.points);
        assertEquals(savedX, world.bob.body.getPosition().x);
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());

        frames(1);
        frog.pause();
        assertSame(frog.mainMenuScreen, frog.getScreen());
        assertEquals(7, frog.prefs.getInteger("score"));
        newGameFromMenu();
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    void musicAndSoundButtonsStopThemForThisAndTheNextGame() throws Exception {
        menu();
        // Music and the pun are replaced by mocks before New Game, so the game's play and pause
        // calls can be counted.
        Music music = Sounds.music = mock(Music.class);
        Sound pun = Sounds.alldone = mock(Sound.class);
        GameWorld world = newGameFromMenu();
        verify(music).play();
        click(get(frog.gameScreen, "btnMusic"));
        verify(music).pause();
        click(get(frog.gameScreen, "btnSound"));
        assertFalse(frog.gameScreen.isSound);
        // At two units above LILY_Y the alldone pun would play, but with sound off it must not.
        world.bob.body.setTransform(10, GameWorld.LILY_Y + 2, 0);
        frames(3);
        verify(pun, never()).play();

        // newGameFromMenu clicks through whatever input processor is current, so this step needs a
        // game over with zero points to lead back to the main menu.
        frog.gameScreen.state = GameScreen.GAME_OVER;
        frames(1);
        newGameFromMenu();
        // Still only one play in total: the next game keeps the music off, leaves the music button
        // checked and keeps sound off.
        verify(music, times(1)).play();
        assertTrue(Harness.<Button>get(frog.gameScreen, "btnMusic").isChecked());
        assertFalse(frog.gameScreen.isSound);
    }

    private static GameWorld newGameFromMenu() throws Exception {
        click(get(frog.mainMenuScreen, "startButton"));
        frames(2);
        return world();
    }
}
