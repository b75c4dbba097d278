/*
 * Closes the client and listening sockets, waits half a second, then restarts listening only if
 * serverSocket is still the instance it closed.
 */
package com.dordevan.android.ui.service

import android.util.Log

/**
 * 关闭接收端的连接，使ServerService重新监听
 */
class ServerDisconnectRunnable(private val service: ServerService) : Runnable {
    override fun run() {
        // Captured before closing, so the identity check below can tell whether runServer has put
        // in a new socket meanwhile.
        val serverSocket = service.serverSocket
        try {
            service.clientSocket?.close()
            serverSocket?.close()
            Thread.sleep(500)
        } catch (e: Exception) {
            Log.d("zyz", "server:disconnect: $e")
        }
        //阻塞在读写上的runServer会抛异常并自行重新监听；等待同意时它只会返回，由这里重新监听
        if (service.serverSocket === serverSocket) {
            service.startServerThread()
        }
    }
}
