/*
 * Sends a GET to the paired receiver's serverUrl plus /ready and discards the reply;
 * SendServiceOfBind starts it once contacts arrive and serverUrl is set.
 */
package com.dordevan.android.service;

import com.dordevan.android.utils.HttpUtil;

/**
 * 向接收端发送/ready请求，通知发送端已经就绪
 */
public class ServiceReadyRunnable implements Runnable {
    public final SendServiceOfBind bindService;

    public ServiceReadyRunnable(SendServiceOfBind bindService) {
        this.bindService = bindService;
    }

    @Override
    public void run() {
        String url = bindService.serverUrl + "/ready";
        HttpUtil.sendRequest(url, null);
    }
}
