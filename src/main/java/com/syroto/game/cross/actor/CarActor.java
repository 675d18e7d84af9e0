/*
 * Draws the car with the shared ANGLE, which bridges set on slopes and this class raises while the
 * car falls. In CAR_FALL_DOWN it hides the controls and tips and drops the car. Once the car is
 * below the screen, it pauses and adds the fail panel, the score labels and the ranking and replay
 * buttons. The shared listener either starts ranking or tears down the run and rebuilds it through
 * bw.init().
 */
package com.syroto.game.cross.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.SoundManager;
import com.syroto.game.cross.listener.BWStart;

public class CarActor extends Actor {
	SoundManager manager ;
	BWStart bw;
	private TextureRegion texture;
	public float fOrginX;
	public float fOrginY;
	public Fail fail;
	public ToggleButton replayButton,rankingButton;
	private BitmapFont replayFont;
	private Label sOldActor, sNewActor;

	public CarActor(BWStart bw) {
		this.bw=bw;
		Constant.ANGLE=0;
		Constant.ISGORANK = false;
		manager= SoundManager.getInstance();	
		// bw.wheelLeft must already exist, since the resting height is derived from half its
		// height minus a density offset, scaled by SCALE.
		setX(Constant.SCREEN_WIDTH / 10);
		setY(Constant.SCREEN_HEIGHT/ 2
				+ (bw.wheelLeft.getHeight() / 2 - (13*Constant.DENSITY + 0.5f))
				* Constant.SCALE);
		texture = bw.assetManager.get("img/qiao.pack", TextureAtlas.class)
				.findRegion("car");
		setHeight(texture.getRegionHeight() * Constant.SCALE);
		setWidth(texture.getRegionWidth() * Constant.SCALE);
		fOrginX = getWidth() / 2;
		fOrginY = getHeight() / 2;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!Constant.ISPAUSE) {
			switch (BWStart.iStage) {
			case Constant.CAR_FALL_DOWN:		
			// The tilt climbs 1 degree per unpaused frame: up to 30 degrees the car only turns, up
			// to 45 it drifts right DENSITY/2 and down 1.5*DENSITY per frame, and past that it
			// falls 4*DENSITY per frame while the tilt rises by 1.1.
			Constant.ANGLE += 1;
				// These run on every fall frame; scene2d's remove() does nothing for an actor that
				// has no parent.
				bw.buttonPause.remove();
				bw.decelerate.remove();
				bw.speedLabel.remove();
				bw.jianSuLabel.remove();
				if (Constant.ANGLE <= 30) {
					setX(getX());
				} else if (Constant.ANGLE <= 45&& Constant.ANGLE > 30) {
					setX(getX() + Constant.DENSITY * 1f /2);
					setY(getY() - Constant.DENSITY * 1.5f);
				}
				else {
					Constant.ANGLE+=0.1;
					setX(getX() + Constant.DENSITY * 1f /2);
					setY(getY() - Constant.DENSITY * 4);
				}
				fOrginX = getWidth() / 2;
				fOrginY = 10;
				if (getY() < -getWidth()) {
					// Setting ISPAUSE skips this whole branch from the next frame on, so the panel
					// is built once per fall.
					Constant.ISPAUSE=true;
					fail = new Fail(bw, "file");
					replayFont = bw.assetManager.get("img/xiao.fnt",BitmapFont.class);
					sOldActor = new Label(bw.sBest + Constant.TOTAL_OLD,
							new Label.LabelStyle(replayFont, null));
					sOldActor.setScale(10);
					sOldActor.setX(Constant.SCREEN_WIDTH/2-Constant.DENSITY*25);
					sOldActor.setY(fail.getY()+ fail.getHeight() -  sOldActor.getHeight()*3- Constant.DENSITY*25*Constant.DENSITY); 
					sNewActor = new Label(bw.sDis
							+ (int) (Constant.TOTAL_DISTANCE/100),
							new Label.LabelStyle(replayFont, null));
					sNewActor.setScale(2);
					sNewActor.setX(Constant.SCREEN_WIDTH/2-Constant.DENSITY*25);
					sNewActor.setY(sOldActor.getY()-sNewActor.getHeight()*2-Constant.DENSITY*10);
					// Each CarActor builds the ranking button only once, and it is shown only
					// while ISGORANK is false.
					if (rankingButton == null) {
						rankingButton = new ToggleButton(bw.atlas,"btn_rank1", "btn_rank2", "btn_rank1","btn_rank1",View.ALIGN_TYPE_LEFT_BOTTOM, 
								Constant.SCREEN_WIDTH/2-174,
								fail.getY()+Constant.DENSITY*10,"rankingButton");
						rankingButton.setOnCheckedChangeListener(Listener);
					}
					replayButton = new ToggleButton(bw.atlas,"btn_replay1", "btn_replay1", "btn_replay1", "btn_replay",View.ALIGN_TYPE_LEFT_BOTTOM, 
							Constant.SCREEN_WIDTH / 2+58,
							fail.getY()+Constant.DENSITY*10,"replayButton");
					replayButton.setOnCheckedChangeListener(Listener);
					bw.addStage(fail);
					if (rankingButton!=null&&!Constant.ISGORANK ) {
						bw.addStage1(rankingButton);
					}
					bw.addStage1(sOldActor);
					bw.addStage1(sNewActor);
					bw.addStage1(replayButton);
				}
				break;
			case Constant.CAR_CLOCKWISE:
				fOrginX = 40;
				fOrginY = 10;
				break;
			case Constant.CAR_ANTI_CLOCKWISE:
				fOrginX = 40;
				fOrginY = 10;
				break;
		}
		}
			// A positive rotation turns the batch counter-clockwise, so negating ANGLE makes a
			// positive tilt turn the car clockwise about (fOrginX, fOrginY).
			batch.draw(texture, getX(), getY(), fOrginX, fOrginY, getWidth(),
					getHeight(), 1, 1, -Constant.ANGLE);

	}
	private OnCheckedChangeListener Listener = new OnCheckedChangeListener() {
		public void onCheckedChange(ToggleButton button, boolean isChecked) {
			// ISGORANK allows doRanking() to run only once until a new car resets it.
			if ((button.getName().equals("rankingButton"))&&!Constant.ISGORANK) {
				bw.mContext.doRanking();
				Constant.ISGORANK=true;
			}
			if ((button.getName().endsWith("replayButton"))) {
				Constant.ISFIRST=false;
				// Replay clears the track lists and sets iTag back to 1 before it removes the old
				// actors and calls init().
				bw.platList.clear();
				bw.pointList.clear();
				bw.bridgeList.clear();
				bw.iTag=1;
				bw.bg1.remove();
				bw.plat.remove();
				bw.car.remove();
				bw.wheelLeft.remove();
				bw.wheelRight.remove();
				bw.point.remove();
				bw.buttonPause.remove();
				if (bw.car.fail!=null) {
					bw.car.fail.remove();
				}
				if (bw.car.replayButton!=null) {
					bw.car.replayButton.remove();
				}
				bw.init();
				// These are re-added because CAR_FALL_DOWN removed them from the stage.
				bw.stage0.addActor(bw.decelerate);
				bw.stage0.addActor(bw.speedLabel);
				bw.stage0.addActor(bw.jianSuLabel);
			}
		}
	};
		

}
