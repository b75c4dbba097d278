package com.dordevan.android.net.utils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class BaseObserver<R> implements Observer {

    @Override
    public void onChanged(@Nullable Object resp) {
        com.github.leonardoxh.livedatacalladapter.e response = (com.github.leonardoxh.livedatacalladapter.e) resp;
        if (response != null) {
            if (response.a != null) {
                handleData((R) response.a);
            } else if (response.b != null) {
                onEmpty();
            }
        }
    }

    public void onEmpty() {

    }

    public abstract void handleData(R data);

}
