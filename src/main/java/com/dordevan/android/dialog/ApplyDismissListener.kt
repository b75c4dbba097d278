/*
 * Click handler that only closes the match dialog's window and runs no callback.
 */
package com.dordevan.android.dialog

import android.view.View

class ApplyDismissListener(private val dialog: ApplyMatchDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog.dismiss()
    }
}
