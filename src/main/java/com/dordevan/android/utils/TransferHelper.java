/*
 * Records each transferred item for the records screen, dispatching on the transfer type number.
 * Type 4 files become a one-item MyAppInfo list for handleApps, type 5 files are parsed line by
 * line into ContactInfo objects for handleContacts, and every other type is stored as a plain
 * file. Sent plain files also go into the per-type send map kept by AccountStorage, and sent
 * contacts are also written as JSON under their own preference key.
 */
package com.dordevan.android.utils;

import android.content.Context;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.AppUtils;

/**
 * 记录发送/接收的文件、软件和联系人，供记录页面读取
 */
public class TransferHelper {

    /**
     * Stored by direction and type (getFiles); a sent file also joins the sendFiles map that
     * RecordItemActivity reads.
     */
    public static void handleFile(Context context, boolean isSend, int type, File file) {
        // the socket sends apps as <packageName>.apk and contacts as contacts.txt ("name---number" lines)
        if (type == 4) {
            MyAppInfo info = new MyAppInfo();
            // Every ".apk" in the file name is removed, so "com.example.app.apk" becomes
            // "com.example.app", and that same string is used as the package name on the next
            // line.
            info.setName(file.getName().replace(".apk", ""));
            info.setPackageName(info.getName());
            info.setSize(file.length());
            info.setFile(file);
            // The singleton list is copied into an ArrayList because handleApps takes an
            // ArrayList.
            handleApps(context, isSend, type, new ArrayList<>(Collections.singletonList(info)));
            return;
        }
        if (type == 5) {
            ArrayList<ContactInfo> contacts = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // "Ann---13800000000" splits into ["Ann", "13800000000"]. A line without the
                    // separator gives a one-element array, so its number becomes "", and an empty
                    // line gives a contact whose name is "".
                    String[] strings = line.split("---");
                    ContactInfo info = new ContactInfo();
                    info.setName(strings[0]);
                    info.setNumbers(new ArrayList<>(Collections.singletonList(strings.length > 1 ? strings[1] : "")));
                    contacts.add(info);
                }
            } catch (IOException e) {
            }
            // A read error ends parsing without a message, and the contacts parsed before the
            // error are still stored.
            handleContacts(context, isSend, type, contacts);
            return;
        }
        AccountStorage.saveFile(context, isSend, type, file);
        if (isSend) {
            // The map is read, changed and saved back as a whole. When a type has no list yet, a
            // new list is put into the map before the file is added, so the save below includes
            // it.
            Map<Integer, List<File>> sendFiles = AccountStorage.getSendFiles(context);
            List<File> files = sendFiles.get(type);
            if (files == null) {
                files = new ArrayList<>();
                sendFiles.put(type, files);
            }
            // contains compares File objects by path, so sending the same path again adds no
            // duplicate.
            if (!files.contains(file)) {
                files.add(file);
            }
            AccountStorage.saveSendFiles(context, sendFiles);
        }
    }

    // saveAppInfos/saveContactInfos drop already stored entries from the list they get, so they get a copy
    public static void handleApps(Context context, boolean isSend, int type, ArrayList<MyAppInfo> appInfos) {
        AccountStorage.saveAppInfos(context, isSend, type, new ArrayList<>(appInfos));
    }

    public static void handleContacts(Context context, boolean isSend, int type, ArrayList<ContactInfo> contacts) {
        AccountStorage.saveContactInfos(context, isSend, type, new ArrayList<>(contacts));
        // The JSON holds the whole stored sent list for this type, not just this batch. commit
        // writes it synchronously.
        if (isSend) {
            // RecordItemActivity reads sent contacts from "sendContacts"
            context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                    .putString("sendContacts", AppUtils.toJson(AccountStorage.getContactInfos(context, true, type))).commit();
        }
    }
}
