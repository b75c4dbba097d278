/*
 * Closes the tool dialog fragment when its attached view is clicked.
 */
package com.dordevan.android.dialog

import android.view.View

class ToolDismissListener(private val dialog: ToolDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
