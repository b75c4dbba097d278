/*
 * Opens the file bound to a tapped list item. Each click reports this item's fixed position to the
 * adapter's onItemChooseClickListener when one is set, then passes the file and the adapter's
 * context to AppUtils.openFile.
 */
package com.dordevan.android.adapter;

import android.view.View;

import common.AppUtils;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.io.File;

public class MusicWordFileClickListener implements View.OnClickListener {

    public final MusicWordAdapter adapter;
    public final int position;
    public final File file;

    public MusicWordFileClickListener(MusicWordAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ViewInterceptor viewInterceptor = adapter.onItemChooseClickListener;
        if (viewInterceptor != null) {
            viewInterceptor.onIndexChanged(position);
        }

        AppUtils.openFile(adapter.context, file);
    }

}
