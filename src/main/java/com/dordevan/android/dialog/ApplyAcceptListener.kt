/*
 * Confirm-button handler: closes the match dialog, then runs its accept callback if one is set.
 */
package com.dordevan.android.dialog

import android.view.View

class ApplyAcceptListener(private val dialog: ApplyMatchDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog.dismiss()
        dialog.onAcceptCallback?.invoke()
    }
}
