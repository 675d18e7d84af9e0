/*
 * Runs a libGDX game in which a car crosses platforms, hosted by an Android activity. create
 * queues texture atlases and fonts in an AssetManager, render shows a loading stage until they are
 * loaded, and then init builds the world. The game uses three stages: stage holds the scrolling
 * world, stage1 holds controls and the pause panel, and stage0 holds loading, help and HUD actors.
 * They are drawn in that order, so stage0 ends up on top. One shared listener dispatches clicks by
 * button name for sound, help, brake and pause, and the game state is shared through the static
 * Constant and BWApp fields and iStage. genNewPlat appends platforms, each tagged with the running
 * counter iTag.
 */
package com.syroto.game.cross.listener;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syroto.game.cross.BWApp;
import com.syroto.game.cross.Constant;
import com.syroto.game.cross.MainActivity;
import com.syroto.game.cross.R;
import com.syroto.game.cross.SoundManager;
import com.syroto.game.cross.StoreDialog;
import com.syroto.game.cross.actor.BgActor;
import com.syroto.game.cross.actor.BgLandActor;
import com.syroto.game.cross.actor.BridgeActor;
import com.syroto.game.cross.actor.CarActor;
import com.syroto.game.cross.actor.ClickPointActor;
import com.syroto.game.cross.actor.Fail;
import com.syroto.game.cross.actor.GuangActor;
import com.syroto.game.cross.actor.HelpBgActor;
import com.syroto.game.cross.actor.HelpHeadActor;
import com.syroto.game.cross.actor.HelpPointActor;
import com.syroto.game.cross.actor.LoadingActor;
import com.syroto.game.cross.actor.OnCheckedChangeListener;
import com.syroto.game.cross.actor.PlatActor;
import com.syroto.game.cross.actor.ToggleButton;
import com.syroto.game.cross.actor.View;
import com.syroto.game.cross.actor.WheelActor;

import java.util.concurrent.CopyOnWriteArrayList;

public class BWStart
  extends Game
{
  /**
   * Static state: 0 keeps render on the loading screen, init sets it to CAR_RUNNING, and
   * CAR_FALL_DOWN blocks the brake and pause buttons.
   */
  public static int iStage;
  public AssetManager assetManager;
  public TextureAtlas atlas;
  public TextureAtlas atlas2;
  public BgLandActor bL1;
  public BgLandActor bL2;
  public BgActor bg1;
  public BgActor bg2;
  /**
   * These are copy-on-write lists, so a loop over them reads a snapshot and does not fail when an
   * item is added or the list is cleared during the loop.
   */
  public CopyOnWriteArrayList<BridgeActor> bridgeList;
  public ToggleButton buttonPause;
  public ToggleButton buttonSound;
  public CarActor car;
  public ToggleButton decelerate;
  public BitmapFont disFont;
  public GuangActor guang;
  public HelpBgActor helpBgActor;
  public BitmapFont helpBitmapFont;
  public HelpHeadActor helpHead;
  public Label helpLabel1;
  public Label helpLabel2;
  public ToggleButton helpPlayButton;
  public HelpPointActor helpPoint1;
  public HelpPointActor helpPoint2;
  public Label jianSuLabel;
  public Label label;
  public LoadingActor loadingActor;
  /**
   * The SoundManager singleton, fetched in create and used for background music.
   */
  SoundManager manager;
  public PlatActor plat;
  public CopyOnWriteArrayList<PlatActor> platList;
  public ClickPointActor point;
  public CopyOnWriteArrayList<ClickPointActor> pointList;
  public ToggleButton replayButton;
  public String sBest;
  public String sDis;
  public String sSpd;
  public Label speedLabel;
  public Stage stage;
  public Stage stage0;
  public Stage stage1;
  /**
   * Created lazily on the Android UI thread the first time the player brakes with none left, and
   * reused after that.
   */
  private StoreDialog storeDialog;
  public WheelActor wheelLeft;
  public WheelActor wheelRight;
  /**
   * Tag given to the next generated platform. The starting platform uses tag 0, so generated
   * platforms count up from 1, and a replay resets this to 1.
   */
  public int iTag = 1;
  /**
   * Shared by the sound, pause, brake and help-play buttons. Each branch compares getName() with
   * the name string given when the button was built, so a misspelled name silently disables that
   * button.
   */
  private OnCheckedChangeListener CListener = new OnCheckedChangeListener()
  {
    @Override
    public void onCheckedChange(ToggleButton toggleButton, boolean isChecked)
    {
      if (toggleButton.getName().equals("sound"))
      {
        // Flips the global music flag, then plays or pauses the background sound to match the new
        // value.
        BWApp.isMusic = !BWApp.isMusic;
        if (BWApp.isMusic) {
          BWStart.this.manager.playBgSound();
        } else {
          BWStart.this.manager.pauseBgSound();
        }
      }
      if (toggleButton.getName().equals("helpPlayButton"))
      {
        // Clears both flags so play starts, then removes the help overlay. The brake button and
        // its two labels are added to stage0 only here (and after a replay), because init never
        // puts them on a stage.
        Constant.ISPAUSE = false;
        Constant.ISHELP = false;
        BWStart.this.helpBgActor.remove();
        BWStart.this.helpLabel1.remove();
        BWStart.this.helpLabel2.remove();
        // The help head's point and bridge actors may not exist yet, so each is removed only if it
        // is non-null.
        if (BWStart.this.helpHead.pointActor1 != null) {
          BWStart.this.helpHead.pointActor1.remove();
        }
        if (BWStart.this.helpHead.pointActor2 != null) {
          BWStart.this.helpHead.pointActor2.remove();
        }
        if (BWStart.this.helpHead.bridgeActor != null) {
          BWStart.this.helpHead.bridgeActor.remove();
        }
        BWStart.this.stage0.addActor(BWStart.this.decelerate);
        BWStart.this.stage0.addActor(BWStart.this.speedLabel);
        BWStart.this.stage0.addActor(BWStart.this.jianSuLabel);
        BWStart.this.helpPoint1.remove();
        BWStart.this.helpPoint2.remove();
        BWStart.this.helpPlayButton.remove();
        BWStart.this.helpHead.remove();
      }
      // Braking lowers SPEED by 1 but never below the starting speed of 3.01. For example, 4.5
      // becomes 3.5 and 3.8 becomes 3.01. Braking is ignored while iStage is CAR_FALL_DOWN.
      if ((toggleButton.getName().equals("decelerate")) && (BWStart.iStage != Constant.CAR_FALL_DOWN)) {
        // a brake count of -1 means unlimited braking
        if (BWApp.shaCheNum != -1)
        {
          // With a positive count, a brake uses one charge and saves the new count through the
          // activity, so 3 becomes 2.
          if (BWApp.shaCheNum > 0)
          {
            Constant.SPEED = Constant.SPEED - 1.0F > 3.01F ? Constant.SPEED - 1.0F : 3.01F;
            BWApp.shaCheNum -= 1;
            BWStart.this.mContext.saveShacheNum(BWApp.shaCheNum);
          }
          else
          {
            // Listeners run on the libGDX render thread, while an Android dialog must be built and
            // shown on the UI thread. With no charges left, the store dialog is shown there and
            // the game is paused.
            BWStart.this.mContext.runOnUiThread(new Runnable()
            {
              @Override
              public void run()
              {
                if (BWStart.this.storeDialog == null) {
                  BWStart.this.storeDialog = new StoreDialog(BWStart.this.mContext, R.style.MyDialog);
                }
                BWStart.this.storeDialog.show();
                Constant.ISPAUSE = true;
              }
            });
          }
        }
        else
        {
          Constant.SPEED = Constant.SPEED - 1.0F > 3.01F ? Constant.SPEED - 1.0F : 3.01F;
        }
      }
      // Pausing is refused while iStage is CAR_FALL_DOWN and while the first platform still sits at x 0.
      // The pause and brake buttons are moved off screen to -SCREEN_WIDTH instead of being
      // removed, so resuming only has to restore their x.
      if ((toggleButton.getName().equals("pause")) && (BWStart.iStage != Constant.CAR_FALL_DOWN) && (BWStart.this.platList.get(0).getX() != 0.0F))
      {
        // Entering pause builds a new pause panel with a replay button and a continue button each
        // time. Leaving pause through this toggle only takes away the replay button.
        Constant.ISPAUSE = !Constant.ISPAUSE;
        if (Constant.ISPAUSE)
        {
          BWStart.this.buttonPause.setX(-Constant.SCREEN_WIDTH);
          BWStart.this.decelerate.setX(-Constant.SCREEN_WIDTH);
          BWStart.this.speedLabel.remove();
          BWStart.this.jianSuLabel.remove();
          // Both buttons sit 3 × DENSITY above the panel's y. Replay goes at half the screen width
          // + 10 × DENSITY, and continue at half the screen width − 120 − 30 × DENSITY. For a
          // width of 800 and DENSITY 1.5, that puts replay at x 415 and continue at x 235.
          final Fail pausePanel = new Fail(BWStart.this, "pusekuang");
          // Kept in a field so the unpause branch below can remove it.
          BWStart.this.replayButton = new ToggleButton(BWStart.this.atlas, "btn_replay1", "btn_replay1", "btn_replay1", "btn_replay", View.ALIGN_TYPE_LEFT_BOTTOM, Constant.SCREEN_WIDTH / 2.0F + 10.0F * Constant.DENSITY, pausePanel.getY() + 3.0F * Constant.DENSITY);
          BWStart.this.replayButton.setOnCheckedChangeListener(new OnCheckedChangeListener()
          {
            @Override
            public void onCheckedChange(ToggleButton replayToggleButton, boolean replayChecked)
            {
              // Replay empties the three lists and resets iTag before init, so init's starting
              // platform and point become element 0 again. The pause panel and its buttons live on
              // the old stage1, which init replaces, so they are not removed one by one. init's
              // helpView call sets ISPAUSE back to false once help has been dismissed.
              Constant.ISFIRST = false;
              BWStart.this.platList.clear();
              BWStart.this.pointList.clear();
              BWStart.this.bridgeList.clear();
              BWStart.this.iTag = 1;
              BWStart.this.bg1.remove();
              BWStart.this.plat.remove();
              BWStart.this.car.remove();
              BWStart.this.wheelLeft.remove();
              BWStart.this.wheelRight.remove();
              BWStart.this.point.remove();
              BWStart.this.buttonPause.remove();
              BWStart.this.decelerate.remove();
              BWStart.this.speedLabel.remove();
              BWStart.this.jianSuLabel.remove();
              // The car's fail panel and ranking button exist only in some runs, so each is
              // removed only if it is non-null.
              if (BWStart.this.car.fail != null) {
                BWStart.this.car.fail.remove();
              }
              if (BWStart.this.car.rankingButton != null) {
                BWStart.this.car.rankingButton.remove();
              }
              BWStart.this.init();
              // init does not place these three actors, so a replay must add them back to stage0
              // itself.
              BWStart.this.stage0.addActor(BWStart.this.decelerate);
              BWStart.this.stage0.addActor(BWStart.this.speedLabel);
              BWStart.this.stage0.addActor(BWStart.this.jianSuLabel);
            }
          });
          final ToggleButton goOnButton = new ToggleButton(BWStart.this.atlas, "btn_play1", "btn_play1", "btn_play1", "btn_play2", View.ALIGN_TYPE_LEFT_BOTTOM, Constant.SCREEN_WIDTH / 2.0F - 120.0F - 30.0F * Constant.DENSITY, pausePanel.getY() + 3.0F * Constant.DENSITY);
          goOnButton.setOnCheckedChangeListener(new OnCheckedChangeListener()
          {
            @Override
            public void onCheckedChange(ToggleButton goOnToggleButton, boolean goOnChecked)
            {
              // Continue restores the pause and brake buttons to the x values init gave them
              // (sound button width + 30 or + 110 × DENSITY). It then removes the panel and both
              // of its buttons.
              BWStart.this.stage0.addActor(BWStart.this.decelerate);
              BWStart.this.stage0.addActor(BWStart.this.speedLabel);
              BWStart.this.stage0.addActor(BWStart.this.jianSuLabel);
              Constant.ISPAUSE = false;
              BWStart.this.buttonPause.setX(BWStart.this.buttonSound.getWidth() + 30.0F * Constant.DENSITY);
              BWStart.this.decelerate.setX(BWStart.this.buttonSound.getWidth() + 110.0F * Constant.DENSITY);
              pausePanel.remove();
              goOnButton.remove();
              BWStart.this.replayButton.remove();
            }
          });
          BWStart.this.stage1.addActor(pausePanel);
          BWStart.this.stage1.addActor(goOnButton);
          BWStart.this.stage1.addActor(BWStart.this.replayButton);
        }
        else if ((!Constant.ISPAUSE) && (BWStart.this.replayButton != null))
        {
          BWStart.this.replayButton.remove();
        }
      }
    }
  };
  /**
   * The hosting activity, used for string resources, runOnUiThread and saving the brake count.
   */
  public MainActivity mContext;
  
  public BWStart(Context context)
  {
    // The cast means the context must be a MainActivity, otherwise construction throws
    // ClassCastException.
    this.mContext = ((MainActivity)context);
  }
  
  @Override
  public void create()
  {
    // Created first because it is the only stage that exists while assets load.
    this.stage0 = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    this.loadingActor = new LoadingActor();
    this.stage0.addActor(this.loadingActor);
    // iStage 0 keeps render in its loading branch, and ISHELP makes the first init show the help
    // overlay.
    iStage = 0;
    Constant.ISHELP = true;
    Constant.ISFIRST = true;
    this.sBest = this.mContext.getResources().getString(R.string.best);
    this.sDis = this.mContext.getResources().getString(R.string.distance);
    this.sSpd = this.mContext.getResources().getString(R.string.speed);
    this.platList = new CopyOnWriteArrayList<>();
    this.pointList = new CopyOnWriteArrayList<>();
    this.bridgeList = new CopyOnWriteArrayList<>();
    this.manager = SoundManager.getInstance();
    // load only queues each asset; the AssetManager loads them a little at a time on each update
    // call that render makes.
    this.assetManager = new AssetManager();
    this.assetManager.load("img/qiao.pack", TextureAtlas.class);
    this.assetManager.load("img/bg.pack", TextureAtlas.class);
    this.assetManager.load("img/guang.pack", TextureAtlas.class);
    this.assetManager.load("img/btn.pack", TextureAtlas.class);
    this.assetManager.load("img/btn2.pack", TextureAtlas.class);
    this.assetManager.load("img/xiao.fnt", BitmapFont.class);
    this.assetManager.load("img/help.fnt", BitmapFont.class);
  }
  
  public void genNewPlat()
  {
    // The height is a random integer from 70 to 109. Speed rises by 0.15 per platform while it is
    // below 8: starting from 3.01, it reaches about 7.96 after 33 platforms, and the 34th raises
    // it to about 8.11, where it stays.
    int height = (int)(Math.random() * 40.0D + 70.0D);
    if (Constant.SPEED < 8.0F) {
      Constant.SPEED += 0.15D;
    }
    PlatActor newPlat;
    // the parity of the random height decides whether the platform goes up or down
    if (height % 2 == 0) {
      newPlat = new PlatActor(this, Constant.PLATWIDTH, height, this.iTag);
    } else {
      newPlat = new PlatActor(this, Constant.PLATWIDTH, -height, this.iTag);
    }
    // The platform is appended after the existing ones, and iTag moves on so each platform gets
    // its own tag.
    this.platList.add(newPlat);
    this.iTag += 1;
  }
  
  public void helpView()
  {
    // While ISHELP is set, the game pauses and the help overlay is built on stage0 above the
    // world. Its play button carries the name helpPlayButton so that CListener can dismiss the
    // overlay.
    if (Constant.ISHELP)
    {
      Constant.ISPAUSE = true;
      this.helpBgActor = new HelpBgActor(this);
      this.helpPlayButton = new ToggleButton(this.atlas, "btn_play1", "btn_play1", "btn_play1", "btn_play2", View.ALIGN_TYPE_LEFT_BOTTOM, Constant.SCREEN_WIDTH / 2.0F - 58.0F, this.helpBgActor.getY() + 20.0F * Constant.DENSITY, "helpPlayButton");
      this.helpPlayButton.setOnCheckedChangeListener(this.CListener);
      String help1 = this.mContext.getResources().getString(R.string.help1);
      String help2 = this.mContext.getResources().getString(R.string.help2);
      this.helpLabel1 = new Label(help1, new Label.LabelStyle(this.helpBitmapFont, null));
      // Each label is centered horizontally, with x at half the screen width minus half the
      // label's width. Label 2 sits below label 1 with a gap of 3 × DENSITY.
      this.helpLabel1.setX(Constant.SCREEN_WIDTH / 2.0F - this.helpLabel1.getWidth() / 2.0F);
      this.helpLabel1.setY(Constant.SCREEN_HEIGHT / 2.0F + 70.0F * Constant.DENSITY);
      this.helpLabel2 = new Label(help2, new Label.LabelStyle(this.helpBitmapFont, null));
      this.helpLabel2.setX(Constant.SCREEN_WIDTH / 2.0F - this.helpLabel2.getWidth() / 2.0F);
      this.helpLabel2.setY(this.helpLabel1.getY() - this.helpLabel2.getHeight() - 3.0F * Constant.DENSITY);
      // The help markers are offset from the screen center by multiples of SCALE, unlike the
      // labels, which use DENSITY.
      this.helpPoint1 = new HelpPointActor(this, Constant.SCREEN_WIDTH / 2.0F + 42.0F * Constant.SCALE, Constant.SCREEN_HEIGHT / 2.0F + 27.0F * Constant.SCALE);
      this.helpPoint2 = new HelpPointActor(this, Constant.SCREEN_WIDTH / 2.0F + 160.0F * Constant.SCALE, Constant.SCREEN_HEIGHT / 2.0F + 27.0F * Constant.SCALE);
      this.helpHead = new HelpHeadActor(this, Constant.SCREEN_WIDTH / 2.0F - 8.0F * Constant.SCALE, Constant.SCREEN_HEIGHT / 2.0F - 15.0F * Constant.SCALE);
      this.stage0.addActor(this.helpBgActor);
      this.stage0.addActor(this.helpLabel1);
      this.stage0.addActor(this.helpLabel2);
      this.stage0.addActor(this.helpPoint1);
      this.stage0.addActor(this.helpPoint2);
      this.stage0.addActor(this.helpHead);
      this.stage0.addActor(this.helpPlayButton);
    }
    else
    {
      Constant.ISPAUSE = false;
    }
  }
  
  /**
   * This method resets distance, platform size and speed to their start values and sets iStage to
   * CAR_RUNNING. It needs the assets from create to be fully loaded, because it fetches the atlases and
   * fonts from them.
   */
  public void init()
  {
    // A replay drops the old stages, so they and their sprite batch are disposed first.
    if (this.stage != null) {
      this.stage.dispose();
      this.stage1.dispose();
    }
    // Both stages are rebuilt on every init, and stage1 draws with the new stage's sprite batch.
    this.stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    // the overlay stage shares the sprite batch of the game stage
    this.stage1 = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true, this.stage.getSpriteBatch());
    this.manager.playBgSound();
    iStage = Constant.CAR_RUNNING;
    Constant.TOTAL_DISTANCE = 0.0F;
    Constant.PLATHEIGHT = 0;
    Constant.PLATWIDTH = 0;
    Constant.SPEED = 3.01F;
    this.bg1 = new BgActor(0.0F, 0.0F, this, 1);
    // The second background and land copies start at 2 × SCREEN_WIDTH − 1, to the right of the
    // first copies at x 0; the last argument tells each copy whether it is number 1 or 2.
    this.bg2 = new BgActor(Constant.SCREEN_WIDTH * 2.0F - 1.0F, 0.0F, this, 2);
    this.guang = new GuangActor(this);
    this.bL1 = new BgLandActor(0.0F, 0.0F, this, 1);
    this.bL2 = new BgLandActor(Constant.SCREEN_WIDTH * 2.0F - 1.0F, 0.0F, this, 2);
    this.wheelLeft = new WheelActor(this, Constant.SCREEN_WIDTH / 10.0F + 12.0F * Constant.SCALE, Constant.SCREEN_HEIGHT / 2.0F, false);
    this.wheelRight = new WheelActor(this, Constant.SCREEN_WIDTH / 10.0F + 111.0F * Constant.SCALE, Constant.SCREEN_HEIGHT / 2.0F, true);
    this.car = new CarActor(this);
    // The starting platform has tag 0 and fx 0. Its click point sits at its top, 3 × SCALE in from
    // the right edge of its texture region, and the two become element 0 of their lists, which the
    // pause check reads.
    this.plat = new PlatActor(this, 0.0F, 0.0F, 0);
    this.plat.fx = 0.0F;
    this.point = new ClickPointActor(this, this.plat.texture.getRegionWidth() * Constant.SCALE - 3.0F * Constant.SCALE, this.plat.getY() + this.plat.getHeight(), Constant.POINT_RIGHT, 0);
    this.platList.add(this.plat);
    this.pointList.add(this.point);
    // The texture pairs are swapped depending on whether music is on, so the button's first look
    // matches BWApp.isMusic.
    if (BWApp.isMusic) {
      this.buttonSound = new ToggleButton(this.atlas, "btn_soundoff", "btn_soundoff1", "btn_soundon", "btn_soundon1", View.ALIGN_TYPE_LEFT_TOP, 10.0F * Constant.DENSITY, 0.0F, "sound");
    } else {
      this.buttonSound = new ToggleButton(this.atlas, "btn_soundon", "btn_soundon1", "btn_soundoff", "btn_soundoff1", View.ALIGN_TYPE_LEFT_TOP, 10.0F * Constant.DENSITY, 0.0F, "sound");
    }
    this.buttonPause = new ToggleButton(this.atlas, "btn_pause1", "btn_pause1", "btn_pause1", "btn_pause2", View.ALIGN_TYPE_LEFT_TOP, this.buttonSound.getWidth() + 30.0F * Constant.DENSITY, 0.0F, "pause");
    this.decelerate = new ToggleButton(this.atlas2, "btn_pause1", "btn_pause1", "btn_pause1", "btn_pause2", View.ALIGN_TYPE_LEFT_TOP, this.buttonSound.getWidth() + 110.0F * Constant.DENSITY, 0.0F, "decelerate");
    this.buttonSound.setOnCheckedChangeListener(this.CListener);
    // These get calls require the fonts to be fully loaded, which is why render calls init only
    // after update returns true.
    this.disFont = this.assetManager.get("img/xiao.fnt", BitmapFont.class);
    this.helpBitmapFont = this.assetManager.get("img/help.fnt", BitmapFont.class);
    // The distance label shows TOTAL_DISTANCE / 100, and the speed label shows SPEED × 10
    // truncated, so a speed of 3.01 reads 30km/h. The brake label shows the raw count, including
    // −1.
    String str = this.sDis + Constant.TOTAL_DISTANCE / 100.0F;
    this.label = new Label(str, new Label.LabelStyle(this.disFont, null));
    str = this.sSpd + (int)(Constant.SPEED * 10.0F) + "km/h";
    this.speedLabel = new Label(str, new Label.LabelStyle(this.disFont, null));
    this.jianSuLabel = new Label("jiansu", new Label.LabelStyle(this.disFont, null));
    this.speedLabel.setText(str);
    this.jianSuLabel.setText(String.valueOf(BWApp.shaCheNum));
    this.speedLabel.setX(Constant.SCREEN_WIDTH / 2.0F - 10.0F * Constant.DENSITY);
    this.jianSuLabel.setX(this.buttonSound.getWidth() + 115.0F * Constant.DENSITY + this.decelerate.getWidth() / 2.0F);
    this.speedLabel.setY(Constant.SCREEN_HEIGHT - this.speedLabel.getHeight());
    this.label.setX(Constant.SCREEN_WIDTH - this.label.getWidth() - 100.0F);
    this.label.setY(Constant.SCREEN_HEIGHT - this.label.getHeight() - 25.0F);
    this.jianSuLabel.setY(Constant.SCREEN_HEIGHT - this.speedLabel.getHeight() - 22.0F * Constant.DENSITY);
    this.buttonPause.setOnCheckedChangeListener(this.CListener);
    this.decelerate.setOnCheckedChangeListener(this.CListener);
    this.stage.addActor(this.bg1);
    this.stage.addActor(this.bg2);
    this.stage.addActor(this.guang);
    this.stage.addActor(this.bL1);
    this.stage.addActor(this.bL2);
    this.stage.addActor(this.car);
    this.stage.addActor(this.wheelLeft);
    this.stage.addActor(this.wheelRight);
    this.stage.addActor(this.plat);
    this.stage1.addActor(this.point);
    this.stage1.addActor(this.buttonPause);
    this.stage1.addActor(this.buttonSound);
    this.stage1.addActor(this.label);
    // Called after the world actors are in place, so the help overlay on stage0 starts out drawn
    // above them.
    helpView();
    // The multiplexer offers each event to stage, then stage1, then stage0, and stops at the first
    // one that handles it.
    InputMultiplexer inputMultiplexer = new InputMultiplexer();
    inputMultiplexer.addProcessor(this.stage);
    inputMultiplexer.addProcessor(this.stage1);
    inputMultiplexer.addProcessor(this.stage0);
    Gdx.input.setInputProcessor(inputMultiplexer);
  }
  
  @Override
  public void pause() {}
  
  @Override
  public void render()
  {
    super.render();
    if (iStage == 0)
    {
      // loading screen until all assets are ready
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      this.stage0.draw();
      // update loads part of the queue and returns true only once every queued asset is ready.
      if (this.assetManager.update())
      {
        // stage0 is emptied so it can take the help overlay and HUD. Linear filtering is set here
        // only on the qiao and btn atlases.
        this.loadingActor.remove();
        this.stage0.clear();
        this.atlas = this.assetManager.get("img/btn.pack", TextureAtlas.class);
        this.atlas2 = this.assetManager.get("img/btn2.pack", TextureAtlas.class);
        TextureAtlas atlasCommon = this.assetManager.get("img/qiao.pack", TextureAtlas.class);
        for (Texture texture : atlasCommon.getTextures()) {
          texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        TextureAtlas atlasCommon1 = this.assetManager.get("img/btn.pack", TextureAtlas.class);
        for (Texture texture : atlasCommon1.getTextures()) {
          texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // init switches iStage, so the next frame draws the three game stages.
        init();
        return;
      }
    }
    else
    {
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      // Drawn in the order world, controls, then stage0 on top.
      this.stage.draw();
      this.stage1.draw();
      this.stage0.draw();
    }
  }
  
  @Override
  public void resize(int width, int height)
  {
    super.resize(width, height);
  }
  
  @Override
  public void resume()
  {
    // Background music restarts on resume only if music is turned on.
    if (BWApp.isMusic) {
      this.manager.playBgSound();
    }
  }
  
  @Override
  public void dispose()
  {
    // The asset manager is disposed together with stage0 because create builds both.
    if (this.stage0 != null) {
      this.stage0.dispose();
      this.assetManager.dispose();
    }
    if (this.stage != null) {
      this.stage.dispose();
    }
    if (this.stage1 != null) {
      this.stage1.dispose();
    }
  }
  
  /**
   * Lets other actors put an actor onto one chosen stage: stage0, the world stage or stage1.
   */
  public void addStage0(Actor actor)
  {
    this.stage0.addActor(actor);
  }
  
  public void addStage(Actor actor)
  {
    this.stage.addActor(actor);
  }
  
  public void addStage1(Actor actor)
  {
    this.stage1.addActor(actor);
  }
}
