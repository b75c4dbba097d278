/*
 * Runs the sending side's socket session on a worker thread. It connects, waits for the peer's
 * five-byte agree reply, then loops. While service.active is true it only polls for a closed
 * connection. Once active is false it acts on service.state: it either streams one type's files
 * and broadcasts completion, or sends disconnect and returns. Any exception closes the socket and
 * broadcasts a connect failure.
 */
package com.dordevan.android.ui.service

import android.content.Intent
import android.util.Log
import com.dordevan.android.MyApplication
import com.dordevan.android.utils.TransferHelper
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * 发送端：连接接收端的ServerService，按其读写顺序发送文件
 */
class ClientConnectRunnable(private val service: ClientService) : Runnable {
    override fun run() {
        try {
            // No connect timeout is given; a failure lands in the catch below.
            service.socket = Socket(service.ip, MyApplication.port)
            val socket = service.socket!!
            socket.oobInline = true //服务端用urgent data(0xFF)索要文件类型，需在流中读到
            service.active = true
            service.sendClientIp()
            val input = DataInputStream(socket.getInputStream())
            val output = DataOutputStream(socket.getOutputStream())
            //等待接收端同意连接，拒绝时接收端关闭连接
            val agree = ByteArray("agree".length)
            // Blocks until five bytes arrive; if the peer closes first, an EOFException goes to
            // the catch.
            input.readFully(agree)
            if (String(agree) != "agree") throw IOException("refused: ${String(agree)}")
            Log.d("zyz", "client:服务端同意连接 ")
            val success = Intent("ACTION_CONNECT_SUCCESS")
            success.putExtra("FLAG_OF_SEND", true)
            service.sendBroadcast(success)
            while (true) {
                if (service.active) { //等待广播；空闲时读到流结束说明连接已断开
                    // The 200 ms timeout makes the idle loop recheck active about five times a
                    // second instead of blocking on read.
                    socket.soTimeout = 200
                    try {
                        // A byte read while idle is consumed and dropped; -1 means the peer closed
                        // the connection.
                        if (input.read() < 0) throw IOException("connection closed")
                    } catch (e: SocketTimeoutException) {
                    }
                    continue
                }
                // A timeout of 0 means no timeout, so the transfer's reads may wait as long as the
                // receiver needs.
                socket.soTimeout = 0
                // A state matching neither branch loops straight back and checks active and state
                // again.
                when (service.state) {
                    service.CLIENT_STATE_SEND_FILE_REQUEST -> {
                        //ClientFilesUpdater在广播200ms后才填入文件
                        val files = ArrayList<File>(service.files)
                        if (files.isEmpty()) {
                            // Retries every 100 ms while active stays false, until files appear.
                            Thread.sleep(100)
                            continue
                        }
                        val type = service.transferType
                        output.write("sendReady".toByteArray())
                        output.flush()
                        // The byte's value is discarded; its arrival is the go-ahead for writing
                        // the type.
                        input.read() //服务端的urgent byte
                        output.writeInt(type)
                        output.flush()
                        for (i in files.indices) {
                            val file = files[i]
                            // Each file goes out as a frame: a boolean that is true only for the
                            // last file, the name as modified UTF-8 behind a two-byte length, the
                            // 8-byte size, then the content. For three files the flags are false,
                            // false, true.
                            output.writeBoolean(i == files.size - 1)
                            output.writeUTF(file.name)
                            output.writeLong(file.length())
                            // use closes only the file stream; the socket stream stays open.
                            FileInputStream(file).use { it.copyTo(output) }
                            output.flush()
                            TransferHelper.handleFile(service, true, type, file)
                        }
                        val end = ByteArray("receive_fils_end".length)
                        // Blocks until the receiver's 16-byte end marker shows this type was taken
                        // in.
                        input.readFully(end)
                        Log.d("zyz", "client:${String(end)} type=$type")
                        // The files are cleared and idle resumed before the broadcast, so the next
                        // type's files cannot be wiped by this clear.
                        service.files.clear()
                        service.active = true
                        //本类型发送完毕，ChooseFileCategoryActivity接着发送下一类型
                        service.sendBroadcast(Intent("ACTION_SEND_FILES_FINISH"))
                    }
                    service.CLIENT_STATE_DISCONNECT -> {
                        // A deliberate end: the socket closes and the thread returns without the
                        // failure broadcast.
                        output.write("disconnect".toByteArray())
                        output.flush()
                        socket.close()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("zyz", "clientException: $e")
            // The safe call covers the case where no socket was ever set.
            service.socket?.close()
            service.sendBroadcast(Intent("ACTION_CLIENT_CONNECT_FAIL"))
        }
    }
}
