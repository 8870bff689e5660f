package com.umeng.socialize.callback;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

/**
 * Runs an action on a share entity and reports through a share listener.
 */
public interface ActionHandler {
	/**
	 *
	 * @param context 上下文的context
	 * @param entity 分享实体
	 * @param listener 操作结束后的回调
	 */
	public void execute(Context context, SocializeEntity entity, ShareResultListener listener);
}
