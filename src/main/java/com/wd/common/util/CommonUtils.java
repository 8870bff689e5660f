/*
 * Static helpers that mostly read state through the ApplicationData instance. They cover screen
 * metrics and dp conversion, URL resolution against the configured address, duration text,
 * geocoding to an address or city, a shared toast, date parsing, the version string and device
 * identifiers, network and proxy state, MD5 hex digests, the storage location, downsampled bitmap
 * decoding and a last known location. Many methods catch their own exceptions and return a fixed
 * default such as an empty string, 0, null or a preset value. Callers must treat that default as
 * the failure signal.
 */
package com.wd.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.net.NetworkState;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5.0, which is 5, where plain truncation would give 4.
	 */
	public static int dpToPx(float dp) {
        DisplayMetrics metrics = ApplicationData.instance.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5);
    }
	
	public static String getHomeUrl(){
		return ApplicationData.instance.getString(R.string.address) + "/Home";
	}
	
	/**
	 * The duration is treated as whole seconds. 125 gives minute 2 and second 5, which is
	 * zero-padded to "2分05秒". 120 takes the "00" seconds branch, 45 shows seconds only, and zero
	 * or a negative value keeps the initial "0分".
	 */
	public static String formatDuration(long duration){
		String result = "0分";
		try {
			if (duration > 0){
				int minute = (int) (duration / 60);
				int second = (int) (duration % 60);
				if (minute > 0){
					if (second > 0){
						if (second < 10){
							result = minute + "分0" + second + "秒";
						}else{
							result = minute + "分" + second + "秒";	
						}
					}else{
						result = minute + "分00秒";
					}					
				}else{
					result = second + "秒";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getAddressName(Location location){
		String addressName = "定位失败";
		if (location != null) {
			try {
				Geocoder gc = new Geocoder(ApplicationData.instance, Locale.getDefault());		
				// Only one result is requested, and only its first address is used.
				List<Address> addressList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);	
				if (!addressList.isEmpty() && addressList.size() > 0){
					Address address = addressList.get(0);		 
					addressName = address.getAddressLine(0);
					
					// An address line that is missing or three characters or fewer is replaced by
					// the locality. A null location or any geocoder error keeps the failure text.
					if (addressName == null || addressName.length() <= 3){
						addressName = address.getLocality();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return addressName;
	}
	
	public static String resolveUrl(String uri){
		if (uri != null && !"".equals(uri)) {
			if (!uri.toLowerCase(Locale.ENGLISH).contains("http://") && !uri.toLowerCase(Locale.ENGLISH).contains("https://")) {
				uri = ApplicationData.instance.getString(R.string.address) + uri;
			}
		}
		return uri;
	}
	
	public static void hideKeyboard(Activity activity){
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
	    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public static int getScreenWidth() {
		DisplayMetrics dm = ApplicationData.instance.getApplicationContext().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
	
	public static int getScreenHeight() {
		DisplayMetrics dm = ApplicationData.instance.getApplicationContext().getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
	
	public static void openUrl(Activity activity, String url){
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One Toast instance is kept and reused, so repeated calls update its text and duration and
	 * show the same toast again instead of creating a new one each time.
	 */
	private static Toast toast;
	public static void showToast(String message, boolean durLong) {
		// 上下文环境
		Context context = ApplicationData.instance;
		// 显示时间
		int duration = Toast.LENGTH_SHORT;
		if (message == null || context == null) {
			return;
		}
		if (durLong) {
			duration = Toast.LENGTH_LONG;
		}
		if (toast == null) {
			toast = Toast.makeText(context, message, duration);
		} else {
			toast.setText(message);
			toast.setDuration(duration);
		}
		toast.show();
	}	
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds; unparseable
	 * text returns 0. A new formatter is created on each call, so no SimpleDateFormat is shared
	 * between threads.
	 */
	public static long parseDateTime(String value){
		long result = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf.parse(value);
			result = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * Builds "platform.version.channel" from two string resources around the package versionName;
	 * for example, versionName 1.3 gives "P.1.3.C". A null version name or any lookup failure
	 * returns an empty string.
	 */
	public static String getAppVersion(){
		try {
			String version = ApplicationData.instance.getPackageManager().getPackageInfo(
					ApplicationData.instance.getPackageName(), 0).versionName;
			if (version != null){		
				version = ApplicationData.instance.getString(R.string.platformNo) + "." + 
						version + "." + ApplicationData.instance.getString(R.string.channelsNo);
				return version;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getCityName(Location location){
		String cityName = "北京";
		if (location != null){
			try {
				Geocoder gc = new Geocoder(ApplicationData.instance, Locale.getDefault());		
				List<Address> addressList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);	
				if (!addressList.isEmpty() && addressList.size() > 0){
					// The first result's locality can itself be null. A null location, an empty
					// result or an error leaves the preset default city.
					cityName = addressList.get(0).getLocality();
				}		
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cityName;
	}	
	
	public static Bitmap decodeSampledBitmap(String filePath){
		Bitmap bitmap = null;
		if (filePath != null){
			try {
				if (new File(filePath).exists()){
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the dimensions, without allocating pixels. A
					// second stream is then opened for the real decode, because the first has been
					// consumed.
					options.inJustDecodeBounds = true;
					
					InputStream boundsStream = new FileInputStream(filePath);
					BitmapFactory.decodeStream(boundsStream, null, options);
					boundsStream.close();
					int originalWidth = options.outWidth;
					int originalHeight = options.outHeight;
					options.inSampleSize = 1;
					
					// Each time both halved edges stay at least 70, the sample size grows by one.
					// For example, 1000x600 becomes 500x300, then 250x150, then 125x75; the next
					// halving gives 62, so the sample size is 4. An edge under 140 keeps the size
					// at 1.
					int minEdge = 70;  
					while (true) {
						if ((originalWidth / 2) < minEdge || (originalHeight / 2) < minEdge){
							break;
						}
						originalWidth = originalWidth / 2;
						originalHeight = originalHeight / 2;
						options.inSampleSize += 1;
					}
					BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
					decodeOptions.inSampleSize = options.inSampleSize;
					InputStream decodeStream = new FileInputStream(filePath);
					bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
					decodeStream.close();
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}	
	
	public static NetworkState getNetworkState(){
		NetworkState result = new NetworkState();
		try {					
			ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationData.instance
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// Available marks whether a connection exists; the proxy flag marks that a proxy host
			// was found on a non-wifi network.
			if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
				result.setAvailable(true);
				// Wifi is recorded as not using a proxy without checking the system proxy. Any
				// exception returns the state as filled so far.
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					result.setUsingProxy(false);
					result.setNetworkName(activeNetInfo.getTypeName());
				} else {
					String host = Proxy.getDefaultHost();
					
					if (host != null) {
						int port = Proxy.getDefaultPort();
						result.setUsingProxy(true);
						result.setProxyHost(host);
						// The port is stored only when a proxy host was found.
						result.setProxyPort(port);
					}else{
						result.setUsingProxy(false);
					}
					result.setNetworkName(activeNetInfo.getExtraInfo());
				}				
			} else {
				result.setAvailable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The MAC address, or an empty string when it is null or the system call throws.
	 */
	public static String getMacAddress() {
		try{
			WifiManager wifi = (WifiManager) ApplicationData.instance.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info.getMacAddress();
			
			if (mac != null){
				return mac;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return "";
	}	 
    
	/**
	 * Uses the same empty-string fallback through the telephony service, for example when the call
	 * is refused with a SecurityException.
	 */
	public static String getDeviceId() {
		try{
			TelephonyManager tm = (TelephonyManager) ApplicationData.instance.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			
			if (deviceId != null){
				return deviceId;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return "";
	}	
	
	public static String getSubscriberId() {
		try{
			TelephonyManager tm = (TelephonyManager) ApplicationData.instance.getSystemService(Context.TELEPHONY_SERVICE);
			String subscriberId = tm.getSubscriberId();
			
			if (subscriberId != null){
				return subscriberId;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return "";
	}	
	
	public static String getDeviceModel(){
		try {
			String str = android.os.Build.MODEL; 
			if (str != null){			
				return str;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getOsVersion(){
		try {
			String str = android.os.Build.VERSION.RELEASE;
			if (str != null){			
				return str;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}	 
	
	/**
	 * Hashes the string's UTF-8 bytes and writes each byte as lowercase hex. Values below 0x10 get
	 * a leading zero, so 0x0A becomes "0a" and a successful digest gives 32 characters;
	 * BitmapLoadTask uses this as the cache file name.
	 */
	public static String md5(String string) {
		byte[] hash = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(string.getBytes("UTF-8"));

			hash = digest.digest();
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		} catch(UnsupportedEncodingException ueex){
			ueex.printStackTrace();
		}

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			if (Integer.toHexString(0xFF & hash[i]).length() == 1) {
				hex.append("0").append(Integer.toHexString(0xFF & hash[i]));
			} else {
				hex.append(Integer.toHexString(0xFF & hash[i]));
			}
		}

		return hex.substring(0, hex.length()).toString();
	}
	
	/**
	 * Returns the external storage root when it is mounted and writable, with no trailing slash.
	 * Otherwise it returns the app's internal files directory, which ends with a slash, so callers
	 * appending a path get a separator in both cases.
	 */
	public static String getStoragePath(){
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
			 return Environment.getExternalStorageDirectory().getPath();   
		 } else {  
		     return Environment.getDataDirectory() + "/data/" + ApplicationData.instance.getPackageName() + "/files/";
		 } 
	}	
	 
    /**
     * Matches only a whole string that is a 1 followed by exactly ten digits. A prefix, spaces or
     * a different length fail.
     */
    public static boolean isPhoneNumber(String phone){
    	Pattern pattern = null;
    	Matcher matcher = null;
    	boolean matches = false; 
    	pattern = Pattern.compile("^[1]\\d{10}$");
    	matcher = pattern.matcher(phone);
    	matches = matcher.matches();
    	return matches;
    }
    
	/**
	 * Decodes the bundled bg_2 drawable as ARGB_8888 with the purgeable and input-shareable flags
	 * set. It returns null if decoding fails, and the finally block closes the resource stream
	 * whenever it was opened.
	 */
	public static Bitmap loadDefaultBackground() {    	
		Bitmap bmp =null;
		InputStream is = null;
		BitmapFactory.Options opt = null;
		try {
			opt = new BitmapFactory.Options();   
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;  
			opt.inPurgeable = true;  
			opt.inInputShareable = true;  
			is = ApplicationData.instance.getResources().openRawResource(R.drawable.bg_2);	
			bmp = BitmapFactory.decodeStream(is, null, opt);	
		} catch (Exception e) {
			e.printStackTrace();
		} finally { 
		    if (is != null) { 
		    	try {
			           is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}       
		        is = null;  
		    } 			
		}
		return bmp;
	}
	
	public static Location getLastLocation(){
        NoopLocationListener noopLocationListener = new NoopLocationListener();	  
        LocationManager lm = (LocationManager)ApplicationData.instance.getSystemService(Context.LOCATION_SERVICE);
        // Registers a listener only to prompt the network provider to update, and removes it once
        // the last location is read.
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, noopLocationListener);
        Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        lm.removeUpdates(noopLocationListener);
        // With no cached network fix, a Location with an empty provider and fixed default
        // coordinates is returned. Callers therefore never get null, but can tell this fallback
        // apart only by its empty provider.
        if (location == null){
			location = new Location("");
			location.setLatitude(39.977466);
			location.setLongitude(116.362578);
        }
        return location;
	}
}
