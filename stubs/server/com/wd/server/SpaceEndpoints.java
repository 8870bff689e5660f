package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: the Me tab. My reviews (list, edit, delete), my account (nickname, avatar,
 * phone), feedback and the version check. Uploaded avatars are kept as base64 in data.json's
 * "avatars" ({file name: base64}) and served under /avatars/; feedback is appended to
 * "feedback"; the newest version is "version" ({lastversion, minversion, appurl, versiondesc}).
 */
final class SpaceEndpoints {

    static final int MAX_NICKNAME = 20;

    private final StandInServer server;
    private final UserEndpoints users;
    /** "phone/code" pairs already used for a phone change, so each SMS code is taken once. */
    private final Set<String> usedCodes = new HashSet<String>();

    SpaceEndpoints(StandInServer server) {
        this.server = server;
        this.users = new UserEndpoints(server);
    }

    void register() {
        server.on("/user/myreviewlist/", this::myReviews);
        server.on("/user/modifyreview/", this::modifyReview);
        server.on("/user/modifyinfo/", this::modifyInfo);
        server.on("/set/feedback/", this::feedback);
        server.on("/set/checkversion/", this::checkVersion);
        server.onRaw("/avatars/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                server.requestLog.add(path);
                String base64;
                synchronized (server) {
                    JSONObject avatars = server.data.optJSONObject("avatars");
                    base64 = avatars == null ? null : avatars.optString(path.substring("/avatars/".length()), null);
                }
                if (base64 == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] image = Base64.getMimeDecoder().decode(base64);
                boolean png = image.length > 1 && image[0] == (byte) 0x89 && image[1] == 'P';
                MovieData.send(exchange, 200, png ? "image/png" : "image/jpeg", image);
            } finally {
                exchange.close();
            }
        });
        server.onRaw("/download/", exchange -> MovieData.servePage(server, exchange, "/download/", this::downloadPage));
    }

    /** One page (count, 1-based page) of the user's reviews of any movie, newest first. */
    private JSONObject myReviews(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        List<JSONObject> reviews = MovieData.reviews(server.data, null, user.getString("userid"));
        return new JSONObject()
                .put("total", reviews.size())
                .put("list", MovieData.reviewJsonAll(server.data, CityData.page(reviews, page, count)));
    }

    /**
     * modifyType 0 replaces the text of the user's review with reviewdetail (not blank); 1 deletes
     * it. Only the author may do either. reviewscore is not used: the score shown with a review
     * is the author's score of the movie, which stays.
     */
    private JSONObject modifyReview(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        JSONArray reviews = MovieData.reviewArray(server.data);
        int index = -1;
        for (int i = 0; i < reviews.length(); i++) {
            if (reviews.getJSONObject(i).getString("reviewid").equals(params.get("reviewid"))) {
                index = i;
            }
        }
        if (index < 0) {
            throw new ApiError(50, "评论不存在");
        }
        JSONObject review = reviews.getJSONObject(index);
        if (!review.getString("userid").equals(user.getString("userid"))) {
            throw new ApiError(51, "只能修改自己的评论");
        }
        String type = params.get("modifyType");
        if ("0".equals(type)) {
            String detail = params.get("reviewdetail");
            if (detail == null || detail.trim().isEmpty()) {
                throw new ApiError(46, "评论内容不能为空");
            }
            if (detail.length() > MovieEndpoints.MAX_REVIEW_LENGTH) {
                throw new ApiError(47, "评论最多" + MovieEndpoints.MAX_REVIEW_LENGTH + "字");
            }
            review.put("reviewdetail", detail.trim());
            return MovieData.reviewJson(server.data, review);
        } else if ("1".equals(type)) {
            reviews.remove(index);
            return new JSONObject().put("reviewid", review.getString("reviewid")).put("deleted", 1);
        }
        throw new ApiError(52, "modifyType 参数错误");
    }

    /**
     * modifytype 0: nickname (1-20 characters after trimming); 1: avatar, headimage = base64 of the
     * image, stored and served at a new /avatars/ URL; 2: phone, to newphone (an unregistered
     * number) with the SMS code last sent to it, taken once; oldphone, when sent, must be the
     * user's. The answer is the user as changed.
     */
    private JSONObject modifyInfo(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        String type = params.get("modifytype");
        if ("0".equals(type)) {
            String nickname = params.get("nickname") == null ? "" : params.get("nickname").trim();
            if (nickname.isEmpty() || "null".equals(nickname)) {
                throw new ApiError(53, "昵称不能为空");
            }
            if (nickname.codePointCount(0, nickname.length()) > MAX_NICKNAME) {
                throw new ApiError(54, "昵称最多" + MAX_NICKNAME + "个字");
            }
            user.put("nickname", nickname);
        } else if ("1".equals(type)) {
            String image = params.get("headimage");
            byte[] bytes;
            try {
                bytes = image == null ? new byte[0] : Base64.getMimeDecoder().decode(image.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0 || "null".equals(image)) {
                throw new ApiError(55, "头像图片无效");
            }
            boolean png = bytes.length > 1 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
            JSONObject avatars = server.data.optJSONObject("avatars");
            if (avatars == null) {
                avatars = new JSONObject();
                server.data.put("avatars", avatars);
            }
            String userId = user.getString("userid");
            int n = 1;
            while (avatars.has(userId + "-" + n + ".jpg") || avatars.has(userId + "-" + n + ".png")) {
                n++;
            }
            String name = userId + "-" + n + (png ? ".png" : ".jpg");
            avatars.put(name, Base64.getEncoder().encodeToString(bytes));
            user.put("headurl", "/avatars/" + name);
        } else if ("2".equals(type)) {
            String newPhone = params.get("newphone") == null ? "" : params.get("newphone").trim();
            String oldPhone = params.get("oldphone");
            String code = params.get("code");
            if (!newPhone.matches("1\\d{10}")) {
                throw new ApiError(56, "请输入正确的手机号码");
            }
            if (oldPhone != null && !oldPhone.isEmpty() && !"null".equals(oldPhone)
                    && !oldPhone.equals(user.getString("phone"))) {
                throw new ApiError(57, "原手机号不正确");
            }
            if (users.userByPhone(newPhone) != null) {
                throw new ApiError(4, "该手机号已注册");
            }
            if (code == null || code.isEmpty() || !code.equals(server.smsInbox.get(newPhone))
                    || usedCodes.contains(newPhone + "/" + code)) {
                throw new ApiError(5, "验证码错误");
            }
            usedCodes.add(newPhone + "/" + code);
            user.put("phone", newPhone);
        } else {
            throw new ApiError(58, "modifytype 参数错误");
        }
        return new JSONObject()
                .put("userid", user.getString("userid"))
                .put("nickname", user.getString("nickname"))
                .put("headurl", user.getString("headurl"))
                .put("phone", user.getString("phone"));
    }

    /**
     * Keeps the feedback (user, version, device, city and any text sent as content or advice, with
     * the time). The user id may be empty; a non-empty one must be known.
     */
    private JSONObject feedback(Map<String, String> params) throws JSONException, ApiError {
        String userId = params.get("userid");
        if (userId != null && !userId.isEmpty()) {
            users.userById(userId);
        }
        JSONArray all = server.data.optJSONArray("feedback");
        if (all == null) {
            all = new JSONArray();
            server.data.put("feedback", all);
        }
        String content = params.get("content") != null ? params.get("content") : params.get("advice");
        JSONObject entry = new JSONObject()
                .put("feedbackid", String.valueOf(all.length() + 1))
                .put("userid", userId == null ? "" : userId)
                .put("version", params.get("version") == null ? "" : params.get("version"))
                .put("devicetype", params.get("devicetype") == null ? "" : params.get("devicetype"))
                .put("citycode", params.get("citycode") == null ? "" : params.get("citycode"))
                .put("content", content == null ? "" : content)
                .put("time", MovieData.now());
        all.put(entry);
        return new JSONObject().put("feedbackid", entry.getString("feedbackid"));
    }

    /**
     * The newest version's number, download page and notes; isforced is 1 when the client's
     * version (platform.version.channel) is older than minversion.
     */
    private JSONObject checkVersion(Map<String, String> params) throws JSONException {
        JSONObject version = server.data.getJSONObject("version");
        String client = params.get("version");
        String min = version.optString("minversion", "");
        int forced = client != null && !client.trim().isEmpty() && !min.isEmpty()
                && compareVersions(client.trim(), min) < 0 ? 1 : 0;
        return new JSONObject()
                .put("lastversion", version.getString("lastversion"))
                .put("appurl", version.getString("appurl"))
                .put("versiondesc", version.getString("versiondesc"))
                .put("isforced", forced);
    }

    /** Dotted versions compared part by part as numbers ("1.1.0.1" &gt; "1.0.9.1"); non-numbers count 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? MovieData.idNumber(x[i].trim()) : 0;
            long q = i < y.length ? MovieData.idNumber(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** /download/{lastversion}.html: the newest version's download page. */
    private String[] downloadPage(String id) throws JSONException {
        JSONObject version = server.data.getJSONObject("version");
        if (!id.equals(version.getString("lastversion"))) {
            return null;
        }
        return new String[] {"版本 " + id, "<p>" + MovieData.escape(version.getString("versiondesc")) + "</p>"
                + "<p>安装包即将开放下载。</p>"};
    }
}
