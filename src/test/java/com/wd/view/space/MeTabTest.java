/*
 * Drives the Me tab and the screens it opens through a Phone helper against the server held by
 * ServerRule, then checks both what the screens show and what the server received or stored. The
 * checks cover the header before and after login, logout, avatar changes from camera and album,
 * nickname rules, a phone change by SMS code, version checks, and feedback with the service call.
 * loggedIn() writes a session into AppPrefs before a screen is opened, so most tests skip the
 * login screen. user(), rule.server.lastParams and rule.server.smsInbox read the server's side.
 * JUnit builds a new instance for each test method, so each test gets its own rule and Phone.
 */
package com.wd.view.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.launcher.Phone;
import com.wd.view.MainActivity;
import com.wd.view.user.LoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The Me tab: header, log out, account, avatar, nickname, phone, settings, contact us. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Each test reads its server here: data holds the JSON records, lastParams holds the
     * parameters of the last request per path, and smsInbox holds the codes sent per number.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Every screen action goes through this object: start, tap by id name or visible text, type,
     * find, back, settle, plus reads of the current activity, the newest toast and the open
     * dialog.
     */
    private final Phone phone = new Phone();

    /**
     * Writes the four keys that a real login stores (AccountTest checks the same userId, nickname,
     * headurl and Telephone), so screens opened afterwards already see user 10001 as logged in.
     */
    private static void loggedIn() {
        AppPrefs.putString("userId", "10001");
        AppPrefs.putString("nickname", "影迷小王");
        AppPrefs.putString("headurl", "/images/head_10001.png");
        AppPrefs.putString("Telephone", "13800000001");
    }

    /**
     * Builds an explicit Intent on the application context, so any screen can be started on its
     * own without navigating to it.
     */
    private void open(Class<?> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The Me tab is reached from MainActivity by tapping the tab whose label is 我的, as a user
     * would.
     */
    private void openMe() {
        open(MainActivity.class);
        phone.tap("我的");
    }

    private String text(String id) {
        // Throws ClassCastException if the view found is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    private int imageWidth(String id) {
        // Works only when the view holds a BitmapDrawable; any other drawable throws
        // ClassCastException, so checking the width also checks that a bitmap was set.
        return ((BitmapDrawable) ((ImageView) phone.find(id)).getDrawable()).getBitmap().getWidth();
    }

    /** The file the picture shown in the view was read from. */
    private String shownFile(String id) {
        // Robolectric records the file a bitmap was decoded from, so comparing this path with
        // downloaded(path) shows which server image the view displays.
        return shadowOf(((BitmapDrawable) ((ImageView) phone.find(id)).getDrawable()).getBitmap()).getCreatedFromPath();
    }

    /** Where the app keeps its download of the server's image at path. */
    private static String downloaded(String path) {
        // The cache file name is the md5 of the fully resolved URL, not of the relative path. Each
        // new headurl therefore gives a new file, and /avatars/10001-1.jpg and
        // /avatars/10001-2.jpg can be told apart on screen.
        return CommonUtils.getStoragePath() + "/umov/cache/" + CommonUtils.md5(CommonUtils.resolveUrl(path));
    }

    private JSONObject user() throws Exception {
        // Reads the first entry of the server's users array, which these tests treat as the user
        // whose session loggedIn() seeds.
        return rule.server.data.getJSONArray("users").getJSONObject(0);
    }

    private Intent nextStarted(String idOrText) {
        // The activity is captured before the click, because the click may start or finish
        // screens. The intent is then read from that activity's shadow; it is null if nothing was
        // started.
        Activity activity = phone.current();
        phone.find(idOrText).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerAsksToLogInThenShowsTheUserAndOpensGuardedRows() {
        // While logged out, guarded rows such as movie_ticket and my_photo open LoginActivity
        // instead of their own screen.
        openMe();
        phone.tap("movie_ticket");
        assertTrue(phone.current() instanceof LoginActivity);
        // Back returns to the Me tab so the next guarded row can be tried.
        phone.back();
        phone.tap("my_photo");
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("login_activity_layout_input_account", "13800000001");
        phone.type("login_activity_layout_input_password", "123456");
        // A successful login lands on MainActivity, so the Me tab has to be tapped again to see
        // the header.
        phone.tap("login_activity_layout_login_btn");
        phone.tap("我的");
        assertEquals("影迷小王", text("my_name"));
        // A width of 64 shows that the avatar loaded from the user's headurl replaced the
        // logged-out picture.
        assertEquals(64, imageWidth("my_photo"));
        assertTrue(phone.find("log_off").isShown());
        // rows and screens are parallel arrays: rows[i] must open exactly screens[i], and
        // getClass() rejects subclasses. Both must keep the same order and length.
        String[] rows = {"follow_activity", "want_to_see", "movie_ticket", "film_review", "my_photo"};
        Class<?>[] screens = {ConcernActivity.class, MovieWantToSeeActivity.class, MyTicketsActivity.class,
                MyReviewList.class, AccountSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            phone.tap(rows[i]);
            assertEquals(screens[i], phone.current().getClass());
            phone.back();
        }
    }

    @Test
    public void logOutEndsTheSessionAndGuardsTheRowsAtOnce() {
        loggedIn();
        openMe();
        phone.tap("log_off");

        // lastParams is keyed by request path, then by parameter name, so this reads the userid
        // sent with the last logout request.
        assertEquals("10001", rule.server.lastParams.get("/Home/user/logout/").get("userid"));
        // Logout clears userId to the empty string rather than removing it, the same value a
        // never-logged-in app reads.
        assertEquals("", AppPrefs.getString("userId"));
        assertEquals("点击登录", text("outlog"));
        assertTrue(phone.find("photo_log_out").isShown());
        // isShown is false when the view or any of its ancestors is not visible. The name and
        // logout button must be hidden as soon as logout finishes.
        assertFalse(phone.current().findViewById(R.id.my_name).isShown());
        assertFalse(phone.current().findViewById(R.id.log_off).isShown());
        // The guard applies at once after logout, without reopening the tab.
        phone.tap("want_to_see");
        assertTrue(phone.current() instanceof LoginActivity);
    }

    @Test
    public void logOutElsewhereShowsTheLoggedOutHeaderOnReturn() {
        loggedIn();
        openMe();
        phone.tap("my_setting");
        // The session is cleared while SettingActivity covers the Me tab.
        AppPrefs.putString("userId", ""); // logged out elsewhere
        // Returning must redraw the header, so the Me tab has to re-read the session on resume and
        // not only when first created.
        phone.back();

        assertEquals("点击登录", text("outlog"));
        assertTrue(phone.find("photo_log_out").isShown());
        assertFalse(phone.current().findViewById(R.id.my_name).isShown());
        assertFalse(phone.current().findViewById(R.id.log_off).isShown());
    }

    @Test
    public void accountInfoShowsAvatarNicknameAndPhone() {
        loggedIn();
        open(AccountSettingActivity.class);

        assertEquals("个人设置", text("title"));
        // uerser_name is the layout's id as it stands.
        assertEquals("影迷小王", text("uerser_name"));
        assertEquals("13800000001", text("phone_number"));
        assertEquals(64, imageWidth("my_image"));
    }

    @Test
    public void avatarFromCameraThenAlbumIsUploadedAndShown() throws Exception {
        loggedIn();
        openMe();
        // Once logged in, my_photo opens the account screen instead of LoginActivity.
        phone.tap("my_photo");

        phone.tap("modify_image");
        phone.tap("tvCamera");
        // The avatar upload is sent to modifyinfo with modifytype 1.
        assertEquals("1", rule.server.lastParams.get("/Home/user/modifyinfo/").get("modifytype"));
        // The server names each avatar by user id and upload count: the first upload here gives
        // -1.jpg and the second gives -2.jpg.
        assertEquals("/avatars/10001-1.jpg", user().getString("headurl"));
        // AppPrefs gets the new headurl too, which is how the Me tab's header follows the change.
        assertEquals("/avatars/10001-1.jpg", AppPrefs.getString("headurl"));
        // The picture shown is the cached download of the new headurl, not the camera file, so the
        // view reloads from the server after uploading.
        assertEquals(downloaded("/avatars/10001-1.jpg"), shownFile("my_image"));

        phone.tap("modify_image");
        phone.tap("tvPhoto");
        assertEquals("/avatars/10001-2.jpg", user().getString("headurl"));
        assertEquals(downloaded("/avatars/10001-2.jpg"), shownFile("my_image"));
        phone.back();
        // After going back, the Me tab's my_photo also shows the second avatar, read again from
        // the updated headurl.
        assertEquals(downloaded("/avatars/10001-2.jpg"), shownFile("my_photo"));
    }

    @Test
    public void unreadableCameraPictureKeepsTheAvatar() throws Exception {
        loggedIn();
        open(AccountSettingActivity.class);
        AccountSettingActivity account = (AccountSettingActivity) phone.current();
        // the camera came back without writing its picture; as on a phone, an empty file decodes to nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The test writes to the file path the activity holds in cameraImagePath, standing in for
        // what the camera app would produce.
        java.nio.file.Path picture = java.nio.file.Paths.get(account.cameraImagePath);
        java.nio.file.Files.createDirectories(picture.getParent());
        java.nio.file.Files.write(picture, new byte[0]);
        // The result is delivered directly with request code 1 and an empty Intent, the same code
        // the camera option uses in this activity.
        account.onActivityResult(1, Activity.RESULT_OK, new Intent());
        // settle runs the work the result posted before the assertions look at the outcome.
        phone.settle();

        // An undecodable picture must stop before any upload: no modifyinfo request was made at
        // all.
        assertFalse(rule.server.lastParams.containsKey("/Home/user/modifyinfo/"));
        assertEquals("/images/head_10001.png", AppPrefs.getString("headurl"));
        // The old avatar stays in place at its 64-pixel width.
        assertEquals(64, imageWidth("my_image"));
    }

    @Test
    public void nicknameIsSavedAndShownOnTheAccountScreen() throws Exception {
        loggedIn();
        open(AccountSettingActivity.class);
        phone.tap("modify_name");
        assertTrue(phone.current() instanceof TurnUsernameActivity);
        // The edit screen opens filled with the current nickname.
        assertEquals("影迷小王", text("edit_name"));

        phone.type("edit_name", "小王");
        // The save control is tapped by its visible text.
        phone.tap("保存");
        // The server record holds the new nickname, and returning to the account screen shows it
        // without a reload by the test.
        assertEquals("小王", user().getString("nickname"));
        assertTrue(phone.current() instanceof AccountSettingActivity);
        assertEquals("小王", text("uerser_name"));
    }

    @Test
    public void nicknameOutsideTwoToFiveCharactersIsRefused() throws Exception {
        loggedIn();
        open(AccountSettingActivity.class);
        phone.tap("modify_name");
        // Each pair is an input and the toast it must raise. Valid lengths are 2 to 5 characters
        // counted per Chinese character: 0 is empty, 1 is too short, and 影迷小王二号 is 6, one over the
        // limit.
        String[][] refusals = {{"", "昵称不能为空"}, {"王", "昵称最少两个字"}, {"影迷小王二号", "昵称最多五个字"}};
        for (String[] refusal : refusals) {
            phone.type("edit_name", refusal[0]);
            phone.tap("保存");
            // newToast returns the toast not yet read, so each loop pass sees only its own
            // refusal.
            assertEquals(refusal[1], phone.newToast());
        }
        // Clear empties the field but neither saves nor leaves the screen.
        phone.tap("清除");
        assertEquals("", text("edit_name"));
        assertTrue(phone.current() instanceof TurnUsernameActivity);
        // None of the refused inputs reached the server, and the stored nickname is unchanged.
        assertFalse(rule.server.lastParams.containsKey("/Home/user/modifyinfo/"));
        assertEquals("影迷小王", user().getString("nickname"));
    }

    /**
     * Shared opening for both phone-change tests: it opens the binding screen from account
     * settings, requests a code for the new number and checks the code request was sent with func
     * 2.
     */
    private void askCodeFor(String number) {
        loggedIn();
        open(AccountSettingActivity.class);
        phone.tap("binding_number");
        phone.type("new_number", number);
        phone.tap("get_code");
        assertEquals("验证码已发送，请注意查收短信(＾－＾)V", phone.newToast());
        assertEquals("2", rule.server.lastParams.get("/Home/user/code/").get("func"));
    }

    @Test
    public void phoneChangesWithTheSmsCodeThenTheUserLogsInAgain() throws Exception {
        askCodeFor("13900000009");
        // After sending, the code button turns into a countdown label.
        assertTrue(text("get_code").matches("重新发送\\(\\d+\\)"));
        // The right code is taken from the server's SMS record for the new number.
        phone.type("auth_code", rule.server.smsInbox.get("13900000009"));
        phone.tap("change");

        assertEquals("修改信息成功", phone.newToast());
        // oldphone is the number from the seeded Telephone pref.
        assertEquals("13800000001", rule.server.lastParams.get("/Home/user/modifyinfo/").get("oldphone"));
        assertEquals("13900000009", user().getString("phone"));
        // A successful change ends the session and shows LoginActivity. The new number then logs
        // in with the unchanged password.
        assertTrue(phone.current() instanceof LoginActivity);
        phone.type("login_activity_layout_input_account", "13900000009");
        phone.type("login_activity_layout_input_password", "123456");
        phone.tap("login_activity_layout_login_btn");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void wrongSmsCodeKeepsThePhone() throws Exception {
        askCodeFor("13900000009");
        String code = rule.server.smsInbox.get("13900000009");
        // Picks a code that surely differs from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        phone.type("auth_code", code.equals("000000") ? "000001" : "000000");
        phone.tap("change");

        assertEquals("修改失败", phone.newToast());
        // The failure keeps the user on ChangeTelephoneActivity, and the server keeps the old
        // number.
        assertTrue(phone.current() instanceof ChangeTelephoneActivity);
        assertEquals("13800000001", user().getString("phone"));
    }

    private void checkVersionAgainst(String lastVersion, String minVersion) throws Exception {
        rule.server.data.getJSONObject("version").put("lastversion", lastVersion).put("minversion", minVersion);
        open(SettingActivity.class);
        phone.tap("check_version");
    }

    @Test
    public void settingsShowTheVersionSayLatestAndOpenAboutUs() throws Exception {
        checkVersionAgainst("1.1.0.1", "1.0.0.1");
        assertEquals("1.1.0.1", text("version"));
        assertEquals("已经是最新版本", phone.newToast());
        // The check request carries the app's own version, the same one the version label shows.
        assertEquals("1.1.0.1", rule.server.lastParams.get("/Home/set/checkversion/").get("version"));

        phone.tap("about_us");
        assertTrue(phone.current() instanceof AboutUsactivity);
        assertEquals("关于我们", text("title"));
    }

    @Test
    public void forcedUpdateOffersUpdateOrExitAndUpdateOpensTheDownloadPage() throws Exception {
        checkVersionAgainst("1.2.0.1", "1.2.0.1");
        assertEquals("软件更新", text("custom_bottom_dialog_layout_title_tv"));
        // In the forced case the dialog's right button reads 退出 instead of offering to cancel.
        assertEquals("退出", text("custom_bottom_dialog_layout_right_btn"));
        Activity settings = phone.current();

        Intent download = nextStarted("更新");
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(rule.server.data.getJSONObject("version").getString("appurl"), download.getDataString());
        // Opening the download page in the forced case also finishes SettingActivity, so the old
        // version cannot be used.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeCancelledOrOpenTheDownloadPage() throws Exception {
        checkVersionAgainst("1.2.0.1", "1.0.0.1");
        assertEquals("软件更新", text("custom_bottom_dialog_layout_title_tv"));
        Activity settings = phone.current();

        assertEquals(rule.server.data.getJSONObject("version").getString("appurl"), nextStarted("更新").getDataString());
        // In the optional case SettingActivity stays open after the download page is started.
        assertFalse(settings.isFinishing());
        phone.tap("取消");
        // Cancelling dismisses the dialog and leaves the user on the settings screen.
        assertTrue(phone.dialog() == null);
        assertTrue(phone.current() instanceof SettingActivity);
    }

    @Test
    public void feedbackIsSentWithItsTextAndTheServiceNumberIsCalled() throws Exception {
        loggedIn();
        open(ContactUsActivity.class);
        Activity contact = phone.current();
        phone.type("advice", "希望增加夜场提醒");
        phone.tap("submit");

        assertEquals("提交意见成功", phone.newToast());
        // The server appends each submission to its feedback array, here checked as its first
        // entry.
        JSONObject feedback = rule.server.data.getJSONArray("feedback").getJSONObject(0);
        assertEquals("希望增加夜场提醒", feedback.getString("content"));
        assertEquals("10001", feedback.getString("userid"));
        // A successful submit closes the contact screen.
        assertTrue(contact.isFinishing());

        // The screen is opened again because the first instance has finished.
        open(ContactUsActivity.class);
        phone.tap("service_number");
        // Tapping service_number shows the call control, and the tap on call_phone_number must
        // start an ACTION_CALL with the tel: URI.
        Intent call = nextStarted("call_phone_number");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-12345678", call.getDataString());
    }
}
