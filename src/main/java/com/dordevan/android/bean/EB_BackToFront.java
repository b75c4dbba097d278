/*
 * Event object with one flag, set by the constructor.
 */
package com.dordevan.android.bean;

/**
 * 从后台回到前台的事件
 */
public class EB_BackToFront {

    public boolean isBackToFront;

    public EB_BackToFront(boolean isBackToFront) {
        this.isBackToFront = isBackToFront;
    }
}
