/*
 * Base class for screens with a custom title bar above their own content. onCreate removes the
 * window title, keeps a LayoutInflater and registers the activity with ApplicationData. The
 * subclass then calls setContentLayout, which inflates the title frame, places the given layout
 * inside it, wires the title views to onClick, and calls initView and initData. Clicks on the left
 * views or the title go to onLeftClick, and clicks on the right button or text go to onRightClick.
 * The class also pins the font scale, turns the back key into finish with a slide animation, and
 * consumes menu, home and all key-up events.
 */
package com.wd.view.space;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;

/** 
 * 带标题栏的Activity基类,提供了设置标题的抽象方法等一些公用的方法 
 */  
public abstract class TitleActivity extends FragmentActivity implements View.OnClickListener {  
  
    private final int exitIntervalMillis = 2 * 1000;  
    // openActivity 使用 activity_right_* 动画  
    public final int slideRight = 1;  
    // openActivity 使用 activity_left_* 动画  
    public final int slideLeft = 2;  
    public final String modelKey = "serializaModel";  
      
    //title部分
    private View leftView;  
    private Button leftButton;  
    private TextView titleView;  
    private Button rightNextButton;  
    private Button rightButton;  
    private TextView rightTextView;  
    private LinearLayout contentLayout;  
    /**
     * Set in onCreate; setContentLayout uses it, so it must run after super.onCreate.
     */
    public LayoutInflater inflater;  
  
    /** 
     * 初始化界面需要使用控件 
     */  
    public abstract void initView();  
  
    /** 
     * 设置标题的方法 
     */  
    public final void setTitleText(int titleId) {  
        // Needs setContentLayout to have run first, since titleView is only found there; the same
        // holds for the other title helpers.
        titleView.setText(titleId);  
    }  
  
    /** 
     * 设置标题的方法 
     */  
    public final void setTitleText(String title) {  
        titleView.setText(title);  
    }  
  
    /** 
     * 初始化数据 
     */  
    public abstract void initData();  
  
    /** 
     * 设置界面的方法 
     *  
     * @param layoutId 内容布局 
     */  
    public final void setContentLayout(int layoutId) {  
        // The title frame is inflated without a parent and becomes the activity's whole content
        // view; the caller's layout is added inside its activity_content_layout container, filling
        // it.
        View titleView = inflater.inflate(R.layout.activity_user_title, null);  
        contentLayout = (LinearLayout) titleView.findViewById(R.id.activity_content_layout);  
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
                LinearLayout.LayoutParams.MATCH_PARENT);  
        this.titleView = (TextView) titleView.findViewById(R.id.title);  
        leftButton = (Button) titleView.findViewById(R.id.title_left_button);
        leftView = titleView.findViewById(R.id.title_left_view);  
        rightButton = (Button) titleView.findViewById(R.id.title_right_button);  
        rightNextButton = (Button) titleView.findViewById(R.id.title_right_next_button);  
        rightTextView = (TextView) titleView.findViewById(R.id.title_right_textview);  
        this.titleView.setOnClickListener(this);  
        leftButton.setOnClickListener(this);  
        leftView.setOnClickListener(this);
        rightButton.setOnClickListener(this);  
        rightNextButton.setOnClickListener(this);  
        rightTextView.setOnClickListener(this);  
        View contentView = inflater.inflate(layoutId, null);  
        contentLayout.addView(contentView, params);  
        setContentView(titleView);  
        // The left and right buttons start GONE, and showBackButton and setRightText turn on the
        // ones a screen needs; rightTextView and the title keep their layout visibility.
        leftButton.setVisibility(View.GONE);  
        leftView.setVisibility(View.GONE);  
        rightButton.setVisibility(View.GONE);  
        rightNextButton.setVisibility(View.GONE);  
        // initView and initData run last, after setContentView, so subclasses can find their own
        // views by id there.
        initView();  
        initData();  
    }  
  
    /** 
     * 设置右边显示文字 
     *  
     * @param text 显示的文字 
     */  
    public final void setRightText(String text) {  
        // Shows the text and hides the right button, so only one right control is visible; both
        // still lead to onRightClick.
        rightTextView.setText(text);  
        rightTextView.setVisibility(View.VISIBLE);  
        rightButton.setVisibility(View.GONE);        
    }  
  
  
    /** 
     * 处理左边的点击事件 
     */  
    public abstract void onLeftClick();  
  
    /** 
     * 处理右边的点击事件 
     */  
    public abstract void onRightClick();  
  
    /** 
     * 显示返回按钮 
     */  
    public final void showBackButton() {  
        // The back drawable replaces the button's text and background, and leftView is shown with
        // it, so a tap on either reaches onLeftClick.
        leftButton.setText("");  
        leftButton.setBackgroundResource(R.drawable.back);  
        leftButton.setVisibility(View.VISIBLE);  
        leftView.setVisibility(View.VISIBLE);  
    }  
      
    @Override  
    public void finish() {  
        super.finish();  
        System.gc();  
        // The right-slide exit animation is applied after every finish, including the one the back
        // key triggers in onKeyDown.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);  
    }  
      
    //覆写getResources方法解决字体跟随系统大小变化，字体固定解决方案  
     @Override  
     public Resources getResources() {  
         // Each call resets the resources' configuration to defaults, which sets the font scale to
         // 1.0, so text size ignores the system font setting.
         Resources res = super.getResources();  
         Configuration config = new Configuration();  
         config.setToDefaults();  
         res.updateConfiguration(config, res.getDisplayMetrics());  
         return res;  
     }  
     @Override  
     public void onBackPressed() {  
     	super.onBackPressed();
     }  
  
    @Override  
    public void onClick(View v) {  
        // Tapping the title text acts like the left button. The right-next button has no action
        // here; subclasses can handle their own ids after calling super, as TurnUsernameActivity
        // does.
        switch (v.getId()) {  
        case R.id.title_left_view:
        case R.id.title_left_button:   
        case R.id.title:   
            onLeftClick();  
            break;  
  
        case R.id.title_right_button:   
        case R.id.title_right_textview:
            onRightClick();  
            break;  
        case R.id.title_right_next_button:
        	break;
        default:  
            break;  
        }  
    }  
  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // requestWindowFeature has to come before content is set; setContentLayout runs later,
        // from the subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        inflater = getLayoutInflater();  
        // Each title activity registers itself with the shared ApplicationData instance on
        // creation.
        ApplicationData.instance.addTitleActivity(this);  
    }  
   
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	
        // 菜单键和Home键直接消费，返回键关闭当前界面  
        boolean handled = true;  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            finish();
        } else if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_HOME) {  
            handled = super.onKeyDown(keyCode, event);  
        }  
        return handled;  
    }  
  
    @Override  
    public boolean onKeyUp(int keyCode, KeyEvent event) {  
        // Every key-up is reported as handled and never reaches super, so no default key-up
        // behaviour runs.
        return true;  
    }  
  
    /** 
     * @param activityClass 要打开的Activity 
     * @param isBack 是否关闭当前界面 
     * @param animId 动画类型 
     */  
    public final void openActivity(Class<?> activityClass, boolean isBack, int animId) {  
        Intent targetIntent = new Intent();  
        targetIntent.setClass(this, activityClass);  
        startActivity(targetIntent);  
        // With isBack true, finish has already applied the right-slide animation before the switch
        // below runs; an animId other than slideRight or slideLeft adds no animation.
        if (isBack)  
            finish();  
        switch (animId) {  
        case slideRight:  
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);  
            break;  
        case slideLeft:  
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);  
            break;  
        }  
    }  
  
}
