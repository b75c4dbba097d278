// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which cannot be had: the OAID lookup.
// The id is derived from ANDROID_ID; a device without one is reported as unsupported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            getter.onOAIDGetError(new RuntimeException("OAID is not supported on this device"));
        } else {
            getter.onOAIDGetComplete(UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString());
        }
    }
}
