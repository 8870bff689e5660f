package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: movies. The hot / coming-soon lists, a movie's details, want-to-see
 * (save / unsave), scores and reviews, a movie's review list, the user's want-to-see list, and a
 * small share page per movie. See {@link MovieData} for where the data and the per-user state
 * live.
 */
final class MovieEndpoints {

    /** Reviews shown on the details screen; the rest are behind its "more" footer. */
    static final int DETAIL_REVIEWS = 3;
    static final int MAX_REVIEW_LENGTH = 500;

    private final StandInServer server;
    private final UserEndpoints users;

    MovieEndpoints(StandInServer server) {
        this.server = server;
        this.users = new UserEndpoints(server);
    }

    void register() throws JSONException {
        MovieData.datedSessions(server.data);
        server.on("/movie/movielist/", this::list);
        // MovieDetailTask calls it without the trailing slash; both are served.
        server.on("/movie/moviedetail", this::detail);
        server.on("/movie/moviedetail/", this::detail);
        server.on("/movie/moviesave/", this::save);
        server.on("/movie/review/", this::review);
        server.on("/movie/reviewlist/", this::reviewList);
        server.on("/movie/mymovielist/", this::myMovieList);
        server.onRaw("/moviepage/", exchange -> MovieData.servePage(server, exchange, "/moviepage/", this::page));
    }

    /**
     * type 0: the city's movies now showing (data order); type 1: its coming-soon movies, soonest
     * release first. One page (count, 1-based page), with the city's banners.
     */
    private JSONObject list(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        String code = CityData.city(data, params.get("citycode")).getString("citycode");
        String type = params.get("type");
        int hot;
        if ("0".equals(type)) {
            hot = 1;
        } else if ("1".equals(type)) {
            hot = 0;
        } else {
            throw new ApiError(42, "type 参数错误");
        }
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        List<JSONObject> movies = new ArrayList<JSONObject>();
        for (JSONObject movie : CityData.inCity(data.getJSONArray("movies"), code)) {
            if (movie.optInt("ishotmovie", 0) == hot) {
                movies.add(movie);
            }
        }
        if (hot == 0) {
            Collections.sort(movies, Comparator.comparing(movie -> movie.optString("releasedate")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject movie : CityData.page(movies, page, count)) {
            list.put(new JSONObject()
                    .put("movieid", movie.getString("movieid"))
                    .put("moviename", movie.getString("moviename"))
                    .put("moviestaring", movie.getString("actors"))
                    .put("score", movie.getString("score"))
                    .put("savecount", String.valueOf(movie.optInt("savecount", 0)))
                    .put("movieimgurl", movie.getString("movieimgurl"))
                    .put("showinfo", showInfo(movie, code))
                    .put("tiptype", movie.optString("tiptype", ""))
                    .put("ishotmovie", movie.optInt("ishotmovie", 0)));
        }
        return new JSONObject()
                .put("citycode", code)
                .put("type", hot == 1 ? 0 : 1)
                .put("total", movies.size())
                .put("movielist", list)
                .put("adletlist", CityData.pickAll(CityData.inCity(data.getJSONArray("adlets"), code),
                        HomeEndpoints.ADLET_KEYS));
    }

    /**
     * The list row's line under the name: for a movie now showing, how many of the city's cinemas
     * show it today in how many sessions; otherwise (or with none today) its release date.
     */
    private String showInfo(JSONObject movie, String code) throws JSONException {
        String movieId = movie.getString("movieid");
        if (movie.optInt("ishotmovie", 0) == 1) {
            String today = MovieData.today();
            Set<String> cinemas = new HashSet<String>();
            int sessions = 0;
            for (JSONObject session : MovieData.sessions(server.data, null, movieId)) {
                JSONObject cinema = CityData.byId(server.data.getJSONArray("cinemas"), "cinemaid",
                        session.getString("cinemaid"));
                if (today.equals(session.getString("showdate")) && cinema != null
                        && CityData.contains(cinema.optJSONArray("citycodes"), code)) {
                    cinemas.add(cinema.getString("cinemaid"));
                    sessions++;
                }
            }
            if (sessions > 0) {
                return "今天" + cinemas.size() + "家影院放映" + sessions + "场";
            }
        }
        return movie.optString("releasedate") + "上映";
    }

    /**
     * The movie's details; issaved / isscored are the user's (0 when userid is empty or unknown).
     * reviewlist: the newest reviews; activitylist: the movie's events, or when it has none the
     * events of the cities it plays in.
     */
    private JSONObject detail(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        JSONObject movie = MovieData.movie(data, params.get("movieid"));
        String movieId = movie.getString("movieid");
        JSONObject user = MovieData.optionalUser(data, params.get("userid"));
        List<JSONObject> reviews = MovieData.reviews(data, movieId, null);
        return new JSONObject()
                .put("movieid", movieId)
                .put("moviename", movie.getString("moviename"))
                .put("score", movie.getString("score"))
                .put("scorecount", movie.optInt("scorecount", 0))
                .put("savecount", String.valueOf(movie.optInt("savecount", 0)))
                .put("imageurl", movie.getString("movieimgurl"))
                .put("moviesummary", movie.getString("summary"))
                .put("movietype", movie.getString("type"))
                .put("showdate", movie.getString("releasedate"))
                .put("duration", movie.optString("duration"))
                .put("reviewcount", reviews.size())
                .put("moviesynopsis", movie.optString("synopsis", movie.getString("summary")))
                .put("movieshareurl", movie.optString("shareurl", ""))
                .put("actors", movie.getString("actors"))
                .put("director", movie.getString("director"))
                .put("ishotmovie", movie.optInt("ishotmovie", 0))
                .put("issaved", MovieData.saved(user, movieId) ? 1 : 0)
                .put("isscored", MovieData.scoreOf(user, movieId) > 0 ? 1 : 0)
                .put("myscore", MovieData.scoreOf(user, movieId))
                .put("tiptype", movie.optString("tiptype", ""))
                .put("reviewlist", MovieData.reviewJsonAll(data, CityData.page(reviews, 1, DETAIL_REVIEWS)))
                .put("activitylist", CityData.pickAll(movieEvents(movie), EventEndpoints.EVENT_KEYS));
    }

    private List<JSONObject> movieEvents(JSONObject movie) throws JSONException {
        JSONArray events = server.data.getJSONArray("events");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < events.length(); i++) {
            if (movie.getString("movieid").equals(events.getJSONObject(i).optString("movieid"))) {
                found.add(events.getJSONObject(i));
            }
        }
        if (found.isEmpty()) {
            for (int i = 0; i < events.length(); i++) {
                if (CityData.contains(movie.optJSONArray("citycodes"), events.getJSONObject(i).optString("citycode"))) {
                    found.add(events.getJSONObject(i));
                }
            }
        }
        return found;
    }

    /**
     * func 0 adds the movie to the user's want-to-see list, func 1 removes it; the movie's
     * savecount follows. Both are no-ops when already so.
     */
    private JSONObject save(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        JSONObject movie = MovieData.movie(server.data, params.get("movieid"));
        String movieId = movie.getString("movieid");
        String func = params.get("func");
        boolean was = MovieData.saved(user, movieId);
        JSONArray saved = user.optJSONArray(MovieData.SAVED);
        if (saved == null) {
            saved = new JSONArray();
            user.put(MovieData.SAVED, saved);
        }
        if ("0".equals(func)) {
            if (!was) {
                saved.put(movieId);
                movie.put("savecount", movie.optInt("savecount", 0) + 1);
            }
        } else if ("1".equals(func)) {
            if (was) {
                JSONArray kept = new JSONArray();
                for (int i = 0; i < saved.length(); i++) {
                    if (!movieId.equals(saved.getString(i))) {
                        kept.put(saved.getString(i));
                    }
                }
                user.put(MovieData.SAVED, kept);
                movie.put("savecount", Math.max(0, movie.optInt("savecount", 0) - 1));
            }
        } else {
            throw new ApiError(32, "func 参数错误");
        }
        return new JSONObject()
                .put("movieid", movieId)
                .put("issaved", MovieData.saved(user, movieId) ? 1 : 0)
                .put("savecount", String.valueOf(movie.optInt("savecount", 0)));
    }

    /**
     * type 0: the user's score (reviewscore 1-10 = stars x 2) of a movie now showing, once per
     * user and movie; it goes into the movie's average and scorecount. type 1: a text review
     * (reviewcontent, not blank); a reviewscore of 1-10 sent with it is taken as the user's score
     * too when the user has not scored the movie yet.
     */
    private JSONObject review(Map<String, String> params) throws JSONException, ApiError {
        JSONObject data = server.data;
        JSONObject user = users.userById(params.get("userid"));
        JSONObject movie = MovieData.movie(data, params.get("movieid"));
        String movieId = movie.getString("movieid");
        String type = params.get("type");
        JSONObject answer = new JSONObject().put("movieid", movieId);
        if ("0".equals(type)) {
            int score = score(params.get("reviewscore"), true);
            if (movie.optInt("ishotmovie", 0) != 1) {
                throw new ApiError(44, "影片尚未上映，暂不能评分");
            }
            if (MovieData.scoreOf(user, movieId) > 0) {
                throw new ApiError(45, "您已经评过分了");
            }
            addScore(user, movie, score);
        } else if ("1".equals(type)) {
            String content = params.get("reviewcontent");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(46, "评论内容不能为空");
            }
            if (content.length() > MAX_REVIEW_LENGTH) {
                throw new ApiError(47, "评论最多" + MAX_REVIEW_LENGTH + "字");
            }
            int score = score(params.get("reviewscore"), false);
            if (score > 0 && MovieData.scoreOf(user, movieId) == 0 && movie.optInt("ishotmovie", 0) == 1) {
                addScore(user, movie, score);
            }
            JSONArray reviews = MovieData.reviewArray(data);
            long max = 8000;
            for (int i = 0; i < reviews.length(); i++) {
                max = Math.max(max, MovieData.idNumber(reviews.getJSONObject(i).optString("reviewid")));
            }
            JSONObject review = new JSONObject()
                    .put("reviewid", String.valueOf(max + 1))
                    .put("movieid", movieId)
                    .put("userid", user.getString("userid"))
                    .put("reviewdetail", content.trim())
                    .put("reviewtime", MovieData.now());
            reviews.put(review);
            answer.put("reviewid", review.getString("reviewid"));
        } else {
            throw new ApiError(42, "type 参数错误");
        }
        return answer
                .put("score", movie.getString("score"))
                .put("scorecount", movie.optInt("scorecount", 0))
                .put("isscored", MovieData.scoreOf(user, movieId) > 0 ? 1 : 0)
                .put("reviewcount", MovieData.reviews(data, movieId, null).size());
    }

    /** A score 1-10 from the form; blank or "0" is 0 unless required; anything else is refused. */
    private static int score(String value, boolean required) throws ApiError {
        int score;
        try {
            score = value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(43, "评分无效");
        }
        if (score < 0 || score > 10 || (required && score == 0)) {
            throw new ApiError(43, "评分无效");
        }
        return score;
    }

    /** Records the user's first score of the movie and folds it into the movie's average. */
    static void addScore(JSONObject user, JSONObject movie, int score) throws JSONException {
        JSONObject scores = user.optJSONObject(MovieData.SCORES);
        if (scores == null) {
            scores = new JSONObject();
            user.put(MovieData.SCORES, scores);
        }
        scores.put(movie.getString("movieid"), score);
        int count = movie.optInt("scorecount", 0);
        double sum = movie.optDouble("scoresum", CityData.number(movie.optString("score")) * count);
        if (Double.isNaN(sum)) {
            sum = 0;
        }
        sum += score;
        count++;
        movie.put("scoresum", sum);
        movie.put("scorecount", count);
        movie.put("score", MovieData.scoreText(sum / count));
    }

    /** One page (count, 1-based page) of the movie's reviews, newest first. */
    private JSONObject reviewList(Map<String, String> params) throws JSONException, ApiError {
        JSONObject movie = MovieData.movie(server.data, params.get("movieid"));
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        List<JSONObject> reviews = MovieData.reviews(server.data, movie.getString("movieid"), null);
        return new JSONObject()
                .put("movieid", movie.getString("movieid"))
                .put("total", reviews.size())
                .put("list", MovieData.reviewJsonAll(server.data, CityData.page(reviews, page, count)));
    }

    /** One page of the user's want-to-see movies, the latest saved first. */
    private JSONObject myMovieList(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        List<JSONObject> movies = new ArrayList<JSONObject>();
        JSONArray saved = user.optJSONArray(MovieData.SAVED);
        if (saved != null) {
            for (int i = saved.length() - 1; i >= 0; i--) {
                JSONObject movie = CityData.byId(server.data.getJSONArray("movies"), "movieid", saved.getString(i));
                if (movie != null) {
                    movies.add(movie);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject movie : CityData.page(movies, page, count)) {
            list.put(new JSONObject()
                    .put("movieid", movie.getString("movieid"))
                    .put("moviename", movie.getString("moviename"))
                    .put("movieimgurl", movie.getString("movieimgurl"))
                    .put("showtime", movie.optString("releasedate"))
                    .put("ishotmovie", movie.optInt("ishotmovie", 0)));
        }
        return new JSONObject().put("total", movies.size()).put("list", list);
    }

    /** /moviepage/{movieid}.html: the movie's share page. */
    private String[] page(String id) throws JSONException {
        JSONObject movie = CityData.byId(server.data.getJSONArray("movies"), "movieid", id);
        if (movie == null) {
            return null;
        }
        String body = "<p>" + MovieData.escape(movie.getString("type")) + " · " + MovieData.escape(movie.optString("duration"))
                + "分钟 · " + MovieData.escape(movie.getString("releasedate")) + "上映</p>"
                + "<p>评分：" + MovieData.escape(movie.getString("score")) + "</p>"
                + "<p>导演：" + MovieData.escape(movie.getString("director")) + "</p>"
                + "<p>演员：" + MovieData.escape(movie.getString("actors")) + "</p>"
                + "<p>" + MovieData.escape(movie.optString("synopsis", movie.getString("summary"))) + "</p>";
        return new String[] {movie.getString("moviename"), body};
    }
}
