/*
 * Wraps a platform Dialog in a prompt that cannot be cancelled and asks whether to accept a
 * connection from ipStr. The init block sizes the window and fills in the message. It also wires
 * confirm and cancel to listeners that dismiss the dialog and then fire the matching callback.
 * Callers show the prompt through dialog.
 */
package com.dordevan.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordevan.android.R
import com.dordevan.android.databinding.DialogApplyMatchBinding

class ApplyMatchDialog(val context: Context, var ipStr: String) {

    var dialog: Dialog = Dialog(context, R.style.DialogTheme)
    /**
     * Read only at click time, so it may be assigned after construction.
     */
    var onAcceptCallback: (() -> Unit)? = null
    var onRejectCallback: (() -> Unit)? = null

    var binding: DialogApplyMatchBinding =
        DialogApplyMatchBinding.inflate(LayoutInflater.from(context))

    init {
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }

        // The text is built once here, so later changes to ipStr do not update it.
        binding.messageText.text = "$ipStr" + "申请连接您\n确定要与${ipStr}接受和传输文件吗?"

        binding.confirmText.setOnClickListener(ApplyAcceptListener(this))

        binding.cancelText.setOnClickListener(ApplyRejectListener(this))

        dialog.setContentView(binding.root)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
