/*
 * Tests the unpaid-order screen and the paid-order detail screen through the Phone simulator and
 * ServerRule's server. Orders are made by a direct form POST to the ordersubmit path (placeOrder)
 * or through the seat screen with OnlineseatTest's helpers, then opened by id. Countdown tests let
 * real time pass with phone.waitFor until the shown text changes, and parse it with seconds.
 * Payment tests set PayTask's static paid flag and PaymentCallback's static key, which
 * resetPayment puts back after each test, and check the order string last handed to PayTask.
 */
package com.wd.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;
import com.wd.server.StandInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unpaid order's screen (details, countdown, phone, pay) and a paid order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * Each test instance gets its own ServerRule; tests read its orders, payments and requestLog.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();

    @Before
    public void logIn() {
        // Runs before each test so the order screens see user 10001, the user placeOrder orders
        // for.
        AppPrefs.putString("userId", "10001");
    }

    @After
    public void resetPayment() {
        // Both are statics that outlive the test instance, so restoring them keeps one test's paid
        // answer and merchant key out of the next.
        PayTask.setPaid(false);
        PaymentCallback.RSA_PRIVATE = "";
    }

    /** A form POST to the stand-in server, as a client (or Alipay's notify) sends it. */
    private static String post(String address, String form) throws IOException {
        // The form must already be URL-encoded, as in placeOrder's %2C for the comma; it is
        // written as UTF-8 bytes.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream waits for the answer; an error status of 400 or above makes
        // getInputStream throw, failing the test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** User 10001's unpaid order of 3排5座 and 3排6座 (37元 each), made on the server. */
    private String placeOrder() throws IOException, JSONException {
        // Posts straight to the server, skipping the seat screen, for seats 3-5 and 3-6 of the
        // mapped session.
        String answer = post("http://localhost:" + StandInServer.PORT + "/Home/order/ordersubmit/",
                "userid=10001&movieid=1002&cinemaid=3001&sessionid=" + OnlineseatTest.MAP_SESSION
                        + "&onlinesupport=1&seatinfo=3-5%2C3-6&seatcount=2");
        // The order id comes from the JSON answer's data.orderid.
        return new JSONObject(answer).getJSONObject("data").getString("orderid");
    }

    /** The order screen as the seat screen or my tickets opens it. */
    private Activity openOrder(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        return phone.start(intent);
    }

    private JSONObject order(String orderId) throws JSONException {
        JSONArray orders = rule.server.data.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderid").equals(orderId)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Seconds left on a countdown text such as "14分05秒" or "9秒". */
    private static int seconds(String text) {
        // Both parts are optional, so "14分05秒" gives 14 × 60 + 5 = 845, "9秒" gives 9 and "0分"
        // gives 0; an empty text also matches and gives 0.
        Matcher m = Pattern.compile("(?:(\\d+)分)?(?:(\\d+)秒)?").matcher(text);
        assertTrue(text, m.matches());
        return (m.group(1) == null ? 0 : Integer.parseInt(m.group(1)) * 60) + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
    }

    /** Lets the phone's time pass until the countdown text differs from before (the timer ticks each second). */
    private String nextTick(TextView countdown, String before, long realMs) {
        // Bounded by real wall time, so a countdown that never changes ends the loop after realMs
        // and returns the unchanged text, which the stop checks rely on.
        long until = System.currentTimeMillis() + realMs;
        while (countdown.getText().toString().equals(before) && System.currentTimeMillis() < until) {
            phone.waitFor(300);
        }
        return countdown.getText().toString();
    }

    private static String field(String orderInfo, String key) {
        // Matches key="value" only at the start or after &, so a key is not found as the tail of a
        // longer key; the value runs to the next quote, and a missing key fails the test.
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo);
        assertTrue(key, m.find());
        return m.group(1);
    }

    private static int count(List<String> log, String path) {
        int n = 0;
        // Holds the list's own monitor while iterating, so any writer that also locks the list
        // cannot change it mid-loop.
        synchronized (log) {
            for (String p : log) {
                n += p.equals(path) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void orderDetailsShowTheTicket() throws Exception {
        Activity screen = openOrder(placeOrder());

        assertEquals("星光国际影城(中关村店)", text(screen, R.id.activity_order_details_tv_cinema));
        assertEquals("冬日来信", text(screen, R.id.activity_order_details_tv_name));
        assertEquals(LocalDate.now() + " 13:15", text(screen, R.id.activity_order_details_tv_time));
        assertEquals("3排5座,3排6座", text(screen, R.id.activity_order_details_tv_seat));
        // The phone field starts empty for an order made without one.
        assertEquals("", text(screen, R.id.activity_order_details_et_phoneNumber));
        // Unit price with a ￥ prefix, while the total below is 2 × 37 = 74元.
        assertEquals("￥37", text(screen, R.id.activity_order_details_tv_price));
        assertEquals("74元", text(screen, R.id.activity_order_details_tv_price2));
        assertTrue(screen.findViewById(R.id.activity_order_details_btn_buy).isEnabled());
    }

    @Test
    public void countdownTicksAndStopsWhenTheScreenCloses() throws Exception {
        Activity screen = openOrder(placeOrder());
        TextView countdown = (TextView) screen.findViewById(R.id.activity_order_details_tv_order_time);

        // The first change from empty text is the first shown value; it must lie between 830 and
        // 900 seconds, within ten seconds of 15 minutes to allow for ordering and startup.
        String first = nextTick(countdown, "", 5000);
        assertTrue(first, seconds(first) > 14 * 60 - 10 && seconds(first) < 15 * 60);
        String second = nextTick(countdown, first, 5000);
        // The next change must show fewer seconds than the first, so the timer counts down.
        assertTrue(second, seconds(second) < seconds(first));

        phone.back();
        // Back closes the order screen directly, without a confirm dialog.
        assertTrue(screen.isFinishing());
        String closed = countdown.getText().toString();
        // The text stays the same for 2.5 real seconds after closing, so the timer no longer
        // updates it.
        assertEquals(closed, nextTick(countdown, closed, 2500));
    }

    @Test
    public void countdownStopsAtZeroAndReleasesTheSeats() throws Exception {
        String orderId = placeOrder();
        // the order was placed 14分58秒 ago
        order(orderId).put("ordertime",
                LocalDateTime.now().minusSeconds(898).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // With 898 of the 900 seconds gone, about two seconds remain when the screen opens.
        Activity screen = openOrder(orderId);
        TextView countdown = (TextView) screen.findViewById(R.id.activity_order_details_tv_order_time);

        long until = System.currentTimeMillis() + 8000;
        // Waits up to 8 real seconds for the countdown to reach its final "0分" text.
        while (!"0分".equals(countdown.getText().toString()) && System.currentTimeMillis() < until) {
            phone.waitFor(300);
        }
        assertEquals("0分", countdown.getText().toString());
        // At zero the pay button is disabled and the order leaves status 0.
        assertFalse(screen.findViewById(R.id.activity_order_details_btn_buy).isEnabled());
        assertEquals("订单已超时，座位已释放", phone.newToast());
        assertNotEquals(0, order(orderId).getInt("status"));
        // Exactly one cancelseat request was sent on expiry.
        assertEquals(1, count(rule.server.requestLog, "/Home/order/cancelseat/"));
        // stopped: no more ticks, no second release
        assertEquals("0分", nextTick(countdown, "0分", 2500));
        assertEquals(1, count(rule.server.requestLog, "/Home/order/cancelseat/"));
    }

    @Test
    public void payRefusesAMalformedPhone() throws Exception {
        String orderId = placeOrder();
        openOrder(orderId);
        // Seven digits is refused by the screen before any request.
        phone.type("activity_order_details_et_phoneNumber", "1380000");
        phone.tap("activity_order_details_btn_buy");

        assertEquals("请输入正确的手机号码", phone.newToast());
        assertFalse(rule.server.requestLog.contains("/Home/order/orderphone/"));
        // Neither the phone nor a pay request reached the server.
        assertFalse(rule.server.requestLog.contains("/Home/pay/alipay/"));
    }

    @Test
    public void payStoresThePhoneAndAnUnpaidAnswerLeavesTheOrderToPay() throws Exception {
        String orderId = placeOrder();
        Activity screen = openOrder(orderId);
        // An 11-digit number passes the check, so the pay flow runs.
        phone.type("activity_order_details_et_phoneNumber", "13912345678");
        phone.tap("activity_order_details_btn_buy");

        // PayTask's paid flag is false here, so the answer is a failure; the screen stays and the
        // order keeps status 0, though the phone was already stored.
        assertEquals("支付失败", phone.newToast());
        assertTrue(phone.current() == screen);
        JSONObject order = order(orderId);
        assertEquals("13912345678", order.getString("phone"));
        assertEquals(0, order.getInt("status"));
        // what went to Alipay: the server's pay order, its notify URL and the total, unsigned without a merchant key
        String orderInfo = PayTask.getLastOrderInfo();
        // The server's first payment record ties the order to the payorderid sent to Alipay as
        // out_trade_no.
        JSONObject payment = rule.server.data.getJSONArray("payments").getJSONObject(0);
        assertEquals(orderId, payment.getString("orderid"));
        assertEquals(payment.getString("payorderid"), field(orderInfo, "out_trade_no"));
        assertEquals("http://localhost:" + StandInServer.PORT + "/pay/notify/", field(orderInfo, "notify_url"));
        // total_fee is the order total, 2 × 37 = 74.
        assertEquals("74", field(orderInfo, "total_fee"));
        assertEquals("", field(orderInfo, "sign"));
    }

    @Test
    public void paidAnswerClosesTheBuyingStepsAndAlipaysNotifyPaysTheOrder() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit RSA pair per run; getEncoded gives the private key's PKCS#8 bytes,
        // Base64-encoded here as the merchant key.
        generator.initialize(1024);
        KeyPair merchant = generator.generateKeyPair();
        PaymentCallback.RSA_PRIVATE = Base64.getEncoder().encodeToString(merchant.getPrivate().getEncoded());
        // PayTask now answers paid.
        PayTask.setPaid(true);
        // Ordering through the seat screen lets the test check that paying closes both screens.
        Activity seats = OnlineseatTest.openMap(phone);
        OnlineseatTest.tapSeat(phone, 3, 5);
        phone.tap("activity_online_seat_yes_btn_buy");
        Activity screen = phone.current();
        String orderId = screen.getIntent().getStringExtra("orderId");
        phone.type("activity_order_details_et_phoneNumber", "13912345678");
        phone.tap("activity_order_details_btn_buy");

        assertEquals("支付成功", phone.newToast());
        assertTrue(screen.isFinishing());
        assertTrue(seats.isFinishing());
        // the order string is signed (SHA1withRSA) with the merchant key
        String orderInfo = PayTask.getLastOrderInfo();
        // The signed content is everything before &sign=", so verification runs over that prefix.
        int at = orderInfo.indexOf("&sign=\"");
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(merchant.getPublic());
        verifier.update(orderInfo.substring(0, at).getBytes(StandardCharsets.UTF_8));
        // The sign value is URL-encoded Base64, so it is URL-decoded and then Base64-decoded
        // before verifying.
        assertTrue(verifier.verify(Base64.getDecoder().decode(URLDecoder.decode(field(orderInfo, "sign"), "UTF-8"))));
        // The app's paid answer alone leaves the order at status 0.
        assertEquals(0, order(orderId).getInt("status"));

        // Alipay's server tells the app's server at the order's notify URL
        assertEquals("success", post(field(orderInfo, "notify_url"), "out_trade_no=" + field(orderInfo, "out_trade_no")
                + "&trade_status=TRADE_SUCCESS&total_fee=" + field(orderInfo, "total_fee")));
        // Only the notify with TRADE_SUCCESS sets the order to status 1, after the server answers
        // "success".
        assertEquals(1, order(orderId).getInt("status"));
    }

    @Test
    public void paidOrderDetailsShowNumberHallStatusAndBalance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHasChangeDetailActivity.class);
        // Order 600001 is already in the server's data as a paid order.
        intent.putExtra("orderId", "600001");
        Activity screen = phone.start(intent);

        String ordernum = text(screen, R.id.activity_order_has_change_detail_tv_ordernum);
        // The order number is 14 digits followed by the order id.
        assertTrue(ordernum, ordernum.matches("\\d{14}600001"));
        assertEquals("已支付", text(screen, R.id.activity_order_has_change_detail_tv_status));
        assertEquals("2号厅", text(screen, R.id.activity_order_has_change_detail_tv_hall));
        // The balance line spells out count × unit price = total, 2 × 37 = 74.
        assertEquals("已支付：2张 × 37元 = 74元", text(screen, R.id.activity_order_has_change_detail_tv_balance));
        assertEquals("冬日来信", text(screen, R.id.activity_order_has_change_detail_tv_name));
        assertEquals("6排5座,6排6座", text(screen, R.id.activity_order_has_change_detail_tv_seat));
        assertEquals("13800000001", text(screen, R.id.activity_order_has_change_detail_tv_phone));
        assertEquals("74元", text(screen, R.id.activity_order_has_change_detail_tv_price));
    }
}
