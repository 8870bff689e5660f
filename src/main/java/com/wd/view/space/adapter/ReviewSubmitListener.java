package com.wd.view.space.adapter;

/**
 * 删除提交的接口 
 */
public interface ReviewSubmitListener {

	/**
	 * 参数：影评id,影评内容,电影评分
	 */
	void submitReview(String reviewId, String reviewDetail, int moiveScore);

}
