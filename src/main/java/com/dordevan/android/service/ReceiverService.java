/*
 * Runs the receiving side of a phone-to-phone transfer over HTTP. A broadcast carrying the scanned
 * sender IP sets serverAddress and starts a connect step on an io thread. A later broadcast of the
 * other registered action makes fetchFileList ask the sender for its catalogue, which fills
 * fileLists and the per-type totals. requestNextFile then fetches one item at a time, and each
 * successful file download bumps a received counter and calls requestNextFile again, so file
 * downloads run one after another. The totals, received counters and fileLists are state shared by
 * all of these steps.
 */
package com.dordevan.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dordevan.android.bean.FileBeanForUser;
import com.dordevan.android.net.utils.FileDownloadCallback;
import com.dordevan.android.net.utils.HttpClientHolder;
import com.dordevan.android.utils.AccountStorage;
import com.dordevan.android.utils.HttpUtil;
import com.dordevan.android.utils.IpAddressUtils;
import com.dordevan.android.utils.StoragePaths;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import common.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverService extends Service implements HttpServerRequestCallback {

    public String serverAddress; // 发送端服务地址

    public Context context;

    public ScanReceiver scanReceiver;

    /**
     * Maps type 0 (photos), 1 (videos), 2 (music) and 3 (documents) to the sender's file names in
     * catalogue order; requestNextFile reads an item's name at fileLists.get(type).get(index), and
     * the map is cleared once every total is met.
     */
    public HashMap<Integer,ArrayList<FileBeanForUser>> fileLists =new HashMap<Integer,ArrayList<FileBeanForUser>>();

    /**
     * Totals from the sender's catalogue; types 0 to 3 take the length of their array, while apps
     * and contacts take a plain number.
     */
    public int photoCount = 0;
    public int videoCount = 0;
    public int musicCount = 0;
    public int documentCount = 0;
    public int appCount = 0;
    public int contactCount = 0;

    /**
     * Items received so far per type; each also serves as the index of the next item to request,
     * so a counter below its matching total means that type still has work.
     */
    public int photosReceived = 0;
    public int videosReceived = 0;
    public int musicReceived = 0;
    public int documentsReceived = 0;
    public int appsReceived = 0;
    public int contactsReceived = 0;

    /**
     * Returns null, so the service cannot be bound and only runs as a started service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 保存全局对象
        this.context = this;

        /*
         * 注册接收广播
         */
        scanReceiver = new ScanReceiver();
        // Only SCAN_BROAD and SEND_READY reach ScanReceiver, which is why its else branch can
        // treat any other action as the sender being ready.
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCAN_BROAD");
        filter.addAction("SEND_READY");
        AppUtils.registerReceiverNotExported(this, scanReceiver, filter);
        new HttpUtil();
        new AsyncHttpServer();
    }

    public class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //扫码结果广播
            if("SCAN_BROAD".equals(intent.getAction())){
                if(null != intent.getExtras()){
                    // The port is fixed at 5000, the same port the sending service listens on.
                    serverAddress = "http://" + intent.getExtras().getString("SCAN_IP")+":5000";
                    System.out.println("获取扫描通知结果："+serverAddress);
                    if (TextUtils.isEmpty(serverAddress)) {
                        System.out.println("客户端接识别的服务端IP为null");
                        AppUtils.showMessage(ReceiverService.this, "还未连接发送端");
                        return;
                    }
                    // The receiver's own IP is handed to ConnectSubscriber; that work runs on an
                    // io thread, and ConnectObserver gets its result on the main thread.
                    final String clientIP = IpAddressUtils.getIpAddress(ReceiverService.this);

                    Observable.create(new ConnectSubscriber(ReceiverService.this,clientIP))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConnectObserver(ReceiverService.this));
                }
            }else{
                // 已获取ip直接获取文件
                fetchFileList();
            }

        }
    }


    // 获取可以下载的文件列表
    public void fetchFileList(){

        // 获取文件列表 -- 在io线程请求
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on an io thread; any exception here, from the request or from JSON parsing,
                // ends the stream through onError instead of onComplete, so no download starts.
                String result = HttpUtil.sendRequest(serverAddress + "/getAllFiles", null);
                //解析result
                JSONObject jo = new JSONObject(result);
                // Keys "0" to "3" each hold an array of objects with a name; the array length
                // becomes that type's total, and toFileBeans turns the array into the name list
                // used when downloading.
                JSONArray photos = jo.getJSONArray("0");
                if (photos != null) {
                    photoCount = photos.length();
                    ArrayList<FileBeanForUser> fileBeanForUsers = toFileBeans(ReceiverService.this, photos);
                    fileLists.put(0, fileBeanForUsers);
                }
                JSONArray videos = jo.getJSONArray("1");
                if (videos != null) {
                    videoCount = videos.length();
                    ArrayList<FileBeanForUser> fileBeanForUsers = toFileBeans(ReceiverService.this, videos);
                    fileLists.put(1, fileBeanForUsers);
                }
                JSONArray musics = jo.getJSONArray("2");
                if (musics != null) {
                    musicCount = musics.length();
                    ArrayList<FileBeanForUser> fileBeanForUsers = toFileBeans(ReceiverService.this, musics);
                    fileLists.put(2, fileBeanForUsers);
                }
                JSONArray docs = jo.getJSONArray("3");
                if (docs != null) {
                    documentCount = docs.length();
                    ArrayList<FileBeanForUser> fileBeanForUsers = toFileBeans(ReceiverService.this, docs);
                    fileLists.put(3, fileBeanForUsers);
                }
                // Keys "4" and "5" are plain counts, because apps and contacts are fetched in a
                // single request per type rather than item by item.
                appCount = jo.getInt("4");
                contactCount = jo.getInt("5");

                System.out.println("获取有哪些文件可以下载：" + result);
                // Only onComplete is emitted, never onNext, so completion alone is what starts the
                // download chain.
                emitter.onComplete();

            }
        }) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //回调在UI线程
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //错误 失败：与下载失败一样通知界面
                        sendBroadcast(new Intent("RECEIVER_ERROR"));
                    }

                    @Override
                    public void onComplete() {
                        // 请求下一个文件
                        requestNextFile();
                    }
                });


    }

    /**
     * Builds one bean per array entry that parses as a JSON object and has a name key; entries
     * that fail to parse or lack the key are skipped.
     */
    public static ArrayList<FileBeanForUser> toFileBeans(ReceiverService service, JSONArray files) {
        ArrayList<FileBeanForUser> fileBeanForUsers = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = files.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                if (jsonObject.has("name")) {
                    fileBeanForUsers.add(new FileBeanForUser(baseFileName(jsonObject.optString("name"))));
                }
            }
        }
        return fileBeanForUsers;
    }

    /**
     * Keeps only the last path component of a name sent by the sender, so the saved file lands
     * directly in the target directory: "a/b/c.jpg" becomes "c.jpg". Names that reduce to "", "."
     * or ".." get a leading underscore, giving "_", "_." or "_..", since those cannot name a file
     * of their own.
     */
    private static String baseFileName(String name) {
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            base = "_" + base;
        }
        return base;
    }

    /**
     * 下载的时候是分类型下载，1个类型下载完毕后再发起下一种类型文件下载
     */
    public void requestNextFile(){
        // Type and index start at 0 and keep that value unless a branch below sets them; the apps
        // and contacts branches set only the type, because each is fetched whole.
        int type = 0;
        int index = 0;
        boolean hasFileToDownload = false;

        // Pending types are served in a fixed order: photos, videos, documents, music, apps,
        // contacts, with documents (3) ahead of music (2). The first type whose received counter
        // is below its total wins, so one type finishes before the next begins.
        if(photosReceived < photoCount){
            hasFileToDownload = true;// 表示有下载任务
            type = 0;
            index = photosReceived;
        }else if(videosReceived<videoCount){
            type = 1;
            index = videosReceived;
            hasFileToDownload = true;// 表示有下载任务
        }else if(documentsReceived<documentCount){
            type = 3;
            index = documentsReceived;
            hasFileToDownload = true;// 表示有下载任务
        }else if(musicReceived<musicCount){
            type = 2;
            index = musicReceived;
            hasFileToDownload = true;// 表示有下载任务
        }else if(appsReceived<appCount){
            type = 4;
        }else if(contactsReceived<contactCount){
            type = 5;
        }else{
            // Reached only when every counter has met its total, including when all totals are 0;
            // the name map is cleared, listeners get RECEIVER_FINISH, and the sender is notified
            // in the background.
            fileLists.clear();
            // 广播发送端下载完毕
            sendBroadcast(new Intent("RECEIVER_FINISH"));
            notifySenderFinished();
            return;
        }

        if(hasFileToDownload){// 下载并保存
            // 下载保存路径
            String dir = "";
            // Photos and videos go to a camera folder; the vivo X9 and vivo Y66 models use other
            // folders, and every other maker, Xiaomi included, keeps CAMERA_PATH.
            if(type==0 || type==1){// 照片、视频
                dir = StoragePaths.CAMERA_PATH;
                String phoneType = Build.MANUFACTURER;// 厂商：Xiaomi，HUAWEI ......
                if(null != phoneType && phoneType.length()>0){
                    phoneType = phoneType.toLowerCase();
                    switch (phoneType){
                        case "vivo":// vivo手机
                            String phoneModel = Build.MODEL;
                            if("vivo X9".equals(phoneModel)){
                                dir = StoragePaths.CAMERA_CN_PATH;
                            }else if("vivo y66".equals(phoneModel) || "vivo Y66".equals(phoneModel)){
                                dir = StoragePaths.DCIM_PATH;
                            }
                            break;
                        case "xiaomi":

                            break;
                    }
                }
                System.out.println("返回相册地址====="+dir);
            }else{
                // All other file types are saved under the Download folder of external storage.
                dir = Environment.getExternalStorageDirectory() + File.separator + "Download";
            }

            // 获取文件名
            final int fileType = type;
            // The index sent is the received counter for that type, so after two photos the next
            // call asks for ?type=0&index=2.
            String params = "?type="+type+"&index="+index;
            // The local file name comes from the catalogue entry at that same position, already
            // reduced to a base name by toFileBeans.
            String fileName = fileLists.get(type).get(index).getName();
            // The shared client holder is created on first use and reused for every later
            // download.
            if (HttpClientHolder.instance == null) {
                HttpClientHolder.instance = new HttpClientHolder();
            }
            HttpClientHolder clientHolder = HttpClientHolder.instance;
            String downloadUrl = serverAddress + "/getFileDetails" + params;
            HttpClientHolder.DownloadListener listener = new ServiceDownloadListener() {
                // 处理下载成功或失败的回调
                @Override
                public void onFailure(Exception e) {
                    System.out.println("下载失败："+e.getMessage());
                    sendBroadcast(new Intent("RECEIVER_ERROR"));
                }

                @Override
                public void onSuccess(File file) {
                    // Only photos and videos are handed to the media scanner, so they are added to
                    // the media index without waiting for a full rescan.
                    if(fileType==0 || fileType==1) {
                        //通知相册更新
                        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);

                    }

                    // The counter is raised before dividing, so progress is the share of that type
                    // now done: with 4 photos, the second success gives 2*100/4 = 50.
                    int dynamicProgress = 0;
                    switch (fileType){
                        case 0:
                            dynamicProgress = (++photosReceived)*100/photoCount;
                            break;
                        case 1:
                            dynamicProgress = (++videosReceived)*100/videoCount;
                            break;
                        case 2:
                            dynamicProgress = (++musicReceived)*100/musicCount;
                            break;
                        case 3:
                            dynamicProgress = (++documentsReceived)*100/documentCount;
                            break;
                    }

                    AccountStorage.saveFile(context,false,fileType,file);


                    Intent dynamicIntent = new Intent("RECEIVER_BROAD");
                    dynamicIntent.putExtra("type",fileType);
                    dynamicIntent.putExtra("SEND_FILE_PROGRESS",dynamicProgress);
                    sendBroadcast(dynamicIntent);
                    // The next download is started only from this success callback, which keeps
                    // file downloads sequential; a failure broadcasts RECEIVER_ERROR and the chain
                    // stops there.
                    requestNextFile();
                }
            };
            Request request = new Request.Builder().url(downloadUrl).build();
            // The call is queued on OkHttp's dispatcher and returns at once; FileDownloadCallback
            // gets the target name and directory and reports back through the listener.
            clientHolder.client.newCall(request).enqueue(new FileDownloadCallback(clientHolder, listener, fileName, dir));


        }else if (TextUtils.isEmpty(serverAddress)) {
            System.out.println("客户端接识别的服务端IP为null");
            AppUtils.showMessage(this, "还未连接发送端");
        }else{// 应用、联系人数据单独请求
            // Apps and contacts are fetched by type through FileDetailsSubscriber on an io thread,
            // with ListObserver handling the result on the main thread.
            Observable.create(new FileDetailsSubscriber(this, type))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListObserver(this, type));
        }
    }

    /**
     * 全部接收完成后在后台做收尾处理
     */
    private void notifySenderFinished() {
        // FinishSubscriber runs on an io thread, and its result reaches FinishObserver on the main
        // thread.
        Observable.create(new FinishSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishObserver(this));
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is not
     * read, so a restart needs no extras.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {

        // Reloads the sender's catalogue; when that completes, requestNextFile resumes from the
        // current received counters.
        fetchFileList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so it does not outlive the service.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * FileDownloadCallback reports through onError/onFinished; they reach the listener's onFailure/onSuccess.
     */
    public abstract static class ServiceDownloadListener implements HttpClientHolder.DownloadListener {

        public void onError(Exception e) {
            onFailure(e);
        }

        public void onFinished(File file) {
            onSuccess(file);
        }
    }


}
