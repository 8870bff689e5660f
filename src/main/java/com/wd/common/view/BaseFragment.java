/*
 * Fragment base that inflates its layout once and keeps it in rootView, then runs initView and
 * initData on every onCreateView call, including calls that reuse the cached view.
 */
package com.wd.common.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	public BaseActivity activity = null;
	public View rootView = null;

	/**
	 * 获取布局界面ID
	 * 
	 * @return 布局ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化界面
	 */
	protected abstract void initView();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			int layoutId = getLayoutId();
			if (layoutId == 0) {
				throw new IllegalStateException("layoutId can not be 0");
			}
			// The host activity must be a BaseActivity, or this cast throws ClassCastException.
			activity = (BaseActivity) getActivity();
			rootView = inflater.inflate(layoutId, container, false);
		}
		initView();
		initData();
		return rootView;
	}
}
