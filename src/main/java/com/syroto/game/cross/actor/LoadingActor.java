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
public class LoadingActor extends Actor {
	private TextureRegion texture;
	private TextureAtlas atlas;

	public LoadingActor() {
		setX(0);
		setY(0);
		// Loaded straight from the file, so it does not depend on assetManager.
		atlas = new TextureAtlas(Gdx.files.internal("img/loading.pack"));
		texture = atlas.findRegion("loading");
		setHeight(Constant.SCREEN_HEIGHT);
		setWidth(Constant.SCREEN_WIDTH);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Stretched to the whole screen, ignoring parentAlpha.
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public boolean remove() {
		// Once taken off the loading stage the picture is not shown again, so its atlas goes with
		// it. addActor also calls remove, before the actor has a parent.
		boolean removed = super.remove();
		if (removed) {
			atlas.dispose();
		}
		return removed;
	}
}
