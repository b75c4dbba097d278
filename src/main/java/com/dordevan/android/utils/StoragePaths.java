/*
 * Holds fixed external-storage paths, computed once from the storage root when the class loads:
 * the camera folder under DCIM, DCIM itself, and a second camera folder directly under the root.
 */
package com.dordevan.android.utils;

import android.os.Environment;

import java.io.File;

/**
 * 统一存储路径常量类
 */
public class StoragePaths {
    static {
        String picturesPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    // 相机照片目录
    public static final String CAMERA_PATH =
            Environment.getExternalStorageDirectory() +
                    File.separator+ "DCIM"+File.separator+"Camera";

    /**
     * Built at class load, so a later change of storage root is not reflected.
     */
    public static final String DCIM_PATH = Environment.getExternalStorageDirectory() +
            File.separator+ "DCIM";
    public static final String CAMERA_CN_PATH = Environment.getExternalStorageDirectory() +
            File.separator+ "相机";
}
