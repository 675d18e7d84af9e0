/*
 * Draws one bridge piece rotated by fAngle about its left-middle point and scrolls it left by
 * SPEED each unpaused frame. In the two rotation stages it writes the shared ANGLE and ADD_ANGLE
 * that the car is drawn with: the tilt ramps toward the bridge angle while the bridge's left end
 * is between the wheels, and eases back to zero while the next platform's left edge is. It removes
 * itself two widths past the left edge.
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.SoundManager;
import com.syroto.game.cross.listener.BWStart;

public class BridgeActor extends Actor {
	SoundManager manager = new SoundManager();
	public float fy;
	private TextureRegion texture;
	private int iBridgeTag;
	private float fWidth;
	private float fx;
	public float fAngle;
	BWStart bw;
	public BridgeActor(BWStart bw,float fX, float fY, float fWidth, float fAngle, int iBridgeTag) {
		this.bw=bw;
		fx=fX;
		fy=17*Constant.SCALE+fY;
		this.fWidth=fWidth;
		this.fAngle=fAngle;
		this.iBridgeTag=iBridgeTag;
		setX(fx);
		setY(fy);
		setWidth(fWidth);
		texture = bw.assetManager.get("img/qiao.pack", TextureAtlas.class).findRegion(
				"bridge7");
		setHeight(texture.getRegionHeight() * Constant.SCALE);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(), 0,getHeight() / 2, getWidth(), getHeight(),1, 1,fAngle);
		if(!Constant.ISPAUSE){
			switch (BWStart.iStage) {
			case Constant.CAR_RUNNING:
				setX(fx=fx-Constant.SPEED);
				// CAR_RUNNING clears any tilt carried over from a previous slope.
				Constant.ANGLE=0;
				Constant.ADD_ANGLE=0;
				break;
			case Constant.CAR_FALL_DOWN:
				setX(fx=fx-Constant.SPEED);
				break;
			case Constant.CAR_CLOCKWISE:
				setX(fx=fx-Constant.SPEED);
				if(Constant.ISUP){
					// The bridge drops by the slope's rise over run per pixel of scroll, e.g. 40
					// over 200 at SPEED 5 lowers it 1 pixel per frame.
					setY(fy=fy-(Constant.HIGHT_DIFFERENCE*Constant.SPEED/Constant.WIDTH_DIFFERENCE));
				}
				if (Constant.ANGLE >= fAngle&&getX()<(bw.wheelRight.getX()+bw.wheelRight.getWidth()/2)
						&&getX()>bw.wheelLeft.getX()) {
					float fA=Math.abs(fAngle);
					// The step grows with speed and slope: SPEED 5 and fAngle -19 give 1 degree,
					// so the tilt goes 0, 1, ... 19 and is then pinned at 19, which is -fAngle.
					Constant.ADD_ANGLE=(Constant.SPEED*fA)/95f;
					
					if (Math.abs(Constant.ANGLE) < Math.abs(fAngle)) {
						Constant.ANGLE += Constant.ADD_ANGLE;
					} else {
						Constant.ANGLE = -fAngle;
					}
				} 
 				// Here getX() cancels out of both bounds, so this tests whether the next
 				// platform's left edge lies between the left wheel and the right wheel's centre;
 				// platList must hold index iBridgeTag+1.
 				if (getX()<(bw.wheelRight.getX()+bw.wheelRight.getWidth()/2)-(bw.platList.get(iBridgeTag+1).getX()-getX())
 						&&getX()>(bw.wheelLeft.getX())-(bw.platList.get(iBridgeTag+1).getX()-getX())) {
					if (Constant.ANGLE > 0) {
						Constant.ANGLE -= Constant.ADD_ANGLE;
					} else {
						Constant.ANGLE = 0;
					}
				}
				break;
			case Constant.CAR_ANTI_CLOCKWISE:
				setX(fx=fx-Constant.SPEED);
				if(Constant.ISUP){
					setY(fy=fy-(Constant.HIGHT_DIFFERENCE*Constant.SPEED/Constant.WIDTH_DIFFERENCE));
				}
				if (Constant.ANGLE <= fAngle&&getX()<(bw.wheelRight.getX()+bw.wheelRight.getWidth()/2)
						&&getX()>(bw.wheelLeft.getX())) {
					float fA=Math.abs(fAngle);
					Constant.ADD_ANGLE=(Constant.SPEED*fA)/95f;
					if (Math.abs(Constant.ANGLE) < Math.abs(fAngle)) {
						Constant.ANGLE -= Constant.ADD_ANGLE;
					} else {
						Constant.ANGLE = -fAngle;
					}
				}
 				if (getX()<(bw.wheelRight.getX()+bw.wheelRight.getWidth()/2)-(bw.platList.get(iBridgeTag+1).getX()-getX())
 						&&getX()>bw.wheelLeft.getX()-(bw.platList.get(iBridgeTag+1).getX()-getX())) {
					// This mirrors the clockwise case: the tilt climbs back by ADD_ANGLE and snaps
					// to 0 once it is no longer negative.
					if (Constant.ANGLE < 0) {
						Constant.ANGLE += Constant.ADD_ANGLE;
					} else {
						Constant.ANGLE = 0;
					}
				}
				break;
			}
		}
		if (getX()<-2*getWidth()) {
			remove();
		}
	}
}
