/*
 * Wraps a platform Dialog that shows the guide layout at full width and wrapped height. Back
 * presses and outside touches are ignored, so the close button, through GuideDismissListener, is
 * the only built-in way to dismiss it.
 */
package com.dordevan.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordevan.android.R
import com.dordevan.android.databinding.DialogGuideBinding

class GuideDialog(val context: Context) {

    var dialog: Dialog = Dialog(context, R.style.DialogTheme)

    var binding: DialogGuideBinding =
        DialogGuideBinding.inflate(LayoutInflater.from(context))

    init {
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning the attributes is what applies the new width and height to the window.
            window.attributes = layoutParams
        }

        binding.closeButton.setOnClickListener(GuideDismissListener(this))

        dialog.setContentView(binding.root)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
