/*
 * Store popup with a close button and six buy buttons, and the dialog itself acts as the listener
 * for all of them. onCreate must set the layout before initViews looks up the buttons. Each buy
 * button creates a PayDialog with its own fixed arguments and this dialog, while both the close
 * button and the back key set Constant.ISPAUSE to false and cancel.
 */
package com.syroto.game.cross;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class StoreDialog extends Dialog implements View.OnClickListener
{
    // 关闭
    private Button close;
    // 列表的购买按钮
    private Button buy1, buy2, buy3,buy4,buy5,buy6;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null, and
     * buy clicks pass it to PayDialog.
     */
    private Context context;

    public StoreDialog(Context context)
    {
        super(context);
    }

    public StoreDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_store);

        initViews();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        close = (Button) findViewById(R.id.btn_store_close);
        buy1 = (Button) findViewById(R.id.buy1);
        buy2 = (Button) findViewById(R.id.buy2);
        buy3 = (Button) findViewById(R.id.buy3);
        buy4 = (Button) findViewById(R.id.buy4);
        buy5 = (Button) findViewById(R.id.buy5);
        buy6 = (Button) findViewById(R.id.buy6);

        close.setOnClickListener(this);
        buy1.setOnClickListener(this);
        buy2.setOnClickListener(this);
        buy3.setOnClickListener(this);
        buy4.setOnClickListener(this);
        buy5.setOnClickListener(this);
        buy6.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_store_close:

                Constant.ISPAUSE = false;

                cancel();

                break;
            case R.id.buy1:
                // The store stays open while PayDialog is created, and receives this dialog as its
                // last argument.
                new PayDialog(context, 250002, 100, 2, this);    
                break;
            case R.id.buy2:                
                new PayDialog(context, 250003, 200, 3, this);
                break;
            case R.id.buy3:   
                new PayDialog(context, 250004, 400, 4, this);
                break;
            case R.id.buy4:                
                new PayDialog(context, 250005, 600, 5, this);
                break;
            case R.id.buy5:        
                new PayDialog(context, 250006, 800, 6, this);
                break;
            case R.id.buy6:   
                new PayDialog(context,250007, 1000, 7, this);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back unpauses and cancels the dialog like the close button.
        // Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Constant.ISPAUSE = false;
            cancel();
            return true;
        }
        // Keys other than back keep the default Dialog behaviour.
        return super.onKeyDown(keyCode, event);
    }

}
