/*
 * Switches the match screen to tab 1 and asks it to generate a QR code.
 */
package com.dordevan.android.ui.activity

import android.view.View

class MatchStartListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.updateTabs(1)
        // Runs after updateTabs(1), so the code is generated once tab 1 has been selected.
        activity.generateQrCode()
    }
}
