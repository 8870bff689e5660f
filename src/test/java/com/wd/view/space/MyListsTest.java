/*
 * Checks the four lists reached from the Me tab (ticket orders, want-to-see movies, reviews and
 * followed events) against the server's data for user 10001. Each test opens a list screen
 * directly, reads rows through list() and row(), opens rows with phone.item, and checks deletions
 * both on screen and in the server records. list() unwraps pull-to-refresh wrappers, and row()
 * handles rows outside the visible window, so tests can address any adapter position. A session is
 * seeded before every test; tests that need other data edit rule.server.data before opening the
 * screen.
 */
package com.wd.view.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.launcher.Phone;
import com.wd.view.BrowserActivity;
import com.wd.view.events.EventsDetailsActivity;
import com.wd.view.movie.MovieDetailsActivity;
import com.wd.view.order.OrderDetailsActivity;
import com.wd.view.order.OrderHasChangeDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab's lists: tickets, want-to-see, reviews, followed events (user 10001). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Each test reads the server's data, lastParams and records through this rule.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Screen actions go through this object: start, tap, type, item, drag, back, settle and toast
     * reads.
     */
    private final Phone phone = new Phone();

    /**
     * Runs before every test, so each list loads as user 10001. No headurl is set, since no avatar
     * is checked here.
     */
    @Before
    public void loggedIn() {
        AppPrefs.putString("userId", "10001");
        AppPrefs.putString("nickname", "影迷小王");
        AppPrefs.putString("Telephone", "13800000001");
    }

    private void open(Class<?> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private AdapterView<?> list(String id) {
        View view = phone.find(id);
        // A PullToRefreshListView is unwrapped to the list inside it. Any other view must itself
        // be an AdapterView, or the cast throws.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (AdapterView<?>) view;
    }

    /** Row n of the list as shown. */
    private View row(String listId, int n) {
        AdapterView<?> list = list(listId);
        // Child views exist only for visible rows and are indexed from the first visible position:
        // with first visible 2, row 3 is child 1. getChildAt gives null outside that window.
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        // For a row that is not laid out, a fresh view is built from the adapter with no view to
        // reuse; that view is not attached to the list.
        return row != null ? row : list.getAdapter().getView(n, null, (ViewGroup) list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JSONObject user() throws Exception {
        return rule.server.data.getJSONArray("users").getJSONObject(0);
    }

    @Test
    public void ticketTabsListPaidAndUnpaidOrdersEachOpeningItsOwnOrder() throws Exception {
        // The first order is copied through its JSON text so that editing the copy leaves the
        // original unchanged.
        JSONArray orders = rule.server.data.getJSONArray("orders");
        // The copy becomes order 600002 with status 0, one seat and a recent minutesago, so it
        // should appear only on the unpaid tab.
        orders.put(new JSONObject(orders.getJSONObject(0).toString()).put("orderid", "600002").put("status", 0)
                .put("minutesago", 1).put("seats", new JSONArray().put("7-5")).put("seatcount", 1));
        open(MyTicketsActivity.class);
        String paid = "activity_user_moive_ticket__layout_listview";
        // Only the original order is paid, so the default tab lists one row, with 2 tickets.
        assertEquals(1, list(paid).getCount());
        assertEquals("冬日来信", text(row(paid, 0), R.id.movie_name));
        assertEquals("2", text(row(paid, 0), R.id.ticket_count));
        // phone.item clicks the list entry at that position.
        phone.item(paid, 0);
        // A paid order opens OrderHasChangeDetailActivity, receiving its id in the orderId extra.
        assertTrue(phone.current() instanceof OrderHasChangeDetailActivity);
        assertEquals("600001", phone.current().getIntent().getStringExtra("orderId"));
        phone.back();

        phone.tap("ticket_did_not_pay");
        // The unpaid tab asks the server for orderstatus 0.
        assertEquals("0", rule.server.lastParams.get("/Home/order/orderlist/").get("orderstatus"));
        // The unpaid page's list also uses the id review_listview.
        assertEquals(1, list("review_listview").getCount());
        assertEquals("1", text(row("review_listview", 0), R.id.ticket_count));
        phone.item("review_listview", 0);
        // An unpaid order opens OrderDetailsActivity instead of the paid-order screen.
        assertTrue(phone.current() instanceof OrderDetailsActivity);
        assertEquals("600002", phone.current().getIntent().getStringExtra("orderId"));
        phone.back();

        ((ViewPager) phone.find("my_tickets")).setCurrentItem(0);
        // After the pager returns to page 0, the paid tab's button shows the colour 0xff0ba29a and
        // the unpaid one shows opaque black 0xff000000, so the tab colours follow the page.
        assertEquals(0xff0ba29a, ((Button) phone.find("ticket_have_to_pay")).getCurrentTextColor());
        assertEquals(0xff000000, ((Button) phone.find("ticket_did_not_pay")).getCurrentTextColor());
    }

    /**
     * Delete mode starts from a long press, here made by calling the grid's long-click listener on
     * its first row and then settling the posted work.
     */
    private void enterDeleteMode() {
        AdapterView<?> grid = list("gridview_movie");
        grid.getOnItemLongClickListener().onItemLongClick(grid, row("gridview_movie", 0), 0, 0);
        phone.settle();
    }

    @Test
    public void wantToSeeOpensDetailsAndDeletesInDeleteMode() throws Exception {
        open(MovieWantToSeeActivity.class);
        // The server's savedmovies for this user hold two movies.
        assertEquals(2, list("gridview_movie").getCount());
        assertEquals("冬日来信", text(row("gridview_movie", 0), R.id.want_to_see_film_name));
        phone.item("gridview_movie", 1);
        assertTrue(phone.current() instanceof MovieDetailsActivity);
        // The second movie opens MovieDetailsActivity with movieId 1004.
        assertEquals("1004", phone.current().getIntent().getStringExtra("movieId"));
        phone.back();

        enterDeleteMode();
        // Delete mode changes the title bar's right text to 完成.
        assertEquals("完成", ((TextView) phone.find("title_right_textview")).getText().toString());
        // The deletion removes the first movie, leaving 1004 on the server and the other title at
        // position 0.
        phone.tap("deletel_film");
        assertEquals("删除收藏成功！", phone.newToast());
        assertEquals("[\"1004\"]", user().getJSONArray("savedmovies").toString());
        assertEquals(1, list("gridview_movie").getCount());
        assertEquals("熊猫小镇", text(row("gridview_movie", 0), R.id.want_to_see_film_name));

        phone.tap("完成");
        // Tapping 完成 ends delete mode, and the delete button is hidden again.
        assertFalse(row("gridview_movie", 0).findViewById(R.id.deletel_film).isShown());
    }

    @Test
    public void failedWantToSeeLoadEndsTheRefresh() {
        // With the server stopped, the load of the list fails.
        rule.server.stop();
        open(MovieWantToSeeActivity.class);
        // The 取消 control shown after the failed load is dismissed.
        phone.tap("取消");

        assertEquals(0, list("gridview_movie").getCount());
        // The list stays empty and the pull header is back at its idle 下拉刷新 label, so the refresh
        // was ended after the failure.
        assertTrue(phone.find("下拉刷新").isShown());
    }

    @Test
    public void deletingTheLastWantedMovieEmptiesTheGrid() throws Exception {
        // The user keeps a single saved movie, so the one deletion empties the list.
        user().put("savedmovies", new JSONArray().put("1004"));
        open(MovieWantToSeeActivity.class);
        enterDeleteMode();
        phone.tap("deletel_film");

        // An empty result raises the 没有数据了！ toast.
        assertEquals("没有数据了！", phone.newToast());
        assertEquals(0, user().getJSONArray("savedmovies").length());
        assertEquals(0, list("gridview_movie").getCount());
        // Both the adapter count and the laid-out children are zero, so no stale row stays on
        // screen.
        assertEquals(0, list("gridview_movie").getChildCount());
    }

    @Test
    public void reviewsListTheirMovieAndDeleteAfterConfirming() throws Exception {
        open(MyReviewList.class);
        // The server holds five reviews for this user.
        assertEquals(5, list("review_listview").getCount());
        View first = row("review_listview", 0);
        assertEquals("长城守望", text(first, R.id.moive_name));
        assertEquals("推荐给喜欢硬派动作片的朋友。", text(first, R.id.my_movie_review));
        assertEquals("2016-12-22 13:12", text(first, R.id.time));
        // Row 3 shows 4.5 stars. The edit test shows the same review sending reviewscore 9, so
        // stars are the score halved: 9 / 2 = 4.5.
        assertEquals(4.5f, ((RatingBar) row("review_listview", 3).findViewById(R.id.smallRatingbar)).getRating(), 0);

        first.findViewById(R.id.delete).performClick();
        // The delete click opens a confirmation dialog, and settle lets it appear.
        phone.settle();
        assertEquals("确定删除这条影评吗？", ((TextView) phone.find("dialog_textview_layout_tv_content")).getText().toString());
        phone.tap("确定");
        // modifyreview with modifyType 1 deletes; the edit test sends 0 on the same path.
        assertEquals("1", rule.server.lastParams.get("/Home/user/modifyreview/").get("modifyType"));
        // Review 8031 is gone from the server's reviews.
        assertFalse(rule.server.data.getJSONArray("reviews").toString().contains("\"8031\""));
        assertEquals(4, list("review_listview").getCount());
        // The remaining reviews move up, so the former second review is now row 0.
        assertEquals("带爸妈一起看的，他们也说好看。", text(row("review_listview", 0), R.id.my_movie_review));
    }

    @Test
    public void editingAReviewKeepsItsScore() throws Exception {
        open(MyReviewList.class);
        // The edit control on row 3 opens ModifyMyReview filled with that review's text.
        row("review_listview", 3).findViewById(R.id.edit_review).performClick();
        phone.settle();
        assertTrue(phone.current() instanceof ModifyMyReview);
        assertEquals("配乐和雪景都很加分，推荐情侣一起看。", ((TextView) phone.find("activity_review_send_layout_et")).getText().toString());

        phone.type("activity_review_send_layout_et", "二刷更喜欢了。");
        phone.tap("activity_review_send_layout_btn");
        assertEquals("0", rule.server.lastParams.get("/Home/user/modifyreview/").get("modifyType"));
        // The score is sent unchanged as 9, the 4.5 stars times two, even though only the text was
        // edited.
        assertEquals("9", rule.server.lastParams.get("/Home/user/modifyreview/").get("reviewscore"));
        // Sending returns to the review list, where row 3 shows the new text and keeps 4.5 stars.
        assertTrue(phone.current() instanceof MyReviewList);
        View edited = row("review_listview", 3);
        assertEquals("二刷更喜欢了。", text(edited, R.id.my_movie_review));
        assertEquals(4.5f, ((RatingBar) edited.findViewById(R.id.smallRatingbar)).getRating(), 0);
    }

    @Test
    public void followedEventsOpenTheirPageAndSwipeDeleteUnfollows() throws Exception {
        open(ConcernActivity.class);
        assertEquals(2, list("review_listview").getCount());
        // The followed events are requested with the user's id.
        assertEquals("10001", rule.server.lastParams.get("/Home/movie/activitylist/").get("userid"));
        phone.item("review_listview", 0);
        assertTrue(phone.current() instanceof BrowserActivity);
        // Row 0 opens the web page of event 5101 in BrowserActivity, while row 1 opens
        // EventsDetailsActivity with its activityId, so the two rows lead to different screens.
        assertTrue(phone.current().getIntent().getStringExtra("browser_url").endsWith("/event/5101.html"));
        phone.back();
        phone.item("review_listview", 1);
        assertTrue(phone.current() instanceof EventsDetailsActivity);
        assertEquals("5002", phone.current().getIntent().getStringExtra("activityId"));
        phone.back();

        // A 300-pixel swipe to the left reveals the row's 删除 button; the event removed is 5101,
        // leaving 5002.
        phone.drag("activity_main_events_list_adapter_layout_title", 1, -300, 0);
        phone.tap("删除");
        assertEquals("删除活动", phone.newToast());
        // activitysave with func 1 unfollows, and the server's followedactivities shrink to 5002.
        assertEquals("1", rule.server.lastParams.get("/Home/movie/activitysave/").get("func"));
        assertEquals("[\"5002\"]", user().getJSONArray("followedactivities").toString());
        assertEquals(1, list("review_listview").getCount());

        ConcernActivity concern = (ConcernActivity) phone.current();
        // The title bar's 返回 control finishes ConcernActivity.
        phone.tap("返回");
        assertTrue(concern.isFinishing());
    }
}
