/*
 * OkHttp callback that saves a response body as fileName inside dirPath and reports the outcome to
 * its listener: onFinished with the file after a full copy, or onError for a transport failure, a
 * non-success status or any exception while writing. Both streams are closed in the finally block,
 * and any errors from closing them are ignored.
 */
package com.dordevan.android.net.utils;

import com.dordevan.android.service.ReceiverService.ServiceDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FileDownloadCallback implements Callback {

    private final String fileName;
    private final String dirPath;
    private final HttpClientHolder httpHolder;
    private final HttpClientHolder.DownloadListener listener;

    public FileDownloadCallback(HttpClientHolder httpHolder, HttpClientHolder.DownloadListener listener, String fileName, String dirPath) {
        this.httpHolder = httpHolder;
        this.listener = listener;
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((ServiceDownloadListener)listener).onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        File dir = new File(dirPath);
        // If the directory can't be created, opening the stream below throws and the error reaches
        // onError.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code()); //错误页不存为文件
            final long total = response.body().contentLength();
            // Opening without append truncates any existing file of the same name.
            fos = new FileOutputStream(file);
            int len = 0;
            // Copies 2048 bytes at a time until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            //下载完成
            ((ServiceDownloadListener) listener).onFinished(file);
        } catch (Exception e) {
            ((ServiceDownloadListener) listener).onError(e);
        } finally {
            try {
                // Closing the body stream also releases the response's connection.
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
