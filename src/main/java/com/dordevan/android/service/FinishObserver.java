/*
 * Observes the reply to the receiver's finish request and zeroes the shared ReceiverService
 * counters, whether a reply arrives or the request fails. It writes the service's fields directly,
 * so it must run while that service instance is the one counting.
 */
package com.dordevan.android.service;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

//发送端已收到/finish，清空本次接收的计数，下次接收重新开始
public class FinishObserver implements Observer {
    public final ReceiverService service;

    public FinishObserver(ReceiverService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        System.out.println("接收端接收完毕，发送端返回：" + o);
        reset();
    }

    //发送端不回复/finish时（读超时，结果为null）同样清空
    @Override
    public void onError(@NonNull Throwable e) {
        reset();
    }

    private void reset() {
        // Chained assignment: every count on the right gets the value 0, and then the counts on
        // the left get that same 0, in both statements.
        service.photoCount = service.videoCount = service.musicCount = service.documentCount = service.appCount = service.contactCount = 0;
        service.photosReceived = service.videosReceived = service.musicReceived = service.documentsReceived = service.appsReceived = service.contactsReceived = 0;
    }

    @Override
    public void onComplete() {

    }
}
