/*
 * Robolectric tests of the movie lists in the Movie tab and of movie details, saving, scoring,
 * reviews, sharing and buying, run against ServerRule's test server. openMovieTab starts
 * MainActivity on the movie tab. page reaches a list fragment through the pager's adapter, and
 * openDetails starts the details screen for one movie id. user reads a user record back from the
 * server data so that saves and scores can be checked where they are stored. Values such as the
 * city and the signed-in user id are written to AppPrefs before a screen opens or an action is
 * tapped.
 */
package com.wd.view.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;
import com.wd.model.Review;
import com.wd.view.BrowserActivity;
import com.wd.view.MainActivity;
import com.wd.view.user.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: the Movie tab's movie lists, movie details, save, score, reviews, share and buy. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    /**
     * JUnit builds a new MovieTest for each test method, so each test gets its own ServerRule
     * object.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private MainActivity main;

    private void openMovieTab() {
        main = (MainActivity) phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap("电影");
    }

    /** The now-showing (0) or coming-soon (1) page of the pager. */
    private MovieListFragment page(int type) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_moive_fragment_moive_vp);
        return (MovieListFragment) ((MoviePagerAdapter) pager.getAdapter()).getItem(type);
    }

    private MovieDetailsActivity openDetails(String movieId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        intent.putExtra("movieId", movieId);
        return (MovieDetailsActivity) phone.start(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A linear search through the server's users; an unknown id fails the test.
     */
    private JSONObject user(String id) throws Exception {
        JSONArray users = rule.server.data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (id.equals(users.getJSONObject(i).getString("userid"))) {
                return users.getJSONObject(i);
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** The count of a list that shows no rows: its header and footer views. */
    private static int emptyListCount(ListView list) {
        return list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    private static ListView reviews(Activity details) {
        return (ListView) details.findViewById(R.id.activity_moive_details_layout_listview_comment);
    }

    @Test
    public void tabButtonsAndSwipingSwitchThePanes() {
        openMovieTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_moive_fragment_moive_vp);
        Button hot = (Button) main.findViewById(R.id.activity_main_moive_fragment_moive_tab_hot);
        Button later = (Button) main.findViewById(R.id.activity_main_moive_fragment_moive_tab_later);

        // The tapped tab button takes the highlight colour and the pager moves to page 1.
        phone.tap("待映");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF0BA29A, later.getCurrentTextColor());

        // Moving the pager directly, as a swipe would, swaps the colours: the other button returns
        // to black.
        pager.setCurrentItem(0);
        phone.settle();
        assertEquals(0xFF0BA29A, hot.getCurrentTextColor());
        assertEquals(0xFF000000, later.getCurrentTextColor());

        // The cinemas tab hides the pager, and the movie tab shows it again.
        phone.tap("影院");
        assertTrue(main.findViewById(R.id.activity_main_moive_cinema_list_fragment_layout_listview).isShown());
        assertFalse(pager.isShown());
        phone.tap("电影");
        assertTrue(pager.isShown());
    }

    @Test
    public void listsShowTheChosenCitysMoviesPagedRefreshedWithBannerAndDetails() throws Exception {
        JSONArray movies = rule.server.data.getJSONArray("movies");
        for (int i = 0; i < 20; i++) {
            // Twenty copies of the first movie get ids 1910 to 1929, so the list has a second
            // page.
            movies.put(new JSONObject(movies.getJSONObject(0).toString()).put("movieid", "19" + (10 + i))
                    .put("moviename", "加映" + i));
        }
        // The city is stored before the tab opens, so the tab shows it and sends its code with the
        // first request.
        AppPrefs.putString("cityCode", "310000");
        AppPrefs.putString("cityName", "上海");
        openMovieTab();
        assertEquals("上海", ((TextView) main.findViewById(R.id.activity_main_moive_fragment_city_tv)).getText().toString());
        assertEquals("310000", rule.server.lastParams.get("/Home/movie/movielist/").get("citycode"));
        MovieListFragment hot = page(0);
        assertEquals(20, hot.movies.size());
        assertEquals("长城守望", hot.movies.get(0).getName());

        // Loading more brings 20 plus 3 rows and sends page 2.
        hot.loadMoreView.performClick();
        phone.settle();
        assertEquals(23, hot.movies.size());
        assertEquals("2", rule.server.lastParams.get("/Home/movie/movielist/").get("page"));
        // The banner data is trimmed before the refresh, and the refresh reloads the banner from
        // it.
        rule.server.data.getJSONArray("adlets").remove(2);
        hot.onRefresh();
        // Right after onRefresh, before settling, only header and footer views remain.
        assertEquals(emptyListCount(hot.listView), hot.listView.getCount());
        phone.settle();
        assertEquals(20, hot.movies.size());
        assertEquals(1, hot.listView.getFooterViewsCount());

        MovieListFragment later = page(1);
        // The coming-soon page holds its own three movies, separate from the now-showing page.
        assertEquals("星际邮差", later.movies.get(0).getName());
        assertEquals(3, later.movies.size());

        phone.item("activity_main_events_list_header_layout_gallery", hot.headerGallery.getSelectedItemPosition());
        assertTrue(phone.current() instanceof BrowserActivity);
        assertEquals("http://localhost:8931/news/7006.html", phone.current().getIntent().getStringExtra("browser_url"));
        phone.back();

        phone.item("activity_main_moive_list_fragment_layout_listview", 2);
        assertTrue(phone.current() instanceof MovieDetailsActivity);
        assertEquals("1002", phone.current().getIntent().getStringExtra("movieId"));
    }

    @Test
    public void comingSoonRowsSaveTheMovie() throws Exception {
        // A stored user id lets the save go to the server instead of being refused.
        AppPrefs.putString("userId", "10001");
        openMovieTab();
        phone.tap("待映");
        ListView list = page(1).listView;
        // Adding the header count makes position 1 the second movie row. The view is built
        // straight from the adapter rather than found on screen.
        Button want = (Button) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list)
                .findViewById(R.id.activity_main_movie_list_adapter_btn);
        assertEquals("想看", want.getText().toString());

        want.performClick();
        phone.settle();
        assertEquals("收藏成功！", phone.newToast());
        assertEquals("1005", rule.server.lastParams.get("/Home/movie/moviesave/").get("movieid"));
        // The save is checked where the server stores it, in the user's saved movies.
        assertTrue(user("10001").getJSONArray("savedmovies").toString().contains("1005"));
    }

    @Test
    public void detailsShowTheMovieExpandTheSynopsisAndOpenThePromotion() {
        MovieDetailsActivity details = openDetails("1001");
        assertEquals("长城守望", text(details, R.id.activity_movie_details_tv_title));
        assertEquals("8.6", text(details, R.id.activity_moive_details_layout_tv_score));
        // Stars are half the score: 8.6 shows as 4.3 stars.
        assertEquals(4.3f, ((RatingBar) details.findViewById(R.id.activity_moive_details_layout_rb)).getRating(), 0.01f);
        assertEquals("(1286人评分)", text(details, R.id.activity_moive_details_layout_tv_scorecount));
        assertEquals("导演：张一鸣", text(details, R.id.activity_moive_details_layout_tv_director));
        assertEquals("演员：李晓峰,周雨桐,陈浩", text(details, R.id.activity_moive_details_layout_tv_actors));
        // The footer is subtracted because the list's adapter counts it along with the three
        // reviews.
        assertEquals(3, reviews(details).getAdapter().getCount() - reviews(details).getFooterViewsCount());

        TextView synopsis = (TextView) details.findViewById(R.id.activity_moive_details_layout_tv_details);
        // The synopsis starts at two lines. The toggle opens it to its full line count, and a
        // second tap closes it again.
        assertEquals(2, synopsis.getMaxLines());
        phone.tap("activity_moive_details_layout_btn_scroll");
        assertEquals(details.fullLineCount, synopsis.getMaxLines());
        phone.tap("activity_moive_details_layout_btn_scroll");
        assertEquals(2, synopsis.getMaxLines());

        phone.tap("activity_moive_details_layout_ll_ad");
        assertTrue(phone.current() instanceof BrowserActivity);
        assertTrue(phone.current().getIntent().getStringExtra("browser_url").endsWith("/event/5001.html"));
    }

    @Test
    public void aMovieWithoutReviewsOrEventsShowsItsDetails() throws Exception {
        rule.server.data.put("reviews", new JSONArray());
        rule.server.data.put("events", new JSONArray());
        MovieDetailsActivity details = openDetails("1001");
        assertEquals("长城守望", text(details, R.id.activity_movie_details_tv_title));
        // With no reviews, the review list is given zero height.
        assertEquals(0, reviews(details).getLayoutParams().height);
        assertNull(phone.dialog());
    }

    @Test
    public void wantTogglesTheSaveAndLoggedOutOpensLogIn() throws Exception {
        openDetails("1001");
        // While logged out, the tap opens LoginActivity and sends no save request.
        phone.tap("activity_moive_details_layout_ll_want");
        assertTrue(phone.current() instanceof LoginActivity);
        assertFalse(rule.server.requestLog.contains("/Home/movie/moviesave/"));
        phone.back();

        // After back returns to details, the stored user id makes the same tap save and the next
        // tap remove the save.
        AppPrefs.putString("userId", "10001");
        phone.tap("activity_moive_details_layout_ll_want");
        assertEquals("收藏成功！", phone.newToast());
        assertTrue(user("10001").getJSONArray("savedmovies").toString().contains("1001"));
        phone.tap("activity_moive_details_layout_ll_want");
        assertEquals("删除收藏成功！", phone.newToast());
        assertFalse(user("10001").getJSONArray("savedmovies").toString().contains("1001"));
    }

    @Test
    public void scoreWithStarsReloadsTheDetailsAndIsRefusedWithoutStarsOrTwice() throws Exception {
        AppPrefs.putString("userId", "10001");
        MovieDetailsActivity details = openDetails("1001");
        phone.tap("activity_moive_details_layout_ll_score");
        assertTrue(phone.current() instanceof ReviewSendStarActivity);

        phone.tap("activity_review_send_star_layout_btn");
        // A rating of zero stars is refused with a toast.
        assertEquals("亲，至少给半颗星", phone.newToast());
        ((RatingBar) phone.find("activity_review_send_star_layout_rb")).setRating(4f);
        phone.tap("activity_review_send_star_layout_btn");
        assertEquals("评分成功！", phone.newToast());
        // Four stars are stored as a score of 8, double the stars, as with 8.6 and 4.3 above.
        assertEquals(8, user("10001").getJSONObject("moviescores").getInt("1001"));

        // After scoring, the details screen is current again and reloaded: the count goes from
        // 1286 to 1287.
        assertSame(details, phone.current());
        assertEquals("(1287人评分)", text(details, R.id.activity_moive_details_layout_tv_scorecount));
        assertEquals(1, reviews(details).getFooterViewsCount());
        phone.tap("activity_moive_details_layout_ll_score");
        // A second score by the same user is refused, and no new screen opens.
        assertEquals("亲，您已经评过分啦", phone.newToast());
        assertSame(details, phone.current());
    }

    @Test
    public void reviewIsSentAndShownAndEmptyTextIsRefused() throws Exception {
        AppPrefs.putString("userId", "10001");
        MovieDetailsActivity details = openDetails("1001");
        phone.tap("activity_moive_details_layout_btn_comment");
        assertTrue(phone.current() instanceof ReviewSendActivity);

        phone.tap("activity_review_send_layout_btn");
        // Empty review text is refused with a toast before anything is sent.
        assertEquals("亲，至少写一个字吧！", phone.newToast());
        phone.type("activity_review_send_layout_et", "风雪里的七天七夜，看得过瘾。");
        phone.tap("activity_review_send_layout_btn");
        assertEquals("发表成功！", phone.newToast());
        assertEquals("风雪里的七天七夜，看得过瘾。", rule.server.lastParams.get("/Home/movie/review/").get("reviewcontent"));

        assertSame(details, phone.current());
        // The new review is the first row of the reloaded list.
        assertEquals("风雪里的七天七夜，看得过瘾。", ((Review) reviews(details).getItemAtPosition(0)).getDetail());
        assertEquals(1, reviews(details).getFooterViewsCount());
    }

    @Test
    public void allReviewsArePagedWithMoreAndRefresh() throws Exception {
        openDetails("1001");
        // The tap is found by the footer's text on the details screen and opens the full review
        // list.
        phone.tap("获取更多数据");
        ReviewListActivity list = (ReviewListActivity) phone.current();
        assertEquals("长城守望", text(list, R.id.activity_review_list_tv));
        assertEquals(20, list.comments.size());

        list.footerView.performClick();
        phone.settle();
        // Loading more adds the single remaining review to the 20 on the first page.
        assertEquals(21, list.comments.size());
        list.onRefresh();
        assertEquals(emptyListCount(list.listView), list.listView.getCount());
        phone.settle();
        assertEquals(20, list.comments.size());
        // The refresh reloads from page 1 and leaves one footer.
        assertEquals("1", rule.server.lastParams.get("/Home/movie/reviewlist/").get("page"));
        assertEquals(1, list.listView.getFooterViewsCount());

        // a failed page leaves the footer ready to try again
        Object movies = rule.server.data.remove("movies");
        list.footerView.performClick();
        phone.settle();
        assertEquals("获取更多数据", list.footerText.getText().toString());
        rule.server.data.putOpt("movies", movies);
        list.footerView.performClick();
        phone.settle();
        assertEquals(21, list.comments.size());
    }

    @Test
    public void shareHandsTheMoviesLinkToTheShareSheet() {
        MovieDetailsActivity details = openDetails("1001");
        phone.find("activity_movie_details_ib_share").performClick();

        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a plain-text send intent whose text is the movie's page link.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://localhost:8931/moviepage/1001.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buyFromARowOrTheDetailsOpensTheMoviesSessions() {
        openMovieTab();
        MovieListFragment hot = page(0);
        // The buy button of the first movie row, found after the header views, opens that movie's
        // session list.
        hot.listView.getAdapter().getView(hot.listView.getHeaderViewsCount(), null, hot.listView)
                .findViewById(R.id.activity_main_movie_list_adapter_btn).performClick();
        phone.settle();
        assertTrue(phone.current() instanceof CinemaSessionListActivity);
        assertEquals("1001", phone.current().getIntent().getStringExtra("movieId"));
        assertEquals("长城守望", phone.current().getIntent().getStringExtra("moviename"));

        // The details buy button passes its movie id, and the session list title shows that
        // movie's name.
        openDetails("1003");
        phone.tap("activity_moive_details_layout_btn_buy");
        assertTrue(phone.current() instanceof CinemaSessionListActivity);
        assertEquals("1003", phone.current().getIntent().getStringExtra("movieId"));
        assertEquals("疾风追缉", text(phone.current(), R.id.activity_cinema_session_list_tv_title));
    }
}
