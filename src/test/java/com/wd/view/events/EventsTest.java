package com.wd.view.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;
import com.wd.view.BrowserActivity;
import com.wd.view.MainActivity;
import com.wd.view.user.LoginActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static final String LIST = "activity_main_events_fragment_layout_listview";
    private static final String MORE = "listview_bottom_get_more_layout_tv";

    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private MainActivity main;
    private EventsFragment events;

    private void openEvents() {
        main = (MainActivity) phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap("main_tab_events");
        // events is set only here; if no EventsFragment is attached, the helpers below fail on
        // null.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof EventsFragment) {
                events = (EventsFragment) f;
            }
        }
    }

    private void logIn() {
        AppPrefs.putString("userId", "10001");
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Row n of the list (after the banner header) as the user sees it. */
    private View row(int n) {
        // Adapter positions skip the banner header, while phone.item(LIST, n) counts it: list
        // position 1 is row(0), event 5001.
        return events.adapter.getView(n, null, events.listView);
    }

    private int rows() {
        return events.adapter.getCount();
    }

    private boolean footerShown() {
        // One footer means the "more" row is offered; a short or empty page removes it.
        return events.listView.getFooterViewsCount() == 1;
    }

    /** Scrolls to the end of the list and taps the "more" footer. */
    private void tapMore() {
        // Selecting the last position and settling lays the footer out, so the tap can find it.
        events.listView.setSelection(events.listView.getCount() - 1);
        phone.settle();
        phone.tap(MORE);
    }

    private Map<String, String> listParams() {
        return rule.server.lastParams.get("/Home/movie/activitylist/");
    }

    /** Taps the banner on show (a touch stops its auto-scroll) and returns its index. */
    private int tapBanner() {
        events.gallery.stopAutoScroll();
        phone.settle();
        int shown = events.gallery.getSelectedItemPosition();
        phone.item("activity_main_events_list_header_layout_gallery", shown);
        // Reduced mod 2 because the tests' banner lists hold two entries; e.g. gallery position 5
        // is banner 1.
        return shown % 2;
    }

    private int favIcon(Activity details) {
        return shadowOf(((ImageButton) details.findViewById(R.id.activity_main_events_details_ib_fav)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the server's record, not the screen; fails if user 10001 is missing from the data.
     */
    private boolean follows(String activityId) throws Exception {
        JSONArray users = rule.server.data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if ("10001".equals(user.getString("userid"))) {
                return user.getJSONArray("followedactivities").toString().contains("\"" + activityId + "\"");
            }
        }
        throw new AssertionError("no user 10001");
    }

    @Test
    public void eventsTabShowsTheCitysFirstPageWithBannersAndMoreFooter() {
        openEvents();

        assertEquals("北京", text(main, R.id.activity_main_events_fragment_city_tv));
        // A full first page is 20 rows and keeps the footer.
        assertEquals(20, rows());
        View first = row(0);
        assertEquals("《长城守望》首映见面会", text(first, R.id.activity_main_events_list_adapter_layout_title));
        assertEquals("限额200人", text(first, R.id.activity_main_events_list_adapter_layout_tv_guanzhu));
        assertEquals("2016-12-06 10:00-12:00", text(first, R.id.activity_main_events_list_adapter_layout_tv_time));
        assertTrue(main.findViewById(R.id.activity_main_events_list_header_layout_gallery).isShown());
        assertTrue(footerShown());
        assertEquals("1", listParams().get("page"));
        // Logged out, the list request still carries userid, as an empty value.
        assertEquals("", listParams().get("userid"));
    }

    @Test
    public void pullToRefreshRebuildsThePageOfTheChosenCityAndItsBanners() {
        openEvents();
        phone.tap("activity_main_events_fragment_city_ll");
        phone.item("activity_city_list_layout_lv", 1);
        assertEquals("上海", text(main, R.id.activity_main_events_fragment_city_tv));

        events.onRefresh();
        phone.settle();

        // Shanghai has only 4 events, fewer than a page of 20, so no footer is added.
        assertEquals(4, rows());
        assertEquals("《冬日来信》首映见面会", text(row(0), R.id.activity_main_events_list_adapter_layout_title));
        assertFalse(footerShown());
        assertEquals("310000", listParams().get("citycode"));
        assertEquals("1", listParams().get("page"));
        int shown = tapBanner();
        assertTrue(phone.current() instanceof BrowserActivity);
        assertEquals(shown == 0 ? "9003" : "9004", phone.current().getIntent().getStringExtra("activityId"));
    }

    @Test
    public void moreAppendsTheNextPageUntilTheShortLastPageDropsTheFooter() {
        openEvents();
        tapMore();

        // 20 + 6 = 26; the second page is short (6 < 20), so the footer goes. row(24) is the 25th
        // event.
        assertEquals(26, rows());
        assertEquals("2", listParams().get("page"));
        assertEquals("《疾风追缉》首映见面会", text(row(24), R.id.activity_main_events_list_adapter_layout_title));
        assertFalse(footerShown());

        events.onRefresh();
        phone.settle();
        // Refresh replaces the rows rather than appending: back to page 1, 20 rows, footer
        // restored.
        assertEquals(20, rows());
        assertEquals("1", listParams().get("page"));
        assertTrue(footerShown());
    }

    @Test
    public void aFailedRefreshShowsTheEmptiedList() {
        openEvents();
        rule.server.data.remove("events");
        // A downward drag on the list is the pull-to-refresh; with "events" removed the request
        // fails.
        phone.drag(LIST, 1, 0, 300);

        assertEquals(0, rows());
        // Only header and footer remain, so the old rows were cleared before the failed request.
        assertEquals(events.listView.getHeaderViewsCount() + events.listView.getFooterViewsCount(), events.listView.getCount());
    }

    @Test
    public void anEmptyNextPageToastsAndDropsTheFooter() throws Exception {
        JSONArray all = rule.server.data.getJSONArray("events");
        // Walking backwards keeps removals from shifting entries still to visit. Removing Beijing
        // ids above "5020" leaves exactly page 1, so page 2 is empty.
        for (int i = all.length() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).getString("activityid").compareTo("5020") > 0
                    && all.getJSONObject(i).getString("citycode").equals("110000")) {
                all.remove(i);
            }
        }
        openEvents();
        // Called once before the tap so the later call sees only a toast raised by the more
        // request.
        phone.newToast();
        tapMore();

        assertEquals("没有数据了！", phone.newToast());
        assertEquals(20, rows());
        assertFalse(footerShown());
    }

    @Test
    public void aFailedMoreLeavesTheFooterReadyToTryAgain() throws Exception {
        openEvents();
        // remove returns the array so it can be put back for the retry.
        Object all = rule.server.data.remove("events");
        tapMore();

        // After a failed "more", the footer shows its retry label and the rows are kept.
        assertEquals("获取更多数据", text(main, R.id.listview_bottom_get_more_layout_tv));
        assertEquals(20, rows());

        rule.server.data.putOpt("events", all);
        phone.tap(MORE);
        // The retry appends page 2: 20 + 6 = 26.
        assertEquals(26, rows());
    }

    @Test
    public void rowsAndBannersOpenTheBrowserOrTheDetails() {
        openEvents();

        // Event 5001 opens the browser with follow flags; 5002 below opens the details screen
        // instead.
        phone.item(LIST, 1);
        assertTrue(phone.current() instanceof BrowserActivity);
        Intent browser = phone.current().getIntent();
        assertTrue(browser.getStringExtra("browser_url").endsWith("/event/5001.html"));
        assertTrue(browser.getBooleanExtra("browser_isfov", false));
        assertEquals(0, browser.getIntExtra("isSave", -1));
        assertEquals("5001", browser.getStringExtra("activityId"));
        phone.back();

        phone.item(LIST, 2);
        assertTrue(phone.current() instanceof EventsDetailsActivity);
        Intent details = phone.current().getIntent();
        assertEquals("5002", details.getStringExtra("activityId"));
        assertEquals("长安大戏院影城会员日 9.9 元抢票", details.getStringExtra("activityName"));
        assertEquals("2016-12-07 13:00-15:00", details.getStringExtra("activityTime"));
        phone.back();

        int shown = tapBanner();
        assertTrue(phone.current() instanceof BrowserActivity);
        assertTrue(phone.current().getIntent().getStringExtra("browser_url").endsWith(shown == 0 ? "/event/5001.html" : "/news/7002.html"));
    }

    @Test
    public void detailsShowTheEventAndTheUsersFollowState() {
        logIn();
        openEvents();
        phone.item(LIST, 2);
        Activity details = phone.current();

        assertEquals("长安大戏院影城会员日 9.9 元抢票", text(details, R.id.activity_main_events_details_tv_title));
        assertEquals("长安大戏院影城会员日 9.9 元抢票", text(details, R.id.activity_main_events_details_tv_name));
        assertEquals("2016-12-07 13:00-15:00", text(details, R.id.activity_main_events_details_tv_time));
        assertEquals("北京东城区建国门内大街7号3层 长安大戏院影城", text(details, R.id.activity_main_events_details_tv_address));
        assertTrue(text(details, R.id.activity_main_events_details_tv_content).startsWith("活动当天会员在长安大戏院影城购票"));
        // User 10001 already follows 5002 in the data, and the detail request carries the userid.
        assertEquals(R.drawable.selector_btn_fav_h, favIcon(details));
        assertEquals("10001", rule.server.lastParams.get("/Home/movie/activitydetail/").get("userid"));
    }

    @Test
    public void followThenUnfollowOnTheServerAndOnScreen() throws Exception {
        logIn();
        openEvents();
        phone.item(LIST, 3);
        Activity details = phone.current();
        // Event 5003 starts unfollowed for user 10001.
        assertEquals(R.drawable.selector_btn_fav, favIcon(details));

        phone.tap("activity_main_events_details_ib_fav");
        assertTrue(follows("5003"));
        assertEquals(R.drawable.selector_btn_fav_h, favIcon(details));

        phone.tap("activity_main_events_details_ib_fav");
        assertFalse(follows("5003"));
        assertEquals(R.drawable.selector_btn_fav, favIcon(details));
    }

    @Test
    public void loggedOutFollowOpensLogInAndSendsNothing() {
        openEvents();
        phone.item(LIST, 3);

        phone.tap("activity_main_events_details_ib_fav");

        assertTrue(phone.current() instanceof LoginActivity);
        assertFalse(rule.server.requestLog.contains("/Home/movie/activitysave/"));
    }

    @Test
    public void backFromDetailsByButtonAndByBackKey() {
        openEvents();
        phone.item(LIST, 2);
        phone.tap("activity_main_events_details_ib_back");
        assertTrue(phone.current() instanceof MainActivity);

        phone.item(LIST, 2);
        phone.back();
        assertTrue(phone.current() instanceof MainActivity);
        // Returning from details keeps the events tab selected.
        assertTrue(main.findViewById(R.id.main_tab_events).isSelected());
    }
}
