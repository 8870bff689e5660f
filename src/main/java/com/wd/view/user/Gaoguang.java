/*
 * Splash screen: shows an ad image and starts an ad request whose callback loads the image into
 * adImage. After 1500 ms, GaoguangDelayTask opens MainActivity and finishes this screen, whether
 * or not the ad arrived.
 */
package com.wd.view.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.umov.android.R;
import com.wd.user.request.LaunchAdRequest;
import com.wd.view.space.util.ImageUtils;

public class Gaoguang extends Activity{

	/**
	 * Package-private so GaoguangAdCallback can display into it.
	 */
	ImageView adImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.guanggao);
		adImage = (ImageView)findViewById(R.id.gg);
		int adType = ImageUtils.getAdType(Gaoguang.this);
		new LaunchAdRequest(this, "", adType, new GaoguangAdCallback(Gaoguang.this));
		new com.wd.api.system.LaunchAdRequest();
		// The Handler is created on the main thread, so the delayed task runs there.
		new Handler().postDelayed(new GaoguangDelayTask(Gaoguang.this), 1500);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
