/*
 * Message dialog with scrollable text plus confirm and cancel buttons. The constructor shows it at
 * once, so onCreate has inflated the layout and bound all three views by the time construction
 * ends.
 */
package com.wd.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umov.android.R;

/**
 * <strong>自定义消息对话框</strong><br/>布局文件参阅：custom_dialog_textview_layout.xml
 * 
 * 
 */
public final class MessageDialog extends BaseDialog {

	/** 内容文本组件 */
	private TextView contentView;
	/** 第一个按钮为确定按钮 */
	private Button confirmButton;
	/** 第二个按钮为取消按钮 */
	private Button cancelButton;

	/**
	 * 创建自定义消息对话框构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public MessageDialog(Context context) {
		super(context);
		show();
	}

	/**
	 * 设置确认按钮显示文字和事件监听
	 * 
	 * @param resourceId
	 *            资源索引
	 * @param listener
	 *            操作事件
	 */
	public final void setConfirmButton(int resourceId, View.OnClickListener listener) {
		if (confirmButton != null) {
			// Takes a string resource id for the label, not literal text.
			confirmButton.setText(resourceId);
			confirmButton.setOnClickListener(listener);
		}
	}

	/**
	 * 设置取消按钮显示文字和事件监听
	 * 
	 * @param listener
	 *            操作事件
	 */
	public final void setCancelButton(View.OnClickListener listener) {
		if (cancelButton != null) {
			// The label is always the cancel string resource; only the listener varies.
			cancelButton.setText(R.string.cancel);
			cancelButton.setOnClickListener(listener);
		}
	}

	/**
	 * 设置内容文本
	 * 
	 * @param message
	 *            消息
	 */
	public final void setContentText(String message) {
		if (contentView != null) {
			contentView.setText(message);
		}
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		// BaseDialog.onCreate has already removed the title bar, which must happen before this
		// setContentView.
		super.onCreate(bundle);
		setContentView(R.layout.custom_dialog_textview_layout);
		contentView = (TextView) findViewById(R.id.dialog_textview_layout_tv_content);
		// Lets content longer than the text view's height scroll within it.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmButton = (Button) findViewById(R.id.dialog_textview_layout_btn_1);
		cancelButton = (Button) findViewById(R.id.dialog_textview_layout_btn_2);
	}
}
