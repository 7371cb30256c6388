/*
 * A text label with a static horizontal Box2D edge just above it, colliding only with the
 * categories in MASK_PLATFORM.
 */
package com.cylevex.frog.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylevex.frog.Assets;
import com.cylevex.frog.GameWorld;

public class Credit extends Label {
    private float width;
    private float height;

    public final Body body;
    private static BitmapFont font = Assets.font;

    private static LabelStyle textStyle = new LabelStyle(font, null);

    public Credit(GameWorld arg_world, String sCredit, int let, float x,
            float y) {
        super(sCredit, textStyle);
        // Width grows by 0.3 per unit of let, so let = 10 gives a 3.0-wide label and edge. The
        // text spans y - 0.8 to y - 0.1, just under the edge at y.
        width = let * .3f;
        height = .7f;
        setBounds(x, y - .8f, width, height);
        // Shrinks the font glyphs down to world units.
        setFontScale(.0068f);

        EdgeShape es = new EdgeShape();
        // The edge is centred on the body, which sits at x + width/2, so it runs from x to x +
        // width.
        es.set(-width / 2, 0,width / 2, 0);
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.x = x + width / 2;
        bodyDef.position.y = y;
        body = arg_world.box2dWorld.createBody(bodyDef);
        body.setUserData(this);
        Fixture fix = body.createFixture(es, 0);
        fix.setFriction(1);
        Filter filter = fix.getFilterData();
        // Bugs are not in MASK_PLATFORM.
        filter.categoryBits = arg_world.CATEGORY_PLATFORM;
        filter.maskBits = arg_world.MASK_PLATFORM;
        fix.setFilterData(filter);
        es.dispose();
    }

}
