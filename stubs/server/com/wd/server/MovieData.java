package com.wd.server;

import com.sun.net.httpserver.HttpExchange;
import com.wd.server.StandInServer.ApiError;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: lookups shared by the movie, cinema and Me-tab endpoints.
 * <ul>
 * <li>Movies ("movies") carry "score" (average, text with one decimal), "scorecount" and
 * "savecount" (numbers, everyone's), "tiptype", "synopsis", "shareurl" and "ishotmovie" (1 showing,
 * 0 coming soon).</li>
 * <li>Sessions ("sessions") are {sessionid, cinemaid, movieid, day, starttime, endtime, hallname,
 * price}; "day" counts from the server's start date, and {@link #datedSessions} fills in each one's
 * "showdate" (yyyy-MM-dd) from it.</li>
 * <li>Reviews ("reviews") are {reviewid, movieid, userid, reviewdetail, reviewtime}; the score
 * shown with a review is its author's current score of the movie.</li>
 * <li>Per user: "savedmovies" (want-to-see movie ids, newest last) and "moviescores" ({movieid:
 * score 1-10}).</li>
 * </ul>
 */
final class MovieData {

    static final String SAVED = "savedmovies";
    static final String SCORES = "moviescores";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MovieData() {
    }

    static JSONObject movie(JSONObject data, String movieId) throws JSONException, ApiError {
        JSONObject movie = CityData.byId(data.getJSONArray("movies"), "movieid", movieId);
        if (movie == null) {
            throw new ApiError(40, "影片不存在");
        }
        return movie;
    }

    static JSONObject cinema(JSONObject data, String cinemaId) throws JSONException, ApiError {
        JSONObject cinema = CityData.byId(data.getJSONArray("cinemas"), "cinemaid", cinemaId);
        if (cinema == null) {
            throw new ApiError(41, "影院不存在");
        }
        return cinema;
    }

    /** The user with this id, or null (no id, or an id the data does not know). */
    static JSONObject optionalUser(JSONObject data, String userId) throws JSONException {
        return CityData.byId(data.getJSONArray("users"), "userid", userId);
    }

    /**
     * Every session, each with its "showdate": the server's start date plus its "day". Dates
     * already set are kept, so this is done once per server.
     */
    static synchronized JSONArray datedSessions(JSONObject data) throws JSONException {
        JSONArray sessions = data.optJSONArray("sessions");
        if (sessions == null) {
            sessions = new JSONArray();
            data.put("sessions", sessions);
        }
        LocalDate today = LocalDate.now();
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            if (!session.has("showdate")) {
                session.put("showdate", today.plusDays(session.optInt("day", 0)).format(DATE));
            }
        }
        return sessions;
    }

    /** The session with this id (with its showdate), or null. */
    static JSONObject session(JSONObject data, String sessionId) throws JSONException {
        return CityData.byId(datedSessions(data), "sessionid", sessionId);
    }

    /**
     * The sessions at the cinema (any cinema when null) of the movie (any movie when null), by
     * date and start time.
     */
    static List<JSONObject> sessions(JSONObject data, String cinemaId, String movieId) throws JSONException {
        JSONArray all = datedSessions(data);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject session = all.getJSONObject(i);
            if ((cinemaId == null || cinemaId.equals(session.getString("cinemaid")))
                    && (movieId == null || movieId.equals(session.getString("movieid")))) {
                found.add(session);
            }
        }
        Collections.sort(found, Comparator.comparing((JSONObject s) -> s.optString("showdate"))
                .thenComparing(s -> s.optString("starttime")));
        return found;
    }

    /** A price as short text: 45 gives "45", 39.5 gives "39.5". */
    static String priceText(double price) {
        if (price == Math.rint(price)) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }

    static String today() {
        return LocalDate.now().format(DATE);
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** The user's score (1-10) of the movie, or 0 when the user has not scored it. */
    static int scoreOf(JSONObject user, String movieId) {
        if (user == null) {
            return 0;
        }
        JSONObject scores = user.optJSONObject(SCORES);
        return scores == null ? 0 : scores.optInt(movieId, 0);
    }

    static boolean saved(JSONObject user, String movieId) throws JSONException {
        return user != null && CityData.contains(user.optJSONArray(SAVED), movieId);
    }

    /** The movie's reviews, or all of one user's reviews (movieId null), newest first. */
    static List<JSONObject> reviews(JSONObject data, String movieId, String userId) throws JSONException {
        JSONArray all = reviewArray(data);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject review = all.getJSONObject(i);
            if ((movieId == null || movieId.equals(review.getString("movieid")))
                    && (userId == null || userId.equals(review.getString("userid")))) {
                found.add(review);
            }
        }
        Collections.sort(found, Comparator.comparing((JSONObject r) -> r.optString("reviewtime"))
                .thenComparingLong(r -> idNumber(r.optString("reviewid"))).reversed());
        return found;
    }

    static JSONArray reviewArray(JSONObject data) throws JSONException {
        JSONArray reviews = data.optJSONArray("reviews");
        if (reviews == null) {
            reviews = new JSONArray();
            data.put("reviews", reviews);
        }
        return reviews;
    }

    static long idNumber(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A review as the app reads it: the eight review keys (author's nickname, phone and avatar from
     * the user, score = the author's current score of the movie, "0" if none) plus the movie's id
     * and name.
     */
    static JSONObject reviewJson(JSONObject data, JSONObject review) throws JSONException {
        String movieId = review.getString("movieid");
        JSONObject author = optionalUser(data, review.getString("userid"));
        JSONObject movie = CityData.byId(data.getJSONArray("movies"), "movieid", movieId);
        return new JSONObject()
                .put("reviewid", review.getString("reviewid"))
                .put("reviewuserid", review.getString("userid"))
                .put("reviewscore", String.valueOf(scoreOf(author, movieId)))
                .put("reviewtime", review.getString("reviewtime"))
                .put("reviewdetail", review.getString("reviewdetail"))
                .put("reviewusernickname", author == null ? "" : author.optString("nickname"))
                .put("reviewuserphone", author == null ? "" : maskPhone(author.optString("phone")))
                .put("reviewuserheadurl", author == null ? "" : author.optString("headurl"))
                .put("movieid", movieId)
                .put("moviename", movie == null ? "" : movie.getString("moviename"));
    }

    static JSONArray reviewJsonAll(JSONObject data, List<JSONObject> reviews) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject review : reviews) {
            out.put(reviewJson(data, review));
        }
        return out;
    }

    /** Another user's phone as shown beside a review: 138****0001. */
    static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Score text with one decimal, as the data keeps it: 8.55 gives "8.6". */
    static String scoreText(double score) {
        return String.format(Locale.ROOT, "%.1f", score);
    }

    /** Distance text in km with one decimal, or "" when either point is unknown. */
    static String distanceText(double lon1, double lat1, JSONObject place) {
        double lon2 = CityData.number(place.optString("longitude"));
        double lat2 = CityData.number(place.optString("latitude"));
        if (Double.isNaN(lon1) || Double.isNaN(lat1) || Double.isNaN(lon2) || Double.isNaN(lat2)) {
            return "";
        }
        return String.format(Locale.ROOT, "%.1f", CityData.distanceKm(lon1, lat1, lon2, lat2));
    }

    /** Sorts places nearest the point first; a point with an unknown part keeps the data order. */
    static void sortByDistance(List<JSONObject> places, final double lon, final double lat) {
        if (Double.isNaN(lon) || Double.isNaN(lat)) {
            return;
        }
        Collections.sort(places, Comparator.comparingDouble(place -> {
            double d = CityData.distanceKm(lon, lat, CityData.number(place.optString("longitude")),
                    CityData.number(place.optString("latitude")));
            return Double.isNaN(d) ? Double.MAX_VALUE : d;
        }));
    }

    /** Builds a page from the id in the path: {title, body html}, or null for "not found". */
    interface PageMaker {
        String[] make(String id) throws JSONException;
    }

    /** Serves prefix + {id}.html as a small HTML page made under the server's lock. */
    static void servePage(StandInServer server, HttpExchange exchange, String prefix, PageMaker maker) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            server.requestLog.add(path);
            String id = path.substring(prefix.length());
            if (id.endsWith(".html")) {
                id = id.substring(0, id.length() - 5);
            }
            String[] page;
            synchronized (server) {
                page = maker.make(id);
            }
            if (page == null) {
                sendHtml(exchange, 404, html("页面不存在", "<p>没有找到 " + escape(path) + "</p>"));
            } else {
                sendHtml(exchange, 200, html(page[0], page[1]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
    }

    static void sendHtml(HttpExchange exchange, int status, String page) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\n", "<br>");
    }
}
