/*
 * Static helpers that build intents for login, city list, browser, session list, seat selection
 * and text sharing, plus one that rebuilds the chosen city from AppPrefs. Extras use fixed key
 * names, and the receiving screen must read them with the same spelling.
 */
package com.wd.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wd.common.util.AppPrefs;
import com.wd.model.CityInfo;
import com.wd.view.home.CityListActivity;
import com.wd.view.movie.CinemaSessionListActivity;
import com.wd.view.order.OnlineseatActivity;
import com.wd.view.user.LoginActivity;

/**
 * 界面跳转
 */
public final class ActivityNavigator {

	public static void startLoginActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public static void startCityList(Activity activity) {
		activity.startActivity(new Intent(activity, CityListActivity.class));
	}

	/**
	 * 当前选择的城市（未选择时为北京）
	 */
	public static CityInfo createCityInfo() {
		CityInfo city = new CityInfo();
		city.setName(AppPrefs.getStringWithDefault("cityName", "北京"));
		// Unlike the name, the code has no default here, so the value is whatever
		// AppPrefs.getString returns when nothing is stored.
		city.setCityCode(AppPrefs.getString("cityCode"));
		return city;
	}

	public static void startBrowserActivity(Activity activity, String url) {
		Intent intent = new Intent(activity, BrowserActivity.class);
		// Only the address is passed, and BrowserActivity reads browser_isfov as false when it is
		// absent, so its favourite button stays hidden.
		intent.putExtra("browser_url", url);
		activity.startActivity(intent);
	}

	/**
	 * 打开影片的影院排期列表；界面只读取影片的 id 和名称
	 */
	public static void startMovieSessionList(Activity activity, String movieId, String movieName, String info, String extra) {
		Intent intent = new Intent(activity, CinemaSessionListActivity.class);
		intent.putExtra("movieId", movieId);
		intent.putExtra("moviename", movieName);
		activity.startActivity(intent);
	}

	/**
	 * 打开选座界面
	 */
	public static void startSeatSelection(Activity activity, String cinemaId, String movieId, String movieName, String sessionId,
			String showDate, float price) {
		Intent intent = new Intent(activity, OnlineseatActivity.class);
		intent.putExtra("cinemaId", cinemaId);
		intent.putExtra("movieId", movieId);
		intent.putExtra("moviename", movieName);
		intent.putExtra("sessionId", sessionId);
		intent.putExtra("showdate", showDate);
		// Put in as a float extra, so the reader must use getFloatExtra with the key "price".
		intent.putExtra("price", price);
		activity.startActivity(intent);
	}

	/**
	 * 分享文字
	 */
	public static void shareMovie(Activity activity, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser is shown every time, even if a default app for sharing has been set.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
