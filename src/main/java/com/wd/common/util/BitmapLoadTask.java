/*
 * Loads one bitmap off the UI thread for either a plain ImageView or a ZoomImageView and hands it
 * to the owning ImageLoader for display. A remote URL is read from a file named by the URL's MD5
 * hash in the storage cache directory. On a miss it is downloaded into a ".cache" file, renamed to
 * the final name and decoded. Local paths are decoded directly. The result goes into the owner's
 * memory cache under the URL, and onPostExecute shows it only if it is non-null.
 */
package com.wd.common.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.wd.common.net.BaseRequest;
import com.wd.common.view.picBrowser.ZoomImageView;

import java.io.File;
import java.util.Locale;

final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
	private ImageView imageView = null;
	private ZoomImageView zoomView = null;
	private BaseRequest downloader = null;
	private String url = null;
	private boolean useBackground = false;
	final ImageLoader owner;
	
	public BitmapLoadTask(ImageLoader imageLoader, ImageView imageView, String url, boolean useBackground) {
		super();
		this.owner = imageLoader;
		this.imageView = imageView;
		this.url = url;
		this.useBackground = useBackground;
	}
	
	public BitmapLoadTask(ImageLoader imageLoader, ZoomImageView zoomView, String url) {
		super();
		this.owner = imageLoader;
		this.zoomView = zoomView;
		this.url = url;
	}

	private Bitmap downloadBitmap() {
		Bitmap res = null;
		if (url.toLowerCase(Locale.ENGLISH).contains("http://") || url.toLowerCase(Locale.ENGLISH).contains("https://")){
			String storage = CommonUtils.getStoragePath() + "/umov/cache/";
			String fileName = CommonUtils.md5(url);
			String cacheFileName = fileName + ".cache";
			
			if (CacheFiles.isCached(storage, fileName)){
				res = CommonUtils.decodeSampledBitmap(storage + fileName);
			}else{
				// A ".cache" file without a final file was never renamed, so it is deleted before
				// a fresh download writes the same name.
				File cf = new File(storage, cacheFileName);
				if (cf.exists()){
					cf.delete();
				}
			}
			
			if (res == null){
				try{
					downloader = new BaseRequest();
					downloader.downloadFile(url, storage + cacheFileName);
					// Renaming only after a download that was not cancelled keeps a cancelled
					// download as a ".cache" file, which the next load of this URL deletes.
					if (!isCancelled()) {
						File cf = new File(storage, cacheFileName);
						if (cf.exists()){
							cf.renameTo(new File(storage, fileName));
						}
						res = CommonUtils.decodeSampledBitmap(storage + fileName);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}else{
			res = CommonUtils.decodeSampledBitmap(url);
		}		
		// A null result is stored as well; MemoryCache.get then still returns null for this URL,
		// so a later display call starts a new load.
		owner.memoryCache.put(url, res);
        return res;
	}	
	
	/**
	 * Only a running task is cancelled, and its current downloader is also told to cancel and then
	 * released.
	 */
	public final void cancelTask(){	
		if (this.getStatus() == Status.RUNNING){
			this.cancel(true);
			if (downloader != null){
				downloader.cancel();
				downloader = null;
			}
		}
	}
	
	@Override
	protected final Bitmap doInBackground(String... uri) {
		return downloadBitmap();
	}
	
	@Override
	protected final void onPostExecute(Bitmap result) {
		if (result != null) {
			try { 
				if (imageView != null){
					owner.showBitmap(imageView, result, useBackground);
				}else if (zoomView != null){
					zoomView.setBitmap(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
}
