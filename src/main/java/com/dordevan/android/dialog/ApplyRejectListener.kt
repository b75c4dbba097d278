/*
 * Cancel-button handler: closes the match dialog, then runs its reject callback if one is set.
 */
package com.dordevan.android.dialog

import android.view.View

class ApplyRejectListener(private val dialog: ApplyMatchDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog.dismiss()
        dialog.onRejectCallback?.invoke()
    }
}
