package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: lookups shared by the home and events endpoints. Cities are data.json's
 * "cities"; movies and cinemas are top-level arrays that list their cities in "citycodes", and
 * banners ("adlets"), news and events carry one "citycode". An unknown or empty city code means
 * the city named by "defaultCitycode".
 */
final class CityData {

    private CityData() {
    }

    /** The city with this code, or the default city when the code is empty or unknown. */
    static JSONObject city(JSONObject data, String code) throws JSONException {
        JSONObject city = byId(data.getJSONArray("cities"), "citycode", code);
        if (city == null) {
            city = byId(data.getJSONArray("cities"), "citycode", data.getString("defaultCitycode"));
        }
        return city;
    }

    /** The entry of array whose idKey is id, or null. */
    static JSONObject byId(JSONArray array, String idKey, String id) throws JSONException {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (id.equals(item.optString(idKey, null))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The entries of array that belong to the city: those whose "citycode" is code, or whose
     * "citycodes" array holds it. Data order is kept.
     */
    static List<JSONObject> inCity(JSONArray array, String code) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (code.equals(item.optString("citycode", null)) || contains(item.optJSONArray("citycodes"), code)) {
                found.add(item);
            }
        }
        return found;
    }

    static boolean contains(JSONArray array, String value) throws JSONException {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (value.equals(array.getString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy of item holding only the given keys, renamed: {dataKey, answerKey} pairs. */
    static JSONObject pick(JSONObject item, String[][] keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String[] key : keys) {
            out.put(key[1], item.get(key[0]));
        }
        return out;
    }

    static JSONArray pickAll(List<JSONObject> items, String[][] keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject item : items) {
            out.put(pick(item, keys));
        }
        return out;
    }

    /**
     * A positive whole-number form field; missing or blank gives the default, anything else that
     * is not a number of at least 1 is refused.
     */
    static int positiveInt(Map<String, String> params, String key, int byDefault) throws ApiError {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            return byDefault;
        }
        try {
            int number = Integer.parseInt(value.trim());
            if (number >= 1) {
                return number;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(33, "参数 " + key + " 无效");
    }

    /** Page page (1-based) of count items; past the end it is empty. */
    static <T> List<T> page(List<T> items, int page, int count) {
        long from = (long) (page - 1) * count;
        if (from >= items.size()) {
            return new ArrayList<T>();
        }
        return items.subList((int) from, (int) Math.min(items.size(), from + count));
    }

    /** The number in a form field, or NaN when it is missing or not a number. */
    static double number(String value) {
        try {
            return value == null ? Double.NaN : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km between two points given in degrees. */
    static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
