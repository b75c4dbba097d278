/*
 * Parses a /getFileDetails JSON reply that carries a whole list, apps for type 4 and contacts
 * otherwise, and passes the parsed entries to TransferHelper. It then marks that category as fully
 * received, broadcasts 100% progress and asks the service for the next item. A JSON parse failure
 * is only printed, so no broadcast and no next request follow.
 */
package com.dordevan.android.service;

import android.content.Intent;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.utils.TransferHelper;

import common.AppUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//解析软件和联系人列表Json
public class ListObserver implements Observer {
    public final ReceiverService service;
    public final int type;

    public ListObserver(ReceiverService service, int type) {
        this.service = service;
        this.type = type;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        String json = (String)o;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only type 4 is parsed as apps; every other type goes to the contact branch, which
            // matches the sender answering type 5 with its contact list.
            if(type == 4) {
                if(jsonObject.has("data")) {
                    ArrayList<MyAppInfo> appInfos = new ArrayList<>();

                    JSONArray array = jsonObject.getJSONArray("data");
                    if(array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into text and deserialized
                            // separately, so one element's JSON maps onto one MyAppInfo.
                            MyAppInfo myAppInfo = AppUtils.fromJson(array.get(i).toString(), MyAppInfo.class);
                            appInfos.add(myAppInfo);
                        }
                        TransferHelper.handleApps(service.context, false, type, appInfos);
                    }
                }
                // This is set outside the has("data") check, so the category counts as complete
                // even when the reply carried no data array.
                service.appsReceived = service.appCount;
            } else {
                if(jsonObject.has("data")) {
                    ArrayList<ContactInfo> contacts = new ArrayList<>();

                    JSONArray array = jsonObject.getJSONArray("data");
                    if(array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            ContactInfo contactInfo = AppUtils.fromJson(array.get(i).toString(), ContactInfo.class);
                            contacts.add(contactInfo);
                        }
                        TransferHelper.handleContacts(service.context, false, type, contacts);
                    }
                }
                service.contactsReceived = service.contactCount;
            }

            // Progress is fixed at 100 because the whole list arrives in one reply rather than one
            // item per request.
            Intent intent = new Intent("RECEIVER_BROAD");
            intent.putExtra("type", type);
            intent.putExtra("SEND_FILE_PROGRESS", 100);
            service.sendBroadcast(intent);
            // This continues the receive sequence only after the counters above are updated, so
            // the service sees this category as finished.
            service.requestNextFile();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
