/*
 * Closes the given RecordActivity by calling finish() whenever the attached view is clicked.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordCloseClickListener(val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
