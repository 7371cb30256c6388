/*
 * JSON-bound map model: a named list of items, each with a type, id, position and a spawn flag.
 */
package com.cylevex.frog;

import java.util.ArrayList;

public class Map {

    public static class Config {
        public ArrayList<Object> items;
        public String name;
    }

    public static class Item {
        public String type;
        public int id;
        public float x;
        public float y;
        public boolean visible;
    }
}
