/*
 * Server switch values plus two derived checks that read the fields each time they are called.
 */
package com.dordevan.android.bean;

/**
 * 服务端开关配置：value 为 0 时开启广告，splashStatus 为 "1" 时关闭开屏广告
 */
public class MyAppServerConfigInfo {

    private int value;
    private String splashStatus = "0";
    private int goPay;

    public int getValue() {
        return value;
    }

    public void setValue(String value) {
        // Parses the string, so "0" stores 0. A non-numeric or null string throws
        // NumberFormatException.
        this.value = Integer.parseInt(value);
    }

    public String getSplashStatus() {
        return splashStatus;
    }

    public void setSplashStatus(String splashStatus) {
        this.splashStatus = splashStatus;
    }

    public int getGoPay() {
        return goPay;
    }

    public void setGoPay(int goPay) {
        this.goPay = goPay;
    }

    public boolean canShowScreenAD() {
        // For example, value 0 with splashStatus "1" gives false here but true from
        // canShowInnerAD. A null splashStatus counts as not "1".
        return value == 0 && !"1".equals(splashStatus);
    }

    public boolean canShowInnerAD() {
        return value == 0;
    }

    @Override
    public String toString() {
        return "MyAppServerConfigInfo{value=" + value + ", splashStatus='" + splashStatus + "', goPay=" + goPay + '}';
    }
}
