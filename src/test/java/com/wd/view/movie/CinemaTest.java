/*
 * Robolectric tests of the cinema pane and cinema search in the Movie tab, and of the cinema
 * details, session list and seat-booking screens, all backed by ServerRule's test server. The
 * helpers start screens from intents and locate the two panes. cinemaPane uses the support
 * fragment manager, while movieTab scans the platform one. addCinemas grows the server data so
 * that a second page exists to load. session and assertSeatIntent check a started seat intent
 * against the server's session record. The paging tests depend on counts: 20 rows on the first
 * page, then the rest on the next.
 */
package com.wd.view.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.view.picBrowser.PicBrowserDialog;
import com.wd.launcher.Phone;
import com.wd.model.Cinema;
import com.wd.model.Movie;
import com.wd.view.BrowserActivity;
import com.wd.view.MainActivity;
import com.wd.view.home.GalleryFlow;
import com.wd.view.order.OnlineseatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 7: the Movie tab's cinemas: list, locate, search, details, sessions and buying a session. */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    /**
     * JUnit builds a new CinemaTest for each test method, so each test gets its own ServerRule
     * object.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private MainActivity main;

    /**
     * Each call starts a new MainActivity and taps the tab by its label text, so later lookups go
     * through the main it returns.
     */
    private void openMovieTab() {
        main = (MainActivity) phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap("电影");
    }

    /**
     * The pane is found by its container id. A different fragment in that container fails the
     * cast.
     */
    private CinemaListFragment cinemaPane() {
        return (CinemaListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_moive_fragment_cinema_ll);
    }

    /**
     * Throws AssertionError, so a missing movie tab fails with a message instead of a
     * NullPointerException later.
     */
    private MovieFragment movieTab() {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MovieFragment) {
                return (MovieFragment) f;
            }
        }
        throw new AssertionError("no movie tab");
    }

    /**
     * Puts exactly one string extra on the intent before starting the screen.
     */
    private Activity open(Class<? extends Activity> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, value);
        return phone.start(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Adds n Beijing cinemas named 测试影城i where cinema 3001 is, each showing 3001's sessions of 1001. */
    private void addCinemas(int n) throws Exception {
        JSONArray cinemas = rule.server.data.getJSONArray("cinemas");
        JSONArray sessions = rule.server.data.getJSONArray("sessions");
        // Each new cinema copies the first cinema's fields, so it shares that cinema's city and
        // place.
        JSONObject model = cinemas.getJSONObject(0);
        for (int i = 0; i < n; i++) {
            // For example, i = 0 gives id "3910" and session "s-3910", and n = 20 ends at "3929".
            String id = "39" + (10 + i);
            // Round-tripping through toString makes a separate copy, so the put calls do not
            // change the model entry itself.
            cinemas.put(new JSONObject(model.toString()).put("cinemaid", id).put("cinemaname", "测试影城" + i));
            sessions.put(new JSONObject(sessions.getJSONObject(0).toString()).put("cinemaid", id).put("sessionid", "s-" + id));
        }
    }

    /**
     * A linear search through the server's sessions; an unknown id fails the test rather than
     * returning null.
     */
    private JSONObject session(String sessionId) throws Exception {
        JSONArray sessions = rule.server.data.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (sessionId.equals(sessions.getJSONObject(i).getString("sessionid"))) {
                return sessions.getJSONObject(i);
            }
        }
        throw new AssertionError("no session " + sessionId);
    }

    /** The seat screen's intent carries the tapped session's values, each under the key it reads. */
    private void assertSeatIntent(Intent seat, String movieName) throws Exception {
        assertEquals(OnlineseatActivity.class.getName(), seat.getComponent().getClassName());
        JSONObject s = session(seat.getStringExtra("sessionId"));
        assertEquals(s.getString("cinemaid"), seat.getStringExtra("cinemaId"));
        assertEquals(s.getString("movieid"), seat.getStringExtra("movieId"));
        assertEquals(movieName, seat.getStringExtra("moviename"));
        // The seat screen expects the date and the start time joined by one space in a single
        // extra.
        assertEquals(s.getString("showdate") + " " + s.getString("starttime"), seat.getStringExtra("showdate"));
        // A default of -1 makes a missing price extra fail. The 0.001 tolerance absorbs the
        // double-to-float conversion.
        assertEquals((float) s.getDouble("price"), seat.getFloatExtra("price", -1f), 0.001f);
    }

    @Test
    public void cinemaPaneListsTheCitysCinemasPagedRefreshedWithBannerAndDetails() throws Exception {
        addCinemas(20);
        openMovieTab();
        phone.tap("影院");
        CinemaListFragment pane = cinemaPane();
        assertEquals(20, pane.cinemas.size());
        // The first row is not cinema 3001, which is first in the data, so the list order comes
        // from the server's response.
        assertEquals("长安大戏院影城", pane.cinemas.get(0).getName());
        // The pane is not filtered by a movie, so the cinema list request carries an empty
        // movieid.
        assertEquals("", rule.server.lastParams.get("/Home/movie/cinemalist/").get("movieid"));

        // The footer loads the next page: 20 rows plus the 3 that did not fit makes 23.
        pane.footerView.performClick();
        phone.settle();
        assertEquals(23, pane.cinemas.size());
        pane.onRefresh();
        // Right after onRefresh, before settling, only header views remain, so the old rows are
        // cleared before the reload returns.
        assertEquals(pane.listView.getHeaderViewsCount(), pane.listView.getCount());
        phone.settle();
        assertEquals(20, pane.cinemas.size());
        // After the reload a single footer is back in place, not a second one.
        assertEquals(1, pane.listView.getFooterViewsCount());

        // The gallery is tapped at its selected position, so the banner opened is the one
        // currently shown.
        phone.item("activity_main_events_list_header_layout_gallery", pane.headerGallery.getSelectedItemPosition());
        assertTrue(phone.current() instanceof BrowserActivity);
        assertEquals("http://localhost:8931/event/5001.html", phone.current().getIntent().getStringExtra("browser_url"));
        phone.back();

        phone.item("activity_main_moive_cinema_list_fragment_layout_listview", 1);
        assertTrue(phone.current() instanceof CinemaDetailsActivity);
        assertEquals("3002", phone.current().getIntent().getStringExtra("cinemaId"));
    }

    @Test
    public void relocateShowsLocatingThenTheAddress() {
        openMovieTab();
        phone.tap("影院");
        TextView address = (TextView) main.findViewById(R.id.activity_main_moive_cinema_list_fragment_layout_add_tv);
        // The locating text appears at once on the tap; the address replaces it only after the
        // 1100 ms wait.
        phone.tap("activity_main_moive_cinema_list_fragment_layout_add_ib");
        assertEquals("定位中...", address.getText().toString());
        phone.waitFor(1100);
        assertEquals("北京市东城区东长安街", address.getText().toString());
        // each read of the location releases the listener it registered
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void searchPagesWithMoreAndANewKeywordStartsAgain() throws Exception {
        addCinemas(20);
        openMovieTab();
        MovieFragment tab = movieTab();
        phone.tap("搜索");
        phone.type("activity_main_moive_fragment_search_title_et", "影城");
        phone.tap("搜索影院");
        // A search for a keyword that all added cinemas share fills a first page of 20.
        assertEquals(20, tab.cinemas.size());
        // With the cinemas removed from the server, the next page fails and the footer goes back
        // to its retry label.
        Object cinemas = rule.server.data.remove("cinemas");
        tab.loadMoreView.performClick();
        phone.settle();
        assertEquals("获取更多数据", tab.loadMoreText.getText().toString());
        // Once the data is restored, the same footer loads page 2. The total, 27, is 20 plus the 7
        // remaining matches.
        rule.server.data.putOpt("cinemas", cinemas);
        tab.loadMoreView.performClick();
        phone.settle();
        assertEquals(27, tab.cinemas.size());
        assertEquals("2", rule.server.lastParams.get("/Home/movie/cinemasearch/").get("page"));

        // A new keyword starts again from page 1 and replaces the old results; it does not add to
        // them.
        phone.type("activity_main_moive_fragment_search_title_et", "望京");
        phone.tap("搜索影院");
        assertEquals("1", rule.server.lastParams.get("/Home/movie/cinemasearch/").get("page"));
        assertEquals(1, tab.cinemas.size());
        assertEquals("望京时代影院", ((Cinema) tab.listView.getItemAtPosition(0)).getName());
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndSaysWhenNothingIsFound() {
        openMovieTab();
        phone.tap("搜索");
        phone.tap("搜索影院");
        assertEquals("请输入搜索关键字！", phone.newToast());
        // The empty keyword is refused before any request is made.
        assertFalse(rule.server.requestLog.contains("/Home/movie/cinemasearch/"));

        phone.type("activity_main_moive_fragment_search_title_et", "没有这家");
        phone.tap("搜索影院");
        assertEquals("没有数据了！", phone.newToast());
        // An unmatched keyword leaves the list with no rows and no header or footer views.
        assertEquals(0, movieTab().listView.getCount());
    }

    @Test
    public void cinemaDetailsShowTheCinemaSwitchMoviesAndOpenPromotionMapAndShare() {
        CinemaDetailsActivity details = (CinemaDetailsActivity) open(CinemaDetailsActivity.class, "cinemaId", "3001");
        assertEquals("星光国际影城(中关村店)", text(details, R.id.activity_cinema_details_layout_tv_cinema_name));
        assertEquals("海淀区中关村大街15号购物中心5层", text(details, R.id.activity_cinema_details_layout_iv_cinema_address));
        GalleryFlow gallery = (GalleryFlow) details.findViewById(R.id.my_gallery);
        // The gallery holds the cinema's three movies. The first is selected, and its name, score
        // and four sessions are shown.
        assertEquals(3, gallery.getCount());
        assertEquals("长城守望", text(details, R.id.activity_cinema_details_layout_iv_movie_name));
        assertEquals("8.6", text(details, R.id.activity_cinema_details_layout_tv_movie_score));
        ListView sessions = (ListView) details.findViewById(R.id.activity_cinema_details_layout_lv);
        assertEquals(4, sessions.getCount());

        // Selecting another movie is handled on a later pass, so the short wait lets the name,
        // score and sessions update.
        gallery.setSelection(1);
        phone.waitFor(50);
        assertEquals("冬日来信", text(details, R.id.activity_cinema_details_layout_iv_movie_name));
        assertEquals("8.9", text(details, R.id.activity_cinema_details_layout_tv_movie_score));
        assertEquals("1002", ((Movie) gallery.getItemAtPosition(1)).getId());
        // Sessions of cinema 3001 for movie 1002 have ids starting with "s-3001-1002".
        assertTrue(((com.wd.model.MovieSession) sessions.getItemAtPosition(0)).getSessionId().startsWith("s-3001-1002"));

        phone.find("activity_cinema_details_layout_ll_cinema_address").performClick();
        // The map and share intents are read from the shadow's started-activity queue rather than
        // from phone.current().
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address row builds a geo URI from the cinema's latitude and longitude.
        assertEquals("geo:39.983614,116.316833", map.getDataString());

        phone.find("activity_cinema_details_ib_share").performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps a send intent whose text is the cinema's page link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8931/cinemapage/3001.html", send.getStringExtra(Intent.EXTRA_TEXT));

        phone.tap("activity_cinema_details_layout_ll_ad");
        assertTrue(phone.current() instanceof BrowserActivity);
        assertEquals("http://localhost:8931/event/5001.html", phone.current().getIntent().getStringExtra("browser_url"));
    }

    @Test
    public void albumOpensThePictureBrowserPagesAndCloses() {
        open(CinemaDetailsActivity.class, "cinemaId", "3001");
        phone.tap("activity_cinema_details_layout_ib_cinemalbum");
        assertTrue(phone.dialog() instanceof PicBrowserDialog);
        // The counter shows the current picture over the total, so the first of three reads "1/3".
        assertEquals("1/3", ((TextView) phone.find("food_showuploadfood_size_textview")).getText().toString());

        ((ViewPager) phone.find("food_showuploadfood_imageview")).setCurrentItem(1);
        phone.settle();
        assertEquals("2/3", ((TextView) phone.find("food_showuploadfood_size_textview")).getText().toString());
        // a drag hides the top bar
        phone.drag("food_showuploadfood_imageview", 1, -300, 0);
        assertEquals(View.GONE, phone.dialog().findViewById(R.id.food_showuploadfood_top_layout).getVisibility());
        // Back closes the dialog but leaves the details screen open.
        phone.back();
        assertNull(phone.dialog());
        assertTrue(phone.current() instanceof CinemaDetailsActivity);
    }

    @Test
    public void sessionListGroupsTheMoviesSessionsByCinemaWithMoreAndRefresh() throws Exception {
        addCinemas(20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaSessionListActivity.class);
        intent.putExtra("movieId", "1001");
        intent.putExtra("moviename", "长城守望");
        CinemaSessionListActivity list = (CinemaSessionListActivity) phone.start(intent);
        assertEquals("长城守望", text(list, R.id.activity_cinema_session_list_tv_title));
        // Groups are cinemas; with 20 added, the first page holds 20 groups.
        assertEquals(20, list.cinemas.size());
        assertEquals("长安大戏院影城", list.cinemas.get(0).getName());
        ExpandableListView groups = list.expandableList;
        // The first group opens expanded, showing that cinema's four sessions of the movie.
        assertTrue(groups.isGroupExpanded(0));
        assertEquals(4, list.adapter.getChildrenCount(0));

        // As in the cinema pane, more brings 23 groups, and a refresh goes back to 20 with a
        // single footer.
        list.footerView.performClick();
        phone.settle();
        assertEquals(23, list.cinemas.size());
        list.onRefresh();
        phone.settle();
        assertEquals(20, list.cinemas.size());
        assertEquals(1, groups.getFooterViewsCount());
    }

    @Test
    public void bothBuyButtonsOpenTheSeatScreenWithTheSessionsValues() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaSessionListActivity.class);
        intent.putExtra("movieId", "1001");
        intent.putExtra("moviename", "长城守望");
        Activity list = phone.start(intent);
        // The buy button of a session row in the list screen starts the seat screen.
        phone.find("activity_sessionid_list_adapter_btn_buy").performClick();
        assertSeatIntent(shadowOf(list).getNextStartedActivity(), "长城守望");

        // The same row button in the cinema details screen must build the same intent for cinema
        // 3003.
        Activity details = open(CinemaDetailsActivity.class, "cinemaId", "3003");
        phone.find("activity_sessionid_list_adapter_btn_buy").performClick();
        Intent seat = shadowOf(details).getNextStartedActivity();
        assertSeatIntent(seat, "长城守望");
        assertEquals("3003", seat.getStringExtra("cinemaId"));
        assertFalse(seat.getStringExtra("sessionId").isEmpty());
    }
}
