/*
 * Start and end callbacks for an operation with no result payload.
 */
package com.umeng.socialize.callback;

public interface OperationListener extends ShareMarker {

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
