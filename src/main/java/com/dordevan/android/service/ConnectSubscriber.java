/*
 * Asks the sender's HTTP server at service.serverAddress to pair with this device's IP and then
 * completes. It emits 0 when the JSON reply holds code 0, and -1 for an empty reply, a missing
 * code or any other code. Exceptions from the request or from JSON parsing escape subscribe, and
 * RxJava delivers them to the observer's onError.
 */
package com.dordevan.android.service;

import android.text.TextUtils;

import com.dordevan.android.utils.HttpUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class ConnectSubscriber implements ObservableOnSubscribe<Integer> {
    public final ReceiverService service;
    //接收端ip地址
    public final String ip;

    public ConnectSubscriber(ReceiverService service, String ip) {
        this.service = service;
        this.ip = ip;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        //开始请求连接Server
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("ip", ip);
        // The IP is sent URL-encoded in the query string because the sender reads it from the
        // query with getQuery to build its serverUrl; the parameters map carries it as well.
        String response = HttpUtil.sendRequest(service.serverAddress + "/connect" + "?ip=" + URLEncoder.encode(ip, "utf-8"), parameters);
        System.out.println("调用服务器连接返回结果：" + response);
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {//成功，通知界面已准备好
                emitter.onNext(0);
            } else {//通知界面连接失败
                emitter.onNext(-1);
            }
        } else {
            emitter.onNext(-1);
        }
        emitter.onComplete();
    }
}
