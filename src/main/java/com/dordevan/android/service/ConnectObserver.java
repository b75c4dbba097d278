/*
 * Turns the integer result of a connect attempt into UI feedback. A code of 0 broadcasts
 * CONNECT_SUCCESS with isSend false, marking this device as the receiving side. Any other code, or
 * an error in the stream, shows a toast telling the user to join the sender's Wi-Fi.
 */
package com.dordevan.android.service;

import android.content.Intent;

import common.AppUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ConnectObserver implements Observer {

    public final ReceiverService service;

    public ConnectObserver(ReceiverService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // The cast expects Integer values such as ConnectSubscriber emits; any other type throws
        // ClassCastException.
        int code = (int) o;
        if(code == 0) {//连接服务器成功
            Intent intent = new Intent("CONNECT_SUCCESS");
            intent.putExtra("isSend", false);
            service.sendBroadcast(intent);

        } else {
            AppUtils.showToast(service.context, "请确保和发送文件的手机连接同一个WIFI！");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppUtils.showToast(service.context, "请确保和发送文件的手机连接同一个WIFI！");
    }

    @Override
    public void onComplete() {

    }
}
