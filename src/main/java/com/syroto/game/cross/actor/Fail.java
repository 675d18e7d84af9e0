/*
 * Shows one region from qiao.pack, named by the caller, scaled by SCALE and centred on the screen;
 * draw paints it in that fixed box.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class Fail extends Actor{
	private TextureRegion texture;
	private BWStart bw;
	public Fail(BWStart bwStart,String sTextureName) {
		this.bw = bwStart;
		TextureAtlas atlas = bw.assetManager.get("img/qiao.pack",
				TextureAtlas.class);
		texture = atlas.findRegion(sTextureName);
		setWidth(texture.getRegionWidth()*Constant.SCALE);
		setHeight(texture.getRegionHeight()*Constant.SCALE);
		// Centring example: with SCREEN_WIDTH 800 and a scaled width of 300, x is 250.
		setX(Constant.SCREEN_WIDTH/2-getWidth()/2);
		setY(Constant.SCREEN_HEIGHT/2-getHeight()/2);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(),getWidth(),getHeight());
	}
}
