/*
 * Observer base that casts each delivered payload to ApiResponse and hands it to onResult; a
 * payload of any other type throws ClassCastException.
 */
package com.dordevan.android.net;

import com.dordevan.android.net.utils.BaseObserver;

public abstract class ApiObserver<R> extends BaseObserver {

    @Override
    public void handleData(Object resp) {
        ApiResponse<R> response = (ApiResponse<R>) resp;
        onResult(response);
    }

    public abstract void onResult(ApiResponse<R> response);
}
