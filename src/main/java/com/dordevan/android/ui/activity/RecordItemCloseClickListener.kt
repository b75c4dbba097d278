/*
 * Finishes the given RecordItemActivity whenever the view this listener is attached to is clicked.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordItemCloseClickListener(val activity: RecordItemActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
