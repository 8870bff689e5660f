package com.umeng.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wd.ServerRule;
import com.wd.launcher.Phone;
import com.wd.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageAnalyticsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("analytics")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eachOpenTabReportsItsPageShownAndLeft() {
        Phone phone = new Phone();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap("main_tab_events");
        assertEquals(List.of("resume MainActivity", "resume MainActivity"), analytics());

        phone.tap("main_tab_me");
        phone.tap("my_setting");
        assertEquals(List.of("resume MainActivity", "resume MainActivity", "resume MainActivity",
                "pause MainActivity", "pause MainActivity", "pause MainActivity"), analytics());
    }
}
