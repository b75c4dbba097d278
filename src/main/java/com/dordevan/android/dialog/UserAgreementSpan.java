/*
 * Clickable span over the user-agreement title in PrivacyDialog; a tap opens WebViewActivity with
 * 0, using the dialog's context.
 */
package com.dordevan.android.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dordevan.android.ui.WebViewActivity;

public class UserAgreementSpan extends ClickableSpan {
    public final PrivacyDialog owner;

    public UserAgreementSpan(PrivacyDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        WebViewActivity.start(owner.context, 0);
    }
}
