/*
 * Serves the home screen's JSON for the city picked by citycode (CityData.city falls back to the
 * default city), the city's news list (paged only on request) and the list of all cities. HTML
 * pages are also rendered for news items and events. register binds each handler to the server,
 * and all handlers read the shared server.data. For a page, the prefix and any ".html" are
 * stripped from the path to get the id, and the item is looked up while holding the server's lock.
 * A missing item answers 404 and a JSON error answers 500, and the exchange is closed in either
 * case.
 */
package com.wd.server;

import com.sun.net.httpserver.HttpExchange;
import com.wd.server.StandInServer.ApiError;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: the home page (movies, banners, news and cinemas of the chosen city), the news
 * list, the city list, and small HTML pages for the news and event URLs the data points at.
 */
final class HomeEndpoints {

    static final String[][] MOVIE_KEYS = {
        {"movieid", "movieid"}, {"moviename", "moviename"}, {"score", "score"}, {"movieimgurl", "movieimgurl"}};
    static final String[][] ADLET_KEYS = {
        {"adletid", "adletid"}, {"adletname", "adletname"}, {"adletimgurl", "adletimgurl"}, {"adleturl", "adleturl"}};
    static final String[][] NEWS_KEYS = {
        {"newsid", "newsid"}, {"newsimgurl", "newsimgurl"}, {"newstype", "newstype"}, {"newstitle", "newstitle"},
        {"newsummary", "newsummary"}, {"newsurl", "newsurl"}};
    /** The home page's cinema rows spell the address key "cinameaddress", as HomeInfoTask reads it. */
    static final String[][] HOME_CINEMA_KEYS = {
        {"cinemaid", "cinemaid"}, {"cinemaname", "cinemaname"}, {"cinemaaddress", "cinameaddress"},
        {"cinemaimgurl", "cinemaimgurl"}};

    private final StandInServer server;

    HomeEndpoints(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.on("/home/homeinfo/", this::homeInfo);
        server.on("/home/newslist/", this::newsList);
        server.on("/set/proviceinfo/", this::cityList);
        server.onRaw("/news/", exchange -> page(exchange, "/news/", "news", "newsid"));
        server.onRaw("/event/", exchange -> page(exchange, "/event/", "events", "activityid"));
    }

    /** Movies, banners, news and cinemas of the city; cinemas nearest the client's location first. */
    private JSONObject homeInfo(Map<String, String> params) throws JSONException {
        JSONObject data = server.data;
        JSONObject city = CityData.city(data, params.get("citycode"));
        String code = city.getString("citycode");
        List<JSONObject> cinemas = new ArrayList<JSONObject>(CityData.inCity(data.getJSONArray("cinemas"), code));
        final double longitude = CityData.number(params.get("longitude"));
        final double latitude = CityData.number(params.get("latitude"));
        if (!Double.isNaN(longitude) && !Double.isNaN(latitude)) {
            Collections.sort(cinemas, Comparator.comparingDouble(cinema -> CityData.distanceKm(longitude, latitude,
                    CityData.number(cinema.optString("longitude")), CityData.number(cinema.optString("latitude")))));
        }
        return new JSONObject()
                .put("citycode", code)
                .put("cityname", city.getString("cityname"))
                .put("movielist", CityData.pickAll(CityData.inCity(data.getJSONArray("movies"), code), MOVIE_KEYS))
                .put("adletlist", CityData.pickAll(CityData.inCity(data.getJSONArray("adlets"), code), ADLET_KEYS))
                .put("newslist", CityData.pickAll(CityData.inCity(data.getJSONArray("news"), code), NEWS_KEYS))
                .put("cinemalist", CityData.pickAll(cinemas, HOME_CINEMA_KEYS));
    }

    /** The city's news; paged by count/page (1-based) only when the client sends either. */
    private JSONObject newsList(Map<String, String> params) throws JSONException, ApiError {
        JSONObject city = CityData.city(server.data, params.get("citycode"));
        List<JSONObject> news = CityData.inCity(server.data.getJSONArray("news"), city.getString("citycode"));
        int total = news.size();
        if (params.containsKey("page") || params.containsKey("count")) {
            news = CityData.page(news, CityData.positiveInt(params, "page", 1), CityData.positiveInt(params, "count", 20));
        }
        return new JSONObject()
                .put("citycode", city.getString("citycode"))
                .put("total", total)
                .put("newslist", CityData.pickAll(news, NEWS_KEYS));
    }

    /** func 0: every city, under the keys provicename / provicecode that ProvinceRequest reads. */
    private JSONObject cityList(Map<String, String> params) throws JSONException, ApiError {
        if (!"0".equals(params.get("func"))) {
            throw new ApiError(30, "不支持的 func");
        }
        JSONArray cities = server.data.getJSONArray("cities");
        JSONArray list = new JSONArray();
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            list.put(new JSONObject()
                    .put("provicename", city.getString("cityname"))
                    .put("provicecode", city.getString("citycode")));
        }
        return new JSONObject().put("list", list);
    }

    /** A tiny HTML page for /news/{newsid}.html or /event/{activityid}.html, from the item's data. */
    private void page(HttpExchange exchange, String prefix, String arrayKey, String idKey) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            server.requestLog.add(path);
            String id = path.substring(prefix.length());
            if (id.endsWith(".html")) {
                id = id.substring(0, id.length() - 5);
            }
            String title;
            StringBuilder body = new StringBuilder();
            synchronized (server) {
                JSONObject item = CityData.byId(server.data.getJSONArray(arrayKey), idKey, id);
                if (item == null) {
                    send(exchange, 404, html("页面不存在", "<p>没有找到 " + escape(path) + "</p>"));
                    return;
                }
                if ("news".equals(arrayKey)) {
                    title = item.getString("newstitle");
                    body.append("<p>").append(escape(item.optString("newsdate"))).append("</p>")
                            .append("<p>").append(escape(item.getString("newsummary"))).append("</p>");
                } else {
                    title = item.getString("activityname");
                    body.append("<p>时间：").append(escape(item.getString("activitytime"))).append("</p>")
                            .append("<p>地点：").append(escape(item.getString("activityaddress"))).append("</p>")
                            .append("<p>").append(escape(item.getString("activitydetail"))).append("</p>");
                }
            }
            send(exchange, 200, html(title, body.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
    }

    private static void send(HttpExchange exchange, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
