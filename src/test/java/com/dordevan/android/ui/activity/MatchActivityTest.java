package com.dordevan.android.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dordevan.android.ui.service.ClientService;
import com.dordevan.android.utils.IpAddressUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    /** A phone with no address at all (the host's own interfaces would otherwise answer). */
    @Implements(IpAddressUtils.class)
    public static class NoIp {
        @Implementation
        protected static String getLocalIpAddress(Context context) {
            return null;
        }
    }

    private MatchActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // setInetAddress is not public API, so it is called by reflection to give the connection
        // info an address.
        ReflectionHelpers.callInstanceMethod(wifi, "setInetAddress",
                ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        return Robolectric.buildActivity(MatchActivity.class).setup().get();
    }

    @Test
    public void qrImageCarriesThisPhonesIp() throws Exception {
        MatchActivity match = open();
        // The displayed ARGB pixels go through luminance, binarizing and QRCodeReader; decode
        // throws if no QR code is found, which fails the test.
        Bitmap qr = ((BitmapDrawable) match.getBinding().imgCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals("127.0.0.1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        assertEquals("我的ip地址:127.0.0.1", match.getBinding().tvMyIp.getText().toString());
    }

    @Test
    @Config(shadows = NoIp.class, instrumentedPackages = "com.dordevan.android.utils")
    public void withoutAnIpTheScreenSaysSo() throws Exception {
        MatchActivity match = open();
        // With no address the screen shows the error toast and the unavailable text, and sets no
        // QR image.
        assertEquals("本地IP地址有误！无法获取IP二维码数据", ShadowToast.getTextOfLatestToast());
        assertEquals("暂时无法获取本地IP地址", match.getBinding().tvMyIp.getText().toString());
        assertNull(match.getBinding().imgCode.getDrawable());
    }

    @Test
    public void typedIpStartsTheClientAndCloses() throws Exception {
        MatchActivity match = open();
        match.getBinding().editIp.setText("127.0.0.1");
        // A typed IP is sent to ClientService as SCAN_IP and the screen finishes itself.
        match.getBinding().btnConnect.performClick();
        Intent started = shadowOf(match).getNextStartedService();
        assertEquals(ClientService.class.getName(), started.getComponent().getClassName());
        assertEquals("127.0.0.1", started.getStringExtra("SCAN_IP"));
        assertTrue(match.isFinishing());
    }

    @Test
    public void blankIpOnlyAsksForOne() throws Exception {
        MatchActivity match = open();
        // Whitespace alone counts as no IP: only the prompt toast appears, no service starts and
        // the screen stays open.
        match.getBinding().editIp.setText("  ");
        match.getBinding().btnConnect.performClick();
        assertEquals("请输入需要连接的IP地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(match).getNextStartedService());
        assertFalse(match.isFinishing());
    }
}
