package com.umeng.socialize.callback;

import com.umeng.socialize.bean.SocializeEntity;

/**
 * Callbacks for a share; onComplete gets 200 on success, any other code on failure.
 */
public interface ShareResultListener extends ShareMarker {

	/**
	 * 操作开始时的回调
	 */
   public void onStart() ;

   /**
    * 操作结束时的回调
    * @param status 状态码，200 表示成功
    * @param entity 分享实体
    */
   public void onComplete(int status, SocializeEntity entity);

}
