// Stand-in for LiveDataCallAdapter's LiveDataCallAdapterFactory (com.github.leonardoxh.livedatacalladapter):
// a Retrofit CallAdapter.Factory for service methods returning LiveData<T> or LiveData<Resource<T>>;
// the call runs when the LiveData first becomes active. Other return types are left to the next factory.
package com.github.leonardoxh.livedatacalladapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The call is enqueued once, on the first onActive, and is not cancelled when the LiveData turns
 * inactive. A failed or unsuccessful call posts a Resource holding the error when the type is
 * Resource<T>, and plain null otherwise, the same value a successful empty body gives.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean wrapped = getRawType(responseType) == Resource.class;
        return new CallAdapter<Object, LiveData<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public LiveData<Object> adapt(final Call<Object> call) {
                return new LiveData<Object>() {
                    final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                if (response.isSuccessful()) {
                                    postValue(response.body());
                                } else {
                                    postValue(wrapped ? new Resource<>(null, new HttpException(response)) : null);
                                }
                            }

                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                postValue(wrapped ? new Resource<>(null, t) : null);
                            }
                        });
                    }
                };
            }
        };
    }
}
