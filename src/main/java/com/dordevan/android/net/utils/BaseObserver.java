/*
 * LiveData observer that unwraps a Resource: a non-null resource goes to handleData, otherwise a
 * non-null error calls onEmpty, which does nothing unless overridden; null values and values with
 * neither field are ignored.
 */
package com.dordevan.android.net.utils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class BaseObserver<R> implements Observer {

    @Override
    public void onChanged(@Nullable Object resp) {
        com.github.leonardoxh.livedatacalladapter.Resource response = (com.github.leonardoxh.livedatacalladapter.Resource) resp;
        if (response != null) {
            if (response.resource != null) {
                handleData((R) response.resource);
            } else if (response.error != null) {
                onEmpty();
            }
        }
    }

    public void onEmpty() {

    }

    public abstract void handleData(R data);

}
