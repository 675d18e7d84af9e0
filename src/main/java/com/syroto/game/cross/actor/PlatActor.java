/*
 * Platform actor that, on each unpaused draw, scrolls left by Constant.SPEED and checks where it
 * sits against the two wheel actors in BWStart to set the shared static BWStart.iStage. When its
 * right edge reaches the right wheel, it reads isBridge from a click point in bw.pointList; if
 * that is set, it stores the height and gap to the next platform in Constant so the tilted states
 * can slide it vertically. Platforms other than tag 0 also register two ClickPointActors on their
 * top corners.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.listener.BWStart;

public class PlatActor extends Actor {

	public int iTag;
	/**
	 * Non-zero tags start at the right screen edge and scroll in; the constructor moves tag 0 to x
	 * = 0, so it starts on screen.
	 */
	public float fx = Constant.SCREEN_WIDTH;
	public float fy;
	BWStart bw;
	public TextureRegion texture;
	public float fHeight;
	public float fWidth;
	ClickPointActor c1;
	ClickPointActor c2;

	/**
	 * True until this platform has called bw.genNewPlat; draw clears it, so each platform requests
	 * at most one successor.
	 */
	private boolean bTemp;

	public PlatActor(BWStart bw, float width, float height, int iTag) {

		if (iTag == 0) {
			fx = 0;
		}

		this.iTag = iTag;

		this.bw = bw;

		bTemp = true;

		TextureAtlas atlas = bw.assetManager.get("img/qiao.pack",TextureAtlas.class);
		// Tags 0 to 3 use region zhuzi4 and every other tag uses zhuzi2.
		if (iTag >= 0 && iTag < 4) {
			texture = atlas.findRegion("zhuzi4");
		} else {
			texture = atlas.findRegion("zhuzi2");
		}

		// Width is the scaled region width plus the caller's extra width, and never less than
		// DENSITY*150.
		this.fWidth = texture.getRegionWidth() * Constant.SCALE + width ;
		if (this.fWidth <= Constant.DENSITY*150) {
			this.fWidth=Constant.DENSITY*150;
		}
		this.fHeight = Constant.SCREEN_HEIGHT / 2.0f + 100;

		setHeight(texture.getRegionHeight() * Constant.SCALE);

		if (iTag == 0) {
			// fy puts the top edge at SCREEN_HEIGHT/2 + SCALE*50; for other tags the height
			// argument shifts that top by its value.
			fy = Constant.SCREEN_HEIGHT / 2.0f - getHeight() + Constant.SCALE * 50;
		} else {
			fy = Constant.SCREEN_HEIGHT / 2.0f - getHeight() + Constant.SCALE * 50 + height;
		}
		setWidth(fWidth);

		setX(fx);
		setY(fy);

		bw.addStage(this);

		// 为板子添加点
		if (iTag != 0) {
			// sx equals fx here, so c1 sits on the top-left corner and c2 on the top-right; they
			// go into bw.pointList as a consecutive pair.
			float sx = Constant.SCREEN_WIDTH;
			float sy = getY() + getHeight();
			c1 = new ClickPointActor(bw, sx, sy, Constant.POINT_LEFT, iTag);

			float sx2 = Constant.SCREEN_WIDTH + getWidth();
			float sy2 = getY() + getHeight();
			c2 = new ClickPointActor(bw, sx2, sy2, Constant.POINT_RIGHT, iTag);

			bw.pointList.add(c1);
			bw.pointList.add(c2);

			bw.addStage1(c1);
			bw.addStage1(c2);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		batch.draw(texture, getX(), getY(), getWidth(), getHeight());

		if (!Constant.ISPAUSE) {

			// Once the right edge passes SCREEN_WIDTH - FDISTANCE, the next platform is requested
			// and FDISTANCE grows by 1, capped near 3/5 of the screen width (480 on an 800-wide
			// screen), so each later request comes after a longer scroll.
			if (getX() < Constant.SCREEN_WIDTH - Constant.FDISTANCE - getWidth() && bTemp) {
				bw.genNewPlat();
				bTemp = false;
				if (Constant.FDISTANCE < (Constant.SCREEN_WIDTH / 5.0f) * 3) {
					Constant.FDISTANCE += 1;
				}
			}

			// While the left edge is between wheelLeft's x and its centre, iStage becomes CAR_RUNNING.
			// CAR_FALL_DOWN is never overwritten here.
			if (getX() < bw.wheelLeft.getX() + bw.wheelLeft.getWidth() / 2.0f
					&& getX() > bw.wheelLeft.getX()) {
				if (BWStart.iStage != Constant.CAR_FALL_DOWN) {
					BWStart.iStage = Constant.CAR_RUNNING;
				}
			} else if (getX() < bw.wheelRight.getX() - getWidth()
					+ bw.wheelRight.getWidth() / 2.0f
					&& getX() > bw.wheelRight.getX() - getWidth()) {
				// 接桥啦
				if (!bw.pointList.get(iTag * 2 + 1).isBridge) {
					// 没接上
					BWStart.iStage = Constant.CAR_FALL_DOWN;
				} else {

					// Reached while the right edge is in the left half of wheelRight.
					// HIGHT_DIFFERENCE is the next platform's top minus this one's (positive when
					// higher) and WIDTH_DIFFERENCE the gap from this right edge to its left edge;
					// both drive the vertical slide below.
					float h = bw.platList.get(iTag + 1).getHeight();

					Constant.HIGHT_DIFFERENCE = bw.platList.get(iTag + 1).getY() + h
							- (getHeight() + getY());

					Constant.WIDTH_DIFFERENCE = bw.platList.get(iTag + 1).getX()
							- getX() - getWidth();

					if (BWStart.iStage != Constant.CAR_FALL_DOWN) {
						float h1 = bw.platList.get(iTag + 1).getHeight()
								+ bw.platList.get(iTag + 1).getY()
								- (getY() + getHeight());
						// A higher next top gives CAR_ANTI_CLOCKWISE and a lower one gives CAR_CLOCKWISE. Equal tops
						// leave the stage unchanged.
						if (h1 > 0) {
							BWStart.iStage = Constant.CAR_ANTI_CLOCKWISE;
						} else {
							// h2 equals h1, so this branch only separates negative from zero.
							float h2 = bw.platList.get(iTag + 1).getHeight()
									+ bw.platList.get(iTag + 1).getY()
									- (getY() + getHeight());
							if (h2 < 0) {
								BWStart.iStage = Constant.CAR_CLOCKWISE;
							}
						}

					}

				}
			}

			// Every listed state scrolls the platform left by SPEED per drawn frame; the two
			// tilted states may also slide it vertically.
			switch (BWStart.iStage) {
			case Constant.CAR_RUNNING:

				// Clears ISUP so the next tilt starts without vertical movement.
				Constant.ISUP = false;
				fx = fx - Constant.SPEED;
				setX(fx);

				break;

			case Constant.CAR_FALL_DOWN:

				fx = fx - Constant.SPEED;
				setX(fx);

				break;

			case Constant.CAR_CLOCKWISE:
				// ISUP latches true once this right edge enters the left half of wheelLeft and
				// stays true until a CAR_RUNNING frame.
				if (getX() < bw.wheelLeft.getX() + bw.wheelLeft.getWidth()
						/ 2.0f - getWidth()
						&& getX() > bw.wheelLeft.getX() - getWidth()) {
					Constant.ISUP = true;
				}

				fx = fx - Constant.SPEED;
				setX(fx);

				if (Constant.ISUP) {
					// Each frame shifts fy by HIGHT_DIFFERENCE/WIDTH_DIFFERENCE of the horizontal
					// step, so crossing the gap moves it by HIGHT_DIFFERENCE in total: with 30, 60
					// and SPEED 2, fy drops 1 per frame for 30 frames; a negative difference
					// raises it.
					fy -= Constant.HIGHT_DIFFERENCE * Constant.SPEED / Constant.WIDTH_DIFFERENCE;
					setY(fy);
				}

				break;
			// Same steps as CAR_CLOCKWISE; only the sign of HIGHT_DIFFERENCE sets the direction.
			case Constant.CAR_ANTI_CLOCKWISE:
				if (getX() < bw.wheelLeft.getX() + bw.wheelLeft.getWidth()
						/ 2.0f - getWidth()
						&& getX() > bw.wheelLeft.getX() - getWidth()) {
					Constant.ISUP = true;
				}

				fx = fx - Constant.SPEED;
				setX(fx);

				if (Constant.ISUP) {
					fy -= Constant.HIGHT_DIFFERENCE * Constant.SPEED / Constant.WIDTH_DIFFERENCE;
					setY(fy);
				}

				break;
			}
		}

		// Leaves its parent after scrolling two widths past the left edge; this check also runs
		// while paused.
		if (getX() < -getWidth() * 2) {
			remove();
		}
	}

}
