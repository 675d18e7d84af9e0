/*
 * Shows one tappable point on a scrolling level and builds a bridge when its pair is complete. A
 * touch marks the point shown, finds its partner in the shared bw.pointList and, if the partner is
 * shown and matches, creates a BridgeActor, flags both points and registers the bridge with bw.
 * Each frame, draw paints the red or plain texture, then moves the point according to the static
 * BWStart.iStage unless Constant.ISPAUSE is set. The point removes itself once it has scrolled
 * past the left edge.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.SoundManager;
import com.syroto.game.cross.listener.BWStart;

/**
 * A tap point that shows itself when touched. A POINT_RIGHT point with iSelfTag n pairs with the
 * POINT_LEFT point with iSelfTag n+1. When both are shown, one bridge with index n joins them.
 */
public class ClickPointActor extends Actor {
	/**
	 * Partner found by the most recent touch; it is overwritten on each touch.
	 */
	ClickPointActor point;
	private InputListener mListener = new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Set before the pair checks, so the point shows even when no bridge forms, and a
			// later tap on the partner sees this point as shown.
			isShow = true;
			manager.playGameSound(SoundManager.SOUND_POINT);
			// A point already bridged never builds again, and CAR_FALL_DOWN builds nothing.
			if (!isBridge && BWStart.iStage != Constant.CAR_FALL_DOWN) {
				// The lookups assume right point n sits at index 2n and left point n+1 at 2n+1: a
				// right point with iSelfTag 2 checks index 5, and the left point with iSelfTag 3
				// checks index 4.
				if (iTag == Constant.POINT_RIGHT
						&& bw.pointList.size() > (iSelfTag * 2 + 1)) {
					point = bw.pointList.get(iSelfTag * 2 + 1);
					if (point.isShow && point.iTag == Constant.POINT_LEFT && iSelfTag==point.iSelfTag-1) {
						// Distance between the two lower-left corners; for corners (100,200) and
						// (400,240) it is sqrt(300² + 40²) ≈ 302.6.
						float width = (float) Math.sqrt((fx - point.fx)
								* (fx - point.fx) + (fy - point.fy)
								* (fy - point.fy));
						// Degrees from the slope, within -90 to 90; for the same corners,
						// atan(40/300) ≈ 7.6. Swapping the ends leaves the slope unchanged, so
						// both branches give the same angle.
						float angle = (float) ((Math.atan((point.fy - fy)
								/ (point.fx - fx)) * 180) / Math.PI);
						// The bridge always starts at the right point's horizontal centre and
						// bottom edge, whichever end was tapped.
						BridgeActor bridgeActor = new BridgeActor(bw,  fx
								+ texture.getRegionWidth() * Constant.SCALE / 2,
								fy, width, angle, iSelfTag);
						manager.playGameSound(SoundManager.SOUND_BRIDGE);
						// Both ends are flagged because each touch checks only its own isBridge,
						// so neither end can build the bridge a second time.
						isBridge = true;
						point.isBridge = true;
						bw.bridgeList.add(bridgeActor);
						bw.addStage(bridgeActor);
					}
				}
				if (iTag == Constant.POINT_LEFT ) {
					point = bw.pointList.get((iSelfTag - 1)*2);
					if (point.isShow && point.iTag == Constant.POINT_RIGHT && iSelfTag==point.iSelfTag+1) {
						float width = (float) Math.sqrt((fx - point.fx)
								* (fx - point.fx) + (fy - point.fy)
								* (fy - point.fy));
						float angle = (float) ((Math.atan((point.fy - fy)
								/ (point.fx - fx)) * 180) / Math.PI);
						// Anchored on the partner, which is the right point here, with its index,
						// so the bridge matches the one built when the right end is tapped last.
						BridgeActor bridgeActor = new BridgeActor(bw,  point.fx
								+ texture.getRegionWidth() * Constant.SCALE / 2,
								point.fy, width, angle, iSelfTag - 1);
						manager.playGameSound(SoundManager.SOUND_BRIDGE);
						isBridge = true;
						point.isBridge = true;
						bw.bridgeList.add(bridgeActor);
						bw.addStage(bridgeActor);
					}
				}
			}

			
			// Returning true claims the touch, so scene2d sends this listener the later events for
			// the same pointer.
			return true;
		}

	};
	
	SoundManager manager = SoundManager.getInstance();
	/**
	 * False until the first touch. It selects the texture in draw and decides removal in
	 * CAR_FALL_DOWN.
	 */
	private boolean isShow = false;
	public boolean isBridge = false;
	private int iTag;
	private int iSelfTag;
	private TextureRegion textureRed;
	private TextureRegion texture;
	/**
	 * fx and fy hold the actor's lower-left position. draw updates each one together with setX or
	 * setY, and touches use them for the bridge geometry.
	 */
	public float fy;
	private float fx;
	BWStart bw;

	public ClickPointActor(BWStart bwStart,float fx, float fy, int iTag, int iSelfTag) {
		this.iTag = iTag;
		this.iSelfTag = iSelfTag;
		bw = bwStart;
		TextureAtlas atlas = bw.assetManager.get("img/qiao.pack",
				TextureAtlas.class);
		TextureAtlas atlasbg = bw.assetManager.get("img/bg.pack",
				TextureAtlas.class);
		textureRed = atlasbg.findRegion("point_red");
		texture = atlas.findRegion("point");
		// The given x is treated as a centre and y is lowered by 50 * SCALE plus half the texture
		// height: with SCALE 1, a 20x20 texture and input (300,400), the corner becomes (290,340).
		this.fy=fy- 50 * Constant.SCALE - texture.getRegionHeight()
				* Constant.SCALE / 2;
		setY(this.fy);
		this.fx = fx - texture.getRegionWidth() * Constant.SCALE / 2;
		setX(this.fx);
		// Bounds come from the plain texture, so hit and the plain drawing use this box while the
		// red marker keeps its own size.
		setHeight(texture.getRegionHeight() * Constant.SCALE);
		setWidth(texture.getRegionWidth() * Constant.SCALE);
		addListener(mListener);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Until tapped, the red marker is drawn. It is offset by half the size difference so it
		// centres on the normal point, and only the right point is also shifted left.
		if (isShow==false) {
			if (iTag == Constant.POINT_LEFT) {
				batch.draw(textureRed, getX(), getY() - (textureRed.getRegionWidth()-texture.getRegionHeight())/2*Constant.SCALE, textureRed.getRegionWidth()
						* Constant.SCALE, textureRed.getRegionHeight()
						* Constant.SCALE);
			}
			if (iTag == Constant.POINT_RIGHT) {
				batch.draw(textureRed, getX()-(textureRed.getRegionWidth()-texture.getRegionHeight())/2*Constant.SCALE, getY() - (textureRed.getRegionWidth()-texture.getRegionHeight())/2*Constant.SCALE, textureRed.getRegionWidth()
						* Constant.SCALE, textureRed.getRegionHeight()
						* Constant.SCALE);
			}
		}else {
			batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		}
		// While paused, nothing moves or is removed.
		if (!Constant.ISPAUSE) {
			switch (BWStart.iStage) {
			case Constant.CAR_RUNNING:
				setX(fx -= Constant.SPEED);
				break;
			case Constant.CAR_FALL_DOWN:
				setX(fx -= Constant.SPEED);
				// In CAR_FALL_DOWN, points that were never tapped drop out.
				if (!isShow) {
					this.remove();
				}
				break;
			case Constant.CAR_CLOCKWISE:
				setX(fx -= Constant.SPEED);
				// With ISUP the point also drops HIGHT_DIFFERENCE/WIDTH_DIFFERENCE of each
				// horizontal step, e.g. 100/400 of SPEED 4 gives 1 per frame.
				if (Constant.ISUP) {
					setY(fy -= Constant.HIGHT_DIFFERENCE * Constant.SPEED
							/ Constant.WIDTH_DIFFERENCE);
				}
				break;
			case Constant.CAR_ANTI_CLOCKWISE:
				setX(fx -= Constant.SPEED);
				if (Constant.ISUP) {
					setY(fy -= Constant.HIGHT_DIFFERENCE * Constant.SPEED
							/ Constant.WIDTH_DIFFERENCE);
				}
				break;
			case 1003:
				break;
			}
			// Removed only after the point is two widths past the left edge, which is checked in
			// every stage while unpaused.
			if (getX() < -2 * getWidth()) {
				this.remove();
			}
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The touch area is widened by 15 * DENSITY on each side in local coordinates: a 20-wide
		// point with DENSITY 1 accepts x from -15 to 35. While paused, null lets the touch pass
		// through.
		if (x > -15 * Constant.DENSITY && y > -15 * Constant.DENSITY && x < getWidth()+15*Constant.DENSITY && y < getHeight()+15*Constant.DENSITY&&!Constant.ISPAUSE) {
			return this;
		}
		return null;
	}

}
