/*
 * Runs the sending side: an HTTP server on port 5000 that passes every OPTIONS, GET and POST path
 * to onRequest. Other components hand over what to send through FILE_BROAD broadcasts, which
 * FileReceiver stores per type; once contacts arrive and a receiver has paired, a
 * SendReadyRunnable is started on a new thread. A receiver pairs through /connect, which records
 * its address in clientUrl; from then on, requests from that address are served, with the
 * catalogue from /getAllFiles and single items from /getFileDetails. Progress and state changes
 * are broadcast on this device.
 */
package com.dordevan.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.FileBeanForUser;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.utils.AccountStorage;
import com.dordevan.android.utils.HttpUtil;
import com.koushikdutta.async.AsyncNetworkSocket;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import common.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SendService extends Service implements HttpServerRequestCallback {

    /**
     * Used both for listening and for building clientUrl, so the paired address always carries
     * this same port.
     */
    public int port = 5000;

    /**
     * Set by /connect from the ip query parameter; while it is null, every request other than
     * /connect gets 403.
     */
    public String clientUrl; // 客户端地址

    public AsyncHttpServer server;

    public FileReceiver fileReceiver;

    /**
     * Items to send per type, filled by FileReceiver; each stays null until its broadcast arrives,
     * and null is treated as nothing to send.
     */
    public ArrayList<File> photoFiles = null;
    public ArrayList<File> videoFiles = null;
    public ArrayList<File> audioFiles = null;
    public ArrayList<File> documentFiles = null;
    public ArrayList<MyAppInfo> apps = null;
    public ArrayList<ContactInfo> contacts = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        fileReceiver = new FileReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FILE_BROAD");
        AppUtils.registerReceiverNotExported(this, fileReceiver, intentFilter);

        new HttpUtil();
        server = new AsyncHttpServer();
        // The pattern matches any path, so all routing happens through the path checks in
        // onRequest.
        server.addAction("OPTIONS", "[\\d\\D]*", this);
        server.addAction("GET", "[\\d\\D]*",this);
        server.addAction("POST", "[\\d\\D]*",this);
        server.listen(port);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {

        String path = request.getPath();
        // The caller's IP, compared below with clientUrl so that only the paired receiver is
        // served.
        String peer = ((AsyncNetworkSocket) request.getSocket()).getRemoteAddress().getAddress().getHostAddress();
        System.out.println("客户端请求连接path:" + path);
        // Checks use contains, so any path holding the text matches; /connect is tested first, so
        // pairing never meets the address check below.
        if (path.contains("/connect")) {
            Uri uri = Uri.parse(path);
            System.out.println("客户端请求连接path:" + path);

            Multimap params = request.getQuery();

            System.out.println("onRequest:Multimap= " + params.getString("ip"));

            clientUrl = "http://"+params.getString("ip")+":"+port;

            HashMap<String, Object> map = new HashMap<>();
            map.put("code", 0);
            String json = AppUtils.toJson(map);
            response.send(json);
            Intent broadIntent = new Intent("CONNECT_SUCCESS");
            broadIntent.putExtra("isSend", true);
            sendBroadcast(broadIntent);

        }else if (!("http://" + peer + ":" + port).equals(clientUrl)) { // 只答复/connect配对过的接收端
            response.code(403);
            response.end();
        }else if (path.contains("/getAllFiles")){
            System.out.println("收到客户端请求获取所有文件");

            // Types 0 to 3 go out as lists of file names, in the order later used for index
            // lookups; apps and contacts go out only as counts, 0 when not yet set.
            HashMap<String, Object> map = new HashMap<>();
            map.put("0", toFileBeans(photoFiles));
            map.put("1", toFileBeans(videoFiles));
            map.put("2", toFileBeans(audioFiles));
            map.put("3", toFileBeans(documentFiles));
            map.put("4", apps == null? 0 : apps.size());
            map.put("5", contacts == null ? 0 : contacts.size());

            String json = AppUtils.toJson(map);
            response.send(json);


        }else if (path.contains("/getFileDetails")){ // 按类型和序号返回文件或数据
            Multimap multimap = request.getQuery();
            // Type and index come from the query; the receiving service passes its received count
            // for that type as the index.
            int type = Integer.parseInt(multimap.getString("type"));
            int index = Integer.parseInt(multimap.getString("index"));

            // 广播通知进度
            Intent intent = new Intent("SEND_BROAD");
            intent.putExtra("SEND_FILE_TYPE",type);

            // For files, progress is the share of that type sent with this item: index 2 of 4
            // photos gives (2+1)*100/4 = 75. An index past the end or a null list sends nothing
            // and leaves progress unset.
            switch (type){
                case 0:
                    if(null != photoFiles && photoFiles.size()>index){
                        // 设置进度
                        File photoFile = photoFiles.get(index);
                        response.sendFile(photoFile);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/photoFiles.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,photoFiles.get(index));
                    }
                    break;
                case 1:
                    if(null != videoFiles && videoFiles.size()>index){
                        // 设置进度
                        File videoFile = videoFiles.get(index);
                        response.sendFile(videoFile);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/videoFiles.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,videoFiles.get(index));
                    }
                    break;
                case 2:
                    if(null != audioFiles && audioFiles.size()>index){
                        // 设置进度
                        File audioFile = audioFiles.get(index);
                        response.sendFile(audioFile);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/audioFiles.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,audioFiles.get(index));
                    }
                    break;
                case 3:
                    if(null != documentFiles && documentFiles.size()>index){
                        // 设置进度
                        File documentFile = documentFiles.get(index);
                        response.sendFile(documentFile);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/documentFiles.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,documentFiles.get(index));
                    }
                    break;
                case 4:
                    // Apps and contacts are sent whole as JSON under "data", so the index is
                    // ignored and progress is always 100.
                    if(null != apps){
                        // 设置进度
                        HashMap<String, Object> appMap = new HashMap<>();
                        appMap.put("data", apps);
                        String json = AppUtils.toJson(appMap);
                        response.send(json);
                        intent.putExtra("SEND_FILE_PROGRESS",100);

                        // 记录apps数据
                        AccountStorage.saveAppInfos(this,true,type,apps);
                    }
                    break;
                case 5:
                    if(null != contacts){
                        // 设置进度
                        HashMap<String, Object> contactMap = new HashMap<>();
                        contactMap.put("data", contacts);
                        String json = AppUtils.toJson(contactMap);
                        response.send(json);
                        intent.putExtra("SEND_FILE_PROGRESS",100);

                        // 记录联系人数据
                        AccountStorage.saveContactInfos(this,true,type,contacts);
                    }
                    break;
            }

            if (!intent.hasExtra("SEND_FILE_PROGRESS")) { // 该类型没有这一项
                // No progress extra means nothing was sent for this type and index, unknown types
                // included, so the request ends with 404; SEND_BROAD is still broadcast, just
                // without a progress value.
                response.code(404);
                response.end();
            }

            // 发送进度
            sendBroadcast(intent);
        } else if (path.contains("/ready")) { // 准备传输数据
            // Acknowledges the request and broadcasts SEND_READY, the action the receiving service
            // listens for before it fetches the catalogue.
            response.end();
            sendBroadcast(new Intent("SEND_READY"));
        }else if(path.contains("/finish")){
            // Ends the request and broadcasts SEND_FINISH to listeners on this device.
            response.end();
            sendBroadcast(new Intent("SEND_FINISH"));
        }

    }

    /**
     * Turns a file list into name-only beans in the same order; a null list gives an empty list,
     * so unset types show up as empty arrays.
     */
    public ArrayList<FileBeanForUser> toFileBeans(ArrayList<File> files){
        ArrayList<FileBeanForUser> fileBeanForUsers = new ArrayList<>();
        if(null != files){
            for (int i = 0; i < files.size(); i++) {
                fileBeanForUsers.add(new FileBeanForUser(files.get(i).getName()));
            }
        }
        return fileBeanForUsers;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and stops the server, so the listener on port 5000 ends with
        // the service.
        if(fileReceiver!=null){
            unregisterReceiver(fileReceiver);
        }
        if(null != server){
            server.stop();
        }
    }


    // 接收要发送的数据
    public class FileReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // "type" defaults to 0 when absent, so an intent without it is stored as photos; each
            // broadcast replaces that type's whole list.
            if(null != intent.getExtras()){
                int type = intent.getExtras().getInt("type");
                switch (type){
                    case 0:
                        photoFiles = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 1:
                        videoFiles = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 2:
                        audioFiles = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 3:
                        documentFiles = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 4:// apps
                        apps = (ArrayList<MyAppInfo>) intent.getExtras().get("data");
                        break;
                    case 5:// contacts
                        contacts = (ArrayList<ContactInfo>) intent.getExtras().get("data");

                        // Contacts act as the last batch: after they are stored, sending starts
                        // only if a receiver has already paired; otherwise a message is shown and
                        // nothing starts.
                        if (TextUtils.isEmpty(clientUrl)) {
                            System.out.println("服务器端接收到的客户端IP为null");
                            AppUtils.showMessage(SendService.this, "还未连接接收端");
                            return;
                        }
                        // A new SendReadyRunnable thread is started each time contacts arrive
                        // while a receiver is paired.
                        new Thread(new SendReadyRunnable(SendService.this)).start();
                        break;
                }

            }
        }
    }

}
