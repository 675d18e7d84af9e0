/*
 * Shows the help panel from bg.pack, scaled by SCALE and centred on the screen; it stays fixed
 * after construction.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class HelpBgActor extends Actor {
	private TextureRegion region;

	public HelpBgActor(BWStart bwStart) {
		TextureAtlas atlas = bwStart.assetManager.get("img/bg.pack", TextureAtlas.class);
		region =atlas.findRegion("help");
		setWidth(region.getRegionWidth()*Constant.SCALE);
		setHeight(region.getRegionHeight()*Constant.SCALE);
		// With SCREEN_WIDTH 800 and a scaled width of 600, x is 100.
		setX(Constant.SCREEN_WIDTH/2-getWidth()/2);
		setY(Constant.SCREEN_HEIGHT/2-getHeight()/2);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(region,getX(),getY(),getWidth(),getHeight());
	}
}
