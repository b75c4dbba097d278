/*
 * Drives MainActivity under Robolectric through tab switching among the home, tool and mine
 * fragments, the back key, scan results, the connect broadcast, the home buttons and recreation.
 * start() builds the activity and idles the main looper, then checks that ServerService was
 * started. That check also takes the service intent off the queue, so later getNextStartedService
 * calls see only what a test triggers. Tests read the activity's package-visible binding,
 * currentFragment and fragment fields directly and idle after each click so fragment transactions
 * settle.
 */
package com.dordevan.android.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import com.dordevan.android.R;
import com.dordevan.android.databinding.ActivityMainBindingImpl;
import com.dordevan.android.dialog.ToolDialog;
import com.dordevan.android.ui.activity.ConnectActivity;
import com.dordevan.android.ui.activity.MatchActivity;
import com.dordevan.android.ui.activity.RecordActivity;
import com.dordevan.android.ui.service.ClientService;
import com.dordevan.android.ui.service.ServerService;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(ServerService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(MainActivity main) {
        // Only the ACTION_DOWN half of a BACK press is sent, through dispatchKeyEvent, which is
        // enough for the activity to react.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void tabCommandsSwitchFragmentsAndBackGoesHomeThenExitsOnSecondPress() {
        MainActivity main = start();
        ActivityMainBindingImpl binding = (ActivityMainBindingImpl) main.binding;
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());

        binding.toolLayout.performClick();
        idle();
        assertSame(main.toolFragment, main.currentFragment);
        assertTrue(main.toolFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());

        binding.bottomLayout.performClick();
        idle();
        assertSame(main.mineFragment, main.currentFragment);
        assertTrue(main.mineFragment.isVisible());

        // From a non-home tab, back returns to home instead of leaving.
        back(main);
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.mineFragment.isHidden());
        assertFalse(main.isFinishing());

        // On home, the first back only shows the press-again toast and the second finishes. No
        // time passes between the presses, so both fall inside the exit window.
        back(main);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void qrResultStartsClientServiceAndWifiTextShowsHome() {
        MainActivity main = start();
        Intent data = new Intent().putExtra("SCAN_RESULT", "192.168.1.7");
        // Uses IntentIntegrator's request code; a plain IP result is handed to ClientService
        // unchanged as SCAN_IP.
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(ClientService.class.getName(), service.getComponent().getClassName());
        assertEquals("192.168.1.7", service.getStringExtra("SCAN_IP"));

        ((ActivityMainBindingImpl) main.binding).bottomLayout.performClick();
        idle();
        // A WIFI: result is also passed through as SCAN_IP, and it brings the home tab back even
        // though mine was showing.
        String wifi = "WIFI:S:home;T:WPA;P:abc;;";
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", wifi));
        idle();
        assertEquals(wifi, shadowOf(main).getNextStartedService().getStringExtra("SCAN_IP"));
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());
        // no name, and a last field without its ';': read without a crash
        for (String odd : new String[] {"WIFI:T:WPA;P:abc;;", "WIFI:S:home;T:WPA;P:abc"}) {
            // Nothing is asserted here; these inputs only have to be handled without an exception.
            main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", odd));
        }
    }

    @Test
    public void recreatedOnTheToolTabKeepsOneFragmentPerTabAndTheOpenToolDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ActivityMainBindingImpl) controller.get().binding).toolLayout.performClick();
        idle();
        // Opens the tool dialog before recreating, so the restore path must bring back both the
        // tool tab and the dialog.
        controller.get().findViewById(R.id.tool_entry).performClick();
        idle();
        MainActivity main = controller.recreate().get();
        idle();
        assertSame(main.toolFragment, main.currentFragment);
        // The dialog lives in the tool fragment's child manager under the tag "ToolDialog" and
        // still shows its text after recreation.
        ToolDialog dialog = (ToolDialog) main.toolFragment.getChildFragmentManager().findFragmentByTag("ToolDialog");
        assertEquals(main.getString(R.string.tool_content), dialog.getDialog().<android.widget.TextView>findViewById(R.id.text_view).getText().toString());
        back(main);
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.toolFragment.isHidden());
        // Only the home and tool tabs were ever shown, and recreation must not add duplicates, so
        // the support manager holds exactly two fragments.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void scanIpExtraIsRebroadcastAsScanBroad() {
        MainActivity main = start();
        // Request code 1 with a SCAN_IP extra is not treated as a scan result: the IP is re-sent
        // as a SCAN_BROAD broadcast and no service starts.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_IP", "10.0.0.2"));
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("SCAN_BROAD", last.getAction());
        assertEquals("10.0.0.2", last.getStringExtra("SCAN_IP"));
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void connectBroadcastOpensConnectActivityWithItsSide() {
        MainActivity main = start();
        // The FLAG_OF_SEND value in the broadcast is carried through to ConnectActivity; false is
        // used so a missing extra, read with default true, would fail.
        main.sendBroadcast(new Intent("ACTION_CONNECT_SUCCESS").putExtra("FLAG_OF_SEND", false));
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("FLAG_OF_SEND", true));
    }

    @Test
    public void homeButtonsAskCameraThenOpenScannerRecordsAndGuide() {
        MainActivity main = start();
        // Without the camera permission the scan button shows an explanation dialog instead of the
        // scanner. Confirming closes it, after 500 ms of looper time, and requests CAMERA.
        main.findViewById(R.id.main_action).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(permission.isShowing());
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Once CAMERA is granted, both scan buttons open MatchActivity for a result.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int id : new int[]{R.id.main_action, R.id.main_action_second}) {
            main.findViewById(id).performClick();
            Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(MatchActivity.class.getName(), scan.getComponent().getClassName());
        }

        main.findViewById(R.id.open_record).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The hint button shows a guide dialog that its close button dismisses.
        main.findViewById(R.id.show_hint).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.close_button).performClick();
        assertFalse(guide.isShowing());
    }
}
