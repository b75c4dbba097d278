/*
 * Client side of a socket file transfer: a started service that launches ClientConnectRunnable on
 * a new thread when it is started with a non-empty SCAN_IP. Broadcasts received by the receiver
 * registered in onCreate steer the client by writing shared fields: the volatile state and active
 * flags, transferType, and the files list. The files list is replaced through a delayed
 * ClientFilesUpdater. sendClientIp writes this device's address to socket, so socket must be set
 * first.
 */
package com.dordevan.android.ui.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.util.Log
import com.dordevan.android.MyApplication
import com.dordevan.android.utils.IpAddressUtils
import common.AppUtils
import java.io.File
import java.net.Socket

class ClientService : Service(){

    var socket: Socket? = null

    inner class ClientServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_DISCONNECT" -> {
                    // Disconnect only changes the flags when a socket exists; without one, the
                    // broadcast is ignored.
                    if (socket != null) {
                        active = false
                        state = CLIENT_STATE_DISCONNECT
                    }
                }
                "ACTION_SEND_FILES" -> {
                    val extras = intent.extras
                    if (extras != null) {
                        transferType = extras.getInt("TYPE_OF_KEY")
                        // The extra must be an ArrayList<File>; if it is missing or has another
                        // type, this cast throws.
                        @Suppress("UNCHECKED_CAST") val chosenFiles = extras.getSerializable("CLIENT_SEND_DATAS") as ArrayList<File>
                        Log.d("zyz", "onReceive: $chosenFiles")
                        // active is cleared and state moves to 3 at once, but the file list is
                        // replaced 200 ms later through a Handler on this thread's Looper.
                        active = false
                        state = CLIENT_STATE_SEND_FILE_REQUEST
                        Handler().postDelayed(ClientFilesUpdater(this@ClientService,chosenFiles), 200)
                    }
                }
                "ACTION_RESET" -> {
                    if (socket == null) {
                        return
                    }
                    if (socket!!.isConnected) {
                        socket!!.close()
                    }
                }
            }
        }

    }

    var receiver: ClientServiceReceiver? = null

    val CLIENT_STATE_SEND_FILE_REQUEST = 3
    val CLIENT_STATE_DISCONNECT = 7
    var transferType: Int = 0
    var ip: String = ""

    val files: MutableList<File> = ArrayList()
    /**
     * Written by the receiver and marked volatile so that another thread, such as the one started
     * in onStartCommand, sees the new values.
     */
    @Volatile var state = 1
    @Volatile var active = true

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        receiver = ClientServiceReceiver()
        val filter = IntentFilter()
        filter.addAction("ACTION_DISCONNECT")
        filter.addAction("ACTION_SEND_FILES")
        filter.addAction("ACTION_RESET")
        AppUtils.registerReceiverNotExported(this, receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ip = intent?.extras?.getString("SCAN_IP", "") ?: "" //START_STICKY重启时intent为null
        // An empty ip starts no thread. Each start that carries an ip launches a new connection
        // thread, so repeated starts create several threads.
        if (ip.isNotEmpty())
            Thread(ClientConnectRunnable(this)).start()
        return Service.START_STICKY
    }

    /**
     * Client sends IP address to server
     */
    fun sendClientIp() {
        Log.d("zyz", "sendClientIP: ")
        // Needs socket to be non-null, or !! throws. The address string goes out as raw bytes with
        // no length or terminator, and the server takes one read of up to 1024 bytes as the whole
        // value.
        socket!!.getOutputStream().write(IpAddressUtils.getIPAddress(MyApplication.getInstance()).toByteArray())
        socket!!.getOutputStream().flush()
    }
}
