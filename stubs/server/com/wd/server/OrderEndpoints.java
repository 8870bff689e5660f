package com.wd.server;

import com.sun.net.httpserver.HttpExchange;
import com.wd.server.StandInServer.ApiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server: seats, orders and payment.
 * <ul>
 * <li>Halls: data.json's "halllayouts" ({hallname or "default": {rownum, colnum, gaps,
 * unavailable}}); "gaps" are "row-col" places without a seat, "unavailable" seats are shown but
 * not for sale (status 2). Rows and columns are numbered from 1.</li>
 * <li>"soldseats" ({sessionid: ["row-col", ...]}): seats sold elsewhere (box office).</li>
 * <li>"countonlysessions" ({sessionid: tickets}): sessions sold by count without a seat map
 * (onlinesupport 2); tickets left = that number less the tickets of paid and live unpaid orders.
 * Every other session has a seat map (onlinesupport 1).</li>
 * <li>"orders": {orderid, userid, sessionid, movieid, cinemaid, seats ["row-col"], seatcount,
 * price, totalprice, status, ordertime "yyyy-MM-dd HH:mm:ss", ordernum, phone?}. status 0 unpaid,
 * 1 paid, 2 cancelled, 3 expired. A data.json order may give "minutesago" instead of an ordertime
 * (filled in once, from the server's clock). The seats of paid orders are sold; those of unpaid
 * orders are locked until the order is paid, cancelled or {@link #TIMEOUT_SECONDS} after its
 * ordertime, when it expires (checked on every order request; tests can move an order's
 * "ordertime" back to make it expire).</li>
 * <li>"payments": {payorderid, orderid, amount, createtime, status WAIT_BUYER_PAY / TRADE_SUCCESS},
 * made by /pay/alipay/; Alipay's notify (form out_trade_no, trade_status, total_fee) at
 * /pay/notify/ marks the payment and its order paid.</li>
 * </ul>
 */
final class OrderEndpoints {

    static final long TIMEOUT_SECONDS = 900;
    static final int MAX_TICKETS = 4;
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int CANCELLED = 2;
    static final int EXPIRED = 3;
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String NOTIFY_PATH = "/pay/notify/";

    private final StandInServer server;
    private final UserEndpoints users;

    OrderEndpoints(StandInServer server) {
        this.server = server;
        this.users = new UserEndpoints(server);
    }

    void register() {
        server.on("/order/onlineseat/", this::onlineSeat);
        server.on("/order/ordersubmit/", this::submit);
        server.on("/order/orderdetail/", this::detail);
        server.on("/order/orderlist/", this::list);
        server.on("/order/orderphone/", this::phone);
        server.on("/order/cancelseat/", this::cancelSeat);
        server.on("/pay/alipay/", this::alipay);
        server.onRaw(NOTIFY_PATH, this::notify);
    }

    // ---- the endpoints ----

    /** The session's seat map (onlinesupport 1, with its hall's name) or, for a count-only session, the tickets left. */
    private JSONObject onlineSeat(Map<String, String> params) throws JSONException, ApiError {
        users.userById(params.get("userid"));
        sweep();
        JSONObject session = session(params);
        String sessionId = session.getString("sessionid");
        if (isCountOnly(sessionId)) {
            return new JSONObject().put("onlinesupport", 2).put("tcount", ticketsLeft(sessionId));
        }
        JSONObject layout = layout(session);
        Set<String> gaps = stringSet(layout.optJSONArray("gaps"));
        Set<String> unavailable = stringSet(layout.optJSONArray("unavailable"));
        Map<String, String> taken = takenSeats(sessionId);
        int rows = layout.getInt("rownum");
        int columns = layout.getInt("colnum");
        JSONArray seats = new JSONArray();
        for (int row = 1; row <= rows; row++) {
            for (int column = 1; column <= columns; column++) {
                String key = row + "-" + column;
                if (gaps.contains(key)) {
                    continue;
                }
                int status = unavailable.contains(key) ? 2 : taken.containsKey(key) ? 1 : 0;
                seats.put(new JSONObject()
                        .put("x", column)
                        .put("y", row)
                        .put("type", 0)
                        .put("name", seatName(key))
                        .put("status", status));
            }
        }
        return new JSONObject().put("onlinesupport", 1).put("hallname", session.optString("hallname"))
                .put("rownum", rows).put("colnum", columns).put("seat", seats);
    }

    /** A new unpaid order holding (locking) the chosen seats, or the number of tickets in count mode. */
    private JSONObject submit(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        sweep();
        JSONObject session = session(params);
        String sessionId = session.getString("sessionid");
        boolean countOnly = isCountOnly(sessionId);
        String mode = trim(params.get("onlinesupport"));
        if (!mode.isEmpty() && "2".equals(mode) != countOnly) {
            throw new ApiError(72, countOnly ? "该场次不支持选座，请选择购票张数" : "该场次需选座购票");
        }
        String seatInfo = trim(params.get("seatinfo"));
        String countText = trim(params.get("seatcount"));
        int count;
        try {
            count = countText.isEmpty() ? -1 : Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            throw new ApiError(73, "购票张数无效");
        }
        List<String> seats = new ArrayList<String>();
        if (countOnly) {
            if (!seatInfo.isEmpty()) {
                throw new ApiError(72, "该场次不支持选座，请选择购票张数");
            }
            if (count < 1) {
                throw new ApiError(73, "请选择购票张数");
            }
            if (count > MAX_TICKETS) {
                throw new ApiError(74, "每单最多购买" + MAX_TICKETS + "张");
            }
            int left = ticketsLeft(sessionId);
            if (count > left) {
                throw new ApiError(75, left > 0 ? "余票不足，还剩" + left + "张" : "已无余票");
            }
        } else {
            seats = checkSeats(session, seatInfo);
            if (count >= 0 && count != seats.size()) {
                throw new ApiError(73, "购票张数与所选座位不符");
            }
            count = seats.size();
        }
        double price = session.getDouble("price");
        LocalDateTime now = LocalDateTime.now();
        String orderId = String.valueOf(nextOrderNumber());
        JSONObject order = new JSONObject()
                .put("orderid", orderId)
                .put("userid", user.getString("userid"))
                .put("sessionid", sessionId)
                .put("movieid", session.getString("movieid"))
                .put("cinemaid", session.getString("cinemaid"))
                .put("seats", new JSONArray(seats))
                .put("seatcount", count)
                .put("price", price)
                .put("totalprice", price * count)
                .put("status", UNPAID)
                .put("ordertime", now.format(SECOND))
                .put("ordernum", orderNum(now.format(SECOND), orderId));
        orders().put(order);
        return new JSONObject().put("orderid", orderId);
    }

    /** One of the user's orders. */
    private JSONObject detail(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        sweep();
        JSONObject order = order(params.get("orderid"));
        if (!order.getString("userid").equals(user.getString("userid"))) {
            throw new ApiError(70, "订单不存在");
        }
        JSONObject session = MovieData.session(server.data, order.getString("sessionid"));
        JSONObject movie = CityData.byId(server.data.getJSONArray("movies"), "movieid", order.getString("movieid"));
        JSONObject cinema = CityData.byId(server.data.getJSONArray("cinemas"), "cinemaid", order.getString("cinemaid"));
        int status = order.getInt("status");
        String price = MovieData.priceText(order.getDouble("price"));
        String total = MovieData.priceText(order.getDouble("totalprice"));
        String[] states = {"待支付", "已支付", "已取消", "已超时"};
        JSONObject answer = new JSONObject()
                .put("movieid", order.getString("movieid"))
                .put("moviename", movie == null ? "" : movie.getString("moviename"))
                .put("cinemaname", cinema == null ? "" : cinema.getString("cinemaname"))
                .put("movietime", movieTime(session))
                .put("hallname", session == null ? "" : session.getString("hallname"))
                .put("totalprice", total)
                .put("price", price)
                .put("seats", seatsText(order))
                .put("orderidstatus", status)
                .put("ordernum", order.getString("ordernum"))
                .put("ordertime", order.getString("ordertime"))
                .put("balanceinfo", (status >= 0 && status < states.length ? states[status] : "已取消") + "："
                        + order.getInt("seatcount") + "张 × " + price + "元 = " + total + "元");
        String phone = order.optString("phone", "");
        if (!phone.isEmpty()) {
            answer.put("orderphone", phone);
        }
        return answer;
    }

    /** One page of the user's paid (orderstatus 1) or live unpaid (0) orders, newest first. */
    private JSONObject list(Map<String, String> params) throws JSONException, ApiError {
        JSONObject user = users.userById(params.get("userid"));
        sweep();
        String wanted = trim(params.get("orderstatus"));
        if (!"0".equals(wanted) && !"1".equals(wanted)) {
            throw new ApiError(33, "参数 orderstatus 无效");
        }
        int count = CityData.positiveInt(params, "count", 20);
        int page = CityData.positiveInt(params, "page", 1);
        String userId = user.getString("userid");
        List<JSONObject> found = new ArrayList<JSONObject>();
        int toPay = 0;
        JSONArray all = orders();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            if (!order.getString("userid").equals(userId)) {
                continue;
            }
            if (order.getInt("status") == UNPAID) {
                toPay++;
            }
            if (String.valueOf(order.getInt("status")).equals(wanted)) {
                found.add(order);
            }
        }
        Collections.sort(found, Comparator.comparing((JSONObject o) -> o.optString("ordertime"))
                .thenComparingLong(o -> MovieData.idNumber(o.optString("orderid"))).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject order : CityData.page(found, page, count)) {
            JSONObject movie = CityData.byId(server.data.getJSONArray("movies"), "movieid", order.getString("movieid"));
            JSONObject cinema = CityData.byId(server.data.getJSONArray("cinemas"), "cinemaid", order.getString("cinemaid"));
            out.put(new JSONObject()
                    .put("movieid", order.getString("movieid"))
                    .put("moviename", movie == null ? "" : movie.getString("moviename"))
                    .put("cinemaname", cinema == null ? "" : cinema.getString("cinemaname"))
                    .put("movietime", movieTime(MovieData.session(server.data, order.getString("sessionid"))))
                    .put("imageurl", movie == null ? "" : movie.optString("movieimgurl"))
                    .put("orderid", order.getString("orderid"))
                    .put("ticketcount", order.getInt("seatcount")));
        }
        return new JSONObject().put("topayordercount", toPay).put("list", out);
    }

    /** Stores the phone that receives the tickets on an unpaid order. */
    private JSONObject phone(Map<String, String> params) throws JSONException, ApiError {
        sweep();
        String phone = trim(params.get("phone"));
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(76, "请输入正确的手机号码");
        }
        JSONObject order = order(params.get("orderid"));
        requireUnpaid(order);
        order.put("phone", phone);
        return new JSONObject();
    }

    /**
     * Cancels an unpaid order, which frees its seats; an order already cancelled or expired stays
     * as it is (its seats are free already). A paid order is refused.
     */
    private JSONObject cancelSeat(Map<String, String> params) throws JSONException, ApiError {
        sweep();
        JSONObject order = order(params.get("orderid"));
        int status = order.getInt("status");
        if (status == PAID) {
            throw new ApiError(77, "订单已支付，不能取消");
        }
        if (status == UNPAID) {
            order.put("status", CANCELLED).put("canceltime", LocalDateTime.now().format(SECOND));
        }
        return new JSONObject();
    }

    /** The payment record of an unpaid order (made once, then the same one again). */
    private JSONObject alipay(Map<String, String> params) throws JSONException, ApiError {
        sweep();
        JSONObject order = order(params.get("orderid"));
        requireUnpaid(order);
        JSONArray payments = array("payments");
        JSONObject payment = null;
        for (int i = 0; i < payments.length(); i++) {
            JSONObject p = payments.getJSONObject(i);
            if (p.getString("orderid").equals(order.getString("orderid")) && "WAIT_BUYER_PAY".equals(p.optString("status"))) {
                payment = p;
            }
        }
        if (payment == null) {
            payment = new JSONObject()
                    .put("payorderid", "P" + order.getString("ordernum"))
                    .put("orderid", order.getString("orderid"))
                    .put("amount", MovieData.priceText(order.getDouble("totalprice")))
                    .put("createtime", LocalDateTime.now().format(SECOND))
                    .put("status", "WAIT_BUYER_PAY");
            payments.put(payment);
        }
        return new JSONObject()
                .put("payorderid", payment.getString("payorderid"))
                .put("notifyurl", "http://localhost:" + StandInServer.PORT + NOTIFY_PATH);
    }

    /**
     * Alipay's asynchronous notify: a form with out_trade_no (the payorderid), trade_status and
     * total_fee. TRADE_SUCCESS / TRADE_FINISHED for a waiting payment of a live unpaid order,
     * with the right amount, pays the order; the answer is the text "success" or "fail".
     */
    private void notify(HttpExchange exchange) throws IOException {
        try {
            server.requestLog.add(exchange.getRequestURI().getPath());
            Map<String, String> form = StandInServer.parseForm(readAll(exchange.getRequestBody()));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (Map.Entry<String, String> e : StandInServer.parseForm(query.getBytes(StandardCharsets.UTF_8)).entrySet()) {
                    if (!form.containsKey(e.getKey())) {
                        form.put(e.getKey(), e.getValue());
                    }
                }
            }
            server.lastParams.put(NOTIFY_PATH, form);
            boolean ok;
            synchronized (server) {
                ok = applyNotify(form);
            }
            System.out.println("[server] " + NOTIFY_PATH + " " + form + " -> " + (ok ? "success" : "fail"));
            MovieData.send(exchange, 200, "text/plain; charset=utf-8", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private boolean applyNotify(Map<String, String> form) throws JSONException {
        sweep();
        String status = trim(form.get("trade_status"));
        if (!"TRADE_SUCCESS".equals(status) && !"TRADE_FINISHED".equals(status)) {
            return false;
        }
        JSONObject payment = CityData.byId(array("payments"), "payorderid", trim(form.get("out_trade_no")));
        if (payment == null) {
            return false;
        }
        JSONObject order = CityData.byId(orders(), "orderid", payment.getString("orderid"));
        if (order == null) {
            return false;
        }
        if ("TRADE_SUCCESS".equals(payment.optString("status")) && order.getInt("status") == PAID) {
            return true; // the same notify again
        }
        double fee = CityData.number(form.get("total_fee"));
        if (!"WAIT_BUYER_PAY".equals(payment.optString("status")) || order.getInt("status") != UNPAID
                || (!Double.isNaN(fee) && Math.abs(fee - order.getDouble("totalprice")) > 0.005)) {
            return false;
        }
        String now = LocalDateTime.now().format(SECOND);
        payment.put("status", "TRADE_SUCCESS").put("paytime", now);
        order.put("status", PAID).put("paytime", now);
        return true;
    }

    // ---- orders ----

    JSONArray orders() throws JSONException {
        return array("orders");
    }

    private JSONArray array(String key) throws JSONException {
        JSONArray array = server.data.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            server.data.put(key, array);
        }
        return array;
    }

    /**
     * Fills in the ordertime and ordernum of data.json's orders that lack them, and expires the
     * unpaid orders whose time is up (their seats are free from then on).
     */
    void sweep() throws JSONException {
        JSONArray all = orders();
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            if (!order.has("ordertime")) {
                order.put("ordertime", now.minusMinutes(order.optLong("minutesago", 0)).format(SECOND));
            }
            if (!order.has("ordernum")) {
                order.put("ordernum", orderNum(order.getString("ordertime"), order.getString("orderid")));
            }
            if (order.optInt("status", UNPAID) == UNPAID) {
                LocalDateTime placed = parseTime(order.getString("ordertime"));
                if (placed == null || !now.isBefore(placed.plusSeconds(TIMEOUT_SECONDS))) {
                    order.put("status", EXPIRED);
                }
            }
        }
    }

    private JSONObject order(String orderId) throws JSONException, ApiError {
        JSONObject order = CityData.byId(orders(), "orderid", trim(orderId));
        if (order == null) {
            throw new ApiError(70, "订单不存在");
        }
        return order;
    }

    private static void requireUnpaid(JSONObject order) throws JSONException, ApiError {
        switch (order.getInt("status")) {
            case UNPAID:
                return;
            case PAID:
                throw new ApiError(78, "订单已支付");
            case EXPIRED:
                throw new ApiError(79, "订单已超时，座位已释放");
            default:
                throw new ApiError(79, "订单已取消");
        }
    }

    private long nextOrderNumber() throws JSONException {
        long max = 600000;
        JSONArray all = orders();
        for (int i = 0; i < all.length(); i++) {
            max = Math.max(max, MovieData.idNumber(all.getJSONObject(i).optString("orderid")));
        }
        return max + 1;
    }

    private static String orderNum(String orderTime, String orderId) {
        return orderTime.replaceAll("[^0-9]", "") + orderId;
    }

    static LocalDateTime parseTime(String text) {
        try {
            return LocalDateTime.parse(text, SECOND);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String movieTime(JSONObject session) throws JSONException {
        if (session == null) {
            return "";
        }
        return session.getString("showdate") + " " + session.getString("starttime");
    }

    private static String seatsText(JSONObject order) throws JSONException {
        JSONArray seats = order.optJSONArray("seats");
        if (seats == null || seats.length() == 0) {
            return order.getInt("seatcount") + "张（不选座）";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < seats.length(); i++) {
            if (i > 0) {
                text.append(",");
            }
            text.append(seatName(seats.getString(i)));
        }
        return text.toString();
    }

    // ---- sessions and seats ----

    /** The session of the request's sessionid, which must be of its movieid and cinemaid. */
    private JSONObject session(Map<String, String> params) throws JSONException, ApiError {
        JSONObject session = MovieData.session(server.data, trim(params.get("sessionid")));
        if (session == null) {
            throw new ApiError(71, "场次不存在");
        }
        String movieId = trim(params.get("movieid"));
        String cinemaId = trim(params.get("cinemaid"));
        if ((!movieId.isEmpty() && !movieId.equals(session.getString("movieid")))
                || (!cinemaId.isEmpty() && !cinemaId.equals(session.getString("cinemaid")))) {
            throw new ApiError(71, "场次与影片或影院不符");
        }
        return session;
    }

    private boolean isCountOnly(String sessionId) {
        JSONObject counts = server.data.optJSONObject("countonlysessions");
        return counts != null && counts.has(sessionId);
    }

    /** Tickets of a count-only session not in a paid or live unpaid order. */
    private int ticketsLeft(String sessionId) throws JSONException {
        int left = server.data.getJSONObject("countonlysessions").getInt(sessionId);
        JSONArray all = orders();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            int status = order.getInt("status");
            if (sessionId.equals(order.getString("sessionid")) && (status == PAID || status == UNPAID)) {
                left -= order.getInt("seatcount");
            }
        }
        return Math.max(0, left);
    }

    /** The hall's layout: "halllayouts" of the hall's name, else its "default", else 8 × 10. */
    private JSONObject layout(JSONObject session) throws JSONException {
        JSONObject layouts = server.data.optJSONObject("halllayouts");
        JSONObject layout = null;
        if (layouts != null) {
            layout = layouts.optJSONObject(session.optString("hallname"));
            if (layout == null) {
                layout = layouts.optJSONObject("default");
            }
        }
        if (layout == null) {
            layout = new JSONObject().put("rownum", 8).put("colnum", 10);
        }
        return layout;
    }

    /** The session's taken seats: "row-col" to "sold" (box office or paid order) or "locked" (unpaid order). */
    private Map<String, String> takenSeats(String sessionId) throws JSONException {
        Map<String, String> taken = new HashMap<String, String>();
        JSONObject sold = server.data.optJSONObject("soldseats");
        for (String seat : stringSet(sold == null ? null : sold.optJSONArray(sessionId))) {
            taken.put(seat, "sold");
        }
        JSONArray all = orders();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            int status = order.getInt("status");
            if (sessionId.equals(order.getString("sessionid")) && (status == PAID || status == UNPAID)) {
                for (String seat : stringSet(order.optJSONArray("seats"))) {
                    taken.put(seat, status == PAID ? "sold" : "locked");
                }
            }
        }
        return taken;
    }

    /** The seats of seatinfo ("row-col,row-col"), each an existing free seat of the session's hall. */
    private List<String> checkSeats(JSONObject session, String seatInfo) throws JSONException, ApiError {
        if (seatInfo.isEmpty()) {
            throw new ApiError(73, "请先选择座位");
        }
        JSONObject layout = layout(session);
        Set<String> gaps = stringSet(layout.optJSONArray("gaps"));
        Set<String> unavailable = stringSet(layout.optJSONArray("unavailable"));
        Map<String, String> taken = takenSeats(session.getString("sessionid"));
        Set<String> seats = new LinkedHashSet<String>();
        for (String part : seatInfo.split(",")) {
            String[] rowColumn = part.trim().split("-");
            int row;
            int column;
            try {
                if (rowColumn.length != 2) {
                    throw new NumberFormatException();
                }
                row = Integer.parseInt(rowColumn[0].trim());
                column = Integer.parseInt(rowColumn[1].trim());
            } catch (NumberFormatException e) {
                throw new ApiError(73, "座位信息无效：" + part.trim());
            }
            String key = row + "-" + column;
            if (row < 1 || column < 1 || row > layout.getInt("rownum") || column > layout.getInt("colnum")
                    || gaps.contains(key)) {
                throw new ApiError(73, "座位不存在：" + key);
            }
            if (!seats.add(key)) {
                throw new ApiError(73, "座位重复：" + seatName(key));
            }
            if (unavailable.contains(key)) {
                throw new ApiError(80, seatName(key) + "不可售，请重新选择座位");
            }
            if ("sold".equals(taken.get(key))) {
                throw new ApiError(80, seatName(key) + "已售出，请重新选择座位");
            }
            if ("locked".equals(taken.get(key))) {
                throw new ApiError(80, seatName(key) + "已被锁定，请重新选择座位");
            }
        }
        if (seats.size() > MAX_TICKETS) {
            throw new ApiError(74, "每单最多购买" + MAX_TICKETS + "张");
        }
        return new ArrayList<String>(seats);
    }

    /** "5-7" gives "5排7座". */
    static String seatName(String key) {
        String[] rowColumn = key.split("-");
        return rowColumn.length == 2 ? rowColumn[0] + "排" + rowColumn[1] + "座" : key;
    }

    private static Set<String> stringSet(JSONArray array) throws JSONException {
        Set<String> set = new LinkedHashSet<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
        }
        return set;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
