/*
 * Runs the sending side's embedded HTTP server on port 5000 from the first bind until the service
 * is destroyed. The UI fills six per-category lists through FILE_BROAD broadcasts handled by
 * FileReceiver: photos 0, video 1, audio 2, documents 3, apps 4 and contacts 5. A receiver first
 * calls /connect, which records serverUrl from its announced IP. After that, only requests whose
 * source address matches that IP are served. The receiver pulls the listing from /getAllFiles and
 * single items from /getFileDetails, while /ready and /finish are only re-broadcast to the UI.
 */
package com.dordevan.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.FileBeanForUser;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.utils.HttpUtil;
import com.dordevan.android.utils.TransferHelper;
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

/**
 * 发送端的service
 * 启动本地http服务器，向接收端提供文件列表和文件
 */
public class SendServiceOfBind extends Service implements HttpServerRequestCallback {

    public AsyncHttpServer httpServer;
    /**
     * The same port is used to listen and to build the peer's serverUrl, so both ends must use
     * 5000.
     */
    public int port = 5000;
    public LocalBinder binder = new LocalBinder();

    /**
     * Each list stays null until FileReceiver gets a FILE_BROAD for its type; /getAllFiles reports
     * a null list as empty or as a count of 0.
     */
    public ArrayList<File> photoFiles = null;//照片文件列表
    public ArrayList<File> videoFiles = null;//视频文件列表
    public ArrayList<File> documentFiles = null;//文档文件列表
    public ArrayList<File> audioFiles = null;//音频文件列表
    public ArrayList<MyAppInfo> appInfos = null;//软件文件列表
    public ArrayList<ContactInfo> contacts = null;
    public String serverUrl;//连接接收端地址
    public FileReceiver fileReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Registered on bind so that file lists can arrive before any receiver connects; onDestroy
        // unregisters it.
        fileReceiver = new FileReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("FILE_BROAD");
        AppUtils.registerReceiverNotExported(this, fileReceiver, filter);
        new HttpUtil();
        httpServer = new AsyncHttpServer();
        // The pattern [\d\D]* matches every path, so all OPTIONS, GET and POST requests reach
        // onRequest.
        httpServer.addAction("OPTIONS", "[\\d\\D]*", this);
        httpServer.addAction("GET", "[\\d\\D]*", this);
        httpServer.addAction("POST", "[\\d\\D]*", this);
        httpServer.listen(port);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d("dev", "onDestroy: "+httpServer);
        super.onDestroy();
        if(fileReceiver!=null) {
            unregisterReceiver(fileReceiver);
        }
        if(httpServer!=null) {
            httpServer.stop();
        }
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {//将所有http请求都抽取到这里统一处理
        String path = request.getPath();
        // The source address of the request is compared with serverUrl in the pairing branch
        // below.
        String peer = ((AsyncNetworkSocket) request.getSocket()).getRemoteAddress().getAddress().getHostAddress();
        System.out.println("客户端请求连接path:" + path);
        // Paths are matched with contains, and the branches are tried in order, so /connect comes
        // before the pairing check so that an unpaired receiver can get through.
        if(path.contains("/connect")) {
            Uri uri = Uri.parse(path);
            System.out.println("客户端请求连接path:" + path);
            Multimap multimap = request.getQuery();
            System.out.println("onRequest:Multimap= "+ multimap.getString("ip"));
            // Each /connect replaces the previous pairing, so the last receiver to connect is the
            // only one served.
            serverUrl = "http://" + multimap.getString("ip") + ":" + port;
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("code", 0);
            String json = AppUtils.toJson(maps);
            response.send(json);
            Intent intent = new Intent("CONNECT_SUCCESS");
            intent.putExtra("isSend", true);
            sendBroadcast(intent);
        }else if(!("http://" + peer + ":" + port).equals(serverUrl)) {//只答复/connect配对过的接收端
            response.code(403);
            response.end();
        }else if(path.contains("/getAllFiles")) {//服务器获取所有文件
            System.out.println("收到客户端请求获取所有文件");
            HashMap<String, Object> maps = new HashMap<>();
            // Keys 0 to 3 carry name-only beans, while 4 and 5 carry only counts, because apps and
            // contacts are fetched whole later through /getFileDetails.
            maps.put("0", toFileBeans(photoFiles));
            maps.put("1", toFileBeans(videoFiles));
            maps.put("2", toFileBeans(audioFiles));
            maps.put("3", toFileBeans(documentFiles));
            maps.put("4", appInfos== null ?0:appInfos.size());
            maps.put("5", contacts== null ?0:contacts.size());
            String json = AppUtils.toJson(maps);//responseData
            response.send(json);
        }else if(path.contains("/getFileDetails")) {//服务器获取文件
            Multimap multimap = request.getQuery();
            int type = Integer.parseInt(multimap.getString("type"));
            int index = Integer.parseInt(multimap.getString("index"));
            //通知界面显示进度
            Intent intent = new Intent("SEND_BROAD");
            intent.putExtra("SEND_FILE_TYPE", type);
            switch (type) {
                case 0:
                    // A null list or an index past the end leaves the intent without progress, and
                    // that triggers the 404 below.
                    if(photoFiles == null || photoFiles.size() <= index)
                        break;
                    File photoFile = photoFiles.get(index);
                    response.sendFile(photoFile);
                    // Progress is the percentage of the category sent so far, using integer
                    // division: index 2 of 8 files gives 3*100/8 = 37.
                    int photoProgress = (index + 1) * 100 / photoFiles.size();//通知界面
                    intent.putExtra("SEND_FILE_PROGRESS", photoProgress);
                    TransferHelper.handleFile(SendServiceOfBind.this, true, type, photoFiles.get(index));
                    break;
                case 1:
                    if(videoFiles ==null || videoFiles.size() <= index)
                        break;
                    File videoFile = videoFiles.get(index);
                    response.sendFile(videoFile);

                    int videoProgress = (index + 1) * 100 / videoFiles.size();//通知界面
                    intent.putExtra("SEND_FILE_PROGRESS", videoProgress);
                    TransferHelper.handleFile(SendServiceOfBind.this, true, type, videoFiles.get(index));
                    break;
                case 2:
                    if(audioFiles ==null || audioFiles.size() <= index)
                        break;
                    File audioFile = audioFiles.get(index);
                    response.sendFile(audioFile);

                    int audioProgress = (index + 1) * 100 / audioFiles.size();//通知界面
                    intent.putExtra("SEND_FILE_PROGRESS", audioProgress);
                    TransferHelper.handleFile(SendServiceOfBind.this, true, type, audioFiles.get(index));
                    break;
                case 3:
                    if(documentFiles ==null || documentFiles.size() <= index)
                        break;
                    File documentFile = documentFiles.get(index);
                    response.sendFile(documentFile);

                    int documentProgress = (index + 1) * 100 / documentFiles.size();//通知界面
                    intent.putExtra("SEND_FILE_PROGRESS", documentProgress);
                    TransferHelper.handleFile(SendServiceOfBind.this, true, type, documentFiles.get(index));
                    break;
                case 4:
                    // The whole app list goes out in one reply whatever the index, so progress is
                    // reported as 100.
                    if(appInfos != null) {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("data", appInfos);
                        String json = AppUtils.toJson(maps);
                        response.send(json);
                        intent.putExtra("SEND_FILE_PROGRESS", 100);
                        TransferHelper.handleApps(SendServiceOfBind.this, true, type, appInfos);
                    }
                    break;
                case 5:
                    if(contacts != null) {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("data", contacts);
                        String json = AppUtils.toJson(maps);
                        response.send(json);
                        intent.putExtra("SEND_FILE_PROGRESS", 100);
                        TransferHelper.handleContacts(SendServiceOfBind.this, true, type, contacts);
                    }
                    break;
            }
            // Progress is added only when something was sent, so its absence covers an unknown
            // type, a null list or a bad index; the SEND_BROAD broadcast still goes out, just
            // without progress.
            if(!intent.hasExtra("SEND_FILE_PROGRESS")) {//该类型没有这一项
                response.code(404);
                response.end();
            }
            sendBroadcast(intent);
        } else if(path.contains("/ready")) {//接收端开始接收文件，通知发送端更新ui界面状态
            response.end();
            sendBroadcast(new Intent("SEND_READY"));
        } else if(path.contains("/finish")) {//接收端接收完毕
            response.end();
            sendBroadcast(new Intent("SEND_FINISH"));
        }
    }

    /**
     * 将File列表转换为FileBeanForUser列表，只保留文件名
     */
    public ArrayList<FileBeanForUser> toFileBeans(ArrayList<File> files) {
        ArrayList<FileBeanForUser> fileBeans = new ArrayList<>();
        if(files != null) {
            for (int i = 0; i < files.size(); i++) {
                fileBeans.add(new FileBeanForUser(files.get(i).getName()));
            }
        }
        return fileBeans;
    }

    /**
     * Has no methods, so binding gives clients nothing to call; its effect is that onBind starts
     * the server.
     */
    public class LocalBinder extends Binder {

    }

    /**
     * Each FILE_BROAD replaces the stored list for its type with the "data" extra; a missing type
     * extra reads as 0 and so overwrites photoFiles.
     */
    public class FileReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null) {
                int type = intent.getExtras().getInt("type");
                switch (type) {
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
                    case 4:
                        appInfos = (ArrayList<MyAppInfo>) intent.getExtras().get("data");
                        break;
                    case 5:
                        contacts = (ArrayList<ContactInfo>) intent.getExtras().get("data");
                        // Contacts are stored even when no receiver is paired; the toast and early
                        // return only skip the /ready notification.
                        if (TextUtils.isEmpty(serverUrl)) {
                            System.out.println("服务器端接收到的客户端IP为null");
                            AppUtils.showToast(SendServiceOfBind.this, "还未连接接收端");
                            return;
                        }
                        // Runs on a new thread because onReceive runs on the main thread, where
                        // Android forbids network calls.
                        new Thread(new ServiceReadyRunnable(SendServiceOfBind.this)).start();
                        break;
                }
            }
        }
    }
}
