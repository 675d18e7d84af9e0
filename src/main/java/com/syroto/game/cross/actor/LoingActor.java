package com.syroto.game.cross.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;

/**
 * Full-screen loading picture.
 */
public class LoingActor extends Actor {
	private TextureRegion texture;

	public LoingActor() {
		setX(0);
		setY(0);
		// Loaded straight from the file, so it does not depend on assetManager.
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("img/loading.pack"));
		texture = atlas.findRegion("loading");
		setHeight(Constant.SCREEN_HEIGHT);
		setWidth(Constant.SCREEN_WIDTH);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Stretched to the whole screen, ignoring parentAlpha.
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}
}
