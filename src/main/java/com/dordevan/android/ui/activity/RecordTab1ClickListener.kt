/*
 * On click, asks the given RecordActivity to open record item type 1, passing its companion
 * constant TYPE to openRecordItem.
 */
package com.dordevan.android.ui.activity

import android.view.View

class RecordTab1ClickListener(val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.openRecordItem(TYPE)
    }
    companion object{
        const val TYPE = 1
    }

}
