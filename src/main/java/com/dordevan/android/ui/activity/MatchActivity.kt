/*
 * Runs a pairing screen that shows this device's local IP as text and as a QR code, hosts a
 * barcode scanner, and waits for a broadcast carrying a peer's match request. onCreate registers
 * ConnectStatusReceiver and reads localIp before generateQrCode and the IP label use it. It then
 * selects tab 0 through updateTabs and starts the CaptureManager for a single decode. A match
 * request opens an ApplyMatchDialog whose accept and reject callbacks send further broadcasts. The
 * lifecycle callbacks forward to the CaptureManager, and onDestroy unregisters the receiver.
 */
package com.dordevan.android.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import common.AppUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.dordevan.android.R
import com.dordevan.android.base.BaseActivityKt
import com.dordevan.android.databinding.ActivityMatchBinding
import com.dordevan.android.dialog.ApplyMatchDialog
import com.dordevan.android.utils.IpAddressUtils
import com.journeyapps.barcodescanner.CaptureManager

class MatchActivity : BaseActivityKt() {

    lateinit var binding: ActivityMatchBinding
    lateinit var captureManager: CaptureManager

    /**
     * Holds the latest pairing dialog so a new request can dismiss the one still showing; null
     * until the first request arrives.
     */
    var matchDialog: ApplyMatchDialog? = null

    /**
     * Empty when no address could be read; generateQrCode and the IP label both test it with
     * isBlank.
     */
    var localIp = ""

    companion object {
        /**
         * Index 0 shows the scanner view; updateTabs maps 0, 1 and 2 to views.
         */
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        binding = ActivityMatchBinding.inflate(inflater)
        setContentView(binding.root)

        val titleView = binding.layoutTitle.findViewById<TextView>(R.id.title)!!
        titleView.text = "文件传输"
        val backView = binding.layoutTitle.findViewById<View>(R.id.back)!!
        backView.setOnClickListener(MatchCloseListener(this))


        connectStatusReceiver = ConnectStatusReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("ACTION_RECEIVE_MATCH_REQUEST")
        }
        // connectStatusReceiver must be assigned before this call because onDestroy reads the same
        // lateinit field to unregister it.
        AppUtils.registerReceiverNotExported(this, connectStatusReceiver, intentFilter)

// 获取本地IP地址
        localIp = IpAddressUtils.getLocalIpAddress(this).orEmpty()

        println("发送端地址=====${localIp}")

// 更新选中状态
        updateTabs(DEFAULT_TAB)

// 生成二维码

        generateQrCode()

// 获取并显示IP地址

        binding.tvMyIp.text = if (localIp.isBlank()) {
            "暂时无法获取本地IP地址"
        } else {
            "我的ip地址:$localIp"
        }

        binding.tvScan.setOnClickListener(MatchSelectModeZeroListener(this))


        binding.btnReset.setOnClickListener(MatchResetModeListener(this))

        binding.btnStart.setOnClickListener(MatchStartListener(this))

        binding.tvIp.setOnClickListener(MatchSelectModeTwoListener(this))

        binding.btnCopy.setOnClickListener(MatchCopyListener(this))


        binding.btnConnect.setOnClickListener(MatchConnectListener(this))

        // 根据 BarcodeView 在布局文件里的ID去找到它
        val barcodeScannerView = binding.dbvCustom
        // 生成捕获管理器
        captureManager = CaptureManager(this, barcodeScannerView)
        // initializeFromIntent reads scanner settings from the launching intent and saved state;
        // onResume then resumes the scanner view right away in onCreate.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        // 单次扫码解码
        captureManager.decode()
        captureManager.onResume()

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space in the layout, so switching tabs
     * does not shift the other views.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Encodes localIp into a square QR bitmap for imgCode; with a blank address it only shows a
     * message and leaves imgCode unchanged.
     */
    fun generateQrCode() {
        if (localIp.isBlank()) {
            AppUtils.showMessage(this, "本地IP地址有误！无法获取IP二维码数据")
            return
        }
        val writer = MultiFormatWriter()
        try {
            val widthDp = 178f
            // Converts 178 dp using the screen density, e.g. density 2.0 gives 356 px, used for
            // both sides.
            val widthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                widthDp,
                resources.displayMetrics
            ).toInt()

            // The matrix's own width and height are read back below rather than assuming widthPx.
            val bitMatrix = writer.encode(localIp, BarcodeFormat.QR_CODE, widthPx, widthPx)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Set modules become opaque black and others opaque white. The array is
                    // row-major, so index = y * width + x.
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            binding.imgCode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // The exception is only printed, so imgCode keeps whatever image it already had.
            e.printStackTrace()
        }
    }


    /**
     * Handles only the match-request action; an intent without extras is ignored.
     */
    inner class ConnectStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 根据广播的动作执行不同的操作
            when (intent.action) {
                "ACTION_RECEIVE_MATCH_REQUEST" -> {
                    val acceptBundle = intent.extras
                    if (acceptBundle == null) return

                    // Closes a still-open dialog before matchDialog is overwritten, so it is not
                    // left on screen without a reference.
                    if (matchDialog?.dialog?.isShowing == true) {
                        matchDialog!!.dialog.dismiss()
                    }

                    // 创建并配置配对对话框
                    val clientIp = acceptBundle.getString("CLIENT_IP", "")
                    // clientIp falls back to an empty string when the CLIENT_IP extra is absent.
                    matchDialog = ApplyMatchDialog(
                        this@MatchActivity,
                        clientIp
                    ).apply {
                        // Rejecting sends ACTION_DISCONNECT and keeps this activity open.
                        onRejectCallback = {
                            this@MatchActivity.sendBroadcast(Intent("ACTION_DISCONNECT"))

                        }

                        // Accepting broadcasts ACTION_CONNECT_SUCCESS with FLAG_OF_SEND false,
                        // then finishes the activity, which leads to onDestroy unregistering this
                        // receiver.
                        onAcceptCallback = {
                            val successIntent = Intent("ACTION_CONNECT_SUCCESS").apply {
                                putExtra("FLAG_OF_SEND", false)
                            }
                            this@MatchActivity.sendBroadcast(successIntent)
                            this@MatchActivity.finish()
                        }
                    }
                    matchDialog!!.dialog.show()

                }

            }
        }

    }

    /**
     * Assigned in onCreate before registration; onDestroy reads it to unregister.
     */
    lateinit var connectStatusReceiver: ConnectStatusReceiver

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
        unregisterReceiver(connectStatusReceiver)
    }


    /**
     * 更新标签状态
     * @param selected 选中的标签索引
     */
    fun updateTabs(selected: Int) {
        // Indices 0 and 1 both select tvScan and show clScan, with 0 showing the scanner and 1 the
        // QR image; 2 shows the IP panel, and any other value deselects both tabs and hides all
        // four views.
        binding.tvScan.isSelected = selected == 0 || selected==1
        binding.tvIp.isSelected = selected == 2

        setViewVisible(binding.dbvCustom, selected == 0)
        setViewVisible(binding.imgCode, selected == 1)
        setViewVisible(binding.clIp, selected == 2)
        setViewVisible(binding.clScan, selected == 0 || selected == 1)

    }


}
