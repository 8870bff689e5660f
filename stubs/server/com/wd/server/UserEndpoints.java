package com.wd.server;

import com.wd.server.StandInServer.ApiError;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: accounts. Users live in data.json's "users" with the md5 of their password;
 * SMS codes are made at random, printed on the console (the phone's SMS inbox) and taken once.
 */
final class UserEndpoints {

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** phone + "/" + func: the code sent and not yet used */
    private final Map<String, String> codes = new HashMap<String, String>();

    UserEndpoints(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.on("/user/code/", this::sendCode);
        server.on("/user/register/", this::registerOrReset);
        server.on("/user/login/", this::login);
        server.on("/user/logout/", params -> {
            userById(params.get("userid"));
            return new JSONObject();
        });
    }

    JSONObject userByPhone(String phone) throws JSONException {
        JSONArray users = server.data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("phone").equals(phone)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject userById(String userId) throws JSONException, ApiError {
        JSONArray users = server.data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userid").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        throw new ApiError(2, "请先登录");
    }

    /** func 0 register and 2 change phone need a new number, func 1 reset a registered one. */
    private JSONObject sendCode(Map<String, String> params) throws JSONException, ApiError {
        String phone = params.get("phone");
        String func = params.get("func");
        boolean registered = userByPhone(phone) != null;
        if ("1".equals(func) && !registered) {
            throw new ApiError(3, "该手机号未注册");
        }
        if (("0".equals(func) || "2".equals(func)) && registered) {
            throw new ApiError(4, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + func, code);
        server.smsInbox.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code);
        return new JSONObject();
    }

    /** Takes the code sent to phone for func; a wrong or used code is refused. */
    void takeCode(String phone, String func, String code) throws ApiError {
        if (code == null || !code.equals(codes.get(phone + "/" + func))) {
            throw new ApiError(5, "验证码错误");
        }
        codes.remove(phone + "/" + func);
    }

    private JSONObject registerOrReset(Map<String, String> params) throws JSONException, ApiError {
        String phone = params.get("phone");
        String func = params.get("func");
        takeCode(phone, func, params.get("code"));
        JSONObject user = userByPhone(phone);
        if ("0".equals(func)) {
            if (user != null) {
                throw new ApiError(4, "该手机号已注册");
            }
            JSONArray users = server.data.getJSONArray("users");
            user = new JSONObject()
                    .put("userid", String.valueOf(10001 + users.length()))
                    .put("phone", phone)
                    .put("nickname", "用户" + phone.substring(phone.length() - 4))
                    .put("headurl", "");
            users.put(user);
        } else if (user == null) {
            throw new ApiError(3, "该手机号未注册");
        }
        user.put("password", params.get("password"));
        return new JSONObject().put("userid", user.getString("userid"));
    }

    private JSONObject login(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = userByPhone(params.get("phone"));
        if (user == null || !user.getString("password").equals(params.get("password"))) {
            throw new ApiError(6, "手机号或密码错误");
        }
        return new JSONObject()
                .put("userid", user.getString("userid"))
                .put("nickname", user.getString("nickname"))
                .put("headurl", user.getString("headurl"))
                .put("phone", user.getString("phone"));
    }
}
