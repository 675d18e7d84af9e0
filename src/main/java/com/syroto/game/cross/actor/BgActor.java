/*
 * Draws a sky strip twice the screen width that scrolls left 2 pixels per unpaused frame and
 * wraps, and refreshes BWStart's distance, speed and brake-count labels on every draw. It also
 * adds SPEED to the shared TOTAL_DISTANCE each unpaused frame, and during CAR_FALL_DOWN it
 * compares the run with the stored best and calls editor() when the run beats it or nothing is
 * stored.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.BWApp;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class BgActor extends Actor {
	BWStart bw;
	private TextureRegion textureSky;
	public float fx;
	public float fy;
	/**
	 * Static, so all instances share one flag; each constructor clears it, which re-arms the
	 * one-time TOTAL_OLD read for a new run.
	 */
	private static boolean isChange;
	public BgActor(float fX, float fY,BWStart bw ,int iIndex) {
		this.fx = fX;
		this.fy = fY;
		this.bw = bw;
		setX(fx);
		setY(fy);
		textureSky = bw.assetManager.get("img/bg.pack", TextureAtlas.class)
				.findRegion("bg_sky");
		setHeight(Constant.SCREEN_HEIGHT);
		setWidth(Constant.SCREEN_WIDTH + Constant.SCREEN_WIDTH);
		isChange = false;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The cast truncates the shown distance, e.g. a TOTAL_DISTANCE of 5230 shows as 52.
		bw.label.setText(bw.sDis+(int)(Constant.TOTAL_DISTANCE/100));
		bw.speedLabel.setText(bw.sSpd+(int)(Constant.SPEED*10)+"km/h");
		if(BWApp.shaCheNum==-1){
			bw.jianSuLabel.setText("");
		}else{
			bw.jianSuLabel.setText(BWApp.shaCheNum+"");
		}
		batch.draw(textureSky, getX(), getY(), getWidth(), getHeight());
		if (!Constant.ISPAUSE) {
			setX(fx = fx - 2);
		}
		// With SCREEN_WIDTH 480, reaching fx -959 moves the strip to 959.
		if (fx <= -Constant.SCREEN_WIDTH - Constant.SCREEN_WIDTH + 1) {
			fx = Constant.SCREEN_WIDTH + Constant.SCREEN_WIDTH - 1;
			setX(fx);
		}
		if (!Constant.ISPAUSE) {
			if(!(BWStart.iStage==Constant.CAR_FALL_DOWN&&Constant.ISPAUSE)){
				Constant.TOTAL_DISTANCE += Constant.SPEED;
			}
			
			if (BWStart.iStage == Constant.CAR_FALL_DOWN) {
				// The stored best is read only on the first frame of CAR_FALL_DOWN, before editor()
				// runs, so TOTAL_OLD keeps the value from before this run.
				if (!isChange) {
					Constant.TOTAL_OLD=bw.mContext.preferences.getInt(Constant.TOTAL_DISTANCE_NAME, 0);
				}
				isChange = true;
				
				// This check repeats on every unpaused CAR_FALL_DOWN frame, e.g. a stored 50
				// against a TOTAL_DISTANCE of 5300 gives 50 < 53, so editor() runs.
				if (bw.mContext.preferences.getInt(Constant.TOTAL_DISTANCE_NAME, 0) < Constant.TOTAL_DISTANCE/100) {
					bw.mContext.editor();
				}else if (bw.mContext.preferences.getInt(Constant.TOTAL_DISTANCE_NAME, 0)==0) {
					bw.mContext.editor();
				}
				
			}
		}
	}
}
