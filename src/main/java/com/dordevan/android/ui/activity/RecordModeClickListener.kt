/*
 * On click, sets the given RecordActivity's selectedTab to 1 and then calls updateTabSelection so
 * the activity applies it.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordModeClickListener(val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectedTab = 1
        activity.updateTabSelection()
    }
}
