/*
 * Sends a GET to the peer's /ready endpoint, built from sendService.clientUrl, and discards the
 * reply.
 */
package com.dordevan.android.service;

import com.dordevan.android.utils.HttpUtil;

/**
 * 向对端发送/ready请求，通知本端已经就绪
 */
public class SendReadyRunnable implements Runnable {
    public final SendService sendService;

    public SendReadyRunnable(SendService sendService) {
        this.sendService = sendService;
    }

    @Override
    public void run() {
        String url = sendService.clientUrl + "/ready";
        HttpUtil.sendRequest(url, null);
    }
}
