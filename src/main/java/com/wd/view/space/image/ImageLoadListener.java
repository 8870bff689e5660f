package com.wd.view.space.image;

/**
 * 图片下载完成的回调
 */
public interface ImageLoadListener {

	/**
	 * @param imagePath 下载后的本地文件路径，下载失败时为 null
	 */
	void onImageLoaded(String imagePath);
}
