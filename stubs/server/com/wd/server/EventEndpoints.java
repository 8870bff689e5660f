package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: events ("activities"). Events live in data.json's "events", each with a
 * "citycode"; the events a user follows are the ids in that user's "followedactivities" (newest
 * last), changed by /movie/activitysave/.
 */
final class EventEndpoints {

    static final String[][] EVENT_KEYS = {
        {"activityid", "activityid"}, {"activityname", "activityname"}, {"activityimgurl", "activityimgurl"},
        {"activitytime", "activitytime"}, {"type", "type"}, {"activityurl", "activityurl"}, {"extra", "extra"}};
    static final String FOLLOWED = "followedactivities";

    private final StandInServer server;
    private final UserEndpoints users;

    EventEndpoints(StandInServer server) {
        this.server = server;
        this.users = new UserEndpoints(server);
    }

    void register() {
        server.on("/movie/activitylist/", this::list);
        server.on("/movie/activitydetail/", this::detail);
        server.on("/movie/activitysave/", this::save);
    }

    /**
     * The city's banners, and one page (count, 1-based page) of events: the city's events when
     * userid is empty (Events tab), else the events that user follows, newest first, whatever
     * their city (ConcernActivity sends the stored user id).
     */
    private JSONObject list(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        String code = CityData.city(data, params.get("citycode")).getString("citycode");
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        String userId = params.get("userid");
        List<JSONObject> events;
        if (userId == null || userId.isEmpty()) {
            events = CityData.inCity(data.getJSONArray("events"), code);
        } else {
            events = followedEvents(users.userById(userId));
        }
        return new JSONObject()
                .put("citycode", code)
                .put("total", events.size())
                .put("adletlist", CityData.pickAll(CityData.inCity(data.getJSONArray("adlets"), code),
                        HomeEndpoints.ADLET_KEYS))
                .put("list", CityData.pickAll(CityData.page(events, page, count), EVENT_KEYS));
    }

    /** Address and text of the event, and whether the user (if any) follows it. */
    private JSONObject detail(Map<String, String> params) throws JSONException, ApiError {
        JSONObject event = event(params.get("activityid"));
        String userId = params.get("userid");
        JSONObject user = null;
        if (userId != null && !userId.isEmpty()) {
            try {
                user = users.userById(userId);
            } catch (ApiError e) {
                // a stale id on the phone: shown as not followed, like a signed-out user
            }
        }
        return new JSONObject()
                .put("activityid", event.getString("activityid"))
                .put("activityname", event.getString("activityname"))
                .put("activitytime", event.getString("activitytime"))
                .put("activityaddress", event.getString("activityaddress"))
                .put("activitydetail", event.getString("activitydetail"))
                .put("issaved", user != null && follows(user, event.getString("activityid")) ? 1 : 0);
    }

    /** func 0 follows the event, func 1 unfollows it; both are no-ops when already so. */
    private JSONObject save(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        String id = event(params.get("activityid")).getString("activityid");
        String func = params.get("func");
        JSONArray followed = user.optJSONArray(FOLLOWED);
        if (followed == null) {
            followed = new JSONArray();
            user.put(FOLLOWED, followed);
        }
        if ("0".equals(func)) {
            if (!follows(user, id)) {
                followed.put(id);
            }
        } else if ("1".equals(func)) {
            JSONArray kept = new JSONArray();
            for (int i = 0; i < followed.length(); i++) {
                if (!id.equals(followed.getString(i))) {
                    kept.put(followed.getString(i));
                }
            }
            user.put(FOLLOWED, kept);
        } else {
            throw new ApiError(32, "func 参数错误");
        }
        return new JSONObject().put("activityid", id).put("issaved", follows(user, id) ? 1 : 0);
    }

    private JSONObject event(String id) throws JSONException, ApiError {
        JSONObject event = CityData.byId(server.data.getJSONArray("events"), "activityid", id);
        if (event == null) {
            throw new ApiError(31, "活动不存在");
        }
        return event;
    }

    static boolean follows(JSONObject user, String activityId) throws JSONException {
        return CityData.contains(user.optJSONArray(FOLLOWED), activityId);
    }

    /** The user's followed events, newest first; ids no longer in the data are skipped. */
    private List<JSONObject> followedEvents(JSONObject user) throws JSONException {
        List<JSONObject> events = new ArrayList<JSONObject>();
        JSONArray followed = user.optJSONArray(FOLLOWED);
        if (followed != null) {
            for (int i = followed.length() - 1; i >= 0; i--) {
                JSONObject event = CityData.byId(server.data.getJSONArray("events"), "activityid", followed.getString(i));
                if (event != null) {
                    events.add(event);
                }
            }
        }
        return events;
    }
}
