/*
 * Drives HomeSplashActivity under Robolectric against a local BackendStandIn HTTP server, checking
 * the privacy dialog, the login and user-info requests, what ends up in the account preferences,
 * and the hand-off to MainActivity. setUp resets the app's static state, starts the server on a
 * free port and points the app at it through the app.api.baseUrl system property, which tearDown
 * clears again. Tests that wait on network replies use nextStarted. It alternates advancing the
 * paused main looper with real sleeps, so work outside the main looper can finish and post back.
 * The server's requests list lets tests prove which calls were made, or that none were.
 */
package com.dordevan.android.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dordevan.android.MyApplication;
import com.dordevan.android.R;
import com.dordevan.android.bean.EB_BackToFront;
import com.dordevan.android.net.ApiClient;
import com.dordevan.android.net.BackupApiClient;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.dordevan.backend.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, privacy consent and sign-in through to MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {

    /**
     * Started fresh in each setUp; its requests list holds one "METHOD path" entry per request
     * received, which the tests check.
     */
    private BackendStandIn backend;
    /**
     * The account preferences the splash reads and writes: agree, token, randomId, userId and
     * userInfo.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the app's static clients and ids start empty (they outlive a test in the sandbox).
        ApiClient.client = new ApiClient();
        BackupApiClient.client = new BackupApiClient();
        MyApplication.oaid = null;
        MyApplication.userId = null;
        MyApplication.userInfo = null;
        // Reset so every test starts with the same ad fill setting; the back-to-front test relies
        // on the no-fill path.
        GMMediationAdSdk.testFill = false;
        backend = new BackendStandIn();
        // Port 0 lets the system pick a free port; getBaseUrl then carries that port, so parallel
        // or repeated runs do not collide.
        backend.start(0);
        // The app takes its API base URL from this property, so every request in the test goes to
        // the local server.
        System.setProperty("app.api.baseUrl", backend.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("JUZHEN_Account_DATA", 0);
        // No OAID on this device: the app falls back to its random id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so the URL does not outlive this test in the shared JVM.
        System.clearProperty("app.api.baseUrl");
    }

    /**
     * Up to 200 rounds, each advancing main-looper time by 100 ms and sleeping 20 ms of real time,
     * until the splash has started an activity. This gives roughly 4 s of real waiting and 20 s of
     * looper time; null means nothing was started in that span.
     */
    private Intent nextStarted(HomeSplashActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /**
     * With agree unset, setup() runs the splash through resume, and the splash shows the consent
     * dialog first; this helper fails fast if it did not.
     */
    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("first launch shows PrivacyDialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAgreeLogsInWithRandomIdAndOpensMain() throws Exception {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        privacyDialog().findViewById(R.id.privacy_agree).performClick();
        Intent next = nextStarted(splash);
        assertNotNull("the splash went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // ANDROID_ID is null, so the app makes a 16-character alphanumeric random id and saves it.
        // The server derives the token and userId from that id with the same tokenFor/userIdFor
        // helpers, so equal values show the login reply was stored.
        String randomId = sp.getString("randomId", "");
        assertTrue(randomId, randomId.matches("[a-zA-Z0-9]{16}"));
        assertEquals(BackendStandIn.tokenFor(randomId), sp.getString("token", ""));
        assertEquals(BackendStandIn.userIdFor(randomId), sp.getString("userId", ""));
        assertEquals(BackendStandIn.userIdFor(randomId), MyApplication.userId);
        // the user info was fetched with the new token and is not a member
        assertTrue(backend.requests.contains("GET /api/hj/user/getInfo"));
        assertEquals(BackendStandIn.userIdFor(randomId), MyApplication.getUserInfo().getUserId());
        // A freshly logged-in user comes back with member status "0".
        assertEquals("0", MyApplication.getUserInfo().getMemberStatus());
    }

    @Test
    public void refuseClosesAndLinksOpenAgreementAndPolicy() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Dialog dialog = privacyDialog();
        // The dialog title must match this text exactly.
        assertEquals("手机互传用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_privacy_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The content text carries exactly two clickable spans. Each opens WebViewActivity: the
        // span over 《用户协议》 passes type 0 and the other passes type 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(content);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals("《用户协议》".equals(word) ? 0 : 1, web.getIntExtra("type", -1));
        }
        // In this dialog confirm_text is the refusing button. It finishes the splash at once, and
        // 5 s of looper time later nothing was started and the server received no request.
        dialog.findViewById(R.id.confirm_text).performClick();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void backendDownShowsToastAndStillOpensMain() throws Exception {
        // Binds a free loopback port and closes it at once, so the port is known but nothing
        // listens there and the app's connections fail quickly.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty("app.api.baseUrl", "http://127.0.0.1:" + port + BackendStandIn.BASE_PATH);
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        privacyDialog().findViewById(R.id.privacy_agree).performClick();
        Intent next = nextStarted(splash);
        // A failed network call still lets the splash go on: it shows the network toast, opens
        // MainActivity and saves no token.
        assertEquals("请先检查网络", ShadowToast.getTextOfLatestToast());
        assertNotNull("the splash went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", sp.getString("token", ""));
    }

    @Test
    public void storedTokenSkipsLoginAndFetchesUserInfo() throws Exception {
        String token = BackendStandIn.tokenFor("known-device");
        // commit writes synchronously before the activity reads the values; agree skips the dialog
        // and the stored token skips login.
        sp.edit().putBoolean("agree", true).putString("token", token).commit();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        assertNull("no dialog once agreed", ShadowDialog.getLatestDialog());
        Intent next = nextStarted(splash);
        assertNotNull("the splash went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(backend.requests.contains("POST /api/hj/wx/login"));
        assertTrue(backend.requests.contains("GET /api/hj/user/getInfo"));
        assertEquals(BackendStandIn.userIdFor("known-device"), MyApplication.getUserInfo().getUserId());
        // The fetched user info is kept both in MyApplication and, serialized, under the userInfo
        // preference.
        assertTrue(sp.getString("userInfo", "").contains(BackendStandIn.userIdFor("known-device")));
    }

    @Test
    public void leavingAndComingBackMidwayOpensMainOnce() throws Exception {
        sp.edit().putBoolean("agree", true).commit();
        ActivityController<HomeSplashActivity> controller = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        HomeSplashActivity splash = controller.get();
        // The wait is bounded to 200 tries of 10 ms looper time plus a 20 ms sleep each.
        for (int i = 0; i < 200 && splash.stage != 2; i++) { // the config has come: two rounds
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Each pause/stop/restart/resume cycle is one trip to the background and back, and each
        // ends one round. After the second cycle MainActivity has been started, and nextStarted
        // then finds no second start.
        controller.pause().stop().restart().resume(); // round 2 ends: another ad round
        controller.pause().stop().restart().resume(); // round 1 ends
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull("MainActivity opens once", nextStarted(splash));
    }

    @Test
    public void configAnsweredWithoutDataStillOpensMain() throws Exception {
        sp.edit().putBoolean("agree", true).commit();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // Calls the config callback directly with null, as if the server had answered without
        // data; the splash must still move on to MainActivity.
        new SplashServerConfigCallback(splash).onSuccess(null);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Stands where MainActivity listens for the splash's EB_BackToFront. */
    public static class BackToFrontListener {
        /**
         * Every EB_BackToFront posted on the default EventBus while this listener is registered,
         * in arrival order.
         */
        public final List<EB_BackToFront> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EB_BackToFront event) {
            events.add(event);
        }
    }

    @Test
    public void backToFrontWithNoFillRunsItsAdRoundAndCloses() {
        // The app comes back from the background: MyApplication starts the splash with backToFront.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        // Sending another screen to the background and bringing it back makes the app start
        // HomeSplashActivity with backToFront true; that intent is then used to launch the splash
        // itself.
        screen.pause().stop();
        screen.restart().start().resume();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(HomeSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("backToFront", false));
        BackToFrontListener listener = new BackToFrontListener();
        // Registered before the splash starts so its event is caught. It is removed in finally so
        // a failing assertion does not leave it on the shared default bus.
        EventBus.getDefault().register(listener);
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
            assertFalse(splash.isFinishing());
            // Five seconds of looper time let the ad request end with no fill. The splash then
            // finishes and posts exactly one back-to-front event, with no dialog, no next activity
            // and no backend request.
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            assertNotNull("the splash ad was asked for", splash.splashAd);
            assertTrue(splash.isFinishing());
            assertEquals(1, listener.events.size());
            assertTrue(listener.events.get(0).isBackToFront);
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(backend.requests.isEmpty());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
