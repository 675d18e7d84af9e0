/*
 * Main menu screen: it wires eight buttons to one click listener, starts the game screen, opens
 * about, help and gift dialogs, flips the music flag, and slides a button panel in or out.
 * onCreate sets the layout, reads the music setting and opens the "data" preferences before init
 * looks up views and builds the slide animations, so onResume can rely on spe and the buttons. The
 * panel's state lives in bBtnFlag, which is true while the panel is hidden; after init it changes
 * only in the Handler and in onPause. The three dialogs share the single dialog field, and each
 * close button cancels it and clears it.
 */
package com.syroto.game.cross;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.android.pay.sohu.SohuActivity;
import cn.solrelin.checkversion.CheckVersion;

public class StarActivity extends SohuActivity
{
    private Button aboutBtn;
    private Button helpBtn;
    public Button giftBtn;
    private Button musicBtn;
    private Button moreBtn;
    private Button exitBtn;
    private Button setting;
    private Button btn_play;
    /**
     * Preferences file "data", opened in onCreate; onResume reads its "gift" flag, so this must be
     * assigned before the first onResume.
     */
    private SharedPreferences spe;

    /**
     * True while the button panel is hidden, false after it has slid in; init and onPause set it
     * back to true.
     */
    private boolean bBtnFlag = true;
    /**
     * Dialog built by the about, help or gift button; each new click replaces the reference, and
     * its close button cancels it and sets it back to null.
     */
    private Dialog dialog;
    private RelativeLayout layoutBtn;
    
    /**
     * Screen density set in init and used to scale the panel slide distance; public static, so it
     * is zero until init runs and outlives this instance.
     */
    public static float fDensity;
    public static float fWidth;
    public static float fHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        EMSohuPayManager.init(this);
        // The music flag starts from the billing library's setting each time the activity is
        // created; later only the music button flips it here.
        BWApp.isMusic = GameInterface.isMusicEnabled();
        spe = getSharedPreferences("data", MODE_PRIVATE);
        // init needs the content view set above, because it looks up every button by id.
        init();
        CheckVersion ck = new CheckVersion(this);

        ck.Check();
    } 
    
    
    private void init()
    {
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_play.setOnClickListener(mClick);

        exitBtn = (Button) findViewById(R.id.btn_Exit);
        exitBtn.setOnClickListener(mClick);

        setting = (Button) findViewById(R.id.btn_Shezhi);
        setting.setOnClickListener(mClick);

        giftBtn = (Button) findViewById(R.id.btn_gift);
        giftBtn.setOnClickListener(mClick);

        musicBtn = (Button) findViewById(R.id.btn_Music);
        musicBtn.setOnClickListener(mClick);

        moreBtn = (Button) findViewById(R.id.more);
        moreBtn.setOnClickListener(mClick);

        aboutBtn = (Button) findViewById(R.id.btn_About);
        aboutBtn.setOnClickListener(mClick);

        helpBtn = (Button) findViewById(R.id.btn_Help);
        helpBtn.setOnClickListener(mClick);

        layoutBtn = (RelativeLayout) findViewById(R.id.layoutBtn);
        
        // The density is read here to scale the slide; for example, a density of 2.0 makes the
        // distance 2.0 × (143 − 8) = 270 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        fDensity = dm.density; 
        
        // Slide the settings button panel in and out vertically
        translate_on = new TranslateAnimation(0, 0, fDensity*(143-8),
                0);

        // Both animations run for 500 ms and keep their end position (fillAfter), so after
        // translate_off the panel stays pushed down instead of jumping back; nothing here sets it
        // invisible.
        translate_on.setDuration(500);
        translate_on.setFillAfter(true);

        translate_off = new TranslateAnimation(0, 0, 0,
                fDensity*(143-8));

        translate_off.setDuration(500);
        translate_off.setFillAfter(true);
        

        translate_on.setAnimationListener(mAnimListener);
        translate_off.setAnimationListener(mAnimListener);

        bBtnFlag = true;

      
    }

    @Override
    protected void onPause()
    {

        // If the panel is out when the activity pauses, it slides back so the screen returns in
        // the hidden state.
        if (!bBtnFlag)
        {

            layoutBtn.startAnimation(translate_off);
            bBtnFlag = true;

        }
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        // A missing "gift" key counts as true. The button is hidden when the flag is false or
        // BWApp.shaCheNum is -1, and nothing here shows it again once it is hidden.
        boolean gift = spe.getBoolean("gift", true);
        if (!gift || BWApp.shaCheNum == -1)
        {
            giftBtn.setBackgroundResource(0);
            giftBtn.setEnabled(false);
            giftBtn.setVisibility(View.INVISIBLE);
        }
        // The music icon follows the static BWApp.isMusic on every resume, not only after a click
        // on this screen.
        if(BWApp.isMusic){
       	 musicBtn.setBackgroundResource(R.drawable.btn_main_music_open_bg);
        }else{
       	 musicBtn.setBackgroundResource(R.drawable.btn_main_music_close_bg);
        }
        super.onResume();
    }
    private TranslateAnimation translate_on;
    private TranslateAnimation translate_off;

    private static final int MSG_GAME_SHEZHI_SHOW = 1004;
    /**
     * The default constructor binds the handler to the looper of the thread that creates the
     * activity, the main thread, so a toggle runs there after the posting click has returned.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_GAME_SHEZHI_SHOW:

                    // When the panel is hidden it slides in and is made visible; otherwise it
                    // slides out. It stays VISIBLE after sliding out and is held off place by
                    // fillAfter.
                    if (bBtnFlag)
                    {
                        layoutBtn.startAnimation(translate_on);
                        layoutBtn.setVisibility(View.VISIBLE);
                        bBtnFlag = false;
                    }
                    else
                    {

                        layoutBtn.startAnimation(translate_off);
                        bBtnFlag = true;
                    }

                    break;
            }
        }
    };

    /**
     * One listener serves all eight buttons and dispatches on the view id.
     */
    private View.OnClickListener mClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.btn_Exit)
            {
                exitGame();
            }
            else if (v.getId() == R.id.btn_Shezhi)
            {

                // The toggle is posted to the handler rather than run directly.
                mHandler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);

            }
            else if(v.getId() == R.id.btn_About)
            {
                // A new dialog replaces any earlier reference held in the field.
                dialog = new Dialog(StarActivity.this,R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_about);
                TextView tv_dialog_title = (TextView)dialog.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText("关于");
                
                TextView tv_dialog_title_1 = (TextView)dialog.findViewById(R.id.tv_dialog_title_1);
                tv_dialog_title_1.setText("关于");
                
                Paint paint_tv_dialog_title = tv_dialog_title.getPaint();
                // Only the first title gets a 5-pixel stroke style, which draws its text as an
                // outline; the second title keeps its default paint.
                paint_tv_dialog_title.setStyle(Paint.Style.STROKE);  
                paint_tv_dialog_title.setStrokeWidth(5f);
                
                TextView tv_dialog_content = (TextView)dialog.findViewById(R.id.tv_dialog_content);
                
                Resources res = getResources();
                String strContent = "";
                
                // The aboutContent array must hold at least three entries, or the indexing throws;
                // every line ends with a newline, including the last.
                strContent= res.getStringArray(R.array.aboutContent)[0] + "\n" +
                            res.getStringArray(R.array.aboutContent)[1] + "\n" +
                            res.getStringArray(R.array.aboutContent)[2] + "\n";
                tv_dialog_content.setText(strContent);
                
                Button btn_close = (Button)dialog.findViewById(R.id.btn_dialog_close);
                btn_close.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View arg0)
                    {
                        // Skips a second tap after the dialog was cleared, and skips cancelling
                        // while the activity is finishing.
                        if(dialog!=null && dialog.isShowing() && !isFinishing())
                        {
                            dialog.cancel();
                            dialog = null;
                        }
                        
                    }});
                // The dialog was just built, so it is not showing yet; the check mainly skips
                // show() once the activity is finishing.
                if(dialog!=null && !dialog.isShowing() && !isFinishing())
                {
                    dialog.show();
                }
                // Toggles the panel after the dialog opens, so it slides out if it was shown, or
                // in if it was hidden.
                mHandler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
            }
            else if(v.getId() == R.id.btn_Help)
            {
                dialog = new Dialog(StarActivity.this,R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_about);
                TextView tv_dialog_title = (TextView)dialog.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText("帮助");
                TextView tv_dialog_title_1 = (TextView)dialog.findViewById(R.id.tv_dialog_title_1);
                tv_dialog_title_1.setText("帮助");
                Paint paint_tv_dialog_title = tv_dialog_title.getPaint();
                paint_tv_dialog_title.setStyle(Paint.Style.STROKE);  
                paint_tv_dialog_title.setStrokeWidth(5f);
                TextView tv_dialog_content = (TextView)dialog.findViewById(R.id.tv_dialog_content);
                // Help reuses the about layout but sets a single string instead of the array.
                tv_dialog_content.setText(getString(R.string.helpContent));
                Button btn_close = (Button)dialog.findViewById(R.id.btn_dialog_close);
                btn_close.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View arg0)
                    {
                        if(dialog!=null && dialog.isShowing() && !isFinishing())
                        {
                            dialog.cancel();
                            dialog = null;
                        }
                        
                    }});
                if(dialog!=null && !dialog.isShowing() && !isFinishing())
                {
                    dialog.show();
                }
                
                mHandler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
            }
            else if (v.getId() == R.id.btn_Music)
            {
                // Only the shared flag and the icon change; nothing here stores the choice in
                // preferences.
                BWApp.isMusic = !BWApp.isMusic;
                if(BWApp.isMusic){
                    musicBtn.setBackgroundResource(R.drawable.btn_main_music_open_bg);
                }else{
                    musicBtn.setBackgroundResource(R.drawable.btn_main_music_close_bg);
                }

            }
            else if (v.getId() == R.id.more) {
                GameInterface.viewMoreGames(StarActivity.this);
            }
            else if (v.getId() == R.id.btn_gift)
            {
                dialog = new Dialog(StarActivity.this, R.style.MyDialog);
                // The gift layout must contain a buy button besides the shared title, content and
                // close ids.
                dialog.setContentView(R.layout.dialog_gift);
                TextView dialog_gift = (TextView)dialog.findViewById(R.id.tv_dialog_title);
                dialog_gift.setText("新手礼包");
                
                TextView dialog_gift2 = (TextView)dialog.findViewById(R.id.tv_dialog_title_1);
                dialog_gift2.setText("新手礼包");
                
                Paint paint_gift_dialog_title = dialog_gift.getPaint();
                paint_gift_dialog_title.setStyle(Paint.Style.STROKE);  
                paint_gift_dialog_title.setStrokeWidth(5f);
                TextView gift_dialog_content1 = (TextView)dialog.findViewById(R.id.tv_dialog_content);
                gift_dialog_content1.setText(getString(R.string.gift)); //新手礼包的内容
                Button btn_close = (Button)dialog.findViewById(R.id.btn_dialog_close);
                Button btnBuy = (Button)dialog.findViewById(R.id.btn_buy);
                btnBuy.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Passes the gift dialog itself to PayDialog with fixed arguments; unlike
						// about and help, the gift branch posts no panel toggle.
						new PayDialog(StarActivity.this, 250001, 10, 1, dialog);
					}
				});
                btn_close.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View arg0)
                    {
                        if(dialog!=null && dialog.isShowing() && !isFinishing())
                        {
                            dialog.cancel();
                            dialog = null;
                        }
                        
                    }});
                if(dialog!=null && !dialog.isShowing() && !isFinishing())
                {
                    dialog.show();
                }
            }
            else if (v.getId() == R.id.btn_play)
            {
                // This activity is not finished, so returning from the game runs onResume, which
                // refreshes the gift and music buttons.
                Intent play = new Intent(StarActivity.this, MainActivity.class);
                startActivity(play);

            }

        }

    };
    private Animation.AnimationListener mAnimListener = new Animation.AnimationListener()
    {

        @Override
        public void onAnimationEnd(Animation animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

    };

}
