package com.cylevex.frog;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Draws the world's stage with its camera centred on Bob, kept inside the world: x from 0 to
 * WORLD_WIDTH, y from 0 up.
 */
public class GameRenderer {
    private GameWorld world;

    public GameRenderer(GameWorld world) {
        this.world = world;
    }

    public void render() {
        Camera cam = world.stage.getCamera();
        Vector2 pos = world.bob.body.getPosition();
        float halfW = cam.viewportWidth / 2, halfH = cam.viewportHeight / 2;
        cam.position.x = MathUtils.clamp(pos.x, halfW, GameWorld.WORLD_WIDTH - halfW);
        cam.position.y = Math.max(pos.y, halfH);
        world.stage.draw();
    }
}
