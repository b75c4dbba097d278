/*
 * Closes the match screen when the bound view is clicked.
 */
package com.dordevan.android.ui.activity

import android.view.View

class MatchCloseListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
