package com.dordevan.android.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.utils.AccountStorage;
import com.dordevan.android.utils.StoragePaths;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.koushikdutta.async.AsyncServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sender and receiver as two services in one JVM over 127.0.0.1:5000 (the receiver's own IP is 127.0.0.1 too). */
@RunWith(RobolectricTestRunner.class)
public class HttpTransferTest {

    private static final String SERVER = "http://127.0.0.1:5000";

    /**
     * ok may throw, so a check can do network work, as the port probe in tearDown does.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    private Application app;
    /**
     * Broadcasts are delivered on the main looper, so this list only grows while the looper is
     * idled.
     */
    private final List<Intent> heard = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SEND_BROAD");
        filter.addAction("RECEIVER_BROAD");
        filter.addAction("SEND_FINISH");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // onDestroy stops the listener; AndroidAsync's own thread still holds the accepted keep-alive
        // connections (a pooled client connection would reach the destroyed service): stop that thread too
        AsyncServer.getDefault().stop();
        // After about 15 s of real time with the port still accepting connections, tearDown fails.
        assertTrue("port 5000 still open", waitFor(new Check() {
            @Override
            public boolean ok() {
                try (Socket socket = new Socket("127.0.0.1", 5000)) {
                    // A successful connect means a server still listens on the port, so the check
                    // is not met yet.
                    return false;
                } catch (IOException e) {
                    return true;
                }
            }
        }));
    }

    @Test
    public void receiverFetchesPhotosAndContactsFromSender() throws Exception {
        final SendService sender = start(SendService.class);
        start(ReceiverService.class);
        File a = photo("a.jpg", 3000);
        File b = photo("b.jpg", 200000);
        // The two photos are 3000 and 200000 bytes. With two files, progress is reported per file
        // as 50 and then 100.
        app.sendBroadcast(files(0, new ArrayList<>(Arrays.asList(a, b))));
        // SCAN_BROAD makes the receiver connect to the sender at this IP, and the sender then
        // stores clientUrl.
        app.sendBroadcast(new Intent("SCAN_BROAD").putExtra("SCAN_IP", "127.0.0.1"));
        assertTrue("no /connect", waitFor(new Check() {
            @Override
            public boolean ok() {
                return sender.clientUrl != null;
            }
        }));
        assertEquals(SERVER, sender.clientUrl);

        // Contacts are sent only after pairing. The wait below ends once a SEND_FINISH broadcast
        // arrives.
        app.sendBroadcast(files(5, contacts("Ann", "Bob")));
        assertTrue("no SEND_FINISH", waitFor(new Check() {
            @Override
            public boolean ok() {
                return !progress("SEND_FINISH", "", 0).isEmpty();
            }
        }));
        File dir = new File(StoragePaths.CAMERA_PATH); // photos go to the gallery
        assertArrayEquals(Files.toByteArray(a), Files.toByteArray(new File(dir, "a.jpg")));
        assertArrayEquals(Files.toByteArray(b), Files.toByteArray(new File(dir, "b.jpg")));
        List<ContactInfo> stored = AccountStorage.getContactInfos(app, false, 5);
        assertEquals(2, stored.size());
        // Stored contacts keep the sent order, so Bob stays second.
        assertEquals("Bob", stored.get(1).getName());
        // Two photos give the progress values 50 and 100 for type 0, and one contacts batch gives
        // a single 100 for type 5, on both the sending and the receiving side.
        assertEquals(Arrays.asList(50, 100), progress("SEND_BROAD", "SEND_FILE_TYPE", 0));
        assertEquals(Collections.singletonList(100), progress("SEND_BROAD", "SEND_FILE_TYPE", 5));
        assertEquals(Arrays.asList(50, 100), progress("RECEIVER_BROAD", "type", 0));
        assertEquals(Collections.singletonList(100), progress("RECEIVER_BROAD", "type", 5));
        assertEquals(2, AccountStorage.getFiles(app, true, 0).size());
        assertEquals(2, AccountStorage.getFiles(app, false, 0).size());
    }

    @Test
    public void onlyThePairedReceiverIsServedAndIndexPastTheListSendsNoFile() throws Exception {
        start(SendService.class);
        app.sendBroadcast(files(0, new ArrayList<>(Collections.singletonList(photo("a.jpg", 3000)))));
        idle();
        // get returns null on any IOException, including an error status, so null here means
        // nothing readable was served before pairing.
        assertNull("served before any /connect", get(SERVER + "/getAllFiles"));
        get(SERVER + "/connect?ip=127.0.0.1");
        // With one file, index 1 is past the end of the list: the body is empty or the request
        // fails.
        byte[] body = get(SERVER + "/getFileDetails?type=0&index=1");
        assertTrue(body == null || body.length == 0);
        assertTrue(new String(get(SERVER + "/getAllFiles"), "UTF-8").contains("a.jpg"));
        assertTrue(AccountStorage.getFiles(app, true, 0).isEmpty());
    }

    @Test
    public void contactsBeforeAReceiverConnectsShowTheToast() throws Exception {
        start(SendService.class);
        app.sendBroadcast(files(5, contacts("Ann")));
        idle();
        // Offering contacts before any /connect shows this toast instead of sending them.
        assertEquals("还未连接接收端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConnectShowsTheWifiToast() throws Exception {
        start(ReceiverService.class); // nothing serves port 5000
        app.sendBroadcast(new Intent("SCAN_BROAD").putExtra("SCAN_IP", "127.0.0.1"));
        assertTrue(waitFor(new Check() {
            @Override
            public boolean ok() {
                // Polls because the failed connection is reported asynchronously.
                return "请确保和发送文件的手机连接同一个WIFI！".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    // SendServiceOfBind differs from SendService in two rules: it serves only once bound, and it
    // records a sent file in the send history (TransferHelper) that the records screen reads.
    @Test
    public void boundSenderServesOnlyOnceBoundAndRecordsTheSentFile() throws Exception {
        ServiceController<SendServiceOfBind> controller = Robolectric.buildService(SendServiceOfBind.class).create();
        services.add(controller);
        // A service that is created but not bound serves nothing.
        assertNull(get(SERVER + "/getAllFiles"));
        controller.bind();
        assertNull("served before any /connect", get(SERVER + "/getAllFiles"));
        get(SERVER + "/connect?ip=127.0.0.1");
        final File a = photo("a.jpg", 5000);
        app.sendBroadcast(files(0, new ArrayList<>(Collections.singletonList(a))));
        idle();
        assertArrayEquals(Files.toByteArray(a), get(SERVER + "/getFileDetails?type=0&index=0"));
        // The send history is written after the file has been served, so the test polls instead of
        // checking once.
        assertTrue(waitFor(new Check() {
            @Override
            public boolean ok() {
                List<File> sent = AccountStorage.getSendFilesByType(app, 0);
                return sent.size() == 1 && a.getPath().equals(sent.get(0).getPath());
            }
        }));
    }

    private <T extends android.app.Service> T start(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type).create();
        services.add(controller);
        return controller.get();
    }

    private File photo(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // The random generator is seeded with the size, so each size always produces the same
        // bytes.
        new Random(size).nextBytes(bytes);
        File dir = new File(app.getFilesDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(bytes, file);
        return file;
    }

    private static Intent files(int type, ArrayList<?> data) {
        return new Intent("FILE_BROAD").putExtra("type", type).putExtra("data", (Serializable) data);
    }

    private static ArrayList<ContactInfo> contacts(String... names) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (String name : names) {
            ContactInfo info = new ContactInfo();
            info.setName(name);
            // The number suffix is the list size at that point, so "Ann" gets 13800000000 and
            // "Bob" gets 13800000001.
            info.setNumbers(Collections.singletonList("1380000000" + list.size()));
            list.add(info);
        }
        return list;
    }

    private List<Integer> progress(String action, String typeKey, int type) {
        List<Integer> values = new ArrayList<>();
        for (Intent intent : heard) {
            // An intent without the type key counts as type 0 because of the default. With the key
            // "" and type 0, every SEND_FINISH matches.
            if (action.equals(intent.getAction()) && intent.getIntExtra(typeKey, 0) == type) {
                // -1 marks a broadcast without a progress value.
                values.add(intent.getIntExtra("SEND_FILE_PROGRESS", -1));
            }
        }
        return values;
    }

    private static byte[] get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Short timeouts make an unpaired or closed server return null quickly.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1500);
            try (InputStream in = connection.getInputStream()) {
                return ByteStreams.toByteArray(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(Check check) throws Exception {
        // Up to 300 rounds with 50 ms of real sleep each, so at least 15 s. The check then runs
        // once more to give the result.
        for (int i = 0; i < 300 && !check.ok(); i++) {
            idle();
            Thread.sleep(50);
        }
        return check.ok();
    }
}
