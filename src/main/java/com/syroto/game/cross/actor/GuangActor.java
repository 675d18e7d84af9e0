/*
 * Draws the guang.pack region spinning about its centre by half a degree on every unpaused frame,
 * at a fixed position set in the constructor.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class GuangActor extends Actor{
	private float rotation;
	private TextureRegion region;
	private BWStart bw;
	public GuangActor(BWStart bwStart) {
		this.bw=bwStart;
		TextureAtlas atlas = this.bw.assetManager.get("img/guang.pack",TextureAtlas.class);
		region=atlas.findRegion("guang");
		setWidth(region.getRegionWidth()*Constant.SCALE);
		setHeight(region.getRegionHeight()*Constant.SCALE);
		// Uses the unscaled half width: a 200-wide region on an 800-wide screen gives -100 + 80 +
		// 180 = 160.
		setX(-region.getRegionWidth()/2+Constant.SCREEN_WIDTH/10+180);
		setY(Constant.SCREEN_HEIGHT/2-getHeight()/2);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The origin at half the size spins the region about its centre. The angle is negated
		// because positive rotation in the batch turns counter-clockwise.
		batch.draw(region,getX(),getY(),getWidth()/2,getHeight()/2,getWidth(),getHeight(),1,1,-rotation);
		if (!Constant.ISPAUSE) {
			rotation+=0.5;		
			if (rotation>360) {
				rotation=0;
			}
		}		
	}

}
