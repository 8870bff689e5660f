/*
 * Handles the reply to a posted text review. Success shows a toast, sets the isFlushData
 * preference to true and closes the posting activity, while failure only shows a toast and leaves
 * the screen open for another try.
 */
package com.wd.view.movie;

import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

//评论回调处理
final class ReviewSubmitCallback implements DataCallback {

    final ReviewSubmitClickListener owner;

    ReviewSubmitCallback(ReviewSubmitClickListener l) {
        owner = l;
    }

    //回调处理
    @Override
    public void onSuccess(Object result) {
        CommonUtils.showToast("发表成功！", false);

        AppPrefs.putBoolean("isFlushData", true);

        owner.activity.finish();
    }

	@Override
	public void onError(Object error) {
        CommonUtils.showToast("发表失败！", false);
	}
}
