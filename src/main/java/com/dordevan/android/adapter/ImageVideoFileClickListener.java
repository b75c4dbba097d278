/*
 * Opens the file bound to a tapped list item. Each click first reports this item's position, fixed
 * when the listener was built, to the adapter's onItemChooseClickListener if one is set. It then
 * logs the path and passes the file and the adapter's context to AppUtils.openFile.
 */
package com.dordevan.android.adapter;

import android.util.Log;
import android.view.View;

import common.AppUtils;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.io.File;

public class ImageVideoFileClickListener implements View.OnClickListener {

    public final ImageVideoAdapter adapter;
    public final int position;
    public final File file;

    public ImageVideoFileClickListener(ImageVideoAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set on the adapter after binding is still used.
        ViewInterceptor viewInterceptor = adapter.onItemChooseClickListener;
        if (viewInterceptor != null) {
            viewInterceptor.onIndexChanged(position);
        }

        Log.d("dbg", "onClick: " + file.getPath());
        AppUtils.openFile(adapter.context, file);
    }

}
