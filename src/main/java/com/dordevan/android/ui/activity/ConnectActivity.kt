/*
 * Screen for one file-transfer connection. It registers a receiver for transfer-progress and
 * connection-failure broadcasts and updates the file name and percentage as progress arrives. On a
 * failure broadcast it closes itself. The FLAG_OF_SEND extra decides whether the choose-file
 * button is shown. A back press sends ACTION_DISCONNECT.
 */
package com.dordevan.android.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.dordevan.android.R
import com.dordevan.android.base.BaseActivityKt
import com.dordevan.android.databinding.ActivityConnectBinding

import java.text.DecimalFormat

import common.AppUtils

class ConnectActivity : BaseActivityKt() {

    private lateinit var fileBroadcastReceiver: FileBroadcastReceiver

    /**
     * Taken from the launching intent's FLAG_OF_SEND extra; it is false when the extra is absent,
     * which hides the choose-file button.
     */
    private var sendFlag: Boolean = false

    /**
     * At most two decimals and no trailing zeros: 33.333 gives "33.33" and 12.0 gives "12".
     */
    private val sizeFormat = DecimalFormat("#.##")

    override fun onBackPressed() {
        val intent = Intent()

        // Sent before super.onBackPressed, so the disconnect request goes out before the activity
        // is finished.
        intent.action = "ACTION_DISCONNECT"
        sendBroadcast(intent)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        fileBroadcastReceiver = FileBroadcastReceiver()
        AppUtils.registerReceiverNotExported(this, fileBroadcastReceiver, IntentFilter().apply {
            addAction("ACTION_RECEIVE_FILES")
            addAction("ACTION_CLIENT_CONNECT_FAIL")
        })

        sendFlag = intent.getBooleanExtra("FLAG_OF_SEND", false)

        if (sendFlag) {
            binding.chooseFileButton.visibility = View.VISIBLE
            binding.chooseFileButton.setOnClickListener(ConnectChooseFileListener(this))
        } else {
            binding.chooseFileButton.visibility = View.GONE
        }

        // Progress stays hidden until the first ACTION_RECEIVE_FILES broadcast makes it visible.
        binding.progressLayout.visibility = View.GONE

        binding.titleBar.findViewById<TextView>(R.id.tv_title)!!.text = "匹配"

        binding.titleBar.findViewById<View>(R.id.backIcon)!!.setOnClickListener(ConnectBackListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(fileBroadcastReceiver)
    }

    private lateinit var binding: ActivityConnectBinding

    inner class FileBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "ACTION_RECEIVE_FILES" -> {
                    val name = intent.getStringExtra("RECEIVE_DATA_NAME")
                    // Defaults to 0 when the extra is missing, which shows as a 0% in-progress
                    // line.
                    val progress = intent.getFloatExtra("RECEIVE_DATA_PROGRESS", 0f)

                    Log.d("xfer", "onReceive: $name")
                    Log.d("xfer", "onReceive: $progress")

                    binding.progressLayout.visibility = View.VISIBLE

                    binding.fileNameText.text = name

                    // At or above 100, the completion text replaces the percentage; 99.996 stays
                    // in the else branch yet formats as "100".
                    if (progress >= 100f) {
                        binding.progressText.setText("传输完成")
                    } else {
                        binding.progressText.text = "传输中：" + sizeFormat.format(progress) + "%"
                    }
                }

                "ACTION_CLIENT_CONNECT_FAIL" -> {
                    Log.d("xfer", "ACTION_CLIENT_CONNECT_FAIL---------:")
                    AppUtils.showToast(context, "连接断开，请重新建立连接！")
                    // Closes this screen after the toast; onDestroy then unregisters this
                    // receiver.
                    finish()
                }
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
