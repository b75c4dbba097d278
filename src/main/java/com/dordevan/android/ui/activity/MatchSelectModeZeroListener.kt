/*
 * Switches the match screen to tab 0 on click.
 */
package com.dordevan.android.ui.activity

import android.view.View

class MatchSelectModeZeroListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.updateTabs(0)
    }
}
