/*
 * Builds and at once shows a privacy consent dialog that cannot be cancelled. The app_name
 * placeholder in the title and body is replaced with the app name. Each 《用户协议》 and 《隐私政策》 in the
 * body then becomes a colored clickable span that opens WebViewActivity. Agreeing goes through
 * AgreeClickListener, which marks the button selected, reports an event and after 500 ms calls
 * onShow and dismisses. Refusing goes through RefuseClickListener, which finishes the host
 * Activity, calls onHide and dismisses.
 */
package com.dordevan.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevan.android.interceptors.VisibilityInterceptor;
import com.dordevan.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog {
    /**
     * Receives onShow when the user agrees and onHide when the user refuses.
     */
    public VisibilityInterceptor callback;
    public Context context;
    public Dialog dialog;
    public View view;

    public PrivacyDialog(Context context, VisibilityInterceptor callback) {
        this.callback = callback;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.DialogTheme);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_privacy, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView titleText = this.view.findViewById(R.id.tv_privacy_title);
        TextView contentText = this.view.findViewById(R.id.tv_content);
        // The substitution runs before the text is read back for spans, so the span offsets index
        // the final displayed string.
        contentText.setText(contentText.getText().toString().replaceAll("app_name", this.context.getResources().getString(R.string.app_name)));
        // Each text view substitutes app_name in its own text.
        titleText.setText(titleText.getText().toString().replaceAll("app_name", this.context.getResources().getString(R.string.app_name)));
        TextView confirmText = this.view.findViewById(R.id.tv_confirm);
        // confirmText is passed so that its selected state can block repeat taps on the agree view
        // during the 500 ms delay.
        this.view.findViewById(R.id.privacy_agree).setOnClickListener(new AgreeClickListener(this, confirmText));
        // The view with id confirm_text triggers refusal, not agreement.
        this.view.findViewById(R.id.confirm_text).setOnClickListener(new RefuseClickListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        String content = contentText.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // Worked example: for the body 阅读《用户协议》和《隐私政策》, the agreement match spans indices 2 to 8
        // and the privacy match spans 9 to 15, with the end index exclusive.
        Matcher agreementMatcher = Pattern.compile("《用户协议》").matcher(content);
        while (agreementMatcher.find()) {
            // Both loops add to one SpannableString, and setText is repeated so the view holds
            // every span added so far. With no match, the text stays plain and nothing is
            // clickable.
            spannableString.setSpan(new UserAgreementSpan(this), agreementMatcher.start(), agreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8C9EFF")), agreementMatcher.start(), agreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the colored text
            // would not respond.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Matcher privacyMatcher = Pattern.compile("《隐私政策》").matcher(content);
        while (privacyMatcher.find()) {
            spannableString.setSpan(new PrivacyPolicySpan(this), privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8C9EFF")), privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
