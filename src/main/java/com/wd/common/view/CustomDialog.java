/*
 * Bottom-docked dialog that shows itself from the constructor. That first show runs onCreate,
 * which inflates the layout, binds the title, the message and two buttons, and places the window
 * full width at the bottom with a dim. The setters then fill those views, and they do nothing for
 * any view the layout lacks.
 */
package com.wd.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.umov.android.R;

/**
 * <strong>自定义对话框</strong> 布局文件参阅：custom_dialog_bottom_layout.xml
 * 
 * 
 */
public final class CustomDialog extends Dialog {

	private TextView titleView = null;

	private TextView messageView = null;

	private Button leftButton = null;

	private Button rightButton = null;

	/**
	 * 初始化自定义弹框，可以直接使用该弹窗
	 * 
	 * @param context
	 *            上下文
	 */
	public CustomDialog(Context context) {
		// Resolves to the outermost activity in the same way as BaseDialog; the blank drawable
		// replaces the default window background.
		super(resolveContext(context));
		getWindow().setBackgroundDrawableResource(R.drawable.blank);
		// Because show runs onCreate, the views are bound by the time the constructor returns, so
		// setters used right after construction find them.
		show();
	}

	private static Context resolveContext(Context context) {
		if (context instanceof Activity) {
			context = ((Activity) context).isChild() ? resolveContext(((Activity) context).getParent()) : context;
			return context;
		}
		return context;
	}

	/**
	 * 设置对话框标题
	 * 
	 * @param text
	 *            标题文本
	 */
	public final void setTitleText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	/**
	 * 设置对话框左按钮文本和单击事件监听
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            操作监听
	 */
	public final void setLeftButton(String text, View.OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setText(text);
			leftButton.setOnClickListener(listener);
		}
	}

	/**
	 * 设置对话框消息文本
	 * 
	 * @param text
	 *            消息文本
	 */
	public final void setMessageText(String text) {
		if (messageView != null) {
			messageView.setText(text);
		}
	}

	/**
	 * 设置对话框右按钮文本和单击事件监听
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            操作监听
	 */
	public final void setRightButton(String text, View.OnClickListener listener) {
		if (rightButton != null) {
			rightButton.setText(text);
			rightButton.setOnClickListener(listener);
		}
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_bottom_layout);
		titleView = (TextView) findViewById(R.id.custom_bottom_dialog_layout_title_tv);
		messageView = (TextView) findViewById(R.id.custom_bottom_dialog_layout_message_tv);
		leftButton = (Button) findViewById(R.id.custom_bottom_dialog_layout_left_btn);
		rightButton = (Button) findViewById(R.id.custom_bottom_dialog_layout_right_btn);
		Window window = getWindow();
		window.setWindowAnimations(R.style.PopuAnimationDown);
		WindowManager.LayoutParams wmlp = window.getAttributes();
		wmlp.gravity = Gravity.BOTTOM;
		// 0.45 sets how strongly the content behind the window is dimmed; MATCH_PARENT with BOTTOM
		// gravity spans the width along the lower edge.
		wmlp.dimAmount = 0.45f;
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wmlp);
	}
}
