/*
 * Tracks an optional hat. Each of the four methods either removes its hat, when that hat is
 * already worn, or switches to that hat's drawables, fixed width, aspect-kept height and
 * corrX/corrY offsets. The actor's own drawable is only ever cleared here; tex, texL and the
 * offsets are public for the code that draws and positions the hat.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cylevex.frog.Assets;
import com.cylevex.frog.Sounds;

public class Hat extends Image {

    public float width = 0.1f;
    public float height = 0.1f;

    /**
     * Offsets set per hat but not applied in this class; after a hat is removed they keep its last
     * values.
     */
    public float corrY = 0;
    public float corrX = 0;
    private TextureRegionDrawable fez;
    private TextureRegionDrawable fezL;
    private TextureRegionDrawable som;
    private TextureRegionDrawable somL;
    private TextureRegionDrawable heli;
    private TextureRegionDrawable heliL;
    private TextureRegionDrawable party;
    private TextureRegionDrawable partyL;

    public TextureRegionDrawable tex;
    public TextureRegionDrawable texL;

    public enum HatBob {
        NONE,
        FEZ,
        SOM,
        HELI,
        PARTY
    }
    HatBob hatBob = HatBob.NONE;

    public Hat() {

        fez = new TextureRegionDrawable(Assets.fez);
        fezL = new TextureRegionDrawable(Assets.fezL);
        som = new TextureRegionDrawable(Assets.som);
        somL = new TextureRegionDrawable(Assets.somL);
        heli = new TextureRegionDrawable(Assets.heli);
        heliL = new TextureRegionDrawable(Assets.heliL);
        party = new TextureRegionDrawable(Assets.party);
        partyL = new TextureRegionDrawable(Assets.partyL);

        // dimensiones grafico
        setSize(width, height);
        setPosition(2, 2);
        // Starts with no drawable, a 0.1 placeholder size and position (2, 2).
        setDrawable(null);
    }

    public void fezHat() {
        // Choosing the worn hat removes it and leaves size and offsets untouched; choosing any
        // other hat replaces the current one directly.
        if (hatBob == HatBob.FEZ) {
            hatBob = HatBob.NONE;
            tex = null;
            texL = null;
        } else {
            hatBob = HatBob.FEZ;
            tex = fez;
            texL = fezL;
            width = 0.3f;
            // Height keeps the region's aspect at width 0.3, so a 60-by-30 region gives 0.15.
            height = width / Assets.fez.getRegionWidth()
                    * Assets.fez.getRegionHeight();
            corrY = -0.13f;
            corrX = 0.02f;
            setSize(width, height);
        }
    }

    public void somHat() {
        if (hatBob == HatBob.SOM) {
            hatBob = HatBob.NONE;
            tex = null;
            texL = null;
        } else {
            hatBob = HatBob.SOM;
            tex = som;
            texL = somL;
            width = 0.8f;
            height = width / Assets.som.getRegionWidth()
                    * Assets.som.getRegionHeight();
            corrY = -0.31f;
            corrX = -0.04f;
            setSize(width, height);
            // The sound plays only when this hat is put on, not when it is removed.
            Sounds.hola.play();
        }
    }

    public void heliHat() {
        if (hatBob == HatBob.HELI) {
            hatBob = HatBob.NONE;
            tex = null;
            texL = null;
        } else {
            hatBob = HatBob.HELI;
            tex = heli;
            texL = heliL;
            width = 0.6f;
            height = width / Assets.heli.getRegionWidth()
                    * Assets.heli.getRegionHeight();
            corrY = -0.2f;
            corrX = -0.03f;
            setSize(width, height);
        }
    }

    public void partyHat() {
        if (hatBob == HatBob.PARTY) {
            hatBob = HatBob.NONE;
            tex = null;
            texL = null;
        } else {
            hatBob = HatBob.PARTY;
            tex = party;
            texL = partyL;
            width = 0.35f;
            height = width / Assets.party.getRegionWidth()
                    * Assets.party.getRegionHeight();
            corrY = -0.2f;
            corrX = 0;
            setSize(width, height);
        }
    }

}
