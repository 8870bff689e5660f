/*
 * Drives the seat-selection activity through a simulated Phone against the server held by
 * ServerRule, covering both the seat-map screen and the ticket-count screen. Each test logs user
 * 10001 in through AppPrefs and opens the activity with an intent from seatIntent. It then taps
 * seats at screen coordinates that tapSeat works out from the seat view's size. Assertions read
 * on-screen text, the server's JSON data and the parameters of its latest requests; session and
 * order return the server's live records by id, so tests can seed or inspect them. seatIntent,
 * openMap, tapSeat and MAP_SESSION are package-visible and reused by OrderDetailsTest.
 */
package com.wd.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seat screen: the seat map or the ticket count, submitting, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class OnlineseatTest {

    /**
     * Session whose server record has a seat map; openMap opens it at 13:15 for 37f.
     */
    static final String MAP_SESSION = "s-3001-1002-1"; // 2号厅, 8 rows x 10 columns, 37元
    /**
     * Session with no map, so the screen shows the plus and minus count controls instead; opened
     * from cinema 3002 at 21:45.
     */
    static final String COUNT_SESSION = "s-3002-1002-2"; // count only, 12 tickets, 49元

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Starts activities, taps views by id name or text, types, goes back, and reports the newest
     * toast and the open dialog.
     */
    private final Phone phone = new Phone();

    @Before
    public void logIn() {
        // Stored before each test so the screens run as a logged-in user; 10001 is the userid the
        // submitted orders are expected to carry.
        AppPrefs.putString("userId", "10001");
    }

    /** The seat screen as ActivityNavigator.startSeatSelection opens it from a session row. */
    static Intent seatIntent(String cinemaId, String sessionId, String startTime, float price) {
        // The movie id and title are fixed, so only cinema, session, start time and price vary
        // between callers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineseatActivity.class);
        intent.putExtra("cinemaId", cinemaId);
        intent.putExtra("movieId", "1002");
        intent.putExtra("moviename", "冬日来信");
        intent.putExtra("sessionId", sessionId);
        // LocalDate.toString gives ISO yyyy-MM-dd, so the extra reads like "yyyy-MM-dd 13:15", the
        // exact text the map test expects back on screen.
        intent.putExtra("showdate", LocalDate.now() + " " + startTime);
        // Stored as a float extra; the test that changes the price sets both the server's session
        // record and this extra so the two agree.
        intent.putExtra("price", price);
        return intent;
    }

    /**
     * Returns the started activity, which callers cast to OnlineseatActivity to read its seats
     * list or to compare by identity later.
     */
    static Activity openMap(Phone phone) {
        return phone.start(seatIntent("3001", MAP_SESSION, "13:15", 37f));
    }

    /** A finger's tap on the seat map where SeatView draws the seat (8 x 10 grid under the screen bar). */
    static void tapSeat(Phone phone, int row, int column) {
        // Looked up on whichever activity is on top now, so call it only while the seat screen is
        // current.
        View view = phone.current().findViewById(R.id.seat_view);
        float density = view.getResources().getDisplayMetrics().density;
        // Cell size is the smaller of the width share (width less 16dp, over 10 columns) and the
        // height share (height less 48dp, over 8 rows), capped at 40dp; e.g. density 1, 400 x 600
        // px gives min(38.4, 69, 40) = 38.4.
        float size = Math.min(Math.min((view.getWidth() - 16 * density) / 10, (view.getHeight() - 48 * density) / 8),
                40 * density);
        // The 10-column grid is centred horizontally and columns are 1-based, so (column - 0.5)
        // lands on the cell centre; column 8 in the example gives (400 - 384) / 2 + 7.5 × 38.4 =
        // 296.
        float x = (view.getWidth() - size * 10) / 2 + (column - 0.5f) * size;
        // Rows start 40dp below the top of the view; row 3 in the example gives 40 + 2.5 × 38.4 =
        // 136.
        float y = 40 * density + (row - 0.5f) * size;
        phone.touch("seat_view", x, y);
    }

    /**
     * Reads from the current activity, so after navigation it follows the phone to the new screen.
     */
    private String text(int id) {
        return ((TextView) phone.current().findViewById(id)).getText().toString();
    }

    /**
     * isShown is false if the view or any ancestor is not visible, so a hidden parent layout also
     * counts as not shown.
     */
    private boolean shown(int id) {
        return phone.current().findViewById(id).isShown();
    }

    /**
     * Joins the visible labels of the four seat slots with commas, in slot order; hidden slots are
     * skipped, so no pick yields an empty string.
     */
    private String seatNames() {
        StringBuilder names = new StringBuilder();
        int[] ids = {R.id.activity_online_seat_yes_tv1, R.id.activity_online_seat_yes_tv2,
                R.id.activity_online_seat_yes_tv3, R.id.activity_online_seat_yes_tv4};
        for (int id : ids) {
            if (shown(id)) {
                // The tests expect seats in row-and-column order even when tapped out of order,
                // e.g. taps 3-8, 3-5, 3-7 read "3排5座,3排7座,3排8座".
                names.append(names.length() > 0 ? "," : "").append(text(id));
            }
        }
        return names.toString();
    }

    /**
     * Linear search by sessionid that returns the live JSONObject, so put on it changes the
     * server's record; null when no session matches.
     */
    private JSONObject session(String sessionId) throws JSONException {
        JSONArray sessions = rule.server.data.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).getString("sessionid").equals(sessionId)) {
                return sessions.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Same search over orders; null when no order has the id, which the locked-seat test uses to
     * show no order was made.
     */
    private JSONObject order(String orderId) throws JSONException {
        JSONArray orders = rule.server.data.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderid").equals(orderId)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void seatMapOfTheSessionLoads() {
        OnlineseatActivity screen = (OnlineseatActivity) openMap(phone);

        assertTrue(shown(R.id.activity_online_seat_ll_yes));
        assertFalse(shown(R.id.activity_online_seat_ll_no));
        assertEquals("冬日来信", text(R.id.activity_online_seat_yes_tv_moviename));
        assertEquals(LocalDate.now() + " 13:15", text(R.id.activity_online_seat_yes_tv_time));
        assertEquals("2号厅荧幕", screen.findViewById(R.id.seat_view).getContentDescription());
        // The activity's seats list holds only real places, so its size checks the map the server
        // sent.
        assertEquals(78, screen.seats.size()); // 80 places less the 2 gaps of the hall
        // Up to four seats can be chosen, so an empty pick shows four left and a zero total.
        assertEquals("还可选4个座位", text(R.id.activity_online_seat_yes_tv5));
        assertEquals("0元", text(R.id.activity_online_seat_yes_tv6));
        // lastParams keeps the latest parameters per path, so this checks the seat map was fetched
        // for the session that was opened.
        assertEquals(MAP_SESSION, rule.server.lastParams.get("/Home/order/onlineseat/").get("sessionid"));
    }

    @Test
    public void pickedSeatsShowTheirNamesSeatsLeftAndTotalUpToFour() throws JSONException {
        // A non-integral price tests the total's formatting: 3 × 33.3 must read 99.9 and 4 × 33.3
        // must read 133.2.
        session(MAP_SESSION).put("price", 33.3);
        phone.start(seatIntent("3001", MAP_SESSION, "13:15", 33.3f));

        tapSeat(phone, 3, 8);
        assertEquals("3排8座", seatNames());
        assertEquals("还可选3个座位", text(R.id.activity_online_seat_yes_tv5));
        assertEquals("33.3元", text(R.id.activity_online_seat_yes_tv6));
        tapSeat(phone, 3, 5);
        tapSeat(phone, 3, 7);
        assertEquals("3排5座,3排7座,3排8座", seatNames());
        assertEquals("99.9元", text(R.id.activity_online_seat_yes_tv6));
        tapSeat(phone, 3, 6);
        assertEquals("3排5座,3排6座,3排7座,3排8座", seatNames());
        // With four picked, the seats-left line is hidden rather than showing zero.
        assertFalse(shown(R.id.activity_online_seat_yes_tv5));
        assertEquals("133.2元", text(R.id.activity_online_seat_yes_tv6));

        tapSeat(phone, 3, 9); // a fifth
        // The fifth pick is refused with a toast and the four picks stay as they were.
        assertEquals("最多可选4个座位", phone.newToast());
        assertEquals("3排5座,3排6座,3排7座,3排8座", seatNames());

        tapSeat(phone, 3, 8); // unpicked again
        assertEquals("3排5座,3排6座,3排7座", seatNames());
        // Dropping below four brings the seats-left line back with the new count.
        assertTrue(shown(R.id.activity_online_seat_yes_tv5));
        assertEquals("还可选1个座位", text(R.id.activity_online_seat_yes_tv5));
        assertEquals("99.9元", text(R.id.activity_online_seat_yes_tv6));

        tapSeat(phone, 4, 4); // sold at the box office
        tapSeat(phone, 8, 9); // not for sale
        // Neither unavailable seat joins the picks, so names and total are unchanged.
        assertEquals("3排5座,3排6座,3排7座", seatNames());
    }

    @Test
    public void ticketCountWithoutAMapStaysWithinTheTicketsLeft() throws JSONException {
        phone.start(seatIntent("3002", COUNT_SESSION, "21:45", 49f));
        assertTrue(shown(R.id.activity_online_seat_ll_no));
        assertFalse(shown(R.id.activity_online_seat_ll_yes));
        // Twelve tickets are left before any are chosen.
        assertEquals("（还剩12张）", text(R.id.activity_online_seat_tv_tcount));

        // Buying with a count of zero is refused before any order is made.
        phone.tap("activity_online_seat_btn_buy");
        assertEquals("请选择购票张数", phone.newToast());
        phone.tap("activity_online_seat_btn_buy1");
        // Minus at zero keeps the count at 0; it never goes negative.
        assertEquals("0", text(R.id.activity_online_seat_tv_num));
        // Five presses of plus: the fifth is refused, so the count caps at 4, the total is 4 × 49
        // = 196 and tickets left drop to 12 - 4 = 8.
        for (int i = 0; i < 5; i++) {
            phone.tap("activity_online_seat_btn_buy2");
        }
        assertEquals("最多可购买4张", phone.newToast());
        assertEquals("4", text(R.id.activity_online_seat_tv_num));
        assertEquals("196元", text(R.id.activity_online_seat_yes_tv6));
        assertEquals("（还剩8张）", text(R.id.activity_online_seat_tv_tcount));
        phone.tap("activity_online_seat_btn_buy1");
        // One minus gives 3, so the total becomes 3 × 49 = 147.
        assertEquals("3", text(R.id.activity_online_seat_tv_num));
        assertEquals("147元", text(R.id.activity_online_seat_yes_tv6));

        phone.tap("activity_online_seat_btn_buy");
        // A valid count submits and opens the order screen.
        assertTrue(phone.current() instanceof OrderDetailsActivity);
        JSONObject order = order("600002");
        assertEquals(3, order.getInt("seatcount"));
        // A count-only order carries the ticket count but an empty seat list.
        assertEquals(0, order.getJSONArray("seats").length());
        assertEquals(COUNT_SESSION, order.getString("sessionid"));
    }

    @Test
    public void submitLocksTheSeatsAndOpensTheOrder() throws JSONException {
        openMap(phone);
        // Seats picked in reverse order; seatinfo is still sent sorted as "3-5,3-6".
        tapSeat(phone, 3, 6);
        tapSeat(phone, 3, 5);
        phone.tap("activity_online_seat_yes_btn_buy");

        assertTrue(phone.current() instanceof OrderDetailsActivity);
        assertEquals("600002", phone.current().getIntent().getStringExtra("orderId"));
        // seatinfo is comma-joined row-column pairs, which the server stores as the order's seats
        // array.
        assertEquals("3-5,3-6", rule.server.lastParams.get("/Home/order/ordersubmit/").get("seatinfo"));
        JSONObject order = order("600002");
        assertEquals("10001", order.getString("userid"));
        assertEquals("[\"3-5\",\"3-6\"]", order.getJSONArray("seats").toString());
        // Status 0 is the new order still unpaid and holding its seats; 600002 is the id these
        // tests expect for the first order submitted in a test.
        assertEquals(0, order.getInt("status"));

        // back on the seat screen, buying again gives up the first order for the new one
        phone.back();
        assertTrue(phone.current() instanceof OnlineseatActivity);
        phone.tap("activity_online_seat_yes_btn_buy");
        assertEquals("600003", phone.current().getIntent().getStringExtra("orderId"));
        // The earlier order moves to status 2, the value cancelseat also leaves, and the same
        // seats go to the new order 600003.
        assertEquals(2, order.getInt("status"));
        assertEquals("[\"3-5\",\"3-6\"]", order("600003").getJSONArray("seats").toString());
    }

    @Test
    public void submitIsRefusedWithNothingChosenOrASingleSeatGap() {
        openMap(phone);
        phone.tap("activity_online_seat_yes_btn_buy");
        // Submitting with no seat chosen is refused with a toast.
        assertEquals("请先选择座位", phone.newToast());

        // 3-5 and 3-7 leave 3-6 as a lone empty seat between them, which the screen refuses before
        // sending anything.
        tapSeat(phone, 3, 5);
        tapSeat(phone, 3, 7);
        phone.tap("activity_online_seat_yes_btn_buy");
        assertEquals("选择的座位之间请不要留下单个空座", phone.newToast());
        assertTrue(phone.current() instanceof OnlineseatActivity);
        // requestLog records requested paths, so this shows no submit reached the server.
        assertFalse(rule.server.requestLog.contains("/Home/order/ordersubmit/"));
    }

    @Test
    public void twoOrdersCannotTakeOneSeat() throws JSONException {
        openMap(phone);
        // meanwhile another user's order locks 3排5座
        rule.server.data.getJSONArray("orders").put(new JSONObject()
                .put("orderid", "600100").put("userid", "10002").put("sessionid", MAP_SESSION)
                .put("movieid", "1002").put("cinemaid", "3001").put("seats", new JSONArray().put("3-5"))
                .put("seatcount", 1).put("price", 37).put("totalprice", 37).put("status", 0)
                .put("ordertime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        // The lock was added after the map loaded, so the screen still shows 3-5 as free and only
        // the submit meets the conflict.
        tapSeat(phone, 3, 5);
        phone.tap("activity_online_seat_yes_btn_buy");

        assertEquals("3排5座已被锁定，请重新选择座位", phone.newToast());
        assertTrue(phone.current() instanceof OnlineseatActivity);
        // No order 600101 exists, so the refused submit left no order under that id.
        assertNull(order("600101"));
        // a fresh map shows it taken: it cannot be chosen
        openMap(phone);
        tapSeat(phone, 3, 5);
        assertEquals("", seatNames());
        assertEquals("0元", text(R.id.activity_online_seat_yes_tv6));
    }

    @Test
    public void leavingAsksFirstAndReleasesTheHeldSeats() throws JSONException {
        OnlineseatActivity screen = (OnlineseatActivity) openMap(phone);
        tapSeat(phone, 3, 5);
        phone.tap("activity_online_seat_yes_btn_buy");
        phone.back(); // from the order back to the seat screen, its seats held

        // Back on the seat screen while an order holds seats asks for confirmation first;
        // cancelling keeps the very same activity.
        phone.back();
        assertNotNull(phone.dialog());
        assertNotNull(phone.find("返回后您当前选择的座位将不再保留！"));
        phone.tap("取消");
        assertNull(phone.dialog());
        assertTrue(phone.current() == screen);

        // The on-screen back button shows the same dialog; confirming finishes the screen and
        // cancels the held order on the server, setting its status to 2.
        phone.tap("activity_online_seat_ib_back");
        assertNotNull(phone.dialog());
        phone.tap("确定");
        assertTrue(screen.isFinishing());
        assertEquals("600002", rule.server.lastParams.get("/Home/order/cancelseat/").get("orderid"));
        assertEquals(2, order("600002").getInt("status"));
        // the seat is free again
        openMap(phone);
        // After release, a fresh map lets the same seat be picked again.
        tapSeat(phone, 3, 5);
        assertEquals("3排5座", seatNames());
    }
}
