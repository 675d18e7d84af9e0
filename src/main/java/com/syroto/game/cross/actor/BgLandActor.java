/*
 * Draws the ground strip, twice the screen width, and scrolls it left 2 pixels per unpaused frame
 * with the same wrap rule as the sky strip.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class BgLandActor extends Actor{
	private TextureRegion texture;
	public float fx;
	public float fy;
	public BWStart bw;

	public BgLandActor(float fX, float fY,BWStart bw,int iIndex) {
		texture =bw.assetManager.get("img/bg.pack", TextureAtlas.class).findRegion("bg_land");
		setHeight(Constant.SCREEN_HEIGHT);
		setWidth(Constant.SCREEN_WIDTH+Constant.SCREEN_WIDTH);
		fx=fX;fy=fY;
		this.bw=bw;
		setX(fx);
		setY(fy);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(),getWidth(),getHeight()
	);
		if(!Constant.ISPAUSE){
			setX(fx=fx-2);
		}		if(fx<=-Constant.SCREEN_WIDTH-Constant.SCREEN_WIDTH+1){
			// With SCREEN_WIDTH 480, reaching fx -959 moves the strip to 959, where it stays off
			// screen until it has scrolled back about 480 pixels.
			fx=Constant.SCREEN_WIDTH+Constant.SCREEN_WIDTH-1;
			setX(fx);
		}
	}
}
