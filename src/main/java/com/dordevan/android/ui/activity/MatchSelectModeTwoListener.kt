/*
 * Switches the match screen to tab 2 on click.
 */
package com.dordevan.android.ui.activity

import android.view.View

class MatchSelectModeTwoListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.updateTabs(2)
    }
}
