/*
 * Finds a get(String) method on android.os.SystemProperties by reflection, once at class load, and
 * keeps it in a public final field. The field is null when either the class or the method cannot
 * be found, so callers must check it before invoking.
 */
package com.dordevan.android.utils;

import java.lang.reflect.Method;

/**
 * 获取手机系统级信息.
 */

public class SystemPropertyReader {
    public static final Method systemPropertyGetter;

    static {
        Class<?> systemPropertiesClass = null;
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            // Falls back to the system class loader. If both lookups fail, the class stays null.
            try {
                systemPropertiesClass = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException ignored) {

            }
        }

        Method getter = null;
        if (systemPropertiesClass != null) {
            try {
                getter = systemPropertiesClass.getMethod("get", String.class);
            } catch (Exception ignored) {

            }
        }
        // Assigning through a local sets the final field exactly once on every path.
        systemPropertyGetter = getter;
    }

}
