/*
 * Builds the X-Client request header describing the device and the app, as semicolon-separated
 * key=value pairs with a trailing semicolon. getHeaders returns a new map on each call.
 */
package com.wd.common.net;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class ClientHeaders {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        try {
            // If building the value throws, the map is returned without the header.
            headers.put("X-Client", buildClientValue());
        } catch (Exception e) {
            // 此处只做异常记录，不向上抛出，以免异常影响调用
            e.printStackTrace();
        }
        return headers;
    }
    
    private static String buildClientValue() {
    	String SDK = "";
    	String imei = "";
    	String type = "";
    	// OS version and device model are URL-encoded as UTF-8 and stay empty if encoding fails.
    	// The other fields go in as they are.
    	try {
			SDK = URLEncoder.encode(CommonUtils.getOsVersion(), "utf-8");//操作系统版本
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
    	try {
    		type = URLEncoder.encode(CommonUtils.getDeviceModel(), "utf-8");//手机型号
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
    	// Needs ApplicationData.onCreate to have run, since the channel string is read through the
    	// static instance.
    	String channelName = ApplicationData.instance.getString(R.string.channelsNo);
    	String screenSize = CommonUtils.getScreenWidth() + "*" + CommonUtils.getScreenHeight();
        imei = CommonUtils.getDeviceId();//手机串码
        String imsi = CommonUtils.getSubscriberId();
        String mac = CommonUtils.getMacAddress();
        // For example, app version 1.2 with channel 7 gives version=1.2.7.
        String version = CommonUtils.getAppVersion() + "." + channelName;
        DecimalFormat df = new DecimalFormat("0000000000");//生成10位随机数,返回string
        Random random = new Random();
        // nextInt(1000000000) yields 0 to 999999999 and the pattern pads it to ten digits. For
        // example, 12345 becomes 0000012345, so the first digit is always 0.
        String rn = df.format(random.nextInt(1000000000));
        return "sdk=" + SDK + ";screenSize=" + screenSize + ";type="
                + type + ";imei=" + imei + ";imsi=" + imsi + ";version=" + version+";mac=" + mac+
                ";rn=" + rn  + ";";
    }

}
