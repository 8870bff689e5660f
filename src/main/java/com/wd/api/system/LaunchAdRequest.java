/*
 * Fetches the launch-screen ad and caches its image on disk. The constructor sends the stored ad
 * id and a screen-width bucket, then starts the request with no context. For a zero resultCode,
 * parseResponse turns "data" into a LaunchAd. saveData then downloads the image only when newad is
 * 1, and records the ad id it received. onError and shouldRetry both return true, and the other
 * callbacks do nothing.
 */
package com.wd.api.system;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CacheFiles;
import com.wd.common.util.CommonUtils;
import com.wd.model.LaunchAd;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取启动页面广告信息接口
 * 
 */
public final class LaunchAdRequest extends BaseRequest implements RequestCallback {

	public LaunchAdRequest() {
		String url = CommonUtils.getHomeUrl() + "/set/getlaunchads/";
		cacheable = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("adid", AppPrefs.getString("adid"));
		int width = CommonUtils.getScreenWidth();
		String resSize = "5";
		// Width picks a size code from the upper bounds 320/480/720/1080. For example, 720 gives
		// "7", 1000 gives "8" and 1081 falls through to "9".
		if (width <= 320) {
			resSize = "5";
		} else if (width <= 480) {
			resSize = "6";
		} else if (width <= 720) {
			resSize = "7";
		} else if (width <= 1080) {
			resSize = "8";
		} else {
			resSize = "9";
		}
		params.put("phonedisplay", resSize);
		execute(null, this, url, params);
	}

	@Override
	public Object parseResponse(JSONObject json) throws JSONException {
		LaunchAd ad = null;
		if (resultCode == 0) {
			JSONObject obj = json.getJSONObject("data");
			ad = new LaunchAd();
			ad.setNewAd(obj.getInt("newad"));
			ad.setImageUrl(obj.getString("adimgurl"));
			ad.setAdId(obj.getString("adid"));
		}
		return ad;
	}

	@Override
	public void saveData(Object data) {
		if (data != null) {
			LaunchAd ad = (LaunchAd) data;
			if (ad.getNewAd() == 1) {
				String url = CommonUtils.resolveUrl(ad.getImageUrl());
				String filePath = CommonUtils.getStoragePath() + "/umov/cache/";
				String fileName = "launchImg" + ".cache";
				// When the final "launchImg" file is not cached, any leftover "launchImg.cache"
				// temp file is deleted before downloading.
				if (!CacheFiles.isCached(filePath,
						"launchImg")) {
					File file = new File(filePath, fileName);
					if (file.exists()) {
						file.delete();
					}
				}
				// The image is downloaded to the ".cache" name and renamed only if downloadFile
				// reports success, so a failed download is never moved to the final name.
				if (downloadFile(url, filePath + fileName)) {
					// 临时文件重命名
					File file = new File(filePath, fileName);
					if (file.exists()) {
						file.renameTo(new File(filePath, "launchImg"));
					}
				}
				// The ad id is stored even when the download fails, and the next request sends it
				// as "adid".
				AppPrefs.putString("adid", ad.getAdId());
			}
		}
	}

	@Override
	public boolean onError(String error) {
		return true;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object data) {
	}

	@Override
	public boolean shouldRetry() {
		return true;
	}
}
