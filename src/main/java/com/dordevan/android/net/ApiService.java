/*
 * Retrofit interface declaring four server endpoints relative to the client's base URL; each
 * returns an unparsed ResponseBody call, the POSTs send the given body as-is and the GETs pass one
 * query parameter.
 */
package com.dordevan.android.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("adStatistic/initAdinfo")
    Call<ResponseBody> initAdInfo(@Body RequestBody body);

    @POST("wx/login")
    Call<ResponseBody> wxLogin(@Body RequestBody body);

    @GET("user/getInfo")
    Call<ResponseBody> getUserInfo(@Query("userId") String userId);

    @GET("system/getSwitch")
    Call<ResponseBody> getAppConfig(@Query("type") int type);

}
