/*
 * Click handler on the review send screen that posts the typed text as a review of the activity's
 * movie.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.EditText;

import com.wd.common.util.CommonUtils;
import com.wd.net.request2.ReviewTask;

final class ReviewSubmitClickListener implements android.view.View.OnClickListener {

    final ReviewSendActivity activity;

    private final EditText textInput;

    ReviewSubmitClickListener(ReviewSendActivity a, EditText i) {
        activity = a;
        textInput = i;
    }

    /**
     * The text is read at tap time; any non-empty string, even one of only spaces, is sent.
     */
    public final void onClick(View v) {
    	//获取评论文字输入内容
        String content = textInput.getText().toString();
        
        //判断输入内容是否为空
        if (content == null || content.length() == 0) {
            // Empty input stops here, so no request is made.
            CommonUtils.showToast("亲，至少写一个字吧！", false);

            return;
        }
        //上传评论
        new ReviewTask(activity, 1, activity.movieId, 0, content, new ReviewSubmitCallback(this));
    }
}
