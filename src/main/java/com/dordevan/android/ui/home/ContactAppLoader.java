/*
 * Runs as an RxJava source that fills one list field of ChooseFileActivity for the type chosen at
 * construction, then completes without emitting any item. Files come from a stack-driven walk of
 * external storage that matches lowercase extensions against four fixed lists. Apps come from
 * PackageManager with system packages dropped, and contacts are grouped from phone rows by contact
 * id. Results travel only through the activity's fields, so readers should wait for completion.
 */
package com.dordevan.android.ui.home;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Loads the list of one type into the activity: files of that kind found under external storage,
 * the installed (non-system) apps newest first, or the contacts with their numbers.
 */
public final class ContactAppLoader implements ObservableOnSubscribe<Integer> {
    public final ChooseFileActivity activity;
    public final int type;

    /**
     * Stored lowercase because findFiles lowercases each extension before the lookup.
     */
    public static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    public static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv");
    public static final List<String> MUSIC_TYPES = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma");
    public static final List<String> DOCUMENT_TYPES = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    public ContactAppLoader(ChooseFileActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // An unknown type assigns nothing and still completes.
        switch (type) {
            case ChooseFileActivity.IMAGE:
                activity.imageFiles = findFiles(IMAGE_TYPES);
                break;
            case ChooseFileActivity.VIDEO:
                activity.videoFiles = findFiles(VIDEO_TYPES);
                break;
            case ChooseFileActivity.MUSIC:
                activity.musicFiles = findFiles(MUSIC_TYPES);
                break;
            case ChooseFileActivity.OTHERS:
                activity.documentFiles = findFiles(DOCUMENT_TYPES);
                break;
            case ChooseFileActivity.APP:
                activity.appInfos = loadApps();
                // An empty list means the system withheld the installed apps.
                if (activity.appInfos.isEmpty()) {
                    // The hint touches the UI, while subscribe runs on whatever thread the
                    // subscription uses, so it is posted with runOnUiThread.
                    activity.runOnUiThread(new PermissionHintRunnable(activity));
                }
                break;
            case ChooseFileActivity.CONTACTS:
                activity.contacts = loadContacts();
                break;
        }
        // Completion is the only signal; the loaded list is already on the activity field set
        // above.
        emitter.onComplete();
    }

    /**
     * Walks external storage with the activity's pathStack, skipping hidden folders.
     */
    public ArrayList<File> findFiles(List<String> extensions) {
        ArrayList<File> files = new ArrayList<>();
        // Cleared first so folders left from an earlier walk, such as one ended by an exception,
        // are not searched again.
        activity.pathStack.clear();
        activity.pathStack.push(Environment.getExternalStorageDirectory().getPath());
        while (!activity.pathStack.isEmpty()) {
            // listFiles gives null for a folder that cannot be read, which is then skipped.
            File[] children = new File(activity.pathStack.pop()).listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                // Dot-named entries are skipped whether they are files or folders, so nothing
                // inside a dot-named folder is ever searched.
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    // Folders are pushed and popped later, so the walk is depth-first and found
                    // files follow stack order, not name order.
                    activity.pathStack.push(child.getPath());
                } else {
                    String name = child.getName();
                    // Takes the text after the last dot, lowercased. For example, "Photo.JPG"
                    // gives "jpg" and "a.tar.gz" gives "gz". A name with no dot has lastIndexOf
                    // -1, so the whole name is used: "README" gives "readme", which matches no
                    // list.
                    String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                    if (extensions.contains(extension)) {
                        files.add(child);
                    }
                }
            }
        }
        return files;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<MyAppInfo> loadApps() {
        ArrayList<MyAppInfo> apps = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Drops packages with no application info or apk path, and any carrying FLAG_SYSTEM,
            // which includes updated system apps.
            if (applicationInfo == null || applicationInfo.sourceDir == null
                    || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            MyAppInfo info = new MyAppInfo();
            info.setName(applicationInfo.loadLabel(pm).toString());
            info.setPackageName(packageInfo.packageName);
            info.setSourcePath(applicationInfo.sourceDir);
            // Only the base apk's length counts; File.length gives 0 when the file cannot be read.
            info.setSize(new File(applicationInfo.sourceDir).length());
            info.setDrawable(applicationInfo.loadIcon(pm));
            info.setTime(packageInfo.lastUpdateTime);
            apps.add(info);
        }
        Collections.sort(apps, activity.new AppTimeComparator());
        return apps;
    }

    public ArrayList<ContactInfo> loadContacts() {
        // One ContactInfo per contact id, holding all of that contact's numbers.
        LinkedHashMap<Long, ContactInfo> contacts = new LinkedHashMap<>();
        // Each phone row gives contact id, display name and number. No selection or sort order is
        // passed, so rows arrive in the provider's default order.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor leaves the map empty, so an empty list is returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Example: rows (7, A, 111), (7, A, 222) and (9, B, 333) give A with [111, 222]
                // and B with [333]. The name comes from the first row seen for each id.
                ContactInfo info = contacts.get(id);
                if (info == null) {
                    info = new ContactInfo();
                    info.setName(cursor.getString(1));
                    info.setNumbers(new ArrayList<String>());
                    contacts.put(id, info);
                }
                info.getNumbers().add(cursor.getString(2));
            }
            cursor.close();
        }
        // The LinkedHashMap keeps contacts in the order their ids were first seen.
        return new ArrayList<>(contacts.values());
    }
}
