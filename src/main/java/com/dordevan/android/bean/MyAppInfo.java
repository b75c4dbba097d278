/*
 * Serializable record of an app: name, package name, source path, size, time, a file and an icon.
 * The icon field is transient, so Java serialization skips it, and a deserialized copy has a null
 * drawable until setDrawable runs again. Drawable is not Serializable, so writing it would fail.
 * AppInfoForReceiverAdapter treats size as bytes and shows it in megabytes.
 */
package com.dordevan.android.bean;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

public class MyAppInfo implements Serializable {

    private String name;
    private String packageName;
    private String sourcePath;
    private long size;
    private long time;
    private File file;
    // 图标只在本机显示，不参与序列化
    private transient Drawable drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
