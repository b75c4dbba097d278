/*
 * Checks AccountStorage's stored lists, kept per flag and type number. It also checks how each
 * save merges new items into what is already stored: files by path, apps by package name and
 * contacts by name.
 */
package com.dordevan.android.utils;

import android.app.Application;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void saveFileSkipsAPathAlreadyStored() {
        AccountStorage.saveFile(app, false, 2, new File("/sdcard/a.mp3"));
        AccountStorage.saveFile(app, false, 2, new File("/sdcard/b.mp3"));
        AccountStorage.saveFile(app, false, 2, new File("/sdcard/a.mp3"));
        // Saving a.mp3 again still leaves two paths, in the order they were first saved.
        assertEquals(Arrays.asList(new File("/sdcard/a.mp3"), new File("/sdcard/b.mp3")), AccountStorage.getFiles(app, false, 2));
        // The true flag with the same type is a separate list, and it is still empty.
        assertEquals(0, AccountStorage.getFiles(app, true, 2).size());
    }

    private static MyAppInfo app(String packageName) {
        MyAppInfo info = new MyAppInfo();
        info.setPackageName(packageName);
        return info;
    }

    private static ContactInfo contact(String name) {
        ContactInfo info = new ContactInfo();
        info.setName(name);
        return info;
    }

    @Test
    public void saveAppInfosMergesByPackageName() {
        AccountStorage.saveAppInfos(app, true, 4, new ArrayList<>(Arrays.asList(app("a"), app("b"))));
        ArrayList<MyAppInfo> incoming = new ArrayList<>(Arrays.asList(app("b"), app("c"), app("b")));
        // b is already stored, c is new and the repeated b is also dropped.
        AccountStorage.saveAppInfos(app, true, 4, incoming);
        ArrayList<MyAppInfo> stored = AccountStorage.getAppInfos(app, true, 4);
        assertEquals(3, stored.size());
        // New items are appended after the stored ones.
        assertEquals("c", stored.get(2).getPackageName());
        // The passed list is changed too: only c remains, so the caller's list is cut down to what
        // was added.
        assertEquals(1, incoming.size());
    }

    @Test
    public void saveContactInfosMergesByName() {
        AccountStorage.saveContactInfos(app, false, 5, new ArrayList<>(Arrays.asList(contact("Ann"), contact("Bob"))));
        AccountStorage.saveContactInfos(app, false, 5, new ArrayList<>(Arrays.asList(contact("Bob"), contact("Cid"))));
        ArrayList<ContactInfo> stored = AccountStorage.getContactInfos(app, false, 5);
        // Bob matches by name, so three remain: Ann, Bob and Cid.
        assertEquals(3, stored.size());
        assertEquals("Cid", stored.get(2).getName());
    }
}
