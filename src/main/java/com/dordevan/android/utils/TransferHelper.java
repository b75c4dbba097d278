package com.dordevan.android.utils;

import android.content.Context;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 记录发送/接收的文件、软件和联系人，供记录页面读取
 */
public class TransferHelper {

    /**
     * Stored by direction and type (getFiles2); a sent file also joins the sendFiles map that
     * RecordItemActivity reads.
     */
    public static void handleFile(Context context, boolean isSend, int type, File file) {
        AccountStorage.saveFile(context, isSend, type, file);
        if (isSend) {
            Map<Integer, List<File>> sendFiles = AccountStorage.getSendFiles(context);
            List<File> files = sendFiles.get(type);
            if (files == null) {
                files = new ArrayList<>();
                sendFiles.put(type, files);
            }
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
    }
}
