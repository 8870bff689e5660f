/*
 * Shows remote or local images in views, answering from an in-memory cache when it can and
 * otherwise starting one BitmapLoadTask per request. display sets the placeholder first, so the
 * view shows it until the task's onPostExecute calls showBitmap. displayZoom skips the cache check
 * and the placeholder and starts a task on each call. Every started task goes into a list created
 * on first use, so cancelAll can cancel them all and drop the list.
 */
package com.wd.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.wd.common.application.ApplicationData;
import com.wd.common.view.picBrowser.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoader {
	MemoryCache<String, Bitmap> memoryCache = new MemoryCache<String, Bitmap>(this);
	private List<BitmapLoadTask> tasks = null;
	/**
	 * useBackground picks between setting the bitmap as a background drawable or as the image
	 * content, the same choice display made for the placeholder.
	 */
	void showBitmap(ImageView imageView, Bitmap bitmap, boolean useBackground) {
		if (useBackground){
			BitmapDrawable drawable = new BitmapDrawable(ApplicationData.instance.getResources(), bitmap);
			imageView.setBackground(drawable);
		}else{
			imageView.setImageBitmap(bitmap);
		}
	}
	
	public final void cancelAll(){
		if (tasks != null && tasks.size() > 0){
			for (int i=0; i<tasks.size(); i++){
				tasks.get(i).cancelTask();
			}
			tasks.clear();
			tasks = null;
		}
	}

	public final void display(String url, final ImageView imageView, int defaultImage, boolean useBackground) {
		final Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			showBitmap(imageView, bitmap, useBackground);
		} else {
			if (useBackground){
				imageView.setBackgroundResource(defaultImage);
			}else{
				imageView.setImageResource(defaultImage);
			}
			try {
				if (tasks == null){
					tasks = new ArrayList<BitmapLoadTask>();
				}	
				BitmapLoadTask bt = new BitmapLoadTask(this, imageView, url, useBackground);	
				bt.execute();
				tasks.add(bt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void displayZoom(String url, final ZoomImageView imageView) {
		try {
			if (tasks == null){
				tasks = new ArrayList<BitmapLoadTask>();
			}	
			BitmapLoadTask bt = new BitmapLoadTask(this, imageView, url);	
			bt.execute();
			tasks.add(bt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
