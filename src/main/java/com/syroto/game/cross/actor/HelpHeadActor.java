/*
 * Plays the help demonstration: each frame, draw moves the head right through two narrow x bands
 * at SCREEN_WIDTH/2 + 42*SCALE and +160*SCALE, the marker positions. In each band it slows to 0.1
 * per frame, shows the tapping picture and sets that marker's isClick. At the second band it adds
 * two clicked markers and a HelpBridgeActor through bw.addStage0. Past it the head slides
 * down-right and, below a y limit, removes the help actors held by bw and itself, then calls
 * bw.helpView.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class HelpHeadActor extends Actor {
	private TextureRegion region1;
	private TextureRegion region2;
	private float fx;
	private float fy;
	/**
	 * True while the head is inside a marker band; it selects head2 over head1.
	 */
	public boolean isClick;
	public HelpBridgeActor bridgeActor;
	public HelpPointActor pointActor1;
	public HelpPointActor pointActor2;
	public BWStart bw;

	public HelpHeadActor(BWStart bwStart,float fx, float fy) {
		this.bw = bwStart;
		isClick = false;
		this.fx = fx;
		this.fy = fy;
		TextureAtlas atlas = bw.assetManager.get("img/bg.pack",
				TextureAtlas.class);
		region1 = atlas.findRegion("head2");
		region2 = atlas.findRegion("head1");
		setWidth(region1.getRegionWidth() * Constant.SCALE);
		setHeight(region1.getRegionHeight() * Constant.SCALE);
		setX(fx);
		setY(fy);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Bands are 2 wide and the approach step of 1.8 is smaller, so at least one frame lands in
		// the first band; the head then stays about 2 / 0.1 = 20 frames there.
		if (getX() < Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE - 1) {
			setX(fx += 1.8);
		} else if (getX() >= Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE - 1
				&& getX() < Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE + 1) {
			bw.helpPoint1.isClick = true;
			setX(fx += 0.1);
			isClick = true;
		} else if (getX() >= Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE + 1
				&& getX() < Constant.SCREEN_WIDTH / 2 + 160 * Constant.SCALE
						- 1) {
			isClick = false;
			setX(fx += 2);
		} else if (getX() >= Constant.SCREEN_WIDTH / 2 + 160 * Constant.SCALE
				- 1
				&& getX() < Constant.SCREEN_WIDTH / 2 + 160 * Constant.SCALE
						+ 1) {
			setX(fx += 0.1);
			bw.helpPoint2.isClick = true;
			bw.helpPoint1.remove();
			bw.helpPoint2.remove();
			// The band lasts many frames, so the null checks create the markers and bridge once
			// and add them to the stage once.
			if (pointActor1 == null) {
				pointActor1 = new HelpPointActor(bw,
						Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE,
						Constant.SCREEN_HEIGHT / 2 + 27 * Constant.SCALE);
				pointActor1.isClick = true;
			}

			if (pointActor2 == null) {
				pointActor2 = new HelpPointActor(bw,
						Constant.SCREEN_WIDTH / 2 + 160 * Constant.SCALE,
						Constant.SCREEN_HEIGHT / 2 + 27 * Constant.SCALE);
				pointActor2.isClick = true;
			}

			if (bridgeActor == null) {
				bridgeActor = new HelpBridgeActor(bw,
						Constant.SCREEN_WIDTH / 2 + 42 * Constant.SCALE,
						Constant.SCREEN_HEIGHT / 2 + 27 * Constant.SCALE);
				bw.addStage0(bridgeActor);
				bw.addStage0(pointActor1);
				bw.addStage0(pointActor2);
			}
			
			isClick = true;
		} else {
			isClick = false;
			setY(fy -= 1.8);
			setX(fx += 0.6);
			// Cleanup reaches pointActor1, pointActor2 and bridgeActor through bw.helpHead, so the
			// second band must already have created them.
			if (getY() < Constant.SCREEN_HEIGHT / 2 - 90 * Constant.SCALE) {
				bw.helpBgActor.remove();
				bw.helpLabel1.remove();
				bw.helpLabel2.remove();
				bw.helpHead.pointActor1.remove();
				bw.helpHead.pointActor2.remove();
				bw.helpHead.bridgeActor.remove();
				bw.helpPlayButton.remove();
				this.remove();
				bw.helpView();
			}
		}

		
		// Drawn after moving, so the picture uses this frame's position and isClick.
		if (isClick) {
			batch.draw(region1, getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(region2, getX(), getY(), getWidth(), getHeight());
		}
	}
}
