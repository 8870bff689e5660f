package com.wd.view.space.adapter;

/**
 * 影评的刷新接口 
 *
 */
public interface ReviewRefreshListener {
	/**
	 * 刷新
	 */
	public void refresh();
}
