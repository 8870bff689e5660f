package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: the system endpoints (launch ad).
 */
final class SystemEndpoints {

    private final StandInServer server;

    SystemEndpoints(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.on("/ads/getlaunchads/", this::launchAd);
        server.on("/set/getlaunchads/", this::launchAd);
    }

    /** The current launch ad in the size asked for; newad is 1 when the client's adid is not it. */
    private JSONObject launchAd(Map<String, String> params) throws JSONException, ApiError {
        JSONObject ad = server.data.getJSONObject("launchAd");
        String image = ad.getJSONObject("images").optString(String.valueOf(params.get("phonedisplay")), null);
        if (image == null) {
            throw new ApiError(1, "没有适合该屏幕的广告图");
        }
        String adId = ad.getString("adid");
        return new JSONObject()
                .put("newad", adId.equals(params.get("adid")) ? 0 : 1)
                .put("adimgurl", image)
                .put("adid", adId);
    }
}
