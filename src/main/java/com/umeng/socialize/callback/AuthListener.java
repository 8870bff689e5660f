/*
 * Callback contract for platform authorization, with methods for start, completion with a result
 * Bundle, failure with a SocializeException, and cancellation, each naming the platform.
 */
package com.umeng.socialize.callback;

import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.exception.SocializeException;

public interface AuthListener extends ShareMarker {

	public void onStart(SharePlatform platform) ;
	
	public void onComplete(Bundle value,SharePlatform platform);

	public void onError(SocializeException e, SharePlatform platform) ;
	
	public void onCancel(SharePlatform platform) ;
}
