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

    public int port = 5000;

    public String clientUrl; // 客户端地址

    public AsyncHttpServer server;

    public FileReceiver fileReceiver;

    public ArrayList<File> files0 = null;
    public ArrayList<File> files1 = null;
    public ArrayList<File> files2 = null;
    public ArrayList<File> files3 = null;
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

        AsyncHttpServerRequest serverRequest = request;

        String path = serverRequest.getPath();
        String peer = ((AsyncNetworkSocket) serverRequest.getSocket()).getRemoteAddress().getAddress().getHostAddress();
        System.out.println("客户端请求连接path:" + path);
        if (path.contains("/connect")) {
            Uri parse = Uri.parse(path);
            System.out.println("客户端请求连接path:" + path);

            Multimap params = serverRequest.getQuery();

            System.out.println("onRequest:Multimap= " + params.getString("ip"));

            clientUrl = "http://"+params.getString("ip")+":"+port;

            HashMap<String, Object> map = new HashMap<>();
            map.put("code", 0);
            String s = AppUtils.toJson(map);
            response.send(s);
            Intent broadIntent = new Intent("CONNECT_SUCCESS");
            broadIntent.putExtra("isSend", true);
            sendBroadcast(broadIntent);

        }else if (!("http://" + peer + ":" + port).equals(clientUrl)) { // 只答复/connect配对过的接收端
            response.code(403);
            response.end();
        }else if (path.contains("/getAllFiles")){
            System.out.println("收到客户端请求获取所有文件");

            HashMap<String, Object> map = new HashMap<>();
            map.put("0", toFileBeans(files0));
            map.put("1", toFileBeans(files1));
            map.put("2", toFileBeans(files2));
            map.put("3", toFileBeans(files3));
            map.put("4", apps == null? 0 : apps.size());
            map.put("5", contacts == null ? 0 : contacts.size());

            String s = AppUtils.toJson(map);
            response.send(s);


        }else if (path.contains("/getFileDetails")){ // 按类型和序号返回文件或数据
            Multimap multimap = serverRequest.getQuery();
            int type = Integer.parseInt(multimap.getString("type"));
            int index = Integer.parseInt(multimap.getString("index"));

            // 广播通知进度
            Intent intent = new Intent("SEND_BROAD");
            intent.putExtra("SEND_FILE_TYPE",type);

            switch (type){
                case 0:
                    if(null != files0 && files0.size()>index){
                        // 设置进度
                        File path0 = files0.get(index);
                        response.sendFile(path0);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/files0.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,files0.get(index));
                    }
                    break;
                case 1:
                    if(null != files1 && files1.size()>index){
                        // 设置进度
                        File path1 = files1.get(index);
                        response.sendFile(path1);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/files1.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,files1.get(index));
                    }
                    break;
                case 2:
                    if(null != files2 && files2.size()>index){
                        // 设置进度
                        File path2 = files2.get(index);
                        response.sendFile(path2);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/files2.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,files2.get(index));
                    }
                    break;
                case 3:
                    if(null != files3 && files3.size()>index){
                        // 设置进度
                        File path3 = files3.get(index);
                        response.sendFile(path3);
                        intent.putExtra("SEND_FILE_PROGRESS",(index+1)*100/files3.size());

                        // 记录下载文件
                        AccountStorage.saveFile(this,true,type,files3.get(index));
                    }
                    break;
                case 4:
                    if(null != apps){
                        // 设置进度
                        HashMap<String, Object> appMap = new HashMap<>();
                        appMap.put("data", apps);
                        String s = AppUtils.toJson(appMap);
                        response.send(s);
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
                        String s = AppUtils.toJson(contactMap);
                        response.send(s);
                        intent.putExtra("SEND_FILE_PROGRESS",100);

                        // 记录联系人数据
                        AccountStorage.saveContactInfos(this,true,type,contacts);
                    }
                    break;
            }

            if (!intent.hasExtra("SEND_FILE_PROGRESS")) { // 该类型没有这一项
                response.code(404);
                response.end();
            }

            // 发送进度
            sendBroadcast(intent);
        } else if (path.contains("/ready")) { // 准备传输数据
            response.end();
            sendBroadcast(new Intent("SEND_READY"));
        }else if(path.contains("/finish")){
            response.end();
            sendBroadcast(new Intent("SEND_FINISH"));
        }

    }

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
            if(null != intent.getExtras()){
                int type = intent.getExtras().getInt("type");
                switch (type){
                    case 0:
                        files0 = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 1:
                        files1 = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 2:
                        files2 = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 3:
                        files3 = (ArrayList<File>) intent.getExtras().get("data");
                        break;
                    case 4:// apps
                        apps = (ArrayList<MyAppInfo>) intent.getExtras().get("data");
                        break;
                    case 5:// contacts
                        contacts = (ArrayList<ContactInfo>) intent.getExtras().get("data");

                        if (TextUtils.isEmpty(clientUrl)) {
                            System.out.println("服务器端接收到的客户端IP为null");
                            AppUtils.showMessage(SendService.this, "还未连接接收端");
                            return;
                        }
                        new Thread(new SendReadyRunnable(SendService.this)).start();
                        break;
                }

            }
        }
    }

}
