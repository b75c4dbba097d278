/*
 * Drives ChooseFileCategoryActivity through Robolectric. A row click starts ChooseFileActivity,
 * and the test builds that activity from the started intent. It waits for the list to fill from
 * seeded storage, installed packages or contacts, ticks items, confirms, and then reads the
 * category's summary views and its per-type file lists. Send tests either act as the receiving
 * side by broadcasting ACTION_SEND_FILES_FINISH after each batch reaches ClientService, or connect
 * a real ServerService on loopback through SocketTransferTest.useLoopback. Helpers fill the
 * controller and service fields so tearDown can destroy what a test started, and waitFor moves
 * both the paused main looper and real background threads forward between checks.
 */
package com.dordevan.android.ui.home;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.databinding.ActivityChooseFileBindingImpl;
import com.dordevan.android.ui.activity.MatchActivity;
import com.dordevan.android.ui.service.ClientService;
import com.dordevan.android.ui.service.ServerService;
import com.dordevan.android.ui.service.SocketTransferTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing files of six kinds on the sending phone and handing them to ClientService. Files
 * are put under the host's external storage, apps are installed through ShadowPackageManager and
 * contacts come from a provider registered for the contacts authority.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseFileTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each call to category() overwrites this, so it holds the most recent controller, which
     * tearDown destroys.
     */
    private ActivityController<ChooseFileCategoryActivity> controller;
    /**
     * Set only by connectToReceivingPhone and null in other tests, hence the null checks in
     * tearDown.
     */
    private ServiceController<ServerService> server;
    private ServiceController<ClientService> client;
    /**
     * Captured when the test instance is made, before any test switches to Germany, so tearDown
     * can restore the JVM-wide default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        if (controller != null) controller.destroy(); // leaves EventBus without a stale subscriber
        if (server != null) server.destroy(); // closes the connection, which ends the client's thread
        if (client != null) client.destroy();
    }

    @Test
    public void twoImagesChosenShowTheirCountAndSizeAndComeBackTicked() throws Exception {
        Locale.setDefault(Locale.GERMANY); // a device that writes decimals with a comma
        // Sizes: 1048576 + 524288 = 1572864 bytes, which is 1.5 × 1048576, so the size reads
        // 1.5MB. Under the German default a locale-aware format would give 1,5, so the assertion
        // also checks that the size is written with a dot.
        File a = file("DCIM/a.jpg", 1048576);
        File b = file("Pictures/b.png", 524288);
        file("Pictures/c.gif", 2048); // listed, not ticked
        ChooseFileCategoryActivity category = category();
        // The list must reach exactly three items, so the chooser found all three pictures across
        // DCIM and Pictures before anything is ticked.
        ChooseFileActivity chooser = choose(category, R.id.ll_type_image, 3);
        // Positions come from indexOf on the chooser's own list, so the ticks hit a.jpg and b.png
        // whatever order the list is sorted in.
        tick(chooser.binding.rvImage, chooser.imageFiles.indexOf(a), chooser.imageFiles.indexOf(b));
        assertEquals("已选择2项", chooser.binding.tvSelectedCount.getText().toString());
        assertEquals("大小：1.5MB", chooser.binding.tvSize.getText().toString());
        // The empty text is reached by casting the binding field to the generated implementation
        // class.
        assertEquals(View.GONE, ((ActivityChooseFileBindingImpl) chooser.binding).emptyText.getVisibility());
        chooser.binding.btnConfirm.performClick();
        assertTrue(chooser.isFinishing());
        // After confirming, the category row shows count and size together, and the totals repeat
        // the chooser's wording.
        assertEquals("2项 1.5MB", text(category, R.id.tv_image_info));
        assertEquals("已选择2项", text(category, R.id.tv_total_count));
        assertEquals("大小：1.5MB", text(category, R.id.tv_total_size));
        // opened again, the chooser shows the selection passed in as ticked
        category.findViewById(R.id.ll_type_image).performClick();
        // getNextStartedActivity takes the intent queued by the latest click, so each chooser is
        // built from its own row click's intent.
        ChooseFileActivity again = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // All three items are loaded again, and two of them come back preselected.
        waitFor(() -> again.imageAdapter.getItemCount() == 3);
        assertEquals(2, again.imageAdapter.selectedPositions.size());
        assertEquals("已选择2项", again.binding.tvSelectedCount.getText().toString());
    }

    @Test
    public void noImagesShowTheEmptyText() throws Exception {
        // A count of 0 also matches the adapter before loading finishes, so the real check is the
        // wait for the empty text to become visible.
        ChooseFileActivity chooser = choose(category(), R.id.ll_type_image, 0);
        View empty = ((ActivityChooseFileBindingImpl) chooser.binding).emptyText;
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chosenAppsAreCopiedToApksAndContactsWrittenOnePerLine() throws Exception {
        // The apk lives in the cache dir, and chooseApp points the package's sourceDir at it, so
        // the category copies these five bytes.
        File apk = new File(app.getCacheDir(), "notes-base.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to Contacts
        // below. READ_CONTACTS is granted first so no permission request interrupts the chooser.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ChooseFileCategoryActivity category = category();

        chooseApp(category, apk.getPath());
        waitFor(() -> category.appFiles.size() == 1);
        File copy = category.appFiles.get(0);
        // The copy is named after the package name plus .apk, not after the source file
        // notes-base.apk.
        assertEquals("org.example.notes.apk", copy.getName());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(copy.toPath()));

        // Both loaded contacts are ticked, and they end up in a single file.
        choose(category, R.id.ll_type_contact, 2, 0, 1).binding.btnConfirm.performClick();
        waitFor(() -> category.contactFiles.size() == 1);
        List<String> lines = Files.readAllLines(category.contactFiles.get(0).toPath());
        assertEquals("contacts.txt", category.contactFiles.get(0).getName());
        // Ann's two phone rows share contact id 1, so they fold into one line with both numbers;
        // Bob's single row gives one number.
        assertEquals(Arrays.asList("Ann---[111, 112]", "Bob---[222]"), lines);
        // The total is 3: one app plus two contacts, so contacts are counted per person, not per
        // file.
        assertEquals("已选择3项", text(category, R.id.tv_total_count));
    }

    @Test
    public void sendWithNothingChosenOnlyShowsTheToast() throws Exception {
        ChooseFileCategoryActivity category = category();
        category.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择要发送的文件", ShadowToast.getTextOfLatestToast());
        // Neither a queued send nor a loading dialog was created.
        assertTrue(category.pendingSends.isEmpty());
        assertTrue(category.loadingDialog == null);
    }

    @Test
    public void sendHandsEachTypeToClientServiceInTurnWithTheTypeOfItsRow() throws Exception {
        File video = file("Movies/clip.mp4", 300);
        File song = file("Music/song.mp3", 200);
        File doc = file("Documents/notes.pdf", 100);
        // This service is created but never given SCAN_IP, so it only holds the files and type it
        // is handed; the test stands in for the receiver.
        ClientService client = Robolectric.buildService(ClientService.class).create().get();
        ChooseFileCategoryActivity category = category();
        // Each of these rows lists one file, which is ticked at position 0 and confirmed.
        choose(category, R.id.ll_type_video, 1, 0).binding.btnConfirm.performClick();
        choose(category, R.id.ll_type_music, 1, 0).binding.btnConfirm.performClick();
        choose(category, R.id.ll_type_word, 1, 0).binding.btnConfirm.performClick();
        // 200 bytes is shown as 0MB.
        assertEquals("1项 0MB", text(category, R.id.tv_music_info));

        category.findViewById(R.id.btn_send).performClick();
        // The dialog appears as soon as send is clicked, before any transfer finishes.
        assertTrue(category.loadingDialog.dialog.isShowing());
        // each type number is the folder ServerService saves it in: 1 video, 2 music, 3 word
        File[] expected = {video, song, doc};
        // Each finish broadcast lets the category hand the next pending type to ClientService;
        // without it the loop would time out on the second type.
        for (int type = 1; type <= 3; type++) {
            List<File> files = Collections.singletonList(expected[type - 1]);
            // files is a new effectively final list each round so the lambda can capture it.
            waitFor(() -> files.equals(client.getFiles()));
            assertEquals(type, client.getTransferType());
            app.sendBroadcast(new Intent("ACTION_SEND_FILES_FINISH"));
        }
        // After the third finish nothing is pending and the dialog closes.
        waitFor(() -> !category.loadingDialog.dialog.isShowing());
        assertTrue(category.pendingSends.isEmpty());
    }

    @Test
    public void sendOfAnImageAndAnAppThatCannotBeCopiedEndsWithTheImageReceived() throws Exception {
        File image = file("DCIM/sent.jpg", 5000);
        // The receiver is up and the match accepted before the category is opened, so the image
        // really crosses the loopback socket.
        connectToReceivingPhone();
        ChooseFileCategoryActivity category = category();
        choose(category, R.id.ll_type_image, 1, 0).binding.btnConfirm.performClick();
        // gone.apk is never written, so copying the app's apk has nothing to read.
        chooseApp(category, new File(app.getCacheDir(), "gone.apk").getPath());

        category.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !category.loadingDialog.dialog.isShowing());
        // The received image is expected under the app's external files dir in an image folder,
        // keeping its file name.
        File received = new File(app.getExternalFilesDir("image"), "sent.jpg");
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(received.toPath()));
        // The failed copy leaves appFiles empty, while the image send still completes.
        assertTrue(category.appFiles.isEmpty());
        assertTrue(category.pendingSends.isEmpty());
    }

    @Test
    public void refusedContactsPermissionClosesTheChooser() throws Exception {
        ChooseFileCategoryActivity category = category();
        category.findViewById(R.id.ll_type_contact).performClick();
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131232241).performClick();
        // This is the same dialog button as in chooseApp. 600 ms of main-looper time lets the
        // permission request that follows the click run.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        String[] asked = shadowOf(chooser).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked);
        // With request code 101 and a denied result, the chooser finishes itself.
        chooser.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(chooser.isFinishing());
    }

    /** ServerService as the receiving phone on 127.0.0.1, ClientService connected to it and accepted. */
    private void connectToReceivingPhone() throws Exception {
        SocketTransferTest.useLoopback(app);
        server = Robolectric.buildService(ServerService.class).create();
        // The server socket is opened off the main thread, so the client must wait for it before
        // connecting.
        waitFor(() -> server.get().getServerSocket() != null);
        // MatchActivity is running before the client starts, so the server's match request has a
        // screen for its dialog.
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Intent start = new Intent(app, ClientService.class).putExtra("SCAN_IP", "127.0.0.1");
        client = Robolectric.buildService(ClientService.class, start).create().startCommand(0, 1);
        waitFor(() -> match.getMatchDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
    }

    /** Installs an app whose apk is at sourceDir, then chooses it in the app list. */
    private void chooseApp(ChooseFileCategoryActivity category, String sourceDir) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.lastUpdateTime = System.currentTimeMillis() + 100000; // newest, so listed first
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The category copies the apk found at this path, so a path with no file makes that copy
        // fail.
        info.applicationInfo.sourceDir = sourceDir;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(info);
        category.findViewById(R.id.ll_type_app).performClick();
        ChooseFileActivity apps = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131232241).performClick(); // agree to the app list
        waitFor(() -> apps.appAdapter.getItemCount() > 0);
        // Confirms the installed package is listed first, so ticking position 0 chooses it.
        assertEquals("org.example.notes", apps.appInfos.get(0).getPackageName());
        tick(apps.binding.rvApp, 0);
        apps.binding.btnConfirm.performClick();
    }

    private ChooseFileCategoryActivity category() {
        // setup runs create, start and resume, so the rows exist and respond to clicks.
        controller = Robolectric.buildActivity(ChooseFileCategoryActivity.class).setup();
        return controller.get();
    }

    /** Opens a row's chooser, waits for its list of count items and ticks the given positions. */
    private ChooseFileActivity choose(ChooseFileCategoryActivity category, int row, int count, int... positions)
            throws Exception {
        category.findViewById(row).performClick();
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // Any row other than image, video, music or word, including contacts, falls through to
        // rvContact; the app list is handled in chooseApp instead.
        RecyclerView list = row == R.id.ll_type_image ? chooser.binding.rvImage
                : row == R.id.ll_type_video ? chooser.binding.rvVideo
                : row == R.id.ll_type_music ? chooser.binding.rvMusic
                : row == R.id.ll_type_word ? chooser.binding.rvDocument : chooser.binding.rvContact;
        // The count check is exact, so any extra files seeded under external storage in the same
        // test would make it time out.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        tick(list, positions);
        return chooser;
    }

    private void tick(RecyclerView list, int... positions) {
        // A RecyclerView only creates view holders during layout, so without this measure and
        // layout findViewHolderForAdapterPosition returns null. A position that does not fit on a
        // 1080 by 1920 screen still gets null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int p : positions) list.findViewHolderForAdapterPosition(p).itemView.performClick();
    }

    private static String text(ChooseFileCategoryActivity category, int id) {
        return ((TextView) category.findViewById(id)).getText().toString();
    }

    private static File file(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Each byte is index × 31 plus the path length, so files of equal size but different paths
        // differ and a byte comparison can tell them apart.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31 + path.length());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds, each moving the paused main looper on by 100 ms and sleeping 20 ms for
        // socket and loader threads. That gives about 4 s of wall time and 20 s of looper time.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails with a message.
        assertTrue("timed out", done.call());
    }

    /** The host's contacts: Ann with two numbers, Bob with one. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the projection the query asks for. Each row's three values match
            // columns by position, and MatrixCursor rejects a row whose length differs from the
            // projection. Selection, arguments and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ann's two rows repeat contact id 1 with different numbers.
            for (Object[] row : new Object[][]{{1L, "Ann", "111"}, {1L, "Ann", "112"}, {2L, "Bob", "222"}}) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
