/*
 * Handles the reply to a posted star score. Success shows a toast, sets isFlushData to true and
 * closes the star activity, while failure only shows a toast.
 */
package com.wd.view.movie;

import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class ScoreSubmitCallback implements DataCallback {

    final ScoreSubmitClickListener owner;

    ScoreSubmitCallback(ScoreSubmitClickListener l) {
        owner = l;
    }

    /**
	 * 服务器响应
	 */
    @Override
    public void onSuccess(Object result) {
        CommonUtils.showToast("评分成功！", false);

        AppPrefs.putBoolean("isFlushData", true);

        owner.activity.finish();
    }

	@Override
	public void onError(Object error) {
		CommonUtils.showToast("评分失败！", false);
	}
}
