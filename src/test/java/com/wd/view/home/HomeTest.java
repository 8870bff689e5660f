/*
 * Robolectric tests of the home tab of MainActivity, run against the test server held by
 * ServerRule, whose data, request log and last parameters the tests read and change. Each test
 * starts from openHome. The tests drive the screen through Phone by view id names, then check
 * which activity is current, the extras of its intent, and what the server was sent. Within a test
 * the steps must stay in order: a tap that opens a screen changes phone.current(), so back() has
 * to come before the next home link is tried.
 */
package com.wd.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.launcher.Phone;
import com.wd.model.Cinema;
import com.wd.view.BrowserActivity;
import com.wd.view.MainActivity;
import com.wd.view.movie.CinemaDetailsActivity;
import com.wd.view.movie.CinemaSessionListActivity;
import com.wd.view.movie.MovieDetailsActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit builds a new HomeTest for each test method, so each test gets its own ServerRule
     * object.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private MainActivity main;

    /**
     * The wait gives start-up loading time to finish before main is captured. main stays the home
     * activity for view lookups even after later taps change phone.current().
     */
    @Before
    public void openHome() {
        phone.start();
        phone.waitFor(1500);
        main = (MainActivity) phone.current();
    }

    /**
     * A view with this id that is not a TextView fails with ClassCastException; a missing id fails
     * with NullPointerException.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts what the list's adapter reports. On a ListView with header or footer views,
     * getAdapter returns a wrapper whose count includes them.
     */
    private int rows(int listId) {
        return ((ListView) main.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void homePageShowsTheCitysPostersBannerNewsAndCinemas() {
        assertEquals("北京", text(main, R.id.activity_main_home_fragment_city_tv));
        assertEquals("冬日来信", text(main, R.id.activity_main_home_fragment_tv_movie_name));
        assertEquals(4, rows(R.id.activity_main_home_fragment_lv_movie));
        assertEquals(3, rows(R.id.activity_main_home_fragment_lv_cinema));
        // Before any city has been chosen, the start-up home request carries an empty citycode.
        assertEquals("", rule.server.lastParams.get("/Home/home/homeinfo/").get("citycode"));

        // The log is cleared first so that the contains check proves the refresh tap made a new
        // request, rather than matching the start-up one.
        rule.server.requestLog.clear();
        phone.tap("activity_main_home_fragment_flush");
        assertTrue(rule.server.requestLog.contains("/Home/home/homeinfo/"));
    }

    @Test
    public void homeLinksOpenTheirScreens() {
        phone.tap("activity_main_home_fragment_btn_buy");
        assertTrue(phone.current() instanceof CinemaSessionListActivity);
        assertEquals("1002", phone.current().getIntent().getStringExtra("movieId"));
        assertEquals("冬日来信", phone.current().getIntent().getStringExtra("moviename"));
        phone.back();

        // Gallery position 0 is movie 1001, while the buy button above used 1002, the movie whose
        // name the home screen shows.
        phone.item("activity_main_home_fragment_gallery", 0);
        assertTrue(phone.current() instanceof MovieDetailsActivity);
        assertEquals("1001", phone.current().getIntent().getExtras().getString("movieId"));
        phone.back();

        // The id is read from the list before the tap, so the check holds whatever order the
        // server returns the cinemas in.
        String nearest = ((Cinema) ((ListView) main.findViewById(R.id.activity_main_home_fragment_lv_cinema)).getItemAtPosition(0)).getId();
        phone.item("activity_main_home_fragment_lv_cinema", 0);
        assertTrue(phone.current() instanceof CinemaDetailsActivity);
        assertEquals(nearest, phone.current().getIntent().getExtras().getString("cinemaId"));
        phone.back();

        // Rows of the movie list open news pages in BrowserActivity.
        phone.item("activity_main_home_fragment_lv_movie", 0);
        assertTrue(phone.current() instanceof BrowserActivity);
        WebView web = (WebView) phone.current().findViewById(R.id.activity_browser_webview);
        assertEquals("http://localhost:8931/news/7001.html", shadowOf(web).getLastLoadedUrl());
        // The browser's own back button, not only the system back, must return to MainActivity.
        phone.tap("activity_browser_back");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void hotUpcomingAndMoreCinemasSwitchToTheMovieTab() {
        // The upcoming link switches to the movie tab with the pager on its second page.
        phone.tap("activity_main_home_layout_ll_will");
        assertTrue(main.findViewById(R.id.main_tab_movie).isSelected());
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.activity_main_moive_fragment_moive_vp)).getCurrentItem());

        // Returning to the home tab first makes its views visible again before the next link is
        // tapped.
        phone.tap("main_tab_home");
        phone.tap("activity_main_home_fragment_btn_cinema");
        assertTrue(main.findViewById(R.id.activity_main_moive_fragment_cinema_ll).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_moive_fragment_moive_ll).getVisibility());

        phone.tap("main_tab_home");
        phone.tap("activity_main_home_layout_ll_hot");
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.activity_main_moive_fragment_moive_vp)).getCurrentItem());
        assertTrue(main.findViewById(R.id.activity_main_moive_fragment_moive_ll).isShown());
    }

    @Test
    public void aSingleMovieIsTheGallerysSelection() throws Exception {
        // Removing index 1 until one entry is left keeps only the first movie. An empty or
        // one-item array skips the loop.
        JSONArray movies = rule.server.data.getJSONArray("movies");
        while (movies.length() > 1) {
            movies.remove(1);
        }
        // After the refresh the gallery holds a single movie, so that movie is also the one whose
        // name is shown.
        phone.tap("activity_main_home_fragment_flush");
        assertEquals("长城守望", text(main, R.id.activity_main_home_fragment_tv_movie_name));
    }

    @Test
    public void newsListLoadsOpensAnItemAndGoesBack() {
        phone.tap("activity_main_home_fragment_btn_movie");
        NewListActivity news = (NewListActivity) phone.current();
        assertEquals(4, news.items.size());

        // Position 1 of the news list opens a different page from the one the home list opened at
        // position 0.
        phone.item("activity_new_list_layout_lv", 1);
        assertTrue(phone.current() instanceof BrowserActivity);
        assertEquals("http://localhost:8931/news/7002.html", phone.current().getIntent().getStringExtra("browser_url"));
        phone.back();

        phone.tap("activity_new_list_ib_back");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void chosenCityIsShownAndSentWithTheNextRequests() {
        phone.tap("activity_main_home_fragment_city_ll");
        CityListActivity cities = (CityListActivity) phone.current();
        assertEquals(4, cities.cities.size());

        // Picking list position 1 returns to MainActivity and shows that city's name in the home
        // title.
        phone.item("activity_city_list_layout_lv", 1);
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals("上海", text(main, R.id.activity_main_home_fragment_city_tv));
        phone.tap("activity_main_home_fragment_flush");
        assertEquals("310000", rule.server.lastParams.get("/Home/home/homeinfo/").get("citycode"));
        assertEquals("310000", rule.server.lastParams.get("/Home/home/homeinfo/").get("citycode"));
        // The first cinema must be one of the three belonging to the chosen city; their order is
        // not fixed.
        String first = ((Cinema) ((ListView) main.findViewById(R.id.activity_main_home_fragment_lv_cinema)).getItemAtPosition(0)).getId();
        assertTrue(java.util.Arrays.asList("3004", "3005", "3006").contains(first));
    }

    @Test
    public void currentCityStoresTheLocatedCitysCode() {
        // A different city is picked first so that choosing the located city afterwards visibly
        // changes the title and the sent code.
        phone.tap("activity_main_home_fragment_city_ll");
        phone.item("activity_city_list_layout_lv", 1);
        phone.tap("activity_main_home_fragment_city_ll");
        phone.tap("activity_city_list_layout_ll_current_city");

        // The located entry shows a name that differs from the start-up one, so this assertion
        // tells the two apart.
        assertEquals("北京市", text(main, R.id.activity_main_home_fragment_city_tv));
        phone.tap("activity_main_home_fragment_flush");
        assertEquals("110000", rule.server.lastParams.get("/Home/home/homeinfo/").get("citycode"));
    }
}
