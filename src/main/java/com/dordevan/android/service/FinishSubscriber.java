/*
 * Calls the sender's /finish endpoint to report that receiving is done, which makes the sender
 * broadcast SEND_FINISH, and emits the raw reply to the observer.
 */
package com.dordevan.android.service;

import com.dordevan.android.utils.HttpUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

//通知发送端，接收端接收完毕
public class FinishSubscriber implements ObservableOnSubscribe<String> {
    public final ReceiverService service;

    public FinishSubscriber(ReceiverService service) {
        this.service = service;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        String response = HttpUtil.sendRequest(service.serverAddress + "/finish", null);
        System.out.println("调用服务器连接返回结果：" + response);
        emitter.onNext(response);
    }
}
