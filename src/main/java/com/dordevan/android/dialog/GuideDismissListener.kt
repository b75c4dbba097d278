/*
 * Closes the guide dialog when its close button is clicked.
 */
package com.dordevan.android.dialog

import android.view.View

class GuideDismissListener(private val dialog: GuideDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dialog.dismiss()
    }
}
