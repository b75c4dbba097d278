package com.dordevan.android.interceptors;

/**
 * Answer of the permission and privacy dialogs: onShow when the user agrees, onHide when they
 * refuse.
 */
public interface VisibilityInterceptor {

    void onShow();

    void onHide();
}
