/*
 * Resolves an image url to a local cache file named by the url's md5. A file already present is
 * returned at once. Otherwise null is returned, and a DownloadTask fetches the image in the
 * background and reports the path, or null on failure, to the listener on the main thread.
 */
package com.wd.view.space.image;

import android.os.AsyncTask;

import com.wd.common.net.BaseRequest;
import com.wd.common.util.CommonUtils;

import java.io.File;

/**
 * 图片下载器：图片按 url 的 md5 缓存在 /umov/cache/ 下（与 ImageLoader 共用缓存目录）。
 */
public final class ImageDownloader {

	/**
	 * 已缓存时直接返回本地路径；否则返回 null，并在后台下载，完成后在主线程调用 listener。
	 */
	public String download(String url, ImageLoadListener listener) {
		String path = CommonUtils.getStoragePath() + "/umov/cache/" + CommonUtils.md5(url);
		if (new File(path).exists()) {
			return path;
		}
		new DownloadTask(url, path, listener).execute();
		return null;
	}

	private static final class DownloadTask extends AsyncTask<Void, Void, String> {
		private final String url;
		private final String path;
		private final ImageLoadListener listener;

		DownloadTask(String url, String path, ImageLoadListener listener) {
			this.url = url;
			this.path = path;
			this.listener = listener;
		}

		@Override
		protected String doInBackground(Void... params) {
			// 先写到 .cache 文件，下载完整后才改成正式文件名
			File cacheFile = new File(path + ".cache");
			// The rename runs only after downloadFile reports success, so a file at the final path
			// comes from a finished download. A failed download or rename deletes the partial
			// file.
			if (new BaseRequest().downloadFile(url, cacheFile.getPath()) && cacheFile.renameTo(new File(path))) {
				return path;
			}
			cacheFile.delete();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (listener != null) {
				listener.onImageLoaded(result);
			}
		}
	}
}
