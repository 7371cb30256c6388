package com.cylevex.frog;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylevex.frog.actors.Bug;
import com.cylevex.frog.actors.Platform;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Starts the game headless as the desktop launcher does, in an 800x480 window whose GL compiles
 * every shader, with its preferences in a new temporary folder and input that the tests drive.
 */
public class Harness {
    public static Frog frog;
    public static long now = 1_000_000_000L;
    public static int keyPressed = -1;

    public static Frog start() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        Path home = Path.of(System.getProperty("user.home")).toAbsolutePath();
        config.preferencesDirectory = home.relativize(Files.createTempDirectory("frog-prefs")) + "/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            switch (invocation.getMethod().getName()) {
                case "glCreateShader": case "glCreateProgram": return 1;
                case "glGetShaderiv": case "glGetProgramiv":
                    int status = invocation.getArgument(1);
                    if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                    }
                    return null;
                default: return RETURNS_DEFAULTS.answer(invocation);
            }
        });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public int getBackBufferWidth() { return 800; }
            @Override public int getBackBufferHeight() { return 480; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
            @Override public long getCurrentEventTime() { return now; }
            @Override public boolean isKeyPressed(int key) { return key == keyPressed; }
        };
        keyPressed = -1;
        frog = new Frog();
        frog.create();
        setRandom(GameWorld.class, new Random());
        setRandom(Bug.class, new Random());
        return frog;
    }

    /** Starts the game and lets the splash screen hand on to the main menu. */
    public static Frog menu() throws Exception {
        start();
        frames(190);
        return frog;
    }

    /** A started game, New Game from its main menu, and its first two frames. */
    public static GameWorld newGame() throws Exception {
        menu();
        click(get(frog.mainMenuScreen, "startButton"));
        frames(2);
        return world();
    }

    public static GameWorld world() throws Exception {
        return get(frog.gameScreen, "world");
    }

    /** The actors of a kind on the world's stage, in groups too. */
    public static <T> List<T> actors(Class<T> kind) throws Exception {
        List<T> found = new ArrayList<>();
        collect(world().stage.getRoot(), kind, found);
        return found;
    }

    private static <T> void collect(Group group, Class<T> kind, List<T> found) {
        for (Actor actor : group.getChildren()) {
            if (kind.isInstance(actor)) found.add(kind.cast(actor));
            if (actor instanceof Group) collect((Group) actor, kind, found);
        }
    }

    /** From now on no bug comes with the platforms that enter the view. */
    public static void noBugs() throws Exception {
        setRandom(GameWorld.class, new Random() {
            @Override public float nextFloat() { return 1; }
        });
    }

    /** Replaces the random numbers that a class of the game draws from. */
    public static void setRandom(Class<?> owner, Random random) throws Exception {
        Field field = owner.getDeclaredField("rand");
        field.setAccessible(true);
        field.set(null, random);
    }

    /** Puts Bob above the first lily pad of the map and lets him fall onto it. */
    public static Platform landOnLilyPad() throws Exception {
        GameWorld world = world();
        Map.Config map = get(world, "data");
        Map.Item item = map.items.stream().map(o -> (Map.Item) o)
                .filter(i -> i.y * GameWorld.FDIFF > GameWorld.LILY_Y + 1).findFirst().get();
        world.bob.body.setTransform(item.x + 1, item.y * GameWorld.FDIFF + 1.2f, 0);
        world.bob.body.setLinearVelocity(0, 0);
        frames(90);
        return actors(Platform.class).stream()
                .filter(p -> p.getX() == item.x && p.getY() == item.y * GameWorld.FDIFF).findFirst().get();
    }

    /** Renders n frames of 1/60 s. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            frog.render();
            now += 16_666_667L;
        }
    }

    /** A frame drawn, then a press and release on the actor's centre, as a mouse click. */
    public static void click(Actor actor) {
        frames(1);
        Vector2 p = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        input.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    /** A quick drag of (dx, dy) screen pixels over 40 ms from the window's centre. */
    public static void fling(int dx, int dy) {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(400, 240, 0, 0);
        now += 20_000_000L;
        input.touchDragged(400 + dx / 2, 240 + dy / 2, 0);
        now += 20_000_000L;
        input.touchUp(400 + dx, 240 + dy, 0, 0);
    }

    /** Reads a field of an object or of its superclasses, private ones too. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
