/*
 * Starts the app as a launcher would and follows it from the Gaoguang splash screen to
 * MainActivity. It checks the launch ad picture, the saved id and image of the next ad, the home
 * tab selected first, switching tabs, and the first back press showing a toast instead of closing.
 */
package com.wd.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.launcher.Phone;
import com.wd.view.MainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaoguangTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void startShowsLaunchAdThenMainTabs() {
        Phone phone = new Phone();
        // start() with no intent opens the launch screen, which must be Gaoguang for this cast to
        // hold.
        Gaoguang splash = (Gaoguang) phone.start();

        Drawable background = splash.adImage.getBackground();
        assertTrue(background instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) background).getBitmap().getWidth());
        // the pre-fetch of the next launch ad stored its id and image
        assertEquals("ad-201612-winter", AppPrefs.getString("adid"));
        assertTrue(new File(CommonUtils.getStoragePath() + "/umov/cache/launchImg").exists());

        // The splash moves on by itself within 1500 ms and finishes itself.
        phone.waitFor(1500);
        MainActivity main = (MainActivity) phone.current();
        assertTrue(splash.isFinishing());
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_tab_home)).getText().toString());
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());

        phone.tap("电影");
        assertTrue(main.findViewById(R.id.main_tab_movie).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_home).isSelected());

        // The first back press on MainActivity only warns with a toast and keeps the activity
        // open.
        phone.back();
        assertEquals("再按一次，就退出喽！(⊙︿⊙)", phone.newToast());
        assertFalse(main.isFinishing());
    }
}
