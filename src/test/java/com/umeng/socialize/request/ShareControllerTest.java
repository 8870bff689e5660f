package com.umeng.socialize.request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.umeng.socialize.b.e;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.callback.FetchListener;
import com.umeng.socialize.callback.OperationListener;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.controller.callback.UploadListener;
import com.umeng.socialize.exception.SocializeException;
import com.wd.ServerRule;
import com.wd.launcher.Phone;
import com.wd.view.MainActivity;
import com.wd.view.space.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();
    private final List<String> heard = new ArrayList<>();

    /** Settings, the screen that makes the controller, and the controller for its descriptor. */
    private Activity settings;
    private SocialController controller;

    private void openSettings() {
        settings = phone.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        controller = (SocialController) e.a("com.umeng.share");
    }

    /** The SDK's calls run through chains of background tasks; time enough for them passes. */
    private void waitForResults() {
        phone.waitFor(500);
    }

    private ShareResultListener shareListener(final String name) {
        return new ShareResultListener() {
            public void onStart() {
                heard.add(name + " start");
            }

            public void onComplete(int status, SocializeEntity u) {
                heard.add(name + " " + status);
            }
        };
    }

    private final AuthListener authListener = new AuthListener() {
        public void onStart(SharePlatform platform) {
            heard.add("start " + platform);
        }

        public void onComplete(Bundle value, SharePlatform platform) {
            heard.add("signed in " + platform + " as " + value.getString("uid"));
        }

        public void onError(SocializeException e, SharePlatform platform) {
            heard.add("error " + platform + ": " + e.getMessage());
        }

        public void onCancel(SharePlatform platform) {
            heard.add("cancel " + platform);
        }
    };

    @Test
    public void settingsOpensWithTheShareControllerOfItsDescriptor() {
        ShareController.sessionCache.clear();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.tap("main_tab_me");
        phone.tap("my_setting");

        assertTrue(phone.current() instanceof SettingActivity);
        assertTrue(ShareController.sessionCache.containsKey("com.umeng.share"));
    }

    @Test
    public void shareSignsInFirstThenTellsItsListenerAndTheRegisteredOnes() {
        openSettings();
        controller.registerListener(shareListener("registered"));
        controller.share(settings, SharePlatform.SINA, shareListener("caller"));
        waitForResults();
        assertEquals(asList("caller start", "registered start", "caller 200", "registered 200"), heard);
        assertNull(phone.newToast());

        // the panel lists the platforms; a tap shares to one, heard by the registered listeners
        heard.clear();
        controller.registerListener(shareListener("registered"));
        controller.openShare(settings, false);
        phone.tap("QZONE");
        waitForResults();
        assertNull(phone.dialog());
        assertEquals(asList("registered start", "registered 200"), heard);
    }

    @Test
    public void authorizeGivesTheIssuedUidWhichLaterRequestsCarry() {
        openSettings();
        controller.authorize(settings, SharePlatform.SINA, authListener);
        waitForResults();
        assertEquals(2, heard.size());
        assertEquals("start SINA", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).matches("signed in SINA as \\d+"));

        // the stored uid is sent and accepted: no status toast
        heard.clear();
        controller.authenticate(settings, SharePlatform.SINA, new OperationListener() {
            public void onStart() {
                heard.add("authenticate start");
            }

            public void onEnd() {
                heard.add("authenticate end");
            }
        });
        controller.initEntity(settings, new FetchListener() {
            public void onStart() {
                heard.add("load start");
            }

            public void onComplete(int status, SocializeEntity u) {
                heard.add("load " + status);
            }
        });
        controller.upload(settings, new UploadListener() {
            public void onComplete(int status, SocializeEntity entity) {
                heard.add("upload " + status);
            }
        });
        waitForResults();
        assertEquals(asList("authenticate start", "load start", "upload 200", "authenticate end", "load 200"),
                heard);
        assertNull(phone.newToast());
    }

    @Test
    public void platformWithoutAppKeyAnswersNoAppkey() {
        openSettings();
        controller.authorize(settings, SharePlatform.WEIXIN, authListener);
        waitForResults();

        assertEquals(asList("start WEIXIN", "error WEIXIN: no appkey on WEIXIN"), heard);
        assertEquals("授权失败,请重试！", phone.newToast());
    }

    @Test
    public void shareWhileOfflineTellsTheListenerItsFailedStatus() {
        openSettings();
        controller.authorize(settings, SharePlatform.SINA, authListener);
        waitForResults();
        heard.clear();

        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        controller.share(settings, SharePlatform.SINA, shareListener("caller"));
        waitForResults();

        assertEquals(asList("caller start", "caller -104"), heard);
        assertEquals("SINA 请求失败 (-104)", phone.newToast());
    }
}
