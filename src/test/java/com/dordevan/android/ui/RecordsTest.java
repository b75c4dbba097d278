/*
 * Checks the transfer history screens: RecordItemActivity per side and type, RecordFragment and
 * RecordFragmentNew type selection, FileShowActivity, and RecordListFragment. Sent history is
 * recorded through TransferHelper or AccountStorage. Received history comes from files written
 * into the app's external files folders, such as video and contact. The tests pair type 0 with a
 * .jpg, 1 with a video, 3 with a .pdf, 4 with an .apk and 5 with contacts. Each list is read
 * straight from its adapter's data field.
 */
package com.dordevan.android.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.databinding.ActivityRecordItemBinding;
import com.dordevan.android.ui.activity.RecordItemActivity;
import com.dordevan.android.utils.AccountStorage;
import com.dordevan.android.utils.TransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File write(String folder, String name, String text) throws IOException {
        // Creates or overwrites the file under getExternalFilesDir(folder) and returns it for the
        // history calls.
        File file = new File(app.getExternalFilesDir(folder), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    private ActivityRecordItemBinding openItems(boolean isSend, int type) {
        // Returns the binding so tests reach each type's own recycler, recyclerFirst for type 0
        // through recyclerSixth for type 5.
        Intent intent = new Intent(app, RecordItemActivity.class).putExtra("isSend", isSend).putExtra("type", type);
        return Robolectric.buildActivity(RecordItemActivity.class, intent).setup().get().binding;
    }

    private static List<?> items(RecyclerView list) {
        // The adapter's backing list; the cast assumes every list here uses BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).data;
    }

    private static ContactInfo contact(String name, String number) {
        ContactInfo info = new ContactInfo();
        info.setName(name);
        // The single number goes in a mutable ArrayList rather than the fixed-size singleton list.
        info.setNumbers(new ArrayList<>(Collections.singletonList(number)));
        return info;
    }

    // sent history as the socket (apk, contacts.txt) and HTTP (contact list) sends record it
    @Test
    public void recordItemListsSentItemsOfEachKind() throws IOException {
        TransferHelper.handleFile(app, true, 0, write("tempPics", "a.jpg", "x"));
        // An apk record is listed as a MyAppInfo whose package name is the file name without
        // ".apk".
        TransferHelper.handleFile(app, true, 4, write("tempApks", "com.example.notes.apk", "apk"));
        // Contacts are recorded twice, once as a list and once as a contacts.txt of name---number
        // lines. The sent contacts list ends up with two entries.
        TransferHelper.handleContacts(app, true, 5, new ArrayList<>(Collections.singletonList(contact("Ann", "1"))));
        TransferHelper.handleFile(app, true, 5, write("tempContacts", "contacts.txt", "Bob---2\nAnn---1\n"));

        ActivityRecordItemBinding images = openItems(true, 0);
        assertEquals("a.jpg", ((File) items(images.recyclerFirst).get(0)).getName());
        // The empty label stays hidden when the type has items.
        assertEquals(View.GONE, images.titleText.getVisibility());
        List<?> apps = items(openItems(true, 4).recyclerFifth);
        assertEquals(1, apps.size());
        assertEquals("com.example.notes", ((com.dordevan.android.bean.MyAppInfo) apps.get(0)).getPackageName());
        List<?> contacts = items(openItems(true, 5).recyclerSixth);
        assertEquals(2, contacts.size());
        assertEquals("Bob", ((ContactInfo) contacts.get(1)).getName());
    }

    @Test
    public void recordItemListsReceivedFoldersAndShowsEmptyLabel() throws IOException {
        write("video", "v.mp4", "v");
        // Each received line splits on "---" into a name and one number, so "Ann---12345" gives
        // name Ann with numbers [12345].
        write("contact", "contacts.txt", "Ann---12345\nBob---678\n");

        assertEquals(1, items(openItems(false, 1).recyclerSecond).size());
        ActivityRecordItemBinding contacts = openItems(false, 5);
        ContactInfo first = (ContactInfo) items(contacts.recyclerSixth).get(0);
        assertEquals("Ann", first.getName());
        assertEquals(Collections.singletonList("12345"), first.getNumbers());
        assertEquals(2, items(contacts.recyclerSixth).size());
        // Type 3 has no received files: the empty label shows, type 3's recycler stays visible and
        // the other types' recyclers are gone.
        ActivityRecordItemBinding empty = openItems(false, 3);
        assertEquals(View.VISIBLE, empty.titleText.getVisibility());
        assertEquals(View.VISIBLE, empty.recyclerFourth.getVisibility());
        assertEquals(View.GONE, empty.recyclerFirst.getVisibility());
    }

    @Test
    public void recordFragmentSelectsFirstNonEmptyTypeAndToastsOnEmptyOne() {
        // Records only the paths as sent history; the files need not exist. Type 0 stays empty
        // while types 1 and 3 get a file, so the fragment opens on type 1, adapter position 1.
        AccountStorage.saveFile(app, true, 1, new File("/sdcard/v.mp4"));
        AccountStorage.saveFile(app, true, 3, new File("/sdcard/d.pdf"));
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(app, RecordActivity.class).putExtra("isSend", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordFragment fragment = (RecordFragment) activity.fragmentManager.findFragmentByTag("RecordFragment");
        assertEquals(1, fragment.currentType);
        assertEquals(1, fragment.fileTypeAdapter.selectedPosition);
        RecyclerView files = ((com.dordevan.android.databinding.FragmentRecordBinding) fragment.binding).rvFiles;
        assertEquals(1, items(files).size());

        RecyclerView types = ((com.dordevan.android.databinding.FragmentRecordBinding) fragment.binding).rvFileType;
        // Clicking the empty image type only shows a toast, while clicking position 3 switches
        // currentType and reloads the list with d.pdf.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("图片下没有文件", ShadowToast.getTextOfLatestToast());
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, fragment.currentType);
        assertEquals("d.pdf", ((File) items(files).get(0)).getName());
    }

    @Test
    public void recordFragmentWithNoHistoryToasts() {
        // With no isSend extra and no recorded history, the fragment shows the no-files toast.
        Robolectric.buildActivity(RecordActivity.class, new Intent(app, RecordActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂时没有文件", ShadowToast.getTextOfLatestToast());
    }

    private FragmentActivity host(Fragment fragment) {
        // Hosts the fragment in a blank FragmentActivity. commitNow and an idle make its views and
        // adapters ready before the test reads them.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recordFragmentNewCountsAndOpensFileShow() {
        AccountStorage.saveFile(app, true, 0, new File("/sdcard/a.jpg"));
        AccountStorage.saveFile(app, true, 0, new File("/sdcard/b.jpg"));
        RecordFragmentNew fragment = new RecordFragmentNew();
        FragmentActivity activity = host(fragment);
        // fileTypes holds one count per type: two images recorded, none for type 4.
        assertEquals(2, fragment.fileTypes.get(0).getSize());
        assertEquals(0, fragment.fileTypes.get(4).getSize());

        RecyclerView types = ((com.dordevan.android.databinding.FragmentRecordNewBinding) fragment.binding).rvFileType;
        // A type with a count of 0 opens nothing. A non-empty one opens FileShowActivity with
        // isSend true, whose title and list then reflect type 0's two files.
        types.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileShowActivity.class.getName(), show.getComponent().getClassName());
        assertTrue(show.getBooleanExtra("isSend", false));

        FileShowActivity screen = Robolectric.buildActivity(FileShowActivity.class, show).setup().get();
        assertEquals("图片", screen.binding.title.getText().toString());
        assertEquals(2, items(screen.binding.recyclerView).size());
    }

    @Test
    public void recordListFragmentOpensRecordsOfEachSideAndBackFinishes() {
        RecordListFragment fragment = new RecordListFragment();
        FragmentActivity activity = host(fragment);
        com.dordevan.android.databinding.FragmentRecordListBinding binding =
                (com.dordevan.android.databinding.FragmentRecordListBinding) fragment.binding;
        // The receive button opens RecordActivity with isSend false, and the back button finishes
        // the host activity.
        binding.receiveButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("isSend", true));
        binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
