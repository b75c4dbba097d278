/*
 * Gives the app's version code through AppVersionUtils and the phone's IMEI from TelephonyManager.
 * For the IMEI, a null value and a SecurityException both turn into an empty string, so callers
 * never receive null.
 */
package com.dordevan.android.net.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static int getCodeVersion(Context context) {
        return AppVersionUtils.getVersionCode(context);
    }

    /**
     * 没有读取手机状态的权限（或系统不再提供）时返回空串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
