/*
 * Takes the typed IP address from the match screen, hands it to the client service, and closes the
 * screen.
 */
package com.dordevan.android.ui.activity

import android.content.Intent
import android.view.View
import com.dordevan.android.ui.service.ClientService
import common.AppUtils

class MatchConnectListener(private val activity: MatchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val content = activity.binding.editIp.text.toString()
        // Blank input, including whitespace only, shows a toast and returns, so neither the
        // service nor finish() runs.
        if (content.isBlank()) {
            AppUtils.showToast(activity, "请输入需要连接的IP地址")
            return
        }
        // The text is passed as the "SCAN_IP" extra; startService delivers it to the running
        // ClientService or creates the service first.
        activity.startService(Intent(activity, ClientService::class.java).putExtra("SCAN_IP", activity.binding.editIp.text.toString()))
        activity.finish()
    }
}
