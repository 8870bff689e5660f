package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: cinemas. The city's cinemas (with their sessions of one movie), the cinema
 * search, a cinema's details (its movies with their sessions there, album, events) and a small
 * share page per cinema. Sessions are data.json's "sessions" (see {@link MovieData}).
 */
final class CinemaEndpoints {

    private final StandInServer server;

    CinemaEndpoints(StandInServer server) {
        this.server = server;
    }

    void register() throws JSONException {
        MovieData.datedSessions(server.data);
        server.on("/movie/cinemalist/", this::list);
        server.on("/movie/cinemasearch/", this::search);
        server.on("/movie/cinemadetail/", this::detail);
        server.onRaw("/cinemapage/", exchange -> MovieData.servePage(server, exchange, "/cinemapage/", this::page));
    }

    /**
     * With a movieid: the city's cinemas that show the movie, each with its sessions of it; with
     * an empty movieid: all the city's cinemas, without sessions. Nearest the sent location first
     * (the city centre when none is sent), one page (count, 1-based page), with the city's banners.
     * distance is km with one decimal, without unit (the app adds "km").
     */
    private JSONObject list(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        JSONObject city = CityData.city(data, params.get("citycode"));
        String code = city.getString("citycode");
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        String movieId = params.get("movieid");
        JSONObject movie = null;
        if (movieId != null && !movieId.trim().isEmpty()) {
            movie = MovieData.movie(data, movieId.trim());
        }
        double longitude = CityData.number(params.get("longitude"));
        double latitude = CityData.number(params.get("latitude"));
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            longitude = CityData.number(city.optString("longitude"));
            latitude = CityData.number(city.optString("latitude"));
        }
        List<JSONObject> cinemas = new ArrayList<JSONObject>();
        Map<String, List<JSONObject>> sessions = new LinkedHashMap<String, List<JSONObject>>();
        for (JSONObject cinema : CityData.inCity(data.getJSONArray("cinemas"), code)) {
            if (movie == null) {
                cinemas.add(cinema);
            } else {
                List<JSONObject> shows = MovieData.sessions(data, cinema.getString("cinemaid"), movie.getString("movieid"));
                if (!shows.isEmpty()) {
                    cinemas.add(cinema);
                    sessions.put(cinema.getString("cinemaid"), shows);
                }
            }
        }
        MovieData.sortByDistance(cinemas, longitude, latitude);
        JSONArray list = new JSONArray();
        for (JSONObject cinema : CityData.page(cinemas, page, count)) {
            JSONObject row = row(cinema, MovieData.distanceText(longitude, latitude, cinema));
            if (movie != null) {
                JSONArray sessionList = new JSONArray();
                for (JSONObject session : sessions.get(cinema.getString("cinemaid"))) {
                    sessionList.put(new JSONObject()
                            .put("sessionid", session.getString("sessionid"))
                            .put("showdate", session.getString("showdate"))
                            .put("starttime", session.getString("starttime"))
                            .put("endtime", session.getString("endtime"))
                            .put("price", session.getDouble("price"))
                            .put("hallname", session.getString("hallname"))
                            .put("movieid", movie.getString("movieid"))
                            .put("moviename", movie.getString("moviename")));
                }
                row.put("sessionlist", sessionList);
            }
            list.put(row);
        }
        JSONObject answer = new JSONObject()
                .put("citycode", code)
                .put("total", cinemas.size())
                .put("cinemalist", list)
                .put("adletlist", CityData.pickAll(CityData.inCity(data.getJSONArray("adlets"), code),
                        HomeEndpoints.ADLET_KEYS));
        if (movie != null) {
            answer.put("movieid", movie.getString("movieid")).put("moviename", movie.getString("moviename"));
        }
        return answer;
    }

    private static JSONObject row(JSONObject cinema, String distance) throws JSONException {
        return new JSONObject()
                .put("cinemaid", cinema.getString("cinemaid"))
                .put("cinemaname", cinema.getString("cinemaname"))
                .put("cinemaaddress", cinema.getString("cinemaaddress"))
                .put("avgprice", cinema.getString("avgprice"))
                .put("distance", distance)
                .put("screentype", cinema.getString("screentype"))
                .put("cinemaimgurl", cinema.getString("cinemaimgurl"));
    }

    /**
     * Cinemas of any city whose name or address holds the keyword (any case), nearest the sent
     * location first, one page. distance is shown as sent by the app, so it carries its unit
     * here: "1.2km" ("" without a location).
     */
    private JSONObject search(Map<String, String> params) throws JSONException, ApiError {
        String keyword = params.get("keyword") == null ? "" : params.get("keyword").trim();
        if (keyword.isEmpty()) {
            throw new ApiError(48, "请输入搜索关键字");
        }
        String needle = keyword.toLowerCase(Locale.ROOT);
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        double longitude = CityData.number(params.get("longitude"));
        double latitude = CityData.number(params.get("latitude"));
        JSONArray all = server.data.getJSONArray("cinemas");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject cinema = all.getJSONObject(i);
            if (cinema.getString("cinemaname").toLowerCase(Locale.ROOT).contains(needle)
                    || cinema.getString("cinemaaddress").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(cinema);
            }
        }
        MovieData.sortByDistance(found, longitude, latitude);
        JSONArray list = new JSONArray();
        for (JSONObject cinema : CityData.page(found, page, count)) {
            String distance = MovieData.distanceText(longitude, latitude, cinema);
            list.put(row(cinema, distance.isEmpty() ? "" : distance + "km"));
        }
        return new JSONObject().put("keyword", keyword).put("total", found.size()).put("list", list);
    }

    /**
     * The cinema's info (album as comma-separated image URLs), the movies it shows with their
     * sessions there (data order of the movies; sessions by date and time; price as text), and
     * its events.
     */
    private JSONObject detail(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        JSONObject cinema = MovieData.cinema(data, params.get("cinemaid"));
        String cinemaId = cinema.getString("cinemaid");
        JSONArray album = cinema.optJSONArray("album");
        StringBuilder albumText = new StringBuilder();
        for (int i = 0; album != null && i < album.length(); i++) {
            albumText.append(i == 0 ? "" : ",").append(album.getString(i));
        }
        if (albumText.length() == 0) {
            albumText.append(cinema.getString("cinemaimgurl"));
        }
        JSONObject info = new JSONObject()
                .put("cinemaid", cinemaId)
                .put("cinemaname", cinema.getString("cinemaname"))
                .put("cinemaaddress", cinema.getString("cinemaaddress"))
                .put("cinemaimgurl", cinema.getString("cinemaimgurl"))
                .put("longitude", cinema.getString("longitude"))
                .put("latitude", cinema.getString("latitude"))
                .put("cinemalbum", albumText.toString())
                .put("cinemashareurl", cinema.optString("shareurl", ""))
                .put("phone", cinema.optString("phone"))
                .put("avgprice", cinema.optString("avgprice"))
                .put("screentype", cinema.optString("screentype"));

        JSONArray movies = data.getJSONArray("movies");
        JSONArray movieList = new JSONArray();
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            List<JSONObject> shows = MovieData.sessions(data, cinemaId, movie.getString("movieid"));
            if (shows.isEmpty()) {
                continue;
            }
            JSONArray sessionList = new JSONArray();
            for (JSONObject session : shows) {
                sessionList.put(new JSONObject()
                        .put("sessionid", session.getString("sessionid"))
                        .put("showdate", session.getString("showdate"))
                        .put("starttime", session.getString("starttime"))
                        .put("endtime", session.getString("endtime"))
                        .put("price", MovieData.priceText(session.getDouble("price")))
                        .put("hallname", session.getString("hallname")));
            }
            movieList.put(new JSONObject()
                    .put("movieid", movie.getString("movieid"))
                    .put("moviename", movie.getString("moviename"))
                    .put("score", movie.getString("score"))
                    .put("movieimgurl", movie.getString("movieimgurl"))
                    .put("sessionlist", sessionList));
        }

        List<JSONObject> events = new ArrayList<JSONObject>();
        JSONArray allEvents = data.getJSONArray("events");
        for (int i = 0; i < allEvents.length(); i++) {
            if (cinemaId.equals(allEvents.getJSONObject(i).optString("cinemaid"))) {
                events.add(allEvents.getJSONObject(i));
            }
        }
        return new JSONObject()
                .put("cinemainfo", info)
                .put("movielist", movieList)
                .put("activitylist", CityData.pickAll(events, EventEndpoints.EVENT_KEYS));
    }

    /** /cinemapage/{cinemaid}.html: the cinema's share page with today's sessions. */
    private String[] page(String id) throws JSONException {
        JSONObject cinema = CityData.byId(server.data.getJSONArray("cinemas"), "cinemaid", id);
        if (cinema == null) {
            return null;
        }
        StringBuilder body = new StringBuilder()
                .append("<p>地址：").append(MovieData.escape(cinema.getString("cinemaaddress"))).append("</p>")
                .append("<p>电话：").append(MovieData.escape(cinema.optString("phone"))).append("</p>")
                .append("<p>").append(MovieData.escape(cinema.optString("screentype"))).append("</p><ul>");
        String today = MovieData.today();
        for (JSONObject session : MovieData.sessions(server.data, id, null)) {
            if (today.equals(session.getString("showdate"))) {
                JSONObject movie = CityData.byId(server.data.getJSONArray("movies"), "movieid", session.getString("movieid"));
                body.append("<li>").append(MovieData.escape(session.getString("starttime"))).append(" ")
                        .append(MovieData.escape(movie == null ? "" : movie.getString("moviename"))).append(" ")
                        .append(MovieData.escape(session.getString("hallname"))).append(" ￥")
                        .append(MovieData.priceText(session.getDouble("price"))).append("</li>");
            }
        }
        body.append("</ul>");
        return new String[] {cinema.getString("cinemaname"), body.toString()};
    }
}
