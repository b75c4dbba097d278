/*
 * Stores account data, app config and send histories in one SharedPreferences file, and turns
 * beans into JSON and back through AppUtils. Each history save first calls the matching get,
 * merges new entries into that list, and commits the whole list back under the same key. Send
 * files are kept apart, as one map from type to file list under a single key. Reads of an absent
 * or empty entry return a new empty list, map or default bean instead of null.
 */
package com.dordevan.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.dordevan.android.bean.ADConfigInfo;
import com.dordevan.android.bean.AppHistoryBean;
import com.dordevan.android.bean.ContactHistoryBean;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.FileHistoryBean;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.bean.MyAppServerConfigInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppUtils;

/**
 * All state lives in the private SharedPreferences file JUZHEN_Account_DATA. History keys join
 * direction and type; for example, isSend=true and type=2 gives "true_contact_2".
 */
public class AccountStorage {
    /**
     * Returns the list held by the decoded ContactHistoryBean. An absent or empty entry gives a
     * new empty list.
     */
    public static ArrayList<ContactInfo> getContactInfos(Context context, boolean isSend, int type){
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String json = sp.getString(isSend + "_contact_" + type, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        ContactHistoryBean contactHistoryBean = AppUtils.fromJson(json, ContactHistoryBean.class);
        return contactHistoryBean.getContactInfos();
    }

    /**
     * Follows the same pattern as getContactInfos, under the "_file_" key.
     */
    public static ArrayList<File> getFiles(Context context, boolean isSend, int type){
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String json = sp.getString(isSend + "_file_" + type, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        FileHistoryBean fileHistoryBean = AppUtils.fromJson(json, FileHistoryBean.class);
        return fileHistoryBean.getFiles();
    }
    /**
     * Follows the same pattern, under the "_app_" key.
     */
    public static ArrayList<MyAppInfo> getAppInfos(Context context, boolean isSend, int type) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String json = sp.getString(isSend + "_app_" + type, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        AppHistoryBean appHistoryBean = AppUtils.fromJson(json, AppHistoryBean.class);
        return appHistoryBean.getAppInfos();
    }

    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }



    /**
     * The value here is a bare JSON array, not a bean, so decoding needs the element type. Guava's
     * TypeToken supplies it.
     */
    public static ArrayList<ContactInfo> getSendContacts(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String jsonContact = sp.getString("sendContacts", "");
        ArrayList<ContactInfo> contactInfos = new ArrayList<>();
        if (TextUtils.isEmpty(jsonContact)) {
            return contactInfos;
        }
        // The anonymous subclass captures ArrayList<ContactInfo>, so the generic type survives
        // erasure.
        Type listType = new TypeToken<ArrayList<ContactInfo>>() {
        }.getType();
        contactInfos = (ArrayList<ContactInfo>) AppUtils.fromJsonType(jsonContact, listType);
        return contactInfos;
    }

    /**
     * Decodes the whole "sendFiles" map on each call and returns one type's list. For example,
     * stored {2:[a]} with type 3 gives a new empty list.
     */
    public static List<File> getSendFilesByType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String jsonFile = sp.getString("sendFiles", "");
        Map<Integer, List<File>> listMap;
        if (TextUtils.isEmpty(jsonFile)) {
            return new ArrayList<>();
        }
        Type listMapType = new TypeToken<Map<Integer, List<File>>>() {
        }.getType();
        listMap = (Map<Integer, List<File>>) AppUtils.fromJsonType(jsonFile, listMapType);
        // Both lookups read the same decoded map, so the second never returns null.
        if (listMap.get(type) == null) {
            return new ArrayList<>();
        }
        return listMap.get(type);
    }

    /**
     * Returns the whole decoded map, or a new HashMap when nothing is stored. saveSendFiles writes
     * the same key, so the two methods round-trip the full map.
     */
    public static Map<Integer, List<File>> getSendFiles(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String jsonFile = sp.getString("sendFiles", "");
        Map<Integer, List<File>> listMap;
        if (TextUtils.isEmpty(jsonFile)) {
            return new HashMap<>();
        }
        Type listMapType = new TypeToken<Map<Integer, List<File>>>() {
        }.getType();
        listMap = (Map<Integer, List<File>>) AppUtils.fromJsonType(jsonFile, listMapType);
        return listMap;
    }

    /**
     * Merges by name. Incoming entries whose name already exists in the stored list are removed
     * from contactInfos itself, and the rest are appended. Example: stored [A,B] plus new [B,C]
     * stores [A,B,C], and the caller's list becomes [C]. Duplicates inside contactInfos are kept.
     */
    public static void saveContactInfos(Context context, boolean isSend, int type, ArrayList<ContactInfo> contactInfos) {
        // Null input writes nothing. An empty list still rewrites the stored history, unchanged.
        if (contactInfos == null) {
            return;
        }
        ContactHistoryBean contactHistoryBean = new ContactHistoryBean();
        ArrayList<ContactInfo> list = getContactInfos(context, isSend, type);
        // Guards against a null list coming back from the decoded bean, and starts a fresh one.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // For each stored name, every matching incoming entry is removed. The j-- makes the
            // loop recheck the index that the removal shifted, so incoming [B,B,C] against stored
            // [B] leaves [C].
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getName();
                for (int j = 0; j < contactInfos.size(); j++) {
                    if (name.equals(contactInfos.get(j).getName())) {
                        contactInfos.remove(j);
                        j--;
                    }
                }
            }
        }
        if (contactInfos.size() > 0) {
            list.addAll(contactInfos);
        }
        contactHistoryBean.setContactInfos(list);
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously. This is where the merged list replaces the old entry.
        editor.putString(isSend + "_contact_" + type, AppUtils.toJson(contactHistoryBean));
        editor.commit();


    }

    /**
     * Appends one file unless a stored file has the same path string. A duplicate returns early
     * and writes nothing. Paths compare as exact strings, so "/a/b" and "/a/./b" count as
     * different files.
     */
    public static void saveFile(Context context, boolean isSend, int type, File file) {
        if (file == null) {
            return;
        }
        FileHistoryBean fileHistoryBean = new FileHistoryBean();
        ArrayList<File> list = getFiles(context, isSend, type);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (file.getPath().equals(list.get(i).getPath())) {
                    return;
                }
            }
        }
        list.add(file);
        fileHistoryBean.setFiles(list);
        // The type is stored inside the bean as well as in the key.
        fileHistoryBean.setType(type);
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(isSend + "_file_" + type, AppUtils.toJson(fileHistoryBean));
        editor.commit();
    }
    /**
     * Same merge as saveContactInfos, but it matches on package name and likewise removes matched
     * entries from the caller's appInfos.
     */
    public static void saveAppInfos(Context context, boolean isSend, int type, ArrayList<MyAppInfo> appInfos) {
        if (appInfos == null) {
            return;
        }
        AppHistoryBean appHistoryBean = new AppHistoryBean();
        ArrayList<MyAppInfo> list = getAppInfos(context, isSend, type);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getPackageName();
                // The same j-- step as in the contact merge keeps the index correct after each
                // removal.
                for (int j = 0; j < appInfos.size(); j++) {
                    if (name.equals(appInfos.get(j).getPackageName())) {
                        appInfos.remove(j);
                        j--;
                    }
                }
            }
        }
        if (appInfos.size() > 0) {
            list.addAll(appInfos);
        }
        appHistoryBean.setAppInfos(list);
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(isSend + "_app_" + type, AppUtils.toJson(appHistoryBean));
        editor.commit();


    }

    /**
     * Overwrites the whole map with no merge, so any type left out of the argument is dropped from
     * storage.
     */
    public static void saveSendFiles(Context context, Map<Integer, List<File>> list) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sendFiles", AppUtils.toJson(list));
        editor.commit();
    }
    /**
     * Returns false until an "agree" flag has been stored.
     */
    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("agree",false);
    }
    /**
     * Returns a default-constructed config when none is stored, so callers read field defaults
     * rather than null.
     */
    public static MyAppServerConfigInfo getAppConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String configJson = sp.getString("appConfigInfo", null);
        if (TextUtils.isEmpty(configJson)) {
            return new MyAppServerConfigInfo();
        }
        MyAppServerConfigInfo myAppConfigInfo = AppUtils.fromJson(configJson, MyAppServerConfigInfo.class);
        return myAppConfigInfo;
    }

    /**
     * Passing null puts a null string, which SharedPreferences treats as removing the key.
     * getAppConfig then returns a fresh default.
     */
    public static void saveAppConfig(Context context,MyAppServerConfigInfo configInfo) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("appConfigInfo", configInfo == null ? null : AppUtils.toJson(configInfo));
        editor.commit();
    }

    /**
     * Uses the same empty-to-default pattern under its own key. MineFragment reads the info-stream
     * id from the result to load its ad.
     */
    public static ADConfigInfo getAdConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String adContent = sp.getString("ADConfigInfo",null);
        if (TextUtils.isEmpty(adContent)) {
            return new ADConfigInfo();
        }
        ADConfigInfo adConfigInfo = AppUtils.fromJson(adContent, ADConfigInfo.class);
        return adConfigInfo;
    }

}
