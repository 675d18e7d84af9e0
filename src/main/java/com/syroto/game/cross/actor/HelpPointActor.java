/*
 * Help marker sized from the red region in bg.pack with its lower-left at the given point;
 * HelpHeadActor sets the public isClick to switch the picture.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

/**
 * Help marker: red until isClick is set, then the plain point.
 */
public class HelpPointActor extends Actor {
	private TextureRegion regionRed;
	private TextureRegion region;
	public boolean isClick = false;

	public HelpPointActor(BWStart bwStart,float fx,float fy) {
		TextureAtlas atlas = bwStart.assetManager.get("img/bg.pack", TextureAtlas.class);
		regionRed = atlas.findRegion("point_red_help");
		region = atlas.findRegion("point_help");
		// Both pictures are drawn in this box, so the plain region is stretched to the red
		// region's size if they differ.
		setWidth(regionRed.getRegionWidth()*Constant.SCALE);
		setHeight(regionRed.getRegionHeight()*Constant.SCALE);
		setX(fx);
		setY(fy);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isClick) {
			batch.draw(region, getX(), getY(),getWidth(),getHeight());
		}else {
			batch.draw(regionRed, getX(), getY(),getWidth(),getHeight());
		}
	}
}
