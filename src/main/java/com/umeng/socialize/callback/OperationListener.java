package com.umeng.socialize.callback;

import com.umeng.socialize.bean.SocializeListener;

/**
 * Callback pair for an operation with no result value.
 */
public interface OperationListener extends SocializeListener {

	/**
	 * 操作开始后的回调
	 */
	public void onStart();


	/**
	 * 操作结束的回调
	 * 
	 */
	public void onEnd();

}
