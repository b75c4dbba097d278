package com.dordevan.android.ui.service;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.dordevan.android.MyApplication;
import com.dordevan.android.R;
import com.dordevan.android.ui.activity.ConnectActivity;
import com.dordevan.android.ui.activity.MatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two phones in one JVM: ServerService receives, ClientService sends, over 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SocketTransferTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on broadcast delivery and read only through heard(action).
     */
    private final List<Intent> heard = new ArrayList<>();
    private ServiceController<ServerService> server;
    private ServiceController<ClientService> client;

    /** A free port for the transfer, and this phone's Wi-Fi address on 127.0.0.1. */
    public static void useLoopback(Application app) throws Exception {
        // Port 0 lets the system choose a free port; closing the probe frees it again for
        // ServerService, which reads the static MyApplication.port.
        try (ServerSocket probe = new ServerSocket(0)) {
            MyApplication.port = probe.getLocalPort();
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // setInetAddress is called through reflection on the WifiInfo made by the shadow; the
        // permission granted above lets the app read it.
        ReflectionHelpers.callInstanceMethod(wifi, "setInetAddress",
                ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @Before
    public void startReceivingPhone() throws Exception {
        useLoopback(app);
        IntentFilter filter = new IntentFilter();
        for (String action : Arrays.asList("ACTION_CONNECT_SUCCESS", "ACTION_RECEIVE_FILES",
                "ACTION_SEND_FILES_FINISH", "ACTION_CLIENT_CONNECT_FAIL")) filter.addAction(action);
        // Registered before ServerService is built, so its first broadcasts are recorded too.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent is copied so the recorded extras stay as delivered.
                heard.add(new Intent(intent));
            }
        }, filter);
        server = Robolectric.buildService(ServerService.class).create();
        await(() -> server.get().getServerSocket() != null);
    }

    @After
    public void stopBothPhones() throws Exception {
        // Waits until the server holds an open socket; after a reject this is the replacement the
        // service opens.
        await(() -> server.get().getServerSocket() != null && !server.get().getServerSocket().isClosed());
        server.destroy();
        if (client != null) {
            client.destroy();
            // Moves on only once the client's socket was never made or is closed.
            await(() -> client.get().getSocket() == null || client.get().getSocket().isClosed());
        }
        await(() -> { // the destroyed ServerService no longer holds the port
            try (ServerSocket again = new ServerSocket(MyApplication.port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        // Scans every live thread's stack for a runServer frame, so a server loop still running
        // after destroy fails the test here.
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> // no server thread left
                Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("runServer"))));
    }

    @Test
    public void acceptedClientSendsTwoFilesThenContacts() throws Exception {
        Dialog request = requestMatch();
        // The requesting IP appears twice in the message.
        assertEquals("127.0.0.1申请连接您\n确定要与127.0.0.1接受和传输文件吗?",
                ((TextView) request.findViewById(R.id.message_text)).getText().toString());
        accept(request);
        // Three different sizes, one of them 2048, are compared byte for byte after the transfer.
        File big = file("a.jpg", 3000), even = file("b.jpg", 2048), contacts = file("contacts.txt", 300);
        // Type 0 is expected under the image folder and type 5 under contact, as the loop below
        // checks.
        send(0, big, even);
        // The second batch waits for the first finish broadcast, so the two sends do not overlap.
        await(() -> heard("ACTION_SEND_FILES_FINISH").size() == 1);
        send(5, contacts);
        await(() -> heard("ACTION_SEND_FILES_FINISH").size() == 2);
        for (File sent : Arrays.asList(big, even, contacts)) {
            File got = new File(app.getExternalFilesDir(sent == contacts ? "contact" : "image"), sent.getName());
            assertArrayEquals(sent.getName(), Files.readAllBytes(sent.toPath()), Files.readAllBytes(got.toPath()));
            // Each file must also have reported progress 100 under its own name.
            assertTrue(sent.getName(), heard("ACTION_RECEIVE_FILES").stream().anyMatch(i ->
                    sent.getName().equals(i.getStringExtra("RECEIVE_DATA_NAME"))
                            && i.getFloatExtra("RECEIVE_DATA_PROGRESS", 0f) == 100f));
        }
    }

    @Test
    public void rejectEndsTheClientsConnection() throws Exception {
        // Kept to show that the service opens a new server socket after the reject.
        ServerSocket first = server.get().getServerSocket();
        requestMatch().findViewById(R.id.cancel_text).performClick();
        // Rejecting closes the client socket and leads to a connect-failure broadcast.
        await(() -> client.get().getSocket().isClosed() && !heard("ACTION_CLIENT_CONNECT_FAIL").isEmpty());
        // No connect success with FLAG_OF_SEND true was sent, so the client never took the sending
        // side.
        assertFalse(heard("ACTION_CONNECT_SUCCESS").stream().anyMatch(i -> i.getBooleanExtra("FLAG_OF_SEND", false)));
        await(() -> server.get().getServerSocket() != first && !server.get().getServerSocket().isClosed());
    }

    @Test
    public void droppedConnectionClosesConnectActivity() throws Exception {
        accept(requestMatch());
        // FLAG_OF_SEND false opens the screen as the receiving side.
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class,
                new Intent(app, ConnectActivity.class).putExtra("FLAG_OF_SEND", false)).setup().get();
        // ACTION_RESET finishes the screen and shows the disconnected toast.
        app.sendBroadcast(new Intent("ACTION_RESET"));
        await(screen::isFinishing);
        assertEquals("连接断开，请重新建立连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyedWhileAMatchRequestWaitsForTheUser() throws Exception {
        requestMatch(); // stopBothPhones destroys the service now and checks that its thread ended
    }

    @Test
    public void portInUseIsRetriedOnceASecond() throws Exception {
        // A second ServerService on the same port cannot bind while the first still holds it.
        ServiceController<ServerService> second = Robolectric.buildService(ServerService.class).create();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        second.destroy();
        // Over 1.5 s, a retry once a second allows attempts near 0 ms and 1000 ms, so at most two
        // failure broadcasts; faster retries would go over two.
        assertTrue(heard("ACTION_CLIENT_CONNECT_FAIL").size() <= 2);
    }

    @Test
    public void stickyRestartWithoutAnIntentLeavesTheClientIdle() {
        client = Robolectric.buildService(ClientService.class).create();
        // A sticky restart passes a null intent, and the client must return START_STICKY without
        // failing on the missing SCAN_IP.
        assertEquals(Service.START_STICKY, client.get().onStartCommand(null, 0, 1));
    }

    private Dialog requestMatch() throws Exception {
        // MatchActivity exists before the client starts, because the request dialog is shown over
        // it.
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Intent start = new Intent(app, ClientService.class).putExtra("SCAN_IP", "127.0.0.1");
        // startCommand delivers SCAN_IP, and the client connects to that address on loopback.
        client = Robolectric.buildService(ClientService.class, start).create().startCommand(0, 1);
        await(() -> match.getMatchDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private void accept(Dialog request) throws Exception {
        request.findViewById(R.id.confirm_text).performClick();
        // The accept is complete once a connect success with FLAG_OF_SEND true arrives, marking
        // the client as the sender.
        await(() -> heard("ACTION_CONNECT_SUCCESS").stream().anyMatch(i -> i.getBooleanExtra("FLAG_OF_SEND", false)));
    }

    private void send(int type, File... files) {
        app.sendBroadcast(new Intent("ACTION_SEND_FILES").putExtra("TYPE_OF_KEY", type)
                .putExtra("CLIENT_SEND_DATAS", new ArrayList<>(Arrays.asList(files))));
    }

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31 + name.length());
        // Written under cache/out, so the received copies under external files are separate files.
        File dir = new File(app.getCacheDir(), "out");
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }

    private List<Intent> heard(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : heard) if (action.equals(intent.getAction())) found.add(intent);
        return found;
    }

    private static void await(BooleanSupplier done) throws Exception {
        // 150 rounds of 100 ms looper time and a 20 ms sleep, about 3 s of wall time.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
