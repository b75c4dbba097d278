/*
 * Fetches one item of a category from the sender's /getFileDetails endpoint and emits the raw
 * response body unparsed. The index is always 0. The type selects the category on the sender: 0 to
 * 3 are file lists, 4 is apps and 5 is contacts.
 */
package com.dordevan.android.service;

import com.dordevan.android.utils.HttpUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

//根据索引取文件
public class FileDetailsSubscriber implements ObservableOnSubscribe<String> {
    public final ReceiverService service;
    public final int type;

    public FileDetailsSubscriber(ReceiverService service, int type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        String params = "?type=" + type + "&index=" + 0;
        String response = HttpUtil.sendRequest(service.serverAddress + "/getFileDetails" + params, null);
        System.out.println("调用服务器连接返回结果：" + response);
        emitter.onNext(response);
    }
}
