/*
 * Wheel actor that, on each unpaused frame, moves itself according to the shared BWStart.iStage
 * and Constant.ANGLE and advances a spin angle, then draws its region rotated about its centre. fx
 * and fy hold its anchor. The right wheel is placed on a circle around a pivot to the left of that
 * anchor, so it swings as ANGLE changes, while the left wheel moves only in CAR_FALL_DOWN.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class WheelActor extends Actor {
	private TextureRegion texture;
	private float fWheelAngle = 0;
	public boolean isRight;
	private float fx;
	private float fy;
	BWStart bw;

	public WheelActor(BWStart bw, float x, float y, boolean isRight) {
		this.isRight = isRight;
		this.bw = bw;

		this.fx = x;
		this.fy = y;
		setX(x);
		setY(y);
		texture = bw.assetManager.get("img/qiao.pack", TextureAtlas.class)
				.findRegion("wheel");

		setHeight(texture.getRegionHeight() * Constant.SCALE);
		setWidth(texture.getRegionWidth() * Constant.SCALE);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!Constant.ISPAUSE) {
			switch (BWStart.iStage) {
			case Constant.CAR_RUNNING:

				if (isRight) {
					// The pivot is (fx - r, fy) with r = SCALE*DISTANCE_WHEEL; at ANGLE 0 this
					// gives exactly (fx, fy), and a positive ANGLE lowers the wheel and pulls it
					// left.
					setX((float) (fx - Constant.SCALE * Constant.DISTANCE_WHEEL + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.cos(-Constant.ANGLE * Math.PI / 180)));
					setY((float) (fy + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.sin(-Constant.ANGLE * Math.PI / 180)));
				}

				break;
			case Constant.CAR_FALL_DOWN:
				// The anchor drifts each frame by ANGLE band: no movement up to 30, then
				// 1.5*DENSITY down and DENSITY/2 right up to 45, and 4*DENSITY down beyond 45.
				if (Constant.ANGLE <= 30) {
					fx += 0;
				} else if (Constant.ANGLE <= 45 && Constant.ANGLE > 30) {
					fy -= 1.5f * Constant.DENSITY;
					fx += 1 * Constant.DENSITY / 2.0f;
				} else {
					fy -= 4 * Constant.DENSITY;
					fx += 1 * Constant.DENSITY / 2.0f;
				}

				if (!isRight) {
					// In CAR_FALL_DOWN the radius halves to 49.5, and the left wheel mirrors the
					// right one.
					setX((float) (fx + Constant.SCALE * 49.5f - Constant.SCALE * 49.5f
							* Math.cos(-Constant.ANGLE * Math.PI / 180)));
					setY((float) (fy - Constant.SCALE * 49.5f
							* Math.sin(-Constant.ANGLE * Math.PI / 180)));
				} else {
					setX((float) (fx - Constant.SCALE * 49.5f + Constant.SCALE * 49.5f
							* Math.cos(-Constant.ANGLE * Math.PI / 180)));
					setY((float) (fy + Constant.SCALE * 49.5f
							* Math.sin(-Constant.ANGLE * Math.PI / 180)));
				}

				break;

			case Constant.CAR_ANTI_CLOCKWISE:
				if (isRight) {
					setX((float) (fx - Constant.SCALE * Constant.DISTANCE_WHEEL + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.cos(-Constant.ANGLE * Math.PI / 180)));
					setY((float) (fy + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.sin(-Constant.ANGLE * Math.PI / 180)));
				}

				break;

			case Constant.CAR_CLOCKWISE:
				if (isRight) {
					setX((float) (fx - Constant.SCALE * Constant.DISTANCE_WHEEL + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.cos(-Constant.ANGLE * Math.PI / 180)));
					setY((float) (fy + Constant.SCALE * Constant.DISTANCE_WHEEL
							* Math.sin(-Constant.ANGLE * Math.PI / 180)));
				}

				break;

			default:
				break;
			}

			// Spin advances by 2*SPEED per frame and resets to exactly 0 at 360, dropping any
			// overshoot.
			fWheelAngle += Constant.SPEED * 2;
			if (fWheelAngle >= 360) {
				fWheelAngle = 0;
			}
		}
		// Origin at the centre with a negated rotation turns the image clockwise; this draw runs
		// even while paused, with the angle frozen.
		batch.draw(texture, getX(), getY(), getWidth() / 2f, getHeight() / 2f,
				getWidth(), getHeight(), 1, 1, -fWheelAngle);
	}

}
