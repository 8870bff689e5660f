package com.wd.common.view;

/**
 * 按钮计时器监听回调
 * 
 */
public interface CounterButtonListener {

	/**
	 * 计时器被重置
	 */
	void onReset();

	/**
	 * 计时器开始计时
	 * 
	 * @param startCount
	 *            开始计时的数值
	 */
	void onStart(int startCount);

	/**
	 * 计时数值改变通知
	 * 
	 * @param currentCount
	 *            当前计时数值
	 */
	void onTick(int currentCount);
}
