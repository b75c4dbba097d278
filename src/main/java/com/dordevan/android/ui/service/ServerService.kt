/*
 * Receiving side of the transfer: a started service that listens on MyApplication.port, accepts
 * one client, and runs a state machine on a background thread that saves files under the app's
 * external files directory. runServer loops on the volatile state and pending flags. While pending
 * is true it spins, and the receiver on the main thread releases it by setting a new state and
 * clearing pending. On the socket, the client first sends its IP and the server answers "agree".
 * The client then sends a ready token, the server sends an urgent byte, and the client sends an
 * int file type. Each file follows as a last-file flag, a name, a size and the bytes, and the
 * server replies with an end marker after the last file. Any exception closes both sockets,
 * broadcasts ACTION_CLIENT_CONNECT_FAIL and starts a new listener thread.
 */
package com.dordevan.android.ui.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import com.dordevan.android.MyApplication
import common.AppUtils
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

class ServerService : Service() {
    companion object {
        /**
         * State numbers read by runServer's when: 1 to 6 have branches there, and the disconnect
         * broadcast sets 7.
         */
        private const val SERVER_STATE_ACCEPT_CONNECT = 1
        private const val SERVER_STATE_AGREE_CONNECT = 2
        private const val SERVER_STATE_WAITING_RESPONSE_FOR_SEND_FILE = 3
        private const val SERVER_STATE_SEND_FILE_TYPE = 4
        private const val SERVER_STATE_RECEIVE_FILE = 5
        private const val SERVER_STATE_RECEIVE_FILE_END = 6
        private const val SERVER_STATE_DISCONNECT = 7

        /**
         * Runs on its own thread and blocks in accept() and in socket reads. It ends by returning
         * once serverSocket is closed, or through the catch, which starts its successor through
         * startServerThread.
         */
        fun runServer(serviceInstance: ServerService) {
            var receiving: FileOutputStream? = null //接收中断时由catch关闭
            // listening turns true once the ServerSocket is bound, so the catch can tell a bind
            // failure from a later socket error.
            var listening = false
            try { //设置接收端端口号
                serviceInstance.serverSocket = ServerSocket(MyApplication.port)
                listening = true
                serviceInstance.serverSocket!!.reuseAddress = true
                Log.d("zyz", "startServer:服务器已经开始监听 ")
                // Accepts a single client per thread; another client is accepted only by a later
                // runServer thread with a new ServerSocket.
                serviceInstance.clientSocket = serviceInstance.serverSocket!!.accept()
                serviceInstance.state = SERVER_STATE_ACCEPT_CONNECT
                serviceInstance.pending = false
                while (true) {
                    //等待状态时空转
                    if (serviceInstance.pending) continue
                    // Reached only while pending is false, which is why onDestroy clears pending
                    // before it closes the sockets.
                    if (serviceInstance.serverSocket?.isClosed == true) return
                    when (serviceInstance.state) {
                        SERVER_STATE_ACCEPT_CONNECT -> {
                            val buffer = ByteArray(1024)
                            val reader = serviceInstance.clientSocket!!.getInputStream()
                            // One read of up to 1024 bytes is taken as the whole client IP. The
                            // value is broadcast as CLIENT_IP, and the loop then parks until the
                            // receiver sets a new state.
                            val n = reader.read(buffer)
                            Log.d("zyz", "startServer:客户端连接的Ip: ${String(buffer, 0, n)}")
                            val matchRequest = Intent("ACTION_RECEIVE_MATCH_REQUEST");
                            matchRequest.putExtra("CLIENT_IP", String(buffer, 0, n))
                            serviceInstance.sendBroadcast(matchRequest)
                            serviceInstance.pending = true
                        }
                        SERVER_STATE_AGREE_CONNECT -> {
                            Log.d("zyz", "startServer:服务端同意连接 ")
                            val output = serviceInstance.clientSocket!!.getOutputStream()//同意连接
                            output.write("agree".toByteArray())
                            output.flush()
                            // After "agree" is sent, the next pass blocks reading the client's
                            // ready token.
                            serviceInstance.state = SERVER_STATE_WAITING_RESPONSE_FOR_SEND_FILE
                            serviceInstance.pending = false
                        }
                        SERVER_STATE_WAITING_RESPONSE_FOR_SEND_FILE -> {
                            val input = serviceInstance.clientSocket!!.getInputStream()
                            val sendReady = "sendReady".toByteArray()
                            // dst is the length of "sendReady", 9 bytes, and the match is by
                            // substring. Any read containing "se" starts a batch, and a read such
                            // as "disconnec" takes the "dis" path. If neither matches, state is
                            // unchanged and the next pass reads again.
                            val dst = ByteArray(sendReady.size)
                            if (input.read(dst) < 0) throw IOException("client closed") //发送端断开
                            Log.d("zyz", "CODE_OF_WAITING_RESPONSE_FOR_SEND_FILE ${String(dst)}")
                            if (String(dst).contains("se")) {
                                serviceInstance.pending = false
                                serviceInstance.state = SERVER_STATE_SEND_FILE_TYPE
                            } else if (String(dst).contains("dis")) {
                                serviceInstance.serverSocket?.close()
                                serviceInstance.clientSocket?.close()
                                serviceInstance.sendBroadcast(Intent("ACTION_CLIENT_CONNECT_FAIL"))
                                serviceInstance.startServerThread()
                            }
                        }
                        SERVER_STATE_SEND_FILE_TYPE -> { //同意传输文件
                            Log.d("zyz", "startServer:CODE_OF_WAITING_RESPONSE_FOR_SEND_FILE_TYPE ")
                            // 0xFF goes out as TCP urgent data before the file type is read.
                            // readInt blocks for 4 big-endian bytes, and that value chooses the
                            // folder in getFolderName.
                            serviceInstance.clientSocket!!.sendUrgentData(0xFF)//URGENT SEND 发送0xFF
                            val input = serviceInstance.clientSocket!!.getInputStream()//接受文件类型
                            serviceInstance.fileType = DataInputStream(input).readInt()
                            //准备进行文件传输
                            serviceInstance.pending = false
                            serviceInstance.state = SERVER_STATE_RECEIVE_FILE
                        }
                        SERVER_STATE_RECEIVE_FILE -> {
                            val input = serviceInstance.clientSocket!!.getInputStream() //接受文件
                            val dataInputStream = DataInputStream(input)
                            // The header is read in this order: a boolean last-file flag, a
                            // modified-UTF name and an 8-byte size. The client must write them in
                            // the same order.
                            val lastFile = dataInputStream.readBoolean()
                            Log.d("zyz", "CODE_OF_RECEIVE_FILE: ")
                            val filename = dataInputStream.readUTF()
                            Log.d("zyz", "serverReceive: $filename")
                            val receivedSize = dataInputStream.readLong()
                            // The size is rejected if it does not fit in an Int, since the chunk
                            // arithmetic below uses Int. The IOException ends in the catch, which
                            // restarts listening.
                            if (receivedSize < 0 || receivedSize > Int.MAX_VALUE) {
                                throw IOException("Invalid file size: $receivedSize")
                            }
                            val fileFullSize = receivedSize.toInt()
                            val chunkSize = 1024
                            // If getExternalFilesDir returns null, the !! on the next line throws
                            // and the connection is dropped through the catch.
                            val parentFile = MyApplication.getInstance().getExternalFilesDir(serviceInstance.getFolderName())
                            val path = parentFile!!.path
                            // File(filename).name keeps only the last segment of the sent name, so
                            // the file is written directly in the type folder. FileOutputStream
                            // overwrites any file of the same name.
                            val file = File("$path/${File(filename).name}").absoluteFile//存到本地应用文件夹中
                            // Also kept in receiving so the catch can close it if the stream fails
                            // partway through a file.
                            val fileOutputStream = FileOutputStream(file).also { receiving = it }
                            val chunk = ByteArray(chunkSize)
                            Log.d("zyz", "serverReceive: $fileFullSize")

                            val intent = Intent("ACTION_RECEIVE_FILES")
                            intent.putExtra("RECEIVE_DATA_NAME", filename)
                            // Example: 2500 bytes gives fullChunks 2 and remainder 452. The two
                            // 1024-byte reads report 40.96 and 81.92 percent, and the 452-byte
                            // tail reports 100.
                            val fullChunks = fileFullSize / chunkSize
                            val remainder = fileFullSize % chunkSize //最后剩余的字节数
                            // fullChunks is 0 for every size under 1024, including 0. For size 0
                            // an empty array is read, an empty file is written, and 100 is still
                            // reported.
                            if (fullChunks <= 0) {                             //小于1024的文件,直接读取
                                val bytes = ByteArray(fileFullSize)
                                dataInputStream.readFully(bytes) //从socket中一次性读完所有数据serversocket->fileoutputstream
                                fileOutputStream.write(bytes)//一次性写入
                                //更新百分比
                                intent.putExtra("RECEIVE_DATA_PROGRESS", 100f)
                                serviceInstance.sendBroadcast(intent)
                            } else {                                         //大于1024的文件
                                // The same Intent is sent again after each chunk with
                                // RECEIVE_DATA_PROGRESS replaced, so listeners get one broadcast
                                // per 1024 bytes.
                                for (i in 0 until fullChunks) { //第一次或中间读取
                                    dataInputStream.readFully(chunk)
                                    fileOutputStream.write(chunk)
                                    //更新进度(读取记录/全部记录) * 100%
                                    intent.putExtra(
                                        "RECEIVE_DATA_PROGRESS",
                                        ((i + 1) * chunkSize / 1.0f / fileFullSize * 100)
                                    )
                                    serviceInstance.sendBroadcast(intent)
                                }
                                // When the size is an exact multiple of 1024 there is no tail. For
                                // 2048, the last loop pass already reports 2048/2048*100 = 100.
                                if (remainder != 0) { //最后读取
                                    val last = ByteArray(remainder) //剩余字节长度
                                    dataInputStream.readFully(last)
                                    fileOutputStream.write(last) //剩余字节最后一次写入文件
                                    //更新100%
                                    intent.putExtra("RECEIVE_DATA_PROGRESS", 100f)
                                    serviceInstance.sendBroadcast(intent)
                                }
                            }
                            //是否为传输的最后一个文件
                            if (lastFile) {
                                // For a file that is not last, state stays RECEIVE_FILE, so the
                                // next pass reads the next header at once.
                                serviceInstance.state = SERVER_STATE_RECEIVE_FILE_END
                                serviceInstance.pending = false
                            }
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        }
                        SERVER_STATE_RECEIVE_FILE_END -> {
                            Log.d("zyz", "startServer: CODE_OF_RECEIVE_FILE_END")
                            val output = serviceInstance.clientSocket!!.getOutputStream()
                            // The state then goes back to waiting for a ready token, so one
                            // connection can carry several batches.
                            output.write("receive_fils_end".toByteArray())
                            output.flush()
                            serviceInstance.state = SERVER_STATE_WAITING_RESPONSE_FOR_SEND_FILE
                            serviceInstance.pending = false
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("zyz", "serverException: $e")
                // receiving still points at the last file opened, so a stream that was interrupted
                // mid-file is closed here.
                receiving?.close()
                serviceInstance.serverSocket?.close()
                serviceInstance.clientSocket?.close()
                serviceInstance.sendBroadcast(Intent("ACTION_CLIENT_CONNECT_FAIL"))
                if (!listening) Thread.sleep(1000) //建立监听失败(如端口被占用)时稍后再试
                // startServerThread starts nothing once onDestroy has set destroyed, which ends
                // the chain of retries.
                serviceInstance.startServerThread()
            }
        }
    }

    /**
     * Each runServer thread replaces both sockets, and both the catch and onDestroy close them.
     */
    var serverSocket: ServerSocket? = null
    var clientSocket: Socket? = null
    var receiver: ServerServiceReceiver? = null
    /**
     * Set from the client's int in SERVER_STATE_SEND_FILE_TYPE; getFolderName maps 0 to 5 to
     * folders.
     */
    var fileType = 0
    @Volatile var state = SERVER_STATE_ACCEPT_CONNECT //receiver(主线程)修改，监听线程空转读取
    /**
     * While true, runServer spins without touching the sockets. It starts true, and runServer
     * clears it right after accept.
     */
    @Volatile var pending = true
    @Volatile var destroyed = false
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        receiver = ServerServiceReceiver()
        val filter = IntentFilter()
        filter.addAction("ACTION_DISCONNECT")
        filter.addAction("ACTION_CONNECT_SUCCESS")
        filter.addAction("ACTION_RESET")
        AppUtils.registerReceiverNotExported(this, receiver, filter)
        // The listener starts once for each service creation; onStartCommand only returns
        // START_STICKY.
        startServerThread()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        destroyed = true //停止监听，释放端口
        pending = false //等待同意时空转的监听线程读到socket已关闭后退出
        // Closing serverSocket makes a thread blocked in accept() throw into the catch, and its
        // startServerThread call then sees destroyed.
        serverSocket?.close()
        clientSocket?.close()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    fun startServerThread() {
        if (destroyed) return
        try {
            // Every call starts a new thread; a failure to start one is only logged, and no retry
            // follows.
            Thread{runServer(this)}.start()
        } catch (e:Exception) {
            Log.d("TAG", "startServer: ")
        }
    }

    inner class ServerServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_DISCONNECT" -> {
                    if (clientSocket != null) {
                        Log.d("zyz", "server:disconnect:2 ")
                        // ServerDisconnectRunnable runs only when a client socket exists. state
                        // and pending are set in every case, which releases a loop parked on
                        // pending.
                        Thread(ServerDisconnectRunnable(this@ServerService)).start()
                    }
                    state = SERVER_STATE_DISCONNECT
                    pending = false
                }
                "ACTION_CONNECT_SUCCESS" -> {
                    // Unparks the loop into SERVER_STATE_AGREE_CONNECT, which writes "agree" to
                    // the client.
                    state = SERVER_STATE_AGREE_CONNECT
                    pending = false
                }


            }
        }

    }

    /**
     * Maps fileType to the subfolder used in SERVER_STATE_RECEIVE_FILE; any other value keeps the
     * initial folder name.
     */
    private fun getFolderName(): String {
        var folder = "" //根据fileType获取需要保存的文件夹
        when(fileType){
            0 -> folder = "image"
            1 -> folder = "video"
            2 -> folder = "music"
            3 -> folder = "word"
            4 -> folder = "app"
            5 -> folder = "contact"
        }
        return folder
    }
}
