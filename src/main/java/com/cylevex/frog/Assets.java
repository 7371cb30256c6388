/*
 * Loads every texture region, nine-patch and font the game draws into public static fields, which
 * the rest of the game reads directly. load reads two texture atlases and looks up each region by
 * name. For each sprite that can face the other way, it builds a separate mirrored copy whose name
 * ends in L. It then wraps two background regions as stretchable nine-patches, generates one
 * bitmap font from a TrueType file, and builds the label and text-field styles that share that
 * font. Every field stays null until load has run. load creates GPU textures, so it must run on
 * the rendering thread after the application starts; Frog.create calls it before building any
 * screen.
 */
package com.cylevex.frog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class Assets
{
    /**
     * Frog poses as drawn in the atlas; each field ending in L beside them is the same image
     * mirrored left-to-right, which load builds.
     */
    public static TextureRegion sit;
    public static TextureRegion blink;
    public static TextureRegion jump;
    public static TextureRegion sitL;
    public static TextureRegion blinkL;
    public static TextureRegion jumpL;

    /**
     * Three-frame swim set and its mirrored set; the numbers follow the atlas region names swim1
     * to swim3.
     */
    public static TextureRegion swim1;
    public static TextureRegion swim2;
    public static TextureRegion swim3;
    public static TextureRegion swim1L;
    public static TextureRegion swim2L;
    public static TextureRegion swim3L;

    /**
     * Three-frame hover set and its mirrored set, loaded the same way as the swim frames.
     */
    public static TextureRegion hover1;
    public static TextureRegion hover2;
    public static TextureRegion hover3;
    public static TextureRegion hover1L;
    public static TextureRegion hover2L;
    public static TextureRegion hover3L;

    /**
     * Hat regions and their mirrored copies; in this group only som differs from its region name,
     * which is sombrero.
     */
    public static TextureRegion fez;
    public static TextureRegion fezL;
    public static TextureRegion som;
    public static TextureRegion somL;
    public static TextureRegion heli;
    public static TextureRegion heliL;
    public static TextureRegion party;
    public static TextureRegion partyL;

    /**
     * Creature regions as drawn in the atlas, several of them numbered frame sets; the L block
     * below holds their mirrored copies, with beeL, beeL2 and beeL3 pairing bee, bee2 and bee3.
     */
    public static TextureRegion fly;
    public static TextureRegion bee;
    public static TextureRegion bee2;
    public static TextureRegion bee3;
    public static TextureRegion bee4;
    public static TextureRegion lbug1a;
    public static TextureRegion lbug1b;
    public static TextureRegion lbug1c;
    public static TextureRegion lbug2a;
    public static TextureRegion lbug2b;
    public static TextureRegion lbug2c;
    public static TextureRegion dfly;
    public static TextureRegion dfly2;
    public static TextureRegion dfly3;
    public static TextureRegion fire;
    public static TextureRegion fire2;
    public static TextureRegion fire3;
    public static TextureRegion fish;
    public static TextureRegion fish2;
    public static TextureRegion fish3;
    public static TextureRegion pelican;
    public static TextureRegion pirahna;

    public static TextureRegion flyL;
    public static TextureRegion beeL;
    public static TextureRegion beeL2;
    public static TextureRegion beeL3;
    public static TextureRegion lbug1aL;
    public static TextureRegion lbug1bL;
    public static TextureRegion lbug1cL;
    public static TextureRegion lbug2aL;
    public static TextureRegion lbug2bL;
    public static TextureRegion lbug2cL;
    public static TextureRegion dflyL;
    public static TextureRegion dfly2L;
    public static TextureRegion dfly3L;
    public static TextureRegion fireL;
    public static TextureRegion fire2L;
    public static TextureRegion fire3L;
    public static TextureRegion fishL;
    public static TextureRegion fish2L;
    public static TextureRegion fish3L;
    public static TextureRegion pelicanL;
    public static TextureRegion pirahnaL;

    public static TextureRegion lilypad;
    public static TextureRegion lilypad2;
    public static TextureRegion rock;
    public static TextureRegion rock2;
    public static TextureRegion leaves;
    public static TextureRegion cloud;
    public static TextureRegion cloud2;
    public static TextureRegion cloud3;
    public static TextureRegion star;

    /**
     * These regions come from the second atlas, bgrd.txt, not frog.txt.
     */
    public static TextureRegion pebbles;
    public static TextureRegion pond;
    public static TextureRegion rocks;
    public static TextureRegion canopy;
    public static TextureRegion surface;
    public static TextureRegion ozone;

    public static TextureRegion bubble;
    public static TextureRegion soundon;
    public static TextureRegion soundoff;
    public static TextureRegion musicon;
    public static TextureRegion musicoff;
    public static TextureRegion pause;
    public static TextureRegion back;
    public static TextureRegion up;
    public static TextureRegion tick;
    public static TextureRegion bgd;
    /**
     * Stretchable wrapper around bgd with fixed one-pixel borders, so it can be drawn at any size;
     * waterPatch does the same for water.
     */
    public static NinePatch bgdPatch;
    public static TextureRegion water;
    public static NinePatch waterPatch;

    /**
     * Regions looked up in frog.txt under the same sk-prefixed names.
     */
    public static TextureRegion skpelican;
    public static TextureRegion skmantis;
    public static TextureRegion skmantis2;
    public static TextureRegion skfish;
    public static TextureRegion sklbug;
    public static TextureRegion skbee;
    public static TextureRegion skbee2;

    /**
     * One font object shared by both styles below, so changing its scale or colour changes every
     * label and text field built from them.
     */
    public static BitmapFont font;
    public static Label.LabelStyle textStyle;
    public static TextField.TextFieldStyle textFieldStyle;

    public static TextureRegion logo;
    public static TextureRegion title;

    /**
     * Each mirrored copy must be built after its source field is assigned, because the copy
     * constructor reads the source's texture coordinates at that moment.
     */
    public static void load()
    {
        // Reads frog.txt and the page images it lists as internal files; every findRegion call
        // below is a lookup by name in this atlas.
        TextureAtlas atlasFrog = new TextureAtlas("frog.txt");
        sit = atlasFrog.findRegion("sit");
        blink = atlasFrog.findRegion("blink");
        jump = atlasFrog.findRegion("jump");
        // The copy constructor makes a new region over the same texture, so flipping the copy
        // leaves the original facing as drawn. Flipping sit itself would mirror it for every user.
        sitL = new TextureRegion(sit);
        blinkL = new TextureRegion(blink);
        jumpL = new TextureRegion(jump);
        // flip(true, false) mirrors horizontally only, by swapping the region's left and right
        // texture coordinates; no pixels are copied or changed.
        sitL.flip(true, false);
        blinkL.flip(true, false);
        jumpL.flip(true, false);

        swim1 = atlasFrog.findRegion("swim1");
        swim2 = atlasFrog.findRegion("swim2");
        swim3 = atlasFrog.findRegion("swim3");
        swim1L = new TextureRegion(swim1);
        swim2L = new TextureRegion(swim2);
        swim3L = new TextureRegion(swim3);
        swim1L.flip(true, false);
        swim2L.flip(true, false);
        swim3L.flip(true, false);

        hover1 = atlasFrog.findRegion("hover1");
        hover2 = atlasFrog.findRegion("hover2");
        hover3 = atlasFrog.findRegion("hover3");
        hover1L = new TextureRegion(hover1);
        hover2L = new TextureRegion(hover2);
        hover3L = new TextureRegion(hover3);
        hover1L.flip(true, false);
        hover2L.flip(true, false);
        hover3L.flip(true, false);

        fez = atlasFrog.findRegion("fez");
        fezL = new TextureRegion(fez);
        fezL.flip(true, false);
        som = atlasFrog.findRegion("sombrero");
        somL = new TextureRegion(som);
        somL.flip(true, false);
        heli = atlasFrog.findRegion("heli");
        heliL = new TextureRegion(heli);
        heliL.flip(true, false);
        party = atlasFrog.findRegion("party");
        partyL = new TextureRegion(party);
        partyL.flip(true, false);

        fly = atlasFrog.findRegion("fly");
        bee = atlasFrog.findRegion("bee");
        bee2 = atlasFrog.findRegion("bee2");
        bee3 = atlasFrog.findRegion("bee3");
        lbug1a = atlasFrog.findRegion("lbug1a");
        lbug1b = atlasFrog.findRegion("lbug1b");
        lbug1c = atlasFrog.findRegion("lbug1c");
        lbug2a = atlasFrog.findRegion("lbug2a");
        lbug2b = atlasFrog.findRegion("lbug2b");
        lbug2c = atlasFrog.findRegion("lbug2c");
        dfly = atlasFrog.findRegion("dfly");
        dfly2 = atlasFrog.findRegion("dfly2");
        dfly3 = atlasFrog.findRegion("dfly3");
        fire = atlasFrog.findRegion("fire");
        fire2 = atlasFrog.findRegion("fire2");
        fire3 = atlasFrog.findRegion("fire3");
        fish = atlasFrog.findRegion("fish");
        fish2 = atlasFrog.findRegion("fish2");
        fish3 = atlasFrog.findRegion("fish3");
        pelican = atlasFrog.findRegion("pelican");
        pirahna = atlasFrog.findRegion("pirahna");
        // Same copy-then-flip pairing as the groups above, just batched: all copies first, then
        // all flips.
        flyL = new TextureRegion(fly);
        beeL = new TextureRegion(bee);
        beeL2 = new TextureRegion(bee2);
        beeL3 = new TextureRegion(bee3);
        lbug1aL = new TextureRegion(lbug1a);
        lbug1bL = new TextureRegion(lbug1b);
        lbug1cL = new TextureRegion(lbug1c);
        lbug2aL = new TextureRegion(lbug2a);
        lbug2bL = new TextureRegion(lbug2b);
        lbug2cL = new TextureRegion(lbug2c);
        dflyL = new TextureRegion(dfly);
        dfly2L = new TextureRegion(dfly2);
        dfly3L = new TextureRegion(dfly3);
        fireL = new TextureRegion(fire);
        fire2L = new TextureRegion(fire2);
        fire3L = new TextureRegion(fire3);
        fishL = new TextureRegion(fish);
        fish2L = new TextureRegion(fish2);
        fish3L = new TextureRegion(fish3);
        pelicanL = new TextureRegion(pelican);
        pirahnaL = new TextureRegion(pirahna);
        flyL.flip(true, false);
        beeL.flip(true, false);
        beeL2.flip(true, false);
        beeL3.flip(true, false);
        lbug1aL.flip(true, false);
        lbug1bL.flip(true, false);
        lbug1cL.flip(true, false);
        lbug2aL.flip(true, false);
        lbug2bL.flip(true, false);
        lbug2cL.flip(true, false);
        dflyL.flip(true, false);
        dfly2L.flip(true, false);
        dfly3L.flip(true, false);
        fireL.flip(true, false);
        fire2L.flip(true, false);
        fire3L.flip(true, false);
        fishL.flip(true, false);
        fish2L.flip(true, false);
        fish3L.flip(true, false);
        pelicanL.flip(true, false);
        pirahnaL.flip(true, false);

        lilypad = atlasFrog.findRegion("lilypad");
        lilypad2 = atlasFrog.findRegion("lilypad2");
        rock = atlasFrog.findRegion("rock");
        rock2 = atlasFrog.findRegion("rock2");
        leaves = atlasFrog.findRegion("leaves");
        cloud = atlasFrog.findRegion("cloud");
        cloud2 = atlasFrog.findRegion("cloud2");
        cloud3 = atlasFrog.findRegion("cloud3");
        star = atlasFrog.findRegion("star");
        bubble = atlasFrog.findRegion("bubble");

        soundon = atlasFrog.findRegion("soundon");
        soundoff = atlasFrog.findRegion("soundoff");
        musicon = atlasFrog.findRegion("musicon");
        musicoff = atlasFrog.findRegion("musicoff");
        pause = atlasFrog.findRegion("pause");
        back = atlasFrog.findRegion("back");
        up = atlasFrog.findRegion("up");
        tick = atlasFrog.findRegion("tick");

        skpelican = atlasFrog.findRegion("skpelican");
        skmantis = atlasFrog.findRegion("skmantis");
        skmantis2 = atlasFrog.findRegion("skmantis2");
        skfish = atlasFrog.findRegion("skfish");
        sklbug = atlasFrog.findRegion("sklbug");
        skbee = atlasFrog.findRegion("skbee");
        skbee2 = atlasFrog.findRegion("skbee2");

        logo = atlasFrog.findRegion("logo");
        title = atlasFrog.findRegion("title");

        // Second atlas with the large background layers and the two nine-patch sources.
        TextureAtlas atlasBgrd = new TextureAtlas("bgrd.txt");
        pebbles = atlasBgrd.findRegion("pebbles");
        pond = atlasBgrd.findRegion("pond");
        rocks = atlasBgrd.findRegion("rocks");
        canopy = atlasBgrd.findRegion("canopy");
        surface = atlasBgrd.findRegion("surface");
        ozone = atlasBgrd.findRegion("ozone");

        water = atlasBgrd.findRegion("water");
        // The four 1s are the left, right, top and bottom border widths in pixels. For example, a
        // 4x4 region drawn at 100x50 keeps its one-pixel edges and stretches the inner 2x2 to
        // 98x48.
        waterPatch = new NinePatch(water, 1, 1, 1, 1);
        bgd = atlasBgrd.findRegion("bgd");
        bgdPatch = new NinePatch(bgd, 1, 1, 1, 1);

        // Reads the font file from internal assets; glyphs are rasterized once here into the
        // font's own texture.
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("idolwild.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Glyph size in pixels at rasterization; drawing at any other size scales this bitmap.
        param.size = 70;
        font = gen.generateFont(param);
        // Credits draw this font in world units, where glyphs snapped to whole units collapse.
        font.setUseIntegerPositions(false);
        // Only the generator and its TrueType data are released; the generated font keeps its own
        // textures and stays usable.
        gen.dispose();

        textStyle = new Label.LabelStyle();
        textStyle.font = font;

        // TextField draws its text in fontColor, so that colour is set alongside the shared font;
        // other style fields keep their defaults.
        textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = font;
        textFieldStyle.fontColor = Color.WHITE;
    }
}
