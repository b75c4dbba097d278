/*
 * Wires a click on the connect screen's back control to the activity's back-press handling.
 */
package com.dordevan.android.ui.activity

import android.view.View

class ConnectBackListener(private val activity: ConnectActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Delegates to the activity, so any back behaviour it defines also runs here.
        activity.onBackPressed()
    }
}
