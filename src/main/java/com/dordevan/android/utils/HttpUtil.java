/*
 * Sends parameters to a URL as a form-encoded body and returns the response body as a string. It
 * returns null on a non-200 status or any exception. sendRequest builds the body, sets timeouts
 * and headers, writes the body, and then reads the whole reply. It disconnects in finally on every
 * exit.
 */
package com.dordevan.android.utils;

import android.os.Environment;
import android.util.Log;

import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpUtil {
    static {
        new AsyncHttpServer();
        //文件存储路径
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "Download";
    }

    public HttpUtil() {
        new AsyncHttpServer();
        //文件存储路径
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "Download";
    }

    public static String sendRequest(final String path, HashMap<String, Object> mapParam) {
        InputStream inputStream;
        HttpURLConnection connection = null;
        try {
            StringBuilder sb = new StringBuilder();
            if (mapParam != null) {
                int pos = 0;
                for (String key : mapParam.keySet()) {
                    // pos puts "&" before every pair except the first. Pair order follows the
                    // HashMap's iteration order.
                    if (pos > 0) {
                        sb.append("&");
                    }
                    // Only the value is URL-encoded, and it is cast to String. {"b":"x y"} becomes
                    // "b=x+y". A non-String value throws, the outer catch logs it, and the method
                    // returns null.
                    String str = String.format("%s=%s", key, URLEncoder.encode((String) mapParam.get(key), "utf-8"));
                    sb.append(str);
                    pos++;
                }
            }
            // Values are already percent-encoded, so only raw key characters depend on the default
            // charset used here.
            byte[] data = sb.toString().getBytes();

            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            //设置连接超时时间
            connection.setConnectTimeout(5 * 1000);
            //设置从主机读取超时时间
            connection.setReadTimeout(5 * 1000);
            connection.setDoOutput(true);//设置当前需要向网络写内容
            connection.setDoInput(true);//设置可以从网络读取内容
            connection.setUseCaches(false);//设置是否使用缓存
            connection.setRequestMethod("GET");//设置请求方式
            connection.setInstanceFollowRedirects(true);//设置是否支持重定向

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 声明请求内容的类型
            connection.connect();
            // The body is written before the response code is read, so getResponseCode waits for
            // the server's reply.
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(data); // 将参数输出到连接
            dos.flush();
            dos.close();

            //判断是否请求成功
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The reply is collected in 1024-byte chunks until read returns -1.
                inputStream = connection.getInputStream();
                // If reading fails, the inner catch logs the error and res stays null. That null
                // is then returned from this branch.
                String res = null;
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.close();
                    inputStream.close();

                    byte[] resJson = bos.toByteArray();
                    // Decodes the bytes with the platform default charset.
                    res = new String(resJson);
                } catch (Exception e) {
                    Log.e("HttpClientUtil", e.toString());
                }

                Log.e("HttpClientUtil", path + "请求成功，result--->" + res);


                return res;
            } else {

                Log.e("HttpClientUtil", path + "请求失败" + connection.getResponseCode());
            }
        } catch (Exception e) {
            Log.e("HttpClientUtil", e.toString());
        } finally {
            // Runs on every exit, including the early return of res.
            if (connection != null) connection.disconnect(); //关闭远程连接，出错时也关闭连接和输入流
        }

        // Reached after a non-200 code or a caught exception.
        return null;
    }
}
