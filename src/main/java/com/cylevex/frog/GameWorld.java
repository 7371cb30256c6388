/*
 * Builds and runs one round of the frog climbing game. The constructor calls createWorld, which
 * sets the static layer heights from the stored difficulty, creates the physics boundaries,
 * actors, pools and credits, adds them to the stage and loads the platform map. update runs once
 * per frame. It handles death and finish timers, buoyancy and helicopter lift, swimming,
 * height-triggered voice lines, pelican activation, pooled spawning and culling around the frog,
 * and then advances the stage and the Box2D world. playPun and loadJson are helpers used by update
 * and createWorld.
 */
package com.cylevex.frog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.cylevex.frog.actors.Bgrd;
import com.cylevex.frog.actors.BgrdImgs;
import com.cylevex.frog.actors.Bob;
import com.cylevex.frog.actors.Boundary;
import com.cylevex.frog.actors.Bubble;
import com.cylevex.frog.actors.Bug;
import com.cylevex.frog.actors.Credit;
import com.cylevex.frog.actors.CreditImage;
import com.cylevex.frog.actors.Hat;
import com.cylevex.frog.actors.ObjPool;
import com.cylevex.frog.actors.PartyHat;
import com.cylevex.frog.actors.Pelican;
import com.cylevex.frog.actors.Platform;
import com.cylevex.frog.screens.GameScreen;

import java.util.Random;

public class GameWorld {
    /**
     * World size in physics units. UNIT_HEIGHT is the visible height of the viewport, and
     * UNIT_WIDTH scales it by the screen aspect ratio. The visible window is also used as the
     * radius for spawning and culling.
     */
    public static float WORLD_WIDTH = 24, WORLD_HEIGHT = 350, UNIT_HEIGHT=4, UNIT_WIDTH=UNIT_HEIGHT/Frog.SCREEN_HEIGHT*Frog.SCREEN_WIDTH;
    /**
     * Start heights and thicknesses of the vertical zones. Being static, they are shared by every
     * GameWorld and are rewritten by each createWorld call.
     */
    public static float WATER_Y, LILY_Y, WALL_Y, TREE_Y, SKY_Y, SPACE_Y, END_Y, WATER_HEIGHT, LILY_HEIGHT,
            WALL_HEIGHT, TREE_HEIGHT, SKY_HEIGHT, SPACE_HEIGHT, END_HEIGHT;
    String map;
    /**
     * Difficulty factor. It scales every zone boundary and every map item's y value, and it is
     * also the per-spawn chance that a bug appears on a map platform.
     */
    public static float FDIFF;

    /**
     * Box2D gravity. update adds +9.8·delta to the frog's vertical velocity to cancel it in the
     * floating and swimming cases.
     */
    private static final Vector2 GRAVITY = new Vector2(0, -9.8f);
    /**
     * Box2D collision bits. Two fixtures collide only if each one's category bit is set in the
     * other's mask.
     */
    private final short CATEGORY_BOUNDARY = 0x0001;
    public final short CATEGORY_PLATFORM = 0x0002;
    public final short CATEGORY_BUG = 0x0004;
    public final short CATEGORY_BOB = 0x0008;
    public final short CATEGORY_PELICAN = 0x0010;
    private final short CATEGORY_WATER = 0x0020;
    public final short CATEGORY_HAT = 0x0040;
    /**
     * Each mask lists which categories a fixture collides with. The frog's mask has no water bit,
     * so it passes through the water line, and swimming is handled by its position in update
     * instead.
     */
    private final short MASK_BOUNDARY = CATEGORY_BOB | CATEGORY_BUG;
    public final short MASK_PLATFORM = CATEGORY_BOB | CATEGORY_HAT;
    public final short MASK_BUG = CATEGORY_BOB | CATEGORY_WATER | CATEGORY_BOUNDARY;
    public final short MASK_BOB = CATEGORY_PLATFORM | CATEGORY_BUG | CATEGORY_PELICAN | CATEGORY_BOUNDARY | CATEGORY_HAT;
    public final short MASK_PELICAN = CATEGORY_BOB | CATEGORY_WATER;

    private final short MASK_WATER = CATEGORY_PELICAN | CATEGORY_BUG;
    public final short MASK_HAT = CATEGORY_BOB | CATEGORY_PLATFORM;

    private Frog game;
    public final Stage stage;
    public World box2dWorld;

    public Bob bob;
    public Hat hat;
    public PartyHat partyHat;
    public Pelican pelican;
    private Image arrow;
    private Boundary boundB, boundL, boundR, boundW;

    private Group bgrds;
    private BgrdImgs pebbles, pond, rocks, rocks2, canopy, ozone;

    private Group platGroup;
    private Group bugGroup;
    private Group bubbleGroup;
    private ObjPool<Platform> platPool;
    private ObjPool<Bug> bugPool;
    private ObjPool<Bubble> bubblePool;
    /**
     * Nano timestamp of the last timed pool spawn in update.
     */
    private long tickLastPlatCreated = 0;

    /**
     * Seconds since start, since the last ambient sound, the time until a voice line finishes, and
     * the remaining helicopter time, which only counts down in update.
     */
    public float stateTime = 0, soundTime = 0, endSound = 0 , heliTime = 0;
    /**
     * Starts at 5 so the first frame already triggers the spawn of bubbles below the frog.
     */
    private float bubbleTime = 5;
    public Bug.StateBug stateBugSd = Bug.StateBug.FLY;

    private float bobY;
    /**
     * Highest y reached this round. It gates the voice lines and the fall check that summons the
     * pelican.
     */
    public float bobYmax = 0;
    /**
     * Seconds spent in the current death or finish sequence. Zero means the sequence has not
     * started yet.
     */
    private float endTime = 0;
    /**
     * One flag per voice line, so each line plays at most once.
     */
    private boolean bEndWater, bAlldone, bPolish, bLeaps, bBluepond, bConstel;
    /**
     * Last voice line started by playPun.
     */
    public Sound sound = Sounds.alldone;
    private static Random rand = new Random();
    /**
     * Random draw from the previous frame, compared against FDIFF for bug spawning.
     */
    private float fRand = 0;
    private GestureHandler gestureHandler;
    public GestureDetector gestureDetector;
    /**
     * Replaced by loadJson at the end of createWorld, so update iterates over the loaded items.
     */
    private Map.Config data = new Map.Config();

    public Contact platContact;
    public boolean gestureDown;

    public GameWorld(Frog game) {
        this.game = game;
        box2dWorld = new World(GRAVITY, true);
        // ExtendViewport keeps at least UNIT_WIDTH × UNIT_HEIGHT world units visible on any screen
        // shape.
        stage = new Stage(new ExtendViewport(UNIT_WIDTH, UNIT_HEIGHT));
        createWorld();
        // Registered after createWorld because bob only exists once createWorld has run.
        box2dWorld.setContactListener(new ContactHandler(this, bob));
    }

    private void setEasy() {
        WATER_Y = 0.0f;
        LILY_Y = 3;
        WALL_Y = 6;
        TREE_Y = 9;
        SKY_Y = 12;
        SPACE_Y = 15;
        END_Y = 18;
        FDIFF= 0.6f;
    }

    private void createWorld() {
        Preferences prefs = Gdx.app.getPreferences("My Preferences");
        // Difficulty index, 0 by default.
        int diff = prefs.getInteger("diff",0);

        // A stored value other than 0, 1 or 2 leaves FDIFF at whatever it held before.
        switch (diff) {
            case 0: FDIFF= 0.6f; break;
            case 1: FDIFF= 0.8f; break;
            case 2: FDIFF= 1.0f; break;
        }

        // Zones are evenly spaced at 30·FDIFF above a lily line at 50·FDIFF. With FDIFF 0.6 the
        // values are 30, 48, 66, 84, 102 and 120.
        WATER_Y = 0;
        LILY_Y = 50*FDIFF;
        WALL_Y = 80*FDIFF;
        TREE_Y = 110*FDIFF;
        SKY_Y = 140*FDIFF;
        SPACE_Y = 170*FDIFF;
        END_Y = 200*FDIFF;

        // Thickness of each zone is the gap to the next start. END_HEIGHT takes the rest of the
        // world, for example 350 − 120 = 230.
        WATER_HEIGHT = LILY_Y - WATER_Y;
        LILY_HEIGHT = WALL_Y - LILY_Y;
        WALL_HEIGHT = TREE_Y - WALL_Y;
        TREE_HEIGHT = SKY_Y - TREE_Y;
        SKY_HEIGHT = SPACE_Y - SKY_Y;
        SPACE_HEIGHT = END_Y - SPACE_Y;
        END_HEIGHT = WORLD_HEIGHT - END_Y;

        // Floor and side walls, which only the frog and bugs touch.
        boundB = new Boundary(this, 0, 0, WORLD_WIDTH, 0, CATEGORY_BOUNDARY, MASK_BOUNDARY);
        boundL = new Boundary(this, 0, 0, 0, WORLD_HEIGHT, CATEGORY_BOUNDARY, MASK_BOUNDARY);
        boundR = new Boundary(this, WORLD_WIDTH, 0, WORLD_WIDTH, WORLD_HEIGHT, CATEGORY_BOUNDARY, MASK_BOUNDARY);
        // Water line at LILY_Y, reaching one screen width past the left edge, and seen only by
        // pelican and bugs.
        boundW = new Boundary(this, 0-UNIT_WIDTH, LILY_Y, WORLD_WIDTH, LILY_Y, CATEGORY_WATER, MASK_WATER);

        arrow = new Image(new TextureRegionDrawable(Assets.up));
        arrow.setSize(.7f, .7f);
        arrow.setPosition(UNIT_WIDTH / 2 , UNIT_HEIGHT / 2);
        arrow.setDrawable(new TextureRegionDrawable(Assets.up));
        // Five cycles of a 0.5 s fade-in, 1 s hold and 0.5 s fade-out, so about 10 s of hint.
        arrow.addAction(Actions.repeat(5,Actions.sequence(
                Actions.fadeIn(0.5f),
                Actions.delay(1.0f),
                Actions.fadeOut(0.5f))));

        // Party hat and credit rows are placed between END_Y+1 and END_Y+8, which the frog sees
        // after passing the finish.
        partyHat = new PartyHat(this,6.5f,END_Y+1);

        Credit txtMusic = new Credit(this,"MUSIC\nRobin",5,6,END_Y+1);
        CreditImage imgMusic = new CreditImage(Assets.skpelican,6,END_Y+1);

        Credit txtDesign = new Credit(this,"GAME DESIGN\nAlex & Team",11,5,END_Y+2.5f);
        CreditImage imgDesign = new CreditImage(Assets.skmantis,5,END_Y+2.5f);

        Credit txtSound = new Credit(this,"SOUNDS\nAlex, Robin",6,3,END_Y+4);
        CreditImage imgSound= new CreditImage(Assets.skpelican,3,END_Y+4);

        Credit txtArtwork = new Credit(this,"ARTWORK\nJordan",8,5,END_Y+5.5f);
        CreditImage imgArtwork= new CreditImage(Assets.skmantis2,5,END_Y+5.5f);

        Credit txtProg = new Credit(this,"CODING\nCasey",6,2,END_Y+7);
        CreditImage imgProg= new CreditImage(Assets.sklbug,2,END_Y+7);

        Credit txtMarket = new Credit(this,"MARKETING\nMax (Hopper)",9,4,END_Y+8);
        CreditImage imgMarket= new CreditImage(Assets.skfish,4,END_Y+8);

        hat = new Hat();
        bob = new Bob(this,hat);

        pebbles = new BgrdImgs(WATER_Y, Assets.pebbles,0);
        // Centres the pond image on LILY_Y, using an image height equal to its aspect ratio times
        // WORLD_WIDTH/4.
        pond = new BgrdImgs(LILY_Y - ((float)Assets.pond.getRegionHeight()/Assets.pond.getRegionWidth()*WORLD_WIDTH/4)/2,Assets.pond,1);
        rocks = new BgrdImgs(WALL_Y-.5f, Assets.surface,0);
        rocks2 = new BgrdImgs(TREE_Y-.02f, Assets.rocks,0);
        canopy = new BgrdImgs(SKY_Y-.02f, Assets.canopy,0);
        ozone = new BgrdImgs(SPACE_Y-.02f, Assets.ozone,0);
        bgrds = new Group();

        // Five background panels. Index 0 uses the water patch and the rest use the generic patch.
        for (int i = 0; i < 5; i++) {
            NinePatch patch;
            if (i == 0) patch = Assets.waterPatch;
            else        patch = Assets.bgdPatch;
            Bgrd bgrd = new Bgrd(i, patch);
            bgrds.addActor(bgrd);
        }

        platGroup = new Group();
        // Each new pooled object joins its group. obtain also adds it to the group, because update
        // removes freed objects from the group.
        platPool = new ObjPool<Platform>(this,50){
            @Override
            protected Platform newObject(){
                Platform p = new Platform(world);
                platGroup.addActor(p);
                return p;
            }
            public Platform obtain(){
                Platform p = super.obtain();
                platGroup.addActor(p);
                return p;
            }
        };
        bugGroup = new Group();
        bugPool = new ObjPool<Bug>(this,30){
            @Override
            protected Bug newObject(){
                Bug b = new Bug(world);
                bugGroup.addActor(b);
                return b;
            }
            public Bug obtain(){
                Bug b = super.obtain();
                bugGroup.addActor(b);
                return b;
            }
        };
        bubbleGroup = new Group();
        bubblePool = new ObjPool<Bubble>(this,30){
            @Override
            protected Bubble newObject(){
                Bubble b = new Bubble(world);
                bubbleGroup.addActor(b);
                return b;
            }
            public Bubble obtain(){
                Bubble b = super.obtain();
                bubbleGroup.addActor(b);
                return b;
            }
        };
        pelican = new Pelican(this);

        // Stage children draw in insertion order. Backgrounds go first, then credits, pickups,
        // frog, pelican, and last the arrow and boundaries.
        stage.addActor(bgrds);
        stage.addActor(pebbles);
        stage.addActor(pond);
        stage.addActor(rocks);
        stage.addActor(rocks2);
        stage.addActor(canopy);
        stage.addActor(ozone);

        stage.addActor(partyHat);
        stage.addActor(txtDesign);
        stage.addActor(imgDesign);
        stage.addActor(txtMusic);
        stage.addActor(imgMusic);
        stage.addActor(txtSound);
        stage.addActor(imgSound);
        stage.addActor(txtArtwork);
        stage.addActor(imgArtwork);
        stage.addActor(txtProg);
        stage.addActor(imgProg);
        stage.addActor(txtMarket);
        stage.addActor(imgMarket);

        stage.addActor(platGroup);
        stage.addActor(bubbleGroup);
        stage.addActor(bugGroup);
        stage.addActor(hat);
        stage.addActor(bob);
        stage.addActor(pelican);

        stage.addActor(arrow);
        stage.addActor(boundB);
        stage.addActor(boundL);
        stage.addActor(boundR);
        stage.addActor(boundW);

        gestureHandler = new GestureHandler(bob,pelican);
        // Tap square half-size 20 px, 0.5 s between taps, 2 s long press, and a fling counted only
        // if released within 0.15 s.
        gestureDetector = new GestureDetector(20, 0.5f, 2, 0.15f, gestureHandler);

        loadJson ("map.json");
    }

    /**
     * Order matters: stateTime and bobY are read before any branch, and physics steps last, after
     * the stage acts.
     */
    public void update(float delta) {

        stateTime += delta;
        soundTime += delta;
        bobY = bob.getY();

        // A null body user data marks the party hat as taken, so it is reset.
        if(partyHat.body.getUserData()==null){
            partyHat.reset();

        }
        // Every 4 s, an ambient sound plays unless a voice line is still running (stateTime ≤
        // endSound).
        if(soundTime > 4f) {
            if (game.gameScreen.isSound && stateTime > endSound) Sounds.playSound(this);
            soundTime = 0;
        }

        // endTime == 0 marks the first frame after a death, so the reset, tint, velocity flip and
        // sound run once. After 3 s, GAME_OVER is set and endTime returns to 0.
        if (bob.liveBob != Bob.LiveBob.ALIVE) {
            if (bob.liveBob == Bob.LiveBob.EATEN) {
                if(endTime ==0) {
                    bob.reset();
                    if(game.gameScreen.isSound && stateTime > endSound) Sounds.playSoundEaten(this);
                }
                endTime += delta;

                if (endTime > 3f) {
                    endTime = 0;
                    bobYmax = 0;
                    pelican.reset();
                    bob.resetUserData();
                    game.gameScreen.state = GameScreen.GAME_OVER;
                }

            } else  {
                if(endTime ==0) {
                    bob.setColor(0.3f, 0.3f, 0.3f, 1f);
                    hat.setColor(0.3f, 0.3f, 0.3f, 1f);

                    bob.body.setLinearVelocity(-bob.body.getLinearVelocity().x, -bob.body.getLinearVelocity().y);

                    if(game.gameScreen.isSound && stateTime > endSound) Sounds.playSoundBurnt(this);
                }
                endTime += delta;
                if (endTime > 3f) {
                    endTime = 0;
                    bobYmax = 0;
                    bob.reset();
                    game.gameScreen.state = GameScreen.GAME_OVER;
                }
            }
        }
        // While eaten and above water, adding 9.8·delta per frame cancels gravity, so the frog
        // hangs at its current vertical speed.
        if (bob.liveBob == Bob.LiveBob.EATEN &&  bobY + 0.4f > LILY_Y ) {
            float vX = bob.body.getLinearVelocity().x;
            float vY = bob.body.getLinearVelocity().y + 9.80f * delta;
            bob.body.setLinearVelocity(vX, vY);
        }
        // Helicopter lift cancels gravity the same way until heliTime runs out. Then the state
        // drops to HIGH and the hat is switched back.
        if (bob.liveBob == Bob.LiveBob.ALIVE && bob.stateBob == Bob.StateBob.HELI  &&  bobY + 0.4f > LILY_Y) {
            float vX = bob.body.getLinearVelocity().x;
            float vY = bob.body.getLinearVelocity().y + 9.8f * delta;
            bob.body.setLinearVelocity(vX, vY);

            heliTime -= delta;

            if(heliTime <=0){
                bob.stateBob=Bob.StateBob.HIGH;
                bob.hat.heliHat();
            }
        }
        // The frog counts as in the water once its y + 0.4 is below the lily line. Gravity is
        // cancelled while it swims.
        if (bobY + 0.4f < LILY_Y ) {
            float vX = bob.body.getLinearVelocity().x;
            float vY = bob.body.getLinearVelocity().y + 9.8f * delta;
            if (bob.stateBob != Bob.StateBob.SWIM) {
                // Damps the splash once on entry: a fall at −5 becomes about −0.5.
                vY = vY / 10;
                bob.stateBob=Bob.StateBob.SWIM;
            }
            bob.body.setLinearVelocity(vX, vY);

            // After 10 s, the water sound plays once. After 15 s, a frog still in the water calls
            // the pelican.
            if(!bEndWater) {
                if (stateTime > 10 && stateTime > endSound) {
                    if (game.gameScreen.isSound) Sounds.playSoundWater(this);
                    bEndWater = true;
                }
            } else if(stateTime > 15 && !pelican.active) {
                pelican.activate();
            }

        } else if (bobY < END_Y) {
            if (bobY > bobYmax) {
                bobYmax = bobY;
                bAlldone = playPun(bAlldone, LILY_Y, Sounds.alldone,2);
                bLeaps = playPun(bLeaps, WALL_Y, Sounds.leaps,2);
                bPolish = playPun(bPolish, TREE_Y,Sounds.polish,2);
                bBluepond = playPun(bBluepond, SKY_Y, Sounds.bluepond,5);
                bConstel = playPun(bConstel, SPACE_Y, Sounds.constel,3);


            } else if (bobYmax > bobY + UNIT_HEIGHT/FDIFF && bob.stateBob == Bob.StateBob.LOW && !pelican.active){
                pelican.activate();
            }

        } else if (bobY > END_Y + 8.5f) {

            endTime += delta;
            if (endTime > 3f) {
                endTime = 0;
                bobYmax = 0;
                bob.reset();
                game.gameScreen.state = GameScreen.GAME_OVER;
            }
        }

        // Integer division truncates seconds, so this fires only once at least 3 whole seconds
        // have passed: 2.9 s gives 2, and 3.0 s gives 3.
        if ((TimeUtils.nanoTime() - tickLastPlatCreated)/1000000000 > 2) {
            Gdx.app.log("BobY:",Float.toString(bobY));
            platPool.obtain();
            bugPool.obtain();
            bubblePool.obtain();
            tickLastPlatCreated = TimeUtils.nanoTime();
        }

        // begin() returns a snapshot, and the loops run to its size taken before any removal, so
        // removing actors inside them does not skip entries. Every begin() must be paired with end().
        SnapshotArray<Actor> platArray = platGroup.getChildren();
        Actor platforms [] = platArray.begin();
        for (int i = 0, n = platArray.size; i < n; i++) {
            Platform p = (Platform)platforms[i];
            // Platforms more than one screen height above or below the frog are returned to the
            // pool.
            if (p.getY() < bobY - UNIT_HEIGHT || p.getY() > bobY + UNIT_HEIGHT) {
                platGroup.removeActor(p);
                platPool.free(p);
            }
        }
        platArray.end();

        SnapshotArray<Actor> bugArray = bugGroup.getChildren();
        Actor bugs [] = bugArray.begin();
        for (int i = 0, n = bugArray.size; i < n; i++) {
            Bug b = (Bug)bugs[i];
            // A bug whose body user data is null has been eaten. It plays a gulp when sound is on
            // and is freed, like an off-screen bug.
            if (b.getY() < bobY - UNIT_HEIGHT || b.getY() > bobY + UNIT_HEIGHT ||b.body.getUserData()==null) {
                if(b.body.getUserData()==null && game.gameScreen.isSound) Sounds.gulp.play();
                bugGroup.removeActor(b);
                bugPool.free(b);
            }
        }
        bugArray.end();

        SnapshotArray<Actor> bubbleArray = bubbleGroup.getChildren();
        Actor bubbles [] = bubbleArray.begin();
        for (int i = 0, n = bubbleArray.size; i < n; i++) {
            Bubble bl = (Bubble)bubbles[i];
            // Bubbles are kept up to two screen heights below the frog, so the ones spawned below
            // can rise into view.
            if (bl.getY() < bobY - 2*UNIT_HEIGHT || bl.getY() > bobY + UNIT_HEIGHT) {
                bubbleGroup.removeActor(bl);
                bubblePool.free(bl);
            }
        }
        bubbleArray.end();

        bubbleTime+=delta;
        // Map items within one screen height of the frog spawn a platform, a bubble and possibly a
        // bug. visible stops repeat spawns while an item stays in range, and leaving the range
        // clears it, so re-entering spawns again.
        for (Object e : data.items){
            Map.Item pl = (Map.Item)e;
            float plY = pl.y*FDIFF;
            if( plY > bobY - UNIT_HEIGHT  && plY < bobY + UNIT_HEIGHT) {
                if(!pl.visible) {
                    pl.visible=true;
                    Platform pn = platPool.obtain();
                    platGroup.addActor(pn);

                    // The platform is pooled in every case but only activated above the water
                    // line.
                    if(plY > LILY_Y) pn.activate(pl.x, plY);

                    // Bugs appear with probability about FDIFF, for example 60% on the easiest
                    // setting.
                    if (fRand <= FDIFF) {
                        Bug bn = bugPool.obtain();
                        bugGroup.addActor(bn);
                        bn.activate(pl.x, plY);
                    }
                    Bubble bln = bubblePool.obtain();
                    bubbleGroup.addActor(bln);
                    bln.activate(pl.x, plY);
                }
            } else {
                pl.visible=false;
            }
            // Every 5 s, items 1 to 1.5 screen heights below the frog emit a bubble.
            if(bubbleTime > 5f) {
                if (plY > bobY - 1.5f * UNIT_HEIGHT && plY < bobY -  UNIT_HEIGHT) {
                    Bubble bln = bubblePool.obtain();
                    bubbleGroup.addActor(bln);
                    bln.activate(pl.x, plY);
                }
            }
        }
        // Reset after the loop so every item sees the same 5 s tick.
        if (bubbleTime > 5f) {
            bubbleTime = 0;
        }

        // Drawn after the loop, so the next frame's bug check uses this value.
        fRand = rand.nextFloat();
        stage.act(delta);

        // Three velocity and three position iterations per step.
        box2dWorld.step(delta, 3, 3);
    }

    /**
     * Reads an internal asset as JSON and replaces data with its Config.
     */
    public void loadJson(String map) {
        FileHandle handle = Gdx.files.internal(map);

        String fileContent = handle.readString();

        Json json = new Json();

        // Tells Json that entries of the untyped items list are Map.Item objects.
        json.setElementType(Map.Config.class, "items", Map.Item.class);

        data = json.fromJson(Map.Config.class, fileContent);
    }

    /**
     * Plays a voice line once the frog rises more than 1 unit above height, but only if no other
     * line is still running. It then blocks other lines for soundLength seconds. The flag is set
     * even when sound is off, so the line is never retried. For example, at stateTime 20 with a
     * length of 2, endSound becomes 22.
     */
    public boolean playPun(boolean isPlayed, float height, Sound sound, float soundLength) {
        if(!isPlayed && bobY > height + 1 && stateTime > endSound) {
            if(game.gameScreen.isSound) sound.play();
            this.sound=sound;
            endSound = stateTime + soundLength;
            isPlayed = true;
        }
        return  isPlayed;
    }
}
