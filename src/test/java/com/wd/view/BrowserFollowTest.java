package com.wd.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;
import com.wd.view.user.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserFollowTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();

    /** The browser as the events list opens it for event 5001 (type 0). */
    private BrowserActivity openEventPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        Bundle extras = new Bundle();
        // The URL points at the local server's port, so the page and the follow calls reach the
        // same server whose data the asserts read.
        extras.putString("browser_url", "http://localhost:" + com.wd.server.StandInServer.PORT + "/event/5001.html");
        extras.putBoolean("browser_isfov", true);
        extras.putInt("isSave", 0);
        extras.putString("activityId", "5001");
        intent.putExtras(extras);
        return (BrowserActivity) phone.start(intent);
    }

    private int favIcon(BrowserActivity browser) {
        // Follow state is read from the drawable resource the button's image was built from, not
        // from the server.
        return shadowOf(((ImageButton) browser.findViewById(R.id.activity_browser_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eventPageFollowButtonTogglesOnTheServerAndOnScreen() throws Exception {
        // Logging in is only a stored userId; without it, the tap opens LoginActivity instead (see
        // the next test).
        AppPrefs.putString("userId", "10001");
        BrowserActivity browser = openEventPage();
        assertEquals(R.drawable.selector_btn_fav, favIcon(browser));

        phone.tap("activity_browser_fav");
        // From the unfollowed icon the tap sends func "0" and the server adds 5001; the next tap
        // sends "1".
        assertEquals("0", rule.server.lastParams.get("/Home/movie/activitysave/").get("func"));
        // The quotes make the match a whole id, so an id such as "50010" cannot satisfy it.
        assertTrue(rule.server.data.getJSONArray("users").getJSONObject(0).getJSONArray("followedactivities").toString().contains("\"5001\""));
        assertEquals(R.drawable.selector_btn_fav_h, favIcon(browser));

        phone.tap("activity_browser_fav");
        assertEquals("1", rule.server.lastParams.get("/Home/movie/activitysave/").get("func"));
        assertEquals(R.drawable.selector_btn_fav, favIcon(browser));
    }

    @Test
    public void plainPagesHaveNoFollowButtonAndLoggedOutFollowOpensLogIn() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        plain.putExtra("browser_url", "http://localhost:" + com.wd.server.StandInServer.PORT + "/news/7001.html");
        assertEquals(View.GONE, phone.start(plain).findViewById(R.id.activity_browser_fav).getVisibility());
        phone.back();

        openEventPage();
        phone.tap("activity_browser_fav");
        assertTrue(phone.current() instanceof LoginActivity);
        // A logged-out tap must leave no activitysave request in the server log.
        assertFalse(rule.server.requestLog.contains("/Home/movie/activitysave/"));
    }
}
