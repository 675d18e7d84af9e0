/*
 * Draws the help bridge region with its lower-left at the given point. The width is shortened by
 * half of bw.helpPoint2's width, so helpPoint2 must exist before this is built.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class HelpBridgeActor extends Actor{
	private TextureRegion region;

	public HelpBridgeActor(BWStart bwStart,float fx,float fy) {
		TextureAtlas atlas = bwStart.assetManager.get("img/bg.pack", TextureAtlas.class);
		region = atlas.findRegion("help_bridge");
		setWidth(region.getRegionWidth()*Constant.SCALE-bwStart.helpPoint2.getWidth()/2);
		setHeight(region.getRegionHeight()*Constant.SCALE);
		setX(fx);
		setY(fy);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(region,getX(),getY(),getWidth(),getHeight());
	}
}
