/*
 * Copies each selected app's package file into the tempApks folder under the app's external files
 * directory, naming it after the package. Each finished copy is added to the activity's appFiles
 * list for sending.
 */
package com.dordevan.android.ui.home;

import android.util.Log;

import com.dordevan.android.bean.MyAppInfo;
import com.svkj.basemvvm.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class CopyAppsToTempRunnable implements Runnable {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void run() {
        for (int i = 0; i < activity.selectedApps.size(); i++) {
            MyAppInfo myAppInfo = activity.selectedApps.get(i);
            Log.d(BaseActivity.TAG, "sendFiles: " + myAppInfo.getSourcePath());
            File sourceApk = new File(myAppInfo.getSourcePath());
            // An earlier copy with the same package name is overwritten, because FileOutputStream
            // truncates the target when it opens it.
            File tempApk = new File(activity.getExternalFilesDir("tempApks").getAbsoluteFile() + "/" + myAppInfo.getPackageName() + ".apk");
            // A failed open or transfer is logged and that app is skipped, so appFiles can end up
            // shorter than selectedApps.
            try (FileChannel source = new FileInputStream(sourceApk).getChannel();
                 FileChannel target = new FileOutputStream(tempApk).getChannel()) {
                source.transferTo(0L, source.size(), target);
                // appFiles is only ever appended to here. The activity clears it before each copy.
                activity.appFiles.add(tempApk);
            } catch (Exception e) {
                Log.d("devlog", "sendFiles: " + e);
            }
        }
    }

    public CopyAppsToTempRunnable(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
