/*
 * Retrofit callback that parses a raw body as JSON with a numeric code field and turns it into a
 * single RequestListener call. Code 100 means success and delivers the content field, as text for
 * String or otherwise through AppUtils.fromJson. Any other code, a non-200 status, a transport
 * failure or bad JSON becomes onError, and nothing happens when the listener is null.
 */
package com.dordevan.android.net;

import com.dordevan.android.net.interceptors.RequestListener;

import common.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsonCallback implements Callback<ResponseBody> {

    private final RequestListener listener;
    private final Class responseType;

    public JsonCallback(RequestListener listener, Class responseType) {
        this.listener = listener;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // Network failures carry no code, message or content, so callers can't tell them apart
            // from parse errors.
            listener.onError("", "", null);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (listener != null) {
            try {
                // Only status 200 is parsed; any other status, including other 2xx codes, goes to
                // onError with the HTTP reason phrase.
                if (response.code() == 200) {
                    String data = response.body().string();
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    // 100 is the server's success code
                    if (code == 100) {
                        // With no content field or no responseType, success is reported with null.
                        if (object.has("content") && responseType != null) {
                            if (responseType == String.class) {
                                listener.onSuccess(object.optString("content"));
                            } else {
                                listener.onSuccess(AppUtils.fromJson(object.optString("content"), responseType));
                            }
                        } else {
                            listener.onSuccess(null);
                        }
                    } else {
                        // A missing message makes getString throw, so the catch reports onError
                        // with empty strings instead.
                        if (object.has("content")) {
                            listener.onError(code + "", object.getString("message"), object.getString("content"));
                        } else {
                            listener.onError(code + "", object.getString("message"), null);
                        }

                    }
                } else {
                    listener.onError("", response.message(), null);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                listener.onError("", "", null);
            }
        }
    }

}
