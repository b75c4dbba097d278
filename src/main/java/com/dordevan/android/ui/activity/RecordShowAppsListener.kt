/*
 * Opens the transfer-record list for category 4 when the bound view is clicked.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordShowAppsListener(private val activity: RecordActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openRecordItem(4)
    }
}
