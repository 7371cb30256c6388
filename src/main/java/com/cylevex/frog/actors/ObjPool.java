/*
 * libGDX Pool holding a GameWorld; newObject returns null, so obtain on an empty pool yields null.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.utils.Pool;
import com.cylevex.frog.GameWorld;

public class ObjPool<T> extends Pool<T> {

    public GameWorld world;

    public ObjPool(GameWorld arg_world, int initialcapacity) {
        super(initialcapacity);
        world = arg_world;
    }

    protected T newObject() {
        return null;
    }
}
