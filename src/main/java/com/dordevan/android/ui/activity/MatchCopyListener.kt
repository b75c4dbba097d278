/*
 * Puts the match screen's local IP address on the system clipboard as plain text and confirms with
 * a toast.
 */
package com.dordevan.android.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import common.AppUtils

class MatchCopyListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label "label" is only a description; the copied content is activity.localIp.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", activity.localIp))
        AppUtils.showToast(activity, "复制成功")
    }
}
