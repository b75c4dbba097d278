/*
 * Clickable span over the privacy-policy title in PrivacyDialog; a tap opens WebViewActivity with
 * 1, using the dialog's context.
 */
package com.dordevan.android.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dordevan.android.ui.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyDialog owner;

    public PrivacyPolicySpan(PrivacyDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        WebViewActivity.start(owner.context, 1);
    }
}
