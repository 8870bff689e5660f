/*
 * Reads and writes typed values in one private SharedPreferences file named "APP_FLAG", fetched
 * from the application instance on every call. Missing keys read as an empty string, false or 0,
 * unless getStringWithDefault supplies the fallback. Each put opens its own editor, stores one
 * value and commits synchronously, so the value is on disk when the method returns.
 */
package com.wd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wd.common.application.ApplicationData;

public final class AppPrefs {
	private static SharedPreferences prefs(){
		return ApplicationData.instance.getSharedPreferences("APP_FLAG", Context.MODE_PRIVATE);
	}
	
	public static String getString(String key){
		return prefs().getString(key, "");
	}
	
	public static void putInt(String key, int value){
		SharedPreferences.Editor editor = prefs().edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void putString(String key, String value){
		SharedPreferences.Editor editor = prefs().edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void putBoolean(String key, boolean value){
		SharedPreferences.Editor editor = prefs().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static String getStringWithDefault(String key, String defaultValue){
		return prefs().getString(key, defaultValue);
	}
	
	public static boolean getBoolean(String key){
		return prefs().getBoolean(key, false);
	}
	
	public static int getInt(String key){
		return prefs().getInt(key, 0);
	}
}
