/*
 * Modal progress dialog that stores its message and cancel flag, then shows itself so that
 * onCreate builds the view from them.
 */
package com.wd.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umov.android.R;

/**
 * <strong>自定义加载对话框</strong><br/>布局文件参阅：custom_dialog_progress_layout.xml
 * 
 * 
 */
public final class LoadingDialog extends BaseDialog {

	private String message = null;
	private boolean cancelable = false;

	/**
	 * 初始化加载等待图标对话框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            提示消息
	 * @param cancelable
	 *            是否可以被取消
	 */
	public LoadingDialog(Context context, String message, boolean cancelable) {
		super(context);
		this.message = message;
		this.cancelable = cancelable;
		// The fields are set before show because show runs onCreate, which reads both.
		show();
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside do not dismiss it; cancelable governs only cancelling with the back key.
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		setContentView(R.layout.custom_dialog_progress_layout);
		TextView messageView = (TextView) findViewById(R.id.dialog_progress_layout_tv_message);
		// A null or empty message hides the text view instead of leaving it blank.
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
	}
}
