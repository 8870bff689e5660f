/*
 * Base activity whose onCreate removes the title bar, registers the activity with ApplicationData,
 * sets the layout from getLayoutId and then calls initView before initData; onDestroy unregisters
 * it again. It also forces a default resource configuration, passes the resumed activity's class
 * name to ApplicationData, slides screens in and out, and offers an exit when back is pressed
 * twice within 2000 ms.
 */
package com.wd.common.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.CommonUtils;

/**
 * Activity基类，封装、实现一些通用操作及功能
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	public final String openBrowserAction = "com.huimei.android.OPEN_BROWSER";
	public final String urlExtraKey = "url";
	public final int typeNone = 0;
	public final int typeFirst = 1;
	public final int typeSecond = 2;
	private final int backPressIntervalMillis = 2000;
	public LayoutInflater inflater;
	public final String serializedModelKey = "serializaModel";
	public boolean resumed = false;
	private long lastBackPressTime;

	/**
	 * 打开Activity
	 * 
	 * @param cls  		目标Activity
	 * @param isFinish 	是否结束当前Activity
	 */
	public final void openActivity(Class<?> cls, boolean isFinish) {
		// Starts cls with an explicit intent. When isFinish is true this activity also finishes,
		// and the left-slide transition set last replaces the right-slide one that finish applies.
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
		if (isFinish) {
			finish();
		}
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}

	/**
	 * 获取布局ID
	 * 
	 * @return 布局ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化View
	 */
	protected abstract void initView();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 执行双击回退退出App功能
	 */
	public final void exitAppOnDoubleBack() {
		long currentBackPressTime = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press always shows the toast. A second press
		// 1500 ms later exits; one 2500 ms later shows the toast again and restarts the window.
		if (currentBackPressTime - lastBackPressTime < backPressIntervalMillis) {
			ApplicationData.instance.exitApp();
		} else {
			CommonUtils.showToast("再按一次，就退出喽！(⊙︿⊙)", false);
			lastBackPressTime = currentBackPressTime;
		}
	}

	/**
	 * 带效果关闭当前Activity
	 */
	public final void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}

	@Override
	public void finish() {
		super.finish();
		System.gc();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// Each call overwrites the resources' configuration with defaults (font scale 1), so text
		// sizes do not follow the system font setting.
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ApplicationData.instance.addActivity(this);
		inflater = LayoutInflater.from(this);
		int layoutId = getLayoutId();
		// Subclasses must return a real layout id. Views are set before initView runs, and
		// initView runs before initData.
		if (layoutId == 0) {
			throw new IllegalStateException("layoutId can not be 0");
		}
		setContentView(layoutId);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		ApplicationData.instance.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		ApplicationData.instance.setCurrentActivityName(getComponentName().getClassName());
	}
}
