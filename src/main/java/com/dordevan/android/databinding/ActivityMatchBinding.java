/*
 * Exposes the pairing screen's views: an IP entry panel, and a scan panel with a barcode scanner
 * view, buttons and text fields. The constructor takes sixteen views in a fixed order, passes the
 * root and field count to ViewDataBinding, and keeps thirteen of the views as final fields.
 * inflate builds the binding from the activity_match layout.
 */
package com.dordevan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the pairing screen's views. bgScan, llTab and the IP panel's label are accepted and not
 * kept.
 */
public abstract class ActivityMatchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clIp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScan;
    /**
     * A DecoratedBarcodeView from the journeyapps ZXing embedded library, the view that shows the
     * camera preview for scanning.
     */
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView dbvCustom;
    @NonNull
    public final android.widget.EditText editIp;
    @NonNull
    public final android.view.View layoutTitle;
    @NonNull
    public final android.widget.ImageView imgCode;
    @NonNull
    public final android.widget.TextView tvScan;
    @NonNull
    public final android.widget.TextView btnConnect;
    @NonNull
    public final android.widget.TextView btnCopy;
    @NonNull
    public final android.widget.TextView tvIp;
    @NonNull
    public final android.widget.TextView btnStart;
    @NonNull
    public final android.widget.TextView tvMyIp;
    @NonNull
    public final android.widget.TextView btnReset;
    /**
     * Arguments are matched by position only, so callers must pass the views in exactly this
     * order. Adjacent TextView parameters such as btnConnect and btnCopy would accept each other's
     * views without a compile error.
     */
    public ActivityMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bgScan
        , androidx.constraintlayout.widget.ConstraintLayout clIp
        , androidx.constraintlayout.widget.ConstraintLayout clScan
        , com.journeyapps.barcodescanner.DecoratedBarcodeView dbvCustom
        , android.widget.EditText editIp
        , android.view.View layoutTitle
        , android.widget.ImageView imgCode
        , android.widget.LinearLayout llTab
        , android.widget.TextView tvScan
        , android.widget.TextView btnConnect
        , android.widget.TextView btnCopy
        , android.widget.TextView tvIp
        , android.widget.TextView btnStart
        , android.widget.TextView tvMyIp
        , android.widget.TextView btnReset
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clIp = clIp;
        this.clScan = clScan;
        this.dbvCustom = dbvCustom;
        this.editIp = editIp;
        this.layoutTitle = layoutTitle;
        this.imgCode = imgCode;
        this.tvScan = tvScan;
        this.btnConnect = btnConnect;
        this.btnCopy = btnCopy;
        this.tvIp = tvIp;
        this.btnStart = btnStart;
        this.tvMyIp = tvMyIp;
        this.btnReset = btnReset;
    }

    /**
     * Passes a null parent with attachToParent false, so the root is not added anywhere until the
     * caller adds it.
     */
    @NonNull
    public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.activity_match, null, false);
    }
}
