package com.wd.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wd.ServerRule;
import com.wd.launcher.Phone;
import com.wd.model.LaunchAd;
import com.wd.net.DataCallback;
import com.wd.server.StandInServer;
import com.wd.user.request.LaunchAdRequest;
import com.wd.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private Object success;
    private Object error;

    private final DataCallback callback = new DataCallback() {
        @Override
        public void onSuccess(Object data) {
            success = data;
        }

        @Override
        public void onError(Object data) {
            error = data;
        }
    };

    @Test
    public void postsParamsWithClientHeaderAndHandsOnTheParsedData() {
        new LaunchAdRequest(null, "", 7, callback);
        phone.settle();

        LaunchAd ad = (LaunchAd) success;
        assertEquals("/images/launch_winter_7.png", ad.getImageUrl());
        assertEquals(1, ad.getNewAd());
        assertNull(error);
        assertTrue(rule.server.lastClientHeader.contains(";version=1.1.0.1"));
    }

    @Test
    public void nonZeroResultCodeReachesOnErrorWithTheServersMessage() {
        new LaunchAdRequest(null, "", 4, callback);
        phone.settle();

        assertEquals("没有适合该屏幕的广告图", error);
        assertNull(success);
    }

    @Test
    public void serverDownShowsRetryDialogAndRetrySucceedsOnceServerIsBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rule.server.stop();

        new LaunchAdRequest(activity, "", 6, callback);
        phone.settle();
        assertEquals("网络连接失败", error);
        assertNotNull(phone.dialog());
        assertNull(success);

        rule.server = new StandInServer(StandInServer.PORT).start();
        phone.tap("重试");
        assertEquals("/images/launch_winter_6.png", ((LaunchAd) success).getImageUrl());
        assertNull(phone.dialog());
    }
}
