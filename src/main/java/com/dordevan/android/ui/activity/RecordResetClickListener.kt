/*
 * On click, puts the given RecordActivity's selectedTab back to 0, then calls updateTabSelection
 * so the activity applies that selection.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordResetClickListener(val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectedTab = 0
        activity.updateTabSelection()
    }
}
