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
import com.dordevan.android.ui.service.ClientService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: choosing files of six kinds on the sending phone and handing them to ClientService. Files
 * are put under the host's external storage, apps are installed through ShadowPackageManager and
 * contacts come from a provider registered for the contacts authority.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseFileTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ChooseFileCategoryActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy(); // leaves EventBus without a stale subscriber
    }

    @Test
    public void twoImagesChosenShowTheirCountAndSizeAndComeBackTicked() throws Exception {
        File a = file("DCIM/a.jpg", 1048576);
        File b = file("Pictures/b.png", 524288);
        file("Pictures/c.gif", 2048); // listed, not ticked
        ChooseFileCategoryActivity category = category();
        ChooseFileActivity chooser = choose(category, R.id.ll_type_image, 3);
        tick(chooser.binding.rvImage, chooser.imageFiles.indexOf(a), chooser.imageFiles.indexOf(b));
        assertEquals("已选择2项", chooser.binding.tvSelectedCount.getText().toString());
        assertEquals("大小：1.5MB", chooser.binding.tvSize.getText().toString());
        chooser.binding.btnConfirm.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("2项 1.5MB", text(category, R.id.tv_image_info));
        assertEquals("已选择2项", text(category, R.id.tv_total_count));
        assertEquals("大小：1.5MB", text(category, R.id.tv_total_size));
        // opened again, the chooser shows the selection passed in as ticked
        category.findViewById(R.id.ll_type_image).performClick();
        ChooseFileActivity again = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        waitFor(() -> again.imageAdapter.getItemCount() == 3);
        assertEquals(2, again.imageAdapter.selectedPositions.size());
        assertEquals("已选择2项", again.binding.tvSelectedCount.getText().toString());
    }

    @Test
    public void chosenAppsAreCopiedToApksAndContactsWrittenOnePerLine() throws Exception {
        File apk = new File(app.getCacheDir(), "notes-base.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3, 4, 5});
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.lastUpdateTime = System.currentTimeMillis() + 100000; // newest, so listed first
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ChooseFileCategoryActivity category = category();

        category.findViewById(R.id.ll_type_app).performClick();
        ChooseFileActivity apps = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131232241).performClick(); // agree to the app list
        waitFor(() -> apps.appAdapter.getItemCount() > 0);
        assertEquals("org.example.notes", apps.appInfos.get(0).getPackageName());
        tick(apps.binding.rvApp, 0);
        apps.binding.btnConfirm.performClick();
        waitFor(() -> category.appFiles.size() == 1);
        File copy = category.appFiles.get(0);
        assertEquals("org.example.notes.apk", copy.getName());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(copy.toPath()));

        choose(category, R.id.ll_type_contact, 2, 0, 1).binding.btnConfirm.performClick();
        waitFor(() -> category.contactFiles.size() == 1);
        List<String> lines = Files.readAllLines(category.contactFiles.get(0).toPath());
        assertEquals("contacts.txt", category.contactFiles.get(0).getName());
        assertEquals(Arrays.asList("Ann---[111, 112]", "Bob---[222]"), lines);
        assertEquals("已选择3项", text(category, R.id.tv_total_count));
    }

    @Test
    public void sendWithNothingChosenOnlyShowsTheToast() throws Exception {
        ChooseFileCategoryActivity category = category();
        category.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择要发送的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(category.pendingSends.isEmpty());
        assertTrue(category.loadingDialog == null);
    }

    @Test
    public void sendHandsEachTypeToClientServiceInTurnWithTheTypeOfItsRow() throws Exception {
        File video = file("Movies/clip.mp4", 300);
        File song = file("Music/song.mp3", 200);
        File doc = file("Documents/notes.pdf", 100);
        ClientService client = Robolectric.buildService(ClientService.class).create().get();
        ChooseFileCategoryActivity category = category();
        choose(category, R.id.ll_type_video, 1, 0).binding.btnConfirm.performClick();
        choose(category, R.id.ll_type_music, 1, 0).binding.btnConfirm.performClick();
        choose(category, R.id.ll_type_word, 1, 0).binding.btnConfirm.performClick();
        assertEquals("1项 0MB", text(category, R.id.tv_music_info));

        category.findViewById(R.id.btn_send).performClick();
        assertTrue(category.loadingDialog.dialog.isShowing());
        // each type number is the folder ServerService saves it in: 1 video, 2 music, 3 word
        File[] expected = {video, song, doc};
        for (int type = 1; type <= 3; type++) {
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
            assertEquals(type, client.getTransferType());
            assertEquals(Collections.singletonList(expected[type - 1]), client.getFiles());
            app.sendBroadcast(new Intent("ACTION_SEND_FILES_FINISH"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(category.pendingSends.isEmpty());
        assertFalse(category.loadingDialog.dialog.isShowing());
    }

    @Test
    public void refusedContactsPermissionClosesTheChooser() throws Exception {
        ChooseFileCategoryActivity category = category();
        category.findViewById(R.id.ll_type_contact).performClick();
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131232241).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        String[] asked = shadowOf(chooser).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked);
        chooser.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(chooser.isFinishing());
    }

    private ChooseFileCategoryActivity category() {
        controller = Robolectric.buildActivity(ChooseFileCategoryActivity.class).setup();
        return controller.get();
    }

    /** Opens a row's chooser, waits for its list of count items and ticks the given positions. */
    private ChooseFileActivity choose(ChooseFileCategoryActivity category, int row, int count, int... positions)
            throws Exception {
        category.findViewById(row).performClick();
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        RecyclerView list = row == R.id.ll_type_image ? chooser.binding.rvImage
                : row == R.id.ll_type_video ? chooser.binding.rvVideo
                : row == R.id.ll_type_music ? chooser.binding.rvMusic
                : row == R.id.ll_type_word ? chooser.binding.rvDocument : chooser.binding.rvContact;
        waitFor(() -> list.getAdapter().getItemCount() == count);
        tick(list, positions);
        return chooser;
    }

    private void tick(RecyclerView list, int... positions) {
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
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /** The host's contacts: Ann with two numbers, Bob with one. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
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
